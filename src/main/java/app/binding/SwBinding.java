/*
 * Holds typed references to the fragment_sw layout: six coloured dice buttons, a percentile
 * button, the roll and clear buttons, the dice and selector grids, and the summary views. inflate
 * builds the layout, optionally attaches it, and hands the root to bind. bind performs seventeen
 * id lookups in a fixed order and builds the object only after all of them succeed. Otherwise it
 * throws a NullPointerException naming the first id that was missing. All fields are final and set
 * once, so an instance is tied to one tree.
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

public final class SwBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton blackDice;

  @NonNull
  public final AppCompatImageButton blueDice;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final FlowLayout diceLayout;

  @NonNull
  public final FlowLayout diceSelectorGrid;

  @NonNull
  public final AppCompatImageButton greenDice;

  /**
   * Unlike the other dice fields, this one is a plain Button rather than an AppCompatImageButton,
   * so the view with id percentile_dice must be a Button for bind to succeed.
   */
  @NonNull
  public final Button percentileDice;

  @NonNull
  public final AppCompatImageButton purpleDice;

  @NonNull
  public final AppCompatImageButton redDice;

  /**
   * Set from the root cast to RelativeLayout, not from a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button rollButton;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final FlowLayout summaryLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatImageButton whiteDice;

  @NonNull
  public final AppCompatImageButton yellowDice;

  private SwBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton blackDice,
      @NonNull AppCompatImageButton blueDice, @NonNull Button clearButton,
      @NonNull FlowLayout diceLayout, @NonNull FlowLayout diceSelectorGrid,
      @NonNull AppCompatImageButton greenDice, @NonNull Button percentileDice,
      @NonNull AppCompatImageButton purpleDice, @NonNull AppCompatImageButton redDice,
      @NonNull RelativeLayout container, @NonNull Button rollButton, @NonNull View separator1,
      @NonNull View separator2, @NonNull FlowLayout summaryLayout, @NonNull TextView summaryText,
      @NonNull TextView textView, @NonNull AppCompatImageButton whiteDice,
      @NonNull AppCompatImageButton yellowDice) {
    this.rootView = rootView;
    this.blackDice = blackDice;
    this.blueDice = blueDice;
    this.clearButton = clearButton;
    this.diceLayout = diceLayout;
    this.diceSelectorGrid = diceSelectorGrid;
    this.greenDice = greenDice;
    this.percentileDice = percentileDice;
    this.purpleDice = purpleDice;
    this.redDice = redDice;
    this.container = container;
    this.rollButton = rollButton;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.summaryLayout = summaryLayout;
    this.summaryText = summaryText;
    this.textView = textView;
    this.whiteDice = whiteDice;
    this.yellowDice = yellowDice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params; attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id before checking the result, and the first null breaks out of this
    // labeled block with that id kept. The exception reports only that earliest missing view: with
    // blue_dice and yellow_dice both absent, it names blue_dice.
    missingId: {
      id = R.id.black_dice;
      AppCompatImageButton blackDice = ViewBindings.findChildViewById(rootView, id);
      if (blackDice == null) {
        break missingId;
      }

      id = R.id.blue_dice;
      AppCompatImageButton blueDice = ViewBindings.findChildViewById(rootView, id);
      if (blueDice == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.diceLayout;
      FlowLayout diceLayout = ViewBindings.findChildViewById(rootView, id);
      if (diceLayout == null) {
        break missingId;
      }

      id = R.id.dice_selector_grid;
      FlowLayout diceSelectorGrid = ViewBindings.findChildViewById(rootView, id);
      if (diceSelectorGrid == null) {
        break missingId;
      }

      id = R.id.green_dice;
      AppCompatImageButton greenDice = ViewBindings.findChildViewById(rootView, id);
      if (greenDice == null) {
        break missingId;
      }

      id = R.id.percentile_dice;
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // id but of another class throws ClassCastException here instead of reaching the break.
      Button percentileDice = ViewBindings.findChildViewById(rootView, id);
      if (percentileDice == null) {
        break missingId;
      }

      id = R.id.purple_dice;
      AppCompatImageButton purpleDice = ViewBindings.findChildViewById(rootView, id);
      if (purpleDice == null) {
        break missingId;
      }

      id = R.id.red_dice;
      AppCompatImageButton redDice = ViewBindings.findChildViewById(rootView, id);
      if (redDice == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException, but only once the nine lookups above have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.roll_button;
      Button rollButton = ViewBindings.findChildViewById(rootView, id);
      if (rollButton == null) {
        break missingId;
      }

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

      id = R.id.summaryLayout;
      FlowLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.white_dice;
      AppCompatImageButton whiteDice = ViewBindings.findChildViewById(rootView, id);
      if (whiteDice == null) {
        break missingId;
      }

      id = R.id.yellow_dice;
      AppCompatImageButton yellowDice = ViewBindings.findChildViewById(rootView, id);
      if (yellowDice == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with container placed between redDice and
      // rollButton. Swapping two arguments of the same type would compile but assign the wrong
      // views.
      return new SwBinding((RelativeLayout) rootView, blackDice, blueDice, clearButton, diceLayout,
          diceSelectorGrid, greenDice, percentileDice, purpleDice, redDice, container, rollButton,
          separator1, separator2, summaryLayout, summaryText, textView, whiteDice, yellowDice);
    }
    // Reached only through a break; resolves the id that returned null into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
