package app.ui.color;

public abstract class FragmentBinder {

    // Hands the presenter to the fragment's field.
    public static void bindPool(ColorDiceFragment fragment, DicePoolPresenter presenter) {

        // Overwrites any presenter already in the field; null is not rejected.
        fragment.presenter = presenter;
    }
}
