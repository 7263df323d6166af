/*
 * Builds a BannerLoadCallbackImpl loader from a given LoadSpec.
 */
package media.playback;

import player.LoadSpec;

public interface LoaderFactory {
    BannerLoadCallbackImpl createLoader(LoadSpec loadSpec);
}
