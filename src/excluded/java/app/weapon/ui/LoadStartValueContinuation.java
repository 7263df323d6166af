/*
 * Continuation that re-enters BombControlBase.loadStartValue with itself, holding the resumed
 * result, the label bits and an owner slot between calls.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStartValueContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final BombControlBase host;
	public BombControlBase owner;

	public LoadStartValueContinuation(BombControlBase host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit changes, so any label already stored in the low bits survives.
		labelBits |= Integer.MIN_VALUE;
		return host.loadStartValue(this);
	}
}
