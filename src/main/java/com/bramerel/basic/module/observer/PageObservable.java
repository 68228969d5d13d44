package com.bramerel.basic.module.observer;

/**
 * 分页加载数据
 */
public interface PageObservable<T> {

    /**
     * 从第一页开始加载
     */
    void start();

    /**
     * 加载下一页
     */
    void loadMore();

    /**
     * 取消正在进行的加载
     */
    void destroy();
}
