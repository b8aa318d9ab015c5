package common;

import java.util.Random;

/**
 * The one source of randomness that every die rolls from.
 */
public final class RandomProvider {
    public static final Random random = new Random();

    private RandomProvider() {
    }
}
