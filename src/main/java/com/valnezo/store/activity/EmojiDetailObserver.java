/*
 * Updates the detail screen's download button from download events for the package shown there.
 * While downloading it shows progress; when done it switches to a disabled downloaded look; after
 * a failure it goes back to an enabled download look. Events for other packages, and events
 * arriving while the activity's emoji is null, are ignored. It reads and writes the activity's
 * emoji and downloadButton fields directly.
 */
package com.valnezo.store.activity;

import com.melink.bqmmsdk.download.event.DownloadEvent;
import com.melink.bqmmsdk.download.event.DownloadListener;
import com.melink.bqmmsdk.resourceutil.locale.Strings;
import com.melink.bqmmsdk.utils.ColorUtil;

class EmojiDetailObserver implements DownloadListener {
    /**
     * Holds the last computed download fraction, and is set back to 0 when a download finishes.
     */
    private float progress;
    final DTStoreEmojiDetailActivity activity;

    EmojiDetailObserver(DTStoreEmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyUpdate(DownloadEvent event) {
        // Without an emoji on the screen there is no guid to match events against.
        if (this.activity.emoji == null) {
            return;
        }
        // Events are matched by guid; events for other packages fall through with no change.
        if (event.getPackage().getGuid().equals(this.activity.emoji.getGuid())) {
            if (event.state.equals(DownloadEvent.DownloadState.DOWNLOADING)) {
                // The button is disabled during a download so a second tap cannot start another
                // one.
                this.activity.downloadButton.setEnabled(false);
                this.activity.downloadButton.setProgressVisible(1);
                this.progress = event.getDownloaded() / event.getTotal();
                // The fraction is shown as a percentage: 0.25 times 100, rounded, gives 25.
                this.activity.downloadButton.setProgressText(Strings.downloadingText, Math.round(this.progress * 100.0f));
                // Progress colours are looked up by name, falling back to white.
                this.activity.downloadButton.setProgressColor(ColorUtil.getColor("bqmm_emoji_detail_download_button_progress_color", 0xffffffff));
                this.activity.downloadButton.setProgressBackground(ColorUtil.getColor("bqmm_emoji_detail_download_button_progress_background_color", 0xffffffff));
            } else if (event.state.equals(DownloadEvent.DownloadState.DONE)) {
                this.progress = 0.0f;
                this.activity.downloadButton.setProgressText(Strings.downloadDoneText, 0.0f);
                this.activity.downloadButton.setLabel(Strings.downloadedText);
                this.activity.downloadButton.setTextColor(ColorUtil.getColor("bqmm_download_button_text_color_downloaded", 0xffbcbcbc));
                this.activity.downloadButton.setBorderColor(ColorUtil.getColor("bqmm_download_button_border_color_downloaded", 0xffbcbcbc));
                this.activity.downloadButton.setBackgroundColor(ColorUtil.getColor("bqmm_download_button_background_color_downloaded", 0xffffffff));
                this.activity.downloadButton.setProgressVisible(0);
                this.activity.downloadButton.setEnabled(false);
                // Records the finished download on the emoji model as well as on the button.
                this.activity.emoji.setDownstate("1");
            } else if (event.state.equals(DownloadEvent.DownloadState.FAIL)) {
                // On failure the button gets back its download label and colours and is
                // re-enabled, so the user can try again. Any other state leaves the button
                // unchanged.
                this.activity.downloadButton.setProgressVisible(0);
                this.activity.downloadButton.setLabel("下载");
                this.activity.downloadButton.setTextColor(ColorUtil.getColor("bqmm_download_button_text_color_download", 0xff1ac6df));
                this.activity.downloadButton.setBorderColor(ColorUtil.getColor("bqmm_download_button_border_color_download", 0xffbcbcbc));
				this.activity.downloadButton.setBackgroundColor(ColorUtil.getColor("bqmm_download_button_background_color_download", 0xffffffff));
                this.activity.downloadButton.setEnabled(true);
            }
        }
    }
}
