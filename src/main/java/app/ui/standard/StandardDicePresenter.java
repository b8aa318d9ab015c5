package app.ui.standard;

import base.BasePresenter;

import dice.DieList;

import ui.grid.IconSizeCalculator;

public final class StandardDicePresenter extends BasePresenter {

    private final StandardDiceFragment fragment;

    public StandardDicePresenter(IconSizeCalculator metrics, DieList diePool,
                                 StandardDiceFragment fragment) {
        this.fragment = fragment;
        setMetrics(metrics);
        setDiePool(diePool);
    }

    public void reset() {
        resetPool();
    }

    /**
     * The die stays unrolled, so it shows no value until the next roll.
     */
    public void addDie(int sides) {
        getDiePool().addDie(sides);
    }

    public void removeDie(int index) {
        getDiePool().remove(index);
    }

    public void publishSizes() {
        calculateSizes();
        fragment.setDieSize(getMetrics().getCellWidth());
    }

    /**
     * Shows the pool's values, one per die view in pool order.
     */
    @Override
    public void refresh() {
        fragment.showRolls(getDiePool().getValues());
    }
}
