/*
 * Shows the "my" page: the weapon collection that WeaponHelper resolves, in a horizontal grid two
 * rows high, an internal ad slot, and four menu rows (share, rate, privacy policy, more apps). The
 * collection is read in initView and read again on every onResume, and the empty-state group is
 * hidden when the list has items and shown when it is empty. The base class receives the menu rows
 * from getClickViews and routes their clicks to onClickView. onClickView hands the real handling
 * to WeaponHelper.startAdLoad. shouldTrackPage keeps the page-view event from being logged on the
 * resume right after share or more-apps opens another screen.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.MainActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvCollectionArmoryAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseFragment;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.FragmentMyBinding;

import common.policy.CommonStrings;
import common.policy.PolicyCloseCallback;
import common.policy.PolicyLoadCallback;
import common.policy.PolicyView;

import analytics.EventLogger;
import i.b.a.g_2;
import weapon.ui.action.ArmoryItemClickListener;
import app.frame.animation.WeaponHelper;
import app.weapon.animation.InternalAdHolder;

import java.util.ArrayList;

import o.h0.c.n_2;
import o.h0.c.o_2;
import o.z;

public final class MyFragment extends BaseFragment<MainActivity, FragmentMyBinding> {
    /**
     * Null until initView or onResume assigns it from WeaponHelper.resolveWeapons. Every read
     * below checks for null before the adapter sees it.
     */
    public ArrayList<Weapon> armoryList;
    public RvCollectionArmoryAdapter collectionAdapter = new RvCollectionArmoryAdapter();
    /**
     * Share and more-apps clicks set this to false. The next onResume then skips one page-view log
     * and sets it back to true.
     */
    public boolean shouldTrackPage = true;

    public static final MainActivity accessHostActivity(MyFragment fragment) {
        return fragment.getHostActivity();
    }

    @Override
    public long getTypeId() {
        // Page type id, after the machine (1) and science (2) fragments.
        return 3;
    }

    @Override
    public void initView() {
        FragmentMyBinding fragmentMyBinding = (FragmentMyBinding) this.binding;
        if (fragmentMyBinding != null) {
            // Replaces the field with a fresh result on each call rather than adding to the old
            // list.
            this.armoryList = WeaponHelper.INSTANCE.resolveWeapons();
            ArrayList<Weapon> arrayList = this.armoryList;
            if (arrayList == null) {
                // A null result never reaches the adapter: this branch ends in a throw.
                n_2.k("armoryList");
                throw null;
            } else if (!arrayList.isEmpty()) {
                RvCollectionArmoryAdapter rvCollectionArmoryAdapter = this.collectionAdapter;
                ArrayList<Weapon> arrayList3 = this.armoryList;
                if (arrayList3 != null) {
                    rvCollectionArmoryAdapter.setItems(arrayList3);
                    // 8 is View.GONE, so the empty-state group takes no space once there are
                    // items.
                    fragmentMyBinding.groupCollectionEmpty.setVisibility(8);
                } else {
                    n_2.k("armoryList");
                    throw null;
                }
            }
            // Orientation 0 is horizontal, so the span count 2 gives two rows that scroll
            // sideways.
            fragmentMyBinding.rvCollection.setLayoutManager(new GridLayoutManager(getHostActivity(), 2, 0, false));
            fragmentMyBinding.rvCollection.setAdapter(this.collectionAdapter);
            FragmentMyBinding fragmentMyBinding2 = (FragmentMyBinding) this.binding;
            if (fragmentMyBinding2 != null) {
                // The holder is built only for what its constructor does with the host, the ad
                // layout and this fragment; no reference to it is kept.
                new InternalAdHolder(getHostActivity(), fragmentMyBinding2.layoutMyInternalAd, this);
            }
            // Unlike the machine and science fragments, the listener is set only inside the
            // binding check.
            this.collectionAdapter.onItemClickListener = new ArmoryItemClickListener(this);
        }
    }

    @Override
    public View[] getClickViews() {
        FragmentMyBinding fragmentMyBinding = (FragmentMyBinding) this.binding;
        if (fragmentMyBinding == null) {
            return null;
        }
        LinearLayout[] linearLayoutArr = new LinearLayout[4];
        linearLayoutArr[0] = fragmentMyBinding.llShare;
        linearLayoutArr[1] = fragmentMyBinding.llRateUs;
        linearLayoutArr[2] = fragmentMyBinding.llPrivacyPolicy;
        linearLayoutArr[3] = fragmentMyBinding.llMoreOurApps;
        return linearLayoutArr;
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().startScrollTitle();
        // Example: a share tap sets the flag to false, and the resume after the chooser closes
        // skips the log and re-arms the flag. The resume after that logs again.
        if (this.shouldTrackPage) {
            EventLogger.logEvent("mine_page_display");
        } else {
            this.shouldTrackPage = true;
        }
        FragmentMyBinding fragmentMyBinding = (FragmentMyBinding) this.binding;
        if (fragmentMyBinding != null) {
            this.armoryList = WeaponHelper.INSTANCE.resolveWeapons();
            ArrayList<Weapon> arrayList = this.armoryList;
            if (arrayList == null) {
                n_2.k("armoryList");
                throw null;
            } else if (!arrayList.isEmpty()) {
                RvCollectionArmoryAdapter rvCollectionArmoryAdapter = this.collectionAdapter;
                ArrayList<Weapon> arrayList2 = this.armoryList;
                if (arrayList2 != null) {
                    rvCollectionArmoryAdapter.setItems(arrayList2);
                    fragmentMyBinding.groupCollectionEmpty.setVisibility(8);
                    // The early return keeps the non-empty path from falling into the empty-state
                    // branch.
                    return;
                }
                n_2.k("armoryList");
                throw null;
            } else {
                // The empty list is still passed to the adapter so that items shown earlier are
                // cleared, and 0 (View.VISIBLE) shows the empty-state group.
                this.collectionAdapter.setItems(arrayList);
                fragmentMyBinding.groupCollectionEmpty.setVisibility(0);
            }
        }
    }

    @Override
    public void onClickView(View view) {
        n_2.e(view, "view");
        n_2.e(view, "view");
        // The application is read from the reference its companion holds. If that reference is
        // empty, the click is dropped without any handling or logging.
        WeaponApplication app = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
        if (app != null) {
            // Handles the clicked menu entry
            final class ClickAction extends o_2 implements o.h0.b.a {
                ClickAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    MyFragment fragment = MyFragment.this;
                    FragmentMyBinding myBinding = (FragmentMyBinding) fragment.binding;
                    // The binding is read when the action is invoked, not when the click happens,
                    // so a null binding at that point skips every branch.
                    if (myBinding != null) {
                        // The clicked view is compared with each of the four rows in turn; a view
                        // that matches none of them does nothing.
                        if (n_2.a(view, myBinding.llShare)) {
                            EventLogger.logEventWithValue("apps_select_click", "share");
                            fragment.shouldTrackPage = false;
                            MainActivity activity = fragment.getHostActivity();
                            String shareContent = app.getString(R.string.share_content);
                            try {
                                // A plain-text ACTION_SEND shown through a chooser. The subject is
                                // the app name and the body is the share text followed by a store
                                // link built from the package name. Any exception from starting
                                // the chooser is printed and swallowed.
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.SUBJECT",
                                        activity.getResources().getString(CommonStrings.app_name));
                                // Example: with share content "Try it", the body becomes "\nTry
                                // it\n\n" followed by the link and " \n\n".
                                String shareText = "\n" + shareContent + "\n\n";
                                intent.putExtra("android.intent.extra.TEXT",
                                        shareText + "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                                        + " \n\n");
                                activity.startActivity(Intent.createChooser(intent, "Share to"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (n_2.a(view, myBinding.llRateUs)) {
                            EventLogger.logEventWithValue("apps_select_click", "rate");
                            // Unlike share and more apps, this branch leaves shouldTrackPage
                            // unchanged, so the next resume still logs a page view.
                            MyFragment.accessHostActivity(fragment).getRateManager().showRateDialog();
                        } else if (n_2.a(view, myBinding.llPrivacyPolicy)) {
                            EventLogger.logEventWithValue("apps_select_click", "policy");
                            MainActivity activity = MyFragment.accessHostActivity(fragment);
                            // The policy page is shown in a PolicyView placed inside a dialog. The
                            // load callback gets the view and the policy page address, and the
                            // close callback gets the same view.
                            PolicyView policyView = new PolicyView(activity);
                            g_2.a builder = new g_2.a(activity);
                            builder.b(policyView, false);
                            builder.e(CommonStrings.cm_close);
                            builder.J = new PolicyLoadCallback(policyView, "https://privacy.example/policy.html");
                            builder.I = new PolicyCloseCallback(policyView);
                            builder.A = false;
                            builder.B = false;
                            builder.B = false;
                            g_2 dialog = new g_2(builder);
                            // -16777216 is opaque black for the positive button text, and -1 is
                            // the opaque white window background.
                            dialog.c(i.b.a.b.POSITIVE).setTextColor(-16777216);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                            dialog.show();
                        } else if (n_2.a(view, myBinding.llMoreOurApps)) {
                            EventLogger.logEventWithValue("apps_select_click", "more");
                            fragment.shouldTrackPage = false;
                            Context context = fragment.getHostActivity();
                            try {
                                // Opens a store search by publisher. Without an app to handle it,
                                // a long toast (duration 1) asks the user to install the store,
                                // and a NullPointerException is printed and ignored.
                                context.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("market://search?q=pub:Example Studio")));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, CommonStrings.install_google_play, 1).show();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return z.a;
                }
            }
            // All menu handling is passed to WeaponHelper.startAdLoad with the value 200, so
            // whether and when ClickAction runs depends on that helper.
            WeaponHelper.INSTANCE.startAdLoad(200, new ClickAction());
        }
    }

    @Override
    public void loadData() {
    }
}
