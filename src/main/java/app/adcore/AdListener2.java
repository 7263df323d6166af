package app.adcore;

import adcore.AdCallback;

import app.listeners.ItemStore;

import java.util.List;

/**
 * Load callback of a banner request.
 */
public interface AdListener2 extends AdCallback {
    ItemStore createStore(List list);
}
