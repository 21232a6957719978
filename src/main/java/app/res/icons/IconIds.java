/*
 * Holds mutable static int identifiers for two icons and a splash screen.
 */
package app.res.icons;

public final class IconIds {
    public static int iFActIc = 2131231173;
    public static int iFSilkIc = 2131231174;
    public static int splashscreen = 2131231501;
}
