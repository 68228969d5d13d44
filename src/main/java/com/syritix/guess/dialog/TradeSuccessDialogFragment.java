/*
 * Shows a confirmation dialog after a trade and, on confirm, opens a share dialog built from this
 * fragment's arguments. newInstance flattens a string map plus three share fields into one
 * argument Bundle, and onEnsureViewClick splits them apart again. The extra entries go to the
 * share dialog as its map, and the three share fields become its web link. The share dialog is
 * created once per instance and kept in a field, and this dialog dismisses itself right after
 * showing it, while cancel only dismisses.
 */
package com.syritix.guess.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.syritix.guess.R;

import java.util.HashMap;
import java.util.Map;

public class TradeSuccessDialogFragment extends BasicDialogFragment {

    private ShareDialogFragment mShareDialogFragment;

    /**
     * Map entries and share fields share one Bundle, so a map key equal to shareTitle,
     * shareContent or shareUrl is overwritten by the puts that follow.
     */
    public static TradeSuccessDialogFragment newInstance(HashMap<String, String> map, String title, String content, String url) {
        Bundle args = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            args.putString(entry.getKey(), entry.getValue());
        }
        args.putString("shareTitle", title);
        args.putString("shareContent", content);
        args.putString("shareUrl", url);
        TradeSuccessDialogFragment fragment = new TradeSuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureViewClick() {
        // Built on the first confirm only; later confirms on the same instance reuse it without
        // reading the arguments again.
        if (mShareDialogFragment == null) {
            mShareDialogFragment = new ShareDialogFragment();
            String title;
            String content;
            String url;
            if (getArguments() != null) {
                HashMap<String, String> map = new HashMap<>();
                // Keys are filtered with contains, not equals, so any map key that merely contains
                // one of the three share names, e.g. myshareUrl2, is also left out of the map.
                for (String key : getArguments().keySet()) {
                    if (key.contains("shareTitle")) {
                        continue;
                    }
                    if (key.contains("shareContent")) {
                        continue;
                    }
                    if (key.contains("shareUrl")) {
                        continue;
                    }
                    map.put(key, getArguments().getString(key));
                }
                mShareDialogFragment.setMap(map);
                title = getArguments().getString("shareTitle");
                content = getArguments().getString("shareContent");
                url = getArguments().getString("shareUrl");
            } else {
                title = getString(R.string.share_app_title);
                content = getString(R.string.share_app_desc);
                url = getString(R.string.url_share);
            }
            // The web share is set up only when both url and title are non-empty; content may be
            // empty or null.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                mShareDialogFragment.setShareWeb(getActivity(), url, title, content, 0);
            }
        }
        // Uses this dialog's own fragment manager, and is shown before this dialog dismisses
        // itself.
        mShareDialogFragment.show(getFragmentManager(), "TradeShareDialogFragment");
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelViewClick() {
        dismiss();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_dialog_trade_success;
    }
}
