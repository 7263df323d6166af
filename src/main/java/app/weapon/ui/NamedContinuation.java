/*
 * Continuation that re-enters LightSaberEffect.playEffectSequence with null for the String
 * argument, keeping the result, the label bits and a name field between calls.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedContinuation extends ContinuationImpl {
	public String name;
	public Object result;
	public int labelBits;
	public final LightSaberEffect host;

	public NamedContinuation(LightSaberEffect host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit flags a resumption without touching the lower label bits.
		labelBits |= Integer.MIN_VALUE;
		return host.playEffectSequence((String) null, this);
	}
}
