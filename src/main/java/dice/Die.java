/*
 * Holds one die's side count, an optional name and its last rolled value, which roll draws from
 * the shared RandomProvider.random source and getFinalValue reads back.
 */
package dice;

import common.RandomProvider;

public final class Die {
    private int sides;
    private String name;
    private int value;

    /**
     * Leaves name null, so getName returns null for dice built this way.
     */
    public Die(int size) {
        this.sides = size;
    }

    public Die(int size, String name) {
        this.sides = size;
        this.name = name;
    }

    public final int getFinalValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    // Picks a value in the range [1, sides]; 0 stays the unrolled value.
    public final void roll() {
        this.value = RandomProvider.random.nextInt(this.sides) + 1;
    }
}
