package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import dispatch.CoroutineDispatch
import app.weapon.ui.LightEffectCoroutine
import app.weapon.ui.LightSaberEffect
import util.AnimationUtil

private suspend fun SpineGunActivity.startSpineLight() {
        // The two LIGHT_RECTANGLE animations are queued only when spineData exists. The light
        // effect below starts either way.
        spineData
            ?.let { spineData ->
                AnimationUtil.addAnimation(
                    spineData,
                    "LIGHT_RECTANGLE",
                    5,
                    "guangyun_chuxian",
                    false,
                    56
                )
            }
        spineData
            ?.let { spineData ->
                AnimationUtil.addAnimation(
                    spineData,
                    "LIGHT_RECTANGLE",
                    6,
                    "guangzhu_chuxian",
                    false,
                    56
                )
            }
        // The cast throws ClassCastException unless weaponViewHolder is a LightSaberEffect.
        CoroutineDispatch.runInBackground(
            LightEffectCoroutine(weaponViewHolder as LightSaberEffect, weapon.getName())
        )
    }
