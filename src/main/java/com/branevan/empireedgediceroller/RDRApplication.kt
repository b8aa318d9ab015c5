/*
 * Builds the app-wide Dagger component once per Application object and returns that same one on
 * every call.
 */
package com.branevan.empireedgediceroller

import android.app.Application
import di.ApplicationComponent
import di.DaggerApplicationComponent

class RDRApplication : Application() {
    private val component: ApplicationComponent = DaggerApplicationComponent.create()

    fun getApplicationComponent(): ApplicationComponent = component
}
