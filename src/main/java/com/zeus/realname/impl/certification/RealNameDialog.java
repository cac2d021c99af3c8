/*
 * Builds the real-name entry dialog: a prompt with one highlighted phrase, a name field and an ID
 * field with input filters, a close button and a submit button. Each control gets a small listener
 * class that holds this dialog and reads or writes its package-private fields, so submitted,
 * listener, loadingDialog and sensitiveWordFilter are shared through them. Layout, views and
 * strings are looked up by name at runtime, so the host package must supply them under those
 * names.
 */
package com.zeus.realname.impl.certification;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.ui.dialog.LoadingDialog;
import com.zeus.core.impl.utils.SensitiveWordUtils;

public class RealNameDialog extends BaseDialog {

    static final String TAG = "com.zeus.realname.impl.a.i";

    EditText nameInput;
    EditText idInput;
    CertificationListener listener;
    /**
     * Set by SubmitClickListener before any result is known; CloseClickListener checks it to avoid
     * reporting a second failure.
     */
    boolean submitted;
    /**
     * Shown while the identity request runs and dismissed by CertificationCallback.
     */
    LoadingDialog loadingDialog;
    /**
     * Consulted by ChineseNameFilter only when non-null; the dismiss paths set it to null.
     */
    SensitiveWordUtils sensitiveWordFilter;

    /**
     * Receives the dialog's outcome; DialogResultHandler implements it in this package.
     */
    public interface CertificationListener {

        void onCertified(String name, String id, int age);

        void onCertificationFailed();

    }

    public RealNameDialog(Context context) {
        this(context, false);
    }

    public RealNameDialog(Context context, boolean landscape) {
        super(context, landscape);
        // The loading dialog is created up front, so submit can show it without further setup.
        loadingDialog = new LoadingDialog(context, "认证中...");
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public RealNameDialog setListener(CertificationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both branches keep a 19:17 width-to-height ratio. In landscape, a screen 1080 pixels
            // high gives a height of 864 and a width of 864*19/17 = 965 after integer division.
            if (mLandscape) {
                int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.80);
                layoutParams.width = height * 19 / 17;
                layoutParams.height = height;
            } else {
                layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                layoutParams.height = layoutParams.width * 17 / 19;
            }
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources()
                .getIdentifier("zeus_dialog_certification", "layout", mContext.getPackageName()), null, false);
        setContentView(layout);
        TextView content = layout.findViewById(mContext.getResources()
                .getIdentifier("zeus_dialog_certification_content", "id", mContext.getPackageName()));
        // The channel name "ysdk" selects the alternate prompt string; every other channel uses
        // the default one.
        int textId = "ysdk".equals(ZeusSDK.getInstance().getChannelName()) ? mContext.getResources()
                .getIdentifier("zeus_certification_content2", "string", mContext.getPackageName()) : mContext.getResources()
                .getIdentifier("zeus_certification_content", "string", mContext.getPackageName());
        String text = mContext.getResources().getString(textId);
        int accentId = mContext.getResources()
                .getIdentifier("zeus_certification_content_accent", "string", mContext.getPackageName());
        String accent = mContext.getResources().getString(accentId);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The accent is coloured only if the prompt contains it, and the span covers exactly the
        // accent's characters.
        int index = text.indexOf(accent);
        if (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC9336")), index, index + accent.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        content.setText(builder);
        nameInput = layout.findViewById(mContext.getResources()
                .getIdentifier("zeus_dialog_certification_name", "id", mContext.getPackageName()));
        // Each field gets its own filter array, replacing any filters set in the layout.
        nameInput.setFilters(new InputFilter[]{new ChineseNameFilter(this)});
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        idInput = layout.findViewById(mContext.getResources()
                .getIdentifier("zeus_dialog_certification_id", "id", mContext.getPackageName()));
        idInput.setFilters(new InputFilter[]{new IdNumberFilter(this)});
        ImageView closeButton = layout.findViewById(mContext.getResources()
                .getIdentifier("zeus_dialog_certification_close", "id", mContext.getPackageName()));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // The submit button is looked up only to attach SubmitClickListener, which validates and
        // sends the entries.
        layout.findViewById(mContext.getResources()
                .getIdentifier("zeus_dialog_certification_enter", "id", mContext.getPackageName())).setOnClickListener(new SubmitClickListener(this));
    }


}
