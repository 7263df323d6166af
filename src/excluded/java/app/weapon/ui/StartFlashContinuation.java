/*
 * Continuation that re-enters StunGunController.startFlash with itself, carrying the result, the
 * label bits and an owner slot between calls.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartFlashContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final StunGunController host;
	public StunGunController owner;

	public StartFlashContinuation(StunGunController host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Integer.MIN_VALUE is just the sign bit, so OR-ing it keeps the stored label intact.
		labelBits |= Integer.MIN_VALUE;
		return host.startFlash(this);
	}
}
