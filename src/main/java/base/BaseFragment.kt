package base

import android.content.Context
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * The dice screens' common base.
 */
abstract class BaseFragment : Fragment() {

    fun hideKeyboard() {
        val focus = activity?.currentFocus ?: return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    /**
     * Called after the dice views were rebuilt from a roll; a screen puts its other views in step.
     */
    open fun updateViews() {}
}
