/*
 * Binds the views of R.layout.dialog_notification to typed final fields: two ConstraintLayouts,
 * the images img and ivClose, and four text views, including tvEnable and tvNotNow. Inflation
 * always yields a detached root, which is attached only on request and then passed to bind. bind
 * fills every field or throws, naming the first ID it cannot find, so a returned instance never
 * has a null view.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The same object as rootView; bind assigns it by casting the root rather than by searching.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvTitle;

  private DialogNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView img, @NonNull ImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvEnable, @NonNull TextView tvNotNow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.img = img;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvEnable = tvEnable;
    this.tvNotNow = tvNotNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; the caller decides where the returned root is
   * shown.
   */
  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which is what bind scans; the parent, if
    // any, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    // Attaching requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and id is updated before each one. A null result leaves the
    // block with id naming that view, and later views are never searched.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out of the block; a root that is not a ConstraintLayout
      // throws ClassCastException instead.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNotificationBinding((ConstraintLayout) rootView, clContent, clRoot, img,
          ivClose, tvContent, tvEnable, tvNotNow, tvTitle);
    }
    // Resolves the failing ID to its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
