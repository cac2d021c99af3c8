package com.zeus.core.impl.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.impl.cashout.ui.CashOutHelper;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.realname.impl.certification.RealNameCertification;

import java.util.ArrayList;

/**
 * 承载SDK弹窗的透明Activity，按 DIALOG_TYPE 展示对应弹窗，弹窗结束后关闭
 */
public class ZeusDialogActivity extends Activity {

    private static final String TAG = "com.zeus.core.impl.base.activity.ZeusDialogActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.getIntExtra("DIALOG_TYPE", 0);
        LogUtils.d(TAG, "[dialog type] " + type);
        switch (type) {
            case 102:
                PrivacyPolicyManager.showPrivacyPolicyDialog(this, intent.getBooleanExtra("PRIVACY_POLICY_SHOW_CANCEL", false), this::finish);
                break;
            case 104:
                RealNameCertification.showCertificationDialog(this, this::finish);
                break;
            case 106:
                ArrayList<CashOutItemInfo> list = intent.getParcelableArrayListExtra("CASH_OUT_ITEM_LIST");
                CashOutHelper.showCashOutDialog(this, intent.getIntExtra("CASH_OUT_AMOUNT", 0), list, this::finish);
                break;
            default:
                finish();
                break;
        }
    }
}
