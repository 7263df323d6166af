/*
 * Coroutine body that scales the held Bitmap to the held width and height with filtering on and
 * returns the result. invoke passes it through to the caller.
 */
package app.weapon.coroutine;

import android.graphics.Bitmap;

import app.util.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScaleBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    /**
     * The source Bitmap is stored by reference and is not changed by the scaling.
     */
    public ScaleBitmapTask(Bitmap bitmap, int width, int height, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScaleBitmapTask(this.bitmap, this.width, this.height, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ScaleBitmapTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Passing true turns on bilinear filtering. A width or height of 0 or less makes
        // createScaledBitmap throw IllegalArgumentException.
        return Bitmap.createScaledBitmap(this.bitmap, this.width, this.height, true);
    }
}
