/*
 * Holds two ints, first and second, each read from JSON through ColorDeserializer and exposed only
 * through getters; missing values stay 0.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Extent {

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int first;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int second;

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
