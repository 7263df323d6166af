package app.weapon.ui;

import android.animation.ObjectAnimator;

import anim.FrameAnimationConfig;
import analytics.Analytics;
import core.ApplicationHolder;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

/**
 * One-shot UI step run when the energy cannon's load time is measured. It logs the time, starts
 * the frame animation and hides the loading UI.
 */
public final class EnergyTimerCoroutine extends y5.i_2 implements H5.n_2 {
    public final EnergyCannonState this$0;
    public final ActivityWeaponBinding $this_run;

    public EnergyTimerCoroutine(EnergyCannonState energyCannonState, ActivityWeaponBinding activityWeaponBinding, w5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = energyCannonState;
        this.$this_run = activityWeaponBinding;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new EnergyTimerCoroutine(this.this$0, this.$this_run, continuation);
    }

    /**
     * invokeSuspend never suspends here, so its result is dropped and Unit is always returned.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        EnergyTimerCoroutine energyTimerCoroutine = (EnergyTimerCoroutine) create((a7.C_2) obj, (w5.c_2) continuation);
        s5.A_2 unit = s5.A_2.a;
        energyTimerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        long currentTimeMillis = System.currentTimeMillis();
        EnergyCannonState energyCannonState = this.this$0;
        // elapsed time, rounded down to whole 100 ms
        energyCannonState.startTimeMillis = (currentTimeMillis - energyCannonState.startTimeMillis) / 100 * 100;
        WeaponApplication currentApplication = ApplicationHolder.getApplication();
        // The processStarted flag limits the analytics event to the first time in each application
        // process.
        if (!currentApplication.processStarted) {
            Analytics.logEvent("energy_time", String.valueOf(energyCannonState.startTimeMillis));
            currentApplication.processStarted = true;
        }
        FrameAnimationConfig frameHolder = energyCannonState.frameHolder;
        // If no frame holder exists yet, only the animation start is skipped. The rest still runs.
        if (frameHolder != null) {
            frameHolder.running = true;
            frameHolder.paused = false;
        }
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        energyCannonState.energyCannonBinding.ivEnergyCannon.setLayerType(2, null);
        ((ObjectAnimator) energyCannonState.pulseAnimator.getValue()).cancel();
        // 8 is View.GONE.
        this.$this_run.groupLoadingEnergy.setVisibility(8);
        return s5.A_2.a;
    }
}
