/*
 * Each test drives the real screens through TestSupport against the StubServer and checks three
 * things: the toast text, the server's State (users, passwords, tokens, SMS codes) and the User
 * the app stored in shared preferences. The private helpers chain the usual navigation (meTab,
 * setup, save), add server accounts directly (account) and try a login in a fresh LoginActivity
 * (logIn). The server and its State persist across tests in a sandbox, so every test that creates
 * or changes an account uses its own phone number.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.open;
import static com.ralnetra.jobhelper.TestSupport.tap;
import static com.ralnetra.jobhelper.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.State;

/** Account jobs J9–J15: log in, third-party log in, register, find back / change the password, change the phone, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logInFromTheMeTabHeader() {
        ActivityController<MainActivity> main = meTab();
        main.get().findViewById(R.id.layout_user).performClick();
        // open fails unless the header click started LoginActivity.
        LoginActivity login = open(main.get(), LoginActivity.class);
        type(login, R.id.edit_user, TestSupport.PHONE);
        type(login, R.id.edit_psd, TestSupport.PASSWORD);
        // tap waits for the login reply and returns its toast.
        assertEquals(login.getString(R.string.toast_login_succ), tap(login, R.id.btn_login));
        assertTrue(login.isFinishing());
        // user(1) is the seed account; the stored id and token must both match it.
        State.User demo = TestSupport.server().state().user(1);
        assertEquals(1, stored().getUserId());
        assertEquals(demo.token, stored().getToken());

        // Pause and resume let the Me tab read the stored user again and show its nickname.
        main.pause().resume();
        TextView name = (TextView) main.get().findViewById(R.id.user_name);
        assertEquals(demo.nickName, name.getText().toString());
    }

    @Test
    public void logInRefusesBlankFieldsAndShowsTheServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Blank fields are checked in order, name first, then password, without opening the
        // progress dialog.
        assertEquals(login.getString(R.string.toast_input_user_name), tap(login, R.id.btn_login));
        type(login, R.id.edit_user, TestSupport.PHONE);
        assertEquals(login.getString(R.string.toast_input_psd), tap(login, R.id.btn_login));
        assertFalse(login.isProgressDialogShowing());
        type(login, R.id.edit_psd, "wrong-password");
        // The wrong password reaches the server, whose message is shown as it is; the screen stays
        // open and nothing is stored.
        assertEquals("用户名或密码错误", tap(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        assertNull(stored());
        login.finish();
    }

    @Test
    public void thirdPartyLogInWithWechatQqAndWeibo() {
        ActivityController<MainActivity> main = meTab();
        State st = TestSupport.server().state();
        // Index i pairs a button with the expected thirdId and address; the button at i must give
        // thirdType i + 1. Addresses are compared exactly, including the space in the third.
        int[] buttons = {R.id.login_weixin, R.id.login_qq, R.id.login_weibo};
        String[] ids = {"openid_wechat", "openid_qzone", "openid_sinaweibo"};
        String[] addresses = {"湖北武汉", "湖北武汉", "湖北 武汉"};
        for (int i = 0; i < buttons.length; i++) {
            main.get().findViewById(R.id.layout_user).performClick();
            LoginActivity login = open(main.get(), LoginActivity.class);
            login.findViewById(buttons[i]).performClick();
            // Waits for the screen to close, as the third-party login ends asynchronously; the
            // toast is read afterwards.
            TestSupport.waitFor(login::isFinishing);
            assertEquals(login.getString(R.string.toast_login_succ), ShadowToast.getTextOfLatestToast());
            // The server user is found by the id the app stored, so each round checks the account
            // that login actually got.
            State.User u = st.user(stored().getUserId());
            assertEquals(String.valueOf(i + 1), u.thirdType);
            assertEquals(ids[i], u.thirdId);
            assertEquals(addresses[i], u.address);
            assertEquals(1, u.sex);
            assertEquals(u.token, stored().getToken());
        }
    }

    @Test
    public void registerWithTheSmsCodeFromTheServer() {
        String phone = "13912340001";
        ActivityController<MainActivity> main = meTab();
        main.get().findViewById(R.id.layout_user).performClick();
        LoginActivity login = open(main.get(), LoginActivity.class);
        login.findViewById(R.id.text_regist).performClick();
        // Opening registration closes the login screen.
        assertTrue(login.isFinishing());
        RegistActivity regist = open(login, RegistActivity.class);
        TextView codeButton = (TextView) regist.findViewById(R.id.tb_get_code);
        // substring(1) drops the first digit; that shorter number keeps the code button disabled,
        // and the full number enables it.
        type(regist, R.id.edit_mobile, phone.substring(1));
        assertFalse(codeButton.isEnabled());
        type(regist, R.id.edit_mobile, phone);
        assertTrue(codeButton.isEnabled());
        assertEquals("验证码已发送", tap(regist, R.id.tb_get_code));
        assertFalse(codeButton.isEnabled());
        // Right after the click the count shows 60, with no counting text after it.
        assertEquals("60", codeButton.getText().toString());
        // Sixty one-second idles run the TimeButton's ticks down to 0, which re-enables it with
        // its idle text.
        for (int second = 0; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());

        // lastSmsCode gives the code the server issued for this phone.
        type(regist, R.id.edit_code, TestSupport.server().lastSmsCode(phone));
        type(regist, R.id.edit_psd, "secret77");
        assertEquals("注册成功", tap(regist, R.id.tv_regist_btn));
        assertTrue(regist.isFinishing());
        State.User u = TestSupport.server().state().userByPhone(phone);
        // The server keeps the password as State.md5 of it, and the app stored the new account's
        // id.
        assertEquals(State.md5("secret77"), u.pwd);
        assertEquals(u.userId, stored().getUserId());
        assertTrue(logIn(phone, "secret77"));
    }

    @Test
    public void registerChecksEachField() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Each step fixes the field before it, so the next check in order is reached: phone
        // format, code, password length, then the agreement box.
        type(regist, R.id.edit_mobile, "1391234");
        assertEquals("请输入正确的手机号", tap(regist, R.id.tv_regist_btn));
        type(regist, R.id.edit_mobile, "13912340002");
        assertEquals("验证码不能为空", tap(regist, R.id.tv_regist_btn));
        type(regist, R.id.edit_code, "000000");
        type(regist, R.id.edit_psd, "12345");
        // 12345 is refused for length, and 123456 passes.
        assertEquals("密码为5~17位字符哦", tap(regist, R.id.tv_regist_btn));
        type(regist, R.id.edit_psd, "123456");
        ((CheckBox) regist.findViewById(R.id.cb_confirm_rules)).setChecked(false);
        assertEquals("同意注册协议才能注册哦", tap(regist, R.id.tv_regist_btn));
        // Failed checks leave the screen open.
        assertFalse(regist.isFinishing());
    }

    @Test
    public void findBackAForgottenPassword() {
        String phone = "13912340003";
        // account() adds the user straight to State, so this test does not depend on registration.
        account(phone, "oldpass1");
        ActivityController<MainActivity> main = meTab();
        main.get().findViewById(R.id.layout_user).performClick();
        LoginActivity login = open(main.get(), LoginActivity.class);
        login.findViewById(R.id.text_forget_psd).performClick();
        FindBackPsdActivity find = open(login, FindBackPsdActivity.class);
        type(find, R.id.edit_mobile, phone);
        find.findViewById(R.id.tb_get_code).performClick();
        // The code is awaited through the server's record rather than through a toast.
        TestSupport.waitFor(() -> TestSupport.server().lastSmsCode(phone) != null);
        type(find, R.id.edit_code, TestSupport.server().lastSmsCode(phone));
        type(find, R.id.edit_psd, "newpass1");
        assertEquals("密码已重置", tap(find, R.id.text_next));
        assertTrue(find.isFinishing());
        // The login screen is finished by hand, since the find-back screen opened on top of it.
        login.finish();
        assertTrue(logIn(phone, "newpass1"));
        // After the reset only the new password is accepted.
        assertFalse(logIn(phone, "oldpass1"));
    }

    @Test
    public void changeTheLoginPhone() {
        String phone = "13912340004";
        String newPhone = "13912340005";
        account(phone, "secret55");
        assertTrue(logIn(phone, "secret55"));
        // save() builds a new main screen and walks through Setup to Save; it relies on the user
        // that logIn just stored.
        SaveActivity save = save();
        save.findViewById(R.id.rlay_save_reset_phone).performClick();
        ResetPhoneActivity reset = open(save, ResetPhoneActivity.class);
        type(reset, R.id.edit_mobile, newPhone);
        assertEquals("获取验证码成功", tap(reset, R.id.tb_get_code));
        // The code sent to the new number confirms the change.
        type(reset, R.id.edit_code, TestSupport.server().lastSmsCode(newPhone));
        assertEquals("修改成功", tap(reset, R.id.text_next));
        assertTrue(reset.isFinishing());
        // The new phone now logs in with the same password, and the old one no longer does.
        assertTrue(logIn(newPhone, "secret55"));
        assertFalse(logIn(phone, "secret55"));
    }

    @Test
    public void changeThePassword() {
        String phone = "13912340006";
        account(phone, "secret66");
        assertTrue(logIn(phone, "secret66"));
        SaveActivity save = save();
        save.findViewById(R.id.rlay_save_reset_pwd).performClick();
        ResetPwdActivity reset = open(save, ResetPwdActivity.class);
        type(reset, R.id.edit_old_pwd, "secret66");
        type(reset, R.id.et_new_pwd, "secret67");
        assertEquals("修改密码成功", tap(reset, R.id.text_next));
        assertTrue(reset.isFinishing());
        // Only the new password is accepted afterwards.
        assertTrue(logIn(phone, "secret67"));
        assertFalse(logIn(phone, "secret66"));
    }

    @Test
    public void passwordAndPhoneFormsCheckTheirFields() {
        FindBackPsdActivity find = Robolectric.buildActivity(FindBackPsdActivity.class).setup().get();
        // Each form reports its first empty field, in order.
        assertEquals("请输入手机号", tap(find, R.id.text_next));
        type(find, R.id.edit_mobile, TestSupport.PHONE);
        assertEquals("请输入验证码", tap(find, R.id.text_next));
        type(find, R.id.edit_code, "000000");
        assertEquals("请输入新密码", tap(find, R.id.text_next));

        // A user is stored before the phone and password forms are built.
        TestSupport.login(RuntimeEnvironment.getApplication());
        ResetPhoneActivity phone = Robolectric.buildActivity(ResetPhoneActivity.class).setup().get();
        assertEquals("请填写手机号码", tap(phone, R.id.text_next));
        type(phone, R.id.edit_mobile, "13800000002");
        assertEquals("请填写验证码", tap(phone, R.id.text_next));

        ResetPwdActivity pwd = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        assertEquals("请输入旧密码", tap(pwd, R.id.text_next));
        type(pwd, R.id.edit_old_pwd, "not-my-password");
        // A wrong old password does not stop the form here: the empty new password is reported
        // first.
        assertEquals("请输入新密码", tap(pwd, R.id.text_next));
        // None of the forms closed on a failed check.
        assertFalse(find.isFinishing() || phone.isFinishing() || pwd.isFinishing());
    }

    @Test
    public void logOutFromSetup() {
        TestSupport.login(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = meTab();
        TextView name = (TextView) main.get().findViewById(R.id.user_name);
        assertEquals(TestSupport.server().state().user(1).nickName, name.getText().toString());
        SetupActivity setup = setup(main.get());
        setup.findViewById(R.id.btn_logout).performClick();
        // The logout button opens a confirmation dialog; the click on its positive button is
        // handed over through the main looper, hence the idle.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setup.isFinishing());
        // Logging out removes the stored user.
        assertNull(stored());

        main.pause().resume();
        // After resume the header shows the login prompt text again.
        assertEquals(main.get().getString(R.string.login), name.getText().toString());
    }

    /** The main screen with the Me tab chosen. */
    private static ActivityController<MainActivity> meTab() {
        // server() runs first, so BASE_URL names the StubServer before MainActivity sends any
        // request.
        TestSupport.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.radio_me).performClick();
        // Waits until the Me tab's header is in the view tree before callers click it.
        TestSupport.waitFor(() -> main.get().findViewById(R.id.layout_user) != null);
        return main;
    }

    /** Me tab → settings row → Setup (needs a logged-in user). */
    private static SetupActivity setup(MainActivity main) {
        main.findViewById(R.id.rlay_mine_setting).performClick();
        return open(main, SetupActivity.class);
    }

    /** Me tab → Setup → security row → Save. */
    private static SaveActivity save() {
        // Builds a new main screen every time instead of reusing one.
        SetupActivity setup = setup(meTab().get());
        setup.findViewById(R.id.rlay_setup_save).performClick();
        return open(setup, SaveActivity.class);
    }

    /** Logs in through LoginActivity; true when the server accepted and the screen closed. */
    private static boolean logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_psd, password);
        // tap waits for a toast, so the server's reply has arrived before isFinishing is read.
        tap(login, R.id.btn_login);
        boolean ok = login.isFinishing();
        // Finished in both cases, so no login screen stays open.
        login.finish();
        return ok;
    }

    /** A fresh account on the server, as registration leaves it. */
    private static void account(String phone, String password) {
        State st = TestSupport.server().state();
        State.User u = new State.User();
        // nextId++ hands out a new id and moves the counter on, so later registrations do not
        // reuse it.
        u.userId = st.nextId++;
        u.loginName = phone;
        u.pwd = State.md5(password);
        // A token derived from the id keeps every account's token distinct.
        u.token = "token" + u.userId;
        st.users.add(u);
    }

    /** The User the app stored (config_user_info / config_user), or null. */
    private static User stored() {
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("config_user_info", 0)
                .getString("config_user", null);
        // Parsed with the app's own JsonParser, not Gson's, into the app's User class.
        return json == null ? null : JsonParser.fromJson(json, User.class);
    }
}
