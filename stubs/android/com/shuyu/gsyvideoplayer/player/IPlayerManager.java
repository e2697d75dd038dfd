// Stand-in for GSYVideoPlayer's IPlayerManager (not served): the engine behind the playing video.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();
}
