/*
 * Holds twelve values read from JSON. Nine ints use ColorDeserializer and two booleans use the
 * lenient BooleanDeserializer, while the label string has no custom binding. Each value is
 * returned unchanged by a getter, and the class has no setters.
 */
package com.valtetro.android.models;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class Settings {

    /**
     * The eight positional fields all use ColorDeserializer and stay 0 when absent.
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

    /**
     * Read through BooleanDeserializer. The JSON true token, a nonzero integer, or the strings
     * "true", "y" and "1" give true; the false token, 0, "", "n" and "0" give false. Other strings
     * and floats fail.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.BooleanDeserializer.class)
    private boolean enabled;

    /**
     * The only field without a custom deserializer; it stays null when the input omits it.
     */
    private String label;

    /**
     * Bound to ColorDeserializer like the eight positional fields, so it is converted the same
     * way.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.ColorDeserializer.class)
    private int priority;

    /**
     * Follows the same lenient rules as enabled, and stays false when absent.
     */
    @JsonDeserialize(using = com.valtetro.android.deserializers.BooleanDeserializer.class)
    private boolean visible;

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

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isVisible() {
        return visible;
    }
}
