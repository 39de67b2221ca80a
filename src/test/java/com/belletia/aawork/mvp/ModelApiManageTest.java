/*
 * Checks that ModelApiManage.API picks its server by flag. Before each test both Constants URLs
 * are pointed at one local AppServer, which is stopped afterwards; flag 1 must then reach the
 * default URL and flag 2 the login URL. The check rests on the server answering by URL:
 * postGetCode succeeds through flag 1, postCheckMobile is refused there with code -1, and through
 * flag 2 it succeeds with result "True".
 */
package com.belletia.aawork.mvp;

import android.app.Application;

import com.belletia.aawork.Constants;
import com.belletia.aawork.mvp.Entity.RegisterInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.AppServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelApiManageTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start("127.0.0.1", 0, 0);
        // Assigned in setup so that the calls made in the test body go to this server rather than
        // to the app's configured hosts.
        Constants.DEFAULT_SERVER_HTTP = server.defaultUrl();
        Constants.LOGIN_SERVER_HTTP = server.loginUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void flagOneGoesToTheDefaultServerAndFlagTwoToTheLoginServer() {
        Map<String, Object> phone = new HashMap<>();
        phone.put("mobile", "86-13800000001");
        assertEquals(0, ModelApiManage.API(1).postGetCode("id", "secret", "{}", phone).toBlocking().first().getCode());
        // the login server's path sent to the default server is refused there
        assertEquals(-1, ModelApiManage.API(1).postCheckMobile("id", "secret", "{}", phone).toBlocking().first().getCode());

        RegisterInfo check = ModelApiManage.API(2).postCheckMobile("id", "secret", "{}", phone).toBlocking().first();
        assertEquals(0, check.getCode());
        assertEquals("True", check.getResult());
    }
}
