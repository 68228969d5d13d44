/*
 * Dialog fragment that shows a delivery name, phone and address for the user to confirm. The
 * address goes into the fragment arguments in newInstance, onCreate reads it back, and
 * onViewCreated fills the bound views from it. Confirm reports to the host's click listener, and
 * cancel routes to the address screen; both then dismiss.
 */
package com.syritix.guess.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppRouter;
import com.syritix.guess.R;
import com.syritix.guess.sdk.model.AddressInfo;

public class ConfirmAddressFragment extends BasicDialogFragment {
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;
    @BindView(R.id.tv_address)
    TextView mAddressView;

    @Nullable
    private AddressInfo mAddressInfo;

    /**
     * Set by the host and not kept in the arguments; dismiss clears it, so it fires at most once
     * for each time it is set.
     */
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public static ConfirmAddressFragment newInstance(AddressInfo addressInfo) {
        Bundle bundle = new Bundle();
        // Fragment arguments survive recreation, so the address is restored after a configuration
        // change.
        bundle.putParcelable("addressInfo", addressInfo);
        ConfirmAddressFragment fragment = new ConfirmAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAddressInfo = getArguments().getParcelable("addressInfo");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an address the views keep the text from the layout.
        if(mAddressInfo == null) {
            return;
        }
        mNameView.setText(mAddressInfo.getCustomerName());
        mPhoneView.setText(mAddressInfo.getMobile());
        mAddressView.setText(mAddressInfo.getAddress());
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelViewClick() {
        // Routes using the host activity returned by getContext, then closes the dialog.
        AppRouter.routeToAddress(getContext());
        this.dismiss();
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureViewClick(View v) {
        // The clicked view is passed on, and the listener runs before dismiss clears it.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.mOnClickListener = null;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_dialog_confirm_address;
    }

}
