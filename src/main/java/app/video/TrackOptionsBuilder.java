package app.video;

import Tb.r_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import la.q_2;

import za.m_2;

public abstract class TrackOptionsBuilder {
    /**
     * The result is never null or empty. The order of preference is the Persian display name of
     * the language, then the non-empty fallbackLabel, then a numbered audio label.
     */
    public static final String buildTrackLabel(String language, String fallbackLabel, int trackNumber) {
        // A null or empty language, or one matching "und" through r_2.x, counts as having no
        // language.
        String normalizedLanguage = language != null && language.length() > 0 && !r_2.x(language, "und", true) ? language : null;
        String localizedLanguageLabel;
        if (normalizedLanguage != null) {
            localizedLanguageLabel = Locale.forLanguageTag(normalizedLanguage).getDisplayLanguage(new Locale("fa"));
            m_2.c(localizedLanguageLabel);
            // For a tag with no known name, getDisplayLanguage returns the code itself. Such a
            // result is discarded so the raw code is never shown.
            if (localizedLanguageLabel.length() <= 0 || r_2.x(localizedLanguageLabel, normalizedLanguage, true)) {
                localizedLanguageLabel = null;
            }
        } else {
            localizedLanguageLabel = null;
        }
        if (localizedLanguageLabel == null) {
            String sanitizedFallbackLabel = fallbackLabel != null && fallbackLabel.length() > 0 ? fallbackLabel : null;
            if (sanitizedFallbackLabel == null) {
                // trackNumber is zero-based, so trackNumber 0 yields the label numbered 1.
                return "صدای " + (trackNumber + 1);
            }
            return sanitizedFallbackLabel;
        }
        return localizedLanguageLabel;
    }

    /**
     * Only groups whose e() is 1 are read, and within them only indices where j(index) holds. The
     * result keeps iteration order.
     */
    public static final List<AudioTrackOption> audioTrackOptions(s0.m0_2 tracks) {
        m_2.f(tracks, "tracks");
        List<AudioTrackOption> allOptions = new ArrayList<>();
        Iterator it = tracks.b().t_3();
        m_2.e(it, "iterator(...)");
        while (it.hasNext()) {
            s0.m0_2.a_2 group = (s0.m0_2.a_2) it.next();
            if (group.e() == 1) {
                int n = group.a;
                for (int index = 0; index < n; index++) {
                    if (group.j(index)) {
                        s0.C_2 format = group.d(index);
                        m_2.e(format, "getTrackFormat(...)");
                        m_2.c(group);
                        // The count of options accepted so far, not the index inside the group,
                        // numbers the fallback label. That numbering therefore runs across all
                        // groups.
                        String label = buildTrackLabel(format.d, format.b, allOptions.size());
                        String trackLanguage = format.d;
                        allOptions.add(new AudioTrackOption(group, index, label, trackLanguage));
                    }
                }
            }
        }
        // Labels that occur more than once get their position appended.
        List<AudioTrackOption> result = new ArrayList<>(q_2.w(allOptions, 10));
        int position = 0;
        for (AudioTrackOption option : allOptions) {
            int number = position + 1;
            if (position < 0) {
                q_2.v();
            }
            int labelCount = 0;
            for (AudioTrackOption candidate : allOptions) {
                // Counts every option with an equal label, including this one, so a unique label
                // gives 1. Cost is quadratic in the track count.
                if (m_2.b(candidate.getLabel(), option.getLabel()) && ++labelCount < 0) {
                    q_2.u();
                }
            }
            AudioTrackOption optionToAdd = option;
            if (labelCount > 1) {
                // Mask 11 (1|2|8) keeps the group, index and language and replaces only the label.
                // The number is the 1-based position in the whole list. Example: "English" at
                // positions 0 and 2 becomes "English 1" and "English 3".
                optionToAdd = AudioTrackOption.copyWithDefaults$default(option, null, 0, option.getLabel() + " " + number, null, 11, null);
            }
            result.add(optionToAdd);
            position = number;
        }
        return result;
    }

    /**
     * The same as audioTrackOptions, but for groups whose e() is 3.
     */
    public static final List<TrackOption> subtitleTrackOptions(s0.m0_2 tracks) {
        m_2.f(tracks, "tracks");
        List<TrackOption> allOptions = new ArrayList<>();
        Iterator it = tracks.b().t_3();
        m_2.e(it, "iterator(...)");
        while (it.hasNext()) {
            s0.m0_2.a_2 group = (s0.m0_2.a_2) it.next();
            if (group.e() == 3) {
                int n = group.a;
                for (int index = 0; index < n; index++) {
                    if (group.j(index)) {
                        s0.C_2 format = group.d(index);
                        m_2.e(format, "getTrackFormat(...)");
                        String labelWithFallback = buildTrackLabel(format.d, format.b, allOptions.size());
                        // buildTrackLabel falls back to an audio-style label. Labels matched here
                        // through r_2.L are dropped so they get a subtitle number instead.
                        if (labelWithFallback.length() <= 0 || r_2.L(labelWithFallback, "صدای", false, 2, null)) {
                            labelWithFallback = null;
                        }
                        // Numbered from 1 among the accepted subtitle tracks. Example: the third
                        // accepted track without a usable label gets number 3.
                        String resolvedLabel = labelWithFallback == null ? "زیرنویس " + (allOptions.size() + 1) : labelWithFallback;
                        m_2.c(group);
                        String trackLanguage = format.d;
                        allOptions.add(new TrackOption(group, index, resolvedLabel, trackLanguage));
                    }
                }
            }
        }
        // Labels that occur more than once get their position appended.
        List<TrackOption> result = new ArrayList<>(q_2.w(allOptions, 10));
        int position = 0;
        for (TrackOption option : allOptions) {
            int number = position + 1;
            if (position < 0) {
                q_2.v();
            }
            int labelCount = 0;
            for (TrackOption candidate : allOptions) {
                if (m_2.b(candidate.getLabel(), option.getLabel()) && ++labelCount < 0) {
                    q_2.u();
                }
            }
            TrackOption optionToAdd = option;
            if (labelCount > 1) {
                // Mask 11 replaces only the label, keeping group, index and language.
                optionToAdd = TrackOption.copyWithDefaults$default(option, null, 0, option.getLabel() + " " + number, null, 11, null);
            }
            result.add(optionToAdd);
            position = number;
        }
        return result;
    }
}
