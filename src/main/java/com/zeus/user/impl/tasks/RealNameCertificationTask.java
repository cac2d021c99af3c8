/*
 * Answers a real-name certification request by checking cases in order. A cached certification
 * answers at once with the saved age. A missing service, or one without "realNameCertification",
 * fails. A service that also lists "selfRealNameCertification" uses the built-in flow; otherwise
 * the channel runs it and reports through ChannelRealNameListener. A channel listing only the self
 * method still fails at the second check.
 */
package com.zeus.user.impl.tasks;

import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.RealNameCertification;

class RealNameCertificationTask implements Runnable {
    final UserManager owner;
    final OnRealNameCertificationListener listener;

    RealNameCertificationTask(UserManager manager, OnRealNameCertificationListener certificationListener) {
       this.owner = manager;
       this.listener = certificationListener;
    }

    public void run() {
       if (RealNameCertification.isRealNameCertified()) {
          int age = RealNameCertification.getCachedPlayerAge();
          if (this.listener != null) {
             this.listener.onCertificationSuccess(age);
          }
       } else if (owner.userService == null) {
          if (this.listener != null) {
             this.listener.onCertificationFailed();
          }
       } else if (!owner.isSupportMethod("realNameCertification")) {
          if (this.listener != null) {
             this.listener.onCertificationFailed();
          }
       } else if (owner.isSupportMethod("selfRealNameCertification")) {
          RealNameCertification.startCertification(this.listener, false);
       } else {
          owner.userService.realNameCertification(new ChannelRealNameListener(this));
       }

    }
}
