/*
 * Continuation that resumes StunGunController.resetGun with itself, keeping the delivered result,
 * the label bits and an owner slot on this object.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetGunContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final StunGunController host;
	public StunGunController owner;

	public ResetGunContinuation(StunGunController host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks a resumption, and the lower label bits are unchanged.
		labelBits |= Integer.MIN_VALUE;
		return host.resetGun(this);
	}
}
