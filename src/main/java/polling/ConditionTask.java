package polling;

/**
 * A condition polled until it holds; onReady runs once when it does.
 */
public abstract class ConditionTask {
    public abstract boolean isReady();

    public abstract void onReady();
}
