/*
 * Forwards the game forum request to the user service when one is set; UserManager.gameForum posts
 * it.
 */
package com.zeus.user.impl.tasks;

class GameForumTask implements Runnable {
    final UserManager owner;

    GameForumTask(UserManager manager) {
       this.owner = manager;
    }

    public void run() {
       if (owner.userService != null) {
          owner.userService.gameForum();
       }

    }
}
