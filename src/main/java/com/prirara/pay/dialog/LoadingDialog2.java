/*
 * Shows a modal loading dialog with an optional title and an image that spins while the dialog is
 * on screen. The layout, views and style are looked up by name in the host app's resources. The
 * constructor prepares the rotation, a show listener starts it on the image, and a dismiss
 * listener clears it, so the animation runs only between show and dismiss. The dialog cannot be
 * cancelled by back-press or outside touch, so the caller must dismiss it.
 */
package com.prirara.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog2 extends Dialog {

    static final String TAG = "com.prirara.pay.a.e.c";

    ImageView spinner;
    Animation rotation;

    public LoadingDialog2(Context context) {
        this(context, null);
    }

    public LoadingDialog2(Context context, String title) {
        // With a null title the layout's own title text is kept.
        this(context, context.getResources().getIdentifier("magic_pay_exit_dialog_style", "style", context.getPackageName()), title);
    }

    public LoadingDialog2(Context context, int theme, String title) {
        super(context, theme);

        Window window = getWindow();
        if (window != null) {
            // Requested before setContentView, since feature requests are rejected once content
            // exists; the transparent background lets the layout's own shape show.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(context.getResources().getIdentifier("magic_pay_loading_layout", "layout", context.getPackageName()));
        // Not cancelable, so only an explicit dismiss call closes it.
        setCancelable(false);
        setTitle(null);
        setCanceledOnTouchOutside(false);

        /* Load the title and the ImageView used as a Spinner */
        TextView titleView = (TextView) findViewById(context.getResources().getIdentifier("magic_pay_loading_title", "id", context.getPackageName()));
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        spinner = (ImageView) findViewById(context.getResources().getIdentifier("magic_pay_loading_img", "id", context.getPackageName()));

        // Setup animation to spin the ImageView 360 degrees
        rotation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Pivot values of 0.5 relative to self turn the image about its centre; one full turn
        // takes 1000 ms and restarts without end.
        rotation.setRepeatMode(Animation.RESTART);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(1000);
        // The linear interpolator keeps the speed constant, so the end of one turn joins the start
        // of the next without a pause.
        rotation.setInterpolator(new LinearInterpolator());

        // Both listeners reach the spinner and rotation through this dialog's package-visible
        // fields.
        setOnShowListener(new LoadingShowListener(this));
        setOnDismissListener(new LoadingDismissListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
