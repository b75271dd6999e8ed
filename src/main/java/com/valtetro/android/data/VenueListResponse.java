/*
 * Jackson target for a venue list reply, holding venues and a welcome_text string, of which only
 * venues has a getter. equals and hashCode are null-safe over both fields, so a null list and an
 * empty list are not equal.
 */
package com.valtetro.android.data;

import java.util.ArrayList;

public class VenueListResponse {
    @org.codehaus.jackson.annotate.JsonProperty("venues")
    private ArrayList<Venue> venues;

    @org.codehaus.jackson.annotate.JsonProperty("welcome_text")
    private String welcomeText;

    public ArrayList<Venue> getVenues() {
        return venues;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961.
        int prime = 31;
        int result = 1;
        result = prime * result + ((venues == null) ? 0 : venues.hashCode());
        result = prime * result + ((welcomeText == null) ? 0 : welcomeText.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        VenueListResponse other = (VenueListResponse) obj;
        if (venues == null) {
            if (other.venues != null) {
                return false;
            }
        } else if (!venues.equals(other.venues)) {
            return false;
        }
        if (welcomeText == null) {
            if (other.welcomeText != null) {
                return false;
            }
        } else if (!welcomeText.equals(other.welcomeText)) {
            return false;
        }
        return true;
    }
}
