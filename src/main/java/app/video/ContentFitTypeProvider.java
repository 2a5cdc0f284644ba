/*
 * Exposes one shared, stateless instance whose invoke passes the ContentFit class to za.E_2.n, not
 * to e.
 */
package app.video;

import Ga.o_2;

import expo.modules.video.enums.ContentFit;

public final class ContentFitTypeProvider implements ya.a_2 {
    public static final ContentFitTypeProvider instance = new ContentFitTypeProvider();

    @Override
    public final o_2 invoke() {
        return za.E_2.n(ContentFit.class);
    }
}
