/*
 * Abstract unit of work whose subclasses implement execute.
 */
package ads.callback;

public abstract class Task2 {
    public abstract void execute();
}
