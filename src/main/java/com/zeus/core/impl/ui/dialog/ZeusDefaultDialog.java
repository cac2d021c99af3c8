package com.zeus.core.impl.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ZeusDefaultDialog extends BaseDialog {

    private final Builder builder;

    private ZeusDefaultDialog(Builder builder) {
        super(builder.activity, false);
        this.builder = builder;
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_default", "layout", mContext.getPackageName()), null, false);
        setContentView(layout);
        TextView tvTitle = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_default_title", "id", mContext.getPackageName()));
        tvTitle.setText(builder.title);
        TextView tvMessage = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_default_message", "id", mContext.getPackageName()));
        tvMessage.setText(builder.message);
        View close = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_default_close", "id", mContext.getPackageName()));
        close.setVisibility(builder.showClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> dismiss());
        bindButton(layout, "zeus_dialog_default_confirm", builder.confirmText, builder.confirmListener, DialogInterface.BUTTON_POSITIVE);
        bindButton(layout, "zeus_dialog_default_cancel", builder.cancelText, builder.cancelListener, DialogInterface.BUTTON_NEGATIVE);
    }

    private void bindButton(View layout, String idName, String text, DialogInterface.OnClickListener listener, int which) {
        TextView button = layout.findViewById(mContext.getResources().getIdentifier(idName, "id", mContext.getPackageName()));
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            } else {
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private boolean cancelable = true;
        private boolean showClose = true;
        private String confirmText;
        private DialogInterface.OnClickListener confirmListener;
        private String cancelText;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder isShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public ZeusDefaultDialog build() {
            return new ZeusDefaultDialog(this);
        }
    }
}
