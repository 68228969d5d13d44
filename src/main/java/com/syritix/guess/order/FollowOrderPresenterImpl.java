/*
 * Pages follow records for the order id the view supplies, using the payment API. Each page's
 * response also carries share data: the first record's share title, content and link are passed to
 * the view before the records go on to the paging observable. start() loads the first page and
 * loadMore() asks for the next.
 */
package com.syritix.guess.order;

import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.model.FollowOrderInfo;
import com.syritix.guess.sdk.model.FollowOrderRootBean;
import com.galvaren.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class FollowOrderPresenterImpl extends BasicPresenter<FollowOrderContract.View> implements FollowOrderContract.Presenter {

    PageObservable<FollowOrderInfo> mPageObservable;
    IPaymentApi mPaymentApi;

    public FollowOrderPresenterImpl(FollowOrderContract.View view) {
        super(view);
        mPaymentApi = getApiProvider().getPaymentApi();

        mPageObservable = new PageDataObservable<FollowOrderInfo>(view) {
            @Override
            protected Observable<List<FollowOrderInfo>> onCreateObserver(int page) {
                // The order id is read from the view again for every page request.
                String orderId = FollowOrderPresenterImpl.this.mView.getOrderId();
                return createObservable(mPaymentApi.getFollowInfo(orderId, page))
                        .map(new Function<FollowOrderRootBean, List<FollowOrderInfo>>() {
                            @Override
                            public List<FollowOrderInfo> apply(FollowOrderRootBean rootBean) throws Exception {
                                // Every page that has records pushes share info again, so the view
                                // gets the first record of the latest page each time.
                                if (Rx.getCount(rootBean.getRecords()) > 0) {
                                    FollowOrderInfo shareInfo = rootBean.getRecords().get(0);
                                    mView.onLoadShareInfo(shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareUrl());
                                }
                                // The record list is returned unchanged, even when empty.
                                return rootBean.getRecords();
                            }
                        });
            }
        };
    }

    @Override
    public void start() {
        super.start();
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
