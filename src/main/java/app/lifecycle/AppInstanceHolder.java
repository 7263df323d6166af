/*
 * Double-checked locking: the volatile field and the second null check under the class lock ensure
 * that concurrent first calls create only one instance.
 */
package app.lifecycle;

/**
 * Lazily created singleton.
 */
public class AppInstanceHolder {

    public volatile static AppInstanceHolder instance;

    public static AppInstanceHolder getInstance() {
        if (instance == null) {
            synchronized (AppInstanceHolder.class) {
                if (instance == null) {
                    instance = new AppInstanceHolder();
                }
            }
        }
        return instance;
    }
}
