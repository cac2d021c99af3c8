package com.zeus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.login.AuthManager;
import com.zeus.core.impl.login.LoginHelper;
import com.zeus.core.impl.login.UserSessionStore;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    private Activity activity;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private OnLoginListener listener() {
        return new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                results.add(userInfo);
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                results.add(code);
            }
        };
    }

    private <T> Callback<T> callback() {
        return new Callback<T>() {
            @Override
            public void onSuccess(T data) {
                results.add(data);
            }

            @Override
            public void onFailed(int code, String message) {
                results.add(code);
            }
        };
    }

    @Test
    public void loginGivesTheDevicesUserAndKeepsItsSession() throws Exception {
        ZeusPlatform.getInstance().login(activity, listener());
        Await.until(() -> !results.isEmpty());

        assertTrue(results.get(0) instanceof UserInfo);
        assertTrue(AuthManager.isLoginCompleted());
        LoginResult session = AuthManager.getCachedLoginInfo();
        assertNotNull(session.getToken());
        assertEquals(session.getToken(), LoginHelper.getToken(activity));
        assertEquals((long) session.getExtendInfo().getAppUserId(), AuthManager.getAppUserId(activity));
        assertEquals((long) session.getUserId(), ZeusSDK.getInstance().getUserId());

        // the same device logs in as the same user
        results.clear();
        LoginHelper.autoLogin(activity, this.<LoginResult>callback());
        Await.until(() -> !results.isEmpty());
        LoginHelper.autoLogin(activity, this.<LoginResult>callback());
        Await.until(() -> results.size() > 1);
        assertEquals(((LoginResult) results.get(0)).getUserId(), ((LoginResult) results.get(1)).getUserId());

        // a login as another user replaces the session's ids
        results.clear();
        LoginHelper.thirdLogin(activity, "other", "nick", "", this.<LoginResult>callback());
        Await.until(() -> !results.isEmpty());
        LoginResult other = (LoginResult) results.get(0);
        UserSessionStore.saveThirdLoginResult(activity, other);
        assertEquals((long) other.getUserId(), ZeusSDK.getInstance().getUserId());
        assertEquals((long) other.getExtendInfo().getAppUserId(), AuthManager.getAppUserId(activity));
    }

    @Test
    public void loginErrorPaths() throws Exception {
        // binding needs a channel that supports it
        ZeusPlatform.getInstance().bindAccount(activity, listener());
        Await.until(() -> !results.isEmpty());
        assertEquals(303, results.remove(0));

        // a channel login with no user id is refused before any request
        LoginHelper.thirdLogin(activity, "", "nick", "", this.<LoginResult>callback());
        assertEquals(202, results.remove(0));

        // no network: no request
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginHelper.autoLogin(activity, this.<LoginResult>callback());
        assertEquals(-4, results.remove(0));

        // the backend refuses a body whose checksum does not match
        AccountApi.login("{\"data\":\"{}\",\"checkSum\":\"0\"}", this.<LoginResult>callback());
        Await.until(() -> !results.isEmpty());
        assertEquals(-2, results.remove(0));
    }
}
