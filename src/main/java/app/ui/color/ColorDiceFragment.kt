/*
 * Shows a colored dice pool and lets the user build it, roll it and clear it, keeping the views in
 * step with a DicePoolPresenter. Each colored button appends a face view to diceLayout and adds a
 * die to the presenter, so a face's child index there matches its die's index in the pool. Tapping
 * a face removes both at that index. Rolling empties both layouts and calls presenter.roll(), and
 * the public add and set methods are how rolled faces, rolls, summary text and sizes get back onto
 * the screen. The presenter is injected in onCreate, and the binding lives only between
 * onCreateView and onDestroyView.
 */
package app.ui.color

import base.BaseFragment
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.binding.SwBinding
import com.branevan.empireedgediceroller.R
import com.branevan.empireedgediceroller.view.main.MainActivity
import org.apmem.tools.layouts.FlowLayout
import javax.inject.Inject

class ColorDiceFragment : BaseFragment() {

    /**
     * Filled by registerColorFragment in onCreate; if getAppComponent() returns null it stays
     * unset, and any later use throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: DicePoolPresenter
    /**
     * Pixel size for views in diceLayout; stays 0, and so gives zero-sized views, until
     * setFaceSize is called.
     */
    private var faceSize = 0
    /**
     * Pixel size for views in summaryLayout, set through setDieSize.
     */
    private var dieSize = 0
    private var _binding: SwBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private fun showResultViews() {
        binding.separator2.visibility = View.VISIBLE
        binding.textView.visibility = View.VISIBLE
        binding.summaryText.visibility = View.VISIBLE
    }

    private fun addFaceView(image: Int) {
        val faceView = ImageView(context)
        // Must come before the height and width lines below, because applyMargins replaces
        // layoutParams with a new object that those lines then resize.
        applyMargins(faceView)
        faceView.setImageResource(image)
        binding.diceLayout.addView(faceView)
        faceView.setOnClickListener { onFaceClicked(it) }
        faceView.layoutParams.height = faceSize
        faceView.layoutParams.width = faceSize
    }

    private fun onFaceClicked(it: View) {
        // The index is read before the view is removed; after removeView the view is no longer a
        // child and indexOfChild would return -1.
        presenter.removeDie(binding.diceLayout.indexOfChild(it))
        binding.diceLayout.removeView(it)
    }

    private fun applyMargins(view: View) {
        // setMargins takes pixels, so this is 5 px on every side whatever the screen density.
        val margin = 5
        val faceViewParams: FlowLayout.LayoutParams = FlowLayout.LayoutParams(
            FlowLayout.LayoutParams.WRAP_CONTENT,
            FlowLayout.LayoutParams.WRAP_CONTENT)
        faceViewParams.setMargins(margin, margin, margin, margin)
        view.layoutParams = faceViewParams
    }

    /**
     * The text is drawn over the d100 background, so a percentile die shows its label or rolled
     * number instead of an image.
     */
    private fun addPercentileView(rollData: String) {
        val faceView = TextView(activity)
        faceView.gravity = Gravity.CENTER
        faceView.setBackgroundResource(R.drawable.d100)
        faceView.text = rollData
        faceView.setTextColor(Color.BLACK)
        applyMargins(faceView)
        faceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.die_font))
        faceView.setOnClickListener { onPercentileFaceClicked(it) }
        binding.diceLayout.addView(faceView)
        faceView.layoutParams.height = faceSize
        faceView.layoutParams.width = faceSize
    }

    private fun onPercentileFaceClicked(it: View) {
        presenter.removeDie(binding.diceLayout.indexOfChild(it))
        binding.diceLayout.removeView(it)
    }

    private fun bindListeners() {
        binding.run {
            greenDice.setOnClickListener { onGreenClick(it) }
            yellowDice.setOnClickListener { onYellowClick(it) }
            blueDice.setOnClickListener { onBlueClick(it) }
            purpleDice.setOnClickListener { onPurpleClick(it) }
            blackDice.setOnClickListener { onBlackClick(it) }
            redDice.setOnClickListener { onRedClick(it) }
            whiteDice.setOnClickListener { onWhiteClick(it) }
            percentileDice.setOnClickListener { onPercentileClick(it) }
            rollButton.setOnClickListener { onRollAllClick(it) }
            clearButton.setOnClickListener { onResetClick(it) }
        }
    }

    private fun onGreenClick(view: View) {
        val image = R.drawable.green_face_1
        val tag = "GREEN"
        addFaceView(image)
        presenter.addDie(8, tag)
    }

    private fun onYellowClick(view: View) {
        val image = R.drawable.yellow_face_1
        val tag = "YELLOW"
        addFaceView(image)
        presenter.addDie(12, tag)
    }

    private fun onBlueClick(view: View) {
        val image = R.drawable.blue_face_1_2
        val tag = "BLUE"
        addFaceView(image)
        presenter.addDie(6, tag)
    }

    private fun onPurpleClick(view: View) {
        val image = R.drawable.purple_face_1
        val tag = "PURPLE"
        addFaceView(image)
        presenter.addDie(8, tag)
    }

    private fun onBlackClick(view: View) {
        val image = R.drawable.black_face_1_2
        val tag = "BLACK"
        addFaceView(image)
        presenter.addDie(6, tag)
    }

    private fun onRedClick(view: View) {
        val image = R.drawable.red_face_1
        val tag = "RED"
        addFaceView(image)
        presenter.addDie(12, tag)
    }

    private fun onWhiteClick(view: View) {
        val image = R.drawable.white_face_0
        val tag = "WHITE"
        addFaceView(image)
        presenter.addDie(12, tag)
    }

    /**
     * Shown as a text view instead of an image, and added to the pool as a 100-sided die.
     */
    private fun onPercentileClick(view: View) {
        val text = "d100"
        addPercentileView(text)
        presenter.addDie(100, "PERCENTILE")
    }

    private fun onResetClick(view: View) {
        presenter.resetPool()
        clearViews()
        hideResults()
    }

    /**
     * An empty pool does nothing, so the result views never appear without a roll. Both layouts
     * are emptied before roll() so that anything added back through addFace, addRoll or
     * addSummaryFace is not stacked on the old views.
     */
    private fun onRollAllClick(view: View) {
        if (!presenter.isPoolEmpty()) {
            binding.diceLayout.removeAllViews()
            binding.summaryLayout.removeAllViews()
            presenter.roll()
            hideKeyboard()
            showResultViews()
        }
    }

    /**
     * Gets no margins and keeps the default layout params that summaryLayout's addView supplies,
     * then resizes them to dieSize.
     */
    private fun addPercentileDie(rollData: String) {
        val faceView = TextView(activity)
        faceView.gravity = Gravity.CENTER
        faceView.setBackgroundResource(R.drawable.d100)
        faceView.text = rollData
        faceView.setTextColor(Color.BLACK)
        binding.summaryLayout.addView(faceView)
        faceView.layoutParams.height = dieSize
        faceView.layoutParams.width = dieSize
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as MainActivity).getAppComponent()?.let { it.registerColorFragment(this) }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so sizes are published again each time the fragment returns to
        // the foreground.
        presenter.publishSizes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SwBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setFaceSize(faceSize: Int) {
        this.faceSize = faceSize
    }

    fun setDieSize(itemSize: Int) {
        this.dieSize = itemSize
    }

    fun hideResults() {
        // INVISIBLE instead of GONE keeps the space these views take, so the layout does not move
        // when results are hidden.
        binding.run {
            separator2.visibility = View.INVISIBLE
            textView.visibility = View.INVISIBLE
            summaryText.visibility = View.INVISIBLE
        }
    }

    fun addSummaryFace(image: Int) {
        val faceView = ImageView(activity)
        faceView.setImageResource(image)
        applyMargins(faceView)
        binding.summaryLayout.addView(faceView)
        faceView.layoutParams.height = dieSize
        faceView.layoutParams.width = dieSize
    }

    fun clearViews() {
        binding.diceLayout.removeAllViews()
        binding.summaryLayout.removeAllViews()
    }

    fun setSummaryText(summaryText: String) {
        binding.summaryText.text = summaryText
    }

    /**
     * One roll shows up twice: at faceSize in diceLayout, where tapping removes it, and at dieSize
     * in summaryLayout.
     */
    fun addRoll(rollValue: String) {
        addPercentileView(rollValue)
        addPercentileDie(rollValue)
    }

    fun addFace(faceId: Int) {
        addFaceView(faceId)
    }

}
