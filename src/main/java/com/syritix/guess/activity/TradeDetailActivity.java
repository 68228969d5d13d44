/*
 * Shows one amount record passed in through the intent as a title, a signed amount and a list of
 * key-value rows. The data extra is required, and the activity closes without it. The type extra
 * picks the screen title and which order number is shown. Each row is inflated from
 * item_trade_key_value and appended to the container in call order.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.syritix.guess.R;
import com.syritix.guess.sdk.model.AmountInfo;
import com.syritix.guess.sdk.utils.AppFormater;

@Route(path = "/app/trade/detail")
public class TradeDetailActivity extends BasicActivity {


    @BindView(R.id.container)
    ViewGroup mContentView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_amount)
    TextView mAmountView;

    /**
     * Compared case-insensitively against TYPE_PENDING and TYPE_HISTORY; may be null, which falls
     * to the default title and the order-code row.
     */
    private String mType;
    private AmountInfo mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_detail);

        mData = getIntent().getParcelableExtra("data");
        mType = getIntent().getStringExtra("type");
        // finish alone does not end onCreate, so the return keeps onLoadData from reading a null
        // record.
        if (mData == null) {
            finish();
            return;
        }

        if ("TYPE_PENDING".equalsIgnoreCase(mType)) {
            setTitle("金豆记录明细");
        } else if ("TYPE_HISTORY".equalsIgnoreCase(mType)) {
            setTitle("钻石记录明细");
        } else {
            setTitle("记录明细");
        }
        onLoadData(mData);
    }

    private void onLoadData(AmountInfo info) {
        mTitleView.setText(info.getRemark());
        mAmountView.setText(AppFormater.formatAmount(info.getAmount()));
        // Selected unless the formatted text starts with a minus sign, e.g. "-5" is unselected
        // while "5" is selected.
        mAmountView.setSelected(!mAmountView.getText().toString().startsWith("-"));

        // The type row repeats the remark just shown in the title view.
        addItem("类型", mTitleView.getText().toString());
        addItem("交易时间", AppFormater.formatDateTime(info.getCreateTime()));

        // History records show the money log code as is; others pass the order code to
        // formatDefault along with a fallback text for when it is missing.
        if ("TYPE_HISTORY".equalsIgnoreCase(mType)) {
            addItem("交易单号", info.getMoneyLogCode());
        } else {
            addItem("交易单号", AppFormater.formatDefault(info.getOrderCode(), "未查询到数据"));
        }
    }

    public void addItem(String key, String value) {
        View view = getLayoutInflater().inflate(R.layout.item_trade_key_value, mContentView, false);
        TextView keyView = view.findViewById(R.id.tv_key);
        TextView valueView = view.findViewById(R.id.tv_value);

        keyView.setText(key);
        valueView.setText(value);

        mContentView.addView(view);
    }
}
