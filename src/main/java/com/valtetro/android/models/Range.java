package com.valtetro.android.models;

import org.c.a.d.a.d_2;

/**
 * Both fields carry the ColorDeserializer tag. There are no setters, so a field that is never
 * assigned reads as 0.
 */
public class Range {

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int first;

    @d_2(a = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int second;

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
