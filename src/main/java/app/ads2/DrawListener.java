/*
 * Responds to each draw of a tracked view group by running the owner's visibility pass for the
 * group's tag and then its hide checks. Mode 0 drives an AdViewManager through processGroup and
 * containsClassName. Every other mode drives a BannerAdManager through showInGroup and
 * hasViewOfClass. The hide checks run only when displayMode is non-zero and the activity's view
 * list holds a visible view passing both class-name tests. Display mode 1 runs the keyboard,
 * window and drawer checks, 2 the drawer check, 3 the window check and 4 the keyboard check.
 */
package app.ads2;

import app.adcore.AdHandler;
import app.adcore.SettingsConfig;
import app.banner.BannerAdManager;
import app.toast.Strings;
import app.util.CoroutineUtils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final int mode;

    /**
     * Cast to AdViewManager in mode 0 and to BannerAdManager otherwise, so the owner must match
     * the mode it is created with.
     */
    public final AdHandler owner;
    public final ViewGroup rootView;
    public final String tag;
    public final ViewGroup container;

    public DrawListener(AdHandler owner, String tag, ViewGroup rootView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.rootView = rootView;
        this.tag = tag;
        // The container is the same group as rootView.
        this.container = rootView;
    }

    private final void checkAndHide() {
        ((AdViewManager) owner).processGroup(container, tag);
        AdViewManager admobAdManager = (AdViewManager) owner;
        if (((SettingsConfig) admobAdManager.getConfig()).displayMode != 0 && CoroutineUtils.getActivity() != null && !CoroutineUtils.getViewList(CoroutineUtils.getActivity()).isEmpty()) {
            View view;
            // The lock is held only while searching for a matching view. The hide calls below run
            // after it is released.
            synchronized (admobAdManager.lock) {
                ArrayList<View> viewList = CoroutineUtils.getViewList(CoroutineUtils.getActivity());
                if (viewList.isEmpty()) {
                    return;
                }
                Iterator<View> it = viewList.iterator();
                // Stops at the first visible view passing both class-name tests. Running out of
                // views returns without any hide check.
                do {
                    if (!it.hasNext()) {
                        return;
                    }
                    view = it.next();
                } while (!view.getClass().getSimpleName().contains(Strings.fromBytes(new byte[]{}, new byte[]{})) || !admobAdManager.containsClassName(view, Strings.fromBytes(new byte[]{}, new byte[]{})) || view.getVisibility() != View.VISIBLE);
            }
            int displayMode = ((SettingsConfig) admobAdManager.getConfig()).displayMode;
            if (displayMode != 1) {
                if (displayMode != 2) {
                    if (displayMode != 3) {
                        if (displayMode == 4) {
                            admobAdManager.hideIfKeyboardShown();
                        }
                    } else {
                        admobAdManager.hideAllWindows();
                    }
                } else {
                    admobAdManager.hideIfDrawerOpen();
                }
            } else {
                admobAdManager.hideIfKeyboardShown();
                admobAdManager.hideAllWindows();
                admobAdManager.hideIfDrawerOpen();
            }
        }
    }

    @Override
    public final void onDraw() {
        // Any mode other than 0 takes the banner path.
        switch (mode) {
            case 0:
                checkAndHide();
                break;
            default:
                ((BannerAdManager) owner).showInGroup(container, tag);
                BannerAdManager bannerAdManager = (BannerAdManager) owner;
                if (bannerAdManager.getBannerConfig().displayMode != 0 && CoroutineUtils.getActivity() != null && !CoroutineUtils.getViewList(CoroutineUtils.getActivity()).isEmpty()) {
                    synchronized (bannerAdManager.lock) {
                        ArrayList<View> viewList = CoroutineUtils.getViewList(CoroutineUtils.getActivity());
                        if (viewList.isEmpty()) {
                            return;
                        }
                        Iterator<View> it = viewList.iterator();
                        View view;
                        do {
                            if (!it.hasNext()) {
                                return;
                            }
                            view = it.next();
                        } while (!view.getClass().getSimpleName().contains(Strings.fromBytes(new byte[]{}, new byte[]{})) || !bannerAdManager.hasViewOfClass(view, Strings.fromBytes(new byte[]{}, new byte[]{})) || view.getVisibility() != View.VISIBLE);
                    }
                    int displayMode = bannerAdManager.getBannerConfig().displayMode;
                    if (displayMode != 1) {
                        if (displayMode != 2) {
                            if (displayMode != 3) {
                                if (displayMode == 4) {
                                    bannerAdManager.hideIfKeyboardShown();
                                }
                            } else {
                                bannerAdManager.checkWindows();
                            }
                        } else {
                            bannerAdManager.hideIfDrawerOpen();
                        }
                    } else {
                        bannerAdManager.hideIfKeyboardShown();
                        bannerAdManager.checkWindows();
                        bannerAdManager.hideIfDrawerOpen();
                    }
                }
                break;
        }
    }
}
