/*
 * Shows the cash-out center: the user's nickname and ID, the balance held in fen and printed in
 * yuan, and buttons for back, help, copying the ID and applying. Small listener classes in this
 * package keep a reference to the dialog and read its package-private fields, so they act on the
 * finish listener and apply dialog set in the constructor. Views and the ad container exist only
 * after onCreate, which runs on the first show. That is why show() asks for the ad after
 * super.show(), and why dismiss() closes the ad only once the container holds a child.
 */
package com.zeus.cash.impl.cashout.ui.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.impl.cashapply.CashApplyDialog;
import com.zeus.cash.impl.cashout.ui.CashOutHelper;
import com.zeus.cash.impl.ifc.ICashOutUIAdListener;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.log.api.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 提现中心主界面
 */
public class CashOutDialog extends BaseDialog {

     private static final String TAG = "com.zeus.cash.impl.a.a.c.a.f";

    /**
     * Balance in fen, hundredths of a yuan; it is divided by 100 only for display.
     */
    private int amountFen = 0;
    private boolean hasCashItems = false;
    /**
     * Null until onCreate inflates the layout, so show and dismiss check it before touching the
     * ad.
     */
    private FrameLayout adContainer;
    private ICashOutUIAdListener adListener;
    private ArrayList<CashOutItemInfo> cashItems;
    @SuppressWarnings("WeakerAccess")
    CashOutHelper.OnFinishListener finishListener;
    @SuppressWarnings("WeakerAccess")
    final CashApplyDialog applyDialog;

    public CashOutDialog(Context context, int amountFen, ArrayList<CashOutItemInfo> cashItems, ICashOutUIAdListener adListener, CashOutHelper.OnFinishListener callback) {
        super(context, context.getResources().getIdentifier("ZeusTransparentTheme", "style", context.getPackageName()), false);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        this.amountFen = amountFen;
        this.cashItems = cashItems;
        this.adListener = adListener;
        this.finishListener = callback;
        // The result listener lets the apply dialog close this center and pass the finish on to
        // the caller.
        this.applyDialog = new CashApplyDialog(context, this.amountFen, this.cashItems, new CashOutResultListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A child in the container means an ad view was placed, so only then is the ad listener
        // asked to close it.
        if (this.adListener != null && this.adContainer != null && this.adContainer.getChildCount() > 0) {
            this.adListener.closeAd();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout and view IDs are looked up by name in the host package at runtime, so they
        // must exist under exactly these names.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_cash_main", "layout", mContext.getPackageName()), null, false);
        setContentView(contentView);

        adContainer = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_ads_container", "id", mContext.getPackageName()));
        ((ImageView) contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_back", "id", mContext.getPackageName()))).setOnClickListener(new CashOutBackListener(this));
        ((ImageView) contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_help", "id", mContext.getPackageName()))).setOnClickListener(new CashOutHelpListener(this));
        ImageView userHead = (ImageView) contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_user_head", "id", mContext.getPackageName()));
        TextView nicknameView = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_user_nickname", "id", mContext.getPackageName()));
        nicknameView.setText("昵称：" + ZeusSDK.getInstance().getUserName());
        TextView userIdView = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_user_id", "id", mContext.getPackageName()));
        String userId = String.valueOf(ZeusSDK.getInstance().getUserId());
        userIdView.setText("用户ID：" + userId);
        // The copy listener gets the same ID string that is shown above. The next line prints the
        // balance in yuan: 1234 fen becomes 12.34 and shows as ¥ 12.34.
        contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_user_id_copy", "id", mContext.getPackageName())).setOnClickListener(new CopyUserIdListener(this, userId));
        ((TextView) contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_amount", "id", mContext.getPackageName()))).setText("¥ " + new DecimalFormat("0.00").format(this.amountFen / 100.0f));
        View applyView = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_main_apply", "id", mContext.getPackageName()));
        // A null or empty item list skips the scan; otherwise each item is logged up to the first
        // one whose state is true, and the loop stops there.
        if (this.cashItems != null && this.cashItems.size() > 0) {
            Iterator<CashOutItemInfo> it = this.cashItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CashOutItemInfo item = it.next();
                LogUtils.d(TAG, "cash item info = " + item.toString());
                if (item.isState()) {
                    this.hasCashItems = true;
                    break;
                }
            }
        }
        applyView.setOnClickListener(new OpenExtraDialogListener(this));
    }

    @Override
    public void show() {
        super.show();
        if (this.adListener != null && this.adContainer != null) {
            // The owner activity is set only when the constructor got an Activity, so it may be
            // null here; the placement name is a fixed string.
            this.adListener.showAd(getOwnerActivity(), adContainer, "earningPage1");
        }
    }
}
