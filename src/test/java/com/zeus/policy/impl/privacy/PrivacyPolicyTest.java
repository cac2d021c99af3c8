package com.zeus.policy.impl.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.common.dialog.ConfirmDialog;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.policy.impl.privacy2.PolicyDetailDialog;
import com.zeus.policy.impl.privacy2.PrivacyPolicyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    private Application app;
    private Activity dialogActivity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // accepting the policy logs the device in
        BackendServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // what ZeusApplicationProxy.init2 does first
        ZeusSDK.getInstance().init(app);
        ZeusCache.getInstance().init(app);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void forgetAgreement() {
        // the cache lives on into the next test, where a new install has not agreed
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(false);
        // and the next start shows the dialog again, though this one was left open
        PrivacyPolicyManager.dialogShowing = false;
    }

    /** The start asks for the policy: a second later ZeusDialogActivity (type 102) opens with the policy dialog. */
    private PrivacyPolicyDialog policyDialogFromStart() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZeusDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("DIALOG_TYPE", 0));
        dialogActivity = Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
        return (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, String id) {
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName())).performClick();
    }

    @Test
    public void acceptNeedsTheBoxTickedThenAgrees() throws Exception {
        assertFalse(MainActivity.IsAgreePolicy());
        List<Integer> events = new ArrayList<>();
        ZeusEventManager.getInstance().setOnZeusEventListener((code, data) -> events.add(code));
        PrivacyPolicyDialog dialog = policyDialogFromStart();

        click(dialog, "zeus_dialog_privacy_policy_start");
        assertTrue(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("勾选"));

        click(dialog, "zeus_dialog_privacy_policy_tips");
        click(dialog, "zeus_dialog_privacy_policy_start");
        assertFalse(dialog.isShowing());
        assertTrue(MainActivity.IsAgreePolicy());
        assertTrue(dialogActivity.isFinishing());
        // the accept logs the device in (AuthManager.autoLogin; event 2 on success): let it finish, so that no
        // request is left in flight
        Await.until(() -> events.contains(2));
        assertTrue(events.contains(2));
    }

    @Test
    public void refuseConfirmedLeavesPolicyNotAgreed() {
        PrivacyPolicyDialog dialog = policyDialogFromStart();

        click(dialog, "zeus_dialog_privacy_policy_cancel");
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        click(confirm, "zeus_dialog_confirm_ensure");

        assertFalse(dialog.isShowing());
        assertFalse(MainActivity.IsAgreePolicy());
        assertTrue(dialogActivity.isFinishing());
    }

    @Test
    public void showPrivacyPolicyDetailLoadsThePolicyUrl() {
        MainActivity.ShowPrivacyPolicyDetail();

        PolicyDetailDialog detail = (PolicyDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        WebView web = detail.findViewById(app.getResources().getIdentifier("zeus_privacy_policy_details_web", "id", app.getPackageName()));
        assertEquals(ZeusPrivacyPolicy.getInstance().getPrivacyPolicyUrl(), shadowOf(web).getLastLoadedUrl());
        assertFitsTheScreen(detail);
    }

    @Test
    public void policyLinkOpensItsDetailWithinThePortraitScreen() {
        PrivacyPolicyDialog dialog = policyDialogFromStart();
        TextView tips = dialog.findViewById(app.getResources().getIdentifier("zeus_dialog_privacy_policy_tips", "id", app.getPackageName()));
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);

        PolicyDetailDialog detail = (PolicyDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertFitsTheScreen(detail);
    }

    private void assertFitsTheScreen(Dialog dialog) {
        int width = dialog.getWindow().getAttributes().width;
        assertTrue(width + " > screen", width <= app.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void detailWithoutNetworkOnlyToasts() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        MainActivity.ShowUserProtocolDetail();

        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
