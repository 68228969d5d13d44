package com.bramerel.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A custom parser named by a JsonParser annotation. It needs a no-arg constructor.
 */
public interface IJsonParser<T> {
    T parse(Gson gson, TypeAdapter<T> adapter, Type type, String json) throws IOException;
}
