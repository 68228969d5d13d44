/*
 * Keeps one quotation WebSocket client alive while at least one object is registered, and tears
 * everything down when none are. register and unregister maintain a map from each object's
 * toString() to its QuotationFilter, subscribe or unsubscribe the object on the default EventBus,
 * then call autoCheckConnection to connect, rebuild or destroy. Each client is built with the
 * current URL, the dispatch list, the register map, the memory cache and the timeout. A countdown
 * timer restarted on every connection state change calls reconnect() when it runs out.
 */
package com.bramerel.quotation;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 行情数据连接管理器。
 */
public abstract class BramerelQuotationManager {
    /**
     * Value is in milliseconds. It serves as both the countdown length and the connect timeout
     * handed to each new client.
     */
    protected int mConnectTimeout = 5 * 1000;//默认连接超时
    protected String mUrl;//连接地址
    protected final List<IActionDispatch> mDispatchMessages = new ArrayList<>();
    protected final HashMap<String, QuotationFilter> mRegisterMap = new HashMap<>();
    protected QuotationWebSocketClient mWebSocketClient;

    protected CountDownTimer mConnectCountDownTimer;
    protected final QuotationMemoryCache mCache;


    protected BramerelQuotationManager() {
        createCountDownTimer();
        mCache = new QuotationMemoryCache();
    }

    protected BramerelQuotationManager(String url) {
        this();
        setUrl(url);
    }

    /**
     * 缓存文件名，默认返回null。
     *
     * @return 文件名
     */
    public String getCacheFileName() {
        return null;
    }

    /**
     * 生成计时器
     */
    protected void createCountDownTimer() {
        // The old timer is cancelled first; otherwise it could still fire and trigger a reconnect
        // after being replaced.
        if (mConnectCountDownTimer != null) {
            mConnectCountDownTimer.cancel();
            mConnectCountDownTimer = null;
        }
        // Ticks are ignored and only onFinish acts. With the default 5000 ms, a reconnect runs 5 s
        // after the timer's latest start unless it is restarted first.
        mConnectCountDownTimer = new CountDownTimer(mConnectTimeout, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                reconnect();
            }
        };
    }

    protected void buildWebSocketClient() {
        if (mUrl == null) {
            // reconnect() and autoCheckConnection() both reach this method, so calling them before
            // a URL is set throws.
            throw new NullPointerException("请初始化行情地址！");
        }
        // destroy() releases the timer; a client built after it needs one again for its reconnects.
        if (mConnectCountDownTimer == null) {
            createCountDownTimer();
        }
        mWebSocketClient = new QuotationWebSocketClient(mUrl, mCache, mDispatchMessages, mRegisterMap, mConnectTimeout);
        mWebSocketClient.setConnectionStateChangeListener(new QuotationWebSocketClient.ConnectionStateChangeListener() {
            @Override
            public void onStateChange(QuotationWebSocketClient.SocketState newState) {
                // Each state change restarts the countdown. For example, changes at 0 ms and 3000
                // ms push the reconnect out to 8000 ms with the default timeout.
                if (mConnectCountDownTimer != null) {
                    mConnectCountDownTimer.cancel();
                    mConnectCountDownTimer.start();
                }
            }
        });
    }

    /**
     * 初始化连接地址
     *
     * @param url 连接的地址
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * 设置超时
     *
     * @param connectTimeout 超时时间，默认超时5秒
     */
    public void setConnectTimeout(int connectTimeout) {
        this.mConnectTimeout = connectTimeout;
        // The timer is rebuilt so the new length applies. A client that already exists keeps the
        // timeout it was built with until the next reconnect.
        createCountDownTimer();
    }

    /**
     * 添加消息处理器。
     *
     * @param dispatch 消息处理器
     */
    public void addDispatchMessage(IActionDispatch dispatch) {
        // Entries equal by equals() are skipped, so each dispatcher is held once.
        if (!mDispatchMessages.contains(dispatch)) {
            mDispatchMessages.add(dispatch);
        }
    }

    /**
     * 删除所有的消息处理器。
     */
    public void removeAllDispatchMessage() {
        mDispatchMessages.clear();
    }

    /**
     * 删除指定的消息处理器
     *
     * @param dispatch 消息处理器
     */
    public void removeDispatchMessage(IActionDispatch dispatch) {
        mDispatchMessages.remove(dispatch);
    }

    /**
     * 注册监听
     *
     * @param object 绑定的对象
     * @param filter 过滤器
     */
    public void register(@NonNull Object object, @NonNull QuotationFilter filter) {
        String currentTag = object.toString();
        // The key is toString(). A second registration of the same object, or of any object with a
        // matching toString(), keeps the first filter and only flushes the cache.
        if (mRegisterMap.containsKey(currentTag)) {
            flushCache();
            return;
        }

        mRegisterMap.put(currentTag, filter);
        // destroy() clears the map but not the bus, so an object registered before it is still there.
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
        // The connection check runs first so a freshly built client exists when flushCache is
        // called; with no client, flushCache does nothing.
        autoCheckConnection();
        flushCache();
    }

    /**
     * 检查连接状态，在适当的时机连接或者断开
     */
    protected void autoCheckConnection() {
        // A missing, closed or flush-and-close client is replaced through reconnect(). Any other
        // client that is not connecting gets connect(). Removing the last registration destroys
        // the client and also clears the timer, cache and map.
        if (mRegisterMap.size() > 0) {
            if (mWebSocketClient == null || mWebSocketClient.isClosed() || mWebSocketClient.isFlushAndClose()) {
                reconnect();
            } else if (!mWebSocketClient.isConnecting()) {
                connect();
            }
        } else {
            //关闭客户端
            destroy();
        }
    }

    /**
     * 取消指定对象的监听
     *
     * @param object 绑定的对象
     */
    public void unregister(@NonNull Object object) {
        // The entry is removed by the same toString() key, so any object with a matching string
        // drops it.
        mRegisterMap.remove(object.toString());
        EventBus.getDefault().unregister(object);
        autoCheckConnection();
    }

    /**
     * 发送文字请求到服务器。
     *
     * @param text 文字消息
     */
    public void send(String text) {
        // The text is dropped while no client exists, for example after destroy().
        if (mWebSocketClient != null) {
            mWebSocketClient.send(text);
        }
    }

    /**
     * 刷新客户端的缓存数据。
     */
    public void flushCache() {
        if (mWebSocketClient != null) {
            mWebSocketClient.flushCache();
        }
    }


    /**
     * 连接网络。
     */
    public void connect() {
        if (mWebSocketClient != null) {
            mWebSocketClient.connect();
        } else {
            Log.e("QuotationWebSocket", "行情资源已经释放，重新连接调用reconnect()方法。");
        }
    }

    /**
     * 关闭网络连接，并释放所有缓存的资源。
     */
    public void destroy() {
        // Nulling the client and timer makes a later connect() only log. It also lets the next
        // buildWebSocketClient() create a fresh timer.
        if (mWebSocketClient != null) {
            mWebSocketClient.destroy();
            mWebSocketClient = null;
        }
        if (mConnectCountDownTimer != null) {
            mConnectCountDownTimer.cancel();
            mConnectCountDownTimer = null;
        }
        if (mCache != null) {
            mCache.evictAll();
        }
        mRegisterMap.clear();
    }

    /**
     * 重新创建客户端并连接
     */
    public void reconnect() {
        // The old client is destroyed before a new one is built, so only one client exists at a
        // time. mWebSocketClient is non-null at the log line because buildWebSocketClient either
        // sets it or throws.
        if (mWebSocketClient != null) {
            mWebSocketClient.destroy();
            mWebSocketClient = null;
        }

        buildWebSocketClient();
        Log.w("QuotationWebSocket", "准备重新连接：" + mWebSocketClient.getURI());
        connect();
    }

    /**
     * 重新连接指定地址
     *
     * @param url 地址
     */
    public void reconnect(String url) {
        // The address is assigned directly, then the client is rebuilt against it.
        this.mUrl = url;
        reconnect();
    }

    /**
     * 添加缓存
     *
     * @param action  行为
     * @param message 缓存消息
     */
    public void putCache(String action, String message) {
        // Writes into the same cache object handed to every client. destroy() evicts it.
        mCache.put(action, message);
    }
}
