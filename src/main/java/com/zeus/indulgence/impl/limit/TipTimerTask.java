package com.zeus.indulgence.impl.limit;

import java.util.TimerTask;

/**
 * 对局结束后：检查游戏时间限制。
 */
class TipTimerTask extends TimerTask {

    @Override
    public void run() {
        if (!IndulgenceManager.playing && !IndulgenceManager.dialogShowing) {
            IndulgenceManager.checkPlayTime();
        }
    }
}
