/*
 * Presenter for a pool of colored dice: it rolls, adds and removes dice in the pool held by the
 * base class and pushes each outcome to a ColorDiceFragment. The constructor stores the metrics
 * and the pool in the base class, and every method later reads them from there. updateResults does
 * most of the work. For each die it maps the die's name and rolled value to a FaceType, adds that
 * face's counts to running totals and shows its image; percentile dice show only a number. The
 * totals are then netted in pairs and turned into summary icons and a pluralized summary line.
 */
package app.ui.color;

import com.branevan.empireedgediceroller.R;

import dice.Die;
import dice.DieList;
import dice.FaceType;

import ui.grid.IconSizeCalculator;

import base.BasePresenter;

public final class DicePoolPresenter extends BasePresenter {

    /**
     * Receives every face, roll, summary icon, summary text and size this presenter produces.
     */
    private final ColorDiceFragment fragment;

    /**
     * Calls the base constructor first, then stores the fragment, metrics and pool, so the getters
     * used by the other methods return these values.
     */
    public DicePoolPresenter(IconSizeCalculator metrics,
                             DieList diePool,
                             ColorDiceFragment fragment) {

        super();

        this.fragment = fragment;
        setMetrics(metrics);
        setDiePool(diePool);
    }

    /**
     * Rolls every die in the pool, then rebuilds faces, totals and summary from the new values in
     * one pass.
     */
    @Override
    public void rollAndRefresh() {

        getDiePool().rollAll();
        updateResults();
    }

    /**
     * Only adds the die to the pool; nothing is shown for it until updateResults runs, for example
     * through rollAndRefresh.
     */
    public final void addDie(final int max, final String type) {

        getDiePool().addTypedDie(max, type);
    }

    /**
     * The base refresh runs first; the fragment then receives the cell width as its face size and
     * the cell height as its die size.
     */
    public final void publishSizes() {

        super.refresh();

        fragment.setFaceSize(getMetrics().getCellWidth());
        fragment.setDieSize(getMetrics().getCellHeight());
    }

    public final boolean isPoolEmpty() {

        return getDiePool().isEmpty();
    }

    /**
     * updateResults only adds faces, rolls and summary icons and clears nothing first, so the
     * fragment's views are cleared before the pool is shown again. With an empty pool the results
     * are hidden, and updateResults then sets an empty summary because every total stays zero.
     */
    public void removeDie(int position) {

        getDiePool().remove(position);
        fragment.clearViews();

        if (getDiePool().isEmpty())
            fragment.hideResults();

        updateResults();
    }

    /**
     * Walks the pool once, choosing a FaceType from each die's name and final value and adding its
     * counts. The successes and failures are then netted, and the advantages and threats likewise;
     * triumphs, despairs, light and dark are never cancelled. Each net amount becomes that many
     * summary icons plus a count followed by its plural string.
     */
    public void updateResults() {

        FaceType faceType = FaceType.BLACK_1_2;
        int totalSuccesses = 0, totalFailures = 0, totalAdvantages = 0, totalThreats = 0,
                totalTriumphs = 0, totalDespairs = 0, totalLight = 0, totalDark = 0;

        // The pool yields plain Objects, so each element is cast to Die; an element of any other
        // type throws ClassCastException here.
        for (Object item : getDiePool()) {

            Die die = (Die) item;

            String type = die.getName();

            // A switch on a null String throws NullPointerException, so dice without a name skip
            // the mapping entirely.
            if (type != null) {

                switch (type) {

                    case "BLACK":
                        // A value of 0 falls into the same face as 1 and 2, so a roll of 0, 1 or 2
                        // gives BLACK_1_2, 4 gives BLACK_3_4 and 6 gives BLACK_5_6.
                        switch (die.getFinalValue()) {

                            case 0:
                            case 1:
                            case 2:
                                faceType = FaceType.BLACK_1_2;
                                break;
                            case 3:
                            case 4:
                                faceType = FaceType.BLACK_3_4;
                                break;
                            case 5:
                            case 6:
                                faceType = FaceType.BLACK_5_6;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "BLUE":
                        // Only 0 to 2 share a face; 3, 4, 5 and 6 each have their own, for example
                        // 5 gives BLUE_5.
                        switch (die.getFinalValue()) {

                            case 0:
                            case 1:
                            case 2:
                                faceType = FaceType.BLUE_1_2;
                                break;
                            case 3:
                                faceType = FaceType.BLUE_3;
                                break;
                            case 4:
                                faceType = FaceType.BLUE_4;
                                break;
                            case 5:
                                faceType = FaceType.BLUE_5;
                                break;
                            case 6:
                                faceType = FaceType.BLUE_6;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "GREEN":
                        // Covers values 0 to 8, with 0 grouped with 1 and pairs at 2 to 3 and 5 to
                        // 6, so 3 gives GREEN_2_3.
                        switch (die.getFinalValue()) {

                            case 0:
                            case 1:
                                faceType = FaceType.GREEN_1;
                                break;
                            case 2:
                            case 3:
                                faceType = FaceType.GREEN_2_3;
                                break;
                            case 4:
                                faceType = FaceType.GREEN_4;
                                break;
                            case 5:
                            case 6:
                                faceType = FaceType.GREEN_5_6;
                                break;
                            case 7:
                                faceType = FaceType.GREEN_7;
                                break;
                            case 8:
                                faceType = FaceType.GREEN_8;
                                break;
                            default:
                                break;
                        }
                        break;
                    // A percentile die adds no face image and, by the check further down, no
                    // counts to the totals.
                    case "PERCENTILE":
                        // a zero roll is shown as "d100"
                        fragment.addRoll(die.getFinalValue() == 0 ?
                                "d100"
                                :
                                String.valueOf(die.getFinalValue()));
                        break;
                    case "PURPLE":
                        // Covers values 0 to 8; 4, 5 and 6 share one face, so 5 gives
                        // PURPLE_4_5_6.
                        switch (die.getFinalValue()) {

                            case 0:
                            case 1:
                                faceType = FaceType.PURPLE_1;
                                break;
                            case 2:
                                faceType = FaceType.PURPLE_2;
                                break;
                            case 3:
                                faceType = FaceType.PURPLE_3;
                                break;
                            case 4:
                            case 5:
                            case 6:
                                faceType = FaceType.PURPLE_4_5_6;
                                break;
                            case 7:
                                faceType = FaceType.PURPLE_7;
                                break;
                            case 8:
                                faceType = FaceType.PURPLE_8;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "RED":
                        // Covers values 0 to 12 in pairs, except that 0 joins 1 and 12 stands
                        // alone, so 9 gives RED_8_9 and 12 gives RED_12.
                        switch (die.getFinalValue()) {

                            case 0:
                            case 1:
                                faceType = FaceType.RED_1;
                                break;
                            case 2:
                            case 3:
                                faceType = FaceType.RED_2_3;
                                break;
                            case 4:
                            case 5:
                                faceType = FaceType.RED_4_5;
                                break;
                            case 6:
                            case 7:
                                faceType = FaceType.RED_6_7;
                                break;
                            case 8:
                            case 9:
                                faceType = FaceType.RED_8_9;
                                break;
                            case 10:
                            case 11:
                                faceType = FaceType.RED_10_11;
                                break;
                            case 12:
                                faceType = FaceType.RED_12;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "WHITE":
                        // Unlike the other colors, 0 has a face of its own here; 1 to 6 share
                        // WHITE_1_6, and 11 gives WHITE_10_11_12.
                        switch (die.getFinalValue()) {

                            case 0:
                                faceType = FaceType.WHITE_0;
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                faceType = FaceType.WHITE_1_6;
                                break;
                            case 7:
                                faceType = FaceType.WHITE_7;
                                break;
                            case 8:
                            case 9:
                                faceType = FaceType.WHITE_8_9;
                                break;
                            case 10:
                            case 11:
                            case 12:
                                faceType = FaceType.WHITE_10_11_12;
                                break;
                            default:
                                break;
                        }
                        break;
                    case "YELLOW":
                        // Covers values 0 to 12; for example 8 gives YELLOW_7_8_9 and 6 gives
                        // YELLOW_6.
                        switch (die.getFinalValue()) {

                            case 0:
                            case 1:
                                faceType = FaceType.YELLOW_1;
                                break;
                            case 2:
                            case 3:
                                faceType = FaceType.YELLOW_2_3;
                                break;
                            case 4:
                            case 5:
                                faceType = FaceType.YELLOW_4_5;
                                break;
                            case 6:
                                faceType = FaceType.YELLOW_6;
                                break;
                            case 7:
                            case 8:
                            case 9:
                                faceType = FaceType.YELLOW_7_8_9;
                                break;
                            case 10:
                            case 11:
                                faceType = FaceType.YELLOW_10_11;
                                break;
                            case 12:
                                faceType = FaceType.YELLOW_12;
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }

            // Calling equals on the literal keeps a null name from throwing here, so unnamed dice
            // are still tallied and drawn.
            if (!"PERCENTILE".equals(die.getName())) {

                totalSuccesses += faceType.getSuccessCount();
                totalFailures += faceType.getFailureCount();
                totalAdvantages += faceType.getAdvantageCount();
                totalThreats += faceType.getThreatCount();
                totalTriumphs += faceType.getTriumphCount();
                totalDespairs += faceType.getDespairCount();
                totalLight += faceType.getLightCount();
                totalDark += faceType.getDarkCount();

                fragment.addFace(faceType.getDrawableRes());
            }
        }

        // Each part is appended as the digits of its count immediately followed by the plural
        // string; no separator is added in this code.
        String resultText = "";

        // A tie lands in the else branch with a net of zero, so for example 2 successes and 2
        // failures show nothing. With 3 successes and 1 failure the net is 2, giving two success
        // icons and "2" plus the success plural for quantity 2.
        if (totalSuccesses > totalFailures) {

            int total = totalSuccesses - totalFailures;
            for (int i = 0; i < total; i++)
                fragment.addSummaryFace(R.drawable.success);

            if (total > 0)
                resultText += total +
                        fragment
                                .getResources()
                                .getQuantityString(R.plurals.success, total);
        } else {

            int total = totalFailures - totalSuccesses;
            for (int i = 0; i < total; i++)
                fragment.addSummaryFace(R.drawable.failure);

            if (total > 0)
                resultText += total +
                        fragment
                                .getResources()
                                .getQuantityString(R.plurals.failure, total);
        }

        // Same netting as above: 1 advantage and 4 threats gives a net of 3, so three threat icons
        // and "3" plus the threat plural are added.
        if (totalAdvantages > totalThreats) {

            int total = totalAdvantages - totalThreats;
            for (int i = 0; i < total; i++)
                fragment.addSummaryFace(R.drawable.advantage);

            if (total > 0) {

                String text = fragment
                        .getResources()
                        .getQuantityString(R.plurals.advantage, total);

                resultText += total + text;
            }
        } else {

            int total = totalThreats - totalAdvantages;
            for (int i = 0; i < total; i++)
                fragment.addSummaryFace(R.drawable.threat);


            if (total > 0) {

                String text = fragment
                        .getResources()
                        .getQuantityString(R.plurals.threat, total);

                resultText += total + text;
            }
        }

        // These four totals are shown in full, one icon per point, after the netted success or
        // failure and advantage or threat icons.
        for (int i = 0; i < totalTriumphs; i++)
            fragment.addSummaryFace(R.drawable.triumph);

        for (int i = 0; i < totalDespairs; i++)
            fragment.addSummaryFace(R.drawable.despair);

        for (int i = 0; i < totalLight; i++)
            fragment.addSummaryFace(R.drawable.light);

        for (int i = 0; i < totalDark; i++)
            fragment.addSummaryFace(R.drawable.dark);

        // The text keeps the same order as the icons: the netted parts first, then triumph,
        // despair, light side and dark side.
        if (totalTriumphs > 0)
            resultText += totalTriumphs +
                    fragment
                            .getResources()
                            .getQuantityString(R.plurals.triumph, totalTriumphs);

        if (totalDespairs > 0)
            resultText += totalDespairs +
                    fragment
                            .getResources()
                            .getQuantityString(R.plurals.despair, totalDespairs);

        if (totalLight > 0)
            resultText += totalLight +
                    fragment
                            .getResources()
                            .getQuantityString(R.plurals.light_side, totalLight);

        if (totalDark > 0)
            resultText += totalDark +
                    fragment
                            .getResources()
                            .getQuantityString(R.plurals.dark_side, totalDark);

        // cut the last two characters off the summary
        if (resultText.length() > 0)
            resultText = resultText.substring(0, (resultText.length() - 2));

        // When no part was appended, the length guard leaves the text empty, so an empty string is
        // set rather than the substring call throwing on a negative end index.
        fragment.setSummaryText(resultText);
    }
}
