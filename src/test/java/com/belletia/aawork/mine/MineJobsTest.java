/*
 * Robolectric tests cover the Mine tab and the screens it opens: profile, avatar, settings,
 * password, bindings, phone change, follows, courses and shares. Tests start screens with `start`
 * or `open`, queue server replies with `reply`, read posted forms with `sent` or `server.form`,
 * and take started intents with `next`. The stored user, id 10001 with a masked mobile and sex 男,
 * is fixture state that many assertions depend on. The settings screen rewrites the static server
 * URLs in `Constants`, so `settings()` puts them back. The two phone screens, whose code button
 * counts down, are torn down through `leave` so that a tick arriving after destroy still runs
 * inside the test.
 */
package com.belletia.aawork.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.activity.mine.LoginOutActivity;
import com.belletia.aawork.activity.mine.MineInterestActivity;
import com.belletia.aawork.activity.mine.MineShareActivity;
import com.belletia.aawork.activity.mine.MyCourseActivity;
import com.belletia.aawork.activity.mine.MyWalletActivity;
import com.belletia.aawork.activity.mine.PersonalTouxiangActivity;
import com.belletia.aawork.activity.mine.PersonaldetailsActivity;
import com.belletia.aawork.activity.mine.ReviseNickNameActivity;
import com.belletia.aawork.activity.mine.RevisePwdActivity;
import com.belletia.aawork.activity.mine.UserBindActivity;
import com.belletia.aawork.activity.mine.modifyphone.AccountValidationActivity;
import com.belletia.aawork.activity.mine.modifyphone.BindPhoneActivity;
import com.belletia.aawork.activity.mine.modifyphone.CertificateValidationActivity;
import com.belletia.aawork.activity.mine.modifyphone.ChangePhoneActivity;
import com.belletia.aawork.activity.mine.modifyphone.PhoneNoValidationActivity;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P14: the Mine tab, profile, settings, password, bindings, phone change, follows, my courses and shares. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends MineTestCase {

    /**
     * The result of `next()` is dropped so that whatever the tab click started is off the queue,
     * and each later `next()` belongs to the entry just clicked.
     */
    private MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rl_main_menu_mine);
        next();
        return main;
    }

    /** The settings screen points Constants at its own choice when it opens; the test keeps them on the fixture. */
    private LoginOutActivity settings() {
        // Both URLs are read before the screen starts and written back after it, so later requests
        // still reach the fixture servers. The debug-switch test calls `start` directly because it
        // checks those changes.
        String base = Constants.DEFAULT_SERVER_HTTP;
        String login = Constants.LOGIN_SERVER_HTTP;
        LoginOutActivity settings = start(LoginOutActivity.class);
        Constants.DEFAULT_SERVER_HTTP = base;
        Constants.LOGIN_SERVER_HTTP = login;
        return settings;
    }

    /** Leaves the screen just after a countdown tick, then lets the next tick come. */
    private static void leave(ActivityController<?> screen) throws Exception {
        // Waiting until the label text changes means a tick has just happened, so the teardown
        // falls between two ticks.
        String shown = text(screen.get(), R.id.tv_getyanzhengma);
        waitUntil(() -> !shown.equals(text(screen.get(), R.id.tv_getyanzhengma)));
        screen.pause().stop().destroy();
        // Sleeping a little over a second lets the next tick's time pass, and idling the main
        // looper runs whatever that tick posted, on a screen already destroyed.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Fragment fragment) {
        // The list carries the id `groups` inside each follow, course or share page; it is read
        // only after the page has a view.
        return fragment.getView().findViewById(R.id.groups);
    }

    @Test
    public void mineTabShowsMyStoredProfileAndOpensItsEntries() throws Exception {
        // The header shows the stored fixture user.
        MainActivity main = mineTab();
        assertEquals("性别:男", text(main, R.id.tv_mine_sex));
        assertEquals("ID:10001", text(main, R.id.tv_mine_uid));
        assertEquals("me", text(main, R.id.tv_mine_name));
        // `entries[i]` pairs with `screens[i]`: each of the seven clicks must start the matching
        // screen, so both arrays must keep the same length and order.
        int[] entries = {R.id.ll_wode_gerenxinxi, R.id.rl_mine_money, R.id.rl_wode_logout, R.id.rl_wode_shop,
                R.id.rl_mine_course, R.id.rl_mine_share, R.id.rl_mine_collect};
        Class<?>[] screens = {PersonaldetailsActivity.class, MyWalletActivity.class, LoginOutActivity.class,
                ShopActivity.class, MyCourseActivity.class, MineShareActivity.class, MineInterestActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertScreen(screens[i], next());
        }
    }

    @Test
    public void signedOutTheMineEntriesLeadToLoginButSettingsStayOpen() throws Exception {
        MainActivity main = mineTab();
        // With `islogin` at 0, the wallet entry leads to login instead, while the settings entry
        // still opens its own screen.
        UserConfigManage.getInstance().setIslogin(0);
        click(main, R.id.rl_mine_money);
        assertScreen(LoginActivity.class, next());
        click(main, R.id.rl_wode_logout);
        assertScreen(LoginOutActivity.class, next());
    }

    @Test
    public void myProfileShowsMeAndANewNicknameIsSaved() throws Exception {
        // The mobile shows masked as 138****1234.
        PersonaldetailsActivity profile = start(PersonaldetailsActivity.class);
        assertEquals("10001", text(profile, R.id.tv_mine_uid));
        assertEquals("138****1234", text(profile, R.id.tv_mine_mobileoremail));
        assertEquals("男", text(profile, R.id.tv_mine_sex));
        click(profile, R.id.ll_wode_nicheng);
        // The nickname screen is started for a result. An empty name is refused with a toast, and
        // no `user/modify-info` form is recorded.
        ShadowActivity.IntentForResult revise = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(ReviseNickNameActivity.class.getName(), revise.intent.getComponent().getClassName());
        ReviseNickNameActivity nick = open(revise.intent);
        click(nick, R.id.tv_toolbar_more);
        assertEquals("用户名不能为空", toast());
        assertNull(server.form("user/modify-info"));

        reply("user/modify-info", "{'code':0}");
        ((EditText) nick.findViewById(R.id.et_new_nick)).setText("新名字");
        click(nick, R.id.tv_toolbar_more);
        Map<String, String> form = sent("user/modify-info");
        assertEquals("新名字", form.get("nickName"));
        // Only the nickname changes, so `avatar` is posted empty.
        assertEquals("", form.get("avatar"));
        waitUntil(nick::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("新名字", UserConfigManage.getInstance().getUserName());
        // Robolectric does not carry the result back between screens. It is handed to the profile
        // here so that its result handling shows the new name.
        shadowOf(profile).receiveResult(revise.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新名字", text(profile, R.id.tv_mine_name));
    }

    @Test
    public void mySexIsPickedAndSaved() throws Exception {
        reply("user/modify-info", "{'code':0}");
        PersonaldetailsActivity profile = start(PersonaldetailsActivity.class);
        click(profile, R.id.ll_wode_sex);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // `find` walks the alert dialog's view tree to its first `NumberPicker`; value 2 posts
        // `sex` 2, which the screen shows as 女 and stores as "2".
        find((ViewGroup) picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2", sent("user/modify-info").get("sex"));
        waitText(profile.findViewById(R.id.tv_mine_sex), "女");
        assertEquals("2", UserConfigManage.getInstance().getUserSex());
    }

    @Test
    public void aNewAvatarIsTakenFromTheAlbumAndSentToTheUpload() throws Exception {
        // The profile's avatar row opens the avatar screen; choosing the album asks for content,
        // and the picked file is returned as the picker's result.
        click(start(PersonaldetailsActivity.class), R.id.ll_wode_touxiang);
        Intent next = next();
        assertScreen(PersonalTouxiangActivity.class, next);
        PersonalTouxiangActivity avatar = open(next);
        click(avatar, R.id.sdv_gerentouxiang);
        click(dialog().findViewById(R.id.tv_choose_frome_album));
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("avatar.png"))));
        // `waitUpload(1)` is the only check that the picked picture went on to the upload.
        waitUpload(1);
    }

    @Test
    public void anAvatarTheUploadRefusesLeavesTheRefusalShowingAndIsNotSaved() throws Exception {
        // The upload is set to refuse the file, and a picked file goes straight to it.
        uploadRefuses();
        PersonalTouxiangActivity avatar = start(PersonalTouxiangActivity.class);
        click(avatar, R.id.sdv_gerentouxiang);
        click(dialog().findViewById(R.id.tv_choose_frome_album));
        shadowOf(avatar).receiveResult(shadowOf(avatar).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("refused.png"))));
        waitUntil(() -> toast() != null);
        // the upload's onCompleted, if posted after its onNext, runs too before the toast is read
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("错误:[2:文件过大]", toast());
        // No `user/modify-info` form means the refused avatar was never saved.
        assertNull(server.form("user/modify-info"));
    }

    @Test
    public void theAlbumOpensForANewAvatarOnceIAllowStorage() throws Exception {
        // Storage is denied at the application level, so choosing the album first records a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(start(PersonaldetailsActivity.class), R.id.ll_wode_touxiang);
        PersonalTouxiangActivity avatar = open(next());
        click(avatar, R.id.sdv_gerentouxiang);
        click(dialog().findViewById(R.id.tv_choose_frome_album));
        ShadowActivity.PermissionsRequest asked = shadowOf(avatar).getLastRequestedPermission();
        // Robolectric records `requestPermissions` as a started-for-result intent carrying
        // `ACTION_REQUEST_PERMISSIONS`.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(avatar).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is not delivered on its own, so it is passed by hand after
        // granting; only then does the album picker start.
        avatar.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult album = shadowOf(avatar).getNextStartedActivityForResult();
        assertTrue("the album does not open", album != null && Intent.ACTION_GET_CONTENT.equals(album.intent.getAction()));
    }

    @Test
    public void settingsCheckForUpdatesAndOpenPasswordAndBindings() throws Exception {
        LoginOutActivity settings = settings();
        assertEquals("退出账号", text(settings, R.id.tv_accountconfig_logout));
        // A listed version of 0.0 brings the up-to-date toast, while 2.0.1 opens the update dialog
        // with its name and description; the test relies on the first being no newer than the app
        // and the second newer.
        reply("sys/upgradeInfo", "{'code':0,'result':[{'name':'旧版','version':'0.0','description':'','downUrl':'http://d.example/a.apk'}]}");
        click(settings, R.id.ll_accountconfig_xiabanjyz);
        waitToast("已是最新版本");
        reply("sys/upgradeInfo", "{'code':0,'result':[{'name':'新版 2.0','version':'2.0.1','description':'更快','downUrl':'http://d.example/a.apk'}]}");
        click(settings, R.id.ll_accountconfig_xiabanjyz);
        View update = dialog();
        assertEquals("新版 2.0", text(update.findViewById(R.id.tv_updateapk_name)));
        assertEquals("更快", text(update.findViewById(R.id.tv_updateapk_content)));
        click(update.findViewById(R.id.iv_close));
        click(settings, R.id.ll_setting_password);
        assertScreen(RevisePwdActivity.class, next());
        click(settings, R.id.ll_account_bind);
        assertScreen(UserBindActivity.class, next());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // 8192 bytes in the cache directory keep the shown size off "0K" when the screen opens.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk"))) {
            out.write(new byte[8192]);
        }
        LoginOutActivity settings = settings();
        assertFalse("0K".equals(text(settings, R.id.tv_totalcachesize)));
        click(settings, R.id.ll_accountconfig_clearcache);
        View ask = dialog();
        assertEquals("是否清除全部缓存", text(ask.findViewById(R.id.dialog_notenough_tv)));
        // Confirming empties the cache, so the size reads "0K" and the dialog is closed.
        click(ask.findViewById(R.id.dialog_notenough_yes));
        assertEquals("0K", text(settings, R.id.tv_totalcachesize));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDebugSwitchPointsBothServersAtTheTypedHostAndBack() throws Exception {
        // `start` is used instead of `settings()` because this test checks how the screen rewrites
        // both URLs.
        LoginOutActivity settings = start(LoginOutActivity.class);
        assertEquals("外网调试", text(settings, R.id.tv_tiaoshi));
        assertEquals("http://api.service.example/", Constants.DEFAULT_SERVER_HTTP);
        assertEquals("http://login.service.example/", Constants.LOGIN_SERVER_HTTP);
        ((EditText) settings.findViewById(R.id.et_url)).setText("devbox.local");
        click(settings, R.id.tv_sure);
        assertEquals("已切换至本地路径", toast());
        assertEquals("本地调试", text(settings, R.id.tv_tiaoshi));
        assertEquals("http://devbox.local:20007/", Constants.DEFAULT_SERVER_HTTP);
        assertEquals("http://devbox.local:20009/", Constants.LOGIN_SERVER_HTTP);

        // The URL is overwritten to show that a newly opened screen rebuilds it from the stored
        // host and mode, not from the current value.
        Constants.DEFAULT_SERVER_HTTP = "x";
        LoginOutActivity again = start(LoginOutActivity.class);
        assertEquals("devbox.local", text(again, R.id.et_url));
        assertEquals("本地调试", text(again, R.id.tv_tiaoshi));
        assertEquals("http://devbox.local:20007/", Constants.DEFAULT_SERVER_HTTP);
        // Confirming in local mode switches back to the external URLs and stores 0 under
        // `HTTP0or1`.
        click(again, R.id.tv_sure);
        assertEquals("已切换至外网路径", toast());
        assertEquals("http://api.service.example/", Constants.DEFAULT_SERVER_HTTP);
        assertEquals(0, SharePreferencesUtils.getIntPreferenceValue(again, "HTTP0or1", "HTTP0or1"));
    }

    @Test
    public void loggingOutAsksFirstThenForgetsTheUser() throws Exception {
        LoginOutActivity settings = settings();
        click(settings, R.id.tv_accountconfig_logout);
        // The no button leaves the user signed in. Only yes clears the login flag, shows a toast,
        // starts login and finishes the screen.
        click(dialog().findViewById(R.id.dialog_notenough_no));
        assertEquals(1, UserConfigManage.getInstance().getIsLogin());
        click(settings, R.id.tv_accountconfig_logout);
        click(dialog().findViewById(R.id.dialog_notenough_yes));
        assertEquals("您已退出登录", toast());
        assertEquals(0, UserConfigManage.getInstance().getIsLogin());
        assertScreen(LoginActivity.class, next());
        assertTrue(settings.isFinishing());

        // Signed out, the same button reads 请登录 and leads straight to login without a dialog.
        LoginOutActivity signedOut = settings();
        assertEquals("请登录", text(signedOut, R.id.tv_accountconfig_logout));
        click(signedOut, R.id.tv_accountconfig_logout);
        assertScreen(LoginActivity.class, next());
    }

    @Test
    public void aNewPasswordIsSentHashedWithTheOldOne() throws Exception {
        // With only the old password filled, a toast refuses it and nothing is posted.
        RevisePwdActivity revise = start(RevisePwdActivity.class);
        ((EditText) revise.findViewById(R.id.et_old_pwd)).setText("old123");
        click(revise, R.id.tv_toolbar_more);
        assertEquals("旧/新密码不能为空", toast());
        assertNull(server.form("user/modify-pwd"));
        reply("user/modify-pwd", "{'code':0}");
        ((EditText) revise.findViewById(R.id.et_new_pwd)).setText("new456");
        click(revise, R.id.tv_toolbar_more);
        // Both passwords are posted as `RevisePwdActivity.md5` of the typed text, never as the
        // plain strings.
        Map<String, String> form = sent("user/modify-pwd");
        assertEquals(RevisePwdActivity.md5("old123"), form.get("old_pwd"));
        assertEquals(RevisePwdActivity.md5("new456"), form.get("new_pwd"));
        waitUntil(revise::isFinishing);
        assertEquals("修改成功", toast());
    }

    @Test
    public void myBindingsShowTheMaskedPhoneAndTheThirdPartyAccounts() throws Exception {
        // The third-party account of type 0 fills the WeChat label and the one of type 2 fills the
        // Sina label; the phone comes masked from the stored user.
        reply("user/detail", "{'code':0,'result':{'thirdAccountList':[{'type':0,'thirdName':'微信名','thirdIconUrl':''},"
                + "{'type':2,'thirdName':'微博名','thirdIconUrl':''}]}}");
        UserBindActivity bind = start(UserBindActivity.class);
        waitText(bind.findViewById(R.id.tv_wechat), "微信名");
        assertEquals("微博名", text(bind, R.id.tv_sina));
        assertEquals("138****1234", text(bind, R.id.tv__mobile));
        click(bind, R.id.ll_change_bindphone);
        Intent change = next();
        assertScreen(BindPhoneActivity.class, change);
        // The masked number goes on to the bind screen as `StarMobile`.
        assertEquals("138****1234", change.getStringExtra("StarMobile"));
    }

    @Test
    public void myPhoneIsChangedAfterTheOldAndTheNewNumberAreVerified() throws Exception {
        // The controller is kept, not only the screen, so that `leave` can destroy it.
        ActivityController<BindPhoneActivity> verifying = Robolectric.buildActivity(BindPhoneActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("StarMobile", "138****1234")).setup();
        BindPhoneActivity verify = verifying.get();
        assertEquals("138****1234", text(verify, R.id.tv_login_phone));
        reply("sms/send_code", "{'code':0}");
        click(verify, R.id.tv_getyanzhengma);
        Map<String, String> form = sent("sms/send_code");
        // The code goes to the full stored number prefixed with `86-`, with `type` 3, although
        // only the masked form is shown.
        assertEquals("86-13800001234", form.get("mobile"));
        assertEquals("3", form.get("type"));
        // Once the code is sent, the button shows a 60-second countdown and is not clickable until
        // it ends.
        waitText(verify.findViewById(R.id.tv_getyanzhengma), "60s重发");
        assertFalse(verify.findViewById(R.id.tv_getyanzhengma).isClickable());

        // A refused code shows the error toast and starts nothing, so the user stays on this
        // screen.
        reply("sms/check_code", "{'code':-1,'message':'验证码错误'}");
        ((EditText) verify.findViewById(R.id.et_login_code)).setText("1234");
        click(verify, R.id.tv_chenge_phone);
        waitToast("错误:[-1:验证码错误]");
        assertNull(next());
        reply("sms/check_code", "{'code':0}");
        click(verify, R.id.tv_chenge_phone);
        waitUntil(verify::isFinishing);
        leave(verifying);
        // The accepted code is both posted and handed to the next screen as `TranSmitCode`, where
        // it becomes `oldIdentifyingCode`.
        assertEquals("1234", sent("sms/check_code").get("code"));
        Intent next = next();
        assertScreen(ChangePhoneActivity.class, next);
        assertEquals("1234", next.getStringExtra("TranSmitCode"));

        ActivityController<ChangePhoneActivity> changing = Robolectric.buildActivity(ChangePhoneActivity.class, next).setup();
        ChangePhoneActivity change = changing.get();
        ((EditText) change.findViewById(R.id.et_login_phone)).setText("13900005678");
        click(change, R.id.tv_getyanzhengma);
        // The new number's code goes to that number with the same `86-` prefix.
        waitUntil(() -> "86-13900005678".equals(server.form("sms/send_code").get("mobile")));
        reply("login/modify-mobile", "{'code':0}");
        ((EditText) change.findViewById(R.id.et_login_code)).setText("5678");
        click(change, R.id.tv_submit);
        form = sent("login/modify-mobile");
        assertEquals("1234", form.get("oldIdentifyingCode"));
        assertEquals("86-13900005678", form.get("newMobile"));
        assertEquals("5678", form.get("newIdentifyingCode"));
        // Success shows a dialog first; advancing the clock 1.6 seconds lets its timed close run,
        // after which the screen finishes and the stored mobile holds the new number.
        dialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(change::isFinishing);
        leave(changing);
        assertEquals("13900005678", UserConfigManage.getInstance().getUserMobile());
    }

    @Test
    public void theChangedPhoneSuccessShowsOnItsScreenThenTheScreenCloses() throws Exception {
        AccountValidationActivity account = start(AccountValidationActivity.class);
        ((EditText) account.findViewById(R.id.et_pwd)).setText("secret");
        reply("login/reset-mobile", "{'code':0}");
        click(account, R.id.tv_submit);
        // Password validation that succeeds opens the phone change screen directly.
        ChangePhoneActivity change = open(nextStartedActivity());
        ((EditText) change.findViewById(R.id.et_login_phone)).setText("13900005678");
        ((EditText) change.findViewById(R.id.et_login_code)).setText("5678");
        reply("login/modify-mobile", "{'code':0}");
        click(change, R.id.tv_submit);
        dialog();
        // The screen stays open while the success dialog shows; after 1.6 seconds on the clock the
        // dialog has closed and the screen is finishing.
        assertFalse("the screen closes under its success dialog", change.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(change.isFinishing());
    }

    @Test
    public void withoutTheOldPhoneIVerifyByPasswordOrByDocument() throws Exception {
        click(start(BindPhoneActivity.class), R.id.tv_phonenovalidation);
        Intent next = next();
        assertScreen(PhoneNoValidationActivity.class, next);
        PhoneNoValidationActivity choose = open(next);
        click(choose, R.id.ll_account);
        next = next();
        assertScreen(AccountValidationActivity.class, next);
        AccountValidationActivity account = open(next);
        // The account screen shows the masked stored number, and an empty password is refused with
        // a toast before anything is sent.
        assertEquals("138****1234", text(account, R.id.et_phone));
        click(account, R.id.tv_submit);
        assertEquals("密码不得为空", toast());
        assertNull(next());
        ((EditText) account.findViewById(R.id.et_pwd)).setText("secret");
        reply("login/reset-mobile", "{'code':-1,'message':'密码错误'}");
        click(account, R.id.tv_submit);
        waitToast("错误:[-1:密码错误]");
        // The full number with `86-` and the `md5` of the password are posted. A refusal starts
        // nothing, and only a success opens the phone change screen.
        Map<String, String> form = sent("login/reset-mobile");
        assertEquals("86-13800001234", form.get("mobile"));
        assertEquals(RevisePwdActivity.md5("secret"), form.get("pwd"));
        assertNull(next());
        reply("login/reset-mobile", "{'code':0}");
        click(account, R.id.tv_submit);
        assertScreen(ChangePhoneActivity.class, nextStartedActivity());

        // The chooser is still open, so its document entry is tried next; submitting shows a
        // dialog that closes once 1.6 seconds have passed.
        click(choose, R.id.ll_certificate);
        next = next();
        assertScreen(CertificateValidationActivity.class, next);
        CertificateValidationActivity document = open(next);
        click(document, R.id.tv_submit);
        dialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myFollowsAreListedInFiveTabsAndCanBeDropped() throws Exception {
        // One reply serves every tab, and each of the five pages asks for it once.
        reply("user/user-solicitude", "{'code':0,'result':[{'itemInfo':[{'id':7,'userId':7,'title':'时间管理','nickName':'老张',"
                + "'isSolicitude':1,'price':0,'learningCount':3,'introduction':''}]}]}");
        MineInterestActivity follows = start(MineInterestActivity.class);
        TabLayout tabs = follows.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("学伴", tabs.getTabAt(4).getText().toString());
        waitUntil(() -> count("user/user-solicitude") == 5);
        Fragment[] pages = new Fragment[5];
        // Indexing by `My_Interest_Type` makes `pages[i]` the page of type i, whatever order
        // `getFragments` returns.
        for (Fragment page : follows.getSupportFragmentManager().getFragments()) {
            pages[page.getArguments().getInt("My_Interest_Type")] = page;
        }
        RecyclerView courses = list(pages[0]);
        waitRows(courses, 1);
        assertEquals("时间管理", text(row(courses, 0).findViewById(R.id.item_fanxuelist_title)));
        click(row(courses, 0));
        Intent course = next();
        assertScreen(FanxueEndActivity.class, course);
        // The course id from the reply's `id` 7 is passed as the string "7".
        assertEquals("7", course.getStringExtra("Course_Id"));

        RecyclerView books = list(pages[2]);
        waitRows(books, 1);
        assertEquals("时间管理", text(row(books, 0).findViewById(R.id.item_fanxuelist_title)));

        // The lecturer row starts as followed; tapping it posts `lecturerId` 7 with `type` 0, and
        // its label turns back to 关注.
        reply("lecturer/submit_solicitude", "{'code':0}");
        waitRows(list(pages[3]), 1);
        View lecturer = row(list(pages[3]), 0);
        assertEquals("已关注", text(lecturer.findViewById(R.id.tv_Solicitude)));
        assertEquals("ID:10007", text(lecturer.findViewById(R.id.tv_lecturers_uid)));
        click(lecturer.findViewById(R.id.ll_Solicitude));
        Map<String, String> form = sent("lecturer/submit_solicitude");
        assertEquals("7", form.get("lecturerId"));
        assertEquals("0", form.get("type"));
        waitText(lecturer.findViewById(R.id.tv_Solicitude), "关注");

        // A buddy is dropped the same way through `user/submit_solicitude`, keyed by `userId`.
        reply("user/submit_solicitude", "{'code':0}");
        waitRows(list(pages[4]), 1);
        View buddy = row(list(pages[4]), 0);
        click(buddy.findViewById(R.id.ll_Solicitude));
        form = sent("user/submit_solicitude");
        assertEquals("7", form.get("userId"));
        assertEquals("0", form.get("type"));
        waitText(buddy.findViewById(R.id.tv_Solicitude), "关注");
    }

    @Test
    public void aFollowWhoseLecturerIsGoneKeepsNothingOfTheRowShownBefore() throws Exception {
        // Two result entries give the lecturer page two rows: the first with a lecturer, the
        // second with an empty `itemInfo`.
        reply("user/user-solicitude", "{'code':0,'result':[{'itemInfo':[{'id':7,'userId':7,'nickName':'老张','isSolicitude':1}]},{'itemInfo':[]}]}");
        MineInterestActivity follows = start(MineInterestActivity.class);
        waitUntil(() -> count("user/user-solicitude") == 5);
        RecyclerView lecturers = null;
        for (Fragment page : follows.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("My_Interest_Type") == 3) {
                lecturers = list(page);
            }
        }
        waitRows(lecturers, 2);
        RecyclerView.Adapter adapter = lecturers.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(lecturers, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // the first row scrolls off and its holder shows the second
        adapter.bindViewHolder(holder, 1);
        // Rebound to the row without a lecturer, the holder must show no name left from the first
        // row, and tapping it must start nothing.
        assertEquals("", text(holder.itemView.findViewById(R.id.tv_lecturers_name)));
        click(holder.itemView);
        assertNull(next());
    }

    @Test
    public void myCoursesAreSortedIntoTheirTabsAndOpenTheirScreens() throws Exception {
        // Course types 0, 1, 1 and 2 split into the three tabs as one, two and one rows, in reply
        // order within each tab.
        reply("user/user-courses", "{'code':0,'result':[{'id':1,'type':0,'title':'泛学课'},{'id':2,'type':1,'title':'精学课'},"
                + "{'id':3,'type':1,'title':'精学课二'},{'id':4,'type':2,'title':'读书'}]}");
        MyCourseActivity mine = start(MyCourseActivity.class);
        assertEquals(3, ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabCount());
        Fragment[] pages = new Fragment[3];
        for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
            pages[page.getArguments().getInt("My_Course_Type")] = page;
        }
        waitRows(list(pages[0]), 1);
        waitRows(list(pages[1]), 2);
        waitRows(list(pages[2]), 1);
        assertEquals("精学课二", text(row(list(pages[1]), 1).findViewById(R.id.tv_name)));
        // Row 0 of tab 1 is the course with id 2, which opens the jingxue detail screen; the
        // single book row, id 4, opens the book player.
        click(row(list(pages[1]), 0));
        Intent jingxue = next();
        assertScreen(JingxueDetailActivity.class, jingxue);
        assertEquals("2", jingxue.getStringExtra("Course_Id"));
        click(row(list(pages[2]), 0));
        Intent book = next();
        assertScreen(OneBookDetailPlayerActivity.class, book);
        assertEquals("4", book.getStringExtra("OneBookId"));
    }

    @Test
    public void mySharesAreMyOwnCirclePosts() throws Exception {
        reply("circle/list", "{'code':0,'result':[{'id':31,'content':'我的分享','createTime':1700000000000,'commentCount':0,"
                + "'praiseCount':0,'isPraise':0,'images':[],'user':{'id':10001,'nickName':'me'}}]}");
        MineShareActivity shares = start(MineShareActivity.class);
        // The feed is asked for page 1 of posts by the stored user id 10001, so it lists only that
        // user's posts.
        Map<String, String> form = sent("circle/list");
        assertEquals("10001", form.get("userId"));
        assertEquals("1", form.get("page"));
        RecyclerView feed = shares.findViewById(R.id.groups);
        waitRows(feed, 1);
        assertEquals("我的分享", text(row(feed, 0).findViewById(R.id.item_social_content)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                return (T) child;
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
