/*
 * Holds five ints read from JSON through ColorDeserializer, with positional getters. Two of those
 * values also have named getters.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Counts {

    /**
     * Each of the five fields is bound to ColorDeserializer, and any field absent from the input
     * stays 0.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int first;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int second;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int third;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fourth;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fifth;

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

    public int getFifth() {
        return fifth;
    }

    /** The cart rows' text colour: the first colour. */
    public int getTextColor() {
        // Reads the same field as getFirst, so the two getters always agree.
        return first;
    }

    /** The cart rows' background: the second colour. */
    public int getBackgroundColor() {
        // Reads the same field as getSecond, so anything that changes second changes this result
        // too.
        return second;
    }
}
