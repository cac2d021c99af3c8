package com.zeus.indulgence.impl.limit;

/**
 * 把剩余游戏时间告诉游戏的监听
 */
class TickRunnable implements Runnable {

    @Override
    public void run() {
        if (IndulgenceManager.tickListener != null) {
            IndulgenceManager.tickListener.onTick(IndulgenceManager.getRemainingPlayTime());
        }
    }
}
