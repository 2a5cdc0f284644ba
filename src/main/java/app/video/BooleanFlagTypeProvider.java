package app.video;

import Ga.o_2;

/**
 * Stateless, so share the single instance. Resolves Boolean.class through E_2.e.
 */
public final class BooleanFlagTypeProvider implements ya.a_2 {
    public static final BooleanFlagTypeProvider instance = new BooleanFlagTypeProvider();

    @Override
    public final o_2 invoke() {
        return za.E_2.e(Boolean.class);
    }
}
