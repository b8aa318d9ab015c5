/*
 * Radio button that either takes its button tint from the attributes or builds a four-state tint
 * from theme colors. The constructor reads both settings from a context wrapped with the material
 * theme overlay. The generated list is applied on attach, but only when the flag is on and no tint
 * is set yet. setUseMaterialThemeColors applies the generated list or removes the tint.
 */
package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/* Compound button whose button tint can be built from the colors of the current theme
 * instead of being set through the button tint attribute. */
public class ThemeTintView extends AppCompatRadioButton {

    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * The order matters because a ColorStateList uses the first entry that matches; each row here
     * pairs with the entry at the same index in colorStates.
     */
    private static final int[][] STATE_LIST = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    private boolean useMaterialThemeColors;
    /**
     * Null until first needed; once built it is reused for every later call.
     */
    private ColorStateList tintList;

    public ThemeTintView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public ThemeTintView(Context context, AttributeSet attrs, int defStyleAttr) {

        // The overlay must be applied inside the super call, which has to come first, so
        // getContext() below returns the wrapped context that the attributes are read from.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);

        Context mContext = getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(
                mContext, attrs, R.styleable.MaterialRadioButton, defStyleAttr, defStyleRes);

        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(
                            mContext,
                            a,
                            R.styleable.MaterialRadioButton_buttonTint));
        }

        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // A TypedArray must be recycled after use; both values have already been copied out.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {

        if (tintList == null) {

            int colorPrimary = MaterialColors.getColor(this, R.attr.colorPrimary);
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            final int[][] tintStates = STATE_LIST;
            int[] colorStates =
                    new int[tintStates.length];

            // Enabled and checked uses the primary color at full opacity over the on-surface
            // color. The unchecked and disabled states layer the activated color over on-surface
            // at 0.54 and 0.38 opacity.
            colorStates[0] = MaterialColors.layer(colorOnSurface, colorPrimary, 1f);
            colorStates[1] = MaterialColors.layer(colorOnSurface, colorControlActivated, 0.54f);
            colorStates[2] = MaterialColors.layer(colorOnSurface, colorControlActivated, 0.38f);
            colorStates[3] = MaterialColors.layer(colorOnSurface, colorControlActivated, 0.38f);

            tintList = new ColorStateList(tintStates, colorStates);
        }

        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        // An explicit tint, for example one set by the constructor from the attribute, takes
        // precedence over the theme colors.
        if (useMaterialThemeColors
                && CompoundButtonCompat.getButtonTintList(this) == null) {

            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {

        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also removes any tint set earlier.
        CompoundButtonCompat.setButtonTintList(
                this,
                useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
