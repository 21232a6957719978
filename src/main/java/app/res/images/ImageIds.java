/*
 * Holds a single mutable static int identifier for a category image.
 */
package app.res.images;

public final class ImageIds {
    public static int categoryImage1 = 2131230877;
}
