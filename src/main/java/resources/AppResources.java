/*
 * Static helpers that fetch a color state list through ContextCompat and a drawable through
 * AppCompat's ResourceManagerInternal singleton, each looked up by the given context and resource
 * id.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public abstract class AppResources {

    public static ColorStateList getColorStateList(Context context,
                                                   int colorResource) {

        return ContextCompat.getColorStateList(context, colorResource);
    }

    public static Drawable getDrawable(Context context,
                                       int drawableResource) {

        return ResourceManagerInternal.get().getDrawable(context, drawableResource);
    }
}
