package com.zeus.share.api;

import com.zeus.core.api.base.OnRewardCallback;

public interface IZeusShare {

    void share(String extra, OnRewardCallback onRewardCallback);
}
