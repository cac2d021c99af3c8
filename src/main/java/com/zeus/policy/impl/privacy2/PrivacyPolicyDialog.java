/*
 * Builds the consent dialog the user must accept before continuing. The constructor prepares a
 * reused PolicyDetailDialog and a ConfirmDialog whose confirm action runs DialogDismissCallback.
 * onCreate inflates the layout by resource name, fills three highlighted items and the tips text,
 * and attaches spans and listeners. These call back into the package-private fields info, listener
 * and confirmDialog, and into showDetail. The close and cancel views only open the confirm dialog,
 * so refusing takes two steps, while the start button goes through AgreeClickListener and needs
 * the checkbox ticked.
 */
package com.zeus.policy.impl.privacy2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zeus.core.impl.common.dialog.ConfirmDialog;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.impl.privacy.PrivacyPolicyInfo;

public class PrivacyPolicyDialog extends BaseDialog {
    /**
     * Supplies the four policy URLs and the flags for the close button and the second item's text.
     * It must be non-null, because onCreate and the spans dereference it.
     */
    PrivacyPolicyInfo info;
    /**
     * Receives onAgree from AgreeClickListener and onRefuse from DialogDismissCallback. It may
     * stay null, in which case both callbacks are skipped.
     */
    PolicyListener listener;
    /**
     * Created once in the constructor. The close and cancel views show it only when it is not
     * already showing.
     */
    ConfirmDialog confirmDialog;
    /**
     * One detail dialog serves all four links; showDetail loads it with the clicked URL each time.
     */
    private PolicyDetailDialog detailDialog;

    public PrivacyPolicyDialog(Context context, PrivacyPolicyInfo info) {
        this(context, false, info);
    }

    /**
     * landscape is passed to the detail dialog so both dialogs take the same sizing branch; the
     * two-argument constructor uses portrait.
     */
    public PrivacyPolicyDialog(Context context, boolean landscape, PrivacyPolicyInfo info) {
        super(context, landscape);
        this.info = info;
        LogUtils.d(TAG, "[privacy info] " + info);
        detailDialog = new PolicyDetailDialog(context, landscape);
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setConfirmCallback(new DialogDismissCallback(this));
    }

    /**
     * Called by the four link spans. Without a network it shows a short no-network toast and opens
     * nothing. Otherwise it dismisses the detail dialog, loads the URL and shows it again. An
     * empty URL reshows whatever page was loaded last.
     */
    void showDetail(String url) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (null != detailDialog) {
                detailDialog.dismiss();
                detailDialog.loadUrl(url);
                detailDialog.show();
            }
        } else {
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callbacks read this field when they fire, so it can be set or replaced any time before the
     * user finishes.
     */
    public void setListener(PolicyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            final int w;
            // Landscape uses 80% of the screen height with width at 25:21, so 1080 px high gives
            // h=864 and w=1028. Portrait uses 95% of the screen width with height at 26:20, so
            // 1080 px wide gives w=1026 and h=1333.
            if (mLandscape) {
                int h = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
                w = h * 25 / 21;
                lp.width = w;
                lp.height = h;
            } else {
                w = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                lp.width = w;
                lp.height = w * 26 / 20;
            }
            LogUtils.d(TAG, "[PrivacyPolicyDialog] lp.width=" + lp.width + ",lp.height=" + lp.height);
            LogUtils.d(TAG, "[PrivacyPolicyDialog] width=" + getContext().getResources().getDisplayMetrics().widthPixels + ",height=" + getContext().getResources().getDisplayMetrics().heightPixels);
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views and strings are resolved by name through getIdentifier, so the host app must
        // ship these exact resource names.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy", "layout", mContext.getPackageName()), null, false);
        setContentView(layout);
        View close = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_close", "id", mContext.getPackageName()));
        // Hidden by default and shown only when info asks for a cancel option. Either way a click
        // opens the confirm dialog rather than closing directly.
        close.setVisibility(View.GONE);
        close.setOnClickListener(new ShowDialogClickListener(this));
        if (info.isShowCancel()) {
            close.setVisibility(View.VISIBLE);
        }
        // The same checkbox is shared by the tips listener, which ticks it, and the start
        // listener, which reads it.
        final CheckBox checkBox = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_checkbox", "id", mContext.getPackageName()));
        View cancel = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_cancel", "id", mContext.getPackageName()));
        // Cancel only opens the confirm dialog; refusal happens when that dialog is confirmed.
        cancel.setOnClickListener(new ReshowDialogClickListener(this));
        TextView tvContent = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_content", "id", mContext.getPackageName()));
        tvContent.setText(mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_content", "string", mContext.getPackageName())));

        TextView tvItem1 = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_item_1", "id", mContext.getPackageName()));
        String item1 = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_item_1", "string", mContext.getPackageName()));
        SpannableStringBuilder builder1 = new SpannableStringBuilder(item1);
        String bold1 = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_item_1_keyword", "string", mContext.getPackageName()));
        // Only the first occurrence of the keyword gets bold black. If the keyword is absent,
        // indexOf returns -1 and the item stays plain. For example, item "abcKEYdef" with keyword
        // "KEY" gives start 3 and a span covering 3 to 6.
        int boldStart1 = item1.indexOf(bold1);
        if (boldStart1 >= 0) {
            builder1.setSpan(new StyleSpan(Typeface.BOLD), boldStart1, boldStart1 + bold1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), boldStart1, boldStart1 + bold1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
        }
        tvItem1.setText(builder1);

        TextView tvItem2 = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_item_2", "id", mContext.getPackageName()));
        String item2;
        // Online games get a different text for the second item, but the same keyword is searched
        // for in either text.
        if (info.isOnlineGame()) {
            item2 = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_item_2_2", "string", mContext.getPackageName()));
        } else {
            item2 = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_item_2", "string", mContext.getPackageName()));
        }
        SpannableStringBuilder builder2 = new SpannableStringBuilder(item2);
        String bold2 = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_item_2_keyword", "string", mContext.getPackageName()));
        int boldStart2 = item2.indexOf(bold2);
        if (boldStart2 >= 0) {
            builder2.setSpan(new StyleSpan(Typeface.BOLD), boldStart2, boldStart2 + bold2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
            builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), boldStart2, boldStart2 + bold2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
        }
        tvItem2.setText(builder2);

        TextView tvItem3 = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_item_3", "id", mContext.getPackageName()));
        String item3 = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_item_3", "string", mContext.getPackageName()));
        SpannableStringBuilder builder3 = new SpannableStringBuilder(item3);
        String bold3 = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_item_3_keyword", "string", mContext.getPackageName()));
        int boldStart3 = item3.indexOf(bold3);
        if (boldStart3 >= 0) {
            builder3.setSpan(new StyleSpan(Typeface.BOLD), boldStart3, boldStart3 + bold3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
            builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), boldStart3, boldStart3 + bold3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
        }
        tvItem3.setText(builder3);

        TextView tvTips = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_tips", "id", mContext.getPackageName()));
        final String tips = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_tips", "string", mContext.getPackageName()));
        // A tap on the tips text ticks the checkbox. The transparent highlight hides the selection
        // flash on link taps, and LinkMovementMethod makes the ClickableSpans respond to taps.
        tvTips.setOnClickListener(new CheckBoxClickListener(this, checkBox));
        tvTips.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        // Four phrases are searched for in the tips string in turn: user agreement, privacy
        // policy, child user agreement and child privacy policy. Each one found gets bold, blue
        // and a span that opens its own URL. Only the first occurrence is linked, and a phrase
        // missing from tips stays plain text.
        SpannableStringBuilder builderText = new SpannableStringBuilder(tips);
        String bold = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_user", "string", mContext.getPackageName()));
        int boldStart = tips.indexOf(bold);
        if (boldStart >= 0) {
            builderText.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
            builderText.setSpan(new ForegroundColorSpan(Color.parseColor("#10B3FF")), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
            builderText.setSpan(new UserAgreementSpan(this), boldStart, boldStart + bold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置点击事件
        }
        // bold and boldStart are reused for each phrase, so each block must set its spans before
        // the next reassignment.
        bold = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy", "string", mContext.getPackageName()));
        boldStart = tips.indexOf(bold);
        if (boldStart >= 0) {
            builderText.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
            builderText.setSpan(new ForegroundColorSpan(Color.parseColor("#10B3FF")), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
            builderText.setSpan(new PrivacyPolicySpan(this), boldStart, boldStart + bold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置点击事件
        }
        bold = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_user_child", "string", mContext.getPackageName()));
        boldStart = tips.indexOf(bold);
        if (boldStart >= 0) {
            builderText.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
            builderText.setSpan(new ForegroundColorSpan(Color.parseColor("#10B3FF")), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
            builderText.setSpan(new ChildUserAgreementSpan(this), boldStart, boldStart + bold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置点击事件
        }
        bold = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_child", "string", mContext.getPackageName()));
        boldStart = tips.indexOf(bold);
        if (boldStart >= 0) {
            builderText.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
            builderText.setSpan(new ForegroundColorSpan(Color.parseColor("#10B3FF")), boldStart, boldStart + bold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
            builderText.setSpan(new ChildPrivacyPolicySpan(this), boldStart, boldStart + bold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置点击事件
        }
        tvTips.setText(builderText);

        // The start button is the agree action; AgreeClickListener checks the checkbox when it is
        // clicked.
        View start = layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_start", "id", mContext.getPackageName()));
        start.setOnClickListener(new AgreeClickListener(this, checkBox));
    }

    /**
     * Reports the outcome. onAgree fires after a start click with the box ticked, onRefuse after
     * refusal is confirmed, and both fire after this dialog is dismissed.
     */
    public interface PolicyListener {
        void onAgree();

        void onRefuse();
    }

}
