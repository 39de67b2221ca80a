package com.belletia.aawork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.os.Looper;

import android.support.v4.view.ViewPager;

import com.belletia.aawork.activity.LoginAndRegister.GuidePageActivity;
import com.belletia.aawork.activity.LoginAndRegister.LaunchActivity;
import com.belletia.aawork.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the host: App, then the launcher LaunchActivity and the screens it leads to, against
 * the stand-in server, up to the main screen. Prints what each screen shows and saves a picture of it under target/start/.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {
    /**
     * Numbers the pictures in the order the screens appear.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(activity);
        // Each screen must start the next within waitUntil's 30 s, or the run fails.
        while (!(activity instanceof MainActivity)) {
            // The guide needs the user's swipe and tap before it starts anything.
            if (activity instanceof GuidePageActivity) {
                leaveTheGuide((GuidePageActivity) activity);
            }
            Intent next = nextStartedActivity();
            activity = open(next);
            // One second of looper time lets the new screen's timers and animations run before it
            // is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity);
        }
    }

    /** As the user does on a first start: swipes to the last guide page and taps its button. */
    private void leaveTheGuide(GuidePageActivity guide) throws Exception {
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        waitUntil(() -> pages.getAdapter() != null);
        // Jumps straight to the last page, where a swipe would end.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(guide);
        guide.findViewById(R.id.start_btn).performClick();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Same phone size as laidOut uses.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + text);
        // 720×1280 at 4 bytes a pixel is 3,686,400 bytes per picture.
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/start");
        dir.mkdirs();
        // Gives names such as 1-LaunchActivity.png.
        File file = new File(dir, (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality argument is ignored for it.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void collectText(View view, StringBuilder text) {
        // INVISIBLE and GONE subtrees are both skipped, as a user sees neither.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
