/*
 * Posted through runOnMainThread after a channel reports a failed certification. It notifies the
 * caller's listener if one is set and always shows a short toast.
 */
package com.zeus.user.impl.tasks;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.realname.api.OnRealNameCertificationListener;

class CertificationFailedTask implements Runnable {
    final ChannelRealNameListener holder;

    CertificationFailedTask(ChannelRealNameListener channelListener) {
       this.holder = channelListener;
    }

    public void run() {
       OnRealNameCertificationListener listener = this.holder.owner.listener;
       if (listener != null) {
          listener.onCertificationFailed();
       }

       Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证失败", Toast.LENGTH_SHORT).show();
    }
}
