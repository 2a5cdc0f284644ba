/*
 * Exposes one shared, stateless instance whose invoke passes the VideoPlayer class to za.E_2.e and
 * returns that result.
 */
package app.video;

import Ga.o_2;

import expo.modules.video.player.VideoPlayer;

public final class VideoPlayerTypeProvider implements ya.a_2 {
    public static final VideoPlayerTypeProvider instance = new VideoPlayerTypeProvider();

    @Override
    public final o_2 invoke() {
        return za.E_2.e(VideoPlayer.class);
    }
}
