/*
 * Exposes one shared, stateless instance whose invoke passes the FullscreenOptions class to
 * za.E_2.e and returns that result.
 */
package app.video;

import Ga.o_2;

import expo.modules.video.records.FullscreenOptions;

public final class FullscreenOptionsTypeProvider implements ya.a_2 {
    public static final FullscreenOptionsTypeProvider instance = new FullscreenOptionsTypeProvider();

    @Override
    public final o_2 invoke() {
        return za.E_2.e(FullscreenOptions.class);
    }
}
