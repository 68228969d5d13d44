/*
 * Drives the home screen: on start it loads ads and shows the guide when the app version code
 * exceeds the stored one. For a logged-in session it also loads unread winnings and the sign-in
 * records. It listens to the quotation socket for lottery and win messages, and on connect or user
 * change it sends the client id with any access token. The socket registration made in the
 * constructor is matched by destroy, which unregisters and clears the lottery queue.
 */
package com.syritix.guess.home;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.quotation.LimitQueue;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.event.ILotteryEvent;
import com.bramerel.quotation.event.IQuotationConnectEvent;
import com.bramerel.quotation.event.QuotationConnectEvent;
import com.bramerel.quotation.model.LotteryInfo;
import com.bramerel.quotation.model.OrderWinInfo;
import com.bramerel.sdk.ApiDefaultObserver;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.AppGson;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.AdInfo;
import com.syritix.guess.sdk.model.TakeInfo;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UnReadOrderInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.Rx;
import com.galvaren.swift.session.SessionManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMainPresenterImpl extends BasicPresenter<AppMainContract.View>
        implements AppMainContract.Presenter, ILotteryEvent, IQuotationConnectEvent {
    /**
     * Holds the recent lottery lines; capacity is fixed at 10, and this same instance, not a copy,
     * is passed to the view on each update.
     */
    private final LimitQueue<String> mLimitQueue = new LimitQueue<>(10);
    /**
     * Sign-in state from the first step of onAuthStart, kept so the second step's subscriber can
     * hand it to the view along with the records.
     */
    private TakeInfo mTakeInfo;
    private IUserApi mUserApi;

    public AppMainPresenterImpl(AppMainContract.View view) {
        super(view);

        mUserApi = getApiProvider().getUserApi();
        // Registered for the "winning" and "toUser" filter here and unregistered in destroy, so the
        // singleton stops calling this presenter once the screen is gone.
        QuotationFilter filter = new QuotationFilter("winning");
        filter.addAction("toUser");
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void start() {
        super.start();
        createObservable(mUserApi.adList("001"))
                .subscribe(new ApiDefaultObserver<List<AdInfo>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        // A failed ad request still reaches the view, with null in place of the
                        // list.
                        mView.onLoadAdInfo(null);
                    }

                    @Override
                    protected void accept(List<AdInfo> adInfo) {
                        mView.onLoadAdInfo(adInfo);
                    }
                });

        if (SessionManager.getDefault().isLogin()) {
            onAuthStart(SessionManager.getDefault().getUser());
        } else {
            onNormalStart();
        }

        int homeGuideVersion = getConfig().getHomeGuideVersion();
        // The guide is shown only while the version code is above the stored guide version; e.g.
        // stored 5 and version 6 shows it until setHomeGuideRead stores 6.
        if (getVersionCode() > homeGuideVersion) {
            mView.onLoadHomeGuide();
        }

    }

    private void onNormalStart() {

    }

    private void loadUnReadOrder() {
        createObservable(mUserApi.unReadOrder())
                .subscribe(new ApiObserver<UnReadOrderInfo, AppMainContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull AppMainContract.View view, UnReadOrderInfo unReadOrderInfo) {
                        // Nothing is shown or marked when the unread total is zero; otherwise the
                        // count and money are copied into an OrderWinInfo, and the listed order
                        // codes are then reported back as read.
                        if (unReadOrderInfo.getTotalCount()>0) {
                            OrderWinInfo orderWinInfo = new OrderWinInfo();
                            orderWinInfo.setTotalCount(unReadOrderInfo.getTotalCount());
                            orderWinInfo.setMoney(unReadOrderInfo.getMoney());
                            view.onOrderWinInfo(orderWinInfo);
                            updateOrderInfo(unReadOrderInfo.getListOrderCode());
                        }
                    }

                    @Override
                    protected void onError(@NonNull AppMainContract.View view, String errorMessage) {
                    }
                });

    }

    @Override
    public void destroy() {
        super.destroy();
        mLimitQueue.clear();
        QuotationManager.getInstance().unregister(this);
    }

    /**
     * Ignores its argument; it loads unread orders, then chains the sign-in check into the record
     * request so that records are fetched only for a user who has not signed in yet.
     */
    private void onAuthStart(UserInfo userInfo) {
        loadUnReadOrder();
        createObservable(mUserApi.hasTakeRecord("LOGIN"))
                .flatMap(new Function<TakeInfo, ObservableSource<List<TakeInfo>>>() {
                    @Override
                    public ObservableSource<List<TakeInfo>> apply(TakeInfo takeInfo) throws Exception {
                        // Throwing here ends the chain in onError, which is empty, so an already
                        // signed-in user gets no sign-in prompt and takeRecords is never
                        // requested.
                        if (takeInfo.isHasSigned()) {
                            throw new RuntimeException("用户已经签到");
                        }
                        mTakeInfo = takeInfo;

                        return createObservable(mUserApi.takeRecords());
                    }
                })
                .subscribe(new ApiObserver<List<TakeInfo>, AppMainContract.View>(mView) {
                    @Override
                    protected void accept(@NonNull AppMainContract.View view, List<TakeInfo> takeInfos) {
                        // An empty record list shows nothing.
                        if (Rx.getCount(takeInfos) <= 0) return;
                        view.onTakeIn(mTakeInfo, takeInfos);
                    }

                    @Override
                    protected void onError(@NonNull AppMainContract.View view, String errorMessage) {

                    }
                });
    }


    @Subscribe
    public void onEvent(UserInfoEvent event) {
        UserInfo user = SessionManager.getDefault().getUser();
        // Re-runs the logged-in loading even when the session has no user; only the socket message
        // is skipped when the client id is missing.
        onAuthStart(user);

        if (user == null || TextUtils.isEmpty(user.getClientId())) {
            return;
        }

        Log.i("QuotationWebSocket", "用户信息改变，重新发送消息，ClientId=" + user.getClientId());

        sendWebSocketClientId();
    }


    @Subscribe
    @Override
    public void onEvent(LotteryInfo lotteryInfo) {
        // The lottery info is stored as its string form.
        mLimitQueue.offer(lotteryInfo.toString());
        mView.onLoadLotteryInfo(mLimitQueue);
    }

    @Subscribe
    public void onEvent(OrderWinInfo data) {
        mView.onOrderWinInfo(data);

        // A pushed win carries one order code, wrapped in a list so the same read update is used
        // as for the unread batch.
        List<String> orderCodes = new ArrayList<>();
        orderCodes.add(data.getOrderCode());
        updateOrderInfo(orderCodes);
    }

    @Override
    public void setHomeGuideRead() {
        // Stores the current version code, so the guide check in start fails until the version
        // code rises.
        getConfig().setHomeGuideVersion(getVersionCode());
    }


    @Subscribe
    @Override
    public void onEvent(QuotationConnectEvent event) {
        // Each new socket connection re-sends the client id.
        sendWebSocketClientId();
    }

    private void sendWebSocketClientId() {
        UserInfo user = SessionManager.getDefault().getUser();
        TokenInfo token = SessionManager.getDefault().getUserToken();
        String userClientId;
        // Without a user client id, a fixed default id is sent instead.
        if (user != null && !TextUtils.isEmpty(user.getClientId())) {
            userClientId = user.getClientId();
        } else {
            userClientId = "YOUR_DEFAULT_CLIENT_ID";
        }

        try {
            // Builds a message of the form
            // {"type":"clientId","data":{"clientId":...,"accessToken":...}}, where accessToken is
            // present only when the session token has a non-empty one.
            JSONObject msgJson = new JSONObject();
            JSONObject dataJson = new JSONObject();

            dataJson.put("clientId", userClientId);
            if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
                dataJson.put("accessToken", token.getAccessToken());
            }

            msgJson.put("type", "clientId");
            msgJson.put("data", dataJson);

            QuotationManager.getInstance().send(msgJson.toString());

            // the message carries the access token, so only the client id is logged
            Log.i("QuotationWebSocket", "发送消息：clientId=" + userClientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateOrderInfo(List<String> orderCodes) {
        // The codes go to the server as one JSON array string, e.g. ["A1","B2"]; the response and
        // any error are ignored.
        String jsonArray = AppGson.toJson(orderCodes);

        createObservable(mUserApi.updateUnReadOrder(jsonArray))
                .subscribe(new ApiDefaultObserver<UnReadOrderInfo>() {
                    @Override
                    protected void onError(String errorMessage) {

                    }

                    @Override
                    protected void accept(UnReadOrderInfo unReadOrderInfo) {

                    }
                });
    }
}
