/*
 * Holds nine ints read from JSON, each through ColorDeserializer, exposed by getters named after
 * their position. The class has no setters or constructors, so each getter returns exactly the
 * value deserialization stored.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Metrics {

    /**
     * The same annotation appears on all nine fields, and a value omitted from the input leaves
     * its field at 0.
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
     * Ninth and last field; getNinth returns it.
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
     * Returns ninth unchanged, or 0 when absent.
     */
    public int getNinth() {
        return ninth;
    }
}
