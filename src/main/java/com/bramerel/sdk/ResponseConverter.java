/*
 * Turns a Retrofit response body into T, normally by unwrapping the "data" field of a JSON
 * envelope. A JsonParser annotation whose data() is false hands the whole body to its parser; when
 * data() is true, the parser receives only the unwrapped data. A GsonPath annotation can skip
 * unwrapping, wrap an object as a one-element list, or pick out one field of data. When no custom
 * parser applies, the Gson adapter reads the text.
 */
package com.bramerel.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonResponseBodyConverter;

public class ResponseConverter<T> extends GsonResponseBodyConverter<T> {
    protected JsonParser mJsonAnnotation;
    protected IJsonParser<T> mJsonParser;

    /**
     * Create a new converter.
     */
    public ResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations) {
        super(gson, adapter, type, annotations);
        // The parser class is created through its no-arg constructor; if that throws, the error is
        // printed and mJsonParser is not set, so parsing falls back to the Gson path.
        for (Annotation annotation : annotations) {
            if (annotation instanceof JsonParser) {
                try {
                    mJsonAnnotation = (JsonParser)annotation;
                    mJsonParser = mJsonAnnotation.value().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onResponseInterceptor(ResponseBody value, TypeAdapter<T> adapter, Type type, Annotation[] annotations) throws IOException {
        if (mJsonParser != null && !mJsonAnnotation.data()) {
            return mJsonParser.parse(gson, adapter, type, value.string());
        }

        // An Empty target returns before the body is read.
        if (type == Empty.class) return (T) Empty.value();

        GsonPath gsonPath = null;
        // 查找是否有GsonPath注解
        for (Annotation annotation : annotations) {
            if (annotation instanceof GsonPath) {
                gsonPath = (GsonPath) annotation;
                break;
            }
        }

        // string() reads the body once, so every branch below works from this single copy.
        String body = value.string();
        try {
            if (gsonPath != null && gsonPath.ignore()) {
                return parseJson(adapter, body);
            }

            JSONObject resp = new JSONObject(body);
            // isNull is true both for a missing key and for JSON null, so either case gives a null
            // result.
            if (resp.isNull("data")) {
                return null;
            }

            Object dataValue = resp.get("data");
            String safeBody = dataValue.toString().trim();
            safeBody = decorateGsonPath(dataValue, safeBody, gsonPath);

            // Objects, arrays and any non-String target go to the parser. For a String target a
            // scalar is returned raw, so {"data":"abc"} yields abc without quotes.
            if (safeBody.startsWith("{") || safeBody.startsWith("[") || type != String.class) {
                return parseJson(adapter, safeBody);
            }

            return (T) safeBody;
        } catch (JsonParseException e) {
            // Gson and org.json parse failures both surface as the same ApiException.
            throw new ApiException("JSON_ERROR", "数据解析错误", e);
        } catch (JSONException e) {
            throw new ApiException("JSON_ERROR", "数据解析错误", e);
        }
    }

    protected T parseJson(TypeAdapter<T> adapter, String jsonStr) throws IOException {
        if (mJsonParser != null && mJsonAnnotation.data()) {
            return mJsonParser.parse(gson, adapter, type, jsonStr);
        }

        JsonReader jsonReader = gson.newJsonReader(new StringReader(jsonStr));
        return adapter.read(jsonReader);
    }

    /**
     * object2List runs first, then dataField, and a found field replaces any wrapping. For
     * example, {"a":1} becomes "[{"a":1}]" for a List target. If the field is absent, the
     * exception is printed and safeBody is kept.
     */
    protected String decorateGsonPath(Object dataValue, String safeBody, GsonPath gsonPath) {
        if (gsonPath == null) return safeBody;

        // 转换成 List
        if (gsonPath.object2List()) {
            // Wrapping only happens when data is an object and the target's raw type is exactly
            // List.
            if (dataValue instanceof JSONObject && ((ParameterizedType) type).getRawType() == List.class) {
                safeBody = "[" + safeBody + "]";
            }
        }

        // 获取data下的字段值
        if (!TextUtils.isEmpty(gsonPath.dataField())) {
            // When data is an array or a scalar, dataField is ignored and safeBody is returned.
            if (dataValue instanceof JSONObject) {
                try {
                    JSONObject dataObject = (JSONObject) dataValue;
                    Object fieldValue = dataObject.get(gsonPath.dataField());
                    return fieldValue.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return safeBody;
    }
}
