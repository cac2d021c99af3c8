package com.zeus.user.api;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;

import java.util.List;

public final class ZeusUser implements IZeusUser {

    private static final String I_ZEUS_USER = "com.zeus.user.impl.tasks.UserManager";
    private static final Object LOCK = new Object();
    private static ZeusUser sInstance;

    private IZeusUser mImpl;

    private ZeusUser() {
        this.mImpl = (IZeusUser) ZeusApiImplManager.getApiImplObject(I_ZEUS_USER);
    }

    public static ZeusUser getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusUser();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void login(Activity activity, OnLoginListener onLoginListener) {
        if (mImpl != null) {
            mImpl.login(activity, onLoginListener);
        }
    }

    @Override
    public void bindAccount(Activity activity, OnLoginListener onLoginListener) {
        if (mImpl != null) {
            mImpl.bindAccount(activity, onLoginListener);
        }
    }

    @Override
    public void submitPlayerInfo(ExtraPlayerInfo extraPlayerInfo) {
        if (mImpl != null) {
            mImpl.submitPlayerInfo(extraPlayerInfo);
        }
    }

    @Override
    public void getGiftBagList(String roleId, String zone, OnGiftBagListener onGiftBagListener) {
        if (mImpl != null) {
            mImpl.getGiftBagList(roleId, zone, onGiftBagListener);
        }
    }

    @Override
    public void giftBagSuccess(List<GiftBagInfo> list) {
        if (mImpl != null) {
            mImpl.giftBagSuccess(list);
        }
    }

    @Override
    public void gameRecommend() {
        if (mImpl != null) {
            mImpl.gameRecommend();
        }
    }

    @Override
    public void gameForum() {
        if (mImpl != null) {
            mImpl.gameForum();
        }
    }

    @Override
    public void leisureGameSubject() {
        if (mImpl != null) {
            mImpl.leisureGameSubject();
        }
    }

    @Override
    public void launchGameCenter(Activity activity) {
        if (mImpl != null) {
            mImpl.launchGameCenter(activity);
        }
    }

    @Override
    public void addGameCenterLaunchListener(OnGameCenterLaunchListener onGameCenterLaunchListener) {
        if (mImpl != null) {
            mImpl.addGameCenterLaunchListener(onGameCenterLaunchListener);
        }
    }

    @Override
    public void sendGameInfo(int type, String gameInfo) {
        if (mImpl != null) {
            mImpl.sendGameInfo(type, gameInfo);
        }
    }

    @Override
    public void queryGold(String sdkUserId, String gameId, OnQueryGoldListener onQueryGoldListener) {
        if (mImpl != null) {
            mImpl.queryGold(sdkUserId, gameId, onQueryGoldListener);
        }
    }

    @Override
    public void giveGold(String sdkUserId, int gold, OnGiveGoldListener onGiveGoldListener) {
        if (mImpl != null) {
            mImpl.giveGold(sdkUserId, gold, onGiveGoldListener);
        }
    }

    @Override
    public boolean isSupportBindAccount() {
        return mImpl != null && mImpl.isSupportBindAccount();
    }

    @Override
    public boolean isSupportGameLaunchPrivilege() {
        return mImpl != null && mImpl.isSupportGameLaunchPrivilege();
    }

    @Override
    public int getGiveGoldNum(String transNo) {
        return mImpl != null ? mImpl.getGiveGoldNum(transNo) : 0;
    }
}
