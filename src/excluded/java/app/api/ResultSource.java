/*
 * One type joins ExitCallback and StateListener and also hands out a Result.
 */
package app.api;

import core.ExitCallback;
import core.Result;

import events.StateListener;

public interface ResultSource extends ExitCallback, StateListener {
	public Result getResult ();
}
