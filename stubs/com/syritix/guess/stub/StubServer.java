/*
 * Stand-in for the backend that cannot be had here: the API gateway (<host>/guess-api-gateway/),
 * its SMS gateway and payment provider, and the quotation WebSocket server. It speaks the app's
 * own protocol (the signed JSON envelope of RequestInterceptor / SDKEncryptUtils, answers as
 * ResponseInterceptor and ResponseConverter read them) and keeps its state in memory, seeded from
 * seed.json beside this file. Runs in-process (tests, the start command) or on its own (main).
 */
package com.syritix.guess.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    static final String GATEWAY = "/guess-api-gateway/";
    static final String SEED = "com/syritix/guess/stub/seed.json";

    private final String mSecret = System.getProperty("guess.secret", "YOUR_APP_SECRET");
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Random mRandom = new Random();
    private HttpServer mHttp;
    private Quotes mQuotes;
    private String mHttpUrl;
    private String mWsUrl;
    private JsonObject mSeed;
    private int mSeq = 1000;
    private String mLastTradeCouponAmount;

    // state
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, JsonObject> mLeagues = new LinkedHashMap<>();
    private final Map<String, JsonObject> mTeams = new HashMap<>();
    private final Map<String, JsonObject> mMatches = new LinkedHashMap<>();
    private final Map<String, JsonObject> mGifts = new LinkedHashMap<>();
    private final Map<String, JsonObject> mPayments = new LinkedHashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();

    /** One user with everything the server keeps for them. */
    static class Account {
        JsonObject info;
        String openId;
        int beans, jewels;
        JsonObject address;
        final List<JsonObject> beanMoves = new ArrayList<>();
        final List<JsonObject> jewelMoves = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> exchanges = new ArrayList<>();
        final Map<String, String> tasksDone = new HashMap<>(); // code -> day done
        final Set<String> unread = new HashSet<>();
        String lastSignDay;
        int signDays;
        int refereeBeans;

        String id() {
            return info.get("userId").getAsString();
        }
    }

    static class Err extends Exception {
        final String rc;

        Err(String rc, String msg) {
            super(msg);
            this.rc = rc;
        }
    }

    /** A page of a list; totalPage goes to the top of the answer. */
    static class Paged {
        final Object data;
        final int totalPage;

        Paged(Object data, int totalPage) {
            this.data = data;
            this.totalPage = totalPage;
        }
    }

    /** One API request: envelope (POST) or query (GET), and the user its token names. */
    class Req {
        JsonObject env = new JsonObject();
        JsonObject data = new JsonObject();
        Map<String, String> query = new HashMap<>();
        int page = 1, pageSize = 20;
        byte[] file;
        Account account;
        boolean badToken;

        String s(String name) {
            JsonElement e = data.get(name);
            if (e == null || e.isJsonNull()) return query.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String name) {
            try {
                return (int) Double.parseDouble(s(name));
            } catch (Exception e) {
                return 0;
            }
        }

        Account user() throws Err {
            if (badToken) throw new Err("-9999", "登录过期");
            if (account == null) throw new Err("-2", "请先登录");
            return account;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    // ------------------------------------------------------------------ start / stop

    public static StubServer start(int httpPort, int wsPort) throws IOException {
        StubServer server = new StubServer();
        server.load();
        server.routes();
        server.mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.mHttp.createContext("/", server::serve);
        server.mHttp.setExecutor(Executors.newCachedThreadPool());
        server.mHttp.start();
        server.mHttpUrl = "http://127.0.0.1:" + server.mHttp.getAddress().getPort();
        server.buildMatches();
        if (wsPort == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                wsPort = socket.getLocalPort();
            }
        }
        server.mQuotes = server.new Quotes(wsPort);
        server.mQuotes.setReuseAddr(true);
        server.mQuotes.start();
        try {
            server.mQuotes.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        server.mWsUrl = "ws://127.0.0.1:" + wsPort + "/guess-api-gateway/ws";
        return server;
    }

    public String getHttpUrl() {
        return mHttpUrl;
    }

    public String getWsUrl() {
        return mWsUrl;
    }

    public void stop() {
        mHttp.stop(0);
        try {
            mQuotes.stop(1000);
        } catch (InterruptedException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int ws = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        StubServer server = start(http, ws);
        System.out.println("Stand-in server: API " + server.getHttpUrl() + GATEWAY + "  quotation " + server.getWsUrl());
        System.out.println("Run the app with -Dguess.host=" + server.getHttpUrl() + " -Dguess.quotation=" + server.getWsUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ test hooks

    /** Billing stand-in: only test code marks a payment order paid; that credits the prop's beans. */
    public synchronized void markPaymentPaid(String extOrderCode) {
        JsonObject pay = mPayments.get(extOrderCode);
        if (pay == null || "SUCCESS".equals(pay.get("status").getAsString())) return;
        pay.addProperty("status", "SUCCESS");
        Account a = mAccounts.get(pay.get("userId").getAsString());
        JsonObject prop = prop(pay.get("propertyId").getAsString());
        int price = prop.get("propertyPrice").getAsInt();
        int beans = prop.get("beanCount").getAsInt();
        String bonusType = prop.get("bonusType").getAsString();
        int bonus = prop.get("bonusAmount").getAsInt();
        String name = beans + "金豆";
        jewelMove(a, price, "BUY", "购买钻石", name, extOrderCode);
        jewelMove(a, -price, "EXCHANGE", "钻石兑换金豆", name, extOrderCode);
        int credit = beans + ("RATE".equalsIgnoreCase(bonusType) ? beans * bonus / 100 : 0);
        beanMove(a, credit, "PROP", "购买道具 " + name, extOrderCode, "2");
        if ("NUM".equalsIgnoreCase(bonusType) && bonus > 0) {
            giveCoupon(a, 0, "充值赠送抵用券", "代金券", "3", bonus, 0, 30);
        }
    }

    /** The last payment order the server created (tests read its code). */
    public synchronized String lastPaymentOrder() {
        String last = null;
        for (String code : mPayments.keySet()) last = code;
        return last;
    }

    /** The coupon amount the last trade request asked to deduct (tests read it). */
    public synchronized String lastTradeCouponAmount() {
        return mLastTradeCouponAmount;
    }

    /** Ends a match with its score, settles its orders (won / lost) and pushes the results. */
    public synchronized void finishMatch(String gameCode, int homeScore, int visitingScore) {
        JsonObject m = mMatches.get(gameCode);
        m.addProperty("gameState", "-1");
        m.addProperty("gameStateName", stateName("-1"));
        m.addProperty("gameTime", stateName("-1"));
        m.addProperty("homeTeamScore", String.valueOf(homeScore));
        m.addProperty("visitingTeamScore", String.valueOf(visitingScore));
        m.addProperty("rollFlag", false);
        m.addProperty("gameEndTime", System.currentTimeMillis());
        settleItems(m);
        Map<String, JsonObject> wins = new LinkedHashMap<>();
        for (Account a : mAccounts.values()) {
            for (JsonObject o : a.orders) {
                if (!gameCode.equals(o.get("gameCode").getAsString()) || !"wait_open".equals(o.get("orderStatus").getAsString())) continue;
                JsonObject item = item(o.get("itemCode").getAsString());
                String win = item.get("winStatus").getAsString();
                o.addProperty("homeTeamScore", String.valueOf(homeScore));
                o.addProperty("visitingTeamScore", String.valueOf(visitingScore));
                int stake = Integer.parseInt(o.get("guessMoney").getAsString());
                if ("WIN".equals(win)) {
                    int money = (int) Math.round(stake * Double.parseDouble(o.get("guessOdds").getAsString()));
                    setOrderStatus(o, "success", money);
                    beanMove(a, money, o.get("guessRoundCode").getAsString(), "竞猜中奖 " + o.get("itemName").getAsString(), o.get("orderCode").getAsString(), "");
                    a.unread.add(o.get("orderCode").getAsString());
                    JsonObject w = wins.get(a.id());
                    if (w == null) wins.put(a.id(), w = o("totalCount", 0, "money", "0", "orderCode", o.get("orderCode").getAsString()));
                    w.addProperty("totalCount", w.get("totalCount").getAsInt() + 1);
                    w.addProperty("money", String.valueOf(Integer.parseInt(w.get("money").getAsString()) + money));
                    mQuotes.all("winning", o("nickName", nick(a), "winMoney", String.valueOf(money),
                            "gameName", m.get("homeTeamName").getAsString() + " VS " + m.get("visitingTeamName").getAsString()));
                } else if ("DRAW".equals(win)) {
                    setOrderStatus(o, "walking", stake);
                    beanMove(a, Integer.parseInt(o.get("realGuessMoney").getAsString()), o.get("guessRoundCode").getAsString(), "竞猜走水退还", o.get("orderCode").getAsString(), "");
                } else if ("2".equals(o.get("couponType").getAsString())) {
                    int back = Integer.parseInt(o.get("couponValue").getAsString());
                    setOrderStatus(o, "fail", back);
                    beanMove(a, back, o.get("guessRoundCode").getAsString(), "竞猜未中返还", o.get("orderCode").getAsString(), "");
                } else {
                    setOrderStatus(o, "fail", 0);
                }
            }
        }
        for (Map.Entry<String, JsonObject> e : wins.entrySet()) mQuotes.toUser(e.getKey(), e.getValue());
        mQuotes.game(m);
    }

    /** Changes one item's odds and pushes the match to the sockets that registered it. */
    public synchronized void changeOdds(String itemCode, String oddsRate) {
        JsonObject item = item(itemCode);
        item.addProperty("oddsRate", oddsRate);
        mQuotes.game(mMatches.get(item.get("gameCode").getAsString()));
    }

    /** Makes every issued token unknown, as if the logins had expired (answers then carry -9999). */
    public synchronized void expireTokens() {
        mTokens.clear();
    }

    /** Whether a quotation socket has told the user's token (pushes "toUser" then reach it). */
    public boolean isOnline(String userId) {
        return mQuotes.users.containsValue(userId);
    }

    /** Takes the customer-service section out of the app config. */
    public synchronized void clearCustomerService() {
        mSeed.remove("customerService");
    }

    /** Closes every quotation socket, as a server restart does. */
    public void dropQuotationClients() {
        for (WebSocket conn : mQuotes.getConnections()) conn.close();
    }

    /** The last SMS code the server "sent" to a mobile (it also prints it). */
    public synchronized String lastSmsCode(String mobile) {
        return mSmsCodes.get(mobile);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith(GATEWAY)) {
                api(ex, path);
            } else if (path.startsWith("/pic/")) {
                String q = ex.getRequestURI().getRawQuery();
                Map<String, String> query = parseQuery(q);
                int w = query.containsKey("w") ? Integer.parseInt(query.get("w")) : 200;
                int h = query.containsKey("h") ? Integer.parseInt(query.get("h")) : 200;
                send(ex, 200, "image/png", png(w, h, colour(path)));
            } else if (path.startsWith("/upload/") && mUploads.containsKey(path)) {
                send(ex, 200, "image/jpeg", mUploads.get(path));
            } else {
                page(ex, path, parseQuery(ex.getRequestURI().getRawQuery()));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Handler handler = mRoutes.get(path.substring(GATEWAY.length()));
        if (handler == null) {
            sendJson(ex, 404, o("rc", "-404", "msg", "not found: " + path, "data", new JsonObject()));
            return;
        }
        Req r = new Req();
        r.query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject answer;
        try {
            String json = null;
            if (type != null && type.contains("multipart")) {
                Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
                r.file = parts.get("file");
                json = parts.containsKey("reqData") ? new String(parts.get("reqData"), StandardCharsets.UTF_8) : null;
            } else if (body.length > 0) {
                json = new String(body, StandardCharsets.UTF_8);
            }
            if (json != null) envelope(r, json, path);
            Object data;
            synchronized (this) {
                data = handler.handle(r);
            }
            answer = o("rc", "1", "msg", "success");
            if (data instanceof Paged) {
                answer.add("data", mGson.toJsonTree(((Paged) data).data));
                answer.addProperty("totalPage", ((Paged) data).totalPage);
            } else {
                answer.add("data", mGson.toJsonTree(data == null ? new JsonObject() : data));
            }
        } catch (Err e) {
            answer = o("rc", e.rc, "msg", e.getMessage(), "data", new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            answer = o("rc", "-1", "msg", "请求参数错误：" + e, "data", new JsonObject());
        }
        sendJson(ex, 200, answer);
    }

    /** Reads the envelope, checks its sign as SDKEncryptUtils.generateSign makes it, finds the user. */
    private void envelope(Req r, String json, String path) throws Err {
        JsonObject env;
        try {
            env = new JsonParser().parse(json).getAsJsonObject();
        } catch (Exception e) {
            throw new Err("-1", "请求格式错误");
        }
        r.env = env;
        TreeMap<String, String> flat = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : env.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (key.equals("sign") || v.isJsonNull() || text(v).isEmpty()) continue;
            if (key.equals("data") || key.equals("page")) {
                for (Map.Entry<String, JsonElement> c : v.getAsJsonObject().entrySet()) flat.put(c.getKey(), text(c.getValue()));
            } else {
                flat.put(key, text(v));
            }
        }
        StringBuilder pre = new StringBuilder(path);
        for (Map.Entry<String, String> e : flat.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            pre.append(e.getKey()).append(e.getValue());
        }
        pre.append(mSecret);
        String sign = env.has("sign") ? env.get("sign").getAsString() : "";
        if (!sign.equals(hmac(pre.toString()))) throw new Err("-1", "签名错误");
        if (env.has("data") && env.get("data").isJsonObject()) r.data = env.getAsJsonObject("data");
        if (env.has("page")) {
            JsonObject page = env.getAsJsonObject("page");
            if (page.has("currentPage")) r.page = Integer.parseInt(page.get("currentPage").getAsString());
            if (page.has("pageSize")) r.pageSize = Integer.parseInt(page.get("pageSize").getAsString());
        }
        if (env.has("accessToken")) {
            String userId = mTokens.get(env.get("accessToken").getAsString());
            r.account = userId == null ? null : mAccounts.get(userId);
            r.badToken = r.account == null;
        }
    }

    private String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return data;
        }
    }

    /** A value as the client's org.json gives it to the sign: plain text, or compact JSON with "\/". */
    private static String text(JsonElement v) {
        if (v.isJsonPrimitive()) return v.getAsString();
        StringBuilder out = new StringBuilder();
        orgJson(v, out);
        return out.toString();
    }

    private static void orgJson(JsonElement v, StringBuilder out) {
        if (v.isJsonNull()) {
            out.append("null");
        } else if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (!p.isString()) {
                out.append(p.getAsString());
                return;
            }
            out.append('"');
            for (char c : p.getAsString().toCharArray()) {
                switch (c) {
                    case '"': case '\\': case '/': out.append('\\').append(c); break;
                    case '\t': out.append("\\t"); break;
                    case '\b': out.append("\\b"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\f': out.append("\\f"); break;
                    default:
                        if (c <= 0x1F) out.append(String.format("\\u%04x", (int) c));
                        else out.append(c);
                }
            }
            out.append('"');
        } else if (v.isJsonArray()) {
            out.append('[');
            boolean first = true;
            for (JsonElement c : v.getAsJsonArray()) {
                if (!first) out.append(',');
                first = false;
                orgJson(c, out);
            }
            out.append(']');
        } else {
            out.append('{');
            boolean first = true;
            for (Map.Entry<String, JsonElement> c : v.getAsJsonObject().entrySet()) {
                if (!first) out.append(',');
                first = false;
                orgJson(new JsonPrimitive(c.getKey()), out);
                out.append(':');
                orgJson(c.getValue(), out);
            }
            out.append('}');
        }
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // user
        mRoutes.put("user/users/basicInfo", r -> userInfo(r.user()));
        mRoutes.put("user/users", this::updateUser);
        mRoutes.put("gzrqian/auth/account/accountInfo/info", r -> o("amountGuess", r.user().beans, "amountJewel", r.user().jewels));
        mRoutes.put("user/login/validPhone", r -> r.s("mobile") != null ? byMobile(r.s("mobile")) == null : byOpenId(r.s("openId")) == null);
        mRoutes.put("user/sms/send", r -> sms(r.s("mobile"), "登录"));
        mRoutes.put("user/sms/sendBindMobile", r -> sms("bind:" + r.s("mobile"), "绑定手机"));
        mRoutes.put("user/login/signIn", this::signIn);
        mRoutes.put("user/users/bindMobile", this::bindMobile);
        mRoutes.put("user/users/upload/picture", this::upload);
        mRoutes.put("portal/admin/common/advert", this::adverts);
        mRoutes.put("portal/admin/common/appInfo", r -> launcher());
        mRoutes.put("user/helps/info", r -> o("userProtocolUrl", url("/page/protocol.html"), "helpCenterUrl", url("/page/help.html"),
                "howToPlayUrl", url("/page/howtoplay.html"), "customerServiceInfo", mSeed.get("customerService")));
        mRoutes.put("guess/auth/order/queryUnReadOrder", r -> unread(r.user()));
        mRoutes.put("guess/auth/order/updateOrderFlag", this::readOrders);
        mRoutes.put("activity/user/assignment/infos", r -> tasks(r.user()));
        mRoutes.put("activity/user/assignment/addBeans", r -> {
            JsonObject reply = grant(r.user(), r.s("activityCode"), o());
            if (!reply.has("assignmentName")) throw new Err("-1", "任务已完成"); // done already (today) or unknown
            return reply;
        });
        mRoutes.put("user/users/statistics/referee/count", this::referees);
        mRoutes.put("user/users/task/records", r -> signRecords(r.user()));
        mRoutes.put("activity/user/task/hasSigned", r -> signState(r.user()));
        mRoutes.put("user/users/task/signin", r -> takeSignin(r.user()));
        mRoutes.put("user/users/delivery/getAddress", r -> r.user().address == null ? o() : r.user().address);
        mRoutes.put("user/users/delivery/setAddress", r -> {
            r.user().address = o("customerName", r.s("customerName"), "mobile", r.s("mobile"), "address", r.s("address"), "zipCode", r.s("zipCode"));
            return o();
        });
        // matches
        mRoutes.put("guess/game/search", this::searchMatch);
        mRoutes.put("guess/game/hot", r -> matchesOfDay(0));
        mRoutes.put("guess/game/detail", r -> match(r.s("gameCode")));
        mRoutes.put("guess/league/ranking", this::ranking);
        mRoutes.put("guess/league/count", this::leagueCount);
        mRoutes.put("guess/league/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : mLeagues.values()) list.add(o("leagueCode", l.get("code").getAsString(), "leagueName", l.get("name").getAsString()));
            return list;
        });
        mRoutes.put("guess/auth/order/trade", this::trade);
        mRoutes.put("guess/auth/order/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : r.user().orders) {
                if (r.s("status") == null || r.s("status").equalsIgnoreCase(o.get("orderStatus").getAsString())) list.add(o);
            }
            return page(newestFirst(list), r);
        });
        mRoutes.put("guess/auth/order/follow", this::follow);
        // gifts, props, payment, records
        mRoutes.put("gzrqian/gift/list", r -> new ArrayList<>(mGifts.values()));
        mRoutes.put("gzrqian/auth/gift/exchange", this::exchange);
        mRoutes.put("gzrqian/auth/gift/exchangeList", r -> page(newestFirst(r.user().exchanges), r));
        mRoutes.put("gzrqian/auth/gift/take", this::takeGift);
        mRoutes.put("gzrqian/prop/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement p : mSeed.getAsJsonArray("props")) {
                JsonObject prop = p.getAsJsonObject().deepCopy();
                prop.addProperty("propertyImg", url("/pic/prop-" + prop.get("propertyId").getAsString() + ".png"));
                list.add(prop);
            }
            return list;
        });
        mRoutes.put("gzrqian/pay/channel/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : mSeed.getAsJsonArray("channels")) {
                JsonObject channel = c.getAsJsonObject().deepCopy();
                channel.addProperty("channelIcon", url("/pic/channel-" + channel.get("channelCode").getAsString() + ".png?w=64&h=64"));
                list.add(channel);
            }
            return list;
        });
        mRoutes.put("gzrqian/auth/pay/doPay", this::pay);
        mRoutes.put("gzrqian/auth/pay/alipay", this::pay);
        mRoutes.put("gzrqian/auth/pay/orderInfo", r -> {
            JsonObject pay = mPayments.get(r.s("extOrderCode"));
            if (pay == null || !pay.get("userId").getAsString().equals(r.user().id())) throw new Err("-1", "支付订单不存在");
            return o("extOrderCode", pay.get("extOrderCode").getAsString(), "status", pay.get("status").getAsString());
        });
        mRoutes.put("gzrqian/auth/account/jewel/records", r -> page(newestFirst(r.user().jewelMoves), r));
        mRoutes.put("gzrqian/auth/account/bean/records", r -> page(newestFirst(r.user().beanMoves), r));
        mRoutes.put("activity/user/coupon/list", this::coupons);
    }

    // ------------------------------------------------------------------ users and sessions

    private Object sms(String key, String purpose) throws Err {
        String mobile = key.startsWith("bind:") ? key.substring(5) : key;
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Err("-1", "手机号码格式不正确");
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mSmsCodes.put(key, code);
        // The code is only printed to standard output, not delivered as a text message the way an
        // SMS gateway sends one; tests read it back through lastSmsCode. It stays in mSmsCodes
        // until a sign-in or bind uses it or a new send overwrites it, so the five-minute limit in
        // the printed text is not enforced.
        System.out.println("[SMS to " + mobile + "] 您的" + purpose + "验证码是 " + code + "，5分钟内有效。");
        return o();
    }

    private Object signIn(Req r) throws Err {
        String uid = r.s("uid");
        String type = r.s("registerType");
        Account a;
        if ("MOBILE".equals(type)) {
            String code = mSmsCodes.get(uid);
            if (code == null || !code.equals(r.s("smsCode"))) throw new Err("-1", "验证码错误");
            mSmsCodes.remove(uid);
            a = byMobile(uid);
            if (a == null) a = register(uid, null, r.s("regCode"), null, null, null, "MOBILE");
        } else if ("THIRD".equals(type)) {
            if (uid == null || uid.isEmpty()) throw new Err("-1", "授权信息错误");
            a = byOpenId(uid);
            if (a == null) a = register(null, uid, r.s("regCode"), r.s("nickName"), r.s("picUrl"), r.s("gender"), "THIRD");
        } else {
            throw new Err("-1", "不支持的登录方式");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, a.id());
        return o("accessToken", token);
    }

    private Account register(String mobile, String openId, String regCode, String nickName, String picUrl, String gender, String type) {
        String id = String.valueOf(10001 + mAccounts.size());
        Account a = new Account();
        a.openId = openId;
        a.info = o("userId", id, "clientId", "C" + id, "mobile", mobile == null ? "" : mobile,
                "nickName", nickName == null ? "" : nickName, "picUrl", picUrl == null ? "" : picUrl,
                "gender", gender == null ? "UNKNOW" : gender, "status", "NORMAL", "registerType", type,
                "agentCode", regCode == null ? "" : regCode);
        mAccounts.put(id, a);
        beanMove(a, mSeed.get("newUserBeans").getAsInt(), "GIFT", "新用户注册赠送", "", "");
        newUserCoupons(a);
        Account referee = regCode == null ? null : mAccounts.get(regCode);
        if (referee != null) {
            int beans = mSeed.get("refereeBeans").getAsInt();
            referee.refereeBeans += beans;
            beanMove(referee, beans, "GIFT", "邀请好友奖励", "", "");
        }
        return a;
    }

    private void newUserCoupons(Account a) {
        for (JsonElement c : mSeed.getAsJsonArray("newUserCoupons")) {
            JsonObject t = c.getAsJsonObject();
            giveCoupon(a, t.get("couponId").getAsInt(), t.get("couponName").getAsString(), t.get("couponTypeName").getAsString(),
                    t.get("couponType").getAsString(), t.get("couponAmount").getAsInt(), t.get("couponLimit").getAsInt(), t.get("days").getAsInt());
        }
    }

    private JsonObject userInfo(Account a) {
        return a.info.deepCopy();
    }

    private Object updateUser(Req r) throws Err {
        Account a = r.user();
        JsonObject reply = o();
        if (r.s("regCode") != null) a.info.addProperty("agentCode", r.s("regCode"));
        String nick = r.s("nickName");
        if (nick != null) {
            if (nick.trim().isEmpty()) throw new Err("-1", "昵称不能为空");
            boolean changed = !nick.equals(a.info.get("nickName").getAsString());
            a.info.addProperty("nickName", nick);
            if (changed) grant(a, "NICKNAME", reply);
        }
        if (r.s("status") != null) a.info.addProperty("status", r.s("status"));
        if (r.s("gender") != null) a.info.addProperty("gender", r.s("gender"));
        JsonObject user = userInfo(a);
        user.addProperty("giftingCount", reply.has("giftingCount") ? reply.get("giftingCount").getAsInt() : 0);
        if (reply.has("assignmentName")) user.add("assignmentName", reply.get("assignmentName"));
        return user;
    }

    private Object bindMobile(Req r) throws Err {
        Account a = r.user();
        String mobile = r.s("mobile");
        String code = mSmsCodes.get("bind:" + mobile);
        if (code == null || !code.equals(r.s("smsCode"))) throw new Err("-1", "验证码错误");
        if (mobile.equals(a.info.get("mobile").getAsString())) throw new Err("-205", "已绑定该手机号");
        if (byMobile(mobile) != null) throw new Err("-1", "该手机号已被其他账号绑定");
        mSmsCodes.remove("bind:" + mobile);
        a.info.addProperty("mobile", mobile);
        return o();
    }

    private Object upload(Req r) throws Err {
        Account a = r.user();
        if (r.file == null || r.file.length == 0) throw new Err("-1", "没有上传图片");
        String path = "/upload/" + a.id() + "-" + (++mSeq) + ".jpg";
        mUploads.put(path, r.file);
        a.info.addProperty("picUrl", url(path));
        JsonObject reply = o("giftingCount", 0);
        grant(a, "AVATAR", reply);
        reply.addProperty("picUrl", url(path));
        return reply;
    }

    private Object referees(Req r) throws Err {
        Account a = r.user();
        int count = 0;
        for (Account other : mAccounts.values()) {
            if (a.id().equals(other.info.get("agentCode").getAsString())) count++;
        }
        return o("refereeRecord", String.valueOf(count), "sumGiftingCount", a.refereeBeans);
    }

    private Account byMobile(String mobile) {
        for (Account a : mAccounts.values()) if (mobile != null && mobile.equals(a.info.get("mobile").getAsString())) return a;
        return null;
    }

    private Account byOpenId(String openId) {
        for (Account a : mAccounts.values()) if (openId != null && openId.equals(a.openId)) return a;
        return null;
    }

    private String nick(Account a) {
        String nick = a.info.get("nickName").getAsString();
        String mobile = a.info.get("mobile").getAsString();
        if (!nick.isEmpty()) return nick;
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "用户" + a.id();
    }

    // ------------------------------------------------------------------ launcher, adverts, pages

    private Object launcher() {
        JsonObject l = mSeed.getAsJsonObject("launcher");
        JsonArray guide = new JsonArray();
        for (int i = 1; i <= l.get("guidePages").getAsInt(); i++) guide.add(o("url", url("/pic/guide-" + i + ".png?w=360&h=640")));
        String startUrl = l.get("startUrl").getAsString();
        if (startUrl.startsWith("/page/")) startUrl = url(startUrl);
        return o("startPic", url("/pic/start.png?w=360&h=640"), "startUrl", startUrl, "guidePics", guide);
    }

    private Object adverts(Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray ads = mSeed.getAsJsonObject("adverts").getAsJsonArray(r.s("positionCode"));
        if (ads != null) {
            for (JsonElement e : ads) {
                JsonObject ad = e.getAsJsonObject();
                String link = ad.get("advertUrl").getAsString();
                list.add(o("advertPic", url("/pic/" + ad.get("name").getAsString() + ".png?w=360&h=150"),
                        "advertUrl", link.startsWith("/page/") ? url(link) : link));
            }
        }
        return o("data", mGson.toJsonTree(list));
    }

    /** Pages for the web view: the seed's static pages, match pages by gameCode, the payment pages. */
    private void page(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String title;
        StringBuilder body = new StringBuilder();
        synchronized (this) {
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
            JsonObject pages = mSeed.getAsJsonObject("pages");
            JsonObject m = query.get("gameCode") == null ? null : mMatches.get(query.get("gameCode"));
            if (pages.has(name)) {
                title = pages.getAsJsonObject(name).get("title").getAsString();
                body.append("<p>").append(pages.getAsJsonObject(name).get("body").getAsString()).append("</p>");
            } else if (m != null) {
                title = m.get("homeTeamName").getAsString() + " VS " + m.get("visitingTeamName").getAsString();
                body.append("<p>").append(m.get("leagueName").getAsString()).append(" ")
                        .append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(m.get("gameBeginTime").getAsLong()))
                        .append(" ").append(m.get("gameStateName").getAsString()).append(" ")
                        .append(m.get("homeTeamScore").getAsString().isEmpty() ? "" : m.get("homeTeamScore").getAsString() + ":" + m.get("visitingTeamScore").getAsString())
                        .append("</p>");
                if (name.contains("odds")) {
                    for (JsonElement round : m.getAsJsonArray("guessRounds")) {
                        body.append("<h3>").append(round.getAsJsonObject().get("guessRoundName").getAsString()).append("</h3><p>");
                        for (JsonElement item : round.getAsJsonObject().getAsJsonArray("items")) {
                            body.append(item.getAsJsonObject().get("specName").getAsString()).append(" ")
                                    .append(item.getAsJsonObject().get("oddsRate").getAsString()).append("　");
                        }
                        body.append("</p>");
                    }
                } else if (name.contains("analysis")) {
                    for (JsonObject t : rankingOf(m.get("leagueCode").getAsString())) {
                        body.append("<p>").append(t.get("rank").getAsString()).append(". ").append(t.get("teamName").getAsString())
                                .append(" ").append(t.get("integral").getAsString()).append("分</p>");
                    }
                }
            } else if (query.get("orderCode") != null && order(query.get("orderCode")) != null) {
                JsonObject order = order(query.get("orderCode"));
                title = order.get("shareTitle").getAsString();
                body.append("<p>").append(order.get("guessRoundName").getAsString()).append(" ").append(order.get("shareContent").getAsString()).append("</p>");
            } else if (path.startsWith("/pay/")) {
                JsonObject pay = mPayments.get(query.get("extOrderCode"));
                title = "收银台";
                body.append("<p>").append(pay == null ? "订单不存在" : "订单 " + pay.get("extOrderCode").getAsString()
                        + " ￥" + pay.get("price").getAsString() + " 状态：" + ("SUCCESS".equals(pay.get("status").getAsString()) ? "已支付" : "未支付"))
                        .append("</p>");
            } else if (query.containsKey("indexRouter")) {
                title = "充值";
                body.append("<p>").append(query.get("indexRouter")).append("</p>");
            } else {
                title = name.isEmpty() ? "竞猜" : name;
                for (Map.Entry<String, String> e : query.entrySet()) body.append("<p>").append(e.getKey()).append(": ").append(e.getValue()).append("</p>");
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private String url(String path) {
        return mHttpUrl + path;
    }

    // ------------------------------------------------------------------ matches

    private Object searchMatch(Req r) throws Err {
        long start = time(r.s("startTime")), end = time(r.s("endTime"));
        String state = r.s("playingState");
        String leagues = r.s("leagueCode");
        String guessCode = r.s("guessCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mMatches.values()) {
            long begin = m.get("gameBeginTime").getAsLong();
            if (begin < start || (end > 0 && begin > end)) continue;
            if (state != null && !state.isEmpty() && !state.equalsIgnoreCase(playingState(m))) continue;
            if (leagues != null && !leagues.isEmpty() && !("," + leagues + ",").contains("," + m.get("leagueCode").getAsString() + ",")) continue;
            JsonObject copy = m.deepCopy();
            if (guessCode != null && !guessCode.isEmpty()) {
                JsonArray rounds = new JsonArray();
                for (JsonElement round : m.getAsJsonArray("guessRounds")) {
                    if (guessCode.equalsIgnoreCase(round.getAsJsonObject().get("guessRoundCode").getAsString())) rounds.add(round);
                }
                copy.add("guessRounds", rounds);
            }
            list.add(copy);
        }
        return page(list, r);
    }

    private List<JsonObject> matchesOfDay(int day) {
        long start = dayStart(day), end = dayStart(day + 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mMatches.values()) {
            long begin = m.get("gameBeginTime").getAsLong();
            if (begin >= start && begin < end) list.add(m);
        }
        return list;
    }

    private JsonObject match(String gameCode) throws Err {
        JsonObject m = gameCode == null ? null : mMatches.get(gameCode);
        if (m == null) throw new Err("-1", "赛事不存在");
        return m;
    }

    private Object ranking(Req r) throws Err {
        String code = r.s("gameCode");
        String league = mLeagues.containsKey(code) ? code : match(code).get("leagueCode").getAsString();
        return rankingOf(league);
    }

    private List<JsonObject> rankingOf(String league) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mLeagues.get(league).getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            int w = t.get("win").getAsInt(), d = t.get("draw").getAsInt(), l = t.get("lose").getAsInt(), n = w + d + l;
            list.add(o("teamCode", t.get("teamCode").getAsString(), "teamName", t.get("teamName").getAsString(),
                    "integral", String.valueOf(w * 3 + d), "integralName", "积分", "integralType", "TOTAL",
                    "winCount", String.valueOf(w), "drawCount", String.valueOf(d), "loseCount", String.valueOf(l),
                    "alreadyPlayCount", String.valueOf(n), "winPercent", n == 0 ? "0%" : (w * 100 / n) + "%",
                    "getLostPercent", n == 0 ? "0%" : (l * 100 / n) + "%"));
        }
        list.sort((a, b) -> Integer.parseInt(b.get("integral").getAsString()) - Integer.parseInt(a.get("integral").getAsString()));
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("rank", String.valueOf(i + 1));
        return list;
    }

    private Object leagueCount(Req r) {
        long start = time(r.s("startTime")), end = time(r.s("endTime"));
        List<JsonObject> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        clear(c);
        while (c.getTimeInMillis() <= end) {
            long from = c.getTimeInMillis();
            c.add(Calendar.DATE, 1);
            int num = 0;
            for (JsonObject m : mMatches.values()) {
                long begin = m.get("gameBeginTime").getAsLong();
                if (begin >= from && begin < c.getTimeInMillis()) num++;
            }
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(from);
            list.add(o("gameBeginDay", day.get(Calendar.DAY_OF_MONTH), "gameBeginDate", new SimpleDateFormat("yyyy-MM-dd").format(from), "num", num));
        }
        return list;
    }

    private static String playingState(JsonObject m) {
        String s = m.get("gameState").getAsString();
        return "0".equals(s) ? "WAITING" : "-1".equals(s) ? "FINAL" : "PLAYING";
    }

    private JsonObject item(String itemCode) {
        for (JsonObject m : mMatches.values()) {
            for (JsonElement round : m.getAsJsonArray("guessRounds")) {
                for (JsonElement item : round.getAsJsonObject().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("itemCode").getAsString().equals(itemCode)) return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Marks each item of a finished match WIN, LOSE or DRAW (stake returned) from the score. */
    private void settleItems(JsonObject m) {
        int home = Integer.parseInt(m.get("homeTeamScore").getAsString());
        int away = Integer.parseInt(m.get("visitingTeamScore").getAsString());
        for (JsonElement round : m.getAsJsonArray("guessRounds")) {
            for (JsonElement e : round.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String market = item.get("marketCode").getAsString();
                double line = item.has("line") ? item.get("line").getAsDouble() : 0;
                double diff;
                switch (market) {
                    case "H": diff = home - away; break;
                    case "D": diff = home == away ? 1 : -1; break;
                    case "A": diff = away - home; break;
                    case "AH_H": diff = home + line - away; break;
                    case "AH_A": diff = away - line - home; break;
                    case "O": diff = home + away - line; break;
                    default: diff = line - home - away; break;
                }
                item.addProperty("winStatus", diff > 0 ? "WIN" : diff < 0 ? "LOSE" : "DRAW");
                item.addProperty("status", "CLOSED");
                item.addProperty("statusName", "已结束");
            }
        }
    }

    // ------------------------------------------------------------------ trade and orders

    private Object trade(Req r) throws Err {
        Account a = r.user();
        mLastTradeCouponAmount = r.s("couponAmount");
        JsonArray guesses;
        try {
            JsonElement g = r.data.get("guessList");
            guesses = g.isJsonArray() ? g.getAsJsonArray() : new JsonParser().parse(g.getAsString()).getAsJsonArray();
        } catch (Exception e) {
            throw new Err("-1", "竞猜内容为空");
        }
        if (guesses.size() == 0) throw new Err("-1", "竞猜内容为空");
        int total = 0;
        for (JsonElement g : guesses) {
            JsonObject item = item(g.getAsJsonObject().get("itemCode").getAsString());
            int amount = g.getAsJsonObject().get("amount").getAsInt();
            if (item == null || !"NORMAL".equals(item.get("status").getAsString())
                    || "-1".equals(mMatches.get(item.get("gameCode").getAsString()).get("gameState").getAsString())) {
                throw new Err("-1", "该竞猜项已停止竞猜");
            }
            if (amount < 100) throw new Err("-1", "单笔下注不能小于100金豆");
            total += amount;
        }
        JsonObject coupon = null;
        String recordId = r.s("couponRecordId");
        if (recordId != null && !recordId.isEmpty()) {
            for (JsonObject c : a.coupons) if (recordId.equals(c.get("id").getAsString())) coupon = c;
            if (coupon == null || !"NO_USE".equals(couponStatus(coupon))) throw new Err("-1", "优惠券不可用");
            if (total < coupon.get("couponLimit").getAsInt()) throw new Err("-1", "未达到优惠券使用门槛");
        }
        // a type "2" coupon deducts nothing now: its amount comes back if the guess is lost
        int deduct = coupon == null || "2".equals(coupon.get("couponType").getAsString()) ? 0 : Math.min(total, Integer.parseInt(coupon.get("couponAmount").getAsString()));
        if (total - deduct > a.beans) throw new Err("-1", "金豆余额不足");
        if (coupon != null) {
            coupon.addProperty("status", "IS_USE");
            coupon.addProperty("useTime", System.currentTimeMillis());
        }
        String follow = r.s("followOrderId");
        JsonObject reply = o("giftingCount", 0);
        for (JsonElement g : guesses) {
            JsonObject item = item(g.getAsJsonObject().get("itemCode").getAsString());
            JsonObject m = mMatches.get(item.get("gameCode").getAsString());
            int amount = g.getAsJsonObject().get("amount").getAsInt();
            int real = amount - (coupon == null ? 0 : deduct * amount / total);
            String code = "O" + (++mSeq);
            String vs = m.get("homeTeamName").getAsString() + "VS" + m.get("visitingTeamName").getAsString();
            JsonObject order = o("orderCode", code, "orderStatus", "wait_open", "orderStatusName", "待开奖",
                    "gameCode", m.get("gameCode").getAsString(), "followOrderId", follow != null && !follow.isEmpty() && order(follow) != null ? follow : code,
                    "homeTeamName", m.get("homeTeamName").getAsString(), "visitingTeamName", m.get("visitingTeamName").getAsString(),
                    "homeTeamScore", m.has("homeTeamScore") ? m.get("homeTeamScore").getAsString() : "",
                    "visitingTeamScore", m.has("visitingTeamScore") ? m.get("visitingTeamScore").getAsString() : "",
                    "gameBeginTime", m.get("gameBeginTime").getAsLong(), "guessTime", System.currentTimeMillis(),
                    "guessRoundName", item.get("guessRoundName").getAsString(), "guessRoundCode", item.get("guessRoundCode").getAsString(),
                    "itemCode", item.get("itemCode").getAsString(), "itemName", item.get("specName").getAsString(),
                    "guessOdds", item.get("oddsRate").getAsString(), "guessMoney", String.valueOf(amount),
                    "realGuessMoney", String.valueOf(real), "guessWinMoney", "0",
                    "couponName", coupon == null ? "" : coupon.get("couponName").getAsString(),
                    "couponType", coupon == null ? "" : coupon.get("couponType").getAsString(),
                    "couponValue", coupon == null ? "0" : coupon.get("couponValue").getAsString(),
                    "shareTitle", vs, "shareContent", "我猜" + item.get("specName").getAsString() + "，一起来猜吧！",
                    "shareUrl", url("/page/share.html?orderCode=" + code + "&gameCode=" + m.get("gameCode").getAsString()),
                    "userId", a.id());
            a.orders.add(order);
            beanMove(a, -real, item.get("guessRoundCode").getAsString(), "竞猜 " + vs + " " + item.get("guessRoundName").getAsString() + " " + item.get("specName").getAsString(), code, "");
            reply.addProperty("orderId", code);
            reply.addProperty("shareTitle", vs);
            reply.add("shareContent", order.get("shareContent"));
            reply.add("shareUrl", order.get("shareUrl"));
        }
        grant(a, "FIRST_TRADE", reply);
        return reply;
    }

    private JsonObject order(String code) {
        for (Account a : mAccounts.values()) for (JsonObject o : a.orders) if (code.equals(o.get("orderCode").getAsString())) return o;
        return null;
    }

    private void setOrderStatus(JsonObject o, String status, int win) {
        o.addProperty("orderStatus", status);
        o.addProperty("orderStatusName", "success".equals(status) ? "已中奖" : "fail".equals(status) ? "未中奖" : "走水");
        o.addProperty("guessWinMoney", String.valueOf(win));
    }

    private Object follow(Req r) throws Err {
        r.user();
        String id = r.s("followOrderId");
        List<JsonObject> records = new ArrayList<>();
        for (Account a : mAccounts.values()) {
            for (JsonObject o : a.orders) {
                if (!o.get("followOrderId").getAsString().equals(id)) continue;
                JsonObject rec = o("picUrl", a.info.get("picUrl").getAsString(), "nickName", nick(a), "totalMoney", o.get("guessMoney").getAsString(),
                        "winItemName", o.get("itemName").getAsString(), "guessWinMoney", o.get("guessWinMoney").getAsString(),
                        "couponName", o.get("couponName").getAsString(), "couponType", o.get("couponType").getAsString(),
                        "orderStatus", o.get("orderStatus").getAsString(), "shareTitle", o.get("shareTitle").getAsString(),
                        "shareContent", o.get("shareContent").getAsString(), "shareUrl", o.get("shareUrl").getAsString());
                if (o.get("orderCode").getAsString().equals(id)) records.add(0, rec);
                else records.add(rec);
            }
        }
        Paged p = page(records, r);
        return new Paged(o("records", mGson.toJsonTree(p.data), "totalPage", p.totalPage), p.totalPage);
    }

    private Object unread(Account a) {
        int money = 0;
        JsonArray codes = new JsonArray();
        for (JsonObject o : a.orders) {
            if (!a.unread.contains(o.get("orderCode").getAsString())) continue;
            money += Integer.parseInt(o.get("guessWinMoney").getAsString());
            codes.add(o.get("orderCode").getAsString());
        }
        return o("totalCount", codes.size(), "money", String.valueOf(money), "listOrderCode", codes);
    }

    private Object readOrders(Req r) throws Err {
        Account a = r.user();
        JsonElement codes = r.data.get("orderCode");
        if (codes != null && codes.isJsonArray()) for (JsonElement c : codes.getAsJsonArray()) a.unread.remove(c.getAsString());
        else if (codes != null) a.unread.remove(codes.getAsString());
        return unread(a);
    }

    // ------------------------------------------------------------------ gifts, payment, coupons

    private Object exchange(Req r) throws Err {
        Account a = r.user();
        JsonObject gift = mGifts.get(r.s("giftCode"));
        int count = r.i("count");
        if (gift == null) throw new Err("-1", "礼品不存在");
        if (count < 1) throw new Err("-1", "兑换数量不正确");
        if (gift.get("stock").getAsLong() < count) throw new Err("-1", "礼品库存不足");
        if (a.address == null || a.address.get("mobile") == null || a.address.get("mobile").getAsString().isEmpty()) throw new Err("-1", "收货地址不能为空");
        int price = gift.get("needBeanCount").getAsInt();
        if (a.beans < price * count) throw new Err("-1", "本次礼品兑换金豆不足");
        gift.addProperty("stock", gift.get("stock").getAsLong() - count);
        List<JsonObject> reply = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int before = a.beans;
            String code = "E" + (++mSeq);
            JsonObject move = beanMove(a, -price, "BEAN", "兑换礼品 " + gift.get("giftName").getAsString(), code, "3");
            a.exchanges.add(o("exchangeId", mSeq, "exchangeCode", code, "giftCode", gift.get("giftCode").getAsString(),
                    "giftName", gift.get("giftName").getAsString(), "giftPic", gift.get("giftPic").getAsString(),
                    "giftPrice", gift.get("giftPrice").getAsString(), "beanAmount", String.valueOf(-price),
                    "changeBefore", String.valueOf(before), "changeAmount", String.valueOf(-price), "changeAfter", String.valueOf(a.beans),
                    "createTime", System.currentTimeMillis(), "moneyLogCode", move.get("moneyLogCode").getAsString(),
                    "payWay", "BEAN", "remark", r.s("tradeNo"), "status", "NO_USE"));
            reply.add(o("exchangeCode", code, "giftCode", gift.get("giftCode").getAsString(), "giftName", gift.get("giftName").getAsString()));
        }
        return reply;
    }

    private Object takeGift(Req r) throws Err {
        Account a = r.user();
        for (JsonObject e : a.exchanges) {
            if (!e.get("exchangeCode").getAsString().equals(r.s("exchangeCode"))) continue;
            if (!"NO_USE".equals(e.get("status").getAsString())) throw new Err("-1", "该礼品不能提货");
            if (a.address == null) throw new Err("-1", "收货地址不能为空");
            e.addProperty("status", "WAIT_DELIVERY");
            return o();
        }
        throw new Err("-1", "兑换记录不存在");
    }

    private Object pay(Req r) throws Err {
        Account a = r.user();
        JsonObject prop = prop(r.s("propertyId"));
        if (prop == null) throw new Err("-1", "道具不存在");
        JsonObject channel = null;
        for (JsonElement c : mSeed.getAsJsonArray("channels")) if (c.getAsJsonObject().get("channelId").getAsString().equals(r.s("channelId"))) channel = c.getAsJsonObject();
        if (channel == null) throw new Err("-1", "支付渠道不存在");
        String code = "PAY" + (++mSeq);
        mPayments.put(code, o("extOrderCode", code, "userId", a.id(), "propertyId", r.s("propertyId"), "channelId", r.s("channelId"),
                "orderType", r.s("orderType"), "callBackUrl", r.s("callBackUrl") == null ? "" : r.s("callBackUrl"),
                "price", prop.get("propertyPrice").getAsString(), "status", "NOTPAY"));
        String cashier = url("/pay/cashier.html?extOrderCode=" + code);
        String html = "FORM".equalsIgnoreCase(channel.get("payType").getAsString())
                ? "<html><body><form action=\"" + cashier + "\" method=\"get\"><input type=\"hidden\" name=\"extOrderCode\" value=\"" + code + "\"/>"
                + "<input type=\"submit\" value=\"支付\"/></form></body></html>" : "";
        return o("extOrderCode", code, "html", html, "codeUrl", cashier);
    }

    private JsonObject prop(String id) {
        for (JsonElement p : mSeed.getAsJsonArray("props")) if (p.getAsJsonObject().get("propertyId").getAsString().equals(id)) return p.getAsJsonObject();
        return null;
    }

    private Object coupons(Req r) throws Err {
        Account a = r.user();
        String status = r.s("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : a.coupons) {
            String s = couponStatus(c);
            if (status != null && !status.isEmpty() && !status.equalsIgnoreCase(s)) continue;
            JsonObject copy = c.deepCopy();
            copy.addProperty("status", s);
            list.add(copy);
        }
        return page(newestFirst(list), r);
    }

    private static String couponStatus(JsonObject c) {
        String s = c.get("status").getAsString();
        return "NO_USE".equals(s) && c.get("expireTime").getAsLong() < System.currentTimeMillis() ? "EXPIRED" : s;
    }

    private void giveCoupon(Account a, int couponId, String name, String typeName, String type, int amount, int limit, int days) {
        long now = System.currentTimeMillis();
        a.coupons.add(o("id", "CR" + (++mSeq), "couponId", couponId, "userId", a.id(), "status", "NO_USE", "couponName", name,
                "couponTypeName", typeName, "couponType", type, "couponValue", String.valueOf(amount), "couponAmount", String.valueOf(amount),
                "couponLimit", limit, "gmtCreate", now, "gmtModified", now, "expireTime", now + days * 86400000L, "uid", a.id()));
    }

    // ------------------------------------------------------------------ tasks and sign-in

    private JsonObject tasks(Account a) {
        JsonObject reply = o();
        for (String term : new String[]{"shortTerm", "longTerm"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : mSeed.getAsJsonObject("tasks").getAsJsonArray(term)) {
                JsonObject t = e.getAsJsonObject();
                String url = t.get("actionUrl").getAsString();
                list.add(o("actionType", t.get("actionType").getAsString(), "actionUrl", url.startsWith("/page/") ? url(url) : url,
                        "assignmentName", t.get("assignmentName").getAsString(), "assignmentDesc", t.get("assignmentDesc").getAsString(),
                        "giftingCount", t.get("giftingCount").getAsInt(), "hasParticipated", done(a, t.get("code").getAsString(), term)));
            }
            reply.add(term, list);
        }
        return reply;
    }

    /** Short-term tasks count once, long-term ones once a day. */
    private boolean done(Account a, String code, String term) {
        String day = a.tasksDone.get(code);
        return day != null && ("shortTerm".equals(term) || today().equals(day));
    }

    /** Grants a task's beans when it is still open; puts giftingCount / assignmentName in reply. */
    private JsonObject grant(Account a, String code, JsonObject reply) {
        for (String term : new String[]{"shortTerm", "longTerm"}) {
            for (JsonElement e : mSeed.getAsJsonObject("tasks").getAsJsonArray(term)) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("code").getAsString().equals(code) || done(a, code, term)) continue;
                a.tasksDone.put(code, today());
                int beans = t.get("giftingCount").getAsInt();
                if (beans > 0) beanMove(a, beans, "TASK", "任务奖励 " + t.get("assignmentName").getAsString(), "", "");
                reply.addProperty("giftingCount", beans);
                reply.addProperty("assignmentName", t.get("assignmentName").getAsString());
                return reply;
            }
        }
        if (!reply.has("giftingCount")) reply.addProperty("giftingCount", 0);
        return reply;
    }

    private int streak(Account a) {
        if (a.lastSignDay == null) return 0;
        if (a.lastSignDay.equals(today()) || a.lastSignDay.equals(day(-1))) return a.signDays;
        return 0;
    }

    private Object signRecords(Account a) {
        JsonArray beans = mSeed.getAsJsonArray("signIn");
        int streak = streak(a);
        // a finished week starts again unless today's sign-in closed it
        if (streak >= beans.size() && !today().equals(a.lastSignDay)) streak = 0;
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            list.add(o("taskName", "每日签到", "giftingCount", beans.get(i).getAsInt(), "signDays", String.valueOf(i + 1), "hasSigned", i < streak));
        }
        return list;
    }

    private Object signState(Account a) {
        boolean signed = today().equals(a.lastSignDay);
        return o("taskName", "每日签到", "hasSigned", signed, "signDays", String.valueOf(streak(a)), "giftingCount", 0);
    }

    private Object takeSignin(Account a) throws Err {
        if (today().equals(a.lastSignDay)) throw new Err("-1", "今天已经签到过了");
        JsonArray beans = mSeed.getAsJsonArray("signIn");
        int streak = streak(a);
        int day = streak >= beans.size() ? 1 : streak + 1;
        int count = beans.get(day - 1).getAsInt();
        a.signDays = day;
        a.lastSignDay = today();
        beanMove(a, count, "SIGN", "每日签到第" + day + "天", "", "");
        return o("taskName", "每日签到第" + day + "天", "giftingCount", count, "signDays", String.valueOf(day), "hasSigned", true);
    }

    // ------------------------------------------------------------------ balance

    private JsonObject beanMove(Account a, int amount, String payWay, String remark, String orderCode, String orderType) {
        a.beans += amount;
        JsonObject move = o("amount", String.valueOf(amount), "createTime", System.currentTimeMillis(), "moneyLogCode", "ML" + (++mSeq),
                "moneyLogId", mSeq, "orderCode", orderCode, "orderId", orderCode, "orderType", orderType, "payWay", payWay,
                "remark", remark, "restAmount", String.valueOf(a.beans));
        a.beanMoves.add(move);
        return move;
    }

    private void jewelMove(Account a, int amount, String orderType, String remark, String propName, String orderCode) {
        a.jewels += amount;
        a.jewelMoves.add(o("amount", String.valueOf(amount), "jewel", String.valueOf(amount), "createTime", System.currentTimeMillis(),
                "moneyLogCode", "JL" + (++mSeq), "moneyLogId", mSeq, "orderCode", orderCode, "orderId", orderCode, "orderType", orderType,
                "payWay", "JEWEL", "propName", propName, "remark", remark, "restAmount", String.valueOf(a.jewels)));
    }

    // ------------------------------------------------------------------ seed

    private void load() throws IOException {
        String json;
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream(SEED);
        if (in != null) {
            json = new String(readAll(in), StandardCharsets.UTF_8);
        } else {
            File file = new File(System.getProperty("guess.seed", "stubs/" + SEED));
            json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        mSeed = new JsonParser().parse(json).getAsJsonObject();
        for (JsonElement e : mSeed.getAsJsonArray("leagues")) {
            JsonObject l = e.getAsJsonObject();
            mLeagues.put(l.get("code").getAsString(), l);
            for (JsonElement t : l.getAsJsonArray("teams")) mTeams.put(t.getAsJsonObject().get("teamCode").getAsString(), t.getAsJsonObject());
        }
        for (JsonElement e : mSeed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = new Account();
            a.info = o("userId", u.get("userId").getAsString(), "clientId", u.get("clientId").getAsString(), "mobile", u.get("mobile").getAsString(),
                    "nickName", u.get("nickName").getAsString(), "picUrl", "", "gender", u.get("gender").getAsString(), "status", "NORMAL",
                    "registerType", u.get("registerType").getAsString(), "agentCode", u.get("agentCode").getAsString());
            a.address = u.has("address") ? u.getAsJsonObject("address").deepCopy() : null;
            mAccounts.put(a.id(), a);
            beanMove(a, u.get("beans").getAsInt(), "GIFT", "初始金豆", "", "");
            newUserCoupons(a);
        }
    }

    /** Matches, items and pictures need the server's URL, so they are built once it is known. */
    private void buildMatches() {
        JsonObject rounds = mSeed.getAsJsonObject("rounds");
        for (JsonElement e : mSeed.getAsJsonArray("matches")) {
            JsonObject s = e.getAsJsonObject();
            String code = s.get("gameCode").getAsString();
            JsonObject home = mTeams.get(s.get("home").getAsString()), away = mTeams.get(s.get("visiting").getAsString());
            String[] hm = s.get("time").getAsString().split(":");
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(s.get("day").getAsInt()));
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            long begin = c.getTimeInMillis();
            String state = s.get("state").getAsString();
            JsonObject m = o("gameCode", code, "gameType", "FOOTBALL", "leagueCode", s.get("leagueCode").getAsString(),
                    "leagueName", mLeagues.get(s.get("leagueCode").getAsString()).get("name").getAsString(),
                    "gameBeginTime", begin, "gameEndTime", begin + 105 * 60000L,
                    "firstHalfOpenTime", begin, "firstHalfEndTime", begin + 45 * 60000L,
                    "secondHalfOpenTime", begin + 60 * 60000L, "secondHalfEndTime", begin + 105 * 60000L,
                    "gameState", state, "gameStateName", stateName(state), "gameTime", stateName(state),
                    "homeTeamCode", home.get("teamCode").getAsString(), "homeTeamName", home.get("teamName").getAsString(),
                    "homeTeamPic", url("/pic/team-" + home.get("teamCode").getAsString() + ".png?w=96&h=96"),
                    "visitingTeamCode", away.get("teamCode").getAsString(), "visitingTeamName", away.get("teamName").getAsString(),
                    "visitingTeamPic", url("/pic/team-" + away.get("teamCode").getAsString() + ".png?w=96&h=96"),
                    "homeTeamScore", s.has("homeScore") ? s.get("homeScore").getAsString() : "",
                    "visitingTeamScore", s.has("visitingScore") ? s.get("visitingScore").getAsString() : "",
                    "homeCorner", "0", "visitingCorner", "0", "rollFlag", s.has("rollFlag") && s.get("rollFlag").getAsBoolean());
            JsonArray guessRounds = new JsonArray();
            for (Map.Entry<String, JsonElement> r : s.getAsJsonObject("odds").entrySet()) {
                String rc = r.getKey();
                JsonArray odds = r.getValue().getAsJsonArray();
                JsonObject info = rounds.getAsJsonObject(rc);
                JsonArray items = new JsonArray();
                if ("1X2".equals(rc)) {
                    String[][] spec = {{"H", "主胜"}, {"D", "平局"}, {"A", "客胜"}};
                    for (int i = 0; i < 3; i++) items.add(newItem(m, rc, info, spec[i][0], spec[i][1], odds.get(i).getAsString(), 0));
                } else if ("ah".equals(rc)) {
                    double line = odds.get(0).getAsDouble();
                    items.add(newItem(m, rc, info, "AH_H", "主 " + signed(line), odds.get(1).getAsString(), line));
                    items.add(newItem(m, rc, info, "AH_A", "客 " + signed(-line), odds.get(2).getAsString(), line));
                } else {
                    double line = odds.get(0).getAsDouble();
                    items.add(newItem(m, rc, info, "O", "大 " + odds.get(0).getAsString(), odds.get(1).getAsString(), line));
                    items.add(newItem(m, rc, info, "U", "小 " + odds.get(0).getAsString(), odds.get(2).getAsString(), line));
                }
                guessRounds.add(o("guessRoundCode", rc, "guessRoundName", info.get("name").getAsString(), "items", items));
            }
            m.add("guessRounds", guessRounds);
            if ("-1".equals(state)) settleItems(m);
            mMatches.put(code, m);
        }
        for (JsonElement e : mSeed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("giftPic", url("/pic/gift-" + g.get("giftCode").getAsString() + ".png"));
            mGifts.put(g.get("giftCode").getAsString(), g);
        }
    }

    private JsonObject newItem(JsonObject m, String round, JsonObject info, String market, String spec, String odds, double line) {
        return o("gameCode", m.get("gameCode").getAsString(), "itemCode", m.get("gameCode").getAsString() + "-" + round + "-" + market,
                "bettingBeginTime", m.get("gameBeginTime").getAsLong() - 7 * 86400000L, "bettingEndTime", m.get("gameEndTime").getAsLong(),
                "guessRoundCode", round, "guessRoundName", info.get("name").getAsString(), "marketCode", market,
                "rulePrompt", info.get("rule").getAsString(), "specName", spec, "status", "NORMAL", "statusName", "竞猜中",
                "oddsRate", odds, "winStatus", "", "line", line);
    }

    private static String signed(double v) {
        return (v > 0 ? "+" : "") + v;
    }

    private String stateName(String state) {
        JsonElement name = mSeed.getAsJsonObject("states").get(state);
        return name == null ? "" : name.getAsString();
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static Paged page(List<JsonObject> list, Req r) {
        int size = r.pageSize > 0 ? r.pageSize : 20;
        int total = (list.size() + size - 1) / size;
        int from = Math.min(list.size(), Math.max(0, (r.page - 1) * size));
        return new Paged(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))), total);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static long time(String value) {
        if (value == null || value.isEmpty()) return 0;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime();
            } catch (Exception ignored) {
                return 0;
            }
        }
    }

    private static void clear(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static long dayStart(int offset) {
        Calendar c = Calendar.getInstance();
        clear(c);
        c.add(Calendar.DATE, offset);
        return c.getTimeInMillis();
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(dayStart(offset));
    }

    private static String today() {
        return day(0);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    /** The parts of a multipart body by name; ISO-8859-1 keeps byte offsets equal to char offsets. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary.replace("\"", "");
        int at = text.indexOf(mark);
        while (at >= 0) {
            int headStart = at + mark.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + mark, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(headStart, headEnd);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] content = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                parts.put(name, content);
            }
            at = next + 2;
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int code, JsonObject json) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", mGson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A distinct, readable colour for a picture name. */
    private static int colour(String name) {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        return java.awt.Color.HSBtoRGB(hue, 0.55f, 0.8f) & 0xffffff;
    }

    /** A solid RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) raw.write(row);
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ------------------------------------------------------------------ quotation socket

    /** The quotation server: registerMatch / clientId / BINDING_USER in, {type, data} frames out. */
    class Quotes extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final Map<WebSocket, Set<String>> games = new ConcurrentHashMap<>();
        final Map<WebSocket, String> users = new ConcurrentHashMap<>();

        Quotes(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            games.put(conn, ConcurrentHashMap.newKeySet());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            games.remove(conn);
            users.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                JsonObject root = new JsonParser().parse(message).getAsJsonObject();
                String type = root.get("type").getAsString();
                JsonElement data = root.get("data");
                if ("registerMatch".equals(type)) {
                    JsonArray ids = data.isJsonArray() ? data.getAsJsonArray() : new JsonParser().parse(data.getAsString()).getAsJsonArray();
                    for (JsonElement id : ids) games.get(conn).add(id.getAsString());
                } else if ("clientId".equals(type)) {
                    JsonObject d = data.isJsonObject() ? data.getAsJsonObject() : new JsonParser().parse(data.getAsString()).getAsJsonObject();
                    String userId = null;
                    synchronized (StubServer.this) {
                        if (d.has("accessToken")) userId = mTokens.get(d.get("accessToken").getAsString());
                    }
                    if (userId != null) users.put(conn, userId);
                    else users.remove(conn);
                } else if ("BINDING_USER".equals(type)) {
                    users.put(conn, data.getAsString());
                }
            } catch (Exception e) {
                System.out.println("[quotation] bad frame: " + message);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        void push(WebSocket conn, String type, JsonElement data) {
            if (conn.isOpen()) conn.send(mGson.toJson(o("type", type, "data", data)));
        }

        void game(JsonObject match) {
            for (Map.Entry<WebSocket, Set<String>> e : games.entrySet()) {
                if (e.getValue().contains(match.get("gameCode").getAsString())) push(e.getKey(), "game", match);
            }
        }

        void all(String type, JsonObject data) {
            for (WebSocket conn : games.keySet()) push(conn, type, data);
        }

        void toUser(String userId, JsonObject data) {
            for (Map.Entry<WebSocket, String> e : users.entrySet()) if (e.getValue().equals(userId)) push(e.getKey(), "toUser", data);
        }
    }
}
