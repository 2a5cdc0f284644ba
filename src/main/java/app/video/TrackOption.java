/*
 * Holds one selectable track: a media3 Tracks.Group, the index of the track inside it, a display
 * label and an optional language. It follows the Kotlin data-class shape, with copy, value-based
 * equals and hashCode over all four fields, and a mask-driven copy helper. isSelected asks the
 * group each time rather than storing a selection flag, so the option itself stays immutable.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;

public final class TrackOption {
    private final androidx.media3.common.Tracks.Group group;
    private final String label;
    private final String language;
    private final int trackIndex;

    /**
     * group and label must be non-null; language may be null.
     */
    public TrackOption(androidx.media3.common.Tracks.Group group, int trackIndex, String label, String language) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(label, "label");
        this.group = group;
        this.trackIndex = trackIndex;
        this.label = label;
        this.language = language;
    }

    /**
     * Each set bit of mask keeps that field from option instead of the argument: 1 group, 2
     * trackIndex, 4 label, 8 language. Mask 11 (1+2+8) keeps all but label, so only the label
     * changes; marker is unused and follows the default-argument calling pattern.
     */
    public static TrackOption copyWithDefaults$default(TrackOption option, androidx.media3.common.Tracks.Group group, int trackIndex, String label, String language, int mask, Object marker) {
        return option.copy((mask & 1) != 0 ? option.group : group, (mask & 2) != 0 ? option.trackIndex : trackIndex,
                (mask & 4) != 0 ? option.label : label, (mask & 8) != 0 ? option.language : language);
    }

    public final TrackOption copy(androidx.media3.common.Tracks.Group group, int trackIndex, String label, String language) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(label, "label");
        return new TrackOption(group, trackIndex, label, language);
    }

    public final androidx.media3.common.Tracks.Group getGroup() {
        return this.group;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getLanguage() {
        return this.language;
    }

    /**
     * Two options are equal only when group, index, label and language all match;
     * Intrinsics.areEqual lets two null languages count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackOption)) {
            return false;
        }
        TrackOption option = (TrackOption) other;
        if (!Intrinsics.areEqual(this.group, option.group)) {
            return false;
        }
        if (this.trackIndex != option.trackIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, option.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, option.language)) {
            return false;
        }
        return true;
    }

    public final int getTrackIndex() {
        return this.trackIndex;
    }

    /**
     * Reads selection from the group at trackIndex, so the answer reflects whatever state that
     * group holds.
     */
    public final boolean isSelected() {
        return this.group.isTrackSelected(this.trackIndex);
    }

    @Override
    public int hashCode() {
        // Combines fields in declaration order with the usual multiplier 31; a null language adds
        // 0, which agrees with equals treating two null languages as equal.
        int result = ((this.group.hashCode() * 31 + Integer.hashCode(this.trackIndex)) * 31 + this.label.hashCode()) * 31;
        return result + (this.language == null ? 0 : this.language.hashCode());
    }

    @Override
    public String toString() {
        return "AnimeGateTextOption(group=" + this.group + ", trackIndex=" + this.trackIndex + ", label=" + this.label + ", language=" + this.language + ")";
    }
}
