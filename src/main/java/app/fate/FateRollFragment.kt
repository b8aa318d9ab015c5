/*
 * Runs the Fate dice screen. Tapping the fate die button adds a six-sided die to the presenter and
 * a blank face to the grid. Tapping a face removes both, and Clear resets everything. Rolling goes
 * through the presenter, and showDiceRolls then maps one value per die, in grid order, to a plus,
 * blank or minus face. The sum is shown with a matching text and a sign-based color.
 */
package app.fate

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import base.BaseFragment
import app.binding.FateBinding
import com.branevan.empireedgediceroller.R
import com.branevan.empireedgediceroller.view.main.MainActivity
import javax.inject.Inject

class FateRollFragment : BaseFragment() {

    @Inject
    lateinit var presenter: FatePresenter

    private var binding: FateBinding? = null
    /**
     * Pixel edge for each die image; it stays 0 until setDiceSize is called.
     */
    private var diceSize = 0

    private val b: FateBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).getAppComponent()?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FateBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bindListeners() {
        b.fateDie.setOnClickListener { addDie() }
        b.stdClearButton.setOnClickListener { clearDice() }
        b.stdRollButton.setOnClickListener { roll() }
    }

    /**
     * The presenter's die and the grid child are added in the same call, which keeps the
     * presenter's index order equal to the grid's child order that removeDie and showDiceRolls
     * rely on.
     */
    private fun addDie() {
        presenter.addDie(6)
        val diceImage = ImageView(context).apply {
            setImageResource(R.drawable.fate_blank)
        }
        b.fateActualDiceGrid.addView(diceImage)
        diceImage.setOnClickListener { v -> removeDie(v) }
        // A freshly created ImageView has no layout params until addView supplies them, so the
        // size can only be set after adding it.
        diceImage.layoutParams.height = diceSize
        diceImage.layoutParams.width = diceSize
    }

    private fun clearDice() {
        b.fateActualDiceGrid.removeAllViews()
        presenter.clearDice()
        hideResults()
    }

    /**
     * The index must be read before removeView; afterwards indexOfChild returns -1 for the view.
     */
    private fun removeDie(view: View) {
        presenter.removeDie(b.fateActualDiceGrid.indexOfChild(view))
        b.fateActualDiceGrid.removeView(view)
        presenter.updateTotal()
    }

    fun setDiceSize(baseSize: Int) {
        diceSize = baseSize
    }

    private fun roll() {
        presenter.roll()
        updateViews()
    }

    /**
     * Expects the grid to have a child at every index of diceRolls. An empty list resets the
     * screen instead of showing a total.
     */
    fun showDiceRolls(diceRolls: ArrayList<Int>) {
        if (diceRolls.isEmpty()) {
            clearDice()
            return
        }
        var total = 0
        for (i in diceRolls.indices) {
            val roll = diceRolls[i]
            // A non-positive value stops the pass at that die, leaving later faces unchanged and
            // showing no total.
            if (roll <= 0) return
            val diceImage = b.fateActualDiceGrid.getChildAt(i) as ImageView
            // For example, rolls 1, 4, 6, 2 give plus, blank, minus, plus, so the total is 1.
            when (roll) {
                1, 2 -> {
                    diceImage.setImageResource(R.drawable.fate_plus)
                    total++
                }
                3, 4 ->
                    diceImage.setImageResource(R.drawable.fate_blank)
                5, 6 -> {
                    diceImage.setImageResource(R.drawable.fate_minus)
                    total--
                }
            }
        }
        showResult(total)
    }

    private fun showResult(total: Int) {
        b.separator2.visibility = View.VISIBLE

        // Only totals from -2 to 8 have a text; any other total is shown with the number alone.
        val text = when (total) {
            -2 -> getString(R.string.fate_throw_minus_2)
            -1 -> getString(R.string.fate_throw_minus_1)
            0 -> getString(R.string.fate_throw_0)
            1 -> getString(R.string.fate_throw_1)
            2 -> getString(R.string.fate_throw_2)
            3 -> getString(R.string.fate_throw_3)
            4 -> getString(R.string.fate_throw_4)
            5 -> getString(R.string.fate_throw_5)
            6 -> getString(R.string.fate_throw_6)
            7 -> getString(R.string.fate_throw_7)
            8 -> getString(R.string.fate_throw_8)
            else -> ""
        }

        when {
            // Positive totals get an explicit plus sign, so 3 shows as " +3 " followed by its
            // text. Negative totals already carry their minus sign.
            total > 0 -> {
                b.totalTv.setTextColor(Color.parseColor("#1B5E20"))
                b.totalTv.text = " +$total $text"
            }
            total < 0 -> {
                b.totalTv.setTextColor(Color.parseColor("#B71C1C"))
                b.totalTv.text = " $total $text"
            }
            else -> {
                b.totalTv.setTextColor(Color.BLACK)
                b.totalTv.text = " $total $text"
            }
        }

        b.totalTv.visibility = View.VISIBLE
    }

    private fun hideResults() {
        b.separator2.visibility = View.INVISIBLE
        b.totalTv.visibility = View.INVISIBLE
    }
}
