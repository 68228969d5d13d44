/*
 * Declares the bind-phone contract. The view supplies the phone and SMS code and receives SMS and
 * bind results. The presenter sends the code and performs the bind.
 */
package com.syritix.guess.user;

import com.bramerel.basic.ISendSmsView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;

public interface BindPhoneContract {

    interface View extends IAppPresenterView,ISendSmsView {

        String getPhone();

        CharSequence getSmsCode();

        void onBindSuccess();

        void onBindFailed(String message);
    }

    interface Presenter extends IAppPresenter{

        void sendSMS();

        void bind();
    }

}
