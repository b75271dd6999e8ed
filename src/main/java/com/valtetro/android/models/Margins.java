/*
 * Holds eight ints read from JSON through ColorDeserializer, each returned unchanged by a getter
 * named by position. The class has no setters, so nothing in it writes a field.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Margins {

        /**
         * All eight fields share this ColorDeserializer binding, and any field missing from the
         * input stays 0.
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
         * The last of the eight values, read by getEighth.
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

    /**
     * Returns eighth as stored, or 0 if it was absent.
     */
    public int getEighth() {
        return eighth;
    }
}
