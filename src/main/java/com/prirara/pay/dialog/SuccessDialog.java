/*
 * Shows a non-cancelable success dialog whose finish button counts down the seconds before it
 * closes itself. A show listener writes the starting value and queues the first delayed tick; the
 * handler then updates the button and queues each next tick. Closing by the close image, the
 * finish button or the end of the countdown goes through cancelCountdown, which drops pending
 * ticks and dismisses. A dismiss listener does the same, so no tick outlives the dialog.
 */
package com.prirara.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class SuccessDialog extends Dialog  {

    static final String TAG = "com.prirara.pay.a.e.l";

    /**
     * Read by the click handlers and by the countdown handler; if it is null, the dialog is only
     * dismissed.
     */
    CloseListener closeListener;
    //倒计时handler事件
    private Handler handler;
    //支付成功页面 计时器默认是5秒
    int countdown = 5;
    //倒计时文本按钮
    private Button finishButton;

    public SuccessDialog(Context context) {
        // Uses the same style name as the exit dialog, resolved from the host package.
        this(context, context.getResources().getIdentifier("magic_pay_exit_dialog_style", "style", context.getPackageName()));
    }

    public SuccessDialog(Context context, int theme) {
        super(context, theme);

        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(context.getResources().getIdentifier("magic_pay_success_layout", "layout", context.getPackageName()));
        // Neither back-press nor outside touch can close the dialog; it ends only through the
        // countdown or the two click handlers.
        setCancelable(false);
        setTitle(null);
        setCanceledOnTouchOutside(false);

        bindViews(context);

        // Created after bindViews; the no-argument Handler constructor binds it to the looper of
        // the thread that builds the dialog.
        handler = new CountdownHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不可取消
        setCancelable(false);
        //触摸外部范围不可关闭
        setCanceledOnTouchOutside(false);

    }

    private void bindViews(Context context) {
        setOnShowListener(new CountdownShowListener(this));
        setOnDismissListener(new CountdownDismissListener(this));

        ImageView closeView = (ImageView) findViewById(context.getResources().getIdentifier("magic_pay_success_close", "id", context.getPackageName()));
        closeView.setOnClickListener(new CloseClickListener(this));
        //获取倒计时button
        finishButton = (Button) findViewById(context.getResources().getIdentifier("magic_pay_finish", "id", context.getPackageName()));
        // Sets the starting seconds now, so the button shows a value even before the show listener
        // updates it.
        finishButton.setText(String.format("去使用(%1$ss)", countdown));
        finishButton.setOnClickListener(new FinishClickListener(this));

    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Queues one message with what set to 1, the value the handler checks for, and the remaining
     * seconds as its payload, to arrive one second later.
     */
    void scheduleTick(int countdown) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = countdown;
            handler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * A null token removes every pending message on the handler, which stops the chain of ticks.
     */
    final void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // The check stops a second dismiss when this is already being called from the dismiss
        // listener.
        if (isShowing()) {
            dismiss();
        }
    }
    final void updateButtonText(int countdown) {
        if (finishButton != null) {
            finishButton.setText(String.format("去使用(%1$ss)", countdown));
        }
    }

    public interface CloseListener {
        void onClose();
    }

}
