/*
 * Posted after a channel certification succeeds, when the age has already been saved. It passes
 * the age, held in the field named code, to the caller's listener if one is set and always shows a
 * short toast.
 */
package com.zeus.user.impl.tasks;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.realname.api.OnRealNameCertificationListener;

class CertificationSuccessTask implements Runnable {
    final ChannelRealNameListener holder;
    final int code;

    CertificationSuccessTask(ChannelRealNameListener channelListener, int age) {
       this.holder = channelListener;
       this.code = age;
    }

    public void run() {
       OnRealNameCertificationListener listener = this.holder.owner.listener;
       if (listener != null) {
          listener.onCertificationSuccess(code);
       }

       Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证成功", Toast.LENGTH_SHORT).show();
    }
}
