// Stand-in for Unity Ads (com.unity3d.services.banners.BannerErrorInfo).
package com.unity3d.services.banners;

/**
 * Lacks the real errorCode field.
 */
public final class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
