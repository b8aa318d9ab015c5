package app.dice;

public abstract class FragmentBinder {

    /**
     * Sets the presenter used by the given fragment.
     */
    public static void attachPresenter(L5rRollFragment fragment, DicePresenter presenter) {
        // Assigns the field directly, replacing any presenter set before.
        fragment.presenter = presenter;
    }

}
