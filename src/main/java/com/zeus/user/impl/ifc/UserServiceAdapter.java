package com.zeus.user.impl.ifc;

import android.content.Context;

import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

/**
 * A user service that supports nothing: a channel service overrides what its channel has. A login it does not
 * override fails with 301 (no channel login), on which an offline game logs in by device.
 */
public abstract class UserServiceAdapter implements IUserService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void login(OnChannelLoginListener listener) {
        if (listener != null) {
            listener.onLoginFailed(301, "channel login is not supported.");
        }
    }

    @Override
    public void realNameCertification(OnChannelRealNameCertificationListener listener) {
        if (listener != null) {
            listener.onCertificationFailed();
        }
    }

    @Override
    public void submitPlayerInfo(ExtraPlayerInfo info) {
    }

    @Override
    public void sendGameInfo(int type, String info) {
    }

    @Override
    public void gameRecommend(OnGameRecommendCallback callback) {
    }

    @Override
    public void gameForum() {
    }

    @Override
    public void leisureGameSubject() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void queryGold(String activityId, String extra, OnQueryGoldListener listener) {
        if (listener != null) {
            listener.onFailed(-2, "[query gold failed] not supported");
        }
    }

    @Override
    public void giveGold(String activityId, int amount, OnGiveGoldListener listener) {
        if (listener != null) {
            listener.onFailed(-2, "[give gold failed] not supported");
        }
    }

    @Override
    public int getGiveGoldNum(String transNo) {
        return 0;
    }

    @Override
    public void getGiftBagList(String roleId, String zone, OnGiftBagListener listener) {
        if (listener != null) {
            listener.onFailed(-2, "[get gift bag list failed] not supported");
        }
    }

    @Override
    public void giftBagSuccess(List<GiftBagInfo> list) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
