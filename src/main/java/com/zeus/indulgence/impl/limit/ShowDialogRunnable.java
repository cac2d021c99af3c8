package com.zeus.indulgence.impl.limit;

import android.app.Activity;
import android.content.Context;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

/**
 * 在游戏页面上显示防沉迷对话框；关闭后按参数退出游戏。
 */
class ShowDialogRunnable implements Runnable, IndulgenceManager.EndListener {

    final IndulgenceDialogParams params;

    ShowDialogRunnable(IndulgenceDialogParams params) {
        this.params = params;
    }

    /** 充值限制的提示：内容为字符串资源 name 按 args 格式化 */
    static void showPayTip(String name, Object... args) {
        Context context = ZeusSDK.getInstance().getContext();
        IndulgenceDialogParams params = new IndulgenceDialogParams();
        params.setNoticeUrl(IndulgenceManager.noticeUrl);
        params.setContent(String.format(context.getResources().getString(context.getResources()
                .getIdentifier(name, "string", context.getPackageName())), args));
        new ShowDialogRunnable(params).run();
    }

    @Override
    public void run() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        LogUtils.d(IndulgenceManager.TAG, "[show indulgence dialog] " + params);
        if (IndulgenceManager.dialogShowing || activity == null || activity.isFinishing()) {
            return;
        }
        IndulgenceManager.showIndulgenceDialog(activity, params, this);
    }

    @Override
    public void OnIndulgenceEnd() {
        if (params.isExitGame()) {
            AppUtils.exitApp();
        }
    }
}
