/*
 * On start, fetches an ad list from the user API, keeps only its first entry and passes it to the
 * view.
 */
package com.syritix.guess.order;

import android.support.annotation.NonNull;

import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.AdInfo;

import io.reactivex.functions.Function;

import java.util.List;

public class OrderDetailPresenterImpl extends BasicPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    IUserApi mUserApi;

    public OrderDetailPresenterImpl(OrderDetailContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void start() {
        super.start();
        // 获取【订单详情广告图】
        createObservable(mUserApi.adList("002"))
                .map(new Function<List<AdInfo>, AdInfo>() {
                    @Override
                    public AdInfo apply(List<AdInfo> adInfos) throws Exception {
                        // An empty list makes get(0) throw inside map. The error then goes to
                        // onError below, so the view simply gets no ad.
                        return adInfos.get(0);
                    }
                }).subscribe(new ApiObserver<AdInfo, OrderDetailContract.View>(mView) {
            @Override
            protected void accept(@NonNull OrderDetailContract.View view, AdInfo adInfo) {
                view.onLoadAd(adInfo);
            }

            @Override
            protected void onError(@NonNull OrderDetailContract.View view, String message) {

            }
        });
    }
}
