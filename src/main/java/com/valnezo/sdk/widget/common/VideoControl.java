package com.valnezo.sdk.widget.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The play / pause / replay bar under a video emoji. It tells its listener what was clicked, and
 * when playback reached the end.
 */
public class VideoControl extends LinearLayout {

    public interface Listener {
        void onPauseClicked();

        void onPlayClicked();

        void onPlayEnded();

        void onReplayClicked();
    }

    private final TextView playButton;
    private final TextView replayButton;
    private Listener listener;
    private Listener playbackListener;
    private boolean playing;

    public VideoControl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        playButton = new TextView(context);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        playButton.setPadding(24, 12, 24, 12);
        replayButton = new TextView(context);
        replayButton.setPadding(24, 12, 24, 12);
        replayButton.setText("\u21BB");
        addView(playButton);
        addView(replayButton);
        // The bar starts in the paused state, so the first click reports onPlayClicked.
        setPlaying(false);

        playButton.setOnClickListener(v -> {
            boolean wasPlaying = playing;
            // The state flips before any listener runs, so isPlaying() inside a callback already
            // gives the new state.
            setPlaying(!wasPlaying);
            // The playback listener is told before the click listener; null listeners are skipped.
            for (Listener target : new Listener[]{playbackListener, listener}) {
                if (target != null) {
                    if (wasPlaying) {
                        target.onPauseClicked();
                    } else {
                        target.onPlayClicked();
                    }
                }
            }
        });
        replayButton.setOnClickListener(v -> {
            // Replay always leaves the bar playing, even when it was already playing.
            setPlaying(true);
            for (Listener target : new Listener[]{playbackListener, listener}) {
                if (target != null) {
                    target.onReplayClicked();
                }
            }
        });
    }

    /**
     * The listener told of the user's clicks (for example to record them).
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The player the bar drives; it is told first.
     */
    public void setPlaybackListener(Listener listener) {
        this.playbackListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        playButton.setText(playing ? "\u275A\u275A" : "\u25B6");
    }

    /**
     * Called by the player when the video has played to its end.
     */
    public void onEnded() {
        // Resets to paused before telling the listeners, so the next click on play reports
        // onPlayClicked.
        setPlaying(false);
        if (playbackListener != null) {
            playbackListener.onPlayEnded();
        }
        if (listener != null) {
            listener.onPlayEnded();
        }
    }
}
