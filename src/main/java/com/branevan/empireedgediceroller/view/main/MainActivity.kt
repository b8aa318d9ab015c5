/*
 * Hosts the dice-roller screens behind a navigation drawer, swapping one of four injected
 * fragments into the same container and storing the choice as an index in default shared
 * preferences. The order in onCreate matters: the binding must exist before injection and drawer
 * setup, and preferences must be loaded before isProUser, restoreSelectedFragment and loadAd read
 * them. A Play Billing client sells a one-time "remove_ads" product. A matching purchase, seen by
 * the update listener or by the query on resume, sets IS_PRO, removes the banner and drops the
 * drawer item, and banner ads load only while that flag is false.
 */
package com.branevan.empireedgediceroller.view.main

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import ads.AdLoadRequest
import ads.BannerSizes
import billing.BillingSetupListener
import billing.PurchaseQueryParams
import billing.PurchasesUpdateListener
import app.binding.MainBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.branevan.empireedgediceroller.R
import com.branevan.empireedgediceroller.RDRApplication
import com.branevan.empireedgediceroller.view.preferences.MyPreferenceActivity
import di.DaggerFragmentRegistrar
import di.FragmentRegistrar
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import module.ActivityModule

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each named Provider is asked for its fragment only when that screen is shown, on restore or
     * on drawer selection.
     */
    @Inject @field:Named("standard")
    lateinit var standardFragment: Provider<Fragment>

    @Inject @field:Named("fate")
    lateinit var fateFragment: Provider<Fragment>

    @Inject @field:Named("sw")
    lateinit var swFragment: Provider<Fragment>

    @Inject @field:Named("l5r")
    lateinit var l5rFragment: Provider<Fragment>

    @Inject
    lateinit var adRequest: AdLoadRequest

    private lateinit var adView: AdView
    private lateinit var binding: MainBinding
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var billingClient: BillingClient
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Cached so the Dagger graph is built once per activity instance; getAppComponent fills it
     * lazily.
     */
    private var component: FragmentRegistrar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initAdView()

        // Injection runs after setContentView but before restoreSelectedFragment and loadAd read
        // the injected providers and adRequest.
        getAppComponent()!!.inject(this)

        initSharedPrefs()
        setupNavigationDrawer()
        restoreSelectedFragment()
        setupBillingClient()
        loadAd()
    }

    private fun initBinding() {
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initAdView() {
        adView = findViewById(R.id.adView)
    }

    /**
     * Builds the component on first call from the application's component plus an ActivityModule
     * bound to this activity, then returns the cached one.
     */
    fun getAppComponent(): FragmentRegistrar? {
        if (component == null) {
            component = DaggerFragmentRegistrar.builder()
                .applicationComponent((application as RDRApplication).getApplicationComponent())
                .activityModule(ActivityModule(this))
                .build()
        }
        return component
    }

    private fun initSharedPrefs() {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
    }


    override fun onResume() {
        super.onResume()
        // Checks owned purchases again on every resume, so a purchase that is already owned still
        // removes ads.
        queryPurchases()
    }

    private fun queryPurchases() {
        // Returns without doing anything while the connection isn't established, which can be the
        // case on the first resume because startConnection completes asynchronously.
        if (!billingClient.isReady) {
            return
        }
        // Every returned in-app purchase whose product list contains remove_ads triggers
        // onAdsRemoved.
        billingClient.queryPurchasesAsync(PurchaseQueryParams.newBuilder()
            .setProductType("inapp").build()) { _, purchases ->
            for (purchase in purchases) {
                // Grant entitlement to the user.
                if (purchase.products.contains("remove_ads")) {
                    onAdsRemoved()
                }
            }
        }
    }

    private fun setupNavigationDrawer() {
        setSupportActionBar(binding.toolbar)
        // Pro users lose the remove-ads drawer item at startup, before any billing query runs.
        if (isProUser())
            hideRemoveAdsMenuItem()
        // A null tint keeps the menu icons in their own colors instead of the theme tint.
        binding.navigationView.itemIconTintList = null
        binding.navigationView.setNavigationItemSelectedListener(this)
        drawerToggle = ActionBarDrawerToggle(this,
            binding.drawerLayout, binding.toolbar, R.string.open, R.string.close)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // Aligns the toggle icon with the drawer's current open or closed state.
        drawerToggle.syncState()
    }

    private fun isProUser(): Boolean {
        return sharedPrefs.getBoolean("IS_PRO", false)
    }

    /**
     * For non-pro users the banner is rebuilt through showAdView after each configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
        if (!isProUser()) {
            showAdView()
        }
    }

    /**
     * Looks up the remove_ads product and, when at least one detail comes back, starts the
     * purchase flow for the first one; an empty list does nothing. The outcome is delivered to the
     * listener set in setupBillingClient.
     */
    private fun queryRemoveAdsProduct() {
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("remove_ads")
                        .setProductType("inapp")
                        .build())).build()
        ) { billingResult, productDetailsList ->
            if (productDetailsList.isNotEmpty()) {
                productDetailsList[0].productId
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetailsList[0])
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Launch the billing flow
                billingClient.launchBillingFlow(this@MainActivity, billingFlowParams)
            }
            }
    }

    /**
     * Persists IS_PRO first, so later checks in loadAd, onConfigurationChanged and
     * setupNavigationDrawer treat the user as ad-free, then detaches and destroys the banner. The
     * as? cast skips the removal when the parent is missing or isn't a LinearLayout.
     */
    private fun onAdsRemoved() {
        sharedPrefs.edit().putBoolean("IS_PRO", true).apply()
        val layoutParentAdView = adView.parent as? LinearLayout
        layoutParentAdView?.removeView(adView)
        adView.destroy()
        hideRemoveAdsMenuItem()
    }

    private fun hideRemoveAdsMenuItem() {
        binding.navigationView.menu.removeItem(R.id.navigation_remove_ads)
    }

    /**
     * Replaces the banner with a new AdView that takes over the old one's id and layout params,
     * then loads a freshly built request instead of the injected adRequest. The plain casts
     * require the view found by R.id.adView to sit in a LinearLayout with LinearLayout params.
     */
    private fun showAdView() {
        val adView = findViewById<AdView>(R.id.adView)
        val layoutParams = adView.layoutParams as LinearLayout.LayoutParams
        val layoutParentAdView = adView.parent as LinearLayout
        layoutParentAdView.removeView(adView)
        this.adView.destroy()
        this.adView = AdView(this)
        this.adView.setAdSize(BannerSizes.DEFAULT)
        this.adView.setAdUnitId(getString(R.string.banner_ad_unit_id))
        this.adView.id = R.id.adView
        this.adView.layoutParams = layoutParams
        layoutParentAdView.addView(this.adView)
        val adRequest = AdLoadRequest.Builder().build()
        this.adView.loadAd(adRequest)
    }

    private fun loadAd() {
        if (!isProUser())
            adView.loadAd(adRequest)
    }

    /**
     * Maps the stored index to a fragment: 0 standard, 1 sw, 2 l5r, 3 fate, the same numbers
     * switchFragment writes. With nothing stored the index is 0. Any other value returns early,
     * leaving the container empty and no item checked.
     */
    private fun restoreSelectedFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val selectedFragmentIndex = sharedPrefs.getInt("fragment", 0)
        val menuItemId: Int
        when (selectedFragmentIndex) {
            0 -> {
                transaction.replace(R.id.viewpager, standardFragment.get()).commit()
                setToolbarTitle(R.string.standard_title)
                menuItemId = R.id.navigation_standard
            }
            1 -> {
                transaction.replace(R.id.viewpager, swFragment.get()).commit()
                setToolbarTitle(R.string.sw_title)
                menuItemId = R.id.navigation_starwars
            }
            2 -> {
                transaction.replace(R.id.viewpager, l5rFragment.get()).commit()
                setToolbarTitle(R.string.l5r_title)
                menuItemId = R.id.navigation_l5r
            }
            3 -> {
                transaction.replace(R.id.viewpager, fateFragment.get()).commit()
                setToolbarTitle(R.string.fate_title)
                menuItemId = R.id.navigation_fate
            } else -> return
        }
        binding.navigationView.setCheckedItem(menuItemId)
    }

    /**
     * Purchases started by launchBillingFlow are reported here. The list can be null, so it is
     * scanned only when present.
     */
    private fun setupBillingClient() {
        val purchasesUpdatedListener = PurchasesUpdateListener { _, purchases ->
            if (purchases != null) {
                for (purchase in purchases) {
                    // Grant entitlement to the user.
                    if (purchase.products.contains("remove_ads")) {
                        onAdsRemoved()
                    }
                }
            }
        }

        // enablePendingPurchases has to be called before build for the client to be created.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // The connection is started only here, and neither callback acts, so readiness is seen
        // later only through billingClient.isReady.
        billingClient.startConnection(object : BillingSetupListener {
            override fun onSetupFinished(billingResult: BillingResult) {
                // Nothing to do once the connection is set up
            }

            override fun onDisconnected() {
                // Nothing to do on disconnection
            }
        })
    }

    private fun setToolbarTitle(id: Int) {
        supportActionBar?.title = getString(id)
    }

    /**
     * Stores fragmentId so that restoreSelectedFragment reopens this screen on the next launch.
     */
    private fun switchFragment(fragment: Fragment, stringId: Int, fragmentId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.viewpager, fragment).commit()
        setToolbarTitle(stringId)
        sharedPrefs.edit().putInt("fragment", fragmentId).apply()
    }

    /**
     * Screen items return true so the drawer marks them checked; remove-ads and settings return
     * false so the current screen stays checked. Every branch closes the drawer through also.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.navigation_standard -> {
                switchFragment(standardFragment.get(), R.string.standard_title, 0)
                true
            }
            R.id.navigation_starwars -> {
                switchFragment(swFragment.get(), R.string.sw_title, 1)
                true
            }
            R.id.navigation_l5r -> {
                switchFragment(l5rFragment.get(), R.string.l5r_title, 2)
                true
            }
            R.id.navigation_fate -> {
                switchFragment(fateFragment.get(), R.string.fate_title, 3)
                true
            }
            R.id.navigation_remove_ads -> {
                if (billingClient.isReady) {
                    queryRemoveAdsProduct()
                } else {
                    Toast.makeText(this, "Cannot connect to Play Services", Toast.LENGTH_SHORT).show()
                }
                false
            }
            R.id.navigation_settings -> {
                startActivity(Intent(this, MyPreferenceActivity::class.java))
                false
            }
            else -> true
        }.also {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

    /**
     * Back first closes an open drawer; only when the drawer is closed does the activity handle
     * back normally.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Opens preferences for action_preference but still passes the item to super, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_preference) {
            startActivity(Intent(this, MyPreferenceActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
