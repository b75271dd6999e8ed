package com.valtetro.android.models;

import org.c.a.d.a.d_2;

/**
 * Both fields use ColorDeserializer. Only getters exist, and an unassigned field stays 0.
 */
public class Span {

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
