/*
 * Holds int identifiers for buttons in mutable public static fields, so each read sees the current
 * value rather than an inlined constant. Values rise down the list and none repeats.
 */
package app.res.buttons;

public final class ButtonIds {
    public static int button7f080062 = 2131230818;
    public static int button7f080063 = 2131230819;
    public static int button7f080064 = 2131230820;
    public static int button7f080065 = 2131230821;
    public static int button7f08006e = 2131230830;
    public static int button7f08006f = 2131230831;
    public static int button7f080074 = 2131230836;
    public static int button7f080075 = 2131230837;
    public static int button7f080076 = 2131230838;
    public static int button7f080079 = 2131230841;
    public static int button7f08007d = 2131230845;
}
