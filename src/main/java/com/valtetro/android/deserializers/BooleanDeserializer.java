package com.valtetro.android.deserializers;

import java.io.IOException;

import org.c.a.k;
import org.c.a.d.p;
import org.c.a.d.x;

/**
 * Every failing path passes valueClass to ctxt.b, so errors name Boolean as the target type.
 */
public class BooleanDeserializer extends x
{
    protected final Class valueClass;

    public BooleanDeserializer()
    {
        valueClass = Boolean.class;
    }


    @Override
    public Object b(k jp, p ctxt) throws IOException
    {
        return deserializeBoolean(jp, ctxt);
    }
    public Boolean deserializeBoolean(k jp, p context) throws IOException
    {
            // parseBoolean returns a primitive boolean, so the boxed result is never null.
            return parseBoolean(jp, context);
    }

    // Lenient boolean parsing: accepts booleans, null, ints and a few string forms
    protected final boolean parseBoolean(k jp, p ctxt) throws IOException
    {
        org.c.a.p t = jp.e();
        if(t == org.c.a.p.VALUE_TRUE)
            return true;
        if(t == org.c.a.p.VALUE_FALSE)
            return false;
        // A null token gives false, not a null Boolean.
        if(t == org.c.a.p.VALUE_NULL)
            return false;
        // Any integer other than 0 counts as true, so 2 and -1 both give true.
        if(t == org.c.a.p.VALUE_NUMBER_INT)
            return jp.t() != 0;
        if(t == org.c.a.p.VALUE_STRING)
        {
            // Text is trimmed first, so " y " matches. The checks below are case-sensitive, so
            // "TRUE" or "Y" throws.
            String name = jp.k().trim();
            if("true".equals(name))
                return true;
            if("false".equals(name))
                return false;
            // Empty or all-blank text is false.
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
            // Any other text, such as "yes", ends here.
            throw ctxt.b(valueClass, "only \"true\" or \"false\" recognized");
        }
        // Every token type not listed above throws.
        throw ctxt.b(valueClass);
    }
}
