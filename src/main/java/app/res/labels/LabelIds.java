/*
 * Holds mutable static int identifiers for login and progress labels; two values also appear in
 * DrawableIds.
 */
package app.res.labels;

public final class LabelIds {
    public static int acntTxtLbl = 2131231185;
    public static int loginPassLbl = 2131231191;
    public static int loginPassTxtLbl = 2131231246;
    public static int loginUsrLbl = 2131231349;
    public static int loginUsrTxtLbl = 2131231360;
    public static int pgrsLbl = 2131231427;
}
