package com.zeus.user.api;

import android.app.Activity;

import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;

import java.util.List;

public interface IZeusUser {

    void login(Activity activity, OnLoginListener onLoginListener);

    void bindAccount(Activity activity, OnLoginListener onLoginListener);

    void submitPlayerInfo(ExtraPlayerInfo extraPlayerInfo);

    void getGiftBagList(String roleId, String zone, OnGiftBagListener onGiftBagListener);

    void giftBagSuccess(List<GiftBagInfo> list);

    void gameRecommend();

    void gameForum();

    void leisureGameSubject();

    void launchGameCenter(Activity activity);

    void addGameCenterLaunchListener(OnGameCenterLaunchListener onGameCenterLaunchListener);

    void sendGameInfo(int type, String gameInfo);

    void queryGold(String sdkUserId, String gameId, OnQueryGoldListener onQueryGoldListener);

    void giveGold(String sdkUserId, int gold, OnGiveGoldListener onGiveGoldListener);

    boolean isSupportBindAccount();

    boolean isSupportGameLaunchPrivilege();

    int getGiveGoldNum(String transNo);
}
