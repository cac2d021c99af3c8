package com.zeus.cdkey.api;

import android.app.Activity;

public interface IZeusCdkey {

    void useCdKey(String cdKey, OnUseCdKeyListener onUseCdKeyListener);

    void useCdKey(String cdKey, String extra, OnUseCdKeyListener onUseCdKeyListener);

    void showCdKeyCenter(Activity activity, OnUseCdKeyListener onUseCdKeyListener);
}
