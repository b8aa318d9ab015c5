package dice;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable except for enabled. Values are stored as passed, with no range or null checks.
 */
public final class FaceStats {
    public static final Companion companion = new Companion(null);
    private final int minValue;
    private final int maxValue;
    private final int weight;
    /**
     * This is the only field setEnabled can change after construction.
     */
    private boolean enabled;
    private final int bonus;
    private final String type;
    private final int rank;

    public FaceStats(int minValue, int maxValue, int weight, boolean enabled, int bonus, String type, int rank) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.weight = weight;
        this.enabled = enabled;
        this.bonus = bonus;
        this.type = type;
        this.rank = rank;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final int getBonus() {
        return this.bonus;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final int getMinValue() {
        return this.minValue;
    }

    public final String getType() {
        return this.type;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Holds no members. The marker argument is ignored and only forwards to the private
     * constructor.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
