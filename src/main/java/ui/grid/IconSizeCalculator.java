/*
 * Computes grid cell sizes in pixels from the screen and a stored icon-size preference.
 * calculate() refreshes the metrics, picks a base length and divides it by a pair of factors
 * chosen from "icons_size_list"; the getters return 0 until calculate() has run.
 */
package ui.grid;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.preference.PreferenceManager;

import com.branevan.empireedgediceroller.view.main.MainActivity;

public final class IconSizeCalculator {

    private final MainActivity activity;
    private final DisplayMetrics displayMetrics;
    private int cellWidth;
    private int cellHeight;

    public IconSizeCalculator(MainActivity activity, DisplayMetrics displayMetrics) {
        this.activity = activity;
        this.displayMetrics = displayMetrics;
    }

    public final void calculate() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Fills the DisplayMetrics object passed to the constructor in place, so the caller's
        // object also sees the new values.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int orientation = activity.getResources().getConfiguration().orientation;
        // Base length: the width in portrait, the height otherwise
        int scale;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = displayMetrics.widthPixels;
        } else {
            scale = displayMetrics.heightPixels;
        }

        // The default of "3" applies only when the key is absent; a stored value that is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        String iconSize = preferences.getString("icons_size_list", "3");
        int height;
        Integer size = Integer.valueOf(iconSize);
        if (size == 1) {
            cellWidth = scale / 11;
            height = scale / 14;
        } else if (size == 2) {
            cellWidth = scale / 8;
            height = scale / 11;
        } else if (size == 3) {
            // With a portrait width of 1080 this gives 1080/6 = 180 wide and 1080/9 = 120 high,
            // and integer division drops any remainder.
            cellWidth = scale / 6;
            height = scale / 9;
        } else if (size == 4) {
            cellWidth = scale / 5;
            height = scale / 8;
        } else {
            cellWidth = scale / 8;
            height = scale / 11;
        }
        cellHeight = height;
    }

    public final int getCellWidth() {
        return cellWidth;
    }

    public final int getCellHeight() {
        return cellHeight;
    }
}
