package com.valtetro.android.models;

import org.c.a.d.a.d_2;

/**
 * Five int fields, each tagged with ColorDeserializer. There are no setters, and any field left
 * unassigned reads as 0.
 */
public class Counts {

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
}
