package app.video;

import kotlin.reflect.KType;

/**
 * Stateless, so share the single instance. Resolves String.class through Reflection.nullableTypeOf.
 */
public final class StringTypeProvider implements kotlin.jvm.functions.Function0<KType> {
    public static final StringTypeProvider instance = new StringTypeProvider();

    @Override
    public final KType invoke() {
        return kotlin.jvm.internal.Reflection.nullableTypeOf(String.class);
    }
}
