/*
 * Wraps the view tree of R.layout.fragment_my and exposes typed references to twenty-one fields,
 * one of which is a nested LayoutMyInternalAdBinding rather than a plain view. Both inflate
 * overloads end in bind, and callers with an already inflated root can call bind directly. bind
 * looks every id up under the root in a fixed order and builds the object only when all lookups
 * succeed; otherwise it throws, naming the first id it could not find. All fields are final and
 * set once by the private constructor, so a binding always reflects the single view tree it was
 * bound to.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * Every public field is non-null for the life of the object, because bind constructs it only after
 * each lookup has returned a view.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it was given to NestedScrollView, so bind must
   * only be called on the root of this layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout rather than to one view.
   */
  @NonNull
  public final Group groupCollectionEmpty;

  @NonNull
  public final ImageView ivCollectionEmpty;

  @NonNull
  public final ImageView ivCollectionLeft;

  @NonNull
  public final ImageView ivMoreOurApps;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivRateUs;

  @NonNull
  public final ImageView ivShare;

  /**
   * Holds a binding for a sub-tree, not a view; bind builds it from the view found under
   * R.id.layout_my_internal_ad.
   */
  @NonNull
  public final LayoutMyInternalAdBinding layoutMyInternalAd;

  @NonNull
  public final LinearLayout llMoreOurApps;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView rvCollection;

  /**
   * android.widget.Space draws nothing, so these two fields only occupy room in the layout.
   */
  @NonNull
  public final Space spaceCollectionBg;

  @NonNull
  public final Space spaceRvCollectionBottom;

  @NonNull
  public final TextView tvCollectionEmpty;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvMoreOurApps;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so bind is the only way to get an instance and the null checks there cannot be
   * skipped.
   */
  private FragmentMyBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupCollectionEmpty, @NonNull ImageView ivCollectionEmpty,
      @NonNull ImageView ivCollectionLeft, @NonNull ImageView ivMoreOurApps,
      @NonNull ImageView ivPrivacyPolicy, @NonNull ImageView ivRateUs, @NonNull ImageView ivShare,
      @NonNull LayoutMyInternalAdBinding layoutMyInternalAd,
      @NonNull LinearLayout llMoreOurApps, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llRateUs, @NonNull LinearLayout llShare,
      @NonNull RecyclerView rvCollection, @NonNull Space spaceCollectionBg,
      @NonNull Space spaceRvCollectionBottom, @NonNull TextView tvCollectionEmpty,
      @NonNull TextView tvCollectionTitle, @NonNull TextView tvMoreOurApps,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRateUs, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.groupCollectionEmpty = groupCollectionEmpty;
    this.ivCollectionEmpty = ivCollectionEmpty;
    this.ivCollectionLeft = ivCollectionLeft;
    this.ivMoreOurApps = ivMoreOurApps;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivRateUs = ivRateUs;
    this.ivShare = ivShare;
    this.layoutMyInternalAd = layoutMyInternalAd;
    this.llMoreOurApps = llMoreOurApps;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateUs = llRateUs;
    this.llShare = llShare;
    this.rvCollection = rvCollection;
    this.spaceCollectionBg = spaceCollectionBg;
    this.spaceRvCollectionBottom = spaceRvCollectionBottom;
    this.tvCollectionEmpty = tvCollectionEmpty;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvMoreOurApps = tvMoreOurApps;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateUs = tvRateUs;
    this.tvShare = tvShare;
  }

  /**
   * Returns the same NestedScrollView on every call; a fragment would typically hand this view
   * back as its content.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes get no parent LayoutParams, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's LayoutParams from it, while
    // false keeps the inflater from attaching; attaching is decided on the next line instead.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; if an id appears more than once, whichever
   * match it reaches first is bound.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left only through a break, since its last statement returns; the label and the
    // String below share a name, which Java allows because labels live in their own namespace.
    missingId: {
      id = R.id.group_collection_empty;
      Group groupCollectionEmpty = rootView.findViewById(id);
      if (groupCollectionEmpty == null) {
        break missingId;
      }

      id = R.id.iv_collection_empty;
      ImageView ivCollectionEmpty = rootView.findViewById(id);
      if (ivCollectionEmpty == null) {
        break missingId;
      }

      id = R.id.iv_collection_left;
      ImageView ivCollectionLeft = rootView.findViewById(id);
      if (ivCollectionLeft == null) {
        break missingId;
      }

      id = R.id.iv_more_our_apps;
      ImageView ivMoreOurApps = rootView.findViewById(id);
      if (ivMoreOurApps == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = rootView.findViewById(id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_rate_us;
      ImageView ivRateUs = rootView.findViewById(id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_my_internal_ad;
      View layoutMyInternalAd = rootView.findViewById(id);
      if (layoutMyInternalAd == null) {
        break missingId;
      }
      // The nested binding is created at this point in the sequence, so any lookups it performs
      // run before ll_more_our_apps is searched for.
      LayoutMyInternalAdBinding binding_layoutMyInternalAd = LayoutMyInternalAdBinding.bind(layoutMyInternalAd);

      id = R.id.ll_more_our_apps;
      LinearLayout llMoreOurApps = rootView.findViewById(id);
      if (llMoreOurApps == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_rate_us;
      LinearLayout llRateUs = rootView.findViewById(id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rv_collection;
      RecyclerView rvCollection = rootView.findViewById(id);
      if (rvCollection == null) {
        break missingId;
      }

      id = R.id.space_collection_bg;
      Space spaceCollectionBg = rootView.findViewById(id);
      if (spaceCollectionBg == null) {
        break missingId;
      }

      id = R.id.space_rv_collection_bottom;
      Space spaceRvCollectionBottom = rootView.findViewById(id);
      if (spaceRvCollectionBottom == null) {
        break missingId;
      }

      id = R.id.tv_collection_empty;
      TextView tvCollectionEmpty = rootView.findViewById(id);
      if (tvCollectionEmpty == null) {
        break missingId;
      }

      id = R.id.tv_collection_title;
      TextView tvCollectionTitle = rootView.findViewById(id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_our_apps;
      TextView tvMoreOurApps = rootView.findViewById(id);
      if (tvMoreOurApps == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = rootView.findViewById(id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast runs only after all twenty-one lookups succeed, so a root of the wrong type fails
      // here with a ClassCastException, not earlier.
      return new FragmentMyBinding((NestedScrollView) rootView, groupCollectionEmpty,
          ivCollectionEmpty, ivCollectionLeft, ivMoreOurApps, ivPrivacyPolicy, ivRateUs, ivShare,
          binding_layoutMyInternalAd, llMoreOurApps, llPrivacyPolicy, llRateUs, llShare,
          rvCollection, spaceCollectionBg, spaceRvCollectionBottom, tvCollectionEmpty,
          tvCollectionTitle, tvMoreOurApps, tvPrivacyPolicy, tvRateUs, tvShare);
    }
    // Example: if only iv_rate_us is missing, the six lookups before it succeed, id still holds
    // R.id.iv_rate_us at the break, and the message ends with that id's full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
