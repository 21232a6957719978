/*
 * Holds mutable static int identifiers for the main app bar and content layouts.
 */
package app.res.layouts;

public final class LayoutIds {
    public static int appBarMain = 2131230899;
    public static int contentMain = 2131230901;
}
