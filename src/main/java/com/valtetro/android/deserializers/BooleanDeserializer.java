/*
 * Converts one JSON value into a Boolean using lenient rules. deserialize passes to
 * deserializeBoolean, which passes to parseBoolean. Only parseBoolean reads the parser's current
 * token, and it either returns a result or throws a mapping error that names Boolean as the
 * target.
 */
package com.valtetro.android.deserializers;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

public class BooleanDeserializer extends JsonDeserializer<Boolean>
{
    /**
     * Target type named in the exceptions that parseBoolean throws; the constructor always sets it
     * to Boolean.class.
     */
    protected final Class valueClass;

    public BooleanDeserializer()
    {
        valueClass = Boolean.class;
    }


    @Override
    public Boolean deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException
    {
        return deserializeBoolean(jp, ctxt);
    }
    /**
     * Unlike parseBoolean, this method is public and not final, so a subclass can override it
     * while the token rules stay fixed.
     */
    public Boolean deserializeBoolean(JsonParser jp, DeserializationContext context) throws IOException
    {
            return parseBoolean(jp, context);
    }

    // Lenient boolean parsing: accepts booleans, null, ints and a few string forms
    protected final boolean parseBoolean(JsonParser jp, DeserializationContext ctxt) throws IOException
    {
        org.codehaus.jackson.JsonToken t = jp.getCurrentToken();
        if(t == org.codehaus.jackson.JsonToken.VALUE_TRUE)
            return true;
        if(t == org.codehaus.jackson.JsonToken.VALUE_FALSE)
            return false;
        if(t == org.codehaus.jackson.JsonToken.VALUE_NULL)
            return false;
        if(t == org.codehaus.jackson.JsonToken.VALUE_NUMBER_INT)
            return jp.getIntValue() != 0;
        if(t == org.codehaus.jackson.JsonToken.VALUE_STRING)
        {
            // The text is trimmed first, so " y " matches "y". Matching is case-sensitive, so
            // "True" or "YES" falls through to the exception below.
            String name = jp.getText().trim();
            if("true".equals(name))
                return true;
            if("false".equals(name))
                return false;
            if(name.length() == 0)
                return false;
            if("n".equals(name))
                return false;
            if("y".equals(name))
                return true;
            if("1".equals(name))
                return true;
            if("0".equals(name))
                return false;
            throw ctxt.weirdStringException(valueClass, "only \"true\" or \"false\" recognized");
        }
        // Objects, arrays, floats such as 1.0 and every other unlisted token end here.
        throw ctxt.mappingException(valueClass);
    }
}
