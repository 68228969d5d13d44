package com.bramerel.basic;

import java.util.List;

/**
 * 分页加载的视图
 */
public interface IPageView<T> {

    /**
     * 加载到数据，参数为已加载的所有页的数据
     */
    void onLoadData(List<T> data);

    /**
     * 第一页没有数据或者加载失败
     */
    void onEmptyData(String message);

    /**
     * 没有更多数据了
     */
    void onNoMoreData();

    /**
     * 登录过期
     */
    void onLoginExpired();
}
