/*
 * Declares the address screen contract. The presenter reads the form through getAddressInfo and
 * validates it in save. It answers through the View callbacks for province data, the save result
 * and the stored address.
 */
package com.syritix.guess.user;

import android.support.annotation.NonNull;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.AddressInfo;
import com.galvaren.widget.dialog.model.LocationProvinceInfoBean;

import java.util.List;

public interface AddressContract {

    interface View extends IAppPresenterView {

        /**
         * Must return a non-null object, because the presenter reads its fields without a null
         * check.
         */
        @NonNull
        AddressInfo getAddressInfo();

        void onLoadProvince(List<LocationProvinceInfoBean> province);

        void onLoadProvinceFailed(String message);

        void onSaveSuccess();

        void onSaveFailed(String message);

        void onLoadAddress(AddressInfo addressInfo);

        /**
         * 没有地址信息
         */
        void onNotAddress();
    }

    interface Presenter extends IAppPresenter {

        /**
         * 保存收获地址
         */
        void save();
    }

}
