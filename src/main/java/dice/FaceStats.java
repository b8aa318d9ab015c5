/*
 * Bundles one face's success, opportunity and strife counts with its exploding flag, side count,
 * type string and drawable resource id. All fields are set once by the constructor and read
 * through one getter each. The companion instance carries no state.
 */
package dice;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable except for exploding. Values are stored as passed, with no range or null checks.
 */
public final class FaceStats {
    /**
     * Built once with a null marker; Companion declares no fields and no methods of its own.
     */
    public static final Companion companion = new Companion(null);
    private final int successes;
    private final int opportunities;
    private final int strife;
    /**
     * This is the only field setExploding can change after construction.
     */
    private boolean exploding;
    private final int sides;
    private final String type;
    private final int drawableRes;

    public FaceStats(int successes, int opportunities, int strife, boolean exploding, int sides, String type, int drawableRes) {
        this.successes = successes;
        this.opportunities = opportunities;
        this.strife = strife;
        this.exploding = exploding;
        this.sides = sides;
        this.type = type;
        this.drawableRes = drawableRes;
    }

    public final boolean isExploding() {
        return this.exploding;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final int getOpportunities() {
        return this.opportunities;
    }

    public final int getSides() {
        return this.sides;
    }

    public final int getStrife() {
        return this.strife;
    }

    public final int getSuccesses() {
        return this.successes;
    }

    public final String getType() {
        return this.type;
    }

    public final void setExploding(boolean exploding) {
        this.exploding = exploding;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored, so passing null, as the static field does, is enough to
         * reach the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
