/*
 * Exercises the L5R screen. White and black buttons add dice, roll redraws each die's face,
 * tapping a die selects it, and the selected results are summed into text and icons. The explode
 * button rerolls. Seeds set on RandomProvider.random just before each roll fix the faces named in
 * the comments. The face-table test skips the buttons, fills the pool by hand and reads
 * presenter.cachedDice after rebuildDice.
 */
package com.branevan.empireedgediceroller

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.dice.L5rRollFragment
import common.RandomProvider
import dice.Die
import dice.FaceStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class L5rScreenTest {
    private val fragment = start(2).screen<L5rRollFragment>()
    private val dice = fragment.requireView().findViewById<ViewGroup>(R.id.diceLayout)
    private val icons = fragment.requireView().findViewById<ViewGroup>(R.id.summaryLayout)
    private val text = fragment.requireView().findViewById<TextView>(R.id.summaryText)
    private val reroll = fragment.requireView().findViewById<Button>(R.id.explode_button)
    private val presenter get() = fragment.presenter

    // A die view stacks its face, a red border when it explodes, and the blue selection overlay.
    private fun die(i: Int) = dice.getChildAt(i) as ViewGroup
    private fun faces() = dice.children().map { (it as ViewGroup).getChildAt(0).image() }
    private fun borders() = dice.children().map { (it as ViewGroup).childCount == 3 }
    /**
     * The overlay is always the last child, whether or not a border sits before it.
     */
    private fun selected() = dice.children().map { (it as ViewGroup).let { v -> v.getChildAt(v.childCount - 1).visibility == View.VISIBLE } }

    private fun addAndRoll(seed: Long) {
        fragment.tap(R.id.white_dice, R.id.black_dice)
        RandomProvider.random.setSeed(seed)
        fragment.tap(R.id.roll_button)
    }

    @Test
    fun whiteAndBlackButtonsAddBlankDice() {
        fragment.tap(R.id.white_dice, R.id.black_dice)
        assertEquals(listOf(R.drawable.white_face_0, R.drawable.black_face_1_2), faces())
        // Added dice are unrolled, so each finalValue is 0 and each face is the blank one for its
        // colour.
        assertEquals(listOf(0, 0), presenter.diePool.map { (it as Die).finalValue })
    }

    @Test
    fun rollShowsAFacePerDieAndNothingSelected() {
        addAndRoll(36) // white 8, black 2
        assertEquals(listOf(R.drawable.l5r_white_8, R.drawable.l5r_black_2), faces())
        // White 8 has a border and black 2 does not.
        assertEquals(listOf(true, false), borders())
        die(0).tap()
        // Selecting the exploding white 8 enables the explode button.
        assertTrue(reroll.isEnabled)

        RandomProvider.random.setSeed(66) // white 5, black 4
        // A new roll clears the selection and the summary, and disables explode even though a die
        // was selected.
        fragment.tap(R.id.roll_button)
        assertEquals(listOf(R.drawable.l5r_white_5, R.drawable.l5r_black_4), faces())
        assertEquals(listOf(false, false), selected())
        assertEquals(View.INVISIBLE, text.visibility)
        assertFalse(reroll.isEnabled)
        die(1).tap()
        // Black 4 on its own gives 1 opportunity. Counts of 1 take the singular word.
        assertEquals("0 Successes, 1 Opportunity, 0 Strife", text.text.toString())
    }

    @Test
    fun selectingDiceShowsTheirResults() {
        addAndRoll(66) // white 5, black 4
        die(0).tap()
        die(1).tap()
        assertEquals(listOf(true, true), selected())
        // White 5 and black 4 together give 1 success and 2 opportunities. Deselecting black 4
        // below leaves 1 and 1, so white 5 gives 1 success and 1 opportunity, and black 4 gives 1
        // opportunity.
        assertEquals("1 Success, 2 Opportunities, 0 Strife", text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)
        // One icon is shown per success and per opportunity, in that order.
        assertEquals(listOf(R.drawable.ic_l5r_success, R.drawable.ic_l5r_opportunity, R.drawable.ic_l5r_opportunity),
            icons.children().map { it.image() })
        // Neither selected die explodes, so explode stays off.
        assertFalse(reroll.isEnabled)
        die(1).tap()
        assertEquals(listOf(true, false), selected())
        assertEquals("1 Success, 1 Opportunity, 0 Strife", text.text.toString())
    }

    @Test
    fun rerollAddsOneDieForEachSelectedExplodingDie() {
        addAndRoll(36) // white 8, black 2, then the reroll's white 12
        fragment.tap(R.id.white_dice) // a die added after the roll stays drawn through the reroll
        die(0).tap()
        assertTrue(reroll.isEnabled)
        reroll.tap()
        // The two rolled dice, the white die added after the roll, and one new die for the single
        // selected exploding die make 4.
        assertEquals(4, presenter.diePool.size)
        assertEquals(listOf(R.drawable.l5r_white_8, R.drawable.l5r_black_2, R.drawable.white_face_0,
            R.drawable.l5r_white_10_11_12), faces())
        // After the reroll no die has a border, not even the white 8, and nothing stays selected.
        assertEquals(listOf(false, false, false, false), borders())
        assertEquals(listOf(false, false, false, false), selected())
        assertFalse(reroll.isEnabled)
        die(0).tap()
        // Selecting the white 8 again after the reroll leaves explode disabled.
        assertFalse(reroll.isEnabled)
    }

    @Test
    fun clearBeforeAnyRollEmptiesEverything() {
        fragment.tap(R.id.white_dice, R.id.black_dice, R.id.clear_button)
        assertEquals(0, presenter.diePool.size)
        assertEquals(0, dice.childCount + icons.childCount)
        assertEquals(View.INVISIBLE, text.visibility)
        fragment.tap(R.id.roll_button)
        // Rolling an empty pool draws nothing.
        assertEquals(0, dice.childCount)
    }

    @Test
    fun faceTableMapsEachColourAndValue() {
        // The pool starts empty, so only the seven dice below are rebuilt.
        presenter.resetPool()
        presenter.diePool.addAll(listOf(die(12, "WHITE", 3), die(12, "WHITE", 9), die(12, "WHITE", 11),
            die(6, "BLACK", 3), die(6, "BLACK", 5), die(13, "WHITE", 13), die(6, "RED", 2)))
        presenter.rebuildDice()
        @Suppress("UNCHECKED_CAST") val faces = presenter.cachedDice as List<FaceStats>
        // White 3 shares a picture with 4, and white 11 shares one with 10 and 12. The 13-sided
        // white die and the red die both get the blank white face.
        assertEquals(listOf(R.drawable.l5r_white_3_4, R.drawable.l5r_white_9, R.drawable.l5r_white_10_11_12,
            R.drawable.l5r_black_3, R.drawable.l5r_black_5, R.drawable.white_face_0, R.drawable.white_face_0),
            faces.map { it.drawableRes })
        assertEquals(listOf(false, true, false, true, false, false, false), faces.map { it.isExploding })
        // White 9 gives 1 success, 0 opportunities and 1 strife. Black 5 gives 0 successes, 1
        // opportunity and 1 strife.
        assertEquals(listOf(1, 0, 1), faces[1].let { listOf(it.successes, it.opportunities, it.strife) })
        assertEquals(listOf(0, 1, 1), faces[4].let { listOf(it.successes, it.opportunities, it.strife) })
        // The red die's entry reports WHITE and 12 sides, although it was given RED and 6.
        assertEquals(listOf("WHITE", 12), faces[6].let { listOf(it.type, it.sides) })
    }
}
