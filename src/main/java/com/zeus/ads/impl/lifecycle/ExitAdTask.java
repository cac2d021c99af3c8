/*
 * Runnable posted 500 ms after the game-exit event; unless the SDK reports isNeedPackage, it loads
 * and then shows a fullscreen video ad under the "exit" scene.
 */
package com.zeus.ads.impl.lifecycle;

import com.zeus.core.impl.ZeusSDK;

class ExitAdTask implements Runnable {

    final GameEventListener listener;

    ExitAdTask(GameEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!ZeusSDK.getInstance().isNeedPackage()) {
            GameExitAdManager.showFullscreenAd("exit");
        }
    }
}
