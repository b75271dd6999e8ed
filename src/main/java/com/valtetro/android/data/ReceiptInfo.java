/*
 * Read-only holder of a card number, card type and validity flag; nothing in this class assigns
 * them.
 */
package com.valtetro.android.data;

public class ReceiptInfo {
    private String cardNumber;
    private boolean valid;
    private String cardType;

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean isValid() {
        return valid;
    }

    public String getCardType() {
        return cardType;
    }
}
