package work

/** The network side of a SpineActivity; the screens use none of it. */
class TaskRunner
