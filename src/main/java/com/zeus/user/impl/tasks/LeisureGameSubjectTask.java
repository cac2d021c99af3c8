/*
 * Forwards the leisure game subject request to the user service when one is set.
 */
package com.zeus.user.impl.tasks;

class LeisureGameSubjectTask implements Runnable {
    final UserManager owner;

    LeisureGameSubjectTask(UserManager manager) {
       this.owner = manager;
    }

    public void run() {
       if (owner.userService != null) {
          owner.userService.leisureGameSubject();
       }

    }
}
