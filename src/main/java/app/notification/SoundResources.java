/*
 * Holds a shared, mutable list of two integer resource ids, built once when the class loads.
 */
package app.notification;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

public abstract class SoundResources {

   public static final ArrayList<Integer> resourceIds = CollectionsKt.arrayListOf(
         new Integer[]{2131231690, 2131231689}
   );
}
