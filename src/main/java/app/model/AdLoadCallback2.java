package app.model;

import app.adcore.AdListener2;

/**
 * Load callback that a screen hands to a banner manager.
 */
public interface AdLoadCallback2 extends AdListener2 {
}
