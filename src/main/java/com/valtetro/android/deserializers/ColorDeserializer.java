/*
 * Jackson deserializer that turns a hex colour string into an Android colour int. It strips every
 * '#', left-pads the string with zeros to eight digits and parses it with Color.parseColor. Unless
 * includeAlpha is set, it rebuilds the colour from red, green and blue alone, which makes the
 * result opaque.
 */
package com.valtetro.android.deserializers;

import android.graphics.Color;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.JsonParser;

public class ColorDeserializer extends JsonDeserializer<Integer> {

    /**
     * Nothing in this class assigns the field, so it stays false and the alpha is dropped.
     */
    private boolean includeAlpha;

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        return parseColorValue(jp, ctxt);
    }

    public Integer parseColorValue(JsonParser jp, DeserializationContext ctxt) throws IOException {
        String colorString = jp.getText().replace("#", "");

        String hexVal = "";
        int backgroundColor;
        if (colorString.length() > 0) {

            // left-pad to eight hex digits (AARRGGBB)
            if (colorString.length() < 8) {
                // For "FF0000" the loop adds two zeros, giving "#00FF0000", which Color.rgb later
                // turns into opaque red 0xFFFF0000. A shorthand such as "FFF" becomes "#00000FFF";
                // it is not expanded.
                for (int i = 0; i < 8 - colorString.length(); i++ ) {
                    hexVal += "0";
                }
                hexVal += colorString;
                hexVal = "#"  + hexVal;
            } else {
                // Color.parseColor throws IllegalArgumentException for nine or more digits and for
                // non-hex characters.
                hexVal = "#" +colorString;
            }

        } else {
            // An empty string, or one made only of '#', becomes opaque white.
            hexVal = "#FFFFFFFF";
        }
        backgroundColor = Color.parseColor(hexVal);
        if (!includeAlpha) {
            return Integer.valueOf(Color.rgb(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
        } else {
            return Integer.valueOf(backgroundColor);
        }
    }

}
