/*
 * Shows a daily sign-in dialog that lists reward days in a RecyclerView and lets the user claim
 * today's reward. A caller passes the day list to showSupport, which stores it in takeList and
 * then shows the dialog. show() rewrites each item's day number as Chinese numerals before
 * attaching the Adapter, so the rows read those converted strings. Tapping the sign button sends a
 * sign-in request. On success this dialog is hidden and an ImazamoxDialog shows the reward, and
 * dismissing that dialog dismisses this one too.
 */
package com.syritix.guess.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.TakeInfo;
import com.galvaren.widget.dialog.impl.AppDialog;

import java.util.List;

public class DialogSign extends AppDialog implements View.OnClickListener {
    RecyclerView recyclerview_list;
    LinearLayout div_context;
    LinearLayout div_close;
    Button btn_sign;

    /**
     * Taken once, when the dialog is constructed, and used for every sign-in request this dialog
     * sends.
     */
    IUserApi iUserApi = ApiFactory.getInstance().getUserApi();


    public DialogSign(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // The window setup runs before setContentView because Window.requestFeature throws once
        // content has been added.
        initWindowAttr(getWindow());
        setContentView(R.layout.widget_dialog_check_sign);
        recyclerview_list = findViewById(R.id.recyclerview_list);
        div_context = findViewById(R.id.div_context);
        div_close = findViewById(R.id.div_close);
        btn_sign = findViewById(R.id.btn_sign);
        btn_sign.setOnClickListener(this);
        div_close.setOnClickListener(this);
        super.initDialog();
    }


    @Override
    public void show() {
        // takeList must already be set, normally by showSupport. Each item's signDays is
        // overwritten in place, so "3" becomes "三" in the shared TakeInfo objects.
        for (TakeInfo takeInfo : takeList) {
            takeInfo.setSignDays(toChinese(takeInfo.getSignDays()));
        }
        Adapter adapter = new Adapter();
        recyclerview_list.setAdapter(adapter);
        recyclerview_list.setLayoutManager(new LinearLayoutManager(getContext()));
        super.show();
    }

    public void show(TakeInfo takeInfo) {
        // hide() keeps this dialog alive but invisible, so the reward dialog can dismiss it for
        // good when that dialog closes.
        hide();
        final ImazamoxDialog dialog = new ImazamoxDialog(getContext());
        dialog.setTitle("恭喜获得");
        dialog.setMessage(takeInfo.getTaskName());
        dialog.setImazamoxSize(takeInfo.getGiftingCount());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogSign.this.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Shared by show(), the Adapter and onBindViewHolder. It is assigned only in showSupport.
     */
    List<TakeInfo> takeList;


    /**
     * Returns without showing anything when the host Activity is destroyed or finishing, since a
     * window cannot be added for it then. Any exception raised while showing is printed and
     * swallowed.
     */
    public void showSupport(List<TakeInfo> takeList) {
        this.takeList = takeList;
        try {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (activity.isDestroyed() || activity.isFinishing())
                    return;
            }
            show();
            // The scale-in animation and the window sizing run after show(), once the views and
            // window are attached.
            div_context.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.widget_dialog_scale_in));
            requestWindowAttr();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWindowAttr(Window window) {
        if (window == null) {
            return;
        }
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent background is inset by this margin on the left and right only, which
        // leaves horizontal gaps around the full-width content.
        int margin = (int) getContext().getResources().getDimension(R.dimen.widget_dialog_default_margin);
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), margin, 0, margin, 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign:
                // The loading overlay is dismissed on both paths. On success it is dismissed
                // before the reward dialog opens.
                AppUI.loading(getContext());
                RxObservable.create(iUserApi.takeSignin("APP"), "DialogSign").subscribe(new ApiDefaultObserver<TakeInfo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        AppUI.toast(getContext(), errorMsg);
                        AppUI.dismiss();
                    }

                    @Override
                    protected void accept(TakeInfo takeInfo) {
                        AppUI.dismiss();
                        show(takeInfo);
                    }
                });
                break;
            // The close area dismisses this dialog without sending any request.
            case R.id.div_close:
                dismiss();
                break;
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        private TextView tv_number;
        private TextView tv_day;
        private ImageView img_point;
        private TextView tv_line;


        public Holder(View itemView) {
            super(itemView);
            //委托布局 无parent 距顶端会有距离 需要上移
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, -5, 0, 0);//4个参数按顺序分别是左上右下
            itemView.setLayoutParams(layoutParams);
            tv_line = itemView.findViewById(R.id.tv_line);
            img_point = itemView.findViewById(R.id.img_point);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }

    class Adapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's XML layout params, so Holder's
            // constructor sets its own WRAP_CONTENT params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_item_sign, null);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Each bind first resets the row to the unsigned colours with the connector line
            // visible, because recycled holders may still carry the signed style from another row.
            final TakeInfo takeInfo = takeList.get(position);
            holder.tv_number.setText(String.format("+%s金豆", takeInfo.getGiftingCount()));
            holder.tv_day.setText(String.format("第%s天", takeInfo.getSignDays()));
            holder.img_point.setBackground(getContext().getResources().getDrawable(R.drawable.oval_red_lower));
            holder.tv_day.setTextColor(getContext().getResources().getColor(R.color.sign_red_lower));
            holder.tv_number.setTextColor(getContext().getResources().getColor(R.color.sign_red_lower));
            holder.tv_line.setVisibility(View.VISIBLE);
            if (takeInfo.isHasSigned()) {
                holder.img_point.setBackground(getContext().getResources().getDrawable(R.drawable.oval_red));
                holder.tv_day.setTextColor(getContext().getResources().getColor(R.color.sign_red));
                holder.tv_number.setTextColor(getContext().getResources().getColor(R.color.sign_red));
            }

            // The last row hides its connector line and replaces its day label with its position.
            // With 7 items the last position is 6, which gives "六天后".
            if (position == takeList.size() - 1) {
                holder.tv_line.setVisibility(View.GONE);
                holder.tv_day.setText(String.format("%s天后", toChinese(String.valueOf(position))));
            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives 0 rows, so binding never reads takeList in that case.
            return (takeList == null || takeList.isEmpty()) ? 0 : takeList.size();
        }
    }

    private void requestWindowAttr() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Setting START and END gravity together with MATCH_PARENT width stretches the window
        // across the screen and centres it vertically.
        window.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    /**
     * 数字转换为中文
     */
    private String toChinese(String str) {
        // Reads digits left to right. The unit comes from units[n - 2 - i], so at most 12 digits are
        // supported; a non-digit character indexes outside digits. "12" gives "一十二", "105" gives
        // "一百零五", "7" gives "七". An empty string gives "".
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] units = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int n = str.length();
        for (int i = 0; i < n; i++) {
            int num = str.charAt(i) - '0';
            // The last digit and zero digits get no unit. Trailing zeros are dropped below, so
            // "10" gives "一十".
            if (i != n - 1 && num != 0) {
                result += digits[num] + units[n - 2 - i];
            } else {
                result += digits[num];
            }
            // Prints each partial result to standard output, for example "  一百" and then "  一百零"
            // for input "100".
            System.out.println("  " + result);
        }
        // Trailing zeros are removed while keeping at least one character. "100" builds "一百零零" and
        // ends as "一百", while "0" stays "零".
        while (result.length() > 1 && result.endsWith("零")) {
            result = result.substring(0, result.length() - 1);
        }
        System.out.println("----------------");
        System.out.println(result);
        return result;
    }
}
