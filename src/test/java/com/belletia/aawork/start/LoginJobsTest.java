/*
 * Drives login, registration, password reset, session expiry and third-party login end to end:
 * each test builds the screen it starts on, types into its fields, taps through Kit.click so
 * main-looper work runs, and follows each started intent into the next screen with open(). Results
 * are checked on both sides: toasts, the user singleton and the auto-login preference in the app,
 * and codes sent, stored password hashes and tokens on the server it talks to. The user singleton
 * and the share API's static answers are reset before every test, and the code countdown singleton
 * is cleared after, so no state carries from one test to the next.
 */
package com.belletia.aawork.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.LoginAndRegister.RegisterActivity;
import com.belletia.aawork.activity.LoginAndRegister.RetrieveImportPhoneActivity;
import com.belletia.aawork.activity.LoginAndRegister.RetrievePhoneActivity;
import com.belletia.aawork.activity.LoginAndRegister.ThirdLoginBindActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.mine.RechargeRecordActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.netease.nimlib.sdk.NIMClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AppServer;

import static com.belletia.aawork.start.Kit.click;
import static com.belletia.aawork.start.Kit.page;
import static com.belletia.aawork.start.Kit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login, registration and recovery jobs (P01 4–12), through LoginActivity and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestCase {
    /**
     * One mobile number for every test; the server records codes and users under the bare number,
     * while the app stores the account as "+86-" followed by it.
     */
    private static final String PHONE = "13800000001";

    /**
     * Both resets act on statics that outlive a single test's app: the user singleton reloads from
     * this test's storage, and the share API starts with no answers left over.
     */
    @Before
    public void freshUser() {
        UserConfigManage.clearInstance();
        UMShareAPI.clearAnswers();
    }

    /**
     * The countdown started by a get-code tap lives in a process-wide singleton, so it is cleared
     * here rather than left running into the next test.
     */
    @After
    public void stopCountdown() {
        ValidNumTimerManager.getInstance().clearTimer();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The login mode saved in preferences: the tests expect 1 after a password login, 5 after a
     * code login, and 0 after a cancelled third-party login or an expired session.
     */
    private static int autoLogin() {
        return SharePreferencesUtils.getIntPreferenceValue(app(), "isAutoLogin", "isAutoLogin");
    }

    /**
     * Takes the next started activity at once, giving null when none was started, so a test can
     * prove that a tap opened nothing.
     */
    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The login screen with the agreement ticked (page 0, quick login, is shown first). */
    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without this tick the password page refuses to log in and third-party buttons show a
        // toast instead of a dialog, as the last two tests check.
        click(login.findViewById(R.id.iv_login_gouxuan));
        return login;
    }

    /**
     * Sets the text directly; root is a page's view or a window's decor view, since the fields sit
     * inside fragments.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithPhoneCodeAndPassword() throws Exception {
        LoginActivity login = loginScreen();
        // The register link sits on page 1, the password page.
        click(page(login, 1).findViewById(R.id.tv_zhuce));
        RegisterActivity register = open(nextScreen());
        TextView getCode = register.findViewById(R.id.tv_getyanzhengma);

        // With the phone field empty the server answers -1: the error toast is shown, the button
        // stays clickable and no code is recorded for the empty number.
        click(getCode);
        waitUntil(() -> toast() != null);
        assertEquals("错误:[-1:手机号不能为空]", toast());
        assertTrue(getCode.isClickable());
        assertNull(server.lastCode(""));

        type(register.getWindow().getDecorView(), R.id.et_register_phoneoremail, PHONE);
        click(getCode);
        // The button turns unclickable only once the countdown starts after a successful send, so
        // this waits for the code to exist.
        waitUntil(() -> !getCode.isClickable());
        assertEquals(6, server.lastCode(PHONE).length());

        // The register screen has its own agreement box, separate from the login screen's.
        click(register.findViewById(R.id.iv_register_check));
        type(register.getWindow().getDecorView(), R.id.et_register_code, server.lastCode(PHONE));
        type(register.getWindow().getDecorView(), R.id.et_register_pwd, "secret1");
        click(register.findViewById(R.id.tv_register_sure));
        // The screen finishes only after the server accepts the registration.
        waitUntil(register::isFinishing);
        assertEquals("注册成功", toast());
        // The server keeps the MD5 hash that the screen sends, not the plain password.
        assertEquals(RegisterActivity.md5("secret1"), server.user(PHONE).password);
    }

    @Test
    public void logInWithPasswordAfterAWrongOne() throws Exception {
        // The account is made over HTTP as another device would, so this test covers only the
        // login screen.
        Kit.registerAccount(server, PHONE, "secret1");
        LoginActivity login = loginScreen();
        View page = page(login, 1);
        type(page, R.id.et_login_phone, PHONE);
        // A wrong password gives the server's -1 error toast and opens no screen.
        type(page, R.id.et_login_pwd, "wrong");
        click(page.findViewById(R.id.tv_login));
        waitUntil(() -> toast() != null);
        assertEquals("错误:[-1:账号或密码错误]", toast());
        assertNull(nextScreen());

        type(page, R.id.et_login_pwd, "secret1");
        click(page.findViewById(R.id.tv_login));
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        UserConfigManage user = UserConfigManage.getInstance();
        assertEquals(server.user(PHONE).token, user.getUserToken());
        assertEquals("10001", user.getUserId());
        // Besides the token, login saves the "+86-" account and the hashed password; StartJobsTest
        // relies on these two values to log in again at the next start.
        assertEquals("+86-" + PHONE, user.getUserAccount());
        assertEquals(RegisterActivity.md5("secret1"), user.getUserPwd());
        assertEquals(1, autoLogin());
        // Login also signs the messaging client in, under the account AppServer derives from the
        // server's user id.
        assertEquals(AppServer.imAccount(server.user(PHONE).uid), NIMClient.getCurrentAccount());
    }

    @Test
    public void quickLoginWithACode() throws Exception {
        // No account is registered first, yet the server holds a token for PHONE afterwards, so a
        // code login works for a number it has not seen.
        LoginActivity login = loginScreen();
        View page = page(login, 0);
        type(page, R.id.et_login_phone, PHONE);
        click(page.findViewById(R.id.tv_getyanzhengma));
        // Waits for both the recorded code and the started countdown, so the code is typed only
        // after the send has finished.
        waitUntil(() -> server.lastCode(PHONE) != null && !page.findViewById(R.id.tv_getyanzhengma).isClickable());
        type(page, R.id.et_login_code, server.lastCode(PHONE));
        click(page.findViewById(R.id.tv_login));
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.user(PHONE).token, UserConfigManage.getInstance().getUserToken());
        assertEquals(5, autoLogin());
        assertEquals(AppServer.imAccount(server.user(PHONE).uid), NIMClient.getCurrentAccount());
    }

    @Test
    public void resetThePasswordByPhone() throws Exception {
        Kit.registerAccount(server, PHONE, "secret1");
        LoginActivity login = loginScreen();
        click(page(login, 1).findViewById(R.id.tv_wangjipwd));
        Intent next = nextScreen();
        assertEquals(RetrieveImportPhoneActivity.class.getName(), next.getComponent().getClassName());
        RetrieveImportPhoneActivity importPhone = open(next);
        // A number that was never registered is refused on the first screen with a toast.
        type(importPhone.getWindow().getDecorView(), R.id.et_retrieve_mobile, "13900000000");
        click(importPhone.findViewById(R.id.tv_retrieve_lastone));
        waitUntil(() -> toast() != null);
        assertEquals("当前输入的手机号未注册或未绑定", toast());

        type(importPhone.getWindow().getDecorView(), R.id.et_retrieve_mobile, PHONE);
        click(importPhone.findViewById(R.id.tv_retrieve_lastone));
        next = nextStartedActivity();
        // The next screen receives the number with its "+86-" prefix; it then shows it masked,
        // keeping the first digit and last six: 13800000001 becomes 1****000001.
        assertEquals("+86-" + PHONE, next.getStringExtra("RETRIEVEMOBILE"));
        RetrievePhoneActivity reset = open(next);
        assertEquals("+86-1****000001", ((TextView) reset.findViewById(R.id.tv_retrieve_mobile)).getText().toString());
        click(reset.findViewById(R.id.tv_getyanzhengma));
        waitUntil(() -> server.lastCode(PHONE) != null);
        type(reset.getWindow().getDecorView(), R.id.et_retrieve_code, server.lastCode(PHONE));
        type(reset.getWindow().getDecorView(), R.id.et_retrieve_newpwd, "secret2");
        click(reset.findViewById(R.id.tv_lastone));
        next = nextStartedActivity();
        // A completed reset returns to the login screen, and the server now stores the hash of the
        // new password.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("修改成功", toast());
        assertEquals(RegisterActivity.md5("secret2"), server.user(PHONE).password);
    }

    @Test
    public void expiredSessionBringsTheUserBackToLogin() throws Exception {
        Kit.registerAccount(server, PHONE, "secret1");
        // Logs in over HTTP and puts the token straight into the singleton, skipping the login
        // screen.
        UserConfigManage.getInstance().setUserToken(Kit.loginAccount(server, PHONE, "secret1"));
        // Set to 1 so the test can see it reset to 0.
        SharePreferencesUtils.setPreferenceValue(app(), "isAutoLogin", "isAutoLogin", 1);
        server.expireSessions();
        // This screen's request goes out with a token the server no longer accepts, and the reply
        // sends the user to the login screen.
        Robolectric.buildActivity(RechargeRecordActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        open(next);
        // Checked after the login screen has opened: the saved token is empty and auto-login is
        // off.
        assertEquals("", UserConfigManage.getInstance().getUserToken());
        assertEquals(0, autoLogin());
    }

    @Test
    public void thirdPartyLoginNeedsTheAgreementAndEndsCancelled() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Built without the tick: the QQ button only shows the agreement toast and opens no
        // dialog.
        click(login.findViewById(R.id.iv_qq));
        assertEquals("请查看并勾选上方《下班加油站用户协议》", toast());
        assertNull(ShadowDialog.getLatestDialog());

        click(login.findViewById(R.id.iv_login_gouxuan));
        click(login.findViewById(R.id.iv_qq));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("即将前往QQ", ((TextView) dialog.findViewById(R.id.dialog_third_tv)).getText().toString());
        // Confirming closes the dialog; the authorization ends in the cancelled toast, no screen
        // opens and auto-login stays 0.
        dialog.findViewById(R.id.dialog_third_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("授权取消", toast());
        assertNull(nextScreen());
        assertEquals(0, autoLogin());
    }

    @Test
    public void bindingAThirdPartyLoginSendsACodeThenAsksTheSignIn() throws Exception {
        // The bind screen works for the platform held in this static, here WeChat.
        Constants.SHARE_MEDIA = SHARE_MEDIA.WEIXIN;
        ThirdLoginBindActivity bind = Robolectric.buildActivity(ThirdLoginBindActivity.class).setup().get();
        type(bind.getWindow().getDecorView(), R.id.et_bind_phoneoremail, PHONE);
        TextView getCode = bind.findViewById(R.id.tv_getyanzhengma);
        click(getCode);
        waitUntil(() -> !getCode.isClickable());
        assertEquals(6, server.lastCode(PHONE).length());
        // Confirming the binding starts a sign-in with the platform, which ends in the cancelled
        // toast without opening a screen.
        click(bind.findViewById(R.id.tv_bind_sure));
        assertEquals("授权取消", toast());
        assertNull(nextScreen());
    }

    @Test
    public void passwordLoginNeedsTheAgreementWhoseLinkOpensTheWebPage() throws Exception {
        // Built without ticking the agreement, so the password login below is refused with a
        // toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, 1);
        type(page, R.id.et_login_phone, PHONE);
        type(page, R.id.et_login_pwd, "secret1");
        click(page.findViewById(R.id.tv_login));
        assertEquals("请查看并勾选下方登录协议", toast());

        click(login.findViewById(R.id.tv_login_protocol));
        Intent next = nextScreen();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("MAIN_HOME_BANNER_WEB_URL");
        // The agreement link opens the web screen with the register-agreement page, and the web
        // view loads that same address.
        assertTrue(url, url.endsWith("login/register-agreement"));
        WebViewActivity web = open(next);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
