/*
 * Finds the launcher intent for the app's own package, loads its target class by name and sets it
 * up, so the check goes through the manifest entry rather than naming MainActivity. It then walks
 * the view pager's views to collect button labels. Finally it checks the activity type, the
 * toolbar title, the first fragment, and the seven die buttons followed by Roll and Clear.
 */
package com.branevan.empireedgediceroller

import android.widget.Button
import android.widget.ImageButton
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ui.standard.StandardDiceFragment
import com.branevan.empireedgediceroller.view.main.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as the launcher does and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherOpensMainActivityOnTheStandardScreen() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        // setup runs create, start, post-create, resume and visible, so the first screen is fully
        // shown.
        val activity = Robolectric.buildActivity(type, intent).setup().get()

        val menu = activity.findViewById<NavigationView>(R.id.navigation_view).menu
        val buttons = mutableListOf<String>()
        fun collect(view: View) {
            // Button text and ImageButton content descriptions serve as labels. Groups are walked
            // depth-first in child order, so the labels come out in layout order.
            when (view) {
                is Button -> buttons += view.text.toString()
                is ImageButton -> buttons += view.contentDescription.toString()
                is ViewGroup -> (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
            }
        }
        collect(activity.findViewById(R.id.viewpager))
        println("Title: ${activity.supportActionBar!!.title}")
        println("Drawer: ${(0 until menu.size()).joinToString { menu.getItem(it).title }}")
        println("Buttons: ${buttons.joinToString()}")

        assertTrue(activity is MainActivity)
        assertEquals("Standard", activity.supportActionBar!!.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.viewpager) is StandardDiceFragment)
        assertEquals(listOf("d4", "d6", "d8", "d10", "d12", "d20", "d100", "Roll", "Clear"), buttons)
    }
}
