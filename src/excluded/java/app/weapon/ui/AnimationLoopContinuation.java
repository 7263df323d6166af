/*
 * Resumes SpineGunController.runAnimationLoop after a suspension, keeping the delivered result,
 * the label bits and the name and state fields on this object between calls.
 */
package app.weapon.ui;

import app.media.SpineStateController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnimationLoopContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final SpineGunController host;
	public String name;
	public SpineStateController state;

	public AnimationLoopContinuation(SpineGunController host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Integer.MIN_VALUE is only the sign bit, so OR-ing it flags a resumption and leaves the
		// low label bits unchanged.
		labelBits |= Integer.MIN_VALUE;
		return host.runAnimationLoop((String) null, this);
	}
}
