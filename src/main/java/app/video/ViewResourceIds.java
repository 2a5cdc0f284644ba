/*
 * Holds sixteen public static int fields; none is final, so any of them can be reassigned at run
 * time. The first fourteen hold consecutive values in declaration order, while viewId15 and
 * viewId16 hold values apart from that run, so their order must not be taken as continuing it.
 */
package app.video;

public abstract class ViewResourceIds {
    public static int audioButton = 2131361894;

    public static int audioPanel = 2131361895;

    public static int backButton = 2131361896;

    public static int bandwidthLabel = 2131361897;

    public static int bottomControl = 2131361898;

    public static int nextButton = 2131361899;

    public static int playerView = 2131361900;

    public static int previousButton = 2131361901;

    public static int speedButton = 2131361902;

    public static int speedPanel = 2131361903;

    public static int subtitleButton = 2131361904;

    public static int subtitlePanel = 2131361905;

    public static int titleText = 2131361906;

    public static int topBar = 2131361907;

    public static int viewId15 = 2131362025;

    public static int viewId16 = 2131362291;
}
