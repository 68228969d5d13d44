/*
 * Keeps one WebSocket connection to a quotation server and turns incoming JSON text frames shaped
 * like {"type":...,"data":...} into typed objects. The type selects which IActionDispatch
 * converters handle a frame. Their results are posted through a main-thread dispatcher with a
 * per-topic filter, and data they mark cacheable is stored by type so flushCache can replay it.
 * onOpen and onError post a QuotationConnectEvent, while onClose and onError report a SocketState
 * to the listener. A single instance connects at most once.
 */
package com.bramerel.quotation;

import android.text.TextUtils;
import android.util.Log;

import com.bramerel.quotation.event.QuotationConnectEvent;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.IPostFilter;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

class QuotationWebSocketClient extends WebSocketClient {
    static final String TAG = "QuotationWebSocket";
    private QuotationMemoryCache mCache;
    private List<IActionDispatch> mDispatchMessages;
    private final HashMap<String, QuotationFilter> mFilterMap;
    /**
     * 执行消息的调度派发
     */
    private final IEventDispatch mDispatch = new MainThreadDispatch();

    private ConnectionStateChangeListener mConnectionStateChangeListener;

    QuotationWebSocketClient(String url, QuotationMemoryCache cache, List<IActionDispatch> msgDispatch, HashMap<String, QuotationFilter> filterMap, int connectTimeout) {
        super(URI.create(url), new Draft_6455(), null, connectTimeout);
        this.mCache = cache;
        this.mFilterMap = filterMap;
        this.mDispatchMessages = msgDispatch;
    }

    public void setConnectionStateChangeListener(ConnectionStateChangeListener listener) {
        this.mConnectionStateChangeListener = listener;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        Log.d(TAG, "成功连接上服务器：" + getURI() + " --> " + serverHandshake.getHttpStatusMessage());
        postConnectionEvent(true);
    }

    @Override
    public void onMessage(String message) {
        // Only non-empty frames whose trimmed text begins with "{" are parsed; arrays, plain text
        // and empty frames are only logged.
        if (!TextUtils.isEmpty(message) && message.trim().startsWith("{")) {
            Log.d(TAG, "接收到消息：\n" + message);
            dispatchMessage(message);
        } else {
            Log.w(TAG, "接收到不符合的消息：\n" + message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.w(TAG, "客户端连接断开  with exit code " + code + " additional info: " + reason);
        // A listener must be set through setConnectionStateChangeListener before the connection
        // closes or fails, because it is called here without a null check.
        mConnectionStateChangeListener.onStateChange(SocketState.Closed);
        // isClosed combines this flag with the base client's state, so it stays false until
        // onClose has run.
        mIsClosed = true;
    }

    @Override
    public void onError(Exception e) {
        mConnectionStateChangeListener.onStateChange(SocketState.Finish);
        postConnectionEvent(false);
        Log.e(TAG, "客户端连接出错！", e);
    }

    @Override
    public void connect() {
        if (mCache != null && mCache.size() <= 0){
            flushCache();
        }
        // mIsInitialized is set after the first successful call and never cleared, so every later
        // call returns here.
        if (mIsInitialized || isConnecting() || isClosed())
            return;
        super.connect();
        mIsInitialized = true;
        Log.d(TAG, "正在连接服务器：" + getURI());
    }

    @Override
    public boolean isClosed() {
        return mIsClosed && super.isClosed();
    }

    /**
     * Websocket对象是否创建成功
     */
    private boolean mIsInitialized;
    /**
     * Websocket对象是否被关闭
     */
    private boolean mIsClosed;

    /**
     * Type is read as a string and data as its JSON text, so {"type":"game","data":{"id":1}} gives
     * action "game" and data {"id":1}. Frames missing either key are logged and dropped, and parse
     * errors are printed and swallowed.
     */
    private void dispatchMessage(String message) {
        try {
            JSONObject root = new JSONObject(message);
            if (!root.has("data") || !root.has("type")) {
                Log.w(TAG, "数据不符合规范：" + message);
                return;
            }
            final String action = root.getString("type");
            final String data = root.get("data").toString();
            // 分发
            dispatch(action, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatch(final String action, final String data) {
        // 调度分发,每个IActionDispatch都负责指定类型的转换分发
        for (final IActionDispatch dispatchMessage : mDispatchMessages) {
            try {
                if (!dispatchMessage.handleAction(action)) {
                    continue;
                }

                // 缓存数据
                if (mCache != null && dispatchMessage.canCache()){
                    mCache.put(action, data);
                }
                final Object entry = dispatchMessage.convert(data);
                if (entry == null) continue;

                mDispatch.post(entry, new IPostFilter() {
                    @Override
                    public boolean filter(Object o) {
                        // The target's toString is the topic key. Topics with no registered filter
                        // get true; otherwise the result is false only when the filter lists this
                        // action and the dispatcher's dispatch returns true.
                        String topic = o.toString();
                        if (!mFilterMap.containsKey(topic)) return true;
                        QuotationFilter quotationFilter = mFilterMap.get(topic);
                        return !(quotationFilter.hasAction(action) && dispatchMessage.dispatch(quotationFilter, entry));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void postEvent(Object entry) {
        mDispatch.post(entry);
    }

    private void postConnectionEvent(boolean result) {
        postEvent(new QuotationConnectEvent(result));
    }

    /**
     * Each cached type/data pair goes through dispatch again, so it is converted, posted and
     * stored as if it had just arrived.
     */
    public void flushCache(){
        if (mCache == null) return; //没有缓存
        Map<String, String> cache = mCache.snapshot();
        if (cache != null && cache.size() > 0){
            for (Map.Entry<String, String> entry : cache.entrySet()){
                String json = entry.getValue();
                Log.d(TAG, "从缓存中获取消息：\n" + json);
                dispatch(entry.getKey(), json);
            }
        }
    }

    /**
     * Dropping the cache reference after close makes later dispatches skip caching and makes
     * flushCache return at once.
     */
    void destroy() {
        close();
        if (mCache != null){
            mCache = null;
        }
    }

    /**
     * onClose reports Closed and onError reports Finish.
     */
    enum SocketState{
        Empty,
        Closed,
        Finish
    }

    interface ConnectionStateChangeListener{
        void onStateChange(SocketState socketState);
    }
}
