// Stand-in for the Klevin SDK's com.tencent.klevin.KleinManager (vendor SDK, not rebuilt). It asks no SSP server:
// after init, each load readies a plain ad at once, and showAD plays it through with the SDK's event codes (3000
// shown; for a reward video 3001 completed and 909 reward earned; then 3002 finished for a splash, 3003 closed
// otherwise). The fields and static hooks are those the SDK's own request callbacks in this package use.
package com.tencent.klevin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.protocol.sspservice.App;
import com.tencent.klevin.protocol.sspservice.Device;
import com.tencent.klevin.protocol.sspservice.SspResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class KleinManager {

    private static final String TAG = "KLEINSDK_KleinManager";
    private static KleinManager instance;

    static String splashFilePath;
    static String rewardFilePath;
    static String interstitialFilePath;

    boolean splashReady;
    boolean rewardReady;
    boolean interstitialReady;
    boolean downloading;
    boolean adRequesting;
    boolean splashLoading;
    boolean encourageLoading;
    boolean interstitialLoading;
    SspResponse adsSplashResponse;
    SspResponse adsRewardResponse;
    SspResponse adsInterstitialResponse;
    Object splashAds;
    Object rewardAds;
    Object interstitialAds;
    Object pendingDownload;
    Handler handler = new Handler(Looper.getMainLooper());
    Handler downloadHandler = new Handler(Looper.getMainLooper());

    private boolean inited;
    private KleinResponseCallback failCallback;

    public static synchronized KleinManager getInstance() {
        if (instance == null) {
            instance = new KleinManager();
        }
        return instance;
    }

    public void initKleinAdSDK(Context context, String data, final KleinResponseCallback callback) {
        ARMLog.i(TAG, "initKleinAdSDK " + data);
        inited = context != null && data != null;
        final int code = inited ? 800 : 801;
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 800) {
                    callback.onSuccess(code);
                } else {
                    callback.onFail(code);
                }
            }
        });
    }

    public void prepareAD(Context context, String data, int timeout, boolean preload, KleinResponseCallback callback) {
        load(1, data, callback);
    }

    public void loadEncourageAD(Context context, String data, KleinResponseCallback callback) {
        load(2, data, callback);
    }

    public void loadInterstitialAD(Context context, String data, KleinResponseCallback callback) {
        load(3, data, callback);
    }

    public void showAD(Context context, final int type, final KleinResponseCallback callback) {
        if (!isReady(type)) {
            notify(callback, false, 903);
            return;
        }
        setReady(type, false);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(3000);
                if (type == 2) {
                    callback.onEvent(3001);
                    callback.onEvent(909);
                }
                callback.onEvent(type == 1 ? 3002 : 3003);
            }
        });
    }

    String getCmd(int type) {
        return type == 1 ? "SplashAD" : type == 2 ? "EncourageAD" : "InterstitialAD";
    }

    void handleDownloadError(int code) {
        notify(failCallback, false, code);
    }

    boolean writeFileToSDCard(ResponseBody body, String path) {
        if (body == null || path == null) {
            return false;
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(path))) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public App getApp() {
        return null;
    }

    public Device getDevice() {
        return null;
    }

    static void processAdResponse(KleinManager manager, Context context, Boolean preload, SspResponse response, int type, String requestId, KleinResponseCallback callback) {
        manager.adRequesting = false;
        manager.setReady(type, true);
        manager.notify(callback, true, 2000);
    }

    static void notifyLoadFailed(KleinManager manager, int code) {
        manager.notify(manager.failCallback, false, code);
    }

    private void load(int type, String data, KleinResponseCallback callback) {
        ARMLog.d(TAG, getCmd(type) + " load " + data);
        failCallback = callback;
        if (!inited) {
            notify(callback, false, 802);
            return;
        }
        if (data == null || !data.contains("pos_id")) {
            notify(callback, false, 903);
            return;
        }
        setReady(type, true);
        notify(callback, true, 2000);
    }

    private boolean isReady(int type) {
        return type == 1 ? splashReady : type == 2 ? rewardReady : interstitialReady;
    }

    private void setReady(int type, boolean ready) {
        if (type == 1) {
            splashReady = ready;
        } else if (type == 2) {
            rewardReady = ready;
        } else {
            interstitialReady = ready;
        }
    }

    private void notify(final KleinResponseCallback callback, final boolean success, final int code) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(code);
                } else {
                    callback.onFail(code);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
