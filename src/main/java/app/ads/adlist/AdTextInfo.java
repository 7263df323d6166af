/*
 * Text of one native ad page. Each field starts as an empty string rather than null.
 */
package app.ads.adlist;

public class AdTextInfo {
    public String headline = "";
    public String body = "";
    public String callToAction = "";
}
