package com.zeus.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.welsatec.ads_api.MainActivity;
import com.welsatec.ads_api.R;
import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.account.impl.callback.AccountManager;
import com.zeus.account.impl.dialog.LoginDialog;
import com.zeus.account.impl.dialog.RegisterDialog;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.base.net.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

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

    /** Sends what a dialog's submit listener sends once its form passes; answers "ok" or the failure's code. */
    private Object send(Consumer<Callback<String>> request) throws Exception {
        request.accept(new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                results.add("ok");
            }

            @Override
            public void onFailed(int code, String message) {
                results.add(code);
            }
        });
        Await.until(() -> !results.isEmpty());
        return results.isEmpty() ? null : results.remove(0);
    }

    @Test
    public void registerThenLoginRequests() throws Exception {
        assertEquals("ok", send(callback -> AccountManager.requestRegister("player_1", "secret1", callback)));
        assertTrue(send(callback -> AccountManager.requestRegister("player_1", "secret2", callback)) instanceof Integer);

        assertTrue(send(callback -> AccountManager.requestLogin("player_1", "secret2", callback)) instanceof Integer);
        assertTrue(send(callback -> AccountManager.requestLogin("nobody", "secret1", callback)) instanceof Integer);
        assertEquals("ok", send(callback -> AccountManager.requestLogin("player_1", "secret1", callback)));
    }

    @Test
    public void formsRefuseEveryTypedCharacter() {
        // the first commit's account and password filters match only the empty pattern, so nothing typed stays
        ZeusPlatform.getInstance().accountRegister(activity, registerListener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RegisterDialog);
        EditText id = dialog.findViewById(R.id.zeus_dialog_account_register_id);
        EditText password = dialog.findViewById(R.id.zeus_dialog_account_register_password);
        id.setText("player_1");
        password.setText("secret1");
        assertEquals("", id.getText().toString());
        assertEquals("", password.getText().toString());
        dialog.findViewById(R.id.zeus_dialog_account_register_ensure).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        ZeusPlatform.getInstance().accountLogin(activity, loginListener);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_account_login_id)).setText("player_1");
        ShadowToast.reset();
        dialog.findViewById(R.id.zeus_dialog_account_login_ensure).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }
}
