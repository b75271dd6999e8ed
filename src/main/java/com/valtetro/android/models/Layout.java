/*
 * Holds nine ints read from JSON, each through ColorDeserializer, and returns them through getters
 * named by position. The class has no setters or constructors, so nothing in it alters a value
 * once deserialization has stored it.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Layout {

    /**
     * Every one of the nine fields is annotated the same way, and a field absent from the input
     * keeps the int default 0.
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

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int seventh;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int eighth;

    /**
     * Ninth and last value; getNinth returns it.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int ninth;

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
        return sixth;
    }

    public int getSeventh() {
        return seventh;
    }

    public int getEighth() {
        return eighth;
    }

    /**
     * Returns ninth unchanged, or 0 when the input had no such value.
     */
    public int getNinth() {
        return ninth;
    }
}
