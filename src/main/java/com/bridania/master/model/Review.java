package com.bridania.master.model;

/**
 * A user review with a rating.
 */
public interface Review {

    long getReviewDateTime();

    int getRating();

    String getTitle();

    String getReviewText();
}
