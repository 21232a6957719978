/*
 * Holds mutable static int identifiers for menu entries; values rise down the list, and none
 * matches a value in the other identifier classes.
 */
package app.res.menus;

public final class MenuIds {
    public static int activityMenuIcActDwnldMng = 2131230902;
    public static int activityMenuIcActFindMr = 2131230906;
    public static int activityMenuIcActFindMrFocused = 2131231462;
    public static int activityMenuIcActOtherApps = 2131231464;
    public static int activityMenuIcActSettings = 2131231470;
    public static int activityMenuSubmenuItemFocused = 2131231471;
    public static int activityMnuIcActHistory = 2131231473;
    public static int contextMenuImageIconSelectable = 2131231478;
}
