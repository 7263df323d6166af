/*
 * Empty class that only declares that it implements Token.
 */
package app.ads;

import app.notice.Token;

public class AdShowListener implements Token {
}
