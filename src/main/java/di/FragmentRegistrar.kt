/*
 * Declares the Dagger component that fills injected members of MainActivity and the four dice
 * screens from ActivityModule and ApplicationComponent. Members-injection methods may have any
 * name, so the two register methods work like the inject ones.
 */
package di

import app.dice.L5rRollFragment
import app.fate.FateRollFragment
import app.ui.color.ColorDiceFragment
import app.ui.standard.StandardDiceFragment
import com.branevan.empireedgediceroller.view.main.MainActivity
import dagger.Component
import module.ActivityModule

@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface FragmentRegistrar {
    fun inject(activity: MainActivity)
    fun registerStandardFragment(fragment: StandardDiceFragment)
    fun registerColorFragment(fragment: ColorDiceFragment)
    fun inject(fragment: L5rRollFragment)
    fun inject(fragment: FateRollFragment)
}
