/*
 * Encodes the JSON text to UTF-8 once, in the constructor, so the declared length and the written
 * bytes always match and writeTo can run more than once with the same content.
 */
package com.bramerel.sdk;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A request body of JSON text, sent as application/json in UTF-8.
 */
public class JsonBody extends RequestBody {
    private static final MediaType CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final byte[] content;

    public JsonBody(String json) {
        this.content = json.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        // Counts UTF-8 bytes, not chars: a two-char Chinese text gives 6.
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
