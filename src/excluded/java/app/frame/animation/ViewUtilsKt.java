/*
 * Small view helpers: dp-to-pixel conversion with system display metrics, reflective ViewBinding
 * inflation driven by a caller's generic superclass, an unsynchronized lazy, and a non-null check.
 * inflateBinding sends every failure through sneakyThrow, so checked reflection exceptions leave
 * the method without a throws clause.
 */
package app.frame.animation;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.frame.core.util.CoroutineUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {
    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP and the system metrics are used, not an activity's: 8
     * dp on a density-2.0 display gives 16.0 px.
     */
    public static final float dpToPx(float dp) {
        return TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    // Walks up the class hierarchy for a *Binding type argument and calls its static inflate method.
    public static final <VB extends ViewBinding> VB inflateBinding(Object any, LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        try {
            Intrinsics.checkNotNullParameter(any, "any");
            Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
            Class<?> current = any.getClass();
            // Starts at the runtime class and climbs one superclass per pass, so a binding given
            // as a type argument to any ancestor is still found; the first argument whose inflate
            // yields a ViewBinding wins.
            while (current != null) {
                Type genericSuperclass = current.getGenericSuperclass();
                if (genericSuperclass != null && (genericSuperclass instanceof ParameterizedType)) {
                    Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                    Intrinsics.checkNotNullExpressionValue(actualTypeArguments, "getActualTypeArguments(...)");
                    for (Type type : actualTypeArguments) {
                        Intrinsics.checkNotNull(type);
                        // Only plain Class arguments are examined; wildcards, type variables and
                        // nested parameterized types are skipped.
                        Class typeClass = type instanceof Class ? (Class) type : null;
                        if (typeClass != null) {
                            String simpleName = typeClass.getSimpleName();
                            Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
                            if (o.n0.f_2.d(simpleName, "Binding", false, 2)) {
                                // The binding class must declare a static inflate(LayoutInflater,
                                // ViewGroup, boolean); since the last parameter is primitive, bool
                                // must be non-null for the invoke to succeed.
                                Method declaredMethod = typeClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, Boolean.TYPE);
                                Object objInvoke = declaredMethod.invoke(null, layoutInflater, viewGroup, bool);
                                // A result that is not a ViewBinding is ignored and the search
                                // goes on with the remaining arguments and superclasses.
                                ViewBinding viewBinding = objInvoke instanceof ViewBinding ? (ViewBinding) objInvoke : null;
                                if (viewBinding != null) {
                                    return (VB) viewBinding;
                                }
                            }
                        }
                    }
                }
                current = current.getSuperclass();
            }
            // Reached only when no class up the hierarchy carries a usable binding argument; the
            // catch below rethrows it unchanged.
            throw new Throwable("any不含相关ViewBinding泛型");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Mode NONE takes no lock, so the value must be first read from a single thread or the
     * initializer may run more than once.
     */
    public static final <T> Lazy<T> lazyNone(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return CoroutineUtils.AppUtils.createLazyWithMode(LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * Only checks that obj and msg are non-null; msg is not used otherwise.
     */
    public static final void requireMessage(Object obj, String msg) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared; the RuntimeException
        // return type is never produced and only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
