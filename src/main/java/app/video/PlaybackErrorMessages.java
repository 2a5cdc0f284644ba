/*
 * Builds a playback error message by joining the given message, or a fixed default when it is
 * null, to a tip with a period and space between them.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlaybackErrorMessages {
    public static final String formatErrorMessage(String originalMessage, String tip) {
        Intrinsics.checkNotNullParameter(tip, "tip");
        return (originalMessage == null ? "Expo-video playback service binder error" : originalMessage) + ". " + tip;
    }

    /**
     * Follows the Kotlin default-argument pattern: bit 2 of mask swaps in the config-plugin tip,
     * and other bits and marker are ignored.
     */
    public static String formatErrorMessageDefault$default(String originalMessage, String tip, int mask, Object marker) {
        if ((mask & 2) != 0) {
            tip = "Make sure that the expo-video config plugin is properly configured to avoid issues with displaying the now playing notification and sustaining background playback.";
        }
        return formatErrorMessage(originalMessage, tip);
    }
}
