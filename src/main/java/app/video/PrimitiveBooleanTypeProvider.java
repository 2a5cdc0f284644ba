package app.video;

import kotlin.reflect.KType;

/**
 * Unlike the Boolean.class providers, this one passes Boolean.TYPE to Reflection.typeOf.
 */
public final class PrimitiveBooleanTypeProvider implements kotlin.jvm.functions.Function0<KType> {
    public static final PrimitiveBooleanTypeProvider instance = new PrimitiveBooleanTypeProvider();

    @Override
    public final KType invoke() {
        return kotlin.jvm.internal.Reflection.typeOf(Boolean.TYPE);
    }
}
