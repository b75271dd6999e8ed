package com.valtetro.android.models;

import org.c.a.d.a.d_2;

/**
 * Four int fields are tagged with ColorDeserializer. There are no setters, and a field that is
 * never assigned reads as 0.
 */
public class Insets {

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int first;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int second;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int third;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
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
