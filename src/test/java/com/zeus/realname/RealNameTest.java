package com.zeus.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.welsatec.ads_api.MainActivity;
import com.welsatec.ads_api.R;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.IdCardUtils;
import com.zeus.realname.impl.certification.RealNameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private final List<Integer> ages = new ArrayList<>();

    @Test
    public void certificationOpensTheDialogAndChecksTheIdNumber() throws Exception {
        BackendServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ZeusPlatform.getInstance().realNameCertification(new OnRealNameCertificationListener() {
            @Override
            public void onCertificationSuccess(int age) {
                ages.add(age);
            }

            @Override
            public void onCertificationFailed() {
                ages.add(-1);
            }
        });
        // not certified yet: the backend says so and the dialog opens in ZeusDialogActivity
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(104, intent.getIntExtra("DIALOG_TYPE", 0));
        Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RealNameDialog);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_certification_name)).setText("张三");
        EditText id = dialog.findViewById(R.id.zeus_dialog_certification_id);
        // an ID number takes a letter only as its 18th character
        id.setText("X11010120150601123");
        assertEquals("", id.getText().toString());
        id.setText("11010519900307123X");
        assertEquals("11010519900307123X", id.getText().toString());

        id.setText("110101201506011233");
        dialog.findViewById(R.id.zeus_dialog_certification_enter).performClick();
        assertEquals("您的身份信息校验不通过，请重新填写", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(ZeusPlatform.getInstance().isRealNameCertification());

        id.setText("110101201506011232");
        dialog.findViewById(R.id.zeus_dialog_certification_enter).performClick();
        Await.until(() -> !ages.isEmpty());
        assertEquals(IdCardUtils.getAgeFromBirthday("20150601"), (int) ages.get(0));
        assertTrue(ZeusPlatform.getInstance().isRealNameCertification());
    }
}
