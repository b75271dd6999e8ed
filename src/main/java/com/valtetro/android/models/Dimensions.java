/*
 * Holds six ints read from JSON through ColorDeserializer and returned by positional getters. The
 * class has no setters, so nothing in it changes a field after deserialization.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Dimensions {

    /**
     * Every field carries the same ColorDeserializer binding, and a missing field keeps the int
     * default 0.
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

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int sixth;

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

    public int getSixth() {
        // Last of the six getters; it returns 0 when sixth was absent.
        return sixth;
    }
}
