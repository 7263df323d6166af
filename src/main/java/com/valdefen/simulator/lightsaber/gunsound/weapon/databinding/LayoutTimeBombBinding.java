/*
 * Wraps the root of layout_time_bomb and its four ViewStub children. inflate produces the tree,
 * optionally attaches it to a parent, and passes the root to bind. bind resolves each stub id in a
 * fixed order and throws, naming the first one missing. The root must be a ConstraintLayout.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * Holds the four stubs of layout_time_bomb. No stub is inflated here.
 */
public final class LayoutTimeBombBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub can be inflated once. After that it leaves the tree and this field still refers to
   * the detached stub, so a second inflate call on it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub viewStubTimeBombC4;

  @NonNull
  public final ViewStub viewStubTimeBombN;

  @NonNull
  public final ViewStub viewStubTimeBombOther;

  @NonNull
  public final ViewStub viewStubTimeBombS;

  private LayoutTimeBombBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub viewStubTimeBombC4, @NonNull ViewStub viewStubTimeBombN,
      @NonNull ViewStub viewStubTimeBombOther, @NonNull ViewStub viewStubTimeBombS) {
    this.rootView = rootView;
    this.viewStubTimeBombC4 = viewStubTimeBombC4;
    this.viewStubTimeBombN = viewStubTimeBombN;
    this.viewStubTimeBombOther = viewStubTimeBombOther;
    this.viewStubTimeBombS = viewStubTimeBombS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeBombBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, reaches bind. Any attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_time_bomb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeBombBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // bind must run before any stub is inflated. Inflating removes the stub from the tree, so
    // this lookup would then find no ViewStub under that id.
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it. With both
      // view_stub_time_bomb_n and view_stub_time_bomb_s gone, only view_stub_time_bomb_n is
      // reported.
      id = R.id.view_stub_time_bomb_c4;
      ViewStub viewStubTimeBombC4 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTimeBombC4 == null) {
        break missingId;
      }

      id = R.id.view_stub_time_bomb_n;
      ViewStub viewStubTimeBombN = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTimeBombN == null) {
        break missingId;
      }

      id = R.id.view_stub_time_bomb_other;
      ViewStub viewStubTimeBombOther = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTimeBombOther == null) {
        break missingId;
      }

      id = R.id.view_stub_time_bomb_s;
      ViewStub viewStubTimeBombS = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTimeBombS == null) {
        break missingId;
      }

      // Reached only when all four stubs were found. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new LayoutTimeBombBinding((ConstraintLayout) rootView, viewStubTimeBombC4,
          viewStubTimeBombN, viewStubTimeBombOther, viewStubTimeBombS);
    }
    // Turns the failing int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
