package app.action

/** A click action that runs with the argument it was made with. */
abstract class Action(@JvmField val argument: Any?) {
    abstract fun run(argument: Any?)
}

/** Handles actions handed to it. */
interface ActionHandler {
    fun handle(action: Action)
}
