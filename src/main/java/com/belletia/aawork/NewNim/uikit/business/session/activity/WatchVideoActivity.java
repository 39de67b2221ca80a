package com.belletia.aawork.NewNim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belletia.aawork.NewNim.uikit.common.ToastHelper;
import com.belletia.aawork.NewNim.uikit.common.util.file.AttachmentStore;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Plays the video of a video message: the downloaded file when there is one, else its URL.
 */
public class WatchVideoActivity extends Activity {

    private static final String INTENT_EXTRA_DATA = "EXTRA_DATA";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra(INTENT_EXTRA_DATA, message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        IMMessage message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
        VideoAttachment attachment = message == null || !(message.getAttachment() instanceof VideoAttachment)
                ? null : (VideoAttachment) message.getAttachment();
        if (attachment == null) {
            ToastHelper.showToast(this, "视频不存在");
            finish();
            return;
        }
        String path = attachment.getPath();
        Uri uri = AttachmentStore.isFileExist(path) ? Uri.parse(path) : (attachment.getUrl() == null ? null : Uri.parse(attachment.getUrl()));
        if (uri == null) {
            ToastHelper.showToast(this, "视频不存在");
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();
    }
}
