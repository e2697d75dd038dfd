// Stand-in for ijkplayer's IMediaPlayer (not served; GSYVideoPlayer's engine): the one call made on it.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void setScreenOnWhilePlaying(boolean screenOn);
}
