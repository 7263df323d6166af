package app.dialogs

import app.core.AppHolder
import app.weapon.parcel.EffectItem
import kotlinx.coroutines.launch

/** Item clicks of the effect dialog's list: the picked effect is marked, saved and loaded. */
class ItemSelectListener(private val dialog: ChangeEffectDialog, private val kind: Int) : (EffectItem, Any?) -> Unit {
    override fun invoke(item: EffectItem, holder: Any?) {
        dialog.adapter.value.setSelectedItem(item)
        AppHolder.getScope().launch { EffectSoundLoader(dialog, item.name).load() }
    }
}
