/*
 * Passes the game info type and text unchanged to the user service when one is set;
 * UserManager.sendGameInfo posts it.
 */
package com.zeus.user.impl.tasks;

class SendGameInfoTask implements Runnable {
    final UserManager owner;
    final int infoType;
    final String info;

    SendGameInfoTask(UserManager manager, int type, String gameInfo) {
       this.owner = manager;
       this.infoType = type;
       this.info = gameInfo;
    }

    public void run() {
       if (owner.userService != null) {
          owner.userService.sendGameInfo(this.infoType, this.info);
       }

    }
}
