package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

/**
 * Both fields use ColorDeserializer. Only getters exist, and an unassigned field stays 0.
 */
public class Span {

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int first;

    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int second;

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
