/*
 * Object pool whose newObject chooses what to build from the kind fixed at construction: timing
 * states, frame timings, effect parameters, sized arrays or sized lists.
 */
package app.media;

import app.pools.ObjectPool;
import app.pools.SizedArray;
import app.pools.SizedList;

import app.effects.EffectParam;

public final class PoolFactory extends ObjectPool {
    public final int kind;

    public PoolFactory(int initialCapacity, int max, int kind) {
        super(initialCapacity, max);
        this.kind = kind;
    }

    public PoolFactory(int kind) {
        // The single-argument form starts at capacity 16 with no practical upper limit.
        super(16, Integer.MAX_VALUE);
        this.kind = kind;
    }

    @Override
    public final Object newObject() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return new TimingState();
            case 1:
                return new FrameTimings();
            case 2:
                return new EffectParam();
            case 3:
                return new SizedArray(16);
            // Any kind outside 0 to 3, negatives included, yields a 16-slot SizedList.
            default:
                return new SizedList(16);
        }
    }
}
