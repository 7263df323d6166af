/*
 * Receives a completed load from a BannerLoadCallbackImpl, together with its event info.
 */
package media.playback;

import player.LoadEventInfo;

public interface LoadListener {
    void onLoadCompleted(BannerLoadCallbackImpl loader, LoadEventInfo info);
}
