/*
 * Checks that CardTypeDetector.getCardBrand names the brand of several full card numbers, and of
 * one unmatched digit, run under Robolectric.
 */
package com.valtetro.android.dialogs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card screens name a card's brand from its first digits as it is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTypeDetectorTest {
    @Test
    public void brandFollowsPrefixAndChaseListOverridesIt() {
        assertEquals("VISA", CardTypeDetector.getCardBrand("4111111111111111"));
        assertEquals("MC", CardTypeDetector.getCardBrand("5500000000000004"));
        assertEquals("AMEX", CardTypeDetector.getCardBrand("378282246310005"));
        assertEquals("DISC", CardTypeDetector.getCardBrand("6011000990139424"));
        // Though this starts with 4 like the VISA number above, CHASE is expected, so a longer
        // matching prefix must win over the leading digit.
        assertEquals("CHASE", CardTypeDetector.getCardBrand("4011350000000000"));
        assertEquals("UNKNOWN", CardTypeDetector.getCardBrand("9"));
    }
}
