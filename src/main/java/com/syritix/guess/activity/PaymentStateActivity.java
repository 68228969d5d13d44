/*
 * Result screen shown after payment. It displays the price of the item under the "propInfo" extra,
 * and leaves the amount unchanged when that extra is absent. Both buttons set RESULT_OK and close
 * the screen; the home button first routes to the main screen.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.syritix.guess.R;
import com.syritix.guess.sdk.model.PropInfo;
import com.syritix.guess.sdk.utils.AppFormater;

/**
 * 支付状态
 */

@Route(path = "/app/pay/result")
public class PaymentStateActivity extends BasicActivity {

    @BindView(R.id.img_pay_type)
    ImageView mImgPayTypeView;
    @BindView(R.id.tv_amount)
    TextView mAmountView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_state);

        Intent intent = getIntent();
        PropInfo propInfo = intent.getParcelableExtra("propInfo");

        // A missing extra gives null, so the amount text keeps its layout value.
        if(propInfo != null){
            mAmountView.setText(getString(R.string.format_price, AppFormater.formatPrice(propInfo.getPropertyPrice())));
        }
    }

    @OnClick(R.id.btn_trade)
    public void onTradeViewClick() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_home)
    public void onHomeViewClick() {
        // Routing to the main screen comes before finish, so the new screen starts while this one
        // closes.
        AppRouter.routeToMain(getContext());
        setResult(RESULT_OK);
        finish();
    }
}
