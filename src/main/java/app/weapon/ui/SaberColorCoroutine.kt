/*
 * Tints the current saber's Spine layers with its saved colour, then passes that colour to
 * ColorChooseApply. The helpers above feed run in order: parseColor reads the saber's preference
 * as an Android ARGB Int, getParam finds a slot by name, intToColor turns the Int into a Spine
 * Color, and the value setter copies that into the slot's tint. Every branch of run reads its own
 * preference, sets the glow slot in each LIGHT_RECTANGLE layer and the lastAction slot in each
 * LIGHT_SABER_EFFECT layer, and calls ColorChooseApply last. A missing controller, layer or slot
 * only skips that one tint.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch
import app.core.AppHolder
import app.media.getLayer
import app.notification.PrefsDelegate
import app.notification.hexToColor
import com.badlogic.gdx.graphics.Color
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.Slot
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

/** A saved colour ("#RRGGBB"); a saber whose colour was never saved reads as white. */
private fun PrefsDelegate.parseColor(): Int {
    // The application instance is the receiver that the delegate's getValue is read against, the
    // same as an ordinary read of that delegated property.
    val app = AppHolder.getInstance()
    // Finds the delegated property whose name equals this delegate's prefsName, so getValue gets
    // matching property metadata; first throws NoSuchElementException when none matches, and the
    // cast throws if the stored value is not a String.
    val saved = getValue(app, WeaponApplication.propertyDelegates.first { it.name == prefsName }) as String
    // An empty string means nothing was saved and yields WHITE, 0xFFFFFFFF, which intToColor turns
    // into r, g, b and a all 1.0, so an unsaved saber is tinted opaque white; any other string
    // goes to hexToColor.
    return if (saved.isEmpty()) android.graphics.Color.WHITE else hexToColor(saved)
}

/** A slot of the skeleton, by name. */
private fun Skeleton.getParam(name: String): Slot? = findSlot(name)

/** A slot's tint. */
private var Slot.value: Color
    get() = color
    set(value) {
        // Copies the components into the slot's own Color object instead of swapping the
        // reference, so the getter keeps returning the slot's instance and the caller's Color is
        // not shared with the slot.
        color.set(value)
    }

/** An Android ARGB colour as a Spine colour. */
private fun Int.intToColor(): Color = Color().also { Color.argb8888ToColor(it, this) }

/**
 * Holds no state beyond owner, from which run reads weapon.name, spineController and lastAction
 * afresh during each call.
 */
internal class SaberColorCoroutine(
    private val owner: LightSaberEffect,
) {
    // Applies the saved colour of the current saber to its glow and effect layers.
    suspend fun run() {
        // Names are matched exactly; a weapon name outside LightSaber-A to LightSaber-L matches no
        // branch, so nothing is read, tinted or applied and run returns at once.
        when (owner.weapon.name) {
            "LightSaber-A" -> {
                // The colour is parsed once and reused for every slot and for ColorChooseApply,
                // while intToColor builds a fresh Color for each slot.
                val colorInt = AppHolder.currentApplication.lightSaberAEffectColor.parseColor()
                // spineController is re-read and null-checked for each layer; when it is null
                // every tint is skipped, but ColorChooseApply below still runs with the colour.
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                // Only the slot named by owner.lastAction is tinted in the effect layer, so a
                // different current action tints a different slot, and other slots in that layer
                // are left untouched by this call.
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                // Called after all tints, so ColorChooseApply starts once the slots already hold
                // the new colour; this branch does not return until awaitRun does.
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-B" -> {
                // B tints three rectangle layers and three effect layers; the numbered layers are
                // looked up by name like the base one and skipped when getLayer gives null.
                val colorInt = AppHolder.currentApplication.lightSaberBEffectColor.parseColor()

                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                // Same glow slot name as in LIGHT_RECTANGLE; each numbered layer gets the
                // identical colour.
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE1")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                // LIGHT_RECTANGLE2 is tinted only in this branch and in G; every other branch
                // leaves it alone.
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE2")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                // Each effect layer looks up the same lastAction slot name, so a numbered layer is
                // only tinted if it contains a slot with that name.
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT1")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                // LIGHT_SABER_EFFECT2 is likewise tinted only by B and G.
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT2")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }

                // Same hand-off as the other branches, after all six tints.
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-C" -> {
                // C, like E, F, H, J and L, tints only the base rectangle and effect layers.
                val colorInt = AppHolder.currentApplication.lightSaberCEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-D" -> {
                val colorInt = AppHolder.currentApplication.lightSaberDEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                // Each layer is fetched independently, so a missing LIGHT_RECTANGLE1 does not stop
                // LIGHT_SABER_EFFECT1 below from being tinted.
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE1")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT1")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-E" -> {
                // With nothing saved for E, both its slots end up at 1.0 white even if other
                // sabers have colours saved, since each branch reads only its own preference.
                val colorInt = AppHolder.currentApplication.lightSaberEEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-F" -> {
                // F reads lightSaberFEffectColor and otherwise matches C step for step.
                val colorInt = AppHolder.currentApplication.lightSaberFEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-G" -> {
                // G repeats B's six-layer pattern with its own preference.
                val colorInt = AppHolder.currentApplication.lightSaberGEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE1")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE2")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT1")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT2")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }

                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-H" -> {
                val colorInt = AppHolder.currentApplication.lightSaberHEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-I" -> {
                val colorInt = AppHolder.currentApplication.lightSaberIEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE1")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT1")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }

                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-J" -> {
                val colorInt = AppHolder.currentApplication.lightSaberJEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-K" -> {
                // K reads lightSaberKEffectColor; its layer set matches D.
                val colorInt = AppHolder.currentApplication.lightSaberKEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE1")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT1")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }

                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
            "LightSaber-L" -> {
                // L is the last branch and matches C's two-layer pattern.
                val colorInt = AppHolder.currentApplication.lightSaberLEffectColor.parseColor()
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_RECTANGLE")?.let { layer ->
                        layer.getParam("glow")?.value = colorInt.intToColor()
                    }
                }
                owner.spineController?.let { controller ->
                    controller.state.getLayer("LIGHT_SABER_EFFECT")?.let { layer ->
                        layer.getParam(owner.lastAction)?.value = colorInt.intToColor()
                    }
                }
                // Applies L's colour after its two tints, as every other branch does.
                CoroutineDispatch.awaitRun { ColorChooseApply(owner, colorInt).run() }
            }
        }
    }
}
