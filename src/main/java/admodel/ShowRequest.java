package admodel;

import app.hub.MultiTypeHolder;

/**
 * A rewarded ad show request.
 */
public class ShowRequest extends adcore.ShowRequest {
    public ShowRequest(MultiTypeHolder holder, Object adKey) {
        super(holder, adKey);
    }
}
