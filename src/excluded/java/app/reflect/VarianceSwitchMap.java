/*
 * Builds a public table once, when the class is initialized, indexed by KVariance ordinal: slot 1
 * gets 1, slot 0 gets 2 and slot 2 gets 3.
 */
package app.reflect;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$reflect$KVariance;

    // Maps KVariance ordinals to switch case indices.
    static {
        // The table is sized to the number of constants, so any slot left unassigned reads 0;
        // slots 0 to 2 must exist.
        int[] mapping = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reflect$KVariance = mapping;
    }
}
