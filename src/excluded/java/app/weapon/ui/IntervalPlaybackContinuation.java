/*
 * Continuation that resumes playback through the static BombControlBase.runIntervalPlayback,
 * passing the host and itself, with a weapon slot kept between calls.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntervalPlaybackContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final BombControlBase host;
	public BombControlBase weapon;

	public IntervalPlaybackContinuation(BombControlBase host, ContinuationImpl completion) {
		super(completion);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// OR-ing the sign bit flags a resumption and leaves the low label bits as they were.
		labelBits |= Integer.MIN_VALUE;
		return BombControlBase.runIntervalPlayback(host, this);
	}
}
