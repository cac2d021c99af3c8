package com.zeus.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.backend.DownloadEndpoints;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.common.database.model.DownloadFinishInfo;
import com.zeus.core.impl.common.database.model.PendingDownloadInfo;
import com.zeus.core.impl.database.ZeusDatabase;
import com.zeus.core.impl.ui.dialog.ZeusDefaultDialog;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;
import com.zeus.download.impl.task.DownloadStarter;
import com.zeus.download.impl.task.DownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private Application app;
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    private final OnDownloadListener listener = new OnDownloadListener() {
        @Override
        public void onSuccess(ApkDownloadInfo apkDownloadInfo, String filePath) {
            results.add(filePath);
        }

        @Override
        public void onFailed(ApkDownloadInfo apkDownloadInfo, String msg) {
            results.add(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // what ZeusApplicationProxy.init2 does for the download
        ZeusSDK.getInstance().init(app);
        DownloadStarter.init(app, false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // on mobile data
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    private static ApkDownloadInfo apk(String packageName, int size) {
        String base = "http://127.0.0.1:" + Integer.getInteger("backend.port", 18080) + "/download/";
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setAppName("Game " + packageName);
        info.setPackageName(packageName);
        info.setVersionName("1.0");
        info.setDownloadUrl(base + packageName + ".apk?size=" + size);
        return info;
    }

    /** Starts the download and answers the mobile-data question with the button named. */
    private void startAndAnswer(ApkDownloadInfo info, String button) throws Exception {
        DownloadTask.start(activity, info, listener);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof ZeusDefaultDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZeusDefaultDialog);
        dialog.findViewById(app.getResources().getIdentifier(button, "id", app.getPackageName())).performClick();
        Await.until(() -> !results.isEmpty());
    }

    @Test
    public void downloadOnMobileDataAsksThenLandsInFilesAndDatabase() throws Exception {
        ApkDownloadInfo info = apk("com.example.game", 3000);
        startAndAnswer(info, "zeus_dialog_default_confirm");

        File file = new File(app.getFilesDir(), "zeus_download/com.example.game_1.0.apk");
        assertEquals(file.getAbsolutePath(), results.get(0));
        assertEquals(DownloadEndpoints.content("com.example.game.apk", 3000),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        DownloadFinishInfo record = ZeusDatabase.getInstance().queryDownloadFinishInfo("com.example.game", info.getDownloadUrl());
        assertEquals(file.getAbsolutePath(), record.getFilePath());
        assertEquals(3000, record.getFileSize());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("下载完成", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void wifiLaterRecordsOnePendingDownloadAndFetchesNothing() throws Exception {
        ApkDownloadInfo info = apk("com.example.later", 1000);
        startAndAnswer(info, "zeus_dialog_default_cancel");
        assertEquals("WIFI自动下载", results.remove(0));
        // asked again for the same apk: the record is updated, not doubled
        startAndAnswer(info, "zeus_dialog_default_cancel");
        Await.until(() -> pending("com.example.later").size() == 1);

        List<PendingDownloadInfo> records = pending("com.example.later");
        assertEquals(1, records.size());
        assertEquals(info.getDownloadUrl(), records.get(0).getDownloadUrl());
        assertEquals("Game com.example.later", records.get(0).getTitle());
        assertFalse(new File(app.getFilesDir(), "zeus_download/com.example.later_1.0.apk").exists());
    }

    private static List<PendingDownloadInfo> pending(String packageName) {
        List<PendingDownloadInfo> found = new ArrayList<>();
        for (PendingDownloadInfo record : ZeusDatabase.getInstance().queryAllPendingDownloadInfos()) {
            if (packageName.equals(record.getPackageName())) {
                found.add(record);
            }
        }
        return found;
    }

    @Test
    public void missingParametersShowTheToast() {
        DownloadTask.start(activity, new ApkDownloadInfo(), listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("下载失败，参数错误.", ShadowToast.getTextOfLatestToast());
        assertEquals("下载参数错误", results.get(0));
    }
}
