package media;

import java.util.ArrayList;

/**
 * Activities of the ad SDKs themselves (full-screen ad activities).
 */
public class MediaActivityFilter {
    public final ArrayList<Class> activities = new ArrayList<>();
}
