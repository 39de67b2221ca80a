package com.belletia.aawork.start;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.LoginAndRegister.RegisterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** What the start and login tests share: clicks, the toast the app shows, and accounts made on the stand-in server. */
public final class Kit {
    /**
     * Helpers only; never instantiated.
     */
    private Kit() {
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing is released there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's latest toast (ToastUtils shows it in its own view), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** The view of one login page (0: quick login, 1: password), shown as when its tab is chosen. */
    public static View page(LoginActivity login, int index) {
        ViewPager pager = login.findViewById(R.id.viewPager);
        // Index 0 is quick login and 1 is password.
        pager.setCurrentItem(index);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return fragment.getView();
    }

    /** Makes an account on the server as the register screen does: a code by SMS, then the MD5 of the password. */
    public static void registerAccount(AppServer server, String mobile, String password) throws Exception {
        // The mobile needs a code from send_code before register can use lastCode for it.
        post(server.defaultUrl() + "v1/sms/send_code", "mobile=" + mobile + "&type=1&mode=0");
        // The password goes as its MD5, as the register screen sends it. Mail and login name stay
        // empty.
        post(server.loginUrl() + "v1/login/register", "mobile=" + mobile + "&code=" + server.lastCode(mobile)
                + "&pwd=" + RegisterActivity.md5(password) + "&registerType=0&mail=&loginName=");
    }

    /** Logs in on the server as the password screen does; gives the session token. */
    static String loginAccount(AppServer server, String mobile, String password) throws Exception {
        JsonObject reply = post(server.loginUrl() + "v1/login/account_login",
                "mobile=" + mobile + "&password=" + RegisterActivity.md5(password));
        // The session token is under result.token.
        return reply.getAsJsonObject("result").get("token").getAsString();
    }

    /** Posts a form to the server as another device would; the reply, which must be code 0. */
    public static JsonObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // Only '+' is encoded, to "%2B", so "+86" arrives as "+86" and not as a space. Every
            // other character is sent as written.
            out.write(form.replace("+", URLEncoder.encode("+", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        JsonObject reply = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        // Any code other than 0 fails the test with the url and the whole reply.
        if (reply.get("code").getAsInt() != 0) {
            throw new AssertionError(url + ": " + reply);
        }
        return reply;
    }
}
