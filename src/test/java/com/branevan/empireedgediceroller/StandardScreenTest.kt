/*
 * Robolectric tests of the standard-dice screen. Each test launches MainActivity on screen 0,
 * finds its StandardDiceFragment and clicks its buttons and die views through helpers that run the
 * main looper after each click. The test then checks the grid's faces, the total label and the
 * presenter's pool against each other. JUnit builds a new instance for each test, so each test
 * gets its own freshly launched activity.
 */
package com.branevan.empireedgediceroller

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.standard.StandardDiceFragment
import dice.Die
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.grid.IconSizeCalculator

@RunWith(RobolectricTestRunner::class)
class StandardScreenTest {
    private val activity = start(0)
    private val fragment = activity.screen<StandardDiceFragment>()
    private val grid = fragment.requireView().findViewById<ViewGroup>(R.id.std_actual_dice_grid)
    private val total = fragment.requireView().findViewById<TextView>(R.id.total_tv)
    /**
     * A getter, so each read returns the presenter's current pool rather than one captured when
     * the test started.
     */
    private val pool get() = fragment.presenter.diePool

    private fun faces() = grid.children().map { it.findViewById<TextView>(R.id.die_text_view) }
    /**
     * Parses each face's text as a number, so it throws on a die that shows no number, such as one
     * added after the last roll; call it only when every die in the grid has been rolled.
     */
    private fun values() = faces().map { it.text.toString().toInt() }

    @Test
    fun eachDieButtonAddsItsDieInTapOrder() {
        fragment.tap(R.id.d4, R.id.d6, R.id.d8, R.id.d10, R.id.d12, R.id.d20, R.id.d100)
        val labels = grid.children().map { it.findViewById<TextView>(R.id.type_die_text_view).text }
        assertEquals(listOf("d4", "d6", "d8", "d10", "d12", "d20", "d100"), labels)
        assertEquals(R.drawable.rpgdice_shape_d4, shadowOf(faces()[0].background).createdFromResId)
        // The d100 die, seventh in tap order, reuses the d10 shape.
        assertEquals(R.drawable.rpgdice_shape_d10, shadowOf(faces()[6].background).createdFromResId)
        // The expected cell side comes from an IconSizeCalculator built here; the width must be
        // positive, and every face must be a square of exactly that side.
        val cell = IconSizeCalculator(activity, DisplayMetrics()).apply { calculate() }.cellWidth
        assertTrue(cell > 0 && faces().all { it.layoutParams.width == cell && it.layoutParams.height == cell })
        assertEquals(7, pool.size)
        // A finalValue of 0 marks a die that has been added but not yet rolled.
        assertTrue(pool.all { (it as Die).finalValue == 0 })
    }

    @Test
    fun rollShowsEachValueAndTheTotal() {
        fragment.tap(R.id.d4, R.id.d20, R.id.d100, R.id.std_roll_button)
        val values = values()
        assertTrue(values[0] in 1..4 && values[1] in 1..20 && values[2] in 1..100)
        // The label starts with a space: values 3, 17 and 42 would read " Total: 62".
        assertEquals(" Total: ${values.sum()}", total.text.toString())
        assertEquals(View.VISIBLE, total.visibility)
    }

    @Test
    fun tappingADieRemovesItAndCountsTheRest() {
        fragment.tap(R.id.d6, R.id.d8, R.id.std_roll_button)
        // The d8's value, read while the d6 is still at index 0, before that d6 is removed.
        val kept = values()[1]
        grid.getChildAt(0).tap()
        assertEquals(1, grid.childCount)
        assertEquals(1, pool.size)
        assertEquals(" Total: $kept", total.text.toString())
        grid.getChildAt(0).tap()
        assertEquals(0, pool.size)
        // Removing the last die hides the total as INVISIBLE rather than GONE, so the label keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, total.visibility)
    }

    @Test
    fun clearEmptiesTheScreenAndTheNextRollShowsNothing() {
        fragment.tap(R.id.d6, R.id.d12, R.id.std_roll_button, R.id.std_clear_button)
        assertEquals(0, grid.childCount)
        assertEquals(0, pool.size)
        assertEquals(View.INVISIBLE, total.visibility)
        // Rolling an empty pool adds no views and leaves the total hidden.
        fragment.tap(R.id.std_roll_button)
        assertEquals(0, grid.childCount)
        assertEquals(View.INVISIBLE, total.visibility)
    }

    @Test
    fun aDieRollsFromOneToItsSidesAndZeroMeansUnrolled() {
        val d6 = Die(6)
        assertEquals(0, d6.finalValue)
        // The 600 rolls are gathered into a set, so equality with 1..6 fails if a 0 or a 7 ever
        // appears, or if some face never comes up.
        val seen = (1..600).map { d6.roll(); d6.finalValue }.toSet()
        assertEquals((1..6).toSet(), seen)
    }

    @Test
    fun theTotalSkipsUnrolledDice() {
        fragment.tap(R.id.d6, R.id.d6, R.id.std_roll_button, R.id.d20)
        // Read through faces() rather than values(), because the d20 added after the roll shows no
        // number and would fail to parse.
        val second = faces()[1].text.toString().toInt()
        grid.getChildAt(0).tap()
        // Once the first d6 is removed, the unrolled d20 sits at index 1 with an empty face, and
        // the total equals the remaining d6 alone.
        assertEquals("", faces()[1].text.toString())
        assertEquals(" Total: $second", total.text.toString())
    }
}
