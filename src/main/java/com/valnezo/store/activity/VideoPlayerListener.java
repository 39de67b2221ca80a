/*
 * Handles player callbacks on the emoji detail screen. Closing releases the player and finishes
 * the activity. Entering or leaving fullscreen either switches the screen orientation and stores
 * state in the activity's intent extras, or just pauses or resumes playback. An ad tap opens the
 * detail URL in DTWebViewActivity. Fullscreen and ad actions each send an analytics event with the
 * session id, emoji code and video URL.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.valnezo.sdk.activity.DTWebViewActivity;
import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.ui.VideoPlayer;
import com.melink.sop.api.models.open.forms.BQMMEventParam;

class VideoPlayerListener implements VideoPlayer.Listener {
    final DTStoreEmojiDetailActivity activity;
    final VideoPlayer player;
    /**
     * Used only for the comparison that decides how entering fullscreen behaves.
     */
    final int startPosition;
    final int endPosition;
    final String url;
    final boolean fullscreen;
    final String videoDetailUrl;

    VideoPlayerListener(DTStoreEmojiDetailActivity activity, VideoPlayer player,
            int startPosition, int endPosition, String url, boolean fullscreen, String videoDetailUrl) {
        this.activity = activity;
        this.player = player;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.url = url;
        this.fullscreen = fullscreen;
        this.videoDetailUrl = videoDetailUrl;
    }

    @Override
    public void onVideoClosed(int i) {
        // The player is released before finish; the position argument is ignored.
        this.player.release();
        this.activity.finish();
    }

    @Override
    public void onFullscreenEnter(int i) {
        // When startPosition is greater than endPosition, entering fullscreen switches to
        // landscape and stores a flag plus the current progress in the intent extras. For example,
        // a progress of 4200 is saved under saved_video_progress. Otherwise playback just pauses.
        if (this.startPosition > this.endPosition) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            this.activity.getIntent().putExtra("is_entering_video_fullscreen", true);

            this.activity.getIntent().putExtra("saved_video_progress", i);
        } else {
            this.player.pause();
        }

        BQMMEventParam params = new BQMMEventParam();
        params.setSessionId(activity.sessionId);
        params.setEmojiCode(activity.emojiCode);
        params.setUrl(this.url);
        params.setFullscreen(1);
        StoreAnalytics.trackEvent("videoFullScreenTrigger", params);
    }

    @Override
    public void onFullscreenExit(int i) {
        // Exiting uses the fullscreen flag from construction, not the position check. With the
        // flag set, the screen goes back to portrait and the stored flag is cleared; without it,
        // playback resumes.
        if (this.fullscreen) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            this.activity.getIntent().putExtra("is_entering_video_fullscreen", false);
            this.activity.getIntent().putExtra("saved_video_progress", i);
        } else {
            this.player.resume();
        }

        BQMMEventParam params = new BQMMEventParam();
        params.setSessionId(activity.sessionId);
        params.setEmojiCode(activity.emojiCode);
        params.setUrl(this.url);
        params.setFullscreen(0);
        StoreAnalytics.trackEvent("videoFullScreenTrigger", params);
    }

    @Override
    public void onAdClick() {
        // With a null or empty detail URL the tap does nothing and no event is sent.
        if (TextUtils.isEmpty(this.videoDetailUrl)) {
            return;
        }

        Intent intent = new Intent(this.activity, DTWebViewActivity.class);
        intent.putExtra("url", this.videoDetailUrl);
        this.activity.startActivity(intent);

        // The event is sent only after the web view screen has been started.
        BQMMEventParam params = new BQMMEventParam();
        params.setSessionId(this.activity.sessionId);
        params.setEmojiCode(this.activity.emojiCode);
        params.setUrl(this.url);
        params.setVideoDetailUrl(this.videoDetailUrl);
        StoreAnalytics.trackEvent("videoAdButtonClicked", params);
    }
}
