package app.video;

import Ga.o_2;

/**
 * Unlike the Boolean.class providers, this one passes Boolean.TYPE to E_2.n.
 */
public final class PrimitiveBooleanTypeProvider implements ya.a_2 {
    public static final PrimitiveBooleanTypeProvider instance = new PrimitiveBooleanTypeProvider();

    @Override
    public final o_2 invoke() {
        return za.E_2.n(Boolean.TYPE);
    }
}
