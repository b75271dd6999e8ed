/*
 * Jackson-mapped card record with getters for number, expiry and type. equals and hashCode compare
 * null-safely over cardNumber, expirationDate, id, name and zipCode, so two cards differing only
 * in cardType are equal and hash alike. toString also leaves cardType out.
 */
package com.valtetro.android.data;

public class CreditCardDetail {

    private String name;

    private String zipCode;

    /**
     * Only cardNumber, expirationDate and cardType carry explicit JSON names; name, zipCode and id
     * have no annotation, setter or getter here.
     */
    @org.codehaus.jackson.annotate.JsonProperty("card_number")
    private String cardNumber;

    @org.codehaus.jackson.annotate.JsonProperty("expiration_date")
    private String expirationDate;

    private String id;

    @org.codehaus.jackson.annotate.JsonProperty("card_type")
    private String cardType;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getCardType() {
        return cardType;
    }

    @Override
    public int hashCode() {
        // With every field null the result runs 1, 31, 961, 29791, 923521, 28629151, that is 31 to
        // the fifth; equals must keep covering the same five fields for equal objects to hash
        // alike.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((cardNumber == null) ? 0 : cardNumber.hashCode());
        result = prime * result
                + ((expirationDate == null) ? 0 : expirationDate.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((zipCode == null) ? 0 : zipCode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null) { return false; }
        if (getClass() != obj.getClass()) { return false; }
        CreditCardDetail other = (CreditCardDetail) obj;
        // For each field, two nulls match, one null is a mismatch, and otherwise String.equals
        // decides.
        if (cardNumber == null) {
            if (other.cardNumber != null) { return false; }
        } else if (!cardNumber.equals(other.cardNumber)) { return false; }
        if (expirationDate == null) {
            if (other.expirationDate != null) { return false; }
        } else if (!expirationDate.equals(other.expirationDate)) { return false; }
        if (id == null) {
            if (other.id != null) { return false; }
        } else if (!id.equals(other.id)) { return false; }
        if (name == null) {
            if (other.name != null) { return false; }
        } else if (!name.equals(other.name)) { return false; }
        if (zipCode == null) {
            if (other.zipCode != null) { return false; }
        } else if (!zipCode.equals(other.zipCode)) { return false; }
        return true;
    }

    @Override
    public String toString() {
        // Prints the card number and expiration date in full alongside name, zip code and id, with
        // snake_case labels.
        return "CreditCardDetail [name=" + name + ", zip_code=" + zipCode
                + ", card_number=" + cardNumber + ", expiration_date="
                + expirationDate + ", id=" + id + "]";
    }
}
