/*
 * Drives the shipping-address screen. start first reads province data from a bundled JSON asset,
 * then requests the saved address from the user API, and a failed lookup is reported as having no
 * address. save checks the form fields in order and stops at the first failure. Otherwise it
 * uploads the address and, on success, reloads it so the view shows the stored copy. Every outcome
 * reaches the view through its callbacks.
 */
package com.syritix.guess.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bramerel.basic.module.validator.PhoneValidator;
import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.sdk.Empty;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.AddressInfo;
import com.galvaren.widget.dialog.model.LocationProvinceInfoBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class AddressPresenterImpl extends BasicPresenter<AddressContract.View> implements AddressContract.Presenter {

    private PhoneValidator mPhoneValidator = new PhoneValidator();
    /**
     * Field initializers run after the BasicPresenter constructor returns, so getApiProvider is
     * called only once super(view) has finished.
     */
    private IUserApi mUserApi = getApiProvider().getUserApi();

    public AddressPresenterImpl(AddressContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // The province list is read and parsed on the thread that calls start, before the address
        // request is issued.
        loadProvince();
        loadAddress();
    }

    private void loadAddress() {
        createObservable(mUserApi.addressInfo())
                .subscribe(new ApiObserver<AddressInfo, AddressContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AddressContract.View view, String message) {
                        view.onNotAddress();
                    }

                    @Override
                    protected void accept(@NonNull AddressContract.View view, AddressInfo addressInfo) {
                        view.onLoadAddress(addressInfo);
                    }
                });
    }

    private void loadProvince() {

        String json = readAssets("district.json");
        // readAssets signals a failed read with null, and that is reported to the view with a
        // fixed message.
        if (json == null) {
            mView.onLoadProvinceFailed("读取地区数据出错");
            return;
        }

        Gson gson = new Gson();
        List<LocationProvinceInfoBean> provinces = gson.fromJson(json, new TypeToken<List<LocationProvinceInfoBean>>() {
        }.getType());
        mView.onLoadProvince(provinces);
    }

    private String readAssets(String fileName) {
        try {
            InputStream inputStream = mContext.getResources().getAssets().open(fileName);
            BufferedInputStream bis = new BufferedInputStream(inputStream);

            // Copies the stream in 512-byte chunks. len is -1 only at end of stream, and only the
            // first len bytes of each read are written.
            byte[] buffer = new byte[512];
            int len;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            while ((len = bis.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }

            // Decodes the collected bytes with the platform default charset.
            String json = outputStream.toString();

            bis.close();
            inputStream.close();
            outputStream.close();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void save() {
        AddressInfo addressInfo = mView.getAddressInfo();
        if (TextUtils.isEmpty(addressInfo.getCustomerName())) {
            mView.onSaveFailed("收货人姓名不能为空");
            return;
        }
        // Names longer than 12 characters are rejected. For example, a 13-character name fails
        // while a 12-character one passes.
        if (addressInfo.getCustomerName().length() > 12) {
            mView.onSaveFailed("请输入正确的收货人姓名");
            return;
        }
        if (!mPhoneValidator.validate(addressInfo.getMobile())) {
            mView.onSaveFailed(mPhoneValidator.getMessage());
            return;
        }
        if (TextUtils.isEmpty(addressInfo.getAddress())) {
            mView.onSaveFailed("收货地址不能为空");
            return;
        }

        // The zip code is sent as entered, without any check.
        createObservable(mUserApi.updateAddressInfo(addressInfo.getCustomerName(), addressInfo.getMobile(), addressInfo.getAddress(), addressInfo.getZipCode()))
                .subscribe(new ApiObserver<Empty, AddressContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull AddressContract.View view, String message) {
                        view.onSaveFailed(message);
                    }

                    @Override
                    protected void accept(@NonNull AddressContract.View view, Empty empty) {
                        view.onSaveSuccess();
                        // Reloads the address after a successful save so the view receives the
                        // stored version.
                        loadAddress();
                    }
                });
    }
}
