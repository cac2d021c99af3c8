/*
 * Builds a cancelable two-choice dialog whose layout, views and style are looked up by name in the
 * host app's resources at runtime. An optional Builder supplies the title and button texts, and
 * any that are empty keep the layout's own text. The confirm and cancel views get package-local
 * click handlers that dismiss the dialog and then call the matching listener set here. The
 * listeners can be set before or after showing, because the handlers read the fields only at click
 * time.
 */
package com.prirara.pay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class ExitDialog extends Dialog {

    /**
     * Package-visible so the click handlers can read the listeners when a click happens; both may
     * stay null, and then a click only dismisses the dialog.
     */
    ConfirmListener confirmListener;
    CancelListener cancelListener;

    /**
     * Null when the dialog is built through the single-argument constructor, and then every view
     * keeps the text from its layout.
     */
    private Builder builder;

    public ExitDialog(Context context) {
        this(context, null);
    }

    /**
     * 使用建造者模式
     * @param context
     * @param builder
     */
    public ExitDialog(Context context, Builder builder) {
        // The theme id is resolved by name from the calling app's package, so the host app must
        // ship a style with this name.
        this(context, context.getResources().getIdentifier("magic_pay_exit_dialog_style", "style", context.getPackageName()), builder);
    }

    /**
     * 继承Dialog  传入Builder
     * @param context
     * @param theme
     * @param builder
     */
    public ExitDialog(Context context, int theme, Builder builder) {
        super(context, theme);

        this.builder = builder;

        // The window feature has to be requested before setContentView below, because Android
        // rejects feature requests once content has been added.
        Window window = getWindow();
        if (window != null) {
            //去除标题
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //设置背景颜色
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        //获取外部使用的id为 context.getPackageName() + magic_pay_exit_layout xml文件
        setContentView(context.getResources().getIdentifier("magic_pay_exit_layout", "layout", context.getPackageName()));
        setCancelable(true);
        setTitle(null);
        //触摸其他地方是否关闭
        setCanceledOnTouchOutside(true);
        // Runs after setContentView, because findViewById can only find the views once the layout
        // is inflated.
        bindViews(context);
    }

    private void bindViews(Context context) {
        //获取已 context.getPackageName() + id magic_pay_exit_title TextView
        TextView titleView = (TextView) findViewById(context.getResources().getIdentifier("magic_pay_exit_title", "id", context.getPackageName()));
        //传入 建造者不为空
        if (builder != null) {
            // An empty or null title leaves the layout's default text in place; the two button
            // texts below follow the same rule.
            if (!TextUtils.isEmpty(builder.title)) {
                //给出title 进行赋值
                titleView.setText(builder.title);
            }
        }
        //获取已 context.getPackageName() + id magic_pay_exit_confirm TextView
        TextView confirmView = (TextView) findViewById(context.getResources().getIdentifier("magic_pay_exit_confirm", "id", context.getPackageName()));
        if (builder != null) {
            if (!TextUtils.isEmpty(builder.confirmText)) {
                //给出确认按钮文字 进行赋值
                confirmView.setText(builder.confirmText);
            }
        }
        //获取已 context.getPackageName() + id magic_pay_exit_cancel TextView
        TextView cancelView = (TextView) findViewById(context.getResources().getIdentifier("magic_pay_exit_cancel", "id", context.getPackageName()));
        if (builder != null) {
            if (!TextUtils.isEmpty(builder.cancelText)) {
                // 为取消按钮进行赋值
                cancelView.setText(builder.cancelText);
            }
        }

        // Both handlers hold this dialog so they can dismiss it and read the current listener
        // fields when clicked.
        confirmView.setOnClickListener(new ConfirmClickListener(this));

        cancelView.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Repeats the cancel settings from the constructor when the dialog is created, so
        // back-press and outside-touch dismissal stay on.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(View view);
    }

    public interface CancelListener {
        void onCancel(View view);
    }

    public static class Builder {
        //定义参数
        private Context context;
        private String title;
        private String confirmText;
        private String cancelText;

        /**
         * Takes an Activity, so the dialog is always built on an activity context; the values set
         * here are read directly by bindViews.
         */
        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public ExitDialog build() {
            return new ExitDialog(context, this);
        }
    }
}
