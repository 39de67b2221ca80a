package com.belletia.aawork.home;

import android.content.Intent;
import android.os.SystemClock;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.activity.tomatoclock.TomatoHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static org.junit.Assert.assertEquals;

/**
 * The clock widget decides by the device clock (TimeUtils.getCurrentTimeMillis). Robolectric's clock stands in for
 * the device's only in the classes it instruments, so TimeUtils is instrumented here; that clock starts at the
 * beginning of 1970, before 06:30 of any day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belletia.aawork.util.TimeUtils")
public class ClockWidgetTest extends HomeTestCase {

    @Test
    public void theClockOpensTheMorningCheckInUpTo0630AndTheTomatoClockAfter() throws Exception {
        reply("incentivePlan/get_clock_info", "{'code':0,'result':{}}");
        MainActivity main = openMain();

        click(main.findViewById(R.id.watchView));
        // Clicking the clock first asks the server for the clock info.
        assertEquals("t", sent("incentivePlan/get_clock_info").get("token"));
        Intent morning = nextStartedActivity();
        assertEquals(MorningAlwaysOldActivity.class.getName(), morning.getComponent().getClassName());

        // This moves the clock that TimeUtils reads from its 1970 start to one day past the real
        // current time. At that time the widget is expected to open the tomato clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 24 * 3600 * 1000L);
        // Clearing the recorded paths means the count below covers only the second click.
        server.paths().clear();
        click(main.findViewById(R.id.watchView));
        Intent tomato = nextStartedActivity();
        assertEquals(TomatoHomePageActivity.class.getName(), tomato.getComponent().getClassName());
        // Opening the tomato clock sends no clock-info request.
        assertEquals(0, count("incentivePlan/get_clock_info"));
    }
}
