package app.video;

public abstract class ViewResourceIds {
    /**
     * These are non-final static fields, so reads see the current value and are not compile-time
     * constants.
     */
    public static int viewId1 = 2131361894;

    public static int viewId2 = 2131361895;

    public static int viewId3 = 2131361896;

    public static int viewId4 = 2131361897;

    public static int viewId5 = 2131361898;

    public static int viewId6 = 2131361899;

    public static int viewId7 = 2131361900;

    public static int viewId8 = 2131361901;

    public static int viewId9 = 2131361902;

    public static int viewId10 = 2131361903;

    public static int viewId11 = 2131361904;

    public static int viewId12 = 2131361905;

    public static int viewId13 = 2131361906;

    public static int viewId14 = 2131361907;

    public static int viewId15 = 2131362025;

    public static int viewId16 = 2131362291;
}
