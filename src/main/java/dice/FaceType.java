/*
 * Lists each die face with how many of each symbol it shows and the drawable used to draw it.
 * Every constant passes nine ints to the constructor, which stores them unchecked in final fields,
 * each read back by one getter. Constants are grouped by colour prefix, and each group uses only
 * some symbol kinds, as noted at each group's first entry. Callers get per-face counts only;
 * nothing here adds counts across faces.
 */
package dice;

import com.branevan.empireedgediceroller.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each constant lists its symbol counts in constructor order: success, advantage, triumph,
 * failure, threat, despair, light side, dark side, then a drawable id. Constant order fixes
 * ordinal() and values().
 */
public enum FaceType {
    /**
     * The black group has one blank entry, one with a single failure and one with a single threat.
     */
    BLACK_1_2(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.black_face_1_2),
    BLACK_3_4(0, 0, 0, 1, 0, 0, 0, 0, R.drawable.black_face_3_4),
    BLACK_5_6(0, 0, 0, 0, 1, 0, 0, 0, R.drawable.black_face_5_6),

    /**
     * The blue group shows only successes and advantages, never more than two symbols on one
     * entry, and has one blank entry.
     */
    BLUE_1_2(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_1_2),
    BLUE_3(1, 0, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_3),
    BLUE_4(1, 1, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_4),
    BLUE_5(0, 2, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_5),
    BLUE_6(0, 1, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_6),

    /**
     * The green group also mixes only successes and advantages: one blank entry, and every other
     * entry shows one or two symbols.
     */
    GREEN_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.green_face_1),
    GREEN_2_3(1, 0, 0, 0, 0, 0, 0, 0, R.drawable.green_face_2_3),
    GREEN_4(2, 0, 0, 0, 0, 0, 0, 0, R.drawable.green_face_4),
    GREEN_5_6(0, 1, 0, 0, 0, 0, 0, 0, R.drawable.green_face_5_6),
    GREEN_7(1, 1, 0, 0, 0, 0, 0, 0, R.drawable.green_face_7),
    GREEN_8(0, 2, 0, 0, 0, 0, 0, 0, R.drawable.green_face_8),

    /**
     * The purple group shows only failures and threats, up to two per entry; PURPLE_8 is the one
     * entry with one of each.
     */
    PURPLE_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.purple_face_1),
    PURPLE_2(0, 0, 0, 1, 0, 0, 0, 0, R.drawable.purple_face_2),
    PURPLE_3(0, 0, 0, 2, 0, 0, 0, 0, R.drawable.purple_face_3),
    PURPLE_4_5_6(0, 0, 0, 0, 1, 0, 0, 0, R.drawable.purple_face_4_5_6),
    PURPLE_7(0, 0, 0, 0, 2, 0, 0, 0, R.drawable.purple_face_7),
    PURPLE_8(0, 0, 0, 1, 1, 0, 0, 0, R.drawable.purple_face_8),

    /**
     * The red group adds despair to failures and threats, and its blank entry is RED_1.
     */
    RED_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.red_face_1),
    RED_2_3(0, 0, 0, 1, 0, 0, 0, 0, R.drawable.red_face_2_3),
    RED_4_5(0, 0, 0, 2, 0, 0, 0, 0, R.drawable.red_face_4_5),
    RED_6_7(0, 0, 0, 0, 1, 0, 0, 0, R.drawable.red_face_6_7),
    RED_8_9(0, 0, 0, 1, 1, 0, 0, 0, R.drawable.red_face_8_9),
    RED_10_11(0, 0, 0, 0, 2, 0, 0, 0, R.drawable.red_face_10_11),
    /**
     * This gives one failure and one despair. It is the only face with a despair.
     */
    RED_12(0, 0, 0, 1, 0, 1, 0, 0, R.drawable.red_face_12),

    /**
     * The yellow group shows successes and advantages, and adds a triumph on one entry.
     */
    YELLOW_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_1),
    YELLOW_2_3(1, 0, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_2_3),
    YELLOW_4_5(2, 0, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_4_5),
    YELLOW_6(0, 1, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_6),
    YELLOW_7_8_9(1, 1, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_7_8_9),
    YELLOW_10_11(0, 2, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_10_11),
    /**
     * This gives one success and one triumph. It is the only face with a triumph.
     */
    YELLOW_12(1, 0, 1, 0, 0, 0, 0, 0, R.drawable.yellow_face_12),

    /**
     * The white group uses only the light and dark counts, with every other count 0; WHITE_0 shows
     * nothing.
     */
    WHITE_0(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.white_face_0),
    /**
     * The only dark side faces are this one (1) and WHITE_7 (2).
     */
    WHITE_1_6(0, 0, 0, 0, 0, 0, 0, 1, R.drawable.white_face_1_to_6),
    WHITE_7(0, 0, 0, 0, 0, 0, 0, 2, R.drawable.white_face_7),

    /**
     * The only light side faces are this one (1) and WHITE_10_11_12 (2).
     */
    WHITE_8_9(0, 0, 0, 0, 0, 0, 1, 0, R.drawable.white_face_8_9),
    WHITE_10_11_12(0, 0, 0, 0, 0, 0, 2, 0, R.drawable.white_face_10_11_12);

    /**
     * Built once with a null marker; Companion declares no fields and no methods of its own.
     */
    public static final Companion companion = new Companion(null);
    private final int successCount;
    private final int advantageCount;
    private final int triumphCount;
    private final int failureCount;
    private final int threatCount;
    private final int despairCount;
    private final int lightCount;
    private final int darkCount;
    private final int drawableRes;

    /**
     * No sums are derived here: for example, RED_8_9 stores failure 1 and threat 1, and each
     * getter returns only its own count.
     */
    FaceType(int successCount, int advantageCount, int triumphCount, int failureCount, int threatCount,
            int despairCount, int lightCount, int darkCount, int drawableRes) {
        this.successCount = successCount;
        this.advantageCount = advantageCount;
        this.triumphCount = triumphCount;
        this.failureCount = failureCount;
        this.threatCount = threatCount;
        this.despairCount = despairCount;
        this.lightCount = lightCount;
        this.darkCount = darkCount;
        this.drawableRes = drawableRes;
    }

    public final int getAdvantageCount() {
        return this.advantageCount;
    }

    public final int getDarkCount() {
        return this.darkCount;
    }

    public final int getDespairCount() {
        return this.despairCount;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final int getFailureCount() {
        return this.failureCount;
    }

    public final int getLightCount() {
        return this.lightCount;
    }

    public final int getSuccessCount() {
        return this.successCount;
    }

    public final int getThreatCount() {
        return this.threatCount;
    }

    public final int getTriumphCount() {
        return this.triumphCount;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
