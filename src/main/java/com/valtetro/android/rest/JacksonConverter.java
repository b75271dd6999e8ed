package com.valtetro.android.rest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.c.a.d.an;
import org.c.a.d.o;
import org.c.a.d.z;
import org.c.a.j;
import org.c.a.n;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * The mapper is fixed at construction and shared by every request and response this converter
 * handles.
 */
public class JacksonConverter implements Converter {

    private final an mapper;

    /** Create an instance using a default {@link an} instance for conversion. */
    public JacksonConverter() {
        this(new an());
    }

    /** Create an instance using the supplied {@link an} instance for conversion. */
    public JacksonConverter(an mapper) {
        // Applied to every mapper, including one passed in. Response fields with no matching model
        // property then do not fail conversion.
        mapper.a(o.FAIL_ON_UNKNOWN_PROPERTIES, false);

        this.mapper = mapper;
    }

    /**
     * Every read failure, including I/O errors from body.in(), is wrapped in ConversionException,
     * the only checked exception fromBody may throw.
     */
    @Override public Object fromBody(TypedInput body, Type type) throws ConversionException {
        org.c.a.g.a_2 javatype = mapper.c().a(type);
        try {
            return mapper.a(body.in(), javatype);
        } catch (j e) {
            throw new ConversionException(e);
        } catch (z e) {
            throw new ConversionException(e);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    /**
     * toBody cannot throw checked exceptions, so failures surface as AssertionError. UTF-8 is
     * always available on the JVM.
     */
    @Override public TypedOutput toBody(Object object) {
        try {
            String json = mapper.a(object);
            // The declared charset matches the bytes produced by getBytes("UTF-8").
            return new TypedByteArray("application/json; charset=UTF-8", json.getBytes("UTF-8"));
        } catch (n e) {
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
