/*
 * Loads the user's task list when started and turns it into one flat list for the view. The
 * response keeps short-term and long-term tasks apart, and the map step puts a header row before
 * each group. This lets the view render both sections from a single list. Success and failure
 * reach the view through the ApiObserver callbacks.
 */
package com.syritix.guess.task;

import android.support.annotation.NonNull;

import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.ActivityTaskInfo;
import com.syritix.guess.sdk.model.TaskInfo;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenterImpl extends BasicPresenter<TaskContract.View> implements TaskContract.Presenter {
    IUserApi mUserApi;

    public TaskPresenterImpl(TaskContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void start() {
        super.start();
        createObservable(mUserApi.taskList())
                .map(new Function<ActivityTaskInfo, List<TaskInfo>>() {
                    @Override
                    public List<TaskInfo> apply(ActivityTaskInfo activityTaskInfo) throws Exception {
                        // Header rows are plain TaskInfo objects with action type "title" and only
                        // a name. With 2 short-term and 3 long-term tasks the result has 7 rows,
                        // with headers at 0 and 3.
                        List<TaskInfo> datas = new ArrayList<>();
                        TaskInfo typeShort = new TaskInfo();
                        typeShort.setActionType("title");
                        typeShort.setAssignmentName("新手福利");
                        datas.add(typeShort);
                        datas.addAll(activityTaskInfo.getShortTerm());
                        TaskInfo typeLongTerm = new TaskInfo();
                        typeLongTerm.setActionType("title");
                        typeLongTerm.setAssignmentName("长期福利");
                        datas.add(typeLongTerm);
                        datas.addAll(activityTaskInfo.getLongTerm());
                        return datas;
                    }
                })
                .subscribe(new ApiObserver<List<TaskInfo>, TaskContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TaskContract.View view, String message) {
                        view.onLoadDataError(message);
                    }

                    @Override
                    protected void accept(@NonNull TaskContract.View view, List<TaskInfo> list) {
                        view.onLoadData(list);
                    }
                });
    }
}
