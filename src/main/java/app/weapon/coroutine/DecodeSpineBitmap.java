/*
 * Coroutine body that decodes one resource of a SpineGunActivity into a Bitmap and returns it as
 * its result.
 */
package app.weapon.coroutine;

import android.graphics.BitmapFactory;

import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DecodeSpineBitmap extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpineGunActivity activity;
    public final int resId;

    /**
     * The activity comes first and the resource id second, the reverse of DecodeResourceBitmap's
     * constructor.
     */
    public DecodeSpineBitmap(SpineGunActivity spineGunActivity, int resId, Continuation continuation) {
        super(2, continuation);
        this.activity = spineGunActivity;
        this.resId = resId;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DecodeSpineBitmap(this.activity, this.resId, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // invoke passes the value of invokeSuspend through, so the caller gets the decoded Bitmap
        // rather than Unit.
        return ((DecodeSpineBitmap) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The result is null when the resource cannot be decoded as an image, and an id that does
        // not exist throws Resources.NotFoundException.
        return BitmapFactory.decodeResource(this.activity.getResources(), this.resId);
    }
}
