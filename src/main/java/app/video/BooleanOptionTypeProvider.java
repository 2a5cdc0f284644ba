package app.video;

import kotlin.reflect.KType;

/**
 * Stateless, so share the single instance. Resolves Boolean.class through Reflection.nullableTypeOf.
 */
public final class BooleanOptionTypeProvider implements kotlin.jvm.functions.Function0<KType> {
    public static final BooleanOptionTypeProvider instance = new BooleanOptionTypeProvider();

    @Override
    public final KType invoke() {
        return kotlin.jvm.internal.Reflection.nullableTypeOf(Boolean.class);
    }
}
