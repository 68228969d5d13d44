/*
 * Process-wide quotation manager created lazily as a singleton, with three message converters
 * registered up front. Outgoing messages are wrapped as a JSON object with a type field and a data
 * field before being sent.
 */
package com.bramerel.quotation;

import android.util.Log;

import com.bramerel.quotation.converter.GameConverter;
import com.bramerel.quotation.converter.LotteryInfoConverter;
import com.bramerel.quotation.converter.OrderWinConverter;
import com.syritix.guess.sdk.AppGson;

import java.util.List;

import org.json.JSONObject;

/**
 * 行情数据连接管理器。
 */
public final class QuotationManager extends BramerelQuotationManager {

    private static volatile QuotationManager manager;

    /**
     * Double-checked locking: the volatile field ensures a thread that sees it non-null also sees
     * a fully constructed object. The inner check stops two threads from both constructing one.
     */
    public static QuotationManager getInstance() {
        if (manager == null) {
            synchronized (QuotationManager.class) {
                if (manager == null) {
                    manager = new QuotationManager();
                }
            }
        }
        return manager;
    }

    private QuotationManager() {
        // The address can be overridden through the guess.quotation system property; the built-in
        // value is used otherwise.
        super(System.getProperty("guess.quotation", "wss://quotation.example:20011/guess-api-gateway/ws"));
        addDispatchMessage(new GameConverter());
        addDispatchMessage(new LotteryInfoConverter());
        addDispatchMessage(new OrderWinConverter());
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void sendTextMessage(String type, String data) {
        try {
            // data is stored as a JSON string, so the serialized list from sendRegisterMatch is
            // quoted and escaped inside the message rather than nested. Any error is only printed.
            JSONObject root = new JSONObject();
            root.put("type", type);
            root.put("data", data);
            String message = root.toString();
            send(message);
            Log.i("QuotationWebSocket", "发送消息：" + message);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * 注册比赛
     */
    public void sendRegisterMatch(List<String> matchIds) {
        sendTextMessage("registerMatch", AppGson.toJson(matchIds));
    }

    /**
     * 绑定用户信息
     */
    public void bindUserInfo(String userId) {
        sendTextMessage("BINDING_USER", userId);
    }

    @Override
    public void flushCache() {
        super.flushCache();
    }

    @Override
    public String getCacheFileName() {
        return ".goal_quotation_cache";
    }
}
