package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.n0_2;

import com.google.android.material.internal.v_2;

import f4.c_2;

import r3.i_2;
import r3.j_2;

/* Compound button whose button tint can be built from the colors of the current theme
 * instead of being set through the button tint attribute. */
public class ThemeTintView extends n0_2 {

    /**
     * Style resource passed both to the context wrapper and to the attribute read, so both use the
     * same defaults.
     */
    private static final int defStyleRes = i_2.m;
    /**
     * Row order matters: colorStates is filled by index to match these rows, and a ColorStateList
     * uses the first row that matches the view's state.
     */
    private static final int[][] STATE_LIST = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    private boolean useMaterialThemeColors;
    /**
     * Built once on first use and then reused, so later theme changes are not picked up.
     */
    private ColorStateList tintList;

    public ThemeTintView(Context context, AttributeSet attrs) {
        this(context, attrs, r3.a_2.G);
    }

    public ThemeTintView(Context context, AttributeSet attrs, int defStyleAttr) {

        // The context is wrapped before the superclass sees it, and attributes are then read from
        // getContext() rather than from the passed context.
        super(l4.a_2.c(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);

        Context mContext = getContext();
        TypedArray a = v_2.i(
                mContext, attrs, j_2.g3, defStyleAttr, defStyleRes);

        if (a.hasValue(j_2.h3)) {
            androidx.core.widget.i_2.d(
                    this,
                    c_2.a(
                            mContext,
                            a,
                            j_2.h3));
        }

        useMaterialThemeColors = a.getBoolean(j_2.i3, false);
        // Recycled only after both attributes are read; the TypedArray must not be read after
        // this.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {

        if (tintList == null) {

            int colorPrimary = w3.a_2.d(this, r3.a_2.e);
            int colorControlActivated = w3.a_2.d(this, r3.a_2.h);
            int colorOnSurface = w3.a_2.d(this, r3.a_2.k);
            final int[][] tintStates = STATE_LIST;
            int[] colorStates =
                    new int[tintStates.length];

            // Third argument per row: 1 for enabled checked, 0.54 for enabled unchecked, 0.38 for
            // both disabled rows.
            colorStates[0] = w3.a_2.j(colorOnSurface, colorPrimary, 1f);
            colorStates[1] = w3.a_2.j(colorOnSurface, colorControlActivated, 0.54f);
            colorStates[2] = w3.a_2.j(colorOnSurface, colorControlActivated, 0.38f);
            colorStates[3] = w3.a_2.j(colorOnSurface, colorControlActivated, 0.38f);

            tintList = new ColorStateList(tintStates, colorStates);
        }

        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        // Applies the theme tint on attach only when the flag is set and this call returns null.
        if (useMaterialThemeColors
                && androidx.core.widget.i_2.b(this) == null) {

            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false sets a null tint rather than restoring an earlier one.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {

        this.useMaterialThemeColors = useMaterialThemeColors;
        androidx.core.widget.i_2.d(
                this,
                useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
