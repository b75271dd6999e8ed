/*
 * Holds fifteen ints read from JSON, each bound to ColorDeserializer and each exposed by a getter
 * named after its position. The class has no setters, constructors or logic between fields, so
 * each getter returns exactly what deserialization stored. When the input omits a value, that
 * field keeps 0.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Grid {

    /**
     * All fifteen fields use this same annotation, so each one is converted the same way whatever
     * its position.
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

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int ninth;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int tenth;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int eleventh;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int twelfth;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int thirteenth;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fourteenth;

    /**
     * Final positional field; a sixteenth value would need its own annotated field and getter.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int fifteenth;

    /**
     * Each getter returns only its own field and does no conversion.
     */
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

    /**
     * Returns fifteenth as stored, or 0 if the input left it out.
     */
    public int getFifteenth() {
        return fifteenth;
    }
}
