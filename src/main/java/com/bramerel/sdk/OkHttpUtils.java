/*
 * Helpers for OkHttp: they read a request body or response body into a UTF-8 string, URL-encode
 * single values, and log a request's URL, headers and body next to the response text.
 */
package com.bramerel.sdk;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public final class OkHttpUtils {
    @Nullable
    public static String bufferRequestBody(Request request){
        try {
            // A body of unknown length (-1) also counts as empty and gives null, and so does an
            // IOException.
            if (request.body() == null || request.body().contentLength() <= 0){
                return null;
            }

            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readString(Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bufferBody(Response response) throws IOException {
        BufferedSource source = response.body().source();
        // Loads the whole body into the source's buffer, then reads a clone, so the buffered bytes
        // stay in place for whatever reads the body next.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        return buffer.clone().readString(charset);
    }

    public static String encode(String val){
        // Null and empty input come back unchanged; otherwise form encoding applies, so "a b&c"
        // becomes "a+b%26c".
        if (TextUtils.isEmpty(val)) return val;

        try {
            return URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return val;
    }

    public static void logRequestError(String tag, Request request, String content, String flag){
        String body = OkHttpUtils.bufferRequestBody(request);
        Log.e(tag, "[" + flag + "] " + request.url() + "\n" + request.headers() + "\n" + body + "\n\nResponse Content:\n" + content);
    }

    /**
     * Gives the same output as logRequestError, at info level instead of error.
     */
    public static void logRequest(String tag, Request request, String content, String flag){
        String body = OkHttpUtils.bufferRequestBody(request);
        Log.i(tag, "[" + flag + "] " + request.url() + "\n" + request.headers() + "\n" + body + "\n\nResponse Content:\n" + content);
    }
}
