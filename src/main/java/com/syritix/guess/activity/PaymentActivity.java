/*
 * Shows the price of the item passed in the launching intent, lists payment channels to pick from,
 * and drives the pay button through a presenter. onCreate reads the item, builds the presenter and
 * adapter, then starts the presenter, which reports back through the PaymentContract.View
 * callbacks: channels loaded or failed, pre-pay success, order check, and pay success or failure.
 * The chosen channel lives in PaymentAdapter and is the first row until a row is tapped. After
 * pre-pay, a FORM channel opens a web page, and any other channel asks for confirmation before
 * handing a code URL to an external app.
 */
package com.syritix.guess.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.GlideApp;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppButton;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.syritix.guess.R;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.holder.ButterKnifeViewHolder;
import com.syritix.guess.pay.PaymentContract;
import com.syritix.guess.pay.PaymentPresenterImpl;
import com.syritix.guess.sdk.model.PaymentInfo;
import com.syritix.guess.sdk.model.PaymentParamInfo;
import com.syritix.guess.sdk.model.PropInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.widget.dialog.DialogBuilder;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;

import java.util.List;

/**
 * 支付页
 */

@Route(path = "/app/pay/center")
public class PaymentActivity extends BasicActivity implements RaeAdapter.onItemClickListener<PaymentInfo>, PaymentContract.View {

    /**
     * Created in onCreate only after the item check passes, so it stays null when the screen
     * finishes early.
     */
    private PaymentAdapter mAdapter;
    @BindView(R.id.tv_amount)
    TextView mAmountView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_pay)
    AppButton mPayButton;

    /**
     * Built in onCreate and handed to the base class through getAppPresenter.
     */
    private PaymentContract.Presenter mPresenter;


    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // Without an item there is nothing to price or buy, so the screen reports an error and
        // closes before the presenter or adapter exists.
        PropInfo info = getPropInfo();
        if (info == null) {
            showError("没有找到购买的道具");
            finish();
            return;
        }

        mPresenter = new PaymentPresenterImpl(this);

        // The price is formatted by AppFormater, then inserted into the format_price string
        // resource.
        mAmountView.setText(getString(R.string.format_price, AppFormater.formatPrice(info.getPropertyPrice())));

        mAdapter = new PaymentAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Started only after the adapter is attached, since onLoadPaymentChannel writes into
        // mAdapter.
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // the adapter is not created when onCreate finished early
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick() {
        // The button moves to state 1 with the paying text before performPay is called.
        showPaying();
        mPresenter.performPay();
    }

    @Override
    public void onPaySuccess() {
        showPaySuccess();

        PropInfo propInfo = getPropInfo();

        // Passes the item from the intent and the selected channel on to the result page route.
        AppRouter.routeToPaymentResult(this, propInfo, getPayment());
    }

    private void showPaying() {
        mPayButton.setState(1);
        mPayButton.setText("正在支付");
    }

    private void showPaySuccess() {
        mPayButton.setState(3);
        mPayButton.setText("支付成功");
    }

    /**
     * Returns the adapter's selection: the first channel when no row was tapped, or null when the
     * list is empty.
     */
    @Override
    public PaymentInfo getPayment() {
        return mAdapter.getPayment();
    }

    @Override
    public PropInfo getPropInfo() {
        // Reads the item stored under the "data" extra of the launching intent; getParcelableExtra
        // returns null when that extra is absent, which onCreate treats as an error.
        Intent intent = getIntent();
        return intent.getParcelableExtra("data");
    }

    @Override
    public void onPayFailed(String msg) {
        // Shows the message in a dialog, then moves the button to state 2 with retry text.
        new DialogBuilder(this).setMessage(msg).show();
        mPayButton.setState(2);
        mPayButton.setText("支付失败，请重试");

    }

    @Override
    public void onPrePaySuccess(final PaymentParamInfo info) {
        PaymentInfo payment = getPayment();
        // Null here means the channel list is empty, since the adapter otherwise falls back to
        // item 0.
        if(payment == null){
            showError("没有选择支付渠道");
            return;
        }
        // The match ignores case, so "form" or "Form" also takes the web path, which opens the
        // HTML from the pre-pay answer.
        if("FORM".equalsIgnoreCase(payment.getPayType())){
            //跳转到web支付，关闭当前页
            AppRouter.routeToWebHtml(this, "支付中心", info.getHtml());
            finish();
            return;
        }
        // Other channels first show a dialog that can't be cancelled, warning the user to return
        // to the app by hand after paying. Confirming launches the pay client; declining puts the
        // button back to state 0 so payment can start again.
        new DialogBuilder(getContext()).setMessage("准备跳转支付，如果您有安装多个浏览器，请使用系统浏览器打开，支付成功后需要手动返回该应用，支付过程请勿关闭应用。")
                .setCancelable(false)
                .positiveButtonText("好的，继续支付")
                .negativeButtonText("我不想支付了")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        goToPayClient(info);
                    }
                })
                .negativeButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        mPayButton.setState(0);
                        mPayButton.setText("确定支付");
                    }
                }).show().setButtonVisibility(0, 0);
    }

    /**
     * Hands the code URL to whatever app handles ACTION_VIEW for it. Any exception is caught here,
     * including no app for the URL or a bad URL. The button then goes back to state 0, so the
     * payment can be tried again.
     */
    private void goToPayClient(PaymentParamInfo infoData) {
        try {
            mPayButton.setState(1);
            mPayButton.setText("正在调起支付");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.parse does no validation, so a malformed URL usually fails only at
            // startActivity, inside the same catch.
            intent.setData(Uri.parse(infoData.getCodeUrl()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("rae", "调起支付失败：" + infoData.getCodeUrl());
            showError("调起支付失败！");
            mPayButton.setState(0);
            mPayButton.setText("确定支付");
        }
    }

    @Override
    public void onCheckOrderStatus(PaymentParamInfo payParamInfo) {
        // Only updates the button to state 1 with order-status text; no check is made in this
        // method.
        mPayButton.setState(1);
        mPayButton.setText("正在查询订单状态");


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 106 is passed on unchanged as this screen's result and the
        // screen closes; other codes only reach super.
        if (requestCode == 106) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onLoadPaymentChannelFailed(String msg) {
        new DialogBuilder(getContext()).setMessage(msg).show();
        // With no channels the pay button is both hidden and disabled, so it can't be tapped.
        mPayButton.setVisibility(View.GONE);
        mPayButton.setEnabled(false);
    }

    @Override
    public void onLoadPaymentChannel(List<PaymentInfo> list) {
        // Replaces the list and rebinds every row; the button becomes visible and enabled only
        // once channels arrive.
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
        mPayButton.setVisibility(View.VISIBLE);
        mPayButton.setEnabled(true);
    }

    /**
     * Holds the channel list and the user's choice; a row counts as chosen when its item is the
     * same object as mPayment.
     */
    static class PaymentAdapter extends RaeAdapter<PaymentInfo, PaymentHolder> {

        @Nullable
        private PaymentInfo mPayment;

        @Override
        public PaymentHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new PaymentHolder(inflateView(parent, R.layout.item_payment));
        }

        @Override
        public void onBindViewHolder(PaymentHolder holder, int position, PaymentInfo info, int viewType) {
            holder.titleView.setText(info.getChannelName());
            GlideApp.with(holder.iconView)
                    .load(info.getChannelIcon())
                    .placeholder(R.drawable.ic_default_team)
                    .error(R.drawable.ic_default_team)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.iconView);

            // Example: with no tap, only position 0 is marked; after tapping position 2, mPayment
            // is that item and only row 2 is marked.
            boolean isChecked = (mPayment == null && position == 0) || mPayment == info;
            // The check box is shown or hidden rather than checked, and INVISIBLE keeps its space
            // so the row layout doesn't shift.
            holder.mCheckBox.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        protected void performOnItemClick(Context context, PaymentHolder viewHolder, PaymentInfo data, int position) {
            // Super runs first; then the tapped item becomes the choice and all rows are rebound,
            // so the old mark disappears.
            super.performOnItemClick(context, viewHolder, data, position);

            mPayment = data;
            notifyDataSetChanged();
        }

        @Nullable
        public PaymentInfo getPayment() {
            // Falls back to item 0, so the default marked in onBindViewHolder is also the channel
            // paid with; an empty list gives null.
            if (mPayment == null && getItemCount() > 0) {
                return getDataItem(0);
            }
            return mPayment;
        }
    }

    /**
     * Fields are package-private so PaymentActivity$PaymentHolder_ViewBinding, in the same
     * package, can assign them.
     */
    static class PaymentHolder extends ButterKnifeViewHolder {

        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.img_icon)
        ImageView iconView;
        @BindView(R.id.cb_pay)
        CheckBox mCheckBox;

        PaymentHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onItemClick(PaymentInfo data) {

    }
}
