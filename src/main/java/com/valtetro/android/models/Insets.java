/*
 * Holds four ints read from JSON through ColorDeserializer, exposed by positional getters, with no
 * setters; missing values stay 0.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Insets {

    /**
     * All four fields share this binding, so each is converted the same way.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int first;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int second;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int third;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fourth;


    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }
}
