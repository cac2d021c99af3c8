package com.zeus.indulgence.impl.limit;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.lifecycle.ActivityRegistry;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.realname.impl.certification.RealNameCertification;

import java.util.TimerTask;

/**
 * 每分钟：累计今日（在前台的）游戏时间，通知剩余时间；不在对局中时检查游戏时间限制。
 */
class PlayTimeTask extends TimerTask {

    private long lastTime = IndulgenceManager.sessionStart;

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        String playerId = RealNameCertification.getIdCard();
        String key = "Indulgence_Play_Time_" + DateUtils.getDateStringOfYearMonthDay(now)
                + (TextUtils.isEmpty(playerId) ? "" : playerId);
        if (ActivityRegistry.hasResumedActivity()) {
            ZeusCache.getInstance().saveString(key, String.valueOf(ZeusCache.getInstance().getLong(key) + now - lastTime));
        }
        lastTime = now;
        ZeusSDK.getInstance().post(new TickRunnable());
        if (!IndulgenceManager.playing && !IndulgenceManager.dialogShowing) {
            IndulgenceManager.checkPlayTime();
        }
    }
}
