package com.zeus.indulgence.impl.limit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zeus.indulgence.impl.limit.IndulgenceDialogParams;

/**
 * 防沉迷对话框：提示内容，实名认证、查看规则，确定或退出游戏。
 */
public class IndulgenceDialog extends Dialog implements View.OnClickListener {

    public interface Listener {

        void onRealName(IndulgenceDialog dialog);

        void onConfirm(IndulgenceDialog dialog);

        void onNotice(IndulgenceDialog dialog);
    }

    private Listener listener;
    private final View confirmView;
    private final View noticeView;

    public IndulgenceDialog(Activity activity, IndulgenceDialogParams params) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(getIdentifier("zeus_dialog_indulgence", "layout"));
        showText("zeus_dialog_indulgence_content", params.getContent());
        showText("zeus_dialog_indulgence_tips", params.getTips());
        showText("zeus_dialog_indulgence_play_time_tips", params.getPlayTimeTips());
        showView("zeus_dialog_indulgence_real_name", params.isShowRealName());
        showView("zeus_dialog_indulgence_certified", params.isShowCertifiedOption());
        noticeView = showView("zeus_dialog_indulgence_notice", !TextUtils.isEmpty(params.getNoticeUrl()));
        confirmView = showView("zeus_dialog_indulgence_confirm", true);
        ((TextView) confirmView).setText(getIdentifier(params.isExitGame()
                ? "zeus_indulgence_exit" : "zeus_indulgence_confirm", "string"));
    }

    public IndulgenceDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == confirmView) {
            listener.onConfirm(this);
        } else if (v == noticeView) {
            listener.onNotice(this);
        } else {
            listener.onRealName(this);
        }
    }

    private int getIdentifier(String name, String type) {
        return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    private void showText(String id, String text) {
        ((TextView) showView(id, !TextUtils.isEmpty(text))).setText(text);
    }

    private View showView(String id, boolean show) {
        View view = findViewById(getIdentifier(id, "id"));
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
        return view;
    }
}
