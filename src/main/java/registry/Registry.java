package registry;

import tasks.TaskManager;

/**
 * Holds the remote config value reader. There is no remote config server, so its caches stay empty.
 */
public final class Registry {
    private static final Registry INSTANCE = new Registry();

    public final TaskManager taskManager = new TaskManager();

    public static Registry getInstance() {
        return INSTANCE;
    }
}
