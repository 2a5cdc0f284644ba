/*
 * Turns media3 Tracks into lists of TrackOption for audio and subtitle choices. Each supported
 * track in a group of the wanted type gets a label from buildTrackLabel: the language's name shown
 * in the fa locale, else the format's own label, else a numbered fallback with a fixed prefix. A
 * second pass makes repeated labels distinct by appending each option's 1-based position in the
 * whole list, so both lists keep the tracks' iteration order.
 */
package app.video;

import kotlin.text.StringsKt;

import androidx.media3.common.C;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class TrackOptionsBuilder {
    /**
     * trackNumber is 0-based and the fallback shows trackNumber + 1; for example, a third track
     * with neither language nor label gets the number 3.
     */
    public static final String buildTrackLabel(String language, String fallbackLabel, int trackNumber) {
        // A null or empty language, or one matching "und" through StringsKt.equals, counts as having no
        // language.
        String normalizedLanguage = language != null && language.length() > 0 && !StringsKt.equals(language, "und", true) ? language : null;
        String localizedLanguageLabel;
        if (normalizedLanguage != null) {
            // When Locale has no display name for a tag it returns the tag itself, so a result
            // equal to the tag, ignoring case, or an empty one is treated as no name.
            localizedLanguageLabel = Locale.forLanguageTag(normalizedLanguage).getDisplayLanguage(new Locale("fa"));
            if (localizedLanguageLabel.length() <= 0 || StringsKt.equals(localizedLanguageLabel, normalizedLanguage, true)) {
                localizedLanguageLabel = null;
            }
        } else {
            localizedLanguageLabel = null;
        }
        if (localizedLanguageLabel == null) {
            // An empty fallback label counts as absent, the same as null.
            String sanitizedFallbackLabel = fallbackLabel != null && fallbackLabel.length() > 0 ? fallbackLabel : null;
            if (sanitizedFallbackLabel == null) {
                return "صدای " + (trackNumber + 1);
            }
            return sanitizedFallbackLabel;
        }
        return localizedLanguageLabel;
    }

    /**
     * Only groups whose getType() is C.TRACK_TYPE_AUDIO are read, and within them only indices where isTrackSupported(index) holds. The
     * result keeps iteration order.
     */
    public static final List<TrackOption> audioTrackOptions(androidx.media3.common.Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        List<TrackOption> allOptions = new ArrayList<>();
        for (androidx.media3.common.Tracks.Group group : tracks.getGroups()) {
            if (group.getType() == C.TRACK_TYPE_AUDIO) {
                for (int index = 0; index < group.length; index++) {
                    if (group.isTrackSupported(index)) {
                        androidx.media3.common.Format format = group.getTrackFormat(index);
                        // allOptions.size() is the count built so far, so the running number spans
                        // all audio groups rather than restarting in each group.
                        String label = buildTrackLabel(format.language, format.label, allOptions.size());
                        allOptions.add(new TrackOption(group, index, label, format.language));
                    }
                }
            }
        }
        // Labels that occur more than once get their position appended.
        List<TrackOption> result = new ArrayList<>(allOptions.size());
        int position = 0;
        for (TrackOption option : allOptions) {
            int number = position + 1;
            int labelCount = 0;
            for (TrackOption candidate : allOptions) {
                if (Intrinsics.areEqual(candidate.getLabel(), option.getLabel())) {
                    labelCount++;
                }
            }
            TrackOption optionToAdd = option;
            // Example: labels [A, A, B] become [A 1, A 2, B]; the number is the position in the
            // full list, not among the duplicates, so [A, B, A] gives [A 1, B, A 3].
            if (labelCount > 1) {
                // Mask 11 keeps group, trackIndex and language from option, so the 0 and null
                // passed here are ignored and only the label is replaced.
                optionToAdd = TrackOption.copyWithDefaults$default(option, null, 0, option.getLabel() + " " + number, null, 11, null);
            }
            result.add(optionToAdd);
            position = number;
        }
        return result;
    }

    /**
     * The same as audioTrackOptions, but for groups whose getType() is C.TRACK_TYPE_TEXT.
     */
    public static final List<TrackOption> subtitleTrackOptions(androidx.media3.common.Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        List<TrackOption> allOptions = new ArrayList<>();
        for (androidx.media3.common.Tracks.Group group : tracks.getGroups()) {
            if (group.getType() == C.TRACK_TYPE_TEXT) {
                for (int index = 0; index < group.length; index++) {
                    if (group.isTrackSupported(index)) {
                        androidx.media3.common.Format format = group.getTrackFormat(index);
                        String labelWithFallback = buildTrackLabel(format.language, format.label, allOptions.size());
                        // buildTrackLabel falls back to an audio-style label. Labels matched here
                        // through StringsKt.startsWith are dropped so they get a subtitle number instead.
                        if (labelWithFallback.length() <= 0 || StringsKt.startsWith(labelWithFallback, "صدای", false)) {
                            // The prefix check also drops a real format label or a localized name
                            // that happens to start with that prefix.
                            labelWithFallback = null;
                        }
                        // The subtitle number is the 1-based position among subtitle options built
                        // so far, counted across all text groups.
                        String resolvedLabel = labelWithFallback == null ? "زیرنویس " + (allOptions.size() + 1) : labelWithFallback;
                        allOptions.add(new TrackOption(group, index, resolvedLabel, format.language));
                    }
                }
            }
        }
        // Labels that occur more than once get their position appended.
        List<TrackOption> result = new ArrayList<>(allOptions.size());
        int position = 0;
        for (TrackOption option : allOptions) {
            int number = position + 1;
            int labelCount = 0;
            for (TrackOption candidate : allOptions) {
                if (Intrinsics.areEqual(candidate.getLabel(), option.getLabel())) {
                    labelCount++;
                }
            }
            TrackOption optionToAdd = option;
            if (labelCount > 1) {
                // Same duplicate rule as for audio: labels seen more than once in the finished
                // list get the option's 1-based position appended.
                optionToAdd = TrackOption.copyWithDefaults$default(option, null, 0, option.getLabel() + " " + number, null, 11, null);
            }
            result.add(optionToAdd);
            position = number;
        }
        return result;
    }
}
