package com.valtetro.android.models;

import org.c.a.d.a.d_2;

/**
 * Six int fields share the ColorDeserializer tag. There are no setters, and unassigned fields read
 * as 0.
 */
public class Dimensions {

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
}
