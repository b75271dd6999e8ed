package com.valtetro.android.models;

import org.c.a.d.a.d_2;

/**
 * Fifteen int fields, first through fifteenth, are each tagged with ColorDeserializer. The class
 * declares no setters and no constructor, so every field is 0 until it is assigned. A 0 from a
 * getter can mean an explicit 0 or a field that was never set.
 */
public class Grid {

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int first;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int second;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int third;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fourth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fifth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int sixth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int seventh;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int eighth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int ninth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int tenth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int eleventh;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int twelfth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int thirteenth;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fourteenth;

    /**
     * This is the last tagged field. A field added later needs its own tag to be handled like the
     * others.
     */
    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fifteenth;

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

    public int getNinth() {
        return ninth;
    }

    public int getTenth() {
        return tenth;
    }

    public int getEleventh() {
        return eleventh;
    }

    public int getTwelfth() {
        return twelfth;
    }

    public int getThirteenth() {
        return thirteenth;
    }

    public int getFourteenth() {
        return fourteenth;
    }

    public int getFifteenth() {
        return fifteenth;
    }
}
