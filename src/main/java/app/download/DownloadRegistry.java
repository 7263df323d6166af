package app.download;

import java.util.HashSet;
import java.util.Set;

/**
 * URLs being downloaded right now.
 */
public final class DownloadRegistry {
    public static final Set<String> active = new HashSet<>();

    private DownloadRegistry() {
    }
}
