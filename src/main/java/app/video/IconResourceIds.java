/*
 * Holds two public static int fields, not final, so reassignable.
 */
package app.video;

public abstract class IconResourceIds {
    public static int optionBackground = 2131230845;

    public static int optionBackgroundSelected = 2131230846;
}
