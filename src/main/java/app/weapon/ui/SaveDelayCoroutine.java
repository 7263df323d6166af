/*
 * Stores one long per weapon name, so bombs with different names keep separate delays, while
 * saving again under the same name overwrites the earlier value.
 */
package app.weapon.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Saves bomb.getDefaultTimeoutMillis() as a long in the preferences file named after the package. invoke always
 * returns Unit.
 */
public final class SaveDelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final TimeBombController bomb;

	public SaveDelayCoroutine(TimeBombController bomb, Continuation completion) {
		super(2, completion);
		this.bomb = bomb;
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// The copy made by create shares the same bomb, and the value argument is ignored.
		SaveDelayCoroutine coroutine = new SaveDelayCoroutine(bomb, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		((SaveDelayCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		Bomb bombWeapon = (Bomb) bomb.getWeapon();
		Context context = bomb.getContext();
		// For example, a weapon named C4 is stored under C4_TIME_DELAY.
		String key = bombWeapon.getName() + "_TIME_DELAY";
		long delay = bomb.getDefaultTimeoutMillis();
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
		editor.putLong(key, delay);
		// Unlike apply(), commit() writes synchronously before returning, so the value is
		// persisted by the time the body returns Unit.
		editor.commit();
		return Unit.INSTANCE;
	}
}
