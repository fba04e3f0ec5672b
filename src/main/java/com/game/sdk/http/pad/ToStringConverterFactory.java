/*
 * A Retrofit converter factory that turns a response body into plain text for methods declared to
 * return String, and leaves every other type to the other registered factories.
 */
package com.game.sdk.http.pad;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that gives a reply declared as String the body's text.
 */
public class ToStringConverterFactory extends Converter.Factory {

    public static ToStringConverterFactory create() {
        return new ToStringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so it tries the
        // next registered factory.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory at once.
                return value.string();
            }
        };
    }
}
