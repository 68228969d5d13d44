/*
 * The one thing every presenter's view supplies is a Context, which BasicPresenter's constructor
 * reads once.
 */
package com.bramerel.module.basic;

import android.content.Context;

/**
 * 所有Presenter对应视图的基础接口
 */
public interface IAppPresenterView {

    Context getContext();
}
