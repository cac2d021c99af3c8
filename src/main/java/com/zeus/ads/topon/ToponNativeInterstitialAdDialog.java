/*
 * Dialog with a transparent window background, themed with the "zeus_ads_ad_restart_style" style
 * looked up by name in the host package. Unless built as cancelable, it ignores back presses and
 * outside touches. Every touch is passed to an optional observer before normal dispatch.
 */
package com.zeus.ads.topon;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.Window;

public class ToponNativeInterstitialAdDialog extends Dialog {

    public interface OnDispatchTouchEvent {
        void dispatchTouchEvent(MotionEvent ev);
    }

    private OnDispatchTouchEvent mListener;

    public ToponNativeInterstitialAdDialog(Context context) {
        this(context, false);
    }

    public ToponNativeInterstitialAdDialog(Context context, boolean cancelable) {
        this(context, context.getResources().getIdentifier("zeus_ads_ad_restart_style", "style", context.getPackageName()), cancelable);
    }

    public ToponNativeInterstitialAdDialog(Context context, int themeResId) {
        this(context, themeResId, false);
    }

    public ToponNativeInterstitialAdDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setTitle(null);
        // When cancelable is true, the default Dialog cancel behaviour is left as it is.
        if (!cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // The observer only sees the event and cannot consume it. The result always comes from the
        // normal dispatch.
        if (mListener != null) {
            mListener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEvent(OnDispatchTouchEvent listener) {
        this.mListener = listener;
    }
}
