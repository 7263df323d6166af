/*
 * Declares an untyped item container with a clear operation, a list view and accessors for several
 * single items.
 */
package app.listeners;

import java.util.List;

public interface ItemStore {
    void clear();

    Object getFirst();

    List getItems();

    Object getLast();

    Object getCurrent();

    Object getItem();

    Object getCached();

    Object getDefault();
}
