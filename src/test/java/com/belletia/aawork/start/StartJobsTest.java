package com.belletia.aawork.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.GuidePageActivity;
import com.belletia.aawork.activity.LoginAndRegister.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestCase {

    @Test
    public void firstStartShowsTheGuidePages() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        GuidePageActivity guide = open(next);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.start_btn).getVisibility());
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.start_btn).getVisibility());
    }
}
