/*
 * Receives the channel's certification result for a RealNameCertificationTask. On success it first
 * marks the player certified and saves the age, so later requests are answered from the cache, and
 * then posts the caller notification. On failure it only posts the notification.
 */
package com.zeus.user.impl.tasks;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.realname.impl.certification.RealNameCertification;
import com.zeus.user.impl.ifc.OnChannelRealNameCertificationListener;

class ChannelRealNameListener implements OnChannelRealNameCertificationListener {
   final RealNameCertificationTask owner;

   ChannelRealNameListener(RealNameCertificationTask task) {
      owner = task;
   }

   public void onCertificationFailed() {
      ZeusSDK.getInstance().runOnMainThread(new CertificationFailedTask(this));
   }

   public void onCertificationSuccess(int age) {
      RealNameCertification.setCertified(true);
      RealNameCertification.savePlayerAge(age);
      ZeusSDK.getInstance().runOnMainThread(new CertificationSuccessTask(this, age));
   }
}
