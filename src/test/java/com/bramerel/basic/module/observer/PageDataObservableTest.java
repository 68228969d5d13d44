/*
 * Drives PageDataObservable through a subclass whose onCreateObserver records each page number it
 * is asked for and answers with the Observable stored at index page - 1 of mPages, while an
 * IPageView records every callback as one line in mCalls. Each test first fills mPages, then calls
 * start and loadMore, then compares the requested page numbers and the recorded lines. The
 * assertions come straight after those calls, so the test relies on the Observable.just and
 * Observable.error answers being delivered before start or loadMore returns.
 */
package com.bramerel.basic.module.observer;

import static org.junit.Assert.assertEquals;

import com.bramerel.basic.IPageView;
import com.bramerel.sdk.ApiException;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pages are 1-based and add up; an empty first page or an error shows as empty data, an empty later
 * page or the gateway's "010" as no more data, an expired login as such.
 */
@RunWith(RobolectricTestRunner.class)
public class PageDataObservableTest {

    /** What the view was told, one line per call. */
    private final List<String> mCalls = new ArrayList<>();
    /** What each requested page answers, by page number. */
    private final List<Observable<List<String>>> mPages = new ArrayList<>();
    /**
     * Page numbers passed to onCreateObserver, in call order; a number that appears twice shows a
     * retry.
     */
    private final List<Integer> mRequested = new ArrayList<>();

    private final PageObservable<String> mPageObservable = new PageDataObservable<String>(new IPageView<String>() {
        @Override
        public void onLoadData(List<String> data) {
            mCalls.add("data " + data);
        }

        @Override
        public void onEmptyData(String message) {
            mCalls.add("empty " + message);
        }

        @Override
        public void onNoMoreData() {
            mCalls.add("no more");
        }

        @Override
        public void onLoginExpired() {
            mCalls.add("login expired");
        }
    }) {
        @Override
        protected Observable<List<String>> onCreateObserver(int page) {
            mRequested.add(page);
            // Page 1 maps to index 0, so asking for a page that was not prepared throws
            // IndexOutOfBoundsException from List.get.
            return mPages.get(page - 1);
        }
    };

    @Test
    public void pagesAddUpUntilAnEmptyPage() {
        mPages.add(Observable.just(Arrays.asList("a", "b")));
        mPages.add(Observable.just(Collections.singletonList("c")));
        mPages.add(Observable.just(Collections.<String>emptyList()));
        mPageObservable.start();
        mPageObservable.loadMore();
        mPageObservable.loadMore();
        // The empty third page ends the list, and the view gets the running total: page 2 reports
        // [a, b, c], not just [c].
        assertEquals(Arrays.asList(1, 2, 3), mRequested);
        assertEquals(Arrays.asList("data [a, b]", "data [a, b, c]", "no more"), mCalls);

        // Starting again loads page 1 afresh.
        mPageObservable.start();
        // The fourth call shows only page 1's items, so start cleared what the earlier pages had
        // added.
        assertEquals("data [a, b]", mCalls.get(3));
    }

    @Test
    public void noMoreDataFromTheGateway() {
        mPages.add(Observable.just(Collections.singletonList("a")));
        // An ApiException with code 010 is reported as the end of the list, not as an error.
        mPages.add(Observable.<List<String>>error(new ApiException("010", "没有更多数据了")));
        mPageObservable.start();
        mPageObservable.loadMore();
        assertEquals(Arrays.asList("data [a]", "no more"), mCalls);
    }

    @Test
    public void emptyFirstPageAndErrors() {
        mPages.add(Observable.just(Collections.<String>emptyList()));
        mPageObservable.start();
        // Replacing page 1's answer between starts lets one test cover four outcomes of start,
        // each adding one line to mCalls.
        mPages.set(0, Observable.<List<String>>error(new ApiException("SERVER_ERROR", "服务器错误")));
        mPageObservable.start();
        mPages.set(0, Observable.<List<String>>error(new IOException("timeout")));
        mPageObservable.start();
        mPages.set(0, Observable.<List<String>>error(new ApiException("REFRESH_TOKEN_ERROR", "登录过期")));
        mPageObservable.start();
        assertEquals(Arrays.asList("empty 暂无数据", "empty 服务器错误", "empty 网络请求失败，请稍后再试",
                "login expired"), mCalls);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        mPages.add(Observable.just(Collections.singletonList("a")));
        mPages.add(Observable.<List<String>>error(new IOException("timeout")));
        mPageObservable.start();
        mPageObservable.loadMore();
        mPages.set(1, Observable.just(Collections.singletonList("b")));
        mPageObservable.loadMore();
        // Page 2 is asked for twice, so the failed load did not move the page counter forward.
        assertEquals(Arrays.asList(1, 2, 2), mRequested);
        // Index 2 means the failed load added exactly one line, and the retried page still adds to
        // page 1's a.
        assertEquals("data [a, b]", mCalls.get(2));
    }
}
