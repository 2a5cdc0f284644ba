/*
 * Adjusts which controls a media3 PlayerView shows. applyButtonOptions maps a ButtonOptions record
 * onto the view: the four seek and skip buttons go through PlayerView's own setters, while the
 * settings, play-pause and bottom-bar views are found by id and shown or set GONE. Each lookup by
 * id checks for null and skips a view the layout lacks. setSeekButtonsHidden hides the same four
 * buttons and also greys out and disables the time bar through setTimeBarDisabled.
 */
package app.video;

import K1.x_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import expo.modules.video.records.ButtonOptions;

import za.m_2;

public abstract class PlayerViewControls {
    public static final void applyButtonOptions(PlayerView playerView, ButtonOptions buttonOptions, boolean seekingDisabled) {
        m_2.f(playerView, "<this>");
        m_2.f(buttonOptions, "config");
        // seekingDisabled overrides the record for these four buttons: with it true, each is
        // hidden whatever the record says, so showNext true with seekingDisabled true still gives
        // false.
        playerView.setShowFastForwardButton(!seekingDisabled && buttonOptions.getShowSeekForward());
        playerView.setShowRewindButton(!seekingDisabled && buttonOptions.getShowSeekBackward());
        playerView.setShowPreviousButton(!seekingDisabled && buttonOptions.getShowPrevious());
        playerView.setShowNextButton(!seekingDisabled && buttonOptions.getShowNext());
        // These three follow the record alone and ignore seekingDisabled.
        setSettingsVisible(playerView, buttonOptions.getShowSettings());
        setPlayPauseVisible(playerView, buttonOptions.getShowPlayPause());
        setBottomBarVisible(playerView, buttonOptions.getShowBottomBar());
    }

    public static final void setSeekButtonsHidden(PlayerView playerView, boolean hidden) {
        m_2.f(playerView, "<this>");
        playerView.setShowFastForwardButton(!hidden);
        playerView.setShowRewindButton(!hidden);
        playerView.setShowPreviousButton(!hidden);
        playerView.setShowNextButton(!hidden);
        // Hiding the seek buttons also turns the time bar off, and showing them turns it back on,
        // so seeking by buttons and by scrubbing stay in step.
        setTimeBarDisabled(playerView, hidden);
    }

    public static final void setBottomBarVisible(PlayerView playerView, boolean visible) {
        m_2.f(playerView, "<this>");

        ViewGroup bottomBar = (ViewGroup) playerView.findViewById(x_2.e);
        if (bottomBar != null) {
            // GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // The time bar is looked up by its own id and gets the same visibility as the bar.
        DefaultTimeBar timeBar = (DefaultTimeBar) playerView.findViewById(x_2.H);
        if (timeBar != null) {
            timeBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static final void setOverlayButtonVisible(PlayerView playerView, boolean visible) {
        m_2.f(playerView, "<this>");
        ImageButton overlayButton = (ImageButton) playerView.findViewById(x_2.s);
        if (overlayButton != null) {
            overlayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static final void setPlayPauseVisible(PlayerView playerView, boolean visible) {
        m_2.f(playerView, "<this>");
        ImageButton playPauseButton = (ImageButton) playerView.findViewById(x_2.D);
        if (playPauseButton != null) {
            playPauseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static final void setSettingsVisible(PlayerView playerView, boolean visible) {
        m_2.f(playerView, "<this>");
        ImageButton settingsButton = (ImageButton) playerView.findViewById(x_2.M);
        if (settingsButton != null) {
            settingsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static final void setTimeBarDisabled(PlayerView playerView, boolean disabled) {
        m_2.f(playerView, "<this>");
        DefaultTimeBar timeBar = (DefaultTimeBar) playerView.findViewById(x_2.H);
        if (disabled) {
            if (timeBar != null) {
                // As an ARGB color, 0 is fully transparent, so the scrubber knob disappears; -1 is
                // opaque white, used when re-enabling.
                timeBar.setScrubberColor(0);
            }
            if (timeBar != null) {
                timeBar.setEnabled(false);
            }
        } else {
            if (timeBar != null) {
                timeBar.setScrubberColor(-1);
            }
            if (timeBar != null) {
                timeBar.setEnabled(true);
            }
        }
    }
}
