package com.branevan.empireedgediceroller

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.branevan.empireedgediceroller.view.main.MainActivity
import dice.Die
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

/** Starts MainActivity as the launcher does, on the screen kept in the "fragment" preference. */
fun launch(screen: Int = 0): ActivityController<MainActivity> {
    prefs().edit().putInt("fragment", screen).commit()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

fun start(screen: Int = 0): MainActivity = launch(screen).get()

@Suppress("UNCHECKED_CAST")
fun <T : Fragment> MainActivity.screen(): T = supportFragmentManager.findFragmentById(R.id.viewpager) as T

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun View.tap() {
    performClick()
    idle()
}

fun Fragment.tap(vararg ids: Int) = ids.forEach { requireView().findViewById<View>(it).tap() }

fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

/** The drawable an ImageView shows, as its resource id. */
fun View.image(): Int = shadowOf((this as ImageView).drawable).createdFromResId

/** A die of the given kind showing the given value. */
fun die(sides: Int, name: String?, value: Int) = Die(sides, name).apply { while (finalValue != value) roll() }
