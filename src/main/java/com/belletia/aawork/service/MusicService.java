/*
 * Plays a media URL in a bound service driven by Messenger messages. Clients bind, receive the
 * binder of SMessenger, and send a Message whose data holds the URL under
 * "MusicService_PlayerUrl". The handler keeps the reply Messenger and the URL, requests audio
 * focus and asynchronously prepares an IjkMediaPlayer. Because onPrepared does nothing, sound
 * starts only when play() is called. The player and audio focus are held across loads and released
 * in onDestroy.
 */
package com.belletia.aawork.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MusicService extends Service implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener {

    /**
     * Last URL received through a message.
     */
    private String PlayerUrl = "";
    /**
     * Reply Messenger taken from the latest message.
     */
    Messenger AMessenger;
    Messenger SMessenger;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // SMessenger is created in onCreate, which the system runs before onBind, so it is
        // non-null here.
        return SMessenger.getBinder();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, the
     * main thread, so load requests are handled there one at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AMessenger = msg.replyTo;
            // getString returns null when the key is missing, and that null is passed on to
            // playUrl.
            PlayerUrl = msg.getData().getString("MusicService_PlayerUrl");
            playUrl(PlayerUrl);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Wraps the handler so clients can send it messages through the binder.
        SMessenger = new Messenger(handler);
        // 初始化MediaPlayer
        try {
            // The buffering, completion and prepared listeners are attached only to the player
            // made here, while a player later created in playUrl gets just the prepared listener.
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnCompletionListener(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Releasing frees the native player, and nulling it lets playUrl build a new one if it is
        // called afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Gives up the focus requested in muteAudio through the same listener.
        audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        super.onDestroy();
    }

    public IjkMediaPlayer mediaPlayer;

    private int PlayerType = -1;

    /**
     * Reports false rather than throwing when no player exists.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * Stores the type and position, then loads the URL exactly as the one-argument form does.
     */
    public void playUrl(String videoUrl, int playerType, int playerposition) { // 初始化
        this.playerType = playerType;
        this.playerposition = playerposition;

        // Requests transient focus; the result is ignored, so loading continues even when focus is
        // refused.
        muteAudio(true);
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
            }
            try {
                // reset returns the player to its idle state so a new data source can be set even
                // after an earlier load.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.setOnPreparedListener(this);

                // The soundtouch option and the rate are set before prepareAsync so they apply to
                // this source.
                mediaPlayer.setOption(4, "soundtouch", 1L);
                mediaPlayer.setSpeed(speed);
                // Returns at once while the source is prepared in the background.
                mediaPlayer.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            // Illegal argument or state failures are only printed, so the caller gets no signal.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void playUrl(String videoUrl) { // 初始化

        muteAudio(true);
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.setOnPreparedListener(this);

                mediaPlayer.setOption(4, "soundtouch", 1L);
                mediaPlayer.setSpeed(speed);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a player that exists and has finished preparing; focus is requested again before
     * starting.
     */
    public void play() {
        muteAudio(true);
        mediaPlayer.start();
    }

    private int playerType = 0;

    private int playerposition = 0;

    /**
     * Rate passed to setSpeed on every load, where 1 means normal speed.
     */
    private float speed = 1;//默认为正常速度1.0

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        //网络资源缓存更新时出发此回调
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        //滑动完成时触发此回调
    }

    /**
     * Ignores focus changes, so losing focus to another app does not pause playback.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int change) {
        }
    };

    /**
     * With true it requests transient focus on the music stream, and with false it abandons focus;
     * it returns false when the request or abandon is not granted, else true.
     */
    public boolean muteAudio(boolean mute) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // If audio should be muted, request audio focus.
        if (mute) {
            int focusRequestResult = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (focusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Couldn't get audio focus.
                return false;
            }
        } else {
            // If audio should be unmuted, abandon audio focus.
            int focusRequestResult = audioManager.abandonAudioFocus(null);
            if (focusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Couldn't abandon audio focus.
                return false;
            }
        }
        // All is successful at this point.
        return true;
    }
}
