/*
 * Drives MainActivity's drawer and toolbar menus through performIdentifierAction, then checks
 * which screen, title and saved page follow. The drawer tests open the drawer without animation
 * and wait for it to close with settle. The settings test checks that both menus start
 * MyPreferenceActivity. The last test changes the icon size list in the settings activity and
 * checks that a die added after pause and resume is narrower.
 */
package com.branevan.empireedgediceroller

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import app.dice.L5rRollFragment
import app.fate.FateRollFragment
import app.ui.color.ColorDiceFragment
import app.ui.standard.StandardDiceFragment
import com.branevan.empireedgediceroller.view.main.MainActivity
import com.branevan.empireedgediceroller.view.preferences.MyPreferenceActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val controller = launch(0)
    private val activity = controller.get()
    private val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
    private val menu = activity.findViewById<NavigationView>(R.id.navigation_view).menu

    private fun pick(id: Int) {
        menu.performIdentifierAction(id, 0)
        idle()
    }

    /** The drawer's slide moves on each frame drawn; nothing draws here, so the frames are run by hand. */
    private fun settle() = repeat(30) {
        // Thirty steps of 50 ms give the slide 1.5 s of clock time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        drawer.computeScroll()
    }

    @Test
    fun eachDrawerItemShowsItsOwnScreenAndIsKeptForTheNextStart() {
        val items = listOf(
            Triple(R.id.navigation_starwars, ColorDiceFragment::class.java, "Star Wars"),
            Triple(R.id.navigation_l5r, L5rRollFragment::class.java, "L5R"),
            Triple(R.id.navigation_fate, FateRollFragment::class.java, "Fate"),
            Triple(R.id.navigation_standard, StandardDiceFragment::class.java, "Standard"))
        val shown = mutableSetOf<Fragment>()
        // Items run Star Wars, L5R, Fate, Standard. The stored page is (index + 1) % 4, giving 1,
        // 2 and 3, then 0 for Standard.
        items.forEachIndexed { index, (id, type, title) ->
            pick(id)
            val screen = activity.screen<Fragment>()
            assertTrue(type.isInstance(screen))
            shown += screen
            assertEquals(title, activity.supportActionBar!!.title)
            assertEquals((index + 1) % 4, prefs().getInt("fragment", -1))
        }
        // Four distinct fragments mean no pick reused another screen's instance.
        assertEquals(4, shown.size)

        pick(R.id.navigation_fate)
        // A second activity built afterwards reads the stored page, so it opens on Fate with the
        // matching title and checked menu item.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(next.screen<Fragment>() is FateRollFragment)
        assertEquals("Fate", next.supportActionBar!!.title)
        val nextMenu = next.findViewById<NavigationView>(R.id.navigation_view).menu
        assertTrue(nextMenu.findItem(R.id.navigation_fate).isChecked)
    }

    @Test
    fun aPickClosesTheDrawerAndBackClosesItBeforeLeaving() {
        // Opened without animation, so the drawer is open at once and the pick must close it.
        drawer.openDrawer(8388611, false)
        pick(R.id.navigation_l5r)
        settle()
        assertFalse(drawer.isDrawerOpen(8388611))

        drawer.openDrawer(8388611, false)
        // Back with the drawer open only closes the drawer; the activity does not finish.
        activity.onBackPressed()
        settle()
        assertFalse(drawer.isDrawerOpen(8388611))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun settingsOpensFromTheDrawerAndFromTheToolbarMenu() {
        pick(R.id.navigation_settings)
        // nextStartedActivity takes the recorded intent off the list, so the second check sees
        // only the toolbar's launch.
        assertEquals(MyPreferenceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val toolbarMenu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        toolbarMenu.performIdentifierAction(R.id.action_preference, 0)
        assertEquals(MyPreferenceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherIconSizeResizesDiceAddedAfterComingBack() {
        val fragment = activity.screen<StandardDiceFragment>()
        fun addedSize(): Int {
            fragment.tap(R.id.d6)
            val grid = fragment.requireView().findViewById<android.view.ViewGroup>(R.id.std_actual_dice_grid)
            // Reads the width of the newest die's text view, which is the size given to the die
            // just added.
            return grid.getChildAt(grid.childCount - 1).findViewById<TextView>(R.id.die_text_view).layoutParams.width
        }
        val before = addedSize()

        val settings = Robolectric.buildActivity(MyPreferenceActivity::class.java).setup().get()
        val screen = settings.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        val list = screen.findPreference<ListPreference>("icons_size_list")!!
        // The list offers 1 to 4, starts at 3 and is the only preference on the screen. Picking 1
        // must give a smaller width, as checked below.
        assertEquals(listOf("1", "2", "3", "4"), list.entryValues.map { it.toString() })
        assertEquals("3", list.value)
        assertEquals(1, screen.preferenceScreen.preferenceCount)
        list.value = "1"

        // Pausing and resuming stands for coming back from settings, after which newly added dice
        // use the new size.
        controller.pause().resume()
        val after = addedSize()
        // The new width must stay positive and be below the earlier one.
        assertTrue("$after < $before", after in 1 until before)
    }
}
