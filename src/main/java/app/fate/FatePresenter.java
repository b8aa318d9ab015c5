/*
 * Ties the Fate screen's fragment to the die pool and icon metrics held in BasePresenter. Adding,
 * removing and clearing only change the pool. Roll rolls every die and pushes the values to the
 * fragment, while refresh recalculates sizes and passes the cell width.
 */
package app.fate;

import base.BasePresenter;

import dice.DieList;

import ui.grid.IconSizeCalculator;

public final class FatePresenter extends BasePresenter {

    private final FateRollFragment fragment;

    public FatePresenter(IconSizeCalculator metrics, DieList diePool, FateRollFragment fragment) {
        this.fragment = fragment;
        setMetrics(metrics);
        setDiePool(diePool);
    }

    public void addDie(int sides) {
        getDiePool().addDie(sides);
    }

    public void clearDice() {
        resetPool();
    }

    public void removeDie(int index) {
        getDiePool().remove(index);
    }

    /**
     * Shows the pool's values, one per die view in pool order.
     */
    public void updateTotal() {
        fragment.showDiceRolls(getDiePool().getValues());
    }

    @Override
    public void roll() {
        getDiePool().rollAll();
        // The overridden refresh below only resizes, so this call is how rolled values reach the
        // fragment.
        updateTotal();
    }

    @Override
    public void refresh() {
        calculateSizes();
        fragment.setDiceSize(getMetrics().getCellWidth());
    }
}
