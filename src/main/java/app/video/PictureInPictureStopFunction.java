/*
 * Implements a one-argument function that always fails: invoke casts its argument to Object[] and
 * hands it to invokeStopPictureInPicture, which throws MethodUnsupportedException naming
 * stopPictureInPicture.
 */
package app.video;

import kotlin.jvm.functions.Function1;

import za.m_2;

public final class PictureInPictureStopFunction implements Function1 {
    public final Object invokeStopPictureInPicture(Object[] args) {
        try {
            m_2.f(args, "it");
            throw new MethodUnsupportedException("stopPictureInPicture");
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught exception unchanged; its RuntimeException return
            // type only lets the call sit after throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A non-array argument fails here with ClassCastException before the method runs.
        return invokeStopPictureInPicture((Object[]) obj);
    }

    // Rethrows a possibly checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
