package com.valtetro.android.models;

import org.c.a.d.a.d_2;

/**
 * Eight int fields share the ColorDeserializer tag. Only getters exist. A field that is never
 * assigned reads as 0, which looks the same as a value that was set to 0.
 */
public class Margins {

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
