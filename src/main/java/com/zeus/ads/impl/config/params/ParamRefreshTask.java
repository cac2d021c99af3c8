/*
 * Runs on each timer tick but triggers a parameter refresh only while getCurrentHour returns 11.
 */
package com.zeus.ads.impl.config.params;

import com.zeus.ads.api.utils.SimpleDateUtils;

import java.util.TimerTask;

final class ParamRefreshTask extends TimerTask {

    @Override
    public void run() {
        //11:00~12:00
        if (SimpleDateUtils.getCurrentHour() == 11) {
            AdParamManager.delayedRefresh();
        }
    }
}
