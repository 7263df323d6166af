/*
 * Empty class that only declares that it implements AdRequestListener.
 */
package app.ads;

import ads.appopen.AdRequestListener;

public class AdEventListener implements AdRequestListener {

}
