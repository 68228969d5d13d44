/*
 * Tracks which match and guess item the user has picked for trading, and shows one shared trade
 * dialog for that pair. A click on a tradeable item stores the pair, tells every registered
 * changed-listener, loads the pair into the dialog and shows the dialog if it is hidden. Clicking
 * the same pair again clears the selection and closes the dialog. A dialog dismissal, the dismiss
 * method and a TokenEvent from the EventBus also clear the stored pair. The constructor registers
 * with the default EventBus, so destroy must be called to unregister, close the dialog and drop
 * the listeners.
 */
package com.syritix.guess.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bramerel.sdk.TokenEvent;
import com.syritix.guess.adapter.onMatchItemChangedListener;
import com.syritix.guess.adapter.onMatchItemClickListener;
import com.syritix.guess.dialog.TradeDialogFragment;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.utils.MatchUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MatchItemClickListener implements onMatchItemClickListener,DialogInterface.OnDismissListener{

    /**
     * Together with mTradeType this holds the current selection, and both null means nothing is
     * selected. onMatchItemClick compares both by reference.
     */
    private MatchInfo mMatchInfo;
    private GuessRoundItemInfo mTradeType;

    private final List<onMatchItemChangedListener> mOnMatchItemChangedListeners;
    private final FragmentManager mFragmentManager;
    @Nullable
    private TradeDialogStateChangedListener mOnTradeDialogStateChangedListener;
    @Nullable
    private View mContentView;
    @Nullable
    private Context mContext;
    /**
     * Created on the first click that selects a pair and reused after that. destroy drops it.
     */
    @Nullable
    private TradeDialogFragment mTradeDialogFragment;

    /**
     * contentView may be null. In that case mContext stays null and null is passed to the dialog's
     * show.
     */
    public MatchItemClickListener(@Nullable View contentView, FragmentManager fragmentManager){
        mOnMatchItemChangedListeners = new ArrayList<>();
        // Registering here means each instance has to go through destroy, or the default bus keeps
        // a reference to it.
        EventBus.getDefault().register(this);
        mContentView = contentView;
        mFragmentManager = fragmentManager;
        if (mContentView != null){
            mContext = contentView.getContext();
        }
    }

    public void addOnMatchItemChangedListener(onMatchItemChangedListener onMatchItemChangedListener){
        mOnMatchItemChangedListeners.add(onMatchItemChangedListener);
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
        dismiss();
        mOnMatchItemChangedListeners.clear();
        mOnTradeDialogStateChangedListener = null;
        mTradeDialogFragment = null;
        mContentView = null;
    }

    public void setOnTradeDialogStateChangedListener(TradeDialogStateChangedListener onTradeDialogStateChangedListener) {
        mOnTradeDialogStateChangedListener = onTradeDialogStateChangedListener;
    }

    @Override
    public void onMatchItemClick(MatchInfo matchInfo, GuessRoundItemInfo type) {
        // A null type passes this check. A non-null type that MatchUtils reports as not tradeable
        // is ignored and leaves the selection unchanged.
        if (type != null && !MatchUtils.canTrade(type)) {
            return;
        }

        // 点击的是同一个 matchInfo ，显示 / 隐藏
        if (matchInfo == mMatchInfo && type == mTradeType) {
            // The test uses ==, so an equal but separate MatchInfo object counts as a new pick.
            // For example, tapping A and then A again clears both fields and hides the dialog,
            // while tapping A and then B switches to B.
            mMatchInfo = null;
            mTradeType = null;
            notifyMatchItemChanged(null,null);
            if (mTradeDialogFragment != null) {
                // The dialog's pair is emptied before it closes.
                mTradeDialogFragment.setMatchInfo(null,null);
                mTradeDialogFragment.dismiss();
            }
            return;
        }

        mMatchInfo = matchInfo;
        mTradeType = type;

        if (mTradeDialogFragment == null) {
            mTradeDialogFragment = new TradeDialogFragment();
            // This object receives the dialog's dismiss callback, which resets the selection and
            // notifies listeners.
            mTradeDialogFragment.setOnDismissListener(this);
        }

        notifyMatchItemChanged(matchInfo,type);

        mTradeDialogFragment.setMatchInfo(matchInfo, type);

        // If the dialog is already visible, only its contents change, through the setMatchInfo
        // call above.
        if (!mTradeDialogFragment.isShowing()) {
            mTradeDialogFragment.show(mContentView, mFragmentManager);
        }

        // Fires for every new pair, even when the dialog was already showing.
        if (mOnTradeDialogStateChangedListener != null) {
            mOnTradeDialogStateChangedListener.onTradeDialogShow();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any close of the dialog clears the highlight in the listeners and the stored selection,
        // so the next tap on the same cell opens the dialog again.
        mMatchInfo = null;
        mTradeType = null;
        notifyMatchItemChanged(null,null);

        if (mOnTradeDialogStateChangedListener != null) {
            mOnTradeDialogStateChangedListener.onTradeDialogDismiss();
        }
    }

    /**
     * Passing nulls tells each listener that nothing is selected.
     */
    public void notifyMatchItemChanged(MatchInfo matchInfo,GuessRoundItemInfo type) {
        for (onMatchItemChangedListener l : mOnMatchItemChangedListeners) {
            l.onMatchItemChanged(matchInfo,type);
        }
    }

    /**
     * Clears the stored pair without notifying listeners itself. The dialog is closed only if it
     * is currently showing.
     */
    public void dismiss() {
        mMatchInfo = null;
        mTradeType = null;

        if (mTradeDialogFragment != null && isShowing()) {
            mTradeDialogFragment.dismiss();
        }
    }

    public boolean isShowing() {
        return mTradeDialogFragment != null && mTradeDialogFragment.isShowing();
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(TokenEvent event) {
        // 退出登录事件，则关闭 交易框
        dismiss();
    }

    public void removeOnMatchItemChangedListener(onMatchItemChangedListener onMatchItemChangedListener) {
        mOnMatchItemChangedListeners.remove(onMatchItemChangedListener);
    }

    public interface TradeDialogStateChangedListener {
        void onTradeDialogShow();

        void onTradeDialogDismiss();
    }
}
