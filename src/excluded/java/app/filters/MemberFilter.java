/*
 * Declares a single predicate that decides whether a member slot is accepted within a given class
 * description.
 */
package app.filters;

import app.descriptors.ClassDescription;
import app.types.WeaponSlot;

public interface MemberFilter {
    boolean accept(ClassDescription context, WeaponSlot member);
}
