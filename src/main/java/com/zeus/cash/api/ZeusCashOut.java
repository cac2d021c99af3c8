package com.zeus.cash.api;

import android.app.Activity;

import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.core.api.ZeusApiImplManager;

import java.util.ArrayList;

public final class ZeusCashOut implements IZeusCashOut {

    private static final String I_ZEUS_CASH_OUT = "com.zeus.cash.impl.cashout.CashOutManager";
    private static final Object LOCK = new Object();
    private static ZeusCashOut sInstance;

    private IZeusCashOut mImpl;

    private ZeusCashOut() {
        this.mImpl = (IZeusCashOut) ZeusApiImplManager.getApiImplObject(I_ZEUS_CASH_OUT);
    }

    public static ZeusCashOut getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusCashOut();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void addOnCashOutStateListener(OnCashOutStateListener onCashOutStateListener) {
        if (mImpl != null) {
            mImpl.addOnCashOutStateListener(onCashOutStateListener);
        }
    }

    @Override
    public void showCashOutUI(int cash, ArrayList<CashOutItemInfo> list) {
        if (mImpl != null) {
            mImpl.showCashOutUI(cash, list);
        }
    }

    @Override
    public void showCashOutUI(Activity activity, int cash, ArrayList<CashOutItemInfo> list) {
        if (mImpl != null) {
            mImpl.showCashOutUI(activity, cash, list);
        }
    }

    @Override
    public void cashOut(CashOutInfo cashOutInfo, OnCashOutListener onCashOutListener) {
        if (mImpl != null) {
            mImpl.cashOut(cashOutInfo, onCashOutListener);
        }
    }

    @Override
    public void queryCashOutHistoryList(OnQueryCashOutHistoryListener onQueryCashOutHistoryListener) {
        if (mImpl != null) {
            mImpl.queryCashOutHistoryList(onQueryCashOutHistoryListener);
        }
    }

    @Override
    public void queryCashOutOrderResult(String orderId, OnQueryCashOutOrderListener onQueryCashOutOrderListener) {
        if (mImpl != null) {
            mImpl.queryCashOutOrderResult(orderId, onQueryCashOutOrderListener);
        }
    }
}
