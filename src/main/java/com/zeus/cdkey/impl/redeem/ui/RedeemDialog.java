/*
 * Dialog where the user types a redemption code. onCreate inflates a layout found by resource name
 * and wires up the input filter and the close and commit handlers. Those handlers share the
 * listener, input field and committing flag kept here. onContentChanged gives the window a 19:15
 * width-to-height ratio. Results from either button reach the listener passed to setListener,
 * which must be called before show for them to be delivered.
 */
package com.zeus.cdkey.impl.redeem.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.core.impl.ui.dialog.BaseDialog;

public class RedeemDialog extends BaseDialog {

    static final String TAG = "com.zeus.cdkey.impl.a.a.e";
    OnUseCdKeyListener listener;
    EditText inputField;
    /**
     * True while a submitted code waits for its result. CommitClickListener sets it,
     * CommitResultCallback clears it, and CloseClickListener reads it to skip the cancel report.
     */
    boolean committing;

    public RedeemDialog(Context context) {
        this(context, false);
    }

    public RedeemDialog(Context context, boolean landscape) {
        super(context, landscape);
    }

    public RedeemDialog setListener(OnUseCdKeyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (mLandscape) {
                // Landscape: the height is 80% of the screen and the width follows it. A screen
                // 1080 px tall gives height 864 and width 864*19/15 = 1094.
                int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
                lp.width = height * 19 / 15;
                lp.height = height;
            } else {
                // Portrait: the width is 95% of the screen and the height follows it. A screen
                // 1080 px wide gives width 1026 and height 1026*15/19 = 810.
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                lp.height = lp.width * 15 / 19;
            }
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at runtime, so the host package needs
        // resources with these names. getIdentifier returns 0 for a name it cannot find.
        LinearLayout outer = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(mContext.getResources().getIdentifier("zeus_dialog_cd_key",
                        "layout", mContext.getPackageName()), null, false);
        setContentView(outer);
        inputField = outer.findViewById(mContext.getResources().getIdentifier(
                "zeus_dialog_cd_key_input", "id", mContext.getPackageName()));
        inputField.setFilters(new InputFilter[]{new CdKeyInputFilter(this)});
        ImageView ivClose = outer.findViewById(mContext.getResources().getIdentifier(
                "zeus_dialog_cd_key_close", "id", mContext.getPackageName()));
        ivClose.setOnClickListener(new CloseClickListener(this));
        View commit = outer.findViewById(mContext.getResources().getIdentifier(
                "zeus_dialog_cd_key_commit", "id", mContext.getPackageName()));
        commit.setOnClickListener(new CommitClickListener(this));
    }
}
