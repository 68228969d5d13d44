/*
 * Feeds a paged list of amount records to the view. PageDataObservable owns the paging and asks
 * onCreateObserver for each page number. The view's type decides which payment endpoint answers,
 * and results from the history endpoint are filtered before they reach the view. start, loadMore
 * and destroy forward to the page observable after the base presenter's own handling.
 */
package com.syritix.guess.trade;

import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.model.AmountInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TradeHistoryPresenterImpl extends BasicPresenter<TradeHistoryContract.View>
        implements TradeHistoryContract.Presenter {
    private IPaymentApi mPaymentApi;
    private PageObservable<AmountInfo> mPageObservable;

    public TradeHistoryPresenterImpl(TradeHistoryContract.View view) {
        super(view);
        mPaymentApi = getApiProvider().getPaymentApi();
        mPageObservable = new PageDataObservable<AmountInfo>(view) {
            @Override
            protected Observable<List<AmountInfo>> onCreateObserver(int page) {
                // The type is read on every page request, so changing it between pages would mix
                // the two feeds in one list.
                if (TradeHistoryContract.TYPE_HISTORY.equals(mView.getType())) {
                    // 历史记录
                    return createObservable(mPaymentApi.getJewelHistory(page)).map(new Function<List<AmountInfo>, List<AmountInfo>>() {
                        @Override
                        public List<AmountInfo> apply(List<AmountInfo> list) throws Exception {
                            // Drops records whose order type is "BUY" in any case, so a history
                            // page can hold fewer items than the server returned, even none.
                            List<AmountInfo> data = new ArrayList<AmountInfo>();
                            for (AmountInfo info : list) {
                                if ("BUY".equalsIgnoreCase(info.getOrderType())) {
                                    continue;
                                }
                                data.add(info);
                            }
                            return data;
                        }
                    });
                } else {
                    // 待交易
                    return createObservable(mPaymentApi.getTradeHistory(page));
                }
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

    @Override
    public void destroy() {
        super.destroy();
        mPageObservable.destroy();
    }
}
