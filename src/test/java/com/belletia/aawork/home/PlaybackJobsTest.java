/*
 * Covers background playback: the floating player window, the lock screen shown when the screen
 * turns off, resuming from a cached copy, and the progress report when a lesson ends. Course
 * details reach the services either as shared preferences written by nowPlaying or as intent
 * extras. Each test then starts WindowService or LockService by hand. Every MediaPlayer the app
 * creates is captured through a create listener. The lesson URL is registered with a 600000 ms
 * (ten-minute) length, so preparing and seeking work without a network. The player is one per
 * process, and HomeTestCase's stopServer resets it between tests.
 */
package com.belletia.aawork.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LockScreenActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.laidOut;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest extends HomeTestCase {
    /**
     * The lesson every test plays. It serves as the key under which the media shadow knows its
     * length.
     */
    private static final String URL = "http://media.example/lesson1.mp3";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener, so its last entry is the most recently created player.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void setUpPlayer() {
        // A playback speed of 1 is the starting point the lock-screen test steps up to 1.25 and
        // back.
        SharePreferencesUtils.setPreferenceFloatValue(app, "speed", "speed", 1);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // 600000 ms of media with no preparation delay, which the screens show as 00:10:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // the downloader's service runs in its own process on a device; here its binder is handed over in-process
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder downloader = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        // From here on, binding to this component receives that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), downloader);
    }

    @Test
    public void theFloatingPlayerShowsTheCourseAndLeadsBackToIt() throws Exception {
        // Stores an ob course with id 7. A startorstopbsob value of 1 is the state that the pause
        // tap turns to 2 and the close tap to 0.
        nowPlaying("ob", "7");
        SharePreferencesUtils.setPreferenceValue(app, "startorstopbsob", "startorstopbsob", 1);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(WindowService.class, new Intent(app, WindowService.class)).create().startCommand(0, 1);
        View window = floatingWindow();
        assertEquals("陪你读书第一章", text(window, R.id.tv_suspension_coursename));
        assertEquals("王老师", text(window, R.id.tv_suspension_name));
        assertEquals("00:10:00", text(window, R.id.tv_suspension_totaltime));

        // Tapping the window body must reopen the one-book player for the stored id 7.
        click(window.findViewById(R.id.MyScrollLinearLayout));
        Intent back = nextStartedActivity();
        assertEquals(OneBookDetailPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("7", back.getStringExtra("OneBookId"));

        click(window.findViewById(R.id.iv_player_pause));
        assertEquals(2, SharePreferencesUtils.getIntPreferenceValue(app, "startorstopbsob", "startorstopbsob"));
        // Closing must reset the flag to 0 and stop WindowService, then LockService, in that
        // order.
        click(window.findViewById(R.id.iv_player_close));
        assertEquals(0, SharePreferencesUtils.getIntPreferenceValue(app, "startorstopbsob", "startorstopbsob"));
        assertEquals(WindowService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(LockService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void draggingTheFloatingPlayerSidewaysOpensNothing() throws Exception {
        nowPlaying("ob", "7");
        Robolectric.buildService(WindowService.class, new Intent(app, WindowService.class)).create().startCommand(0, 1);
        // laidOut gives the window real bounds, so the title's on-screen rectangle can be used for
        // the touches.
        View window = laidOut(floatingWindow());
        Rect title = new Rect();
        window.findViewById(R.id.tv_suspension_coursename).getGlobalVisibleRect(title);
        // A down, a 100-pixel move sideways and an up on the title, within 100 ms. Taken as a
        // drag, it must start no screen.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, title.exactCenterX(), title.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, title.exactCenterX() + 100, title.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, title.exactCenterX() + 100, title.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void whenTheScreenTurnsOffTheLockScreenControlsPlayback() throws Exception {
        // The lock service gets the course as extras, with kind fx and a 1024-byte file size.
        Intent course = new Intent(app, LockService.class).putExtra("SusPendBs", "fx")
                .putExtra("Course_TotalTime", "00:10:00").putExtra("Course_Title", "泛学第一课").putExtra("Course_Url", URL)
                .putExtra("Course_Url_Filesize", 1024).putExtra("Course_Lecturer_Name", "李老师");
        Robolectric.buildService(LockService.class, course).create().startCommand(0, 1);
        // The screen-off broadcast must make the service start the lock screen, carrying the same
        // course URL.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent lock = nextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(URL, lock.getStringExtra("Course_Url"));
        LockScreenActivity screen = open(lock);
        View root = screen.getWindow().getDecorView();
        assertEquals("泛学第一课", text(root, R.id.tv_courseName));
        assertEquals("李老师", text(root, R.id.tv_LecturerName));
        assertEquals("00:10:00", text(root, R.id.tv_totaltime));

        // Each speed tap steps by 0.25 and stores the result. 1 goes to 1.25, shown as x1.25, then
        // back to 1.0, shown as x1.0.
        click(screen.findViewById(R.id.ll_lockscreen_jiasulv));
        assertEquals("x1.25", text(root, R.id.tv_lockscreen_jia));
        assertEquals(1.25f, SharePreferencesUtils.getFloatPreferenceValue(app, "speed", "speed"), 0);
        click(screen.findViewById(R.id.ll_lockscreen_jiansulv));
        assertEquals("x1.0", text(root, R.id.tv_lockscreen_jian));
        assertEquals(1.0f, SharePreferencesUtils.getFloatPreferenceValue(app, "speed", "speed"), 0);

        // The first pause tap on an idle player starts it. Status 1 means playing and 2 means
        // paused, and each later tap alternates between them.
        click(screen.findViewById(R.id.iv_player_pause));
        assertEquals(1, UserConfigManage.getInstance().getFxPlayerStatus());
        PlayerUtils player = PlayerUtils.getInstance(screen);
        // The most recently created player is the one this tap set up, and it must use the course
        // URL.
        ShadowMediaPlayer audio = players.get(players.size() - 1);
        waitUntil(audio::isPrepared);
        assertEquals(DataSource.toDataSource(URL), audio.getDataSource());
        click(screen.findViewById(R.id.iv_player_pause));
        assertEquals(2, UserConfigManage.getInstance().getFxPlayerStatus());
        click(screen.findViewById(R.id.iv_player_pause));
        assertEquals(1, UserConfigManage.getInstance().getFxPlayerStatus());
        assertTrue(player.isPlaying());

        // After twenty seconds of looper time, the forward tap must put the position in [30000,
        // 35000). The back tap must then bring it below 20000, while playback continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        click(screen.findViewById(R.id.iv_lockscreen_jiafifteens));
        waitUntil(() -> player.mediaPlayer.getCurrentPosition() >= 30000);
        assertTrue(player.mediaPlayer.getCurrentPosition() < 35000);
        click(screen.findViewById(R.id.iv_lockscreen_jianfifteens));
        waitUntil(() -> player.mediaPlayer.getCurrentPosition() < 20000);
        assertTrue(player.isPlaying());
        click(screen.findViewById(R.id.iv_player_pause));
        assertFalse(player.isPlaying());
        assertEquals(2, UserConfigManage.getInstance().getFxPlayerStatus());
    }

    @Test
    public void aProfessionalCourseIsPlayedAndPausedFromTheFloatingWindowAndTheLockScreen() throws Exception {
        nowPlaying("jx", "31");
        // Status 0 means nothing has started yet, so the first tap in the window starts playback.
        UserConfigManage.getInstance().setJxPlayerStatus(0);
        Robolectric.buildService(WindowService.class, new Intent(app, WindowService.class)).create().startCommand(0, 1);
        View window = floatingWindow();
        assertEquals("陪你读书第一章", text(window, R.id.tv_suspension_coursename));
        click(window.findViewById(R.id.iv_player_pause));
        // getInstance returns the one shared player, so the window and later the lock screen
        // control the same playback.
        PlayerUtils player = PlayerUtils.getInstance(app);
        waitUntil(player::isPlaying);
        assertEquals(DataSource.toDataSource(URL), players.get(players.size() - 1).getDataSource());
        assertEquals(1, UserConfigManage.getInstance().getJxPlayerStatus());
        click(window.findViewById(R.id.iv_player_pause));
        assertFalse(player.isPlaying());
        assertEquals(2, UserConfigManage.getInstance().getJxPlayerStatus());

        // A lock screen for the same jx course must then resume and pause that same player,
        // keeping the jx status in step.
        Intent course = new Intent(app, LockService.class).putExtra("SusPendBs", "jx")
                .putExtra("Course_TotalTime", "00:10:00").putExtra("Course_Title", "精学第一讲").putExtra("Course_Url", URL)
                .putExtra("Course_Url_Filesize", 1024).putExtra("Course_Lecturer_Name", "王老师");
        Robolectric.buildService(LockService.class, course).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        LockScreenActivity screen = open(nextStartedActivity());
        assertEquals("精学第一讲", text(screen.getWindow().getDecorView(), R.id.tv_courseName));
        click(screen.findViewById(R.id.iv_player_pause));
        assertTrue(player.isPlaying());
        assertEquals(1, UserConfigManage.getInstance().getJxPlayerStatus());
        click(screen.findViewById(R.id.iv_player_pause));
        assertFalse(player.isPlaying());
        assertEquals(2, UserConfigManage.getInstance().getJxPlayerStatus());
    }

    @Test
    public void playbackResumesWhereItStoppedFromTheCopyCachedUnderMusic() throws Exception {
        // The cached copy is 4 bytes, matching the stored Course_Url_Filesize of 4. The player
        // must therefore play the file instead of the URL, resuming at the stored 42000 ms.
        File cached = cachedLesson();
        nowPlaying("fx", "5");
        SharePreferencesUtils.setPreferenceValue(app, "Course_Url_Filesize", "Course_Url_Filesize", 4);
        SharePreferencesUtils.setPreferenceValue(app, "recordplayerurl", "recordplayerurl", URL);
        SharePreferencesUtils.setPreferenceLongValue(app, "recordplayerpos", "recordplayerpos", 42000L);
        Robolectric.buildService(WindowService.class, new Intent(app, WindowService.class)).create().startCommand(0, 1);

        click(floatingWindow().findViewById(R.id.iv_player_pause));
        PlayerUtils player = PlayerUtils.getInstance(app);
        waitUntil(player::isPlaying);
        assertEquals(DataSource.toDataSource(cached.getAbsolutePath()), players.get(players.size() - 1).getDataSource());
        long position = player.mediaPlayer.getCurrentPosition();
        // The upper bound of 45000 allows for the looper time that waitUntil lets pass after the
        // seek.
        assertTrue(position >= 42000 && position < 45000);
    }

    @Test
    public void aCachedLessonStartedFromTheFloatingPlayerPausesOnTheNextTap() throws Exception {
        // Same cached copy, but starting from status 0. The first tap plays from the file, and the
        // second pauses and sets status 2.
        cachedLesson();
        nowPlaying("fx", "5");
        SharePreferencesUtils.setPreferenceValue(app, "Course_Url_Filesize", "Course_Url_Filesize", 4);
        UserConfigManage.getInstance().setFxPlayerStatus(0);
        Robolectric.buildService(WindowService.class, new Intent(app, WindowService.class)).create().startCommand(0, 1);
        View pause = floatingWindow().findViewById(R.id.iv_player_pause);
        click(pause);
        PlayerUtils player = PlayerUtils.getInstance(app);
        waitUntil(player::isPlaying);
        assertEquals(1, UserConfigManage.getInstance().getFxPlayerStatus());
        click(pause);
        assertFalse(player.isPlaying());
        assertEquals(2, UserConfigManage.getInstance().getFxPlayerStatus());
    }

    @Test
    public void aFinishedLessonReportsItsLengthAndIsPlayedFromTheStartNextTime() throws Exception {
        // Each row holds a player kind, its report path, and the form keys for the course id and
        // the length.
        String[][] kinds = {{"fx", "course/extensive/submit_learning_progress", "courseId", "position"},
                {"ob", "course/finebook/study_process", "detailId", "timeLength"}};
        for (String[] kind : kinds) {
            SharePreferencesUtils.setPreferenceValue(app, "recordplayerurl", "recordplayerurl", URL);
            // Position 590000 is ten seconds before the 600000 end, so fifteen seconds of looper
            // time finish the lesson.
            SharePreferencesUtils.setPreferenceLongValue(app, "recordplayerpos", "recordplayerpos", 590000L);
            PlayerUtils player = PlayerUtils.getInstance(app);
            player.PlayerType(kind[0]);
            player.change_CourseId("5");
            player.PlayerCourseId("5");
            player.getCurrentUrl(URL);
            player.playUrl(URL);
            // recordplayerdur reaching 600000 shows the media was prepared and its length stored.
            waitUntil(() -> SharePreferencesUtils.getLongPreferenceValue(app, "recordplayerdur", "recordplayerdur") == 600000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

            // At the end, the report must carry id 5 and the full length 600000, and playback must
            // stop. The saved URL and position must be cleared, so the next start is from zero.
            assertEquals("5", sent(kind[1]).get(kind[2]));
            assertEquals("600000", sent(kind[1]).get(kind[3]));
            assertFalse(player.isPlaying());
            assertEquals("", SharePreferencesUtils.getPreferenceValue(app, "recordplayerurl", "recordplayerurl"));
            assertEquals(0, SharePreferencesUtils.getLongPreferenceValue(app, "recordplayerpos", "recordplayerpos"));
        }
    }

    /** The lesson's 4-byte copy cached under Music, as the players keep it, known to the media shadow. */
    private File cachedLesson() throws Exception {
        File cached = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "2ca4622d8572b585019a4b5db2d50592");
        // Creates the Music directory if it is missing, so the stream can open the file.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // Registers the file's path with the same ten-minute length, so the player can prepare it
        // like the URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        return cached;
    }

    /**
     * Writes each course detail as a preference whose file name and key are both the detail's
     * name. The floating window shows these values.
     */
    private void nowPlaying(String kind, String id) {
        String[][] values = {{"SusPendBs", kind}, {"Course_TotalTime", "00:10:00"}, {"Course_Title", "陪你读书第一章"},
                {"Course_Id", id}, {"Course_Url", URL}, {"Course_Lecturer_Name", "王老师"}};
        for (String[] value : values) {
            SharePreferencesUtils.setPreferenceValue(app, value[0], value[0], value[1]);
        }
    }

    /**
     * The view most recently added to the window manager, which is the floating window the service
     * just added.
     */
    private View floatingWindow() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().get(windows.getViews().size() - 1);
    }

    /**
     * The text of the TextView with this id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
