/*
 * Supplies, for one MainActivity, the four screen fragments under string names and a presenter for
 * each one. Each presenter is built around the fragment field for its screen. The providers have
 * no scope, so each request builds a fresh IconSizeCalculator and DieList, and each presenter
 * provider receives its own new pair as arguments.
 */
package module

import ads.AdLoadRequest
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import app.dice.DicePresenter
import app.dice.L5rRollFragment
import app.fate.FatePresenter
import app.fate.FateRollFragment
import app.ui.color.ColorDiceFragment
import app.ui.color.DicePoolPresenter
import app.ui.standard.StandardDicePresenter
import app.ui.standard.StandardDiceFragment
import com.branevan.empireedgediceroller.view.main.MainActivity
import dagger.Module
import dagger.Provides
import dice.DieList
import javax.inject.Named
import ui.grid.IconSizeCalculator

/**
 * One instance of each screen per activity, so the presenter given to a screen holds the very
 * fragment that MainActivity shows. Each injection gets a new, empty pool.
 */
@Module
class ActivityModule(private val activity: MainActivity) {
    private val standard = StandardDiceFragment()
    private val starWars = ColorDiceFragment()
    private val l5r = L5rRollFragment()
    private val fate = FateRollFragment()

    @Provides @Named("standard") fun standardFragment(): Fragment = standard
    @Provides @Named("sw") fun swFragment(): Fragment = starWars
    @Provides @Named("l5r") fun l5rFragment(): Fragment = l5r
    @Provides @Named("fate") fun fateFragment(): Fragment = fate

    /**
     * A new calculator is made per call, so no two presenters share one.
     */
    @Provides fun iconSizeCalculator(): IconSizeCalculator = IconSizeCalculator(activity, DisplayMetrics())

    @Provides fun dieList(): DieList = DieList()

    @Provides fun standardPresenter(metrics: IconSizeCalculator, pool: DieList): StandardDicePresenter =
        StandardDicePresenter(metrics, pool, standard)

    /**
     * The Star Wars screen is a ColorDiceFragment, named "sw" here, and its presenter is
     * DicePoolPresenter.
     */
    @Provides fun poolPresenter(metrics: IconSizeCalculator, pool: DieList): DicePoolPresenter =
        DicePoolPresenter(metrics, pool, starWars)

    @Provides fun dicePresenter(metrics: IconSizeCalculator, pool: DieList): DicePresenter =
        DicePresenter(metrics, pool, l5r)

    @Provides fun fatePresenter(metrics: IconSizeCalculator, pool: DieList): FatePresenter =
        FatePresenter(metrics, pool, fate)

    /**
     * Built with no options; AdsAndBillingTest checks that the banner loads this same injected
     * object.
     */
    @Provides fun adRequest(): AdLoadRequest = AdLoadRequest.Builder().build()
}
