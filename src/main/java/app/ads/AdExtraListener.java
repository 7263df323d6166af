/*
 * Empty class that only declares that it implements Extra.
 */
package app.ads;

import app.notice.Extra;

public class AdExtraListener implements Extra {
}
