/*
 * Resume record for LightSaberEffect.runCharge. Across each suspension it keeps a mutex, a list,
 * an iterator over map entries with the current entry, and several int counters, so runCharge can
 * carry on its loop where it stopped. On resume it calls runCharge again on the owner.
 */
package app.weapon.ui;

import kotlinx.coroutines.sync.Mutex;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {
    public Mutex cursor;
    public List entries;
    public LightSaberEffect current;
    public int count;
    public Iterator iterator;
    public Map.Entry entry;
    public int index;
    public Object result;
    public int labelBits;
    /**
     * The effect whose runCharge is called again on every resume.
     */
    public final LightSaberEffect owner;
    public int total;

    public ProgressContinuation(LightSaberEffect lightSaberEffect, ContinuationImpl continuation) {
        super(continuation);
        this.owner = lightSaberEffect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.runCharge(this);
    }
}
