/*
 * Checks small shared pieces against a started activity: ThemeTintView's button tint, AppResources
 * lookups, and the handlers and coroutine dispatcher from MainThreadHandlers. For ThemeTintView it
 * compares an explicit tint attribute, the theme-colour mode and switching that mode off.
 */
package com.branevan.empireedgediceroller

import android.graphics.Color
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import androidx.core.widget.CompoundButtonCompat
import app.mainthread.MainThreadHandlers
import com.google.android.material.color.MaterialColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.AppResources
import tint.ThemeTintView
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val activity = start()

    @Test
    fun themeTintViewTakesItsTintFromTheAttributeOrTheTheme() {
        // An explicit buttonTint attribute becomes the button tint list.
        val red = ThemeTintView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#FF0000").build())
        assertEquals(Color.RED, CompoundButtonCompat.getButtonTintList(red)!!.defaultColor)

        val themed = ThemeTintView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build())
        // In theme-colour mode there is no tint until the view is added to the activity's views.
        // After that, the checked colour is the theme's colorPrimary.
        assertNull(CompoundButtonCompat.getButtonTintList(themed))
        activity.findViewById<ViewGroup>(R.id.viewpager).addView(themed)
        val checked = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        assertEquals(MaterialColors.getColor(themed, R.attr.colorPrimary),
            CompoundButtonCompat.getButtonTintList(themed)!!.getColorForState(checked, 0))

        themed.setUseMaterialThemeColors(false)
        // Switching the mode off clears the tint back to null.
        assertNull(CompoundButtonCompat.getButtonTintList(themed))
    }

    @Test
    fun appResourcesReturnTheGivenResources() {
        assertEquals(Color.BLACK, AppResources.getColorStateList(activity, android.R.color.black).defaultColor)
        // shadowOf on the drawable reports which resource id created it.
        assertEquals(R.drawable.d100, shadowOf(AppResources.getDrawable(activity, R.drawable.d100)).createdFromResId)
    }

    @Test
    fun mainThreadHandlersRunPostedWorkOnTheirLooper() {
        val thread = HandlerThread("other").apply { start() }
        // A handler made for another looper keeps that looper. The thread is quit once this is
        // checked.
        assertSame(thread.looper, MainThreadHandlers.createMainHandler(thread.looper, true).looper)
        thread.quit()

        val ran = mutableListOf<String>()
        for (async in listOf(true, false)) {
            val handler = MainThreadHandlers.createMainHandler(Looper.getMainLooper(), async)
            handler.post { ran += "handler $async" }
        }
        val dispatcher = MainThreadHandlers.mainDispatcher!!
        dispatcher.dispatch(EmptyCoroutineContext) { ran += "dispatcher" }
        // Nothing has run before idle(). Afterwards all three have run in posting order, with
        // async and sync handlers alike.
        assertTrue(ran.isEmpty())
        idle()
        assertEquals(listOf("handler true", "handler false", "dispatcher"), ran)
    }
}
