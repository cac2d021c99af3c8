/*
 * Forwards exit to the user service when one is set; UserManager.exit posts it.
 */
package com.zeus.user.impl.tasks;

class ExitTask implements Runnable {
    final UserManager owner;

    ExitTask(UserManager manager) {
       this.owner = manager;
    }

    public void run() {
       if (owner.userService != null) {
          owner.userService.exit();
       }

    }
}
