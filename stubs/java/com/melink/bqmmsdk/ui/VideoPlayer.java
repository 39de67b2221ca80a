// Stand-in for the BQMM emoji SDK's VideoPlayer (com.melink.bqmmsdk.ui): plays a video emoji in a
// VideoView with the store's VideoControl bar under it, and close, fullscreen and detail buttons.
// Positions passed to the listener are in milliseconds.
package com.melink.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.melink.baseframe.util.DisplayUtil;
import com.valnezo.sdk.widget.common.VideoControl;

public class VideoPlayer extends FrameLayout {

    public interface Listener {
        void onVideoClosed(int position);

        void onFullscreenEnter(int position);

        void onFullscreenExit(int position);

        void onAdClick();
    }

    private final VideoView videoView;
    private final VideoControl control;
    private Listener listener;
    private boolean fullscreen;
    private boolean playWhenResumed;

    public VideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        control = new VideoControl(context);
        control.setBackgroundColor(0x88000000);
        addView(control, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40), Gravity.BOTTOM));
        control.setPlaybackListener(new VideoControl.Listener() {
            @Override
            public void onPauseClicked() {
                videoView.pause();
            }

            @Override
            public void onPlayClicked() {
                videoView.start();
            }

            @Override
            public void onPlayEnded() {
            }

            @Override
            public void onReplayClicked() {
                videoView.seekTo(0);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(mp -> control.onEnded());

        addView(button(context, "\u00d7", v -> {
            if (listener != null) {
                listener.onVideoClosed(videoView.getCurrentPosition());
            }
        }), new LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40), Gravity.TOP | Gravity.END));
        addView(button(context, "\u2922", v -> {
            if (listener != null) {
                if (fullscreen) {
                    listener.onFullscreenExit(videoView.getCurrentPosition());
                } else {
                    listener.onFullscreenEnter(videoView.getCurrentPosition());
                }
            }
            fullscreen = !fullscreen;
        }), new LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40), Gravity.BOTTOM | Gravity.END));
        addView(button(context, "\u8be6\u60c5", v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(40), Gravity.TOP | Gravity.START));
    }

    private static TextView button(Context context, String text, OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dpToPx(8);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(click);
        return button;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public VideoControl getControl() {
        return control;
    }

    public void play(String url, int position) {
        videoView.setVideoURI(Uri.parse(url));
        if (position > 0) {
            videoView.seekTo(position);
        }
        videoView.start();
        control.setPlaying(true);
    }

    public void pause() {
        playWhenResumed = videoView.isPlaying();
        videoView.pause();
        control.setPlaying(false);
    }

    public void resume() {
        if (playWhenResumed) {
            videoView.start();
            control.setPlaying(true);
        }
    }

    public void release() {
        videoView.stopPlayback();
        control.setPlaying(false);
    }
}
