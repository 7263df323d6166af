/*
 * Coroutine body that loads nine roulette sound effects from the app's assets into the activity's
 * SoundPool and stores each returned sound id in a field of RussianRouletteActivity. Each sound
 * follows the same steps: open an AssetFileDescriptor by asset path, call load with priority 1,
 * store the id, then close the descriptor. Loading runs strictly one file after another, so a
 * failure on one file stops the rest and leaves the fields for later files unchanged. An
 * IOException from opening an asset is rethrown unchecked through sneakyThrow. Other throwables
 * pass through as they are.
 */
package app.weapon.coroutine;

import android.content.res.AssetFileDescriptor;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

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
        // The outer catch takes only IOException, which openFd throws for a missing asset.
        // Catching it here lets invokeSuspend rethrow it without a throws clause.
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(result);
            // each descriptor is closed afterwards, with the failure if loading threw
            AssetFileDescriptor triggerDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/banji.MP3");
            try {
                // load returns the id before the sound is decoded. If load throws, cockSound keeps
                // its previous value.
                this.activity.cockSound = this.activity.soundPool().load(triggerDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    // Throwing e again only routes it into the inner catch. There closeFinally
                    // closes the descriptor with e as the cause, so any error from closing is
                    // added to e as suppressed instead of replacing it, and then the same
                    // throwable propagates.
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(triggerDescriptor, e);
                    throw rethrown;
                }
            }
            // With a null cause, closeFinally just closes the descriptor, so an error while
            // closing is thrown directly and skips the remaining loads.
            CloseableKt.closeFinally(triggerDescriptor, null);
            // The remaining eight assets repeat the same pattern. Their order only decides which
            // fields are already set if a later file fails.
            AssetFileDescriptor emptyShootDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/empty_shoot.MP3");
            try {
                this.activity.emptySoundId = this.activity.soundPool().load(emptyShootDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(emptyShootDescriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(emptyShootDescriptor, null);
            AssetFileDescriptor shootDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/shoot.MP3");
            try {
                this.activity.fireSoundId = this.activity.soundPool().load(shootDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(shootDescriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(shootDescriptor, null);
            AssetFileDescriptor foldCartridgeDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/fold_cartridge.MP3");
            try {
                // The pairing of files and fields is not symmetric: fold_cartridge.MP3 feeds
                // reloadDoneSoundId, while open_cartridge.mp3 feeds reloadSoundId. Swapping a path
                // changes the sound behind that field.
                this.activity.reloadDoneSoundId = this.activity.soundPool().load(foldCartridgeDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(foldCartridgeDescriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(foldCartridgeDescriptor, null);
            AssetFileDescriptor foldCartridge2Descriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/fold_cartridge2.mp3");
            try {
                this.activity.slideSoundId = this.activity.soundPool().load(foldCartridge2Descriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(foldCartridge2Descriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(foldCartridge2Descriptor, null);
            AssetFileDescriptor openCartridgeDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/open_cartridge.mp3");
            try {
                this.activity.reloadSoundId = this.activity.soundPool().load(openCartridgeDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(openCartridgeDescriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(openCartridgeDescriptor, null);
            AssetFileDescriptor loadBulletDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/load_bullet.MP3");
            try {
                this.activity.loadSound = this.activity.soundPool().load(loadBulletDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(loadBulletDescriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(loadBulletDescriptor, null);
            AssetFileDescriptor slidingCylinderDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/sliding_cylinder.MP3");
            try {
                this.activity.spinSoundId = this.activity.soundPool().load(slidingCylinderDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(slidingCylinderDescriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(slidingCylinderDescriptor, null);
            AssetFileDescriptor unloadBulletDescriptor = this.activity.getAssets().openFd("weaponsound/russian_roulette/unload_bullet.mp3");
            try {
                this.activity.unloadSound = this.activity.soundPool().load(unloadBulletDescriptor, 1);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                catch (Throwable rethrown) {
                    CloseableKt.closeFinally(unloadBulletDescriptor, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(unloadBulletDescriptor, null);
            // Reached only after all nine descriptors have been opened, loaded and closed.
            return Unit.INSTANCE;
        }
        catch (IOException ioException) {
            // sneakyThrow throws by itself; the throw keyword is here only because Java requires
            // the catch to end in a return or throw.
            throw sneakyThrow(ioException);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased to Throwable, so the cast always succeeds at runtime and the original
        // exception object is thrown unchanged.
        throw (T) thrown;
    }
}
