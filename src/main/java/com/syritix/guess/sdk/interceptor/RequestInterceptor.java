/*
 * Rewrites each outgoing OkHttp request into a signed JSON envelope. intercept adds a JSON
 * Content-Type header and then routes the request. Multipart uploads gain a reqData part. DELETE
 * and other non-GET requests get their parameters moved into a JSON body. GET requests pass with
 * only the header. Each rewrite ends in buildRequestBody, which merges the session token, device
 * id, client id, channel and version with the request's own parameters and signs the flattened
 * result against the URL path.
 */
package com.syritix.guess.sdk.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bramerel.sdk.JsonBody;
import com.bramerel.sdk.SdkConfig;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.SDKEncryptUtils;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestInterceptor implements Interceptor {

    private static final String IP_ADDRESS = "";

    private String mAppVersion;
    private SessionManager mSessionManager;
    private final SdkConfig mConfig;

    public RequestInterceptor(Context context, SdkConfig config) {
        mSessionManager = SessionManager.getDefault();
        mConfig = config;

        // Reads the installed versionName. An empty name or any lookup failure falls back to
        // 1.0.0, so mAppVersion is never left empty.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            mAppVersion = packageInfo.versionName;
            if (TextUtils.isEmpty(mAppVersion)) mAppVersion = "1.0.0";
        } catch (Exception e) {
            e.printStackTrace();
            mAppVersion = "1.0.0";
        }
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        // The header is added before dispatch, so GET requests and requests whose rewrite fails
        // still carry it.
        Request request = chain.request().newBuilder().addHeader("Content-Type", "application/json").build();

        // Multipart is checked first, so uploads keep their parts whatever their method. A rewrite
        // exception is printed, and the request proceeds as it stood after the header was added.
        try {
            MediaType contentType = request.body() == null ? null : request.body().contentType();
            if (contentType != null && contentType.toString().contains("multipart")) {//文件上传
                request = uploadRequest(request);
            } else if (request.method().equalsIgnoreCase("DELETE")) {// delete请求
                request = deleteMethodRequest(request);
            } else if (!request.method().equalsIgnoreCase("GET")) {
                request = postMethodRequest(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chain.proceed(request);
    }


    /**
     * Rebuilds the multipart body with the same boundary and FORM type, copies each part, and
     * appends a reqData part holding the envelope. The envelope is built from an empty map, so the
     * signature covers only envelope fields, not the files. post() makes the result a POST. A
     * JSONException returns the request unchanged.
     */
    private Request uploadRequest(Request request) {
        MultipartBody body = (MultipartBody) request.body();
        if (body == null) return request;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder(body.boundary());
            builder.setType(MultipartBody.FORM);
            List<MultipartBody.Part> parts = body.parts();
            for (MultipartBody.Part part : parts) {
                builder.addPart(part);
            }
            JSONObject reqData = buildRequestBody(request, new WeakHashMap<String, String>());
            builder.addPart(MultipartBody.Part.createFormData("reqData", null, new JsonBody(reqData.toString())));
            return request.newBuilder().post(builder.build()).build();
        } catch (JSONException e) {
            e.printStackTrace();
            return request;
        }
    }


    /**
     * Moves the URL's query parameters into a JSON body and keeps the DELETE method; the URL keeps
     * its query.
     */
    private Request deleteMethodRequest(Request request) throws Exception {
        String method = request.method();
        String json2PostParams = params2JsonBody(Uri.parse(request.url().toString()), request);
        JsonBody body = new JsonBody(json2PostParams);
        return request.newBuilder().method(method, body).build();
    }

    /**
     * Reads the body as UTF-8 only when its length is known and positive. An absent body, an empty
     * one, one reporting -1 for unknown length, or an IOException all return null.
     */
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

    /**
     * Strips each query parameter from the URL into the signing map, then writes every envelope
     * key back as a query parameter, with nested objects rendered by toString.
     */
    private Request getMethodRequest(Request request) throws Exception {
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();

        // 清空并缓存参数，用于签名
        Set<String> names = httpUrl.queryParameterNames();
        Map<String, String> params = new HashMap<>();
        for (String name : names) {
            builder.removeAllQueryParameters(name);
            String value = httpUrl.queryParameter(name);
            params.put(name, value);
        }
        JSONObject reqData = buildRequestBody(request, params);
        Iterator<String> iter = reqData.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            String value = reqData.get(key).toString();
            builder.addQueryParameter(key, value);
        }
        return request.newBuilder().url(builder.build()).build();
    }

    /**
     * Parses parameters from the URI query and returns the signed envelope as a string. A query
     * starting with { is read as a JSON object. Otherwise, keys containing [] collect all their
     * values into a JSON array string under the bare key: ids[]=1&ids[]=2 gives ids -> ["1","2"],
     * which buildRequestBody parses back into an array.
     */
    private String params2JsonBody(Uri uri, Request request) throws JSONException {
        Map<String, String> params = new HashMap<>();
        if (uri.getQueryParameterNames().size() > 0) {
            boolean isJsonStr = uri.getQuery() != null && uri.getQuery().startsWith("{");
            if (isJsonStr) {//json串
                JSONObject json = new JSONObject(uri.getQuery());
                Iterator<String> iter = json.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = json.get(key).toString();
                    params.put(key, value);
                }
            } else {
                Set<String> keys = uri.getQueryParameterNames();
                for (String key : keys) {
                    if (key.contains("[]")) {//传递数组
                        List<String> values = uri.getQueryParameters(key);
                        JSONArray json = new JSONArray();
                        for (String v : values) {
                            json.put(v);
                        }
                        params.put(key.replace("[]", ""), json.toString());
                    } else {//非数组值
                        String value = uri.getQueryParameter(key);
                        params.put(key, value);
                    }
                }
            }
        }

        JSONObject reqData = buildRequestBody(request, params);
        return reqData.toString();
    }

    /**
     * Builds three objects: reqData for top-level fields, data for business parameters and page
     * for paging. The caller's map is cleared before return.
     */
    private JSONObject buildRequestBody(Request request, Map<String, String> params) throws JSONException {

        TokenInfo userToken = mSessionManager.getUserToken();
        String accessToken = userToken == null ? null : userToken.getAccessToken(); // 登录成功获取的accessToken
        UserInfo userInfo = SessionManager.getDefault().getUser();
        JSONObject reqData = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject page = new JSONObject();

        reqData.put("requestId", encode(UUID.randomUUID().toString()));
        reqData.put("platform", "Android");
        reqData.put("requestIp", IP_ADDRESS);
        reqData.put("deviceId", encode(getDeviceId()));
        reqData.put("timestamp", System.currentTimeMillis());
        reqData.put("clientId", TextUtils.isEmpty(userInfo == null ? null : userInfo.getClientId()) ? "YOUR_CLIENT_ID" : userInfo.getClientId());
        reqData.put("channel", ApiConstant.CHANNEL);
        reqData.put("version", encode(mAppVersion));


        // accessToken is sent only when a non-empty session token exists; otherwise the key is
        // absent.
        if (!TextUtils.isEmpty(accessToken)) {
            reqData.put("accessToken", encode(accessToken));
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().trim();

            String encodeValue = encode(value);
            // 非debug包且密钥为32位时对password加密
            if (!"release".equalsIgnoreCase("debug") && TextUtils.equals("password", key)
                    && !TextUtils.isEmpty("YOUR_APP_SECRET") && "YOUR_APP_SECRET".length() == 32) {
                encodeValue = encode(SDKEncryptUtils.encrypt(value, "YOUR_APP_SECRET".substring(0, 16), "YOUR_APP_SECRET".substring(16)));
                data.put(key, encodeValue);
            } else {

                // Trimmed values starting with [ or { are parsed and nested under data. A value
                // that starts this way but is invalid JSON throws JSONException out of the method.
                if (value.startsWith("[")) {
                    data.putOpt(key, new JSONArray(value));
                } else if (value.startsWith("{")) {
                    data.putOpt(key, new JSONObject(value));
                } else {

                    // page is renamed currentPage and goes with pageSize into the page object.
                    // refreshAppKey goes to the top level, and every other key goes to data. For
                    // page=2 the result is page {currentPage:"2", pageSize:20}.
                    if (TextUtils.equals("page", key))
                        page.put("currentPage", encodeValue);
                    else if (TextUtils.equals("pageSize", key))
                        page.put(key, encodeValue);
                    else if (TextUtils.equals("refreshAppKey", key))
                        reqData.put(key, encodeValue);
                    else data.put(key, encodeValue);
                }
            }
        }


        // pageSize defaults to 20 only when a paging key was given; without one, no page object is
        // sent.
        if (page.length() > 0) {
            if (!page.has("pageSize")) page.put("pageSize", 20);
            reqData.put("page", page);
        }
        if (data.length() > 0) {
            reqData.putOpt("data", data);
        }

        // Flattens the envelope for signing. Entries of data and page are lifted beside the
        // top-level fields, and null or empty-string values are skipped. For page=2 and name=a,
        // the map holds the envelope fields plus currentPage, pageSize and name, but no data or
        // page key.
        Map<String, Object> mapValue = new LinkedHashMap<>();
        Iterator<String> iter = reqData.keys();
        while (iter.hasNext()) {
            String key = iter.next();

            if (!reqData.isNull(key) && !TextUtils.isEmpty(reqData.get(key).toString()))
                if (TextUtils.equals("data", key)) {
                    Iterator<String> iterData = data.keys();
                    while (iterData.hasNext()) {
                        String k = iterData.next();
                        mapValue.put(k, data.get(k));
                    }
                } else if (TextUtils.equals("page", key)) {
                    Iterator<String> iterPage = page.keys();
                    while (iterPage.hasNext()) {
                        String k = iterPage.next();
                        mapValue.put(k, page.get(k));
                    }
                } else {
                    mapValue.put(key, reqData.get(key));
                }
        }
        // 签名
        String sign = SDKEncryptUtils.generateSign(false, SDKEncryptUtils.ENCODE_TYPE_BASE64, "YOUR_APP_SECRET", request.url().encodedPath(), mapValue);
        // sign is added after the map is built, so the signature is not part of its own input.
        reqData.put("sign", encode(sign));

        // This empties the caller's map; params2JsonBody and getMethodRequest each pass a fresh
        // one.
        params.clear();
        mapValue.clear();

        return reqData;

    }

    /**
     * Reuses the URI query parser for the body. Appending the buffered body after ? to a fixed
     * base splits a form body like a=1&b=2 into parameters. A body starting with { is read as JSON
     * by params2JsonBody. The method is kept, and the body is replaced with the signed envelope.
     */
    private Request postMethodRequest(Request request) throws Exception {
        String body = bufferRequestBody(request);
        Uri url = TextUtils.isEmpty(body) ? Uri.parse("http://www.sdk.example/api") : Uri.parse("http://www.sdk.example/api" + '?' + body);
        String method = request.method();
        String json2PostParams = params2JsonBody(url, request);
        JsonBody newBody = new JsonBody(json2PostParams);
        return request.newBuilder().method(method, newBody).build();
    }

    private String mDeviceId;

    /**
     * Returns the cached id, else the id stored in the config. Failing both, it generates
     * BB-<millis>-<uuid> and writes it back to the config, so later instances sharing that config
     * reuse it.
     */
    @NonNull
    private String getDeviceId() {
        if (!TextUtils.isEmpty(mDeviceId)) return mDeviceId;

        mDeviceId = mConfig.getDeviceId();
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = "BB-" + System.currentTimeMillis() + '-' + UUID.randomUUID().toString();
            mConfig.setDeviceId(mDeviceId);
        }
        return mDeviceId;
    }


    /**
     * Returns its argument unchanged, so each value passed through it is sent and signed as-is.
     */
    private String encode(String value) {
        return value;
    }
}
