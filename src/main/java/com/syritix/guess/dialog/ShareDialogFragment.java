/*
 * Presents a sliding share sheet that sends a web page through the Umeng share SDK and rewards the
 * user after a successful share. A caller optionally calls setMap, then setShareWeb, which builds
 * the page URL from session data, app version, channel and the map, and attaches it to a
 * ShareAction with a title and thumbnail. Each platform button calls share, which registers this
 * fragment as the share listener and starts the SDK, and then dismisses the sheet. Results come
 * back through the UMShareListener methods, and onResult posts an award request and shows an
 * ImazamoxDialog with what it returns.
 */
package com.syritix.guess.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.OnClick;

import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.ui.AppUI;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.AssignmentInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;
import com.galvaren.widget.dialog.impl.SlideDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ShareDialogFragment extends BasicDialogFragment implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * This usually runs after the sheet has been dismissed, so the toasts rely on getContext
     * falling back to the activity saved by setShareWeb. The award request runs on the io
     * scheduler and delivers on the main thread; with no user the channel sent is null.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUI.success(getContext(), "分享成功");
        UserInfo user = SessionManager.getDefault().getUser();
        String channel =  user == null ? null : user.getUserId();
        ApiFactory.getInstance().getUserApi().postAddBean("APP", "SHARE_WECHAT", channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDefaultObserver<AssignmentInfo>() {

                    // Award failures are dropped without any message.
                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected void accept(AssignmentInfo assignmentInfo) {
                        Context context = getContext();
                        // A destroyed activity cannot host a new dialog window, so in that case
                        // the award dialog is skipped.
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            if (activity.isDestroyed()) {
                                return;
                            }
                        }
                        ImazamoxDialog dialog = new ImazamoxDialog(context);
                        dialog.setMessage(assignmentInfo.getAssignmentName());
                        dialog.setImazamoxSize(assignmentInfo.getGiftingCount());
                        dialog.show();
                    }
                });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUI.failed(getContext(), "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUI.failed(getContext(), "取消分享");
    }

    public interface OnShareClickListener {

        void onShare(Dialog shareDialog);

        void onShareFailed(Dialog shareDialog, String publicMessage);

    }

    /**
     * Created by setShareWeb or by onActivityCreated, whichever runs first. share does nothing
     * while this is still null.
     */
    @Nullable
    private ShareAction mShareAction;

    /**
     * Lets getContext return a context before attach and after detach.
     */
    private Activity mContext;
    private HashMap<String,String> mParamsMap;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mShareAction == null) {
            mShareAction = new ShareAction(getActivity());
        }
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        if (context == null) {
            return mContext;
        } else {
            return context;
        }
    }

    public ShareDialogFragment() {

    }

    /**
     * Call this before setShareWeb, because the map is read only while setShareWeb builds the URL.
     */
    public void setMap(HashMap<String, String> paramsMap) {
        this.mParamsMap = paramsMap;
    }

    public void setShareWeb(Activity context, @NonNull String url, @NonNull String title, @Nullable String description, int shareIconRes){
        // Assigned first so that getVersionName, reached through buildShareUrl, has a context even
        // before the fragment is attached.
        mContext = context;
        if (mShareAction == null) {
            mShareAction = new ShareAction(context);
        }
        UMWeb web = new UMWeb(buildShareUrl(url));
        web.setTitle(title);
        web.setDescription(description);
        // 0 is never a valid resource id, so it selects the default share icon.
        if(shareIconRes == 0){
            shareIconRes = R.drawable.ic_default_share;
        }
        web.setThumb(new UMImage(context, shareIconRes));
        mShareAction.withMedia(web);
    }

    private String buildShareUrl(@NonNull String url) {
        UserInfo user = SessionManager.getDefault().getUser();
        // buildUpon keeps any query the url already has. New parameters are appended after it: the
        // fixed fields first, then channel, then the map entries.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("shareFrom", "android");
        builder.appendQueryParameter("appVersion", getVersionName());
        if (user != null) {
            // An empty client id is replaced by a fixed literal, so a logged-in user always sends
            // this parameter.
            builder.appendQueryParameter("clientId",
                    TextUtils.isEmpty(user.getClientId()) ? "YOUR_CLIENT_ID" : user.getClientId());
            builder.appendQueryParameter("referee", user.getUserId());
            builder.appendQueryParameter("agentCode", user.getAgentCode());
        }
        builder.appendQueryParameter("channel", ApiConstant.CHANNEL);

        if (mParamsMap!=null){
            Iterator<Map.Entry<String, String>> iterator = mParamsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // appendQueryParameter adds rather than replaces, so a map key equal to a fixed
                // name puts that name in the URL twice.
                builder.appendQueryParameter(entry.getKey(),entry.getValue());
            }
        }
        return builder.toString();
    }

    private OnShareClickListener mOnShareClickListener;

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    protected void share(SHARE_MEDIA shareMedia) {
        if (mShareAction == null) {
            return;
        }
        // The callback is set on every share so that results reach this fragment. The listener's
        // onShare runs before the SDK starts sharing.
        mShareAction.setCallback(this);
        if (mOnShareClickListener != null) {
            mOnShareClickListener.onShare(getDialog());
        }
        mShareAction.setPlatform(shareMedia);
        mShareAction.share();
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.dialog_share;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SlideDialog(getContext());
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btn_wechat)
    public void onWeChatClick() {
        share(SHARE_MEDIA.WEIXIN);
        dismiss();
    }

    @OnClick(R.id.btn_wechat_sns)
    public void onWeChatSNSClick() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
        dismiss();
    }

    public String getVersionName() {
        try {
            if (getContext() != null) {
                return getContext().getPackageManager()
                        .getPackageInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when there is no context or the package lookup fails.
        return "1.0.0";
    }
}
