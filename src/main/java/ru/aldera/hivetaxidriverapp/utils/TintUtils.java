package ru.aldera.hivetaxidriverapp.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Helpers for tinting images and reading colors.
 * On LOLLIPOP and newer the image tint list of the ImageView is used,
 * on older versions the drawable itself is tinted.
 */

@SuppressWarnings("WeakerAccess")
public class TintUtils {

    /**
     * Tints the given Drawable with the given ColorStateList. This method mutates the Drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        // A null drawable is returned unchanged.
        if (drawable != null) {
            // Wrapping and mutating keeps the tint from spreading to other users of the same
            // drawable.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, tint);
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    /**
     * Uses the ServiceLocator context, so theme-dependent colors follow that context, not a
     * view's.
     */
    public static int getColor(final int id) {
        return ContextCompat.getColor(ServiceLocator.getContext(), id);
    }

    /**
     * Tints the image of the given ImageView with the given color state list resource.
     */
    public static void applyTint(ImageView imageView, int nColor) {
        ColorStateList colors = ContextCompat.getColorStateList(imageView.getContext(), nColor);
        // An unresolved color state list leaves the image as it is.
        if (colors == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(colors);
        } else {
            // On older versions the tinted copy must be set back, since the wrapped drawable is a
            // new object.
            Drawable drawable = tintDrawable(imageView.getDrawable(), colors);

            imageView.setImageDrawable(drawable);
        }
    }
}
