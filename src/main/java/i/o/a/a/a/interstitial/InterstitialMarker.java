/*
 * Empty interface with no members.
 */
package i.o.a.a.a.interstitial;

public interface InterstitialMarker {
}
