/*
 * Binds the views of layout_russain_roulette_guide after they have been inflated straight into a
 * caller-supplied parent. That parent then serves as the binding's root. inflate requires the
 * parent, adds the layout's views to it, and calls bind on the parent. bind finds twelve required
 * children in a fixed order and either returns an instance holding all of them or throws, naming
 * the first missing id. Because the root is the caller's own container, it may also hold views
 * that do not come from this layout.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.ArrowView;

public final class LayoutRussainRouletteGuideBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout, because the root is whatever parent the caller
   * passed to inflate or bind, and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow1;

  @NonNull
  public final ArrowView arrow2;

  @NonNull
  public final ArrowView arrow3;

  @NonNull
  public final TextView btGotIt;

  @NonNull
  public final ConstraintLayout conGuide1;

  /**
   * Typed as TextView, unlike conGuide1 and conGuide3. The view under con_guide_2 must therefore
   * be a TextView, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final TextView conGuide2;

  @NonNull
  public final ConstraintLayout conGuide3;

  /**
   * A ConstraintLayout Group that changes the visibility of every view it references, drawing
   * nothing itself.
   */
  @NonNull
  public final Group groupLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvNotNecessary;

  @NonNull
  public final TextView tvOptional;

  private LayoutRussainRouletteGuideBinding(@NonNull View rootView, @NonNull ArrowView arrow1,
      @NonNull ArrowView arrow2, @NonNull ArrowView arrow3, @NonNull TextView btGotIt,
      @NonNull ConstraintLayout conGuide1, @NonNull TextView conGuide2,
      @NonNull ConstraintLayout conGuide3, @NonNull Group groupLayout, @NonNull TextView tv1,
      @NonNull TextView tv3, @NonNull TextView tvNotNecessary, @NonNull TextView tvOptional) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.btGotIt = btGotIt;
    this.conGuide1 = conGuide1;
    this.conGuide2 = conGuide2;
    this.conGuide3 = conGuide3;
    this.groupLayout = groupLayout;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvNotNecessary = tvNotNecessary;
    this.tvOptional = tvOptional;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRussainRouletteGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with "parent" as the message.
    // Without it, the two-argument inflate would run without attaching anything, and bind would
    // fail on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches when given a non-null root, so the layout's views are
    // added into parent here. For that reason no separate attach flag exists.
    inflater.inflate(R.layout.layout_russain_roulette_guide, parent);
    // Binds against parent, not the inflated result. If this layout was inflated twice into the
    // same parent, each lookup returns the first matching child in child order, which means the
    // views from the earlier inflation.
    return bind(parent);
  }

  @NonNull
  public static LayoutRussainRouletteGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it. With arrow_2 and
      // tv_optional both absent, only arrow_2 is reported, since checking stops at the first miss.
      id = R.id.arrow_1;
      ArrowView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ArrowView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow_3;
      ArrowView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.bt_got_it;
      TextView btGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btGotIt == null) {
        break missingId;
      }

      id = R.id.con_guide_1;
      ConstraintLayout conGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (conGuide1 == null) {
        break missingId;
      }

      id = R.id.con_guide_2;
      TextView conGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (conGuide2 == null) {
        break missingId;
      }

      id = R.id.con_guide_3;
      ConstraintLayout conGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (conGuide3 == null) {
        break missingId;
      }

      id = R.id.group_layout;
      Group groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_not_necessary;
      TextView tvNotNecessary = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNecessary == null) {
        break missingId;
      }

      id = R.id.tv_optional;
      TextView tvOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      // No cast is needed: the caller's root is stored as a plain View.
      return new LayoutRussainRouletteGuideBinding(rootView, arrow1, arrow2, arrow3, btGotIt,
          conGuide1, conGuide2, conGuide3, groupLayout, tv1, tv3, tvNotNecessary, tvOptional);
    }
    // Converts the failing int id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
