/*
 * Ends the process with status 0 when run; ZeusApplicationProxy.release schedules it as the final
 * step.
 */
package com.zeus.core.impl.lifecycle;

final class ExitRunnable implements Runnable {

    @Override
    public void run() {
        System.exit(0);
    }
}
