package com.zeus.core.impl.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    protected final String TAG = getClass().getName();

    public Context mContext;
    protected boolean mLandscape;

    public BaseDialog(Context context, boolean landscape) {
        this(context, context.getResources().getIdentifier("ZeusTransparentTheme", "style", context.getPackageName()), landscape);
    }

    public BaseDialog(Context context, int theme, boolean landscape) {
        super(context, theme);
        this.mContext = context;
        this.mLandscape = landscape;
    }
}
