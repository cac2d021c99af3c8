/*
 * Starts the channel login on the user service with the caller's listener;
 * UserManager.channelLogin posts it 2 s after checking the network.
 */
package com.zeus.user.impl.tasks;

import com.zeus.user.impl.ifc.OnChannelLoginListener;

class LoginTask implements Runnable {
    final UserManager owner;
    final OnChannelLoginListener listener;

    LoginTask(UserManager manager, OnChannelLoginListener loginListener) {
       this.owner = manager;
       this.listener = loginListener;
    }

    public void run() {
       if (owner.userService != null) {
          owner.userService.login(this.listener);
       }

    }
}
