/*
 * Comparator for Spine Slot objects that turns each slot's data name into a rank from 0 to 3 and
 * compares the ranks. The 2 and _hong variants share their base name's rank, and null or unlisted
 * names get 3. Both arguments go through the same mapping.
 */
package app.weapon.coroutine;

import java.util.Comparator;

import com.esotericsoftware.spine.Slot;
import kotlin.comparisons.ComparisonsKt;

public final class WeaponSortComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Parts are ordered by kind: banji, jichui, dancao, then everything else
        Integer order1;
        // Both arguments are cast to Slot, so any other type throws ClassCastException.
        Slot lightParam = (Slot) first;
        String str = lightParam.getData().getName();
        if (str != null) {
            switch (str) {
                case "banji":
                    order1 = 0;
                    break;
                case "banji2":
                    order1 = 0;
                    break;
                case "jichui":
                    order1 = 1;
                    break;
                case "jichui2":
                    order1 = 1;
                    break;
                case "dancao":
                    order1 = 2;
                    break;
                case "dancao2":
                    order1 = 2;
                    break;
                // Example: banji_hong ranks 0, the same as banji.
                case "banji_hong":
                    order1 = 0;
                    break;
                case "jichui_hong":
                    order1 = 1;
                    break;
                case "dancao_hong":
                    order1 = 2;
                    break;
                default:
                    order1 = 3;
                    break;
            }
        } else {
            // A null name ranks 3, the same as an unlisted one.
            order1 = 3;
        }
        // order2 starts at 3, so the default branch and a null name both leave it at the last
        // rank.
        int order2 = 3;
        Slot lightParam2 = (Slot) second;
        String str2 = lightParam2.getData().getName();
        if (str2 != null) {
            switch (str2) {
                case "banji":
                    order2 = 0;
                    break;
                case "banji2":
                    order2 = 0;
                    break;
                case "jichui":
                    order2 = 1;
                    break;
                case "jichui2":
                    order2 = 1;
                    break;
                case "dancao":
                    order2 = 2;
                    break;
                case "dancao2":
                    order2 = 2;
                    break;
                case "banji_hong":
                    order2 = 0;
                    break;
                case "jichui_hong":
                    order2 = 1;
                    break;
                case "dancao_hong":
                    order2 = 2;
                    break;
                default:
                    break;
            }
        }
        // Equal ranks return 0, so slots of the same kind keep their relative order under a stable
        // sort such as List.sort. Example: jichui_hong against dancao2 compares 1 with 2 and
        // returns a negative number.
        return ComparisonsKt.compareValues(order1, order2);
    }
}
