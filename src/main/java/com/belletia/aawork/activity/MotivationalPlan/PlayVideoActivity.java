/*
 * Plays one video file, whose path comes from the Plan_VideoUrl extra, on a SurfaceView with tap
 * controls and a countdown label. Playback begins when the surface is first created: playVideo
 * resets the MediaPlayer, sets the source and prepares it asynchronously, and onPrepared starts
 * it, sizes the surface and schedules timeRunnable. playState is shared by the runnable, the click
 * handler and the completion listener, and decides whether a tap resumes, pauses or restarts.
 * onPause pauses, onResume resumes once a surface exists, and onDestroy releases the player.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.NewNim.uikit.common.ToastHelper;
import com.belletia.aawork.NewNim.uikit.common.util.sys.TimeUtil;
import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

public class PlayVideoActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    private String videoFilePath;
    @BindView(R.id.videoView)
    SurfaceView surfaceView;
    @BindView(R.id.videoIcon)
    ImageView videoIcon;
    private MediaPlayer mediaPlayer;
    private boolean isSurfaceCreated = false;
    private static final int PLAY_STATE_PLAYING = 1;
    private static final int PLAY_STATE_STOP = 2;
    private static final int PLAY_STATE_PAUSE = 3;
    /**
     * onPrepared never sets this, so after preparing it becomes PLAYING only when timeRunnable
     * first runs while the player is playing, or through resumeVideo.
     */
    private int playState = PLAY_STATE_STOP;
    private Handler handlerTimes = new Handler();
    @BindView(R.id.lblVideoTimes)
    TextView playTimeTextView;
    private SurfaceHolder surfaceHolder;
    /**
     * Length in seconds, multiplied by 1000 in timeRunnable; nothing in this class assigns it, so
     * while it stays 0 the label is hidden.
     */
    protected long videoLength = 0;
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playState = PLAY_STATE_PLAYING;
                // With no length the label is hidden and the runnable is not reposted, so the
                // countdown ends after this run.
                if (videoLength <= 0) {
                    playTimeTextView.setVisibility(View.INVISIBLE);
                } else {
                    // Remaining milliseconds, e.g. videoLength 10 and position 3500 give 6500; a
                    // position past the end clamps to 0 before conversion and formatting.
                    int currentTime = (int) ((videoLength * 1000) - mediaPlayer.getCurrentPosition());
                    if (currentTime < 0)
                        currentTime = 0;
                    playTimeTextView.setVisibility(View.VISIBLE);
                    currentTime = (int) TimeUtil.getSecondsByMilliseconds(currentTime);
                    playTimeTextView.setText(TimeUtil.secToTime(currentTime));
                    handlerTimes.postDelayed(this, 1000);
                }
            }
        }
    };
    Intent intent;

    @Override
    public void initData(Bundle bundle) {
        mediaPlayer = new MediaPlayer();
        videoFilePath = getIntent().getStringExtra("Plan_VideoUrl");
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isSurfaceCreated = false;
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Only the first surfaceCreated after a destroy starts playback; surfaceDestroyed
                // clears the flag, so a recreated surface restarts the video from the beginning
                // through playVideo.
                if (!isSurfaceCreated) {
                    isSurfaceCreated = true;
                    playVideo();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is resumed before a surface exists; surfaceCreated starts playback in that case.
        if (isSurfaceCreated) {
            resumeVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown runs are removed before release, and the field is nulled so the null
        // checks elsewhere skip the released player.
        handlerTimes.removeCallbacks(timeRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("视频播放");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.videoView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.videoView:
                Log.e("videoview", "videoview");
                // Paused resumes, playing pauses, and stopped (initially or after completion)
                // replays from the start.
                if (playState == PLAY_STATE_PAUSE) {
                    resumeVideo();
                } else if (playState == PLAY_STATE_PLAYING) {
                    pauseVideo();
                } else if (playState == PLAY_STATE_STOP) {
                    playVideo();
                }
                break;
            case R.id.toolbar_message:
                //返回
                finish();
                break;
            case R.id.ll_title_back:
                //返回
                finish();
                break;
        }
    }

    protected void pauseVideo() {
        videoIcon.setVisibility(View.VISIBLE);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handlerTimes.removeCallbacks(timeRunnable);
            playState = PLAY_STATE_PAUSE;
        }
    }

    protected void resumeVideo() {
        videoIcon.setVisibility(View.GONE);
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playState = PLAY_STATE_PLAYING;
            handlerTimes.postDelayed(timeRunnable, 100);
        }
    }

    protected void playVideo() {
        videoIcon.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            // A playing player is stopped and keeps its display; otherwise the surface must exist
            // for setDisplay, or a toast is shown and nothing is prepared.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            } else {
                if (!isSurfaceCreated) {
                    ToastHelper.showToast(this, R.string.look_video_fail_try_again);
                    return;
                }
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // reset returns the player to idle so setDataSource is allowed from any state; if
            // setDataSource throws, the player stays idle.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(videoFilePath);
                Log.e("videoFilePath", videoFilePath);
            } catch (Exception e) {
                ToastHelper.showToast(this, R.string.look_video_fail_try_again);
                e.printStackTrace();
                return;
            }
            setMediaPlayerListener();
            // Listeners are set before prepareAsync so onPrepared finds them; playback starts
            // there, not here.
            mediaPlayer.prepareAsync();
        }
    }

    private void setMediaPlayerListener() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                videoIcon.setVisibility(View.VISIBLE);
                playState = PLAY_STATE_STOP;
                playTimeTextView.setText("00:00");
                handlerTimes.removeCallbacks(timeRunnable);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + videoFilePath), "video/3gp");
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    ToastHelper.showToastLong(PlayVideoActivity.this, R.string.look_video_fail);
                }
                // Returning true marks the error handled, so the MediaPlayer does not also call
                // the completion listener.
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                initVideoSize();
                // The first run, 100 ms later, is also what moves playState to PLAYING.
                handlerTimes.postDelayed(timeRunnable, 100);
            }

        });
    }

    private void initVideoSize() {
        if (mediaPlayer == null) {
            return;
        }
        int mVideoWidth = mediaPlayer.getVideoWidth();
        int mVideoHeight = mediaPlayer.getVideoHeight();
        int width = 0;
        int left = 0;
        int top = 0;
        int height = 0;

        // Nothing is resized while the player reports a zero width or height, as it does when no
        // video size is known.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int windowWidth = dm.widthPixels;
            int windowHeight = dm.heightPixels;
            // compare aspect ratios without integer division truncation
            if (windowWidth * mVideoHeight > mVideoWidth * windowHeight) {
                // Window wider than the video: e.g. 1920x1080 window and 640x480 video give width
                // 1080*640/480 = 1440 and left margin 240.
                width = windowHeight * mVideoWidth / mVideoHeight;
                height = windowHeight;
                left = (windowWidth - width) / 2;
                top = 0;
            } else {
                // Window narrower: e.g. 1080x1920 window and 1280x720 video give height
                // 1080*720/1280 = 607 and top margin 656.
                height = windowWidth * mVideoHeight / mVideoWidth;
                width = windowWidth;
                left = 0;
                top = (windowHeight - height) / 2;
            }
            RelativeLayout.LayoutParams layoutParmas = new RelativeLayout.LayoutParams(
                    width, height);
            layoutParmas.setMargins(left, top, left, top);
            surfaceView.setLayoutParams(layoutParmas);
        }
    }
}
