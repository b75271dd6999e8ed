/*
 * Converts Retrofit reply bodies into the requested Java types with Jackson, and turns objects
 * into UTF-8 JSON request bodies. Read errors become ConversionException, which Retrofit passes to
 * the callback's failure method. Write errors are thrown as AssertionError.
 */
package com.valtetro.android.rest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class JacksonConverter implements Converter {

    private final ObjectMapper mapper;

    /** Create an instance using a default {@link ObjectMapper} instance for conversion. */
    public JacksonConverter() {
        this(new ObjectMapper());
    }

    /** Create an instance using the supplied {@link ObjectMapper} instance for conversion. */
    public JacksonConverter(ObjectMapper mapper) {
        // This changes the given mapper itself. As a result, JSON fields that no model class
        // declares are skipped instead of failing the whole reply.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        this.mapper = mapper;
    }

    @Override public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Building the JavaType from the reflected Type keeps the generic arguments. A callback
        // typed ArrayList<Item> therefore gets Item elements rather than plain maps.
        org.codehaus.jackson.type.JavaType javatype = mapper.getTypeFactory().constructType(type);
        try {
            return mapper.readValue(body.in(), javatype);
        } catch (JsonParseException e) {
            throw new ConversionException(e);
        } catch (JsonMappingException e) {
            throw new ConversionException(e);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    @Override public TypedOutput toBody(Object object) {
        try {
            // The service interfaces shown send form fields, query values and path segments, which
            // Retrofit encodes itself, so none of them pass through this method.
            String json = mapper.writeValueAsString(object);
            return new TypedByteArray("application/json; charset=UTF-8", json.getBytes("UTF-8"));
        } catch (JsonGenerationException e) {
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
