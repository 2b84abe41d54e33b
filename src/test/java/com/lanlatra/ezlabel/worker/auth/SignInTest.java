/*
 * Runs the register, login, reset-password and logout workers against AssetServer. Each worker is
 * attached to a view built by view(), which records the callbacks it receives into seen. expect
 * waits for one recorded event and then clears the list, so each step sees only its own callbacks.
 * The steps depend on their order: a captcha is sent before register, and logout needs the token
 * saved through RouteModule.saveUserId.
 */
package com.lanlatra.ezlabel.worker.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.ezlabel.AssetServer;
import com.lanlatra.ezlabel.route.RouteModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The sign-in workers against the server replacement: register, log in, reset the password, log out, expired token. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * A CopyOnWriteArrayList, since callbacks may be added on other threads while expect reads it.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        AssetServer.start();
    }

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Object's methods get fixed answers (identity equals, hash 0, toString "view"), so
            // storing or comparing the view records nothing.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "view";
            // A two-argument callback records its first argument, so loginFailed called with 400
            // records "loginFailed 400"; other callbacks record just the name.
            seen.add(m.getName() + (a != null && a.length == 2 ? " " + a[0] : ""));
            return null;
        });
    }

    private void expect(String event) throws InterruptedException {
        AssetServer.await(() -> seen.contains(event));
        // Cleared so an event already seen can't satisfy the next expect.
        seen.clear();
    }

    @Test
    public void registerLogInResetThePasswordAndLogOutUntilTheTokenExpires() throws Exception {
        String phone = "13900000101";
        AssetServer.post("common/sendCaptcha", "phone=" + phone + "&type=1");
        // The captcha is the text after the last ": " on the last log line.
        String log = Files.readString(AssetServer.dir().resolve("db/captchas.log")).trim();
        RegisterWordker register = new RegisterWordker();
        register.attachView(view(RegisterV2P.IView.class));
        register.register(phone, "first-pass", "wrong");
        expect("registerFailed 400");                                       // wrong captcha
        register.register(phone, "first-pass", log.substring(log.lastIndexOf(": ") + 2));
        expect("registerSuccess");

        LoginWorker login = new LoginWorker();
        login.attachView(view(LoginV2P.IView.class));
        login.login(phone, "first-pass");
        expect("loginSuccess");
        ResetPwdWorker reset = new ResetPwdWorker();
        reset.attachView(view(ResetPwdV2P.IView.class));
        reset.resetPwd(phone, "second-pass", "second-pass");
        expect("resetPwdSuccess");
        // The old password fails after the reset.
        login.login(phone, "first-pass");
        expect("loginFailed 400");

        // Logs in on the server directly for a fresh token; saveUserId stores it, and logout then
        // removes it from the server's tokens.
        JSONObject user = AssetServer.post("login/doLogin", "phone=" + phone + "&password=second-pass").getJSONObject("data");
        new RouteModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .saveUserId(user.getIntValue("userId"), user.getString("accessToken"));
        assertTrue(AssetServer.stored("tokens").toJSONString().contains(user.getString("accessToken")));
        LogoutWorker logout = new LogoutWorker();
        logout.attachView(view(LogoutV2P.IView.class));
        logout.logout();
        expect("logoutSuccess");
        assertFalse(AssetServer.stored("tokens").toJSONString().contains(user.getString("accessToken")));
        // That token is gone, so a second logout fails with 10002.
        logout.logout();
        expect("logoutFailed 10002");
    }
}
