/*
 * Checks how MainActivity's banner and its remove-ads drawer item follow the IS_PRO preference and
 * billing results. The tests drive BillingClient through its refuseConnection switch and its
 * latest() client, reading launchedProducts and calling reportPurchase. They read the stored flag
 * through prefs(). The @After step turns the refusal off again so that one test's setting does not
 * carry into the next.
 */
package com.branevan.empireedgediceroller

import android.content.res.Configuration
import com.android.billingclient.api.BillingClient
import com.branevan.empireedgediceroller.view.main.MainActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsAndBillingTest {
    @After
    fun connectAgain() {
        BillingClient.refuseConnection = false
    }

    private fun MainActivity.banner(): AdView? = findViewById(R.id.adView)
    private fun MainActivity.menu() = findViewById<NavigationView>(R.id.navigation_view).menu
    private fun MainActivity.removeAds() {
        menu().performIdentifierAction(R.id.navigation_remove_ads, 0)
        idle()
    }
    /**
     * A missing key reads as false, so it counts as unpaid.
     */
    private fun pro() = prefs().getBoolean("IS_PRO", false)

    private fun assertUnpaid(activity: MainActivity) {
        assertFalse(pro())
        assertNotNull(activity.banner()!!.loadedRequest)
        assertNotNull(activity.menu().findItem(R.id.navigation_remove_ads))
    }

    @Test
    fun theBannerLoadsTheInjectedRequestUnlessPro() {
        val activity = start()
        assertSame(activity.adRequest, activity.banner()!!.loadedRequest)

        // commit writes synchronously, so the next start already reads IS_PRO as true when it sets
        // up the banner.
        prefs().edit().putBoolean("IS_PRO", true).commit()
        val pro = start()
        assertNull(pro.banner()!!.loadedRequest)
        assertNull(pro.menu().findItem(R.id.navigation_remove_ads))
    }

    @Test
    fun removeAdsLaunchesTheBillingFlowAndStaysUnpaid() {
        val activity = start()
        activity.removeAds()
        // The flow is launched for remove_ads, but no purchase is reported, so the state stays
        // unpaid.
        assertEquals(listOf("remove_ads"), BillingClient.latest().launchedProducts)
        assertUnpaid(activity)
    }

    @Test
    fun removeAdsWithoutAConnectionSaysSo() {
        BillingClient.refuseConnection = true
        val activity = start()
        activity.removeAds()
        assertEquals("Cannot connect to Play Services", ShadowToast.getTextOfLatestToast())
        assertTrue(BillingClient.latest().launchedProducts.isEmpty())
    }

    @Test
    fun resumeQueriesPurchases() {
        val controller = launch()
        controller.pause().resume()
        assertUnpaid(controller.get())

        BillingClient.latest().reportPurchase("remove_ads")
        // The flag is removed after the purchase is reported, so the true value seen after the
        // next start must have been written again during that start.
        prefs().edit().remove("IS_PRO").commit()
        val next = start()
        assertTrue(pro())
        assertNull(next.banner())
    }

    @Test
    fun aReportedPurchaseRemovesTheAds() {
        val activity = start()
        BillingClient.latest().reportPurchase("remove_ads")
        assertTrue(pro())
        // The banner view is gone from the layout, not just left without a request.
        assertNull(activity.banner())
        assertNull(activity.menu().findItem(R.id.navigation_remove_ads))
    }

    @Test
    fun aConfigurationChangeReplacesTheBanner() {
        val controller = launch()
        val old = controller.get().banner()
        controller.configurationChange(Configuration(controller.get().resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        val banner = controller.get().banner()!!
        assertNotSame(old, banner)
        assertNotNull(banner.loadedRequest)
        // The old banner ends up with no loaded request, so only the new banner holds one.
        assertNull(old!!.loadedRequest)
    }
}
