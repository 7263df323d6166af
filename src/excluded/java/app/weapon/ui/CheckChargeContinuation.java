/*
 * Continuation that resumes TimeBombController2.checkCharge with itself, storing the delivered
 * result and the label bits across suspensions.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckChargeContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final TimeBombController2 host;

	public CheckChargeContinuation(TimeBombController2 host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks a resumption, and the lower label bits keep their value.
		labelBits |= Integer.MIN_VALUE;
		return host.checkCharge(this);
	}
}
