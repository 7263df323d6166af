package app.dialogs

import app.notification.WeaponSoundCatalog

class EffectSelector(private val parent: ChangeEffectDialog, private val effectName: String) {
    suspend fun run() {
        // Marks the first catalog item with the given name as selected.
        for (item in WeaponSoundCatalog.weaponItems) {
            if (effectName == item.name) {
                parent.adapter.value.setSelectedItem(item)
                // Stops at the first match, so later items with the same name are never selected.
                break
            }
        }
    }
}
