package com.zeus.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.welsatec.ads_api.MainActivity;
import com.welsatec.ads_api.R;
import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.account.impl.dialog.LoginDialog;
import com.zeus.account.impl.dialog.RegisterDialog;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.core.api.ZeusPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Activity activity;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private final OnAccountLoginListener loginListener = new OnAccountLoginListener() {
        @Override
        public void onAccountLoginFailed(int code, String message) {
            results.add(code);
        }

        @Override
        public void onAccountLoginSuccess(AccountInfo accountInfo) {
            results.add(accountInfo);
        }
    };

    private final OnAccountRegisterListener registerListener = new OnAccountRegisterListener() {
        @Override
        public void onAccountRegisterFailed(int code, String message) {
            results.add(code);
        }

        @Override
        public void onAccountRegisterSuccess(AccountInfo accountInfo) {
            results.add(accountInfo);
        }
    };

    private Object register(String name, String password, String password2) throws Exception {
        submitRegister(name, password, password2);
        Await.until(() -> !results.isEmpty());
        return results.isEmpty() ? null : results.remove(0);
    }

    private void submitRegister(String name, String password, String password2) {
        ZeusPlatform.getInstance().accountRegister(activity, registerListener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RegisterDialog);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_account_register_id)).setText(name);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_account_register_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_account_register_password2)).setText(password2);
        dialog.findViewById(R.id.zeus_dialog_account_register_ensure).performClick();
    }

    private Object login(String name, String password) throws Exception {
        ZeusPlatform.getInstance().accountLogin(activity, loginListener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_account_login_id)).setText(name);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_account_login_password)).setText(password);
        dialog.findViewById(R.id.zeus_dialog_account_login_ensure).performClick();
        Await.until(() -> !results.isEmpty());
        return results.isEmpty() ? null : results.remove(0);
    }

    @Test
    public void registerThenLoginThenLogout() throws Exception {
        assertEquals("player_1", ((AccountInfo) register("player_1", "secret1", "secret1")).getAccountId());
        assertEquals(14002, register("player_1", "secret2", "secret2"));

        assertEquals(14004, login("player_1", "secret2"));
        assertEquals(14004, login("nobody", "secret1"));
        assertEquals("player_1", ((AccountInfo) login("player_1", "secret1")).getAccountId());
        assertEquals("player_1", ZeusPlatform.getInstance().getAccountInfo().getAccountId());

        ZeusPlatform.getInstance().accountLogout();
        assertNull(ZeusPlatform.getInstance().getAccountInfo());
    }

    @Test
    public void formsFilterAndCheckTheirInput() throws Exception {
        ZeusPlatform.getInstance().accountRegister(activity, registerListener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText id = dialog.findViewById(R.id.zeus_dialog_account_register_id);
        EditText password = dialog.findViewById(R.id.zeus_dialog_account_register_password);

        // accounts: letters, digits and _, at most 15; passwords: visible ASCII without spaces, at most 20
        id.setText("player 1");
        assertEquals("", id.getText().toString());
        id.setText("玩家");
        assertEquals("", id.getText().toString());
        id.setText("abcdefghij");
        id.append("klmnop");
        assertEquals("abcdefghij", id.getText().toString());
        password.setText("pass word");
        assertEquals("", password.getText().toString());
        password.setText("p@ss-W0rd!");
        assertEquals("p@ss-W0rd!", password.getText().toString());

        // a password under 6 characters or a differing confirmation is refused before any request
        submitRegister("player_2", "12345", "12345");
        assertEquals("密码长度6~20个字符", ShadowToast.getTextOfLatestToast());
        submitRegister("player_2", "123456", "1234567");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }
}
