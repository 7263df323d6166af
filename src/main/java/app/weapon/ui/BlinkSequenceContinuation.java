/*
 * Continuation that re-enters BombControlBase.playWarmup with itself, keeping the resumed result
 * and the label bits across suspensions.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BlinkSequenceContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final BombControlBase host;

	public BlinkSequenceContinuation(BombControlBase host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit is set, so the label held in the lower bits is preserved.
		labelBits |= Integer.MIN_VALUE;
		return host.playWarmup(this);
	}
}
