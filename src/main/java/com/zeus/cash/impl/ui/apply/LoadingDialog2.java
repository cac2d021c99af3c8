/*
 * Shows a spinning image on a transparent theme while work is pending. The animation is built in
 * onCreate, started by a show listener and cleared by a dismiss listener; both listeners read the
 * package-private image and animation fields.
 */
package com.zeus.cash.impl.ui.apply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 加载中
 */
public class LoadingDialog2 extends BaseDialog {

     static final String TAG = "com.zeus.cash.impl.a.a.b.k";

    ImageView loadingImage;
    Animation rotateAnimation;

    public LoadingDialog2(Context context) {
        super(context, context.getResources().getIdentifier("ZeusTransparentTheme", "style", context.getPackageName()), false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_cash_loading", "layout", mContext.getPackageName()), null, false));
        loadingImage = findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_loading_img", "id", mContext.getPackageName()));
        // Pivots at half the view's own width and height, so the image turns about its center;
        // linear timing keeps the speed even across each one-second restart.
        this.rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateAnimation.setRepeatMode(Animation.RESTART);
        this.rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.rotateAnimation.setDuration(1000);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        // Dialog runs onCreate before it reports its first show, so these listeners are in place
        // in time for the first show.
        setOnShowListener(new LoadingShowListener(this));
        setOnDismissListener(new LoadingDismissListener(this));
    }
}
