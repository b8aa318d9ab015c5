/*
 * Drives the Fate screen inside a started activity. The fate button adds dice to the presenter's
 * pool and to the grid, roll sets the faces, and tapping a die removes it. The result text shows a
 * signed sum, a colour and a ladder label. The random source is reseeded just before each roll so
 * that the faces are fixed.
 */
package com.branevan.empireedgediceroller

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fate.FateRollFragment
import common.RandomProvider
import dice.Die
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FateScreenTest {
    private val fragment = start(3).screen<FateRollFragment>()
    private val area = fragment.requireView().findViewById<ViewGroup>(R.id.fate_actual_dice_grid)
    private val result = fragment.requireView().findViewById<TextView>(R.id.total_tv)
    private val pool get() = fragment.presenter.diePool

    private fun faces() = area.children().map { it.image() }

    private fun rollThree() {
        fragment.tap(R.id.fate_die, R.id.fate_die, R.id.fate_die)
        RandomProvider.random.setSeed(17) // 1, 1, 5
        fragment.tap(R.id.std_roll_button)
    }

    @Test
    fun theFateButtonAddsABlankDie() {
        fragment.tap(R.id.fate_die, R.id.fate_die)
        assertEquals(listOf(R.drawable.fate_blank, R.drawable.fate_blank), faces())
        // Added dice are unrolled, so each finalValue is 0 and each face is blank.
        assertEquals(listOf(0, 0), pool.map { (it as Die).finalValue })
    }

    @Test
    fun rollShowsEachFaceAndTheTotalWithItsLabel() {
        rollThree()
        assertEquals(listOf(R.drawable.fate_plus, R.drawable.fate_plus, R.drawable.fate_minus), faces())
        // Values 1, 1 and 5 are drawn as plus, plus and minus, and they sum to +1. The text starts
        // with a space.
        assertEquals(" +1 Average", result.text.toString())
        assertEquals(View.VISIBLE, result.visibility)
    }

    @Test
    fun tappingADieRemovesItAndRecountsTheResult() {
        rollThree()
        area.getChildAt(2).tap()
        assertEquals(2, pool.size)
        // Removing the third die, the 5 worth -1, leaves 1 and 1, so the total goes from +1 to +2.
        assertEquals(" +2 Fair", result.text.toString())
        area.getChildAt(0).tap()
        area.getChildAt(0).tap()
        assertEquals(0, pool.size + area.childCount)
        // With no dice left, the result is hidden rather than showing 0.
        assertEquals(View.INVISIBLE, result.visibility)
    }

    @Test
    fun clearEmptiesTheAreaAndHidesTheResult() {
        rollThree()
        fragment.tap(R.id.std_clear_button)
        assertEquals(0, pool.size + area.childCount)
        assertEquals(View.INVISIBLE, result.visibility)
    }

    @Test
    fun theTotalGetsItsSignColourAndLadderLabel() {
        fragment.tap(R.id.fate_die, R.id.fate_die, R.id.fate_die)
        fun show(vararg rolls: Int): Pair<String, Int> {
            // Values go straight to the fragment, skipping the pool and the random source. Three
            // dice are added first to match the three values.
            fragment.showDiceRolls(ArrayList(rolls.toList()))
            return result.text.toString() to result.currentTextColor
        }
        // From these cases, 1 and 2 count as +1, 3 and 4 count as 0, and 5 and 6 count as -1. So
        // 1, 2, 3 sums to +2, and 5, 6, 4 sums to -2.
        assertEquals(" +2 Fair" to Color.parseColor("#1B5E20"), show(1, 2, 3))
        assertEquals(" -2 Terrible" to Color.parseColor("#B71C1C"), show(5, 6, 4))
        assertEquals(" 0 Mediocre" to Color.BLACK, show(1, 5, 3))
        // At -3 the label is empty, leaving only the leading space and the signed number.
        assertEquals(" -3 " to Color.parseColor("#B71C1C"), show(5, 6, 5))
    }
}
