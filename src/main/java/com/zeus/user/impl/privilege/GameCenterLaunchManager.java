/*
 * Tracks how the game was launched and reports it to a developer listener.
 * checkStartFromGameCenter records static flags from the launching Intent. scheduleLaunchCheck
 * posts a GameCenterLaunchTask that later reads and resets those flags and calls the listener
 * stored by setGameCenterLaunchListener. launchGameCenter sends a VIEW intent for this package to
 * the game center with a privilege start URI extra. The static fields are the state shared with
 * GameCenterLaunchTask, so a launch is reported only if checkStartFromGameCenter runs before that
 * task fires.
 */
package com.zeus.user.impl.privilege;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.tasks.UserManager;

/**
 * 游戏中心启动管理类
 */
public class GameCenterLaunchManager  {
    static final String TAG = "com.zeus.user.impl.a.d.b";
    // 开发者游戏联运监听
    static OnGameCenterLaunchListener listener;
    // 游戏由游戏中心拉起
    static boolean fromGameCenter;
    // 游戏由游戏中心的特权启动链接拉起
    static boolean pendingGameCenterLaunch;
    // 游戏正常启动标记
    static boolean normalLaunch;

    /**
     * 通过游戏中心链接拉起当前游戏
     * @param activity 当前activity对象
     */
    public static void launchGameCenter(Activity activity) {
        LogUtils.d(TAG,"[launchGameCenter] " + activity);
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + activity.getPackageName() + "&t_from=Privilege_" + activity.getPackageName()));
            // Carries the same scheme and host that checkStartFromGameCenter tests on an incoming
            // intent's data to set pendingGameCenterLaunch.
            intent.putExtra("privilege_start_uri","game://fakegame.game.com");
            activity.startActivity(intent);
        }
    }

    /**
     * 检测游戏是否从游戏中心启动的
     * @param intent 拉起activity的意图
     */
    public static void checkStartFromGameCenter(Intent intent) {
        if (intent != null) {
            // Any non-null intent counts as a normal launch, even one that also comes from the
            // game center; GameCenterLaunchTask gives the game-center case priority.
            GameCenterLaunchManager.normalLaunch = true;
            LogUtils.d(GameCenterLaunchManager.TAG,"[checkStartFromGameCenter] " + intent.getAction());

            if("com.vivo.game".equals(intent.getStringExtra("fromPackage"))){
                GameCenterLaunchManager.fromGameCenter = true;
                Uri uri = intent.getData();
                if(uri != null){
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    LogUtils.d(GameCenterLaunchManager.TAG,"[checkStartFromGameCenter] scheme=" + scheme);
                    LogUtils.d(GameCenterLaunchManager.TAG,"[checkStartFromGameCenter] host=" + host);

                    // Scheme and host are compared case-insensitively. A game-center launch with
                    // other data, or with no data, sets fromGameCenter but not
                    // pendingGameCenterLaunch.
                    if ("game".equalsIgnoreCase(scheme) && "fakegame.game.com".equalsIgnoreCase(host)) {
                        GameCenterLaunchManager.pendingGameCenterLaunch=true;
                    }
                }
            }
        }
    }

    /**
     * 设置游戏中心启动的回调监听
     * @param listener 开发者游戏联运监听
     */
    public static void setGameCenterLaunchListener(OnGameCenterLaunchListener listener){
        GameCenterLaunchManager.listener = listener;
    }

    /**
     * 延迟2秒在主线程检查启动来源并回调监听
     */
    public static void scheduleLaunchCheck() {
        // The task runs 2000 ms later and reports whatever flags are set by then.
        ZeusSDK.getInstance().runOnMainThread(new GameCenterLaunchTask(),2000l);
    }

    /**
     * 判断是否支持游戏启动特权
     */
    public static boolean isGameLaunchPrivilegeEnabled(){
        return UserManager.getInstance().isSupportMethod("gameLaunchPrivilege");
    }

}
