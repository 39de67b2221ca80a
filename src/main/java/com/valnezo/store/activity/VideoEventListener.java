/*
 * Sends analytics events for video controls on the emoji detail screen: pause, play, play-to-end
 * and replay. Each event carries the activity's session id and emoji code, read when the event
 * fires, plus the video URL fixed at construction. Only replay also records fullscreen, as 1 or 0.
 */
package com.valnezo.store.activity;

import com.valnezo.sdk.widget.common.VideoControl;
import com.valnezo.store.StoreAnalytics;
import com.melink.sop.api.models.open.forms.BQMMEventParam;

class VideoEventListener implements VideoControl.Listener {
    final DTStoreEmojiDetailActivity activity;
    final String url;
    /**
     * Fixed at construction, so replay events report the mode that was current when this listener
     * was created, not a later toggle.
     */
    final boolean fullscreen;

    VideoEventListener(DTStoreEmojiDetailActivity activity, String url, boolean fullscreen) {
        this.activity = activity;
        this.url = url;
        this.fullscreen = fullscreen;
    }

    @Override
    public void onPauseClicked() {
        BQMMEventParam params = new BQMMEventParam();
        // Read from the activity on every event, so changes made after construction are picked up.
        params.setSessionId(activity.sessionId);
        params.setEmojiCode(activity.emojiCode);
        params.setUrl(this.url);
        StoreAnalytics.trackEvent("videoPauseButtonClicked", params);
    }

    @Override
    public void onPlayClicked() {
        BQMMEventParam params = new BQMMEventParam();
        params.setSessionId(activity.sessionId);
        params.setEmojiCode(activity.emojiCode);
        params.setUrl(this.url);
        StoreAnalytics.trackEvent("videoPlayButtonClicked", params);
    }

    @Override
    public void onPlayEnded() {
        BQMMEventParam params = new BQMMEventParam();
        params.setSessionId(activity.sessionId);
        params.setEmojiCode(activity.emojiCode);
        params.setUrl(this.url);
        StoreAnalytics.trackEvent("videoPlayToEnd", params);
    }

    @Override
    public void onReplayClicked() {
        BQMMEventParam params = new BQMMEventParam();
        params.setSessionId(activity.sessionId);
        params.setEmojiCode(activity.emojiCode);
        params.setUrl(this.url);
        params.setFullscreen(this.fullscreen ? 1 : 0);
        StoreAnalytics.trackEvent("videoReplay", params);
    }
}
