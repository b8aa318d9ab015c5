/*
 * Presenter that turns a pool of dice into face descriptors (FaceStats) and hands them to the roll
 * fragment. buildFaceStats maps each die's name and final value to a face, and the cached list
 * holds one face per die it has been fed. rollAndRefresh rolls the pool and then rebuildDice
 * replaces the cache and sends each face to the fragment. addDie and addUnrolledDie only append
 * the newest die's face to the cache, so renderDice is needed to show it. clearDice empties the
 * cache but leaves the pool untouched.
 */
package app.dice;

import base.BasePresenter;

import com.branevan.empireedgediceroller.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dice.Die;
import dice.DieList;
import dice.FaceStats;

import kotlin.collections.CollectionsKt;

import ui.grid.IconSizeCalculator;

public final class DicePresenter extends BasePresenter {
	private final L5rRollFragment fragment;

	public DicePresenter(IconSizeCalculator metrics, DieList diePool, L5rRollFragment fragment) {
		super();
		this.fragment = fragment;
		setMetrics(metrics);
		setDiePool(diePool);
	}

	// Maps a die's type and rolled value to the face shown for it.
	private FaceStats buildFaceStats(Die die) {
		// This blank twelve-sided WHITE face is the fallback. It is kept for any name other than
		// WHITE or BLACK, and for any value outside the listed cases, such as WHITE 13 or BLACK 7.
		FaceStats stats = new FaceStats(0, 0, 0, false, 12, "WHITE", R.drawable.white_face_0);
		String type = die.getName();

		if ("WHITE".equals(type)) {
			switch (die.getFinalValue()) {
				case 0:
				case 1:
				case 2:
					stats = new FaceStats(0, 0, 0, false, 12, "WHITE", R.drawable.white_face_0);
					break;
				case 3:
				case 4:
					stats = new FaceStats(1, 0, 0, false, 12, "WHITE", R.drawable.l5r_white_3_4);
					break;
				case 5:
					stats = new FaceStats(1, 1, 0, false, 12, "WHITE", R.drawable.l5r_white_5);
					break;
				case 6:
				case 7:
					stats = new FaceStats(1, 0, 1, false, 12, "WHITE", R.drawable.l5r_white_6_7);
					break;
				case 8:
					stats = new FaceStats(1, 0, 0, true, 12, "WHITE", R.drawable.l5r_white_8);
					break;
				case 9:
					stats = new FaceStats(1, 0, 1, true, 12, "WHITE", R.drawable.l5r_white_9);
					break;
				case 10:
				case 11:
				case 12:
					stats = new FaceStats(0, 1, 0, false, 12, "WHITE", R.drawable.l5r_white_10_11_12);
					break;
				default:
					break;
			}
		} else if ("BLACK".equals(type)) {
			switch (die.getFinalValue()) {
				case 0:
				case 1:
					// Values 0 and 1 both give the empty BLACK face.
					stats = new FaceStats(0, 0, 0, false, 6, "BLACK", R.drawable.black_face_1_2);
					break;
				case 2:
					stats = new FaceStats(1, 0, 0, false, 6, "BLACK", R.drawable.l5r_black_2);
					break;
				case 3:
					stats = new FaceStats(1, 0, 1, true, 6, "BLACK", R.drawable.l5r_black_3);
					break;
				case 4:
					stats = new FaceStats(0, 1, 0, false, 6, "BLACK", R.drawable.l5r_black_4);
					break;
				case 5:
					stats = new FaceStats(0, 1, 1, false, 6, "BLACK", R.drawable.l5r_black_5);
					break;
				case 6:
					stats = new FaceStats(1, 0, 1, false, 6, "BLACK", R.drawable.l5r_black_6);
					break;
				default:
					break;
			}
		}

		return stats;
	}

	/**
	 * Empty until a die is added or rolled; rebuildDice and setCachedDice replace the list.
	 */
	public List cachedDice = new ArrayList();

	@Override
	public void rollAndRefresh() {
		// The dice are rolled before the rebuild so that the faces built there read the new final
		// values.
		this.getDiePool().rollAll();
		this.rebuildDice();
	}

	public final void addDie(int sides, String type) {
		this.getDiePool().addAndRoll(sides, type);
		// This takes the pool's last element to be the die just added, and the face is cached
		// without being passed to the fragment.
		Die die = (Die) CollectionsKt.last(this.getDiePool());
		this.getCachedDice().add(this.buildFaceStats(die));
	}

	/**
	 * Adds an unrolled die; its blank face is appended to the cached faces, as in addDie.
	 */
	public final void addUnrolledDie(int sides, String type) {
		this.getDiePool().addTypedDie(sides, type);
		Die die = (Die) CollectionsKt.last(this.getDiePool());
		this.getCachedDice().add(this.buildFaceStats(die));
	}

	public final void clearDice() {
		this.getCachedDice().clear();
	}

	public final List getCachedDice() {
		return this.cachedDice;
	}

	public final void publishSizes() {
		// The sizes must be calculated before the metrics are read. The cell width becomes the
		// dice size and the cell height becomes the icon size.
		super.calculateSizes();
		this.fragment.setDiceSize(super.getMetrics().getCellWidth());
		this.fragment.setIconSize(super.getMetrics().getCellHeight());
	}

	public final boolean isPoolEmpty() {
		return this.getDiePool().isEmpty();
	}

	public final void renderDice() {
		Iterator iterator = this.getCachedDice().iterator();

		while (iterator.hasNext()) {
			FaceStats faceStats = (FaceStats) iterator.next();
			this.fragment.addDie(faceStats);
		}

	}

	public void rebuildDice() {
		// A fresh list is assigned rather than calling clear(), so a list obtained earlier from
		// getCachedDice or passed to setCachedDice keeps its old contents.
		this.setCachedDice(new ArrayList());
		DieList diePool = this.getDiePool();
		Iterator iterator = diePool.iterator();

		while (iterator.hasNext()) {
			Die die = (Die) iterator.next();
			FaceStats faceStats = this.buildFaceStats(die);
			this.getCachedDice().add(faceStats);
			// Each face reaches the fragment as it is built, so the fragment receives the faces in
			// pool order.
			this.fragment.addDie(faceStats);
		}

	}

	public final void setCachedDice(List cachedDice) {
		this.cachedDice = cachedDice;
	}

}
