/*
 * One native ad page: its text in an AdTextInfo, plus icon, image, click and store URLs and an
 * installed flag.
 */
package app.ads.adlist;

import ads.consent.XorDecoder;

public class NativeAd2 {
    public AdTextInfo text = new AdTextInfo();
    public String iconUrl;
    public String imageUrl;
    public String clickUrl;
    public String storeUrl;
    public boolean installed;

        /**
         * Joins every field into one string, with labels from XorDecoder between them. Each URL is
         * followed by a single quote, and the text part comes from AdTextInfo's own toString.
         */
        @Override
        public String toString() {
        return XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.installed + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.iconUrl + "'" + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.imageUrl + "'" + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.clickUrl + "'" + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.storeUrl + "'" + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.text + "}";
        }
}
