/*
 * Builds the L5r dice screen: the white and black buttons each draw a die and add a matching die
 * to the presenter's pool, Roll asks the presenter to roll and redraw, and Clear empties both the
 * pool and the screen. Tapping a drawn die toggles its blue overlay and its place in selectedDice.
 * The summed successes, opportunities and strife shown below come only from that selection. Reroll
 * adds one new die to the pool for each selected exploding die, then redraws everything through
 * the presenter. Die and icon sizes are pushed in from outside through setDiceSize and
 * setIconSize.
 */
package app.dice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import base.BaseFragment
import app.binding.L5rBinding
import com.branevan.empireedgediceroller.R
import com.branevan.empireedgediceroller.view.main.MainActivity
import dice.FaceStats
import javax.inject.Inject
import org.apmem.tools.layouts.FlowLayout

class L5rRollFragment : BaseFragment() {

    @Inject
    lateinit var presenter: DicePresenter

    /**
     * Pixel sizes written onto die containers and result icons after they are added. Both stay 0
     * until their setters run, so anything drawn before then gets zero width and height.
     */
    private var iconSize = 0
    private var diceSize = 0
    private var binding: L5rBinding? = null

    /**
     * The dice currently marked with the blue overlay. Roll, Reroll and Clear empty this
     * list.
     */
    private val selectedDice = ArrayList<FaceStats>()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because binding is null.
     */
    private val b: L5rBinding get() = binding!!

    /**
     * The presenter is injected here, before any view exists. If getAppComponent() returns null,
     * presenter stays uninitialized and the first listener or onResume that touches it throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).getAppComponent()?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = L5rBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        presenter.publishSizes()
    }

    /**
     * Dropping the binding keeps the fragment from holding the old view tree after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bindListeners() {
        b.whiteDice.setOnClickListener {
            // The die is drawn here at once, and the presenter records a die with the same 12 and
            // "WHITE" values the drawn face carries. The black button does the same with 6 and
            // "BLACK".
            createDieView(FaceStats(0, 0, 0, false, 12, "WHITE", R.drawable.white_face_0))
            presenter.addUnrolledDie(12, "WHITE")
        }
        b.blackDice.setOnClickListener {
            createDieView(FaceStats(0, 0, 0, false, 6, "BLACK", R.drawable.black_face_1_2))
            presenter.addUnrolledDie(6, "BLACK")
        }
        b.rollButton.setOnClickListener {
            // Both layouts are emptied before rollAndRefresh so the presenter's redraw starts from
            // nothing. The old views, and so their blue overlays, are gone, which is why the
            // selection is cleared with them.
            if (!presenter.isPoolEmpty) {
                b.diceLayout.removeAllViews()
                b.summaryLayout.removeAllViews()
                presenter.rollAndRefresh()
                selectedDice.clear()
                updateViews()
            }
        }
        b.clearButton.setOnClickListener {
            // Pool, dice, views and selection are all reset, so a later tap or Roll starts from an
            // empty state on both sides.
            presenter.resetPool()
            presenter.clearDice()
            clearViews()
            selectedDice.clear()
            hideResultViews()
        }
        // Each selected exploding die adds one die of the same sides and type, then the whole
        // screen is redrawn. With two exploding dice selected, the body runs twice: two dice are
        // added and the screen is rendered twice.
        b.explodeButton.setOnClickListener {
            for (die in selectedDice) {
                if (die.isExploding) {
                    hideResultViews()
                    presenter.addDie(die.sides, die.type)
                    // A rerolled die no longer explodes, so it can't enable Reroll again and won't
                    // be drawn with the red border.
                    die.isExploding = false
                    clearViews()
                    presenter.renderDice()
                    b.explodeButton.isEnabled = false
                    updateViews()
                }
            }
            // After the redraw no overlay is visible, so the selection must be emptied to match.
            selectedDice.clear()
        }
    }

    /**
     * After the dice are drawn anew no die shows as selected: the results are hidden and Reroll
     * is off.
     */
    override fun updateViews() {
        hideResultViews()
        b.explodeButton.isEnabled = false
    }

    /**
     * Public entry for drawing one die from outside this class, using the face's own drawable and
     * exploding flag.
     */
    fun addDie(die: FaceStats) {
        createDieView(die)
    }

    private fun createDieView(die: FaceStats) {
        val padding = dpToPx(3f)
        val diceImage = ImageView(context).apply {
            setImageResource(die.drawableRes)
            setPadding(padding, padding, padding, padding)
        }
        val overlayBlue = ImageView(context).apply {
            setImageResource(R.drawable.blue_border)
            visibility = View.GONE
        }
        val container = FrameLayout(requireContext()).apply {
            addView(diceImage)
            // Only exploding dice get the red border. The blue overlay is added last so it draws
            // above everything else.
            if (die.isExploding) {
                val overlayRed = ImageView(this@L5rRollFragment.context).apply {
                    setImageResource(R.drawable.red_border)
                }
                addView(overlayRed)
            }
            addView(overlayBlue)
            applyMargins(this)
        }
        b.diceLayout.addView(container)

        // Selection follows overlay visibility. A tap shows the overlay and adds the die, a second
        // tap hides it and removes the die, and then the Reroll state and the summary are both
        // recomputed.
        container.setOnClickListener {
            if (overlayBlue.visibility == View.VISIBLE) {
                overlayBlue.visibility = View.GONE
                selectedDice.remove(die)
            } else {
                overlayBlue.visibility = View.VISIBLE
                selectedDice.add(die)
            }
            updateRerollEnabled()
            updateResults()
        }

        // applyMargins already gave the container FlowLayout params, so after addView they can be
        // resized in place to diceSize.
        container.layoutParams.height = diceSize
        container.layoutParams.width = diceSize
    }

    private fun updateRerollEnabled() {
        // Reroll is enabled only while at least one selected die still explodes.
        b.explodeButton.isEnabled = selectedDice.any { it.isExploding }
    }

    /**
     * The icon row is rebuilt from scratch on every tap so icons never pile up across selections.
     */
    private fun updateResults() {
        b.summaryLayout.removeAllViews()
        if (selectedDice.isEmpty()) {
            hideResultViews()
        } else {
            showResults(selectedDice)
            showResultViews()
        }
    }

    private fun clearViews() {
        b.diceLayout.removeAllViews()
        b.summaryLayout.removeAllViews()
    }

    fun setDiceSize(baseSize: Int) {
        diceSize = baseSize
    }

    fun setIconSize(baseSize: Int) {
        iconSize = baseSize
    }

    private fun showResults(stats: List<FaceStats>) {
        var successes = 0
        var opportunities = 0
        var strife = 0

        // Totals come only from the selected dice.
        for (stat in stats) {
            successes += stat.successes
            opportunities += stat.opportunities
            strife += stat.strife
        }

        // One icon per point. For example, 2 successes, 1 opportunity and 0 strife give three
        // icons in that order.
        repeat(successes) { addResultIcon(R.drawable.ic_l5r_success) }
        repeat(opportunities) { addResultIcon(R.drawable.ic_l5r_opportunity) }
        repeat(strife) { addResultIcon(R.drawable.ic_l5r_strife) }

        var resultText = ""
        resultText += successes.toString() + resources.getQuantityString(R.plurals.success, successes)
        resultText += opportunities.toString() + resources.getQuantityString(R.plurals.opportunity, opportunities)
        resultText += strife.toString() + resources.getQuantityString(R.plurals.strife, strife)

        if (resultText.isNotEmpty()) {
            // All three counts are always appended, so the text is never empty and its last two
            // characters are always cut from the end of the strife part.
            resultText = resultText.substring(0, resultText.length - 2)
        }

        b.summaryText.text = resultText
    }

    private fun addResultIcon(resource: Int) {
        val icon = ImageView(activity).apply {
            setImageResource(resource)
            applyMargins(this)
        }
        b.summaryLayout.addView(icon)
        icon.layoutParams.height = iconSize
        icon.layoutParams.width = iconSize
    }

    private fun hideResultViews() {
        b.textView.visibility = View.INVISIBLE
        b.separator2.visibility = View.INVISIBLE
        b.summaryText.visibility = View.INVISIBLE
    }

    private fun showResultViews() {
        b.textView.visibility = View.VISIBLE
        b.separator2.visibility = View.VISIBLE
        b.summaryText.visibility = View.VISIBLE
    }

    /**
     * setMargins takes pixels, so the 5 here is not scaled by density, unlike the padding that
     * createDieView converts with dpToPx.
     */
    private fun applyMargins(view: View) {
        val params = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(5, 5, 5, 5)
        }
        view.layoutParams = params
    }
}
