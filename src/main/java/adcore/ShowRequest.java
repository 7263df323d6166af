package adcore;

import app.hub.MultiTypeHolder;

/**
 * A full-screen ad show request. reloadMode 1 reloads when the ad closes, 2 as soon as it shows.
 */
public class ShowRequest {
    public MultiTypeHolder holder;
    public Object adKey;
    public int reloadMode = 1;

    public ShowRequest(MultiTypeHolder holder, Object adKey) {
        this.holder = holder;
        this.adKey = adKey;
    }
}
