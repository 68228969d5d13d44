/*
 * Lists message entries in an AppLayout with pull-to-refresh. The first load and each refresh fill
 * the adapter after a one-second delay with twenty empty OrderInfo objects. The list is marked as
 * having no more data, so only a refresh reloads it, and tapping any entry opens the same fixed
 * web page.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.adapter.MessageCenterAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.sdk.model.OrderInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/message")
public class MessageCenterActivity extends BasicActivity implements RaeAdapter.onItemClickListener<OrderInfo> {

    @BindView(R.id.app_layout)
    AppLayout                           mAppLayout;

    final MessageCenterAdapter mAdapter = new MessageCenterAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_center);

        // Runs before the adapter is attached; this works because the data only arrives after the
        // delay.
        onLoadData();

        mAppLayout.setAdapter(mAdapter);
        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                onLoadData();
            }

        });
        mAppLayout.getRecyclerView().setNoMore(true);

        mAdapter.setOnItemClickListener(this);
    }

    private void onLoadData() {

        // Each call replaces the whole list with 20 new entries and then dismisses the refresh
        // indicator; a refresh within that second queues its own runnable.
        mAppLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                List<OrderInfo> list = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    list.add(new OrderInfo());
                }

                mAdapter.setDataList(list);
                mAdapter.notifyDataSetChanged();

                mAppLayout.dismiss();
            }
        }, 1000);
    }

    @Override
    public void onItemClick(OrderInfo item) {
        // The clicked item is not used; every entry leads to the same address.
        AppRouter.routeToWeb(getContext(), "http://www.baidu.com");
    }
}
