/*
 * Builds a pool of standard polyhedral dice and shows the values and total that a
 * StandardDicePresenter supplies. Each die button inflates a die_view into stdActualDiceGrid and
 * adds a die with that many sides to the presenter, so grid child i stands for pool die i. Tapping
 * a die removes it from both at the same index and asks the presenter to refresh. The presenter
 * sends results back through showRolls, which writes each value into the matching grid child and
 * shows the sum. Removing a die, clearing and configuration changes all end with the presenter
 * refreshing or resetting, so the grid and the pool stay in step.
 */
package app.ui.standard

import base.BaseFragment
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.binding.StandardBinding
import com.branevan.empireedgediceroller.R
import com.branevan.empireedgediceroller.view.main.MainActivity
import java.util.ArrayList
import javax.inject.Inject

class StandardDiceFragment : BaseFragment() {

    @Inject lateinit var presenter: StandardDicePresenter
    private var _binding: StandardBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Pixel size for each die's text view; 0 until setDieSize is called.
     */
    private var dieSize = 0

    /**
     * Resets the presenter as well as the grid, so the pool is empty afterwards and not only
     * hidden.
     */
    private fun clearRolls() {
        binding.stdActualDiceGrid.removeAllViews()
        presenter.reset()
        hideTotal()
    }

    private fun hideTotal() {
        binding.run {
            separator2.visibility = View.INVISIBLE
            totalTv.visibility = View.INVISIBLE
        }
    }

    private fun bindListeners() {
        binding.run {
            die4.setOnClickListener { onD4Click(it) }
            die6.setOnClickListener { onD6Click(it) }
            die8.setOnClickListener { onD8Click(it) }
            die10.setOnClickListener { onD10Click(it) }
            die12.setOnClickListener { onD12Click(it) }
            die20.setOnClickListener { onD20Click(it) }
            die100.setOnClickListener { onD100Click(it) }
            stdClearButton.setOnClickListener { onClearClick(it) }
            stdRollButton.setOnClickListener { onRollClick(it) }
        }
    }

    /**
     * Uses the d10 shape drawable, and the "d100" label is what tells it apart from a d10.
     */
    private fun onD100Click(view: View) {
        val drawable = R.drawable.rpgdice_shape_d10
        val type = "d100"
        addDieView(drawable, type)
        presenter.addDie(100)
    }

    private fun onD12Click(view: View) {
        val drawable = R.drawable.rpgdice_shape_d12
        val type = "d12"
        addDieView(drawable, type)
        presenter.addDie(12)
    }

    private fun onD10Click(view: View) {
        val drawable = R.drawable.rpgdice_shape_d10
        val type = "d10"
        addDieView(drawable, type)
        presenter.addDie(10)
    }

    private fun onD8Click(view: View) {
        val drawable = R.drawable.rpgdice_shape_d8
        val type = "d8"
        addDieView(drawable, type)
        presenter.addDie(8)
    }

    private fun onD6Click(view: View) {
        val drawable = R.drawable.rpgdice_shape_d6
        val type = "d6"
        addDieView(drawable, type)
        presenter.addDie(6)
    }

    private fun onD4Click(view: View) {
        val drawable = R.drawable.rpgdice_shape_d4
        val type = "d4"
        addDieView(drawable, type)
        presenter.addDie(4)
    }

    private fun onD20Click(view: View) {
        val image = R.drawable.rpgdice_shape_d20
        val text = "d20"
        addDieView(image, text)
        presenter.addDie(20)
    }

    private fun onClearClick(view: View) {
        clearRolls()
    }

    private fun onRollClick(view: View) {
        // Unlike the color screen, there is no empty-pool check here; showRolls handles an empty
        // result by clearing.
        hideKeyboard()
        presenter.roll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        presenter.publishSizes()
    }

    private fun onDieViewClicked(view: View) {
        // Taken before removeView; once the view is removed, indexOfChild would return -1.
        val index = binding.stdActualDiceGrid.indexOfChild(view)
        presenter.removeDie(index)
        binding.stdActualDiceGrid.removeView(view)
        presenter.refresh()
    }

    /**
     * After a configuration change the presenter refreshes, so it can send its state to the
     * fragment again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.refresh()
    }

    fun setDieSize(dieSize: Int) {
        this.dieSize = dieSize
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    private fun addDieView(@DrawableRes image: Int, type: String) {
        // Inflated with no parent, so the root's own layout params come from the grid's addView,
        // while die_text_view keeps the params from the layout file.
        val dieView = LayoutInflater.from(context).inflate(R.layout.die_view, null)
        val dieTextView = dieView.findViewById<TextView>(R.id.die_text_view)
        dieTextView.setBackgroundResource(image)
        dieView.findViewById<TextView>(R.id.type_die_text_view).text = type //Kind of die
        dieTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.die_font))
        dieView.setOnClickListener { onDieViewClicked(it) }
        dieTextView.layoutParams.height = dieSize
        dieTextView.layoutParams.width = dieSize
        binding.stdActualDiceGrid.addView(dieView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // registerStandardFragment injects the presenter; if the component is null, presenter
        // stays unset.
        super.onCreate(savedInstanceState)
        (activity as MainActivity).getAppComponent()?.let { it.registerStandardFragment(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = StandardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Expects each element to be a Number and the list to line up index by index with the grid's
     * children; an index with no child fails. Example: [3, 0, 5] writes "3" into child 0, leaves
     * child 1 untouched, writes "5" into child 2, and shows a total of 8.
     */
    fun showRolls(diceRolls: ArrayList<*>) {
        // An empty result clears the grid and resets the presenter as well, not just the text.
        if (diceRolls.isEmpty()) { clearRolls(); return }
        var total = 0
        for (it in diceRolls.indices) {
            val roll = (diceRolls[it] as Number).toInt()
            // Values of 0 or below leave that die's text as it was and add nothing to the total.
            if (roll > 0) {
                val textView = binding.stdActualDiceGrid.getChildAt(it).findViewById<TextView>(R.id.die_text_view)
                textView.text = roll.toString()
                total += roll
            }
        }
        showTotal(total)
    }

    @SuppressLint("SetTextI18n")
    private fun showTotal(total: Int) {
        // A total of 0 or less shows nothing, and any total already on screen stays as it was.
        if (total > 0) {
            binding.run{
                separator2.visibility = View.VISIBLE
                // Built as a space, the total string, a space and the number.
                totalTv.text = " " + getString(R.string.total) + " $total"
                totalTv.visibility = View.VISIBLE
            }
        }
    }
}
