/*
 * Loads the user's gift-redemption history page by page and leaves the paging state to a
 * PageDataObservable built around the view. start begins loading, and loadMore asks it for the
 * next page.
 */
package com.syritix.guess.gift;

import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.model.GiftExchangedInfo;

import io.reactivex.Observable;

import java.util.List;

public class GiftExchangedPresenterImpl extends BasicPresenter<GiftExchangedContract.View> implements GiftExchangedContract.Presenter {
    private IPaymentApi mPaymentApi = getApiProvider().getPaymentApi();
    private PageObservable<GiftExchangedInfo> mPageObservable;

    public GiftExchangedPresenterImpl(GiftExchangedContract.View view) {
        super(view);
        // Built in the constructor so it exists before start or loadMore is called. It passes the
        // page number it tracks to onCreateObserver, which fetches that page from exchangeList.
        mPageObservable = new PageDataObservable<GiftExchangedInfo>(view) {
            @Override
            protected Observable<List<GiftExchangedInfo>> onCreateObserver(int currentPage) {
                return createObservable(mPaymentApi.exchangeList(currentPage));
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
