/*
 * Builds a public table once, when the class is initialized, indexed by KVariance ordinal, where
 * ordinal i maps to i plus 1 for ordinals 0, 1 and 2.
 */
package app.reflect;

public abstract class VarianceSwitchMapHolder {
    public static final int[] $SwitchMap$reflect$KVariance;

    // Maps KVariance ordinals to switch case indices.
    static {
        // The table is sized to the number of constants, and any slot left unassigned stays 0;
        // each NoSuchFieldError is swallowed, so the other slots are still filled.
        int[] mapping = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reflect$KVariance = mapping;
    }
}
