package com.zeus.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.impl.service.control.ServiceController;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.privilege.GameCenterLaunchManager;

/**
 * ZeusPlatform.Lifecycle 的实现：把游戏Activity的生命周期分发给注册的监听和各个Service
 */
public class ZeusActivityLifecycleImpl implements IZeusActivityLifecycle {

    private static final String TAG = ZeusActivityLifecycleImpl.class.getName();

    public ZeusActivityLifecycleImpl() {
    }

    @Override
    public void onCreate(Activity activity) {
        LogUtils.d(TAG, "[onCreate] " + activity);
        ActivityLifecycleManager.getInstance().onCreate(activity);
        ServiceController.getInstance().onCreate(activity);
        GameCenterLaunchManager.checkStartFromGameCenter(activity.getIntent());
        GameCenterLaunchManager.scheduleLaunchCheck();
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.getInstance().onStart();
        ServiceController.getInstance().onStart();
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.getInstance().onResume();
        ServiceController.getInstance().onResume();
    }

    @Override
    public void onPause() {
        ActivityLifecycleManager.getInstance().onPause();
        ServiceController.getInstance().onPause();
    }

    @Override
    public void onStop() {
        ActivityLifecycleManager.getInstance().onStop();
        ServiceController.getInstance().onStop();
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.getInstance().onRestart();
        ServiceController.getInstance().onRestart();
    }

    @Override
    public void onDestroy() {
        ActivityLifecycleManager.getInstance().onDestroy();
        ServiceController.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ActivityLifecycleManager.getInstance().onNewIntent(intent);
        ServiceController.getInstance().onNewIntent(intent);
        GameCenterLaunchManager.checkStartFromGameCenter(intent);
        GameCenterLaunchManager.scheduleLaunchCheck();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ActivityLifecycleManager.getInstance().onConfigurationChanged(newConfig);
        ServiceController.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = ActivityLifecycleManager.getInstance().onBackPressed();
        if (ServiceController.getInstance().onBackPressed()) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        ServiceController.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityLifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
        ServiceController.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
