/*
 * Implements the public user API as a lazily created singleton. It forwards calls to a channel
 * IUserService looked up under "user_service", or to DefaultUserService when none is registered.
 * Calls that reach channel UI are wrapped in small Runnable tasks posted through runOnMainThread,
 * and those tasks read userService back from this instance. Gold, gift and support queries call
 * the service directly. Login goes through the cache in UserLoginHelper, while account binding and
 * its support checks depend on the offline-game flag and the configured pay platform.
 */
package com.zeus.user.impl.tasks;

import android.app.Activity;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.core.impl.service.control.ServiceController;
import com.zeus.core.impl.login.AuthManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.user.api.IZeusUser;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.ifc.DefaultUserService;
import com.zeus.user.impl.ifc.IUserService;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.OnGameRecommendCallback;
import com.zeus.user.impl.login.callback.UserLoginHelper;
import com.zeus.user.impl.privilege.GameCenterLaunchManager;

import java.util.List;

public class UserManager implements IZeusUser {
    private static final String TAG = "com.zeus.user.impl.a.m";
    private static final Object LOCK = new Object();
    private static volatile UserManager instance;
    /**
     * Package-private so the posted tasks can reach it; the constructor always leaves it non-null.
     */
    IUserService userService;

    private UserManager() {
       IService service = ServiceController.getInstance().getService("user_service");
       LogUtils.d(TAG, "[user init] " + service);
       // A registered service of any other type is ignored, and the default is used instead.
       if (service instanceof IUserService) {
          this.userService = (IUserService)service;
       }

       if (this.userService == null) {
          this.userService = new DefaultUserService();
       }

    }

    /**
     * Double-checked locking on LOCK with a volatile field, so concurrent first calls build one
     * instance and do one service lookup.
     */
    public static UserManager getInstance() {
       if (instance == null) {
          synchronized(LOCK) {
             if (instance == null) {
                instance = new UserManager();
             }
          }
       }

       return instance;
    }

    public void exit() {
       LogUtils.d(TAG, "[exit] ");
       ZeusSDK.getInstance().runOnMainThread(new ExitTask(this));
    }

    public void sendGameInfo(int type, String info) {
       LogUtils.d(TAG, "[sendGameInfo] ");
       ZeusSDK.getInstance().runOnMainThread(new SendGameInfoTask(this, type, info));
    }

    public void login(Activity activity, OnLoginListener listener) {
       UserLoginHelper.tryLoginFromCache(listener);
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
       // This is the same condition as isOfflineBindable. When it fails the listener gets code
       // 303, and a null listener gets no report at all.
       if (!ZeusSDK.getInstance().isOfflineGame() || !this.isBindAccountSupported()) {
          if (listener != null) {
             listener.onLoginFailed(303, "don't support bind account.");
          }

       } else {
          // LoginCallback passes the auth result to the listener and turns any failure into code
          // 303.
          AuthManager.login(true, new LoginCallback(this, listener));
       }

    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
       LogUtils.d(TAG, "[realNameCertification] ");
       ZeusSDK.getInstance().runOnMainThread(new RealNameCertificationTask(this, listener));
    }

    public void submitPlayerInfo(ExtraPlayerInfo info) {
       LogUtils.d(TAG, "[submitPlayerInfo] " + info);
       ZeusSDK.getInstance().runOnMainThread(new SubmitPlayerInfoTask(this, info));
    }

    public void channelLogin(OnChannelLoginListener listener) {
       if (this.userService != null) {
          // Without network the listener gets 302 at once; otherwise LoginTask runs 2 s later.
          if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
             if (listener != null) {
                listener.onLoginFailed(302, "the network is unavailable.");
             }

          } else {
             ZeusSDK.getInstance().runOnMainThread(new LoginTask(this, listener), 2000L);
          }
       } else {
          if (listener != null) {
             listener.onLoginFailed(302, "channel plugin is null..");
          }

       }
    }

    public void gameRecommend(OnGameRecommendCallback callback) {
       LogUtils.d(TAG, "[gameRecommend] ");
       ZeusSDK.getInstance().runOnMainThread(new GameRecommendTask(this, callback));
    }

    public void giveGold(String activityId, int amount, OnGiveGoldListener listener) {
       if (this.userService != null) {
          this.userService.giveGold(activityId, amount, listener);
       } else {
          if (listener != null) {
             // Code -2 marks a missing service for both giveGold and queryGold.
             listener.onFailed(-2, "[give gold failed] channel plugin is null");
          }

       }
    }

    public void queryGold(String activityId, String extra, OnQueryGoldListener listener) {
       if (this.userService != null) {
          this.userService.queryGold(activityId, extra, listener);
       } else {
          if (listener != null) {
             listener.onFailed(-2, "[query gold failed] channel plugin is null");
          }

       }
    }

    public boolean isSupportMethod(String method) {
       return this.userService != null && this.userService.isSupportMethod(method);
    }

    public void gameRecommend() {
       // Same as passing a null callback, so GameRecommendTask forwards null to the service.
       gameRecommend(null);
    }

    public void getGiftBagList(String roleId, String zone, OnGiftBagListener listener) {
       LogUtils.d(TAG, "[getGiftBagList] " + roleId + "," + zone);
       // There is no null check here; it relies on the constructor always setting the service.
       this.userService.getGiftBagList(roleId, zone, listener);
    }

    public void giftBagSuccess(List<GiftBagInfo> list) {
       LogUtils.d(TAG, "[giftBagSuccess] " + list);
       this.userService.giftBagSuccess(list);
    }

    public void launchGameCenter(Activity activity) {
       GameCenterLaunchManager.launchGameCenter(activity);
    }

    public void addGameCenterLaunchListener(OnGameCenterLaunchListener listener) {
       GameCenterLaunchManager.setGameCenterLaunchListener(listener);
    }

    public boolean isSupportBindAccount() {
       // Gives the same answer as isOfflineBindable.
       return isOfflineBindable();
    }

    public boolean isSupportGameLaunchPrivilege() {
       return GameCenterLaunchManager.isGameLaunchPrivilegeEnabled();
    }

    public int getGiveGoldNum(String transNo) {
       return this.userService.getGiveGoldNum(transNo);
    }

    public void gameForum() {
       LogUtils.d(TAG, "[gameForum] ");
       ZeusSDK.getInstance().runOnMainThread(new GameForumTask(this));
    }

    public boolean isOfflineBindable() {
       return ZeusSDK.getInstance().isOfflineGame() && this.isBindAccountSupported();
    }

    public boolean isSupportRealNameCertification() {
       // This is the key that RealNameCertificationTask requires before it starts any
       // certification.
       boolean supported = this.isSupportMethod("realNameCertification");
       LogUtils.d(TAG, "[isSupportRealNameCertification] " + supported);
       return supported;
    }

    public void leisureGameSubject() {
       LogUtils.d(TAG, "[leisureGameSubject] ");
       ZeusSDK.getInstance().runOnMainThread(new LeisureGameSubjectTask(this));
    }

    public boolean isBindAccountSupported() {
       // With default config every platform is unsupported. Otherwise eight platform names,
       // matched exactly and case-sensitively, are supported outright: "huawei" is true, but
       // "Huawei" falls through to the userAuth check.
       if (ZeusConfig2.isUsingDefaults()) {
          return false;
       } else {
          boolean supported = false;
          String platform = ZeusConfig2.getPayPlatform();
          if ("oppo".equals(platform)) {
             supported = true;
          } else if ("opposerving".equals(platform)) {
             supported = true;
          } else if ("huawei".equals(platform)) {
             supported = true;
          } else if ("vivo".equals(platform)) {
             supported = true;
          } else if ("vivoserving".equals(platform)) {
             supported = true;
          } else if ("vivoonline".equals(platform)) {
             supported = true;
          } else if ("xiaomi".equals(platform)) {
             supported = true;
          } else if ("samsung".equals(platform)) {
             supported = true;
          } else if (this.isSupportMethod("userAuth") && ZeusConfig2.isExtraAuth()) {
             supported = true;
          }

          return supported;
       }
    }
}
