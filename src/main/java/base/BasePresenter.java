package base;

import dice.DieList;

import ui.grid.IconSizeCalculator;

/**
 * Holds a screen's die pool and its icon sizes.
 */
public abstract class BasePresenter {

    private IconSizeCalculator metrics;
    private DieList diePool;

    public final IconSizeCalculator getMetrics() {
        return metrics;
    }

    public final void setMetrics(IconSizeCalculator metrics) {
        this.metrics = metrics;
    }

    public final DieList getDiePool() {
        return diePool;
    }

    public final void setDiePool(DieList diePool) {
        this.diePool = diePool;
    }

    /**
     * Rereads the icon size setting and the display.
     */
    public final void calculateSizes() {
        metrics.calculate();
    }

    public void refresh() {
        calculateSizes();
    }

    public void roll() {
        rollAndRefresh();
    }

    /**
     * Empties the pool.
     */
    public void resetPool() {
        diePool.clear();
    }

    public void rollAndRefresh() {
        diePool.rollAll();
        refresh();
    }
}
