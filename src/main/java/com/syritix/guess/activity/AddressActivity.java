/*
 * Edits the user's shipping address. onCreate builds an AddressPresenterImpl and starts it, and
 * the presenter calls back through the AddressContract.View methods to fill the form, supply
 * provinces and report save results. The area row holds province, city and district separated by
 * spaces, picked from a ProvinceSelectionDialog that exists only after the province list has
 * loaded. getAddressInfo gathers the form into one AddressInfo and stores area and street as a
 * single address string, which onLoadAddress splits apart again.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.module.utils.ViewExtCompat;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;
import com.syritix.guess.sdk.model.AddressInfo;
import com.syritix.guess.user.AddressContract;
import com.syritix.guess.user.AddressPresenterImpl;
import com.galvaren.widget.dialog.impl.ProvinceSelectionDialog;
import com.galvaren.widget.dialog.model.LocationProvinceInfoBean;

import java.util.List;

/**
 * 收货地址活动
 */
@Route(path = "/app/address")
public class AddressActivity extends BasicActivity
        implements AddressContract.View, ProvinceSelectionDialog.ProvinceSelectionDismissListener {
    @BindView(R.id.et_name)
    EditText mNameView;

    @BindView(R.id.et_phone)
    EditText mPhoneView;

    @BindView(R.id.tv_address_area)
    TextView mAddressAreaView;

    @BindView(R.id.et_address)
    EditText mAddressView;

    @BindView(R.id.et_zipcode)
    EditText mZipCodeView;

    @BindView(R.id.btn_save)
    AppTextView mSaveView;

    /**
     * Created in onCreate and also handed out through getAppPresenter.
     */
    private AddressContract.Presenter mPresenter;

    private AddressInfo mAddressInfo;

    /**
     * 省市地址选择弹窗
     */
    ProvinceSelectionDialog mProvinceSelectionDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        mPresenter = new AddressPresenterImpl(this);
        mPresenter.start();
    }

    @Override
    public @Nullable IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.ll_address_area_layout)
    public void onAddressAreaLayoutViewClick() {
        // Taps made before the province list has loaded do nothing.
        if (mProvinceSelectionDialog == null) {
            return;
        }
        mProvinceSelectionDialog.show();
    }

    @OnClick(R.id.btn_save)
    public void onSaveViewClick() {
        // Only the street and area are checked here; name, phone and zip code go to the presenter
        // as typed.
        if (TextUtils.isEmpty(mAddressView.getText().toString().trim()) ||
                TextUtils.isEmpty(mAddressAreaView.getText().toString())) {
            showError("还没有填写地址呢");
            return;
        }
        // The button stays disabled and shows the saving text until onSaveFailed or onSaveSuccess
        // restores it, which blocks a second save while one is running.
        mSaveView.setText(R.string.saving);
        mSaveView.setEnabled(false);
        mPresenter.save();
    }

    @Override
    public void onLoadAddress(AddressInfo addressInfo) {
        this.mAddressInfo = addressInfo;
        mNameView.setText(addressInfo.getCustomerName());
        ViewExtCompat.selectionToEnd(mNameView);
        mPhoneView.setText(addressInfo.getMobile());
        String address = addressInfo.getAddress();
        // For example, "Guangdong Shenzhen Nanshan Keji Road" splits into five parts: the first
        // three become the area and "Keji Road" stays in the street field. With fewer than three
        // parts, the whole string goes to the street field and the area text is left as it was.
        String[] addressAreas = address == null ? null : address.split(" ");
        if (addressAreas != null && addressAreas.length >= 3) {
            String addressArea = String.format("%s %s %s", addressAreas[0], addressAreas[1], addressAreas[2]);
            mAddressAreaView.setText(addressArea);
            // replace removes every occurrence of the area text, and trim then drops the leftover
            // separating space.
            address = address.replace(addressArea, "").trim();
        }
        mAddressView.setText(address);
        mZipCodeView.setText(addressInfo.getZipCode());
    }

    @Override
    public @NonNull
    AddressInfo getAddressInfo() {
        // Reuses the loaded object so that any fields the form does not show are kept; only an
        // address with nothing loaded gets a new object.
        if (mAddressInfo == null) {
            mAddressInfo = new AddressInfo();
        }
        mAddressInfo.setCustomerName(mNameView.getText().toString());
        mAddressInfo.setMobile(mPhoneView.getText().toString());
        // Joins area and street with a single space, the same format onLoadAddress splits on.
        mAddressInfo.setAddress(String.format("%s %s", mAddressAreaView.getText().toString(), mAddressView.getText().toString()));
        mAddressInfo.setZipCode(mZipCodeView.getText().toString());
        return mAddressInfo;
    }

    @Override
    public void onSaveFailed(String errorMessage) {
        showError(errorMessage);
        mSaveView.setEnabled(true);
        mSaveView.setText(R.string.save);
    }

    @Override
    public void onSaveSuccess() {
        showSuccess("保存地址成功");
        mSaveView.setEnabled(true);
        mSaveView.setText(R.string.save);
    }

    @Override
    public void onLoadProvinceFailed(String e) {
        AppUI.failed(getContext(), e);
    }

    @Override
    public void onLoadProvince(List<LocationProvinceInfoBean> provinces) {
        mProvinceSelectionDialog = new ProvinceSelectionDialog(getContext(), provinces);
        mProvinceSelectionDialog.setOnDismissListener(this);
    }

    @Override
    public void onNotAddress() {

    }

    @Override
    public void onDismiss(String province, String city, String region, String subRegion, String postcode, String localityCode) {
        // Only province, city and district are kept; the sub-region, postcode and locality code
        // from the dialog are ignored, so the zip field is not filled from them.
        mAddressAreaView.setText(String.format("%s %s %s", province, city, region));
    }
}
