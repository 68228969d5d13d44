/*
 * Contract between the task screen and its presenter; the presenter adds no methods of its own and
 * reports either the loaded task list or an error message to the view.
 */
package com.syritix.guess.task;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.TaskInfo;

import java.util.List;

public interface TaskContract {
    interface Presenter extends IAppPresenter {

    }

    interface View extends IAppPresenterView {
        void onLoadData(List<TaskInfo> taskInfos);

        void onLoadDataError(String msg);
    }
}
