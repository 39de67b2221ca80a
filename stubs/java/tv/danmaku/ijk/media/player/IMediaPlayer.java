// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player): the player's callback interfaces.
package tv.danmaku.ijk.media.player;

/**
 * Unlike ijkplayer's, declares no player methods, only listeners.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
