/*
 * Shows the app's About screen: a version label, an update row and a beta row. Tapping the update
 * row asks the Bugly Beta library to check for an upgrade, and a long press shows the channel. The
 * beta row opens a web page, but it is hidden when the screen is created.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.tencent.bugly.beta.Beta;

@Route(path = "/app/about")
public class AboutActivity extends BasicActivity {

    @BindView(R.id.tv_version)
    TextView mVersionView;
    @BindView(R.id.ll_beta_layout)
    ViewGroup mBetaView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The label is "版本 v" followed by the version name, which needs the views to be bound by
        // the time setContentView returns.
        mVersionView.setText("版本 v" + getVersionName());
        AppViewCompat.setViewVisibility(mBetaView,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears whatever is held in the static Beta upgrade listener field when this screen is
        // destroyed.
        Beta.upgradeListener = null;
    }

    @OnClick(R.id.ll_check_update_layout)
    public void onCheckUpdateLayoutViewClick() {
        Beta.checkUpgrade();
    }

    @OnLongClick(R.id.ll_check_update_layout)
    public boolean onCheckLongClick() {
        AppUI.success(getContext(), getChannel());
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }

    @OnClick(R.id.ll_beta_layout)
    public void onBetaClick() {
      try {
          startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://fir.im/example-app")));
      }catch (Exception e){
          // Starting the activity fails when no installed app handles the view intent; the error
          // is only logged.
          e.printStackTrace();
      }
    }
}
