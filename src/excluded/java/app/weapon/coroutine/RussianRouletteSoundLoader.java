package app.weapon.coroutine;

import android.content.res.AssetFileDescriptor;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import java.io.IOException;

import H5.Function2;
import a7.CoroutineScope;
import b.CoroutineUtils;
import k3.CloseUtils;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that loads nine Russian Roulette sounds from assets into the activity's
 * SoundPool. It stores each returned sound ID in its own field on the activity.
 */
public final class RussianRouletteSoundLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final RussianRouletteActivity activity;

    public RussianRouletteSoundLoader(RussianRouletteActivity activity, Continuation<? super RussianRouletteSoundLoader> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new RussianRouletteSoundLoader(activity, (Continuation<? super RussianRouletteSoundLoader>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RussianRouletteSoundLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The sounds load one after another. If one fails, the rest are skipped, while the fields
        // already assigned keep their IDs.
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(result);
            // each descriptor is closed afterwards, with the failure if loading threw
            AssetFileDescriptor triggerDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/banji.MP3");
            try {
                // load returns the ID right away. The sound may not be ready to play until the
                // pool finishes decoding it.
                this.activity.triggerSound = this.activity.soundPool().load(triggerDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    // The same throwable is rethrown after the descriptor is closed with it as the
                    // cause, so the original failure reaches the caller.
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(triggerDescriptor, e);
                    throw rethrown;
                }
            }
            // On success the descriptor is closed before the next asset is opened, so at most one
            // descriptor is open at a time.
            CloseUtils.closeFinally(triggerDescriptor, null);
            AssetFileDescriptor emptyShootDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/empty_shoot.MP3");
            try {
                this.activity.emptyShootSound = this.activity.soundPool().load(emptyShootDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(emptyShootDescriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(emptyShootDescriptor, null);
            AssetFileDescriptor shootDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/shoot.MP3");
            try {
                this.activity.shootSound = this.activity.soundPool().load(shootDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(shootDescriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(shootDescriptor, null);
            AssetFileDescriptor foldCartridgeDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/fold_cartridge.MP3");
            try {
                this.activity.foldCartridgeSound = this.activity.soundPool().load(foldCartridgeDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(foldCartridgeDescriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(foldCartridgeDescriptor, null);
            // Lowercase extension; must match the asset name exactly.
            AssetFileDescriptor foldCartridge2Descriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/fold_cartridge2.mp3");
            try {
                this.activity.foldCartridge2Sound = this.activity.soundPool().load(foldCartridge2Descriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(foldCartridge2Descriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(foldCartridge2Descriptor, null);
            // Lowercase extension; must match the asset name exactly.
            AssetFileDescriptor openCartridgeDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/open_cartridge.mp3");
            try {
                this.activity.openCartridgeSound = this.activity.soundPool().load(openCartridgeDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(openCartridgeDescriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(openCartridgeDescriptor, null);
            AssetFileDescriptor loadBulletDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/load_bullet.MP3");
            try {
                this.activity.loadBulletSound = this.activity.soundPool().load(loadBulletDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(loadBulletDescriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(loadBulletDescriptor, null);
            AssetFileDescriptor slidingCylinderDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/sliding_cylinder.MP3");
            try {
                this.activity.slidingCylinderSound = this.activity.soundPool().load(slidingCylinderDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(slidingCylinderDescriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(slidingCylinderDescriptor, null);
            // Lowercase extension, like the two above.
            AssetFileDescriptor unloadBulletDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/unload_bullet.mp3");
            try {
                this.activity.unloadBulletSound = this.activity.soundPool().load(unloadBulletDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseUtils.closeFinally(unloadBulletDescriptor, e);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(unloadBulletDescriptor, null);
            return Unit.INSTANCE;
        }
        catch (IOException ioException) {
            // Rethrows the IOException unchanged and without declaring it, so the coroutine fails
            // with the original exception type.
            throw sneakyThrow(ioException);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is. The return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
