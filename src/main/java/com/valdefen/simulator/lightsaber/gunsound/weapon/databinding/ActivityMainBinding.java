/*
 * Gives typed references to the views of the activity_main layout that this class looks up, so
 * callers read them as fields instead of searching by id each time. Both inflate overloads build
 * the view tree from R.layout.activity_main and pass its root to bind. bind finds each required
 * child, wraps the two included sub-layouts in their own binding classes, and hands everything to
 * the private constructor. Because bind is the only way to get an instance, a binding either has
 * all eighteen references set or is never created. A missing child stops construction with a
 * NullPointerException that names the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.StatusBarFitView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot; bind casts it to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btPlayGames;

  @NonNull
  public final ConstraintLayout conFloatBar;

  @NonNull
  public final ImageView ivBgMain;

  @NonNull
  public final ImageView ivCloseFloatBar;

  @NonNull
  public final ImageView ivPointer;

  /**
   * Binding object for an included layout, built from the include's root view, so the banner's own
   * children are reached through this object rather than directly.
   */
  @NonNull
  public final LayoutBannerAdBinding layoutBannerAd;

  /**
   * Built the same way as layoutBannerAd, from the view found under layout_main_title.
   */
  @NonNull
  public final LayoutMainTopTitleBinding layoutMainTitle;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final Space spaceTitleBottom;

  @NonNull
  public final StatusBarFitView statusBar;

  @NonNull
  public final ImageView tabGames;

  @NonNull
  public final ImageView tabGun;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFloatBarTitle;

  @NonNull
  public final TextView tvTabGames;

  @NonNull
  public final TextView tvTabGun;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances only come from bind after every lookup has succeeded; it stores the
   * references as given and checks nothing.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btPlayGames,
      @NonNull ConstraintLayout conFloatBar, @NonNull ImageView ivBgMain,
      @NonNull ImageView ivCloseFloatBar, @NonNull ImageView ivPointer,
      @NonNull LayoutBannerAdBinding layoutBannerAd, @NonNull LayoutMainTopTitleBinding layoutMainTitle,
      @NonNull LinearLayout llLine, @NonNull Space spaceTitleBottom, @NonNull StatusBarFitView statusBar,
      @NonNull ImageView tabGames, @NonNull ImageView tabGun, @NonNull TabLayout tabLayout,
      @NonNull TextView tvFloatBarTitle, @NonNull TextView tvTabGames, @NonNull TextView tvTabGun,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btPlayGames = btPlayGames;
    this.conFloatBar = conFloatBar;
    this.ivBgMain = ivBgMain;
    this.ivCloseFloatBar = ivCloseFloatBar;
    this.ivPointer = ivPointer;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutMainTitle = layoutMainTitle;
    this.llLine = llLine;
    this.spaceTitleBottom = spaceTitleBottom;
    this.statusBar = statusBar;
    this.tabGames = tabGames;
    this.tabGun = tabGun;
    this.tabLayout = tabLayout;
    this.tvFloatBarTitle = tvFloatBarTitle;
    this.tvTabGames = tvTabGames;
    this.tvTabGun = tvTabGun;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() into the view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching happens in the addView step below. Passing attachToParent as true therefore needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any caller-supplied view.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, skipping the
    // constructor and falling through to the exception. The lookups run in a fixed order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.bt_play_games;
      TextView btPlayGames = ViewBindings.findChildViewById(rootView, id);
      if (btPlayGames == null) {
        break missingId;
      }

      id = R.id.con_float_bar;
      ConstraintLayout conFloatBar = ViewBindings.findChildViewById(rootView, id);
      if (conFloatBar == null) {
        break missingId;
      }

      id = R.id.iv_bg_main;
      ImageView ivBgMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMain == null) {
        break missingId;
      }

      id = R.id.iv_close_float_bar;
      ImageView ivCloseFloatBar = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFloatBar == null) {
        break missingId;
      }

      id = R.id.iv_pointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.layout_banner_ad;
      View layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerAd == null) {
        break missingId;
      }
      // The child binding runs its own checks, so a view missing inside the banner layout throws
      // from there, naming that layout's id instead of one from this list.
      LayoutBannerAdBinding binding_layoutBannerAd = LayoutBannerAdBinding.bind(layoutBannerAd);

      id = R.id.layout_main_title;
      View layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }
      LayoutMainTopTitleBinding binding_layoutMainTitle = LayoutMainTopTitleBinding.bind(layoutMainTitle);

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.space_title_bottom;
      Space spaceTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBottom == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarFitView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_games;
      ImageView tabGames = ViewBindings.findChildViewById(rootView, id);
      if (tabGames == null) {
        break missingId;
      }

      id = R.id.tab_gun;
      ImageView tabGun = ViewBindings.findChildViewById(rootView, id);
      if (tabGun == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_float_bar_title;
      TextView tvFloatBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_games;
      TextView tvTabGames = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGames == null) {
        break missingId;
      }

      id = R.id.tv_tab_gun;
      TextView tvTabGun = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGun == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast throws ClassCastException
      // if the root passed in is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, btPlayGames, conFloatBar,
          ivBgMain, ivCloseFloatBar, ivPointer, binding_layoutBannerAd, binding_layoutMainTitle,
          llLine, spaceTitleBottom, statusBar, tabGames, tabGun, tabLayout, tvFloatBarTitle,
          tvTabGames, tvTabGun, viewPager);
    }
    // For example, if iv_bg_main is absent, the bt_play_games and con_float_bar lookups pass and
    // the third breaks out, so id holds R.id.iv_bg_main. getResourceName then turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
