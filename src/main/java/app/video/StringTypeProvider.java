package app.video;

import Ga.o_2;

/**
 * Stateless, so share the single instance. Resolves String.class through E_2.e.
 */
public final class StringTypeProvider implements ya.a_2 {
    public static final StringTypeProvider instance = new StringTypeProvider();

    @Override
    public final o_2 invoke() {
        return za.E_2.e(String.class);
    }
}
