/*
 * Coroutine body that decodes one resource of a RussianRouletteActivity into a Bitmap and returns
 * it as its result.
 */
package app.weapon.coroutine;

import android.graphics.BitmapFactory;

import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DecodeResourceBitmap extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;
    public final int resId;

    /**
     * The resource id comes first here, before the activity, which is the reverse of
     * DecodeSpineBitmap's constructor.
     */
    public DecodeResourceBitmap(int resId, RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
        this.resId = resId;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DecodeResourceBitmap(this.resId, this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // invoke returns the value of invokeSuspend rather than Unit, so the caller receives the
        // Bitmap.
        return ((DecodeResourceBitmap) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // BitmapFactory.decodeResource returns null when the data cannot be decoded, so callers
        // must handle a null Bitmap. An unknown id throws Resources.NotFoundException.
        return BitmapFactory.decodeResource(this.activity.getResources(), this.resId);
    }
}
