package filter;

import java.util.ArrayList;

/**
 * Activities over which no app-open ad is shown.
 */
public class ActivityFilter {
    public String key = "";
    public final ArrayList<Class> activities = new ArrayList<>();
}
