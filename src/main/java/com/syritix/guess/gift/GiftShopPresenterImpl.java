/*
 * Runs the gift shop. start preloads the user's address, loadBalance and loadGiftData fill the
 * view, and exchange checks the balance and the address locally before calling the payment API.
 * The cached address and balance are state that exchange reads, so an exchange tried before those
 * loads return is refused. The presenter registers on the default EventBus when it is built and
 * unregisters in destroy. A successful exchange posts RefreshBalanceEvent, which brings this
 * presenter back into loadBalance.
 */
package com.syritix.guess.gift;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.RefreshBalanceEvent;
import com.syritix.guess.sdk.model.AddressInfo;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.ExchangeInfo;
import com.syritix.guess.sdk.model.GiftInfo;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftShopPresenterImpl extends BasicPresenter<GiftShopContract.View> implements GiftShopContract.Presenter {
    private IUserApi mUserApi = getApiProvider().getUserApi();
    private IPaymentApi mPaymentApi = getApiProvider().getPaymentApi();
    private AddressInfo mAddressInfo;
    private BalanceInfo mBalanceInfo;

    public GiftShopPresenterImpl(GiftShopContract.View view) {
        super(view);
        // Pairs with the unregister call in destroy; until destroy runs, the default EventBus
        // keeps a reference to this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshBalanceEvent event) {
        // Also reached after this presenter's own successful exchange, because exchange posts this
        // event.
        loadBalance();
    }

    @Override
    public void start() {
        super.start();
        //预加载地址
        createObservable(mUserApi.addressInfo()).subscribe(new ApiDefaultObserver<AddressInfo>() {
            @Override
            protected void accept(AddressInfo addressInfo) {
                // Stored even when the mobile number is empty; hasAddress decides later whether it
                // counts.
                mAddressInfo = addressInfo;
            }

            // A failed preload leaves mAddressInfo null, so a later exchange reports no address.
            @Override
            protected void onError(String msg) {
            }
        });
    }

    @Override
    public void loadBalance() {
        // When the user is not logged in, nothing is requested: mBalanceInfo keeps its old value
        // and the view gets neither callback.
        if (!isLogin()) {
            return;
        }
        createObservable(mUserApi.balanceInfo()).subscribe(new ApiObserver<BalanceInfo, GiftShopContract.View>(mView) {
            @Override
            protected void onError(@NonNull GiftShopContract.View view, String msg) {
                view.onLoadBalanceFailed(msg);
            }

            @Override
            protected void accept(@NonNull GiftShopContract.View view, BalanceInfo balanceInfo) {
                // Cached for the balance check in exchange.
                mBalanceInfo = balanceInfo;
                view.onLoadBalance(balanceInfo);
            }
        });
    }

    @Override
    public void loadGiftData() {
        createObservable(mPaymentApi.giftList()).subscribe(new ApiObserver<List<GiftInfo>, GiftShopContract.View>(mView) {
            @Override
            protected void onError(@NonNull GiftShopContract.View view, String msg) {
                view.onLoadGiftFailed(msg);
            }

            @Override
            protected void accept(@NonNull GiftShopContract.View view, List<GiftInfo> giftInfos) {
                view.onLoadGift(giftInfos);
            }
        });
    }

    @Override
    public void exchange(@NonNull final GiftInfo gift, int count) {
        // A balance that has not loaded yet, or never loads because the user is not logged in,
        // counts as insufficient funds.
        if (mBalanceInfo == null) {
            //余额不足
            mView.onNotMoney();
            return;
        }
        // Compares against the price of all the gifts asked for. For example, 1000 against two
        // gifts needing 600 each is refused.
        if (mBalanceInfo.getAmountGuess() < gift.getNeedBeanCount() * count) {
            //余额不足
            mView.onNotMoney();
            return;
        }
        if (!hasAddress()) {
            mView.onNotAddress();
            return;
        }
        // Appending the current millisecond time to a random UUID gives each request its own trade
        // number.
        String tradeNo = UUID.randomUUID().toString() + System.currentTimeMillis();
        createObservable(mPaymentApi.exchange(gift.getGiftCode(), gift.getGiftName(), count, tradeNo)).subscribe(new ApiObserver<List<ExchangeInfo>, GiftShopContract.View>(mView) {
            @Override
            protected void onError(@NonNull GiftShopContract.View view, String msg) {
                view.onExchangeFailed(msg);
            }

            @Override
            protected void accept(@NonNull GiftShopContract.View view, List<ExchangeInfo> exchangeInfos) {
                view.onExchangeSuccess(gift);
                // Posting this event triggers onEvent, which reloads the balance so the cached
                // mBalanceInfo reflects the amount spent.
                EventBus.getDefault().post(new RefreshBalanceEvent());
            }
        });
    }

    @Override
    public void cancel() {
        cancelRequest();
    }

    /**
     * An address counts only if it has loaded and has a non-empty mobile number, the same test
     * checkAddress applies on the detail screen.
     */
    protected boolean hasAddress() {
        return mAddressInfo != null && !TextUtils.isEmpty(mAddressInfo.getMobile());
    }
}
