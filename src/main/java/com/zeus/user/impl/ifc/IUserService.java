package com.zeus.user.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

/**
 * The channel's user service, named by user_service in zeus_service_config.
 */
public interface IUserService extends IService {

    void login(OnChannelLoginListener listener);

    void realNameCertification(OnChannelRealNameCertificationListener listener);

    void submitPlayerInfo(ExtraPlayerInfo info);

    void sendGameInfo(int type, String info);

    void gameRecommend(OnGameRecommendCallback callback);

    void gameForum();

    void leisureGameSubject();

    void exit();

    void queryGold(String activityId, String extra, OnQueryGoldListener listener);

    void giveGold(String activityId, int amount, OnGiveGoldListener listener);

    int getGiveGoldNum(String transNo);

    void getGiftBagList(String roleId, String zone, OnGiftBagListener listener);

    void giftBagSuccess(List<GiftBagInfo> list);

    boolean isSupportMethod(String method);
}
