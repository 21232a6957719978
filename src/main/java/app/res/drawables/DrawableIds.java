/*
 * Holds int identifiers for drawables as public static fields, read by other code as plain ints.
 * The fields are not final, so they are not compile-time constants: every use reads the current
 * field value, and an assignment anywhere in the program changes what later readers get. Values
 * rise strictly down the list, with gaps between them, and none repeats inside this class.
 */
package app.res.drawables;

/**
 * Nothing here needs an instance, since all state is static and shared by the whole process.
 */
public final class DrawableIds {
    public static int drawable7f0801d6 = 2131231190;
    public static int drawable7f0801da = 2131231194;
    public static int drawable7f0801e3 = 2131231203;
    public static int drawable7f0801f5 = 2131231221;
    public static int drawable7f0801fa = 2131231226;
    public static int drawable7f080208 = 2131231240;
    public static int drawable7f08020a = 2131231242;
    /**
     * Holds the same number as LabelIds.loginPassTxtLbl, so any map or switch keyed only by the
     * int treats the two as one entry.
     */
    public static int drawable7f08020e = 2131231246;
    public static int drawable7f080213 = 2131231251;
    public static int drawable7f080218 = 2131231256;
    public static int drawable7f080226 = 2131231270;
    public static int drawable7f08022f = 2131231279;
    public static int drawable7f080231 = 2131231281;
    public static int drawable7f080233 = 2131231283;
    public static int drawable7f080234 = 2131231284;
    /**
     * Neighbouring values are not consecutive here (2131231284 before, 2131231332 now), so code
     * must not derive one field from another by adding one.
     */
    public static int drawable7f080264 = 2131231332;
    public static int drawable7f08026b = 2131231339;
    public static int drawable7f08026d = 2131231341;
    public static int drawable7f08026e = 2131231342;
    public static int drawable7f08026f = 2131231343;
    public static int drawable7f080270 = 2131231344;
    public static int drawable7f080271 = 2131231345;
    /**
     * Holds the same number as LabelIds.loginUsrTxtLbl, with the same effect on lookups keyed by
     * the int alone.
     */
    public static int drawable7f080280 = 2131231360;
    public static int drawable7f080283 = 2131231363;
    public static int drawable7f080284 = 2131231364;
    public static int drawable7f080289 = 2131231369;
    public static int drawable7f08028a = 2131231370;
    public static int drawable7f08028c = 2131231372;
    public static int drawable7f08028d = 2131231373;
    public static int drawable7f08028f = 2131231375;
    public static int drawable7f080290 = 2131231376;
    public static int drawable7f080291 = 2131231377;
    public static int drawable7f080292 = 2131231378;
    public static int drawable7f080293 = 2131231379;
    public static int drawable7f080294 = 2131231380;
    public static int drawable7f080295 = 2131231381;
    public static int drawable7f080297 = 2131231383;
    public static int drawable7f080298 = 2131231384;
    public static int drawable7f080299 = 2131231385;
    public static int drawable7f08029a = 2131231386;
    public static int drawable7f0802a2 = 2131231394;
    public static int drawable7f0802a3 = 2131231395;
    public static int drawable7f0802a5 = 2131231397;
    public static int drawable7f0802a6 = 2131231398;
    public static int drawable7f0802a7 = 2131231399;
    public static int drawable7f0802a9 = 2131231401;
    public static int drawable7f0802ac = 2131231404;
    public static int drawable7f0802ca = 2131231434;
    public static int drawable7f0802cb = 2131231435;
    public static int drawable7f0802cc = 2131231436;
    public static int drawable7f0802cd = 2131231437;
    public static int drawable7f0802cf = 2131231439;
    public static int drawable7f0802d0 = 2131231440;
    public static int drawable7f0802d1 = 2131231441;
    public static int drawable7f0802d2 = 2131231442;
    public static int drawable7f0802d3 = 2131231443;
    public static int drawable7f0802d4 = 2131231444;
    public static int drawable7f0802d5 = 2131231445;
    public static int drawable7f0802d6 = 2131231446;
    public static int drawable7f0802d7 = 2131231447;
    public static int drawable7f0802d8 = 2131231448;
    public static int drawable7f0802da = 2131231450;
    public static int drawable7f0802dd = 2131231453;
    public static int drawable7f0802de = 2131231454;
    public static int drawable7f0802df = 2131231455;
    public static int drawable7f0802e3 = 2131231459;
    public static int drawable7f0802e4 = 2131231460;
    /**
     * Largest value in the class, 2131231496, just below IconIds.splashscreen at 2131231501, so
     * the two do not overlap.
     */
    public static int drawable7f080308 = 2131231496;
}
