package com.braintreepayments.api.models;

/**
 * Stand-in for the Braintree card builder (not served on Maven Central): holds the card data
 * handed to {@code Braintree.tokenize}.
 */
public class CardBuilder {

    private String cardNumber;
    private String expirationDate;

    public CardBuilder cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public CardBuilder expirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }
}
