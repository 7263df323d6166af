/*
 * A Timer task that runs on the Timer thread and, on each tick, only posts an AdRotationTask with
 * the banner's pages and config to the main thread, where views can be changed.
 */
package app.ads.adlist;

import app.concurrent.ExecutorDelegate;

import java.util.List;
import java.util.TimerTask;

public class RotateTask extends TimerTask {
    public final BannerView banner;
    public final List pages;
    public final BannerView.ViewConfig config;

    public RotateTask(final BannerView bannerView, final List pages, final BannerView.ViewConfig config) {
        this.banner = bannerView;
        this.pages = pages;
        this.config = config;
    }

    @Override
    public void run() {
        ExecutorDelegate.getInstance().executors.postToMainThread(new AdRotationTask(this, pages, config));
    }
}
