package collections

/** Plain list of pending items (events, results). */
class AdViewListener : ArrayList<Any?>()

/** Plain list of queued runnables. */
class ListenerArray : ArrayList<Any?>()

/** Empty holder. */
class ObjectHolder
