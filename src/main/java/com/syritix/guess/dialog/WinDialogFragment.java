/*
 * Shows a win result dialog. The total count and amount passed to newInstance are read into fields
 * in onCreate and written into the tips and amount views once the view exists. Confirm routes to
 * the order screen with argument 1 and then dismisses, while the close image only dismisses.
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

public class WinDialogFragment extends BasicDialogFragment {

    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.tv_amount)
    TextView mAmountView;
    private String mAmount;
    private String mTotalCount;

    /**
     * Both values travel as strings in the fragment arguments, so they are available again when
     * the fragment is recreated.
     */
    public static WinDialogFragment newInstance(String totalCount, String amount) {
        Bundle args = new Bundle();
        args.putString("totalCount", totalCount);
        args.putString("amount", amount);
        WinDialogFragment fragment = new WinDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, both fields stay null.
        if (args != null) {
            mTotalCount = args.getString("totalCount");
            mAmount = args.getString("amount");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreate, so the fields are already filled. mTotalCount is substituted
        // into the format_win_order string resource.
        mTipsView.setText(getString(R.string.format_win_order, mTotalCount));
        // The amount gets a literal plus sign in front, e.g. amount 20 shows as +20.
        mAmountView.setText("+" + mAmount);
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureViewClick() {
        AppRouter.routeToOrder(getContext(), 1);
        dismiss();
    }

    @OnClick(R.id.img_close)
    public void onIgCloseViewClick() {
        dismiss();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_dialog_win;
    }
}
