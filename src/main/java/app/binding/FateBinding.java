/*
 * Holds typed references to the views of the fragment_fate layout so callers can reach them
 * without doing their own lookups. A caller either uses inflate, which builds the layout and hands
 * its root to bind, or calls bind on a root it already has. bind checks each required id in a
 * fixed order and constructs the object only when all of them are found. Every field is final and
 * set once in the private constructor, so an instance always refers to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

import com.branevan.empireedgediceroller.R;

import org.apmem.tools.layouts.FlowLayout;

public final class FateBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout diceSelectorGrid;

  @NonNull
  public final FlowLayout fateActualDiceGrid;

  @NonNull
  public final AppCompatImageButton fateDie;

  /**
   * Not a looked-up child: bind fills it with the root view itself, cast to RelativeLayout, so it
   * is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final Button stdClearButton;

  @NonNull
  public final Button stdRollButton;

  @NonNull
  public final FlowLayout summaryLayout;

  @NonNull
  public final TextView totalTv;

  private FateBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout diceSelectorGrid,
      @NonNull FlowLayout fateActualDiceGrid, @NonNull AppCompatImageButton fateDie,
      @NonNull RelativeLayout container, @NonNull View separator1, @NonNull View separator2,
      @NonNull Button stdClearButton, @NonNull Button stdRollButton,
      @NonNull FlowLayout summaryLayout, @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.diceSelectorGrid = diceSelectorGrid;
    this.fateActualDiceGrid = fateActualDiceGrid;
    this.fateDie = fateDie;
    this.container = container;
    this.separator1 = separator1;
    this.separator2 = separator2;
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
  public static FateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens below, which is why parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores its id in id before checking the result, and the first null breaks out of
    // this labeled block with that id still set. Only the earliest missing view in this order is
    // reported: if both fate_die and total_tv are absent, the message names fate_die.
    missingId: {
      id = R.id.dice_selector_grid;
      LinearLayout diceSelectorGrid = ViewBindings.findChildViewById(rootView, id);
      if (diceSelectorGrid == null) {
        break missingId;
      }

      id = R.id.fate_actual_dice_grid;
      FlowLayout fateActualDiceGrid = ViewBindings.findChildViewById(rootView, id);
      if (fateActualDiceGrid == null) {
        break missingId;
      }

      id = R.id.fate_die;
      AppCompatImageButton fateDie = ViewBindings.findChildViewById(rootView, id);
      if (fateDie == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here, but only after the three lookups above have succeeded.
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

      return new FateBinding((RelativeLayout) rootView, diceSelectorGrid, fateActualDiceGrid,
          fateDie, container, separator1, separator2, stdClearButton, stdRollButton, summaryLayout,
          totalTv);
    }
    // Reached only through a break; turns the numeric id into its resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
