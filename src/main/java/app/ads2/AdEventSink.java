/*
 * Supplies two behaviours for ad managers, chosen by the kind fixed at construction: a retry delay
 * that grows geometrically with an entry's retry count, and, for kind 0, an analytics event
 * describing an ad action. Both read process-wide singletons (the config registry's builder and
 * the ads provider), so a builder must be registered before computeBackoff is called or it throws.
 * Kinds other than 0 compute the delay from a different holder entry and log nothing.
 */
package app.ads2;

import app.ads.AdsProvider;
import app.codec.StringTransformer;
import app.config.ConfigRegistry;
import app.core.AdManagerBase;
import adcore.AdState;
import app.core.ConfigBuilder;
import app.hub.MultiTypeHolder;
import app.strings.StringRules;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AdEventSink extends AdManagerBase {
    /**
     * Picks the branch in both overridden methods: 0 takes the first case and any other value
     * takes the default; it is final, so an instance never switches behaviour.
     */
    public final int kind;

    public AdEventSink(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the base delay times the multiplier raised to the retry count, with the power
     * truncated to a whole number before the multiply. Example: base 1000, multiplier 2.0 and
     * retryCount 3 give 1000 * 8 = 8000; multiplier 1.5 with retryCount 1 gives 1000 * 1 = 1000,
     * because (long) 1.5 is 1. With no entry the count is 0, so the result is the base delay.
     */
    @Override
    public final long computeBackoff(MultiTypeHolder holder) {
        long base;
        double mult;
        switch (kind) {
            case 0: {
                ConfigBuilder cfg = ConfigRegistry.INSTANCE.getBuilder();
                if (cfg != null) {
                    String ua = cfg.getKey();
                    // Kind 0 rewrites the shared builder's key in place when the rule says so, so
                    // later callers see the transformed key and the rule is checked again on each
                    // call.
                    if (StringRules.shouldTransform(ua))
                        cfg.setKey(StringTransformer.getInstance().transform(ua));
                    base = cfg.getBaseDelay();
                    mult = cfg.getMultiplier();
                    // Kind 0 reads the retry count from holder entry 1 and the default branch
                    // reads it from entry 4; a missing entry counts as zero attempts.
                    AdState entry = holder.getEntry(1);
                    int attempt = (entry != null) ? entry.retryCount : 0;
                    return base * (long) Math.pow(mult, attempt);
                }
                // Reached only when no builder is registered, so callers get an unchecked
                // exception rather than a default delay.
                throw new NullPointerException("builder is null,please set builder");
            }
            default: {
                ConfigBuilder cfg = ConfigRegistry.INSTANCE.getBuilder();
                // Same formula as kind 0 but the key is left untouched; without a builder this
                // branch also ends in a NullPointerException.
                if (cfg != null) {
                    base = cfg.getBaseDelay();
                    mult = cfg.getMultiplier();
                    AdState entry = holder.getEntry(4);
                    int attempt = (entry != null) ? entry.retryCount : 0;
                    return base * (long) Math.pow(mult, attempt);
                }
                byte[] encoded = {};
                byte[] mask = {};
                int pos = 0;
                int maskPos = 0;
                while (pos < encoded.length) {
                    if (maskPos >= 8) {
                        maskPos = 0;
                    }
                    encoded[pos] ^= mask[maskPos];
                    pos++;
                    maskPos++;
                }
                Charset charset = StandardCharsets.UTF_8;
                throw new NullPointerException(new String(encoded, charset));
            }
        }
    }

    /**
     * For kind 0, sends one analytics event only when the ads provider reports initialized and
     * every argument, plus the name of holder entry 1, is present and non-empty; any failed check
     * returns silently with nothing logged.
     */
    @Override
    public final void logAdEvent(Context ctx, MultiTypeHolder holder,
                                  String name, String event) {
        switch (kind) {
            case 0: {
                AdsProvider ads = AdsProvider.INSTANCE;
                if (ads.initialized.get()
                        && ctx != null && holder != null
                        && !TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(holder.getEntryName(1))
                        && !TextUtils.isEmpty(event)) {
                    HashMap params = new HashMap();
                    params.put("ad_name", name);
                    String unit = holder.getEntryName(1);
                    // Keeps only the last five characters of the unit name, so "abcdefgh" is sent
                    // as "defgh" while "abc" is sent whole.
                    params.put("ad_unit", unit.length() > 5 ? unit.substring(unit.length() - 5) : unit);
                    params.put("ad_event", event);
                    // make sure the analytics singleton exists
                    synchronized (AdAnalytics.class) {
                        // The null check runs while holding the class lock, so concurrent callers
                        // create at most one instance.
                        if (AdAnalytics.instance == null) {
                            AdAnalytics.instance = new AdAnalytics();
                        }
                    }
                    if (!TextUtils.isEmpty("ad_android")) {
                        try {
                            // copy the event parameters into a Bundle by value type
                            Bundle bundle = new Bundle();
                            // Type checks run in order and the first match wins: String is tested
                            // before CharSequence so strings go through putString, and
                            // Serializable is the last fallback. A value that matches none of the
                            // types is dropped without error; with the map built above, every
                            // value is a String.
                            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                                String key = (String) entry.getKey();
                                Object value = entry.getValue();
                                if (value instanceof Byte) {
                                    bundle.putByte(key, (Byte) value);
                                    continue;
                                }
                                if (value instanceof String) {
                                    bundle.putString(key, (String) value);
                                    continue;
                                }
                                if (value instanceof Character) {
                                    bundle.putChar(key, (Character) value);
                                    continue;
                                }
                                if (value instanceof Short) {
                                    bundle.putShort(key, (Short) value);
                                    continue;
                                }
                                if (value instanceof Float) {
                                    bundle.putFloat(key, (Float) value);
                                    continue;
                                }
                                if (value instanceof CharSequence) {
                                    bundle.putCharSequence(key, (CharSequence) value);
                                    continue;
                                }
                                if (value instanceof Parcelable) {
                                    bundle.putParcelable(key, (Parcelable) value);
                                    continue;
                                }
                                if (value instanceof Parcelable[]) {
                                    bundle.putParcelableArray(key, (Parcelable[]) value);
                                    continue;
                                }
                                if (value instanceof ArrayList) {
                                    bundle.putParcelableArrayList(key, (ArrayList) value);
                                    continue;
                                }
                                if (value instanceof SparseArray) {
                                    bundle.putSparseParcelableArray(key, (SparseArray) value);
                                    continue;
                                }
                                if (value instanceof Serializable) {
                                    bundle.putSerializable(key, (Serializable) value);
                                }
                            }
                            // Logged under the fixed event name "ad_android"; any Throwable from
                            // building the bundle or logging is printed and swallowed, so
                            // analytics failures never reach the caller.
                            FirebaseAnalytics.getInstance(ctx).logEvent("ad_android", bundle);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            default: return;
        }
    }

    private void logEventStub(Context ctx, MultiTypeHolder holder, String name, String event) {}
}
