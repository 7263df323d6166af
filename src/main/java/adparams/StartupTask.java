package adparams;

/**
 * A start-up step recorded on the application when an ads provider is set up.
 */
public final class StartupTask {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }
}
