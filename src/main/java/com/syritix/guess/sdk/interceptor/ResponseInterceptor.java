/*
 * Checks each API response after the call and turns failures into ApiException. intercept proceeds
 * first and reads the body without consuming it. It then checks, in order, for HTTP 404, an empty
 * body, a non-2xx status, paging past the last page, and the rc code. An rc of -9999 also clears
 * the session and posts TokenEvent on the main thread. Responses that pass every check are
 * returned unchanged.
 */
package com.syritix.guess.sdk.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.SdkConfig;
import com.bramerel.sdk.TokenEvent;
import com.galvaren.swift.Rx;
import com.galvaren.swift.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {

    /**
     * Accepts a config but keeps nothing from it.
     */
    public ResponseInterceptor(SdkConfig config) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        // The body is read from a buffer clone, so the returned response can still be read
        // downstream.
        String content = bufferBody(response);


        // 对404的处理
        if (response.code() == 404) {
            throw new ApiException("NOT_FOUND", "[404]没找到接口 " + request.url().encodedPath());
        }

        //数据解析判断
        try {
            if (TextUtils.isEmpty(content) || "null".equalsIgnoreCase(content)) {
                logRequestError(request, content, String.valueOf(response.code()));
                throw new ApiException("SERVER_ERROR", "API网关的小哥哥没有给我们数据。");
            }

            JSONObject jsonObject = new JSONObject(content);
            String rc = jsonObject.has("rc") ? jsonObject.getString("rc") : null;
            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : null;
            // -1 marks totalPage as absent; it is then looked up inside data when data is a JSON
            // object.
            int totalPage = jsonObject.has("totalPage") ? jsonObject.getInt("totalPage") : -1;

            // 顶层没有totalPage时从data中读取
            if (totalPage == -1 && jsonObject.has("data") && !jsonObject.isNull("data") && jsonObject.get("data") instanceof JSONObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("totalPage")) totalPage = data.getInt("totalPage");
            }
            if (!response.isSuccessful()) {
                logRequestError(request, content, String.valueOf(response.code()));
                throw new ApiException("SERVER_ERROR", jsonObject.isNull("msg") ? "网关错误，HTTP状态码：" + response.code() + "，错误代码：" + rc : msg);
            }

            // 判断是否有更多数据
            if (totalPage > 0) {
                int currentPage = -1;
                String reqBody = bufferRequestBody(request);
                try {
                    JSONObject requestJson = new JSONObject(reqBody);
                    currentPage = requestJson.has("page") ? requestJson.getJSONObject("page").getInt("currentPage") : -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (currentPage > totalPage) {
                    throw new ApiException("010", "没有更多数据了");
                }
            }

            // -9999 means the login expired: the session is cleared, TokenEvent is posted on the
            // main thread, and the call fails.
            if (TextUtils.equals(rc, "-9999")) {
                SessionManager.getDefault().clear();
                // 在主线程发送TokenEvent
                Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                EventBus.getDefault().post(new TokenEvent());
                            }
                        });
                logRequest(request, content, rc);
                throw new ApiException("REFRESH_TOKEN_ERROR", "登录过期");
            } else if (Rx.parseInt(rc) > 0 || TextUtils.equals(rc, "ACCESS_TOKEN_ERROR")) { // 正常，有正数的错误代码

            } else {
                // Reached when rc is not -9999, not ACCESS_TOKEN_ERROR and not positive per
                // Rx.parseInt; the server's rc becomes the exception code.
                logRequestError(request, content, rc);
                throw new ApiException(rc, jsonObject.isNull("msg") ? "服务器返回错误，并且没有错误消息" : msg);
            }

        } catch (JSONException e) {
            // Malformed JSON is logged as APP_JSON_ERROR and rethrown as JSON_ERROR with the cause
            // attached.
            logRequestError(request, content, "APP_JSON_ERROR");
            throw new ApiException("JSON_ERROR", "数据解析错误", e);
        }

        return response;
    }

    /**
     * Logs rc, URL and body at error level; logRequest does the same at info level, used only for
     * expired logins.
     */
    private void logRequestError(Request request, String json, String rc) {
        String tag = "api_response";
        String message = "[" + rc + "] " + request.url() + "\n\nResponse Content:\n" + json;
        Log.e(tag, message);
    }

    private void logRequest(Request request, String json, String rc) {
        String tag = "api_response";
        String message = "[" + rc + "] " + request.url() + "\n\nResponse Content:\n" + json;
        Log.i(tag, message);
    }

    /**
     * request(Long.MAX_VALUE) pulls the whole body into the source's buffer; reading a clone
     * leaves that buffer for the caller.
     */
    private String bufferBody(Response response) throws IOException {
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = Charset.forName("UTF-8");
        return buffer.clone().readString(charset);
    }


    private String bufferRequestBody(Request request) {
        try {
            if (request.body() != null && request.body().contentLength() > 0) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                return buffer.readString(Charset.forName("UTF-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
