/*
 * Static BigDecimal helpers for money: adding amounts, taking a percentage fee rounded to cents,
 * and turning doubles into decimals without binary noise.
 */
package com.valtetro.android.dialogs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyMath {
    private static int feeScale = 6;
    private static DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
    /**
     * English symbols keep the decimal point a period on any device locale, and values print as a
     * dollar sign with two decimals.
     */
    public final static DecimalFormat currencyFormat = new DecimalFormat("$0.00", new DecimalFormatSymbols(Locale.ENGLISH));
    private static int centScale = 2;
    private static int rateScale = 4;
    private static final BigDecimal TWO = new BigDecimal("2");
    private static BigDecimal HUNDRED = new BigDecimal("100");

    public static BigDecimal add(BigDecimal amount, BigDecimal other) {
        return amount.add(other);
    }

    /**
     * Returns only the fee, not amount plus fee: 25.00 at 3 percent gives 75.00 / 100 = 0.750000,
     * then 0.75 after rounding to cents; a null percent returns amount unchanged.
     */
    public static BigDecimal applyPercentFee(BigDecimal amount, BigDecimal percent) {
        return percent != null ? roundToCents(amount.multiply(percent).divide(HUNDRED, feeScale, java.math.RoundingMode.HALF_EVEN)) : amount;
    }

    public static BigDecimal roundToCents(BigDecimal amount) {
        return amount.setScale(centScale, feeScale);
    }

    /**
     * Going through Double.toString makes 0.1 become 0.1 instead of the long binary expansion new
     * BigDecimal(0.1) gives.
     */
    public static BigDecimal fromDouble(double value) {
        String s = Double.toString(value);
        return new BigDecimal(s);
    }
}
