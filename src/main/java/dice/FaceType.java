package dice;

import com.branevan.empireedgediceroller.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each constant lists its symbol counts in constructor order: sword, shield, heart, star, crown,
 * skull, bomb, arrow, then a drawable id. Constant order fixes ordinal() and values().
 */
public enum FaceType {
    /**
     * All eight counts are zero, so this face shows no symbols. The same holds for BLUE_1_2,
     * GREEN_1, PURPLE_1, RED_1, YELLOW_1 and WHITE_0.
     */
    BLACK_1_2(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.black_face_1_2),
    BLACK_3_4(0, 0, 0, 1, 0, 0, 0, 0, R.drawable.black_face_3_4),
    BLACK_5_6(0, 0, 0, 0, 1, 0, 0, 0, R.drawable.black_face_5_6),

    BLUE_1_2(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_1_2),
    BLUE_3(1, 0, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_3),
    BLUE_4(1, 1, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_4),
    BLUE_5(0, 2, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_5),
    BLUE_6(0, 1, 0, 0, 0, 0, 0, 0, R.drawable.blue_face_6),

    GREEN_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.green_face_1),
    GREEN_2_3(1, 0, 0, 0, 0, 0, 0, 0, R.drawable.green_face_2_3),
    GREEN_4(2, 0, 0, 0, 0, 0, 0, 0, R.drawable.green_face_4),
    GREEN_5_6(0, 1, 0, 0, 0, 0, 0, 0, R.drawable.green_face_5_6),
    GREEN_7(1, 1, 0, 0, 0, 0, 0, 0, R.drawable.green_face_7),
    GREEN_8(0, 2, 0, 0, 0, 0, 0, 0, R.drawable.green_face_8),

    PURPLE_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.purple_face_1),
    PURPLE_2(0, 0, 0, 1, 0, 0, 0, 0, R.drawable.purple_face_2),
    PURPLE_3(0, 0, 0, 2, 0, 0, 0, 0, R.drawable.purple_face_3),
    PURPLE_4_5_6(0, 0, 0, 0, 1, 0, 0, 0, R.drawable.purple_face_4_5_6),
    PURPLE_7(0, 0, 0, 0, 2, 0, 0, 0, R.drawable.purple_face_7),
    PURPLE_8(0, 0, 0, 1, 1, 0, 0, 0, R.drawable.purple_face_8),

    RED_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.red_face_1),
    RED_2_3(0, 0, 0, 1, 0, 0, 0, 0, R.drawable.red_face_2_3),
    RED_4_5(0, 0, 0, 2, 0, 0, 0, 0, R.drawable.red_face_4_5),
    RED_6_7(0, 0, 0, 0, 1, 0, 0, 0, R.drawable.red_face_6_7),
    RED_8_9(0, 0, 0, 1, 1, 0, 0, 0, R.drawable.red_face_8_9),
    RED_10_11(0, 0, 0, 0, 2, 0, 0, 0, R.drawable.red_face_10_11),
    /**
     * This gives one star and one skull. It is the only face with a skull.
     */
    RED_12(0, 0, 0, 1, 0, 1, 0, 0, R.drawable.red_face_12),

    YELLOW_1(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_1),
    YELLOW_2_3(1, 0, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_2_3),
    YELLOW_4_5(2, 0, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_4_5),
    YELLOW_6(0, 1, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_6),
    YELLOW_7_8_9(1, 1, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_7_8_9),
    YELLOW_10_11(0, 2, 0, 0, 0, 0, 0, 0, R.drawable.yellow_face_10_11),
    /**
     * This gives one sword and one heart. It is the only face with a heart.
     */
    YELLOW_12(1, 0, 1, 0, 0, 0, 0, 0, R.drawable.yellow_face_12),

    WHITE_0(0, 0, 0, 0, 0, 0, 0, 0, R.drawable.white_face_0),
    /**
     * The only arrow faces are this one (1) and WHITE_7 (2).
     */
    WHITE_1_6(0, 0, 0, 0, 0, 0, 0, 1, R.drawable.white_face_1_to_6),
    WHITE_7(0, 0, 0, 0, 0, 0, 0, 2, R.drawable.white_face_7),

    /**
     * The only bomb faces are this one (1) and WHITE_10_11_12 (2).
     */
    WHITE_8_9(0, 0, 0, 0, 0, 0, 1, 0, R.drawable.white_face_8_9),
    WHITE_10_11_12(0, 0, 0, 0, 0, 0, 2, 0, R.drawable.white_face_10_11_12);

    public static final Companion companion = new Companion(null);
    private final int swordCount;
    private final int shieldCount;
    private final int heartCount;
    private final int starCount;
    private final int crownCount;
    private final int skullCount;
    private final int bombCount;
    private final int arrowCount;
    private final int drawableRes;

    /**
     * All eight counts are plain ints, so reordering these parameters compiles but silently
     * reassigns every constant's symbols.
     */
    FaceType(int swordCount, int shieldCount, int heartCount, int starCount, int crownCount, int skullCount,
            int bombCount, int arrowCount, int drawableRes) {
        this.swordCount = swordCount;
        this.shieldCount = shieldCount;
        this.heartCount = heartCount;
        this.starCount = starCount;
        this.crownCount = crownCount;
        this.skullCount = skullCount;
        this.bombCount = bombCount;
        this.arrowCount = arrowCount;
        this.drawableRes = drawableRes;
    }

    public final int getShieldCount() {
        return this.shieldCount;
    }

    public final int getArrowCount() {
        return this.arrowCount;
    }

    public final int getSkullCount() {
        return this.skullCount;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final int getStarCount() {
        return this.starCount;
    }

    public final int getBombCount() {
        return this.bombCount;
    }

    public final int getSwordCount() {
        return this.swordCount;
    }

    public final int getCrownCount() {
        return this.crownCount;
    }

    public final int getHeartCount() {
        return this.heartCount;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
