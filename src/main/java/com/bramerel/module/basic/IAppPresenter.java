package com.bramerel.module.basic;

/**
 * 所有Presenter的基础接口
 */
public interface IAppPresenter {

    /**
     * 开始加载数据
     */
    void start();

    /**
     * 释放资源，取消未完成的请求
     */
    void destroy();
}
