/*
 * Holds four public static int fields; none is final, so each can be reassigned.
 */
package app.video;

public abstract class LayoutResourceIds {
    public static int playerActivity = 2131558429;

    public static int layoutId2 = 2131558464;

    public static int layoutId3 = 2131558552;

    public static int layoutId4 = 2131558553;
}
