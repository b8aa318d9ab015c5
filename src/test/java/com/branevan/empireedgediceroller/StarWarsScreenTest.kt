/*
 * Robolectric tests of the coloured-dice screen opened as screen 1. Buttons add dice, the roll
 * button rolls them, and tapping a face removes its die. After each action the tests check the
 * dice row, the summary row of symbol images and the summary text. Rolls are pinned by seeding
 * RandomProvider.random just before the roll tap, while the later tests skip rolling and place
 * dice with chosen values through show(). A percentile die's number comes first in the summary
 * row, ahead of any symbol images.
 */
package com.branevan.empireedgediceroller

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.color.ColorDiceFragment
import common.RandomProvider
import dice.Die
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StarWarsScreenTest {
    private val fragment = start(1).screen<ColorDiceFragment>()
    private val pool = fragment.requireView().findViewById<ViewGroup>(R.id.diceLayout)
    private val summary = fragment.requireView().findViewById<ViewGroup>(R.id.summaryLayout)
    private val text = fragment.requireView().findViewById<TextView>(R.id.summaryText)
    private val presenter get() = fragment.presenter

    /**
     * Casts to TextView, so use it only on a percentile die's view or the summary's number; symbol
     * dice are ImageViews, read with image().
     */
    private fun View.number() = (this as TextView).text.toString()

    /** Shows a pool of the given dice as a roll does. */
    private fun show(vararg dice: Die) {
        // The views are cleared and the pool's contents replaced before the results are rebuilt,
        // so repeated calls carry no dice or views over, as the percentile test's empty show()
        // checks.
        fragment.clearViews()
        presenter.diePool.apply { clear(); addAll(dice) }
        presenter.updateResults()
    }

    @Test
    fun eachButtonAddsItsUnrolledFace() {
        fragment.tap(R.id.green_dice, R.id.yellow_dice, R.id.blue_dice, R.id.purple_dice,
            R.id.black_dice, R.id.red_dice, R.id.white_dice, R.id.percentile_dice)
        val faces = listOf(R.drawable.green_face_1, R.drawable.yellow_face_1, R.drawable.blue_face_1_2,
            R.drawable.purple_face_1, R.drawable.black_face_1_2, R.drawable.red_face_1, R.drawable.white_face_0)
        // Only the first seven children are images; the percentile die's child is text showing its
        // label.
        assertEquals(faces, pool.children().take(7).map { it.image() })
        assertEquals("d100", pool.getChildAt(7).number())
        assertEquals(8, presenter.diePool.size)
    }

    @Test
    fun rollShowsTheRolledFacesAndTheNetSummary() {
        fragment.tap(R.id.yellow_dice, R.id.blue_dice, R.id.percentile_dice)
        // Seeded after the dice are added and right before the roll, so the roll's draws start
        // from this seed and give the faces named here.
        RandomProvider.random.setSeed(9) // yellow 2, blue 5, percentile 49
        fragment.tap(R.id.roll_button)
        assertEquals(listOf(R.drawable.yellow_face_2_3, R.drawable.blue_face_5), pool.children().take(2).map { it.image() })
        assertEquals("49", pool.getChildAt(2).number())
        // The percentile value also appears as the summary's first child, which is why drop(1)
        // below skips it to reach the symbol images.
        assertEquals("49", summary.getChildAt(0).number())
        assertEquals(listOf(R.drawable.success, R.drawable.advantage, R.drawable.advantage),
            summary.children().drop(1).map { it.image() })
        // Yellow 2 and blue 5 together give one Success and two Advantages; the percentile 49 adds
        // nothing to the text.
        assertEquals("1 Success, 2 Advantages", text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)
    }

    @Test
    fun tappingAFaceRemovesItsDieAndRebuildsTheResults() {
        fragment.tap(R.id.yellow_dice, R.id.blue_dice)
        RandomProvider.random.setSeed(9) // yellow 2, blue 5
        fragment.tap(R.id.roll_button)
        // Child 1 is the blue die; removing it rebuilds the summary from the yellow 2 alone, so
        // the two Advantages from the same seeded roll drop out.
        pool.getChildAt(1).tap()
        assertEquals(1, presenter.diePool.size)
        assertEquals(listOf(R.drawable.yellow_face_2_3), pool.children().map { it.image() })
        assertEquals(listOf(R.drawable.success), summary.children().map { it.image() })
        assertEquals("1 Success", text.text.toString())
    }

    @Test
    fun clearEmptiesThePoolAndARollAfterDoesNothing() {
        fragment.tap(R.id.green_dice, R.id.percentile_dice, R.id.roll_button, R.id.clear_button)
        assertEquals(0, presenter.diePool.size)
        assertEquals(0, pool.childCount)
        assertEquals(0, summary.childCount)
        assertEquals(View.INVISIBLE, text.visibility)
        // Rolling an empty pool adds no views and keeps the text hidden.
        fragment.tap(R.id.roll_button)
        assertEquals(0, pool.childCount)
        assertEquals(View.INVISIBLE, text.visibility)
    }

    @Test
    fun eachColourMapsItsValueToItsFace() {
        // A new die holds 0, as Die(6) does in the standard tests, so die(12, "WHITE", 0) rolls
        // nothing and stands for an unrolled white die showing white_face_0.
        show(die(8, "GREEN", 4), die(8, "PURPLE", 7), die(6, "BLUE", 3), die(6, "BLACK", 4),
            die(12, "YELLOW", 12), die(12, "RED", 12), die(12, "WHITE", 7), die(12, "WHITE", 0))
        assertEquals(listOf(R.drawable.green_face_4, R.drawable.purple_face_7, R.drawable.blue_face_3,
            R.drawable.black_face_3_4, R.drawable.yellow_face_12, R.drawable.red_face_12,
            R.drawable.white_face_7, R.drawable.white_face_0), pool.children().map { it.image() })
        // Counts of two take plural labels such as "Successes" and "Points", and counts of one
        // take singular labels; the categories are joined by commas.
        assertEquals("2 Successes, 2 Threats, 1 Triumph, 1 Despair, 2 Dark Side Points", text.text.toString())
    }

    @Test
    fun opposedSymbolsCancelAndOnlyTheDifferenceShows() {
        // Green 4 and purple 2 net to one Success: opposed symbols cancel, and only the surplus is
        // listed and drawn.
        show(die(8, "GREEN", 4), die(8, "PURPLE", 2))
        assertEquals("1 Success", text.text.toString())
        assertEquals(listOf(R.drawable.success), summary.children().map { it.image() })
        show(die(12, "RED", 2), die(6, "BLUE", 6))
        assertEquals("1 Failure, 1 Advantage", text.text.toString())
        assertEquals(listOf(R.drawable.failure, R.drawable.advantage), summary.children().map { it.image() })
        // Across these five faces everything but two Light Side Points cancels, so neither the
        // text nor the row shows anything else.
        show(die(8, "GREEN", 2), die(6, "BLACK", 3), die(8, "PURPLE", 7), die(6, "BLUE", 5), die(12, "WHITE", 10))
        assertEquals("2 Light Side Points", text.text.toString())
        assertEquals(listOf(R.drawable.light, R.drawable.light), summary.children().map { it.image() })
    }

    @Test
    fun percentileDiceShowTheirNumberAndCountNoSymbols() {
        show(die(8, "GREEN", 4))
        // An empty pool following a non-empty one leaves both rows without children and sets the
        // text to an empty string; clear instead makes the text INVISIBLE.
        show()
        assertEquals(0, pool.childCount + summary.childCount)
        assertEquals("", text.text.toString())
        show(die(100, "PERCENTILE", 57))
        assertEquals(listOf("57", "57"), listOf(pool.getChildAt(0).number(), summary.getChildAt(0).number()))
        // The percentile number is the summary's only child, and the text stays empty because a
        // percentile die adds no symbols.
        assertEquals(1, summary.childCount)
        assertEquals("", text.text.toString())
    }
}
