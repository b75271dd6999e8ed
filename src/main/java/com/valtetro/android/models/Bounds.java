/*
 * Holds eight int values read from JSON, each through ColorDeserializer and each returned
 * unchanged by a matching getter. The class has no setters or constructors, so nothing in it
 * changes a field, and a value missing from the input stays 0.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Bounds {

    /**
     * All eight fields use the same ColorDeserializer binding, and a field added without this
     * annotation would not get it.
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

    /**
     * The last of the eight positional values; getEighth returns it.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int eighth;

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
}
