/*
 * Shows customer-service contact rows for QQ and phone, filled from the app configuration that
 * onCreate requests. A row is shown only when its value is non-empty. Both rows are hidden when
 * the request fails or returns no customer-service data. The response is kept in mAppConfigInfo,
 * and both click handlers read the numbers from it rather than from the text views, so taps made
 * before it arrives show a data error.
 */
package com.syritix.guess.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.AppConfigInfo;

@Route(path = "/app/customer")
public class CustomerServiceActivity extends BasicActivity {
    @BindView(R.id.tv_qq)
    TextView mQQView;

    @BindView(R.id.tv_phone)
    TextView mPhoneView;

    @BindView(R.id.ll_qq_layout)
    View mQQLayout;

    @BindView(R.id.ll_mobile_layout)
    View mPhoneLayout;

    /**
     * Stays null until the request succeeds; both click handlers check it before use.
     */
    private AppConfigInfo mAppConfigInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_services);
        RxObservable.create(ApiFactory.getInstance().getUserApi().getAppConfig(),"Setting")
                .subscribe(new ApiDefaultObserver<AppConfigInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        // A failure hides both rows, so no contact option is shown without data
                        // behind it.
                        mQQLayout.setVisibility(View.GONE);
                        mPhoneLayout.setVisibility(View.GONE);
                    }

                    @Override
                    protected void accept(AppConfigInfo appConfigInfo) {
                        mAppConfigInfo = appConfigInfo;
                        if (appConfigInfo != null && appConfigInfo.getCustomerServiceInfo() != null) {
                            mQQView.setText(appConfigInfo.getCustomerServiceInfo().getQqNumber());
                            mPhoneView.setText(appConfigInfo.getCustomerServiceInfo().getContactNumber());
                            // Visibility follows the text that was set, so an empty or null number
                            // hides its row.
                            AppViewCompat.setViewVisibility(mQQLayout,!TextUtils.isEmpty(mQQView.getText()));
                            AppViewCompat.setViewVisibility(mPhoneLayout,!TextUtils.isEmpty(mPhoneView.getText()));
                        }else {
                            // A null config, or one without a customer-service section, is treated
                            // like a failed request and hides both rows.
                            onError("");
                        }
                    }
                });
    }

    @OnClick(R.id.ll_qq_layout)
    public void onQqLayoutViewClick() {
        // Also covers taps made while the request is still running.
        if (mAppConfigInfo == null || mAppConfigInfo.getCustomerServiceInfo() == null) {
            showError(R.string.data_error);
            return;
        }
        final String qqNum = mAppConfigInfo.getCustomerServiceInfo().getQqNumber();
        try {
            // The QQ number is placed into the chat URI as is, without encoding.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1&src_type=web&web_src=null";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // When no installed app handles this URI, startActivity throws and control moves to
            // the catch below.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // QQ could not be opened: copy the number so the user can look it up manually
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The clip gets no label, only the QQ number as plain text.
                ClipData clip = ClipData.newPlainText(null, qqNum);
                clipboard.setPrimaryClip(clip);
            }
            AppUI.failed(getContext(), "启动QQ失败，QQ号码已经复制，请前往QQ手动查找。");
        }
    }

    @OnClick(R.id.ll_mobile_layout)
    public void onMobileLayoutViewClick() {
        if (mAppConfigInfo == null || mAppConfigInfo.getCustomerServiceInfo() == null) {
            showError(R.string.data_error);
            return;
        }
        final String mobileNum = mAppConfigInfo.getCustomerServiceInfo().getContactNumber();
        // An empty number shows an error instead of opening the dialer with nothing in it.
        if (TextUtils.isEmpty(mobileNum)) {
            showError(R.string.data_error);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with a tel URI opens the dialer with the number filled in; it does not place
        // the call.
        intent.setData(Uri.parse("tel://" + mobileNum));
        startActivity(intent);
    }
}
