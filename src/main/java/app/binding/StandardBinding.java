/*
 * Holds typed references to the fragment_standard layout: seven die buttons, the selector and
 * result grids, the roll and clear buttons, and the total text. inflate builds the layout,
 * optionally attaches it, and passes the root to bind. bind looks up each required id in a fixed
 * order and constructs the object only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. Each field is final and assigned once, so an
 * instance always refers to the single tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

import com.branevan.empireedgediceroller.R;

import org.apmem.tools.layouts.FlowLayout;

public final class StandardBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The die fields use a die prefix while bind looks them up by d-prefixed ids: die10 holds the
   * view with id d10, and so on for each of the seven sizes.
   */
  @NonNull
  public final AppCompatImageButton die10;

  @NonNull
  public final AppCompatImageButton die100;

  @NonNull
  public final AppCompatImageButton die12;

  @NonNull
  public final AppCompatImageButton die20;

  @NonNull
  public final AppCompatImageButton die4;

  @NonNull
  public final AppCompatImageButton die6;

  @NonNull
  public final AppCompatImageButton die8;

  @NonNull
  public final FlowLayout diceSelectorGrid;

  /**
   * Filled from the root view cast to RelativeLayout rather than from a lookup, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final FlowLayout stdActualDiceGrid;

  @NonNull
  public final Button stdClearButton;

  @NonNull
  public final Button stdRollButton;

  @NonNull
  public final FlowLayout summaryLayout;

  @NonNull
  public final TextView totalTv;

  private StandardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton die10,
      @NonNull AppCompatImageButton die100, @NonNull AppCompatImageButton die12,
      @NonNull AppCompatImageButton die20, @NonNull AppCompatImageButton die4,
      @NonNull AppCompatImageButton die6, @NonNull AppCompatImageButton die8,
      @NonNull FlowLayout diceSelectorGrid, @NonNull RelativeLayout container,
      @NonNull View separator1, @NonNull View separator2, @NonNull FlowLayout stdActualDiceGrid,
      @NonNull Button stdClearButton, @NonNull Button stdRollButton,
      @NonNull FlowLayout summaryLayout, @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.die10 = die10;
    this.die100 = die100;
    this.die12 = die12;
    this.die20 = die20;
    this.die4 = die4;
    this.die6 = die6;
    this.die8 = die8;
    this.diceSelectorGrid = diceSelectorGrid;
    this.container = container;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.stdActualDiceGrid = stdActualDiceGrid;
    this.stdClearButton = stdClearButton;
    this.stdRollButton = stdRollButton;
    this.summaryLayout = summaryLayout;
    this.totalTv = totalTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching is left
    // to addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order d10, d100, d12, d20, d4, d6, d8, each storing its id before the
    // null check. If both d4 and d100 are missing, the break happens at d100 and the message names
    // it, not d4.
    missingId: {
      id = R.id.d10;
      AppCompatImageButton d10 = ViewBindings.findChildViewById(rootView, id);
      if (d10 == null) {
        break missingId;
      }

      id = R.id.d100;
      AppCompatImageButton d100 = ViewBindings.findChildViewById(rootView, id);
      if (d100 == null) {
        break missingId;
      }

      id = R.id.d12;
      AppCompatImageButton d12 = ViewBindings.findChildViewById(rootView, id);
      if (d12 == null) {
        break missingId;
      }

      id = R.id.d20;
      AppCompatImageButton d20 = ViewBindings.findChildViewById(rootView, id);
      if (d20 == null) {
        break missingId;
      }

      id = R.id.d4;
      AppCompatImageButton d4 = ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d6;
      AppCompatImageButton d6 = ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      id = R.id.d8;
      AppCompatImageButton d8 = ViewBindings.findChildViewById(rootView, id);
      if (d8 == null) {
        break missingId;
      }

      id = R.id.dice_selector_grid;
      FlowLayout diceSelectorGrid = ViewBindings.findChildViewById(rootView, id);
      if (diceSelectorGrid == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another class throws ClassCastException
      // here, after the eight lookups above have passed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.std_actual_dice_grid;
      FlowLayout stdActualDiceGrid = ViewBindings.findChildViewById(rootView, id);
      if (stdActualDiceGrid == null) {
        break missingId;
      }

      id = R.id.std_clear_button;
      Button stdClearButton = ViewBindings.findChildViewById(rootView, id);
      if (stdClearButton == null) {
        break missingId;
      }

      id = R.id.std_roll_button;
      Button stdRollButton = ViewBindings.findChildViewById(rootView, id);
      if (stdRollButton == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      FlowLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so d10 reaches die10 through d8 to
      // die8. Swapping two of the same type would still compile but bind the wrong buttons to
      // those fields.
      return new StandardBinding((RelativeLayout) rootView, d10, d100, d12, d20, d4, d6, d8, diceSelectorGrid, container, separator1, separator2, stdActualDiceGrid, stdClearButton, stdRollButton, summaryLayout, totalTv);
    }
    // Reached only through a break, with id holding the lookup that returned null; resolves it to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
