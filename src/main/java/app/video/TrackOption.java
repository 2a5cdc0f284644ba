package app.video;

import za.m_2;

/**
 * An immutable track choice. label must not be null, while language may be null.
 */
public final class TrackOption {
    private final s0.m0_2.a_2 group;
    private final String label;
    private final String language;
    private final int trackIndex;

    public TrackOption(s0.m0_2.a_2 group, int trackIndex, String label, String language) {
        m_2.f(group, "group");
        m_2.f(label, "label");
        this.group = group;
        this.trackIndex = trackIndex;
        this.label = label;
        this.language = language;
    }

    public static TrackOption copyWithDefaults$default(TrackOption option, s0.m0_2.a_2 group, int trackIndex, String label, String language, int mask, Object marker) {
        // A set mask bit keeps the original field: 1 for group, 2 for trackIndex, 4 for label, 8
        // for language.
        return option.copy((mask & 1) != 0 ? option.group : group, (mask & 2) != 0 ? option.trackIndex : trackIndex,
                (mask & 4) != 0 ? option.label : label, (mask & 8) != 0 ? option.language : language);
    }

    public final TrackOption copy(s0.m0_2.a_2 group, int trackIndex, String label, String language) {
        m_2.f(group, "group");
        m_2.f(label, "label");
        return new TrackOption(group, trackIndex, label, language);
    }

    public final s0.m0_2.a_2 getGroup() {
        return this.group;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getLanguage() {
        return this.language;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackOption)) {
            return false;
        }
        TrackOption option = (TrackOption) other;
        if (!m_2.b(this.group, option.group)) {
            return false;
        }
        if (this.trackIndex != option.trackIndex) {
            return false;
        }
        if (!m_2.b(this.label, option.label)) {
            return false;
        }
        if (!m_2.b(this.language, option.language)) {
            return false;
        }
        return true;
    }

    public final int getTrackIndex() {
        return this.trackIndex;
    }

    public final boolean isSelected() {
        // Asks the group on each call, so the result follows later selection changes without a new
        // instance.
        return this.group.i(this.trackIndex);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal options hash equally. A null language
        // contributes 0.
        int result = ((this.group.hashCode() * 31 + Integer.hashCode(this.trackIndex)) * 31 + this.label.hashCode()) * 31;
        return result + (this.language == null ? 0 : this.language.hashCode());
    }

    @Override
    public String toString() {
        return "AnimeGateTextOption(group=" + this.group + ", trackIndex=" + this.trackIndex + ", label=" + this.label + ", language=" + this.language + ")";
    }
}
