/*
 * Lists tasks in a pull-to-refresh recycler view and opens the target of a tapped task.
 * TaskPresenterImpl loads the list each time start is called, on every onStart and on each
 * pull-to-refresh. It reports back through onLoadData or onLoadDataError, and both end the refresh
 * state. The one adapter is created with the activity and only has its data replaced.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppLayout;
import com.bramerel.widget.RaeRecyclerView;
import com.syritix.guess.R;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.adapter.TaskAdapter;
import com.syritix.guess.sdk.model.TaskInfo;
import com.syritix.guess.task.TaskContract;
import com.syritix.guess.task.TaskPresenterImpl;
import com.galvaren.widget.dialog.DialogBuilder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/app/task")
public class TaskActivity extends BasicActivity implements TaskContract.View, RaeAdapter.onItemClickListener<TaskInfo> {

    @BindView(R.id.app_layout)
    AppLayout mAppLayout;
    /**
     * Returned from getAppPresenter; assigned after the refresh handler is attached, and the
     * handler reads it only when a refresh begins.
     */
    TaskContract.Presenter mPresenter;
    RaeRecyclerView mRecyclerView;
    /**
     * Its list is replaced wholesale on each successful load.
     */
    final TaskAdapter mTaskAdapter = new TaskAdapter();

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                mPresenter.start();
            }
        });
        mPresenter = new TaskPresenterImpl(this);

        mRecyclerView = mAppLayout.getRecyclerView();
        // Load-more is turned off; only pull-to-refresh and onStart trigger a reload.
        mRecyclerView.setLoadingMoreEnabled(false);

        mRecyclerView.setAdapter(mTaskAdapter);
        mTaskAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the screen, so the list reloads after coming back from a task's
        // target.
        mPresenter.start();
    }

    @Override
    public void onLoadDataError(String errorMessage) {
        // dismiss ends the refresh state on both the error and the success path.
        mAppLayout.dismiss();
        new DialogBuilder(this)
                .setMessage(errorMessage)
                .show();
    }

    @Override
    public void onLoadData(List<TaskInfo> infoList) {
        mAppLayout.dismiss();
        mTaskAdapter.setDataList(infoList);
        mTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(TaskInfo info) {
        String type = info.getActionType();
        String url = info.getActionUrl();

        // Types compare case-insensitively. H5_URL opens the url through the web route, APP_URL
        // routes inside the app and title entries do nothing. Any other type, null included, shows
        // an error naming it, e.g. a null type gives the message ending in "null".
        if ("H5_URL".equalsIgnoreCase(type)) {
            AppRouter.routeToWeb(this, url);
        } else if ("APP_URL".equalsIgnoreCase(type)) {
            AppRouter.route(getContext(), url);
        } else if (!"title".equalsIgnoreCase(type)) {
            showError("不支持的跳转类型" + type);
        }
    }
}
