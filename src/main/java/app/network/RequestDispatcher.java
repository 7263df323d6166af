package app.network;

import app.playback.RouletteSpinWorker;
import app.connectivity.StateListener;
import app.protocol.Nonces;
import app.protocol.TextCodec;
import app.dialogs.DialogShowTask;
import app.callbacks.FinishCallback;
import app.results.ResultBase;
import app.ads3.DismissRunnable;
import app.adcore.AdManagerBase;
import app.adcore.DialogEntry;
import app.adcore.LoadedAd;
import app.adcore.ShowCallback;
import app.adevents.AdCallback;
import app.adevents.AdLoadResult;
import app.dialogads.DialogAd;
import app.dialogads.AdEventHandler;
import app.customads.CustomAdHandler;
import app.ads.AdsProvider;
import app.ads.Sdk;
import app.ads3.AppOpenAdManager;
import app.hub.MultiTypeHolder;
import app.media2.AdListener;
import app.media2.MediaAdEntry;
import app.media2.MediaSession;
import app.render.ConnectivityReceiver;
import app.handlers.ResponseHandler;
import app.requests.RequestBody;
import app.sinks.ResponseSink;
import app.permission.PermissionArrayUtils;
import app.permission.PermissionCallbacks;
import app.permission.PermissionHost;
import app.scheduling.Scheduler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestDispatcher implements AdCallback, AdListener, PermissionCallbacks {
    public static RequestDispatcher instance;
    public final Object payload;
    public final Object listeners;
    public final Object target;
    public int state;
    public final int kind;

    /**
     * The ad callbacks switch on kind: 3 and 4 have their own branches, and any other kind assumes
     * a DialogAd payload and a CustomAdHandler target.
     */
    public RequestDispatcher(AdManagerBase manager, int state, DialogEntry entry, ShowCallback callback, int kind) {
        this.kind = kind;
        this.target = manager;
        this.state = state;
        this.payload = entry;
        this.listeners = callback;
    }

    /**
     * payload is a main-thread Handler, listeners holds WeakReferences to StateListeners, and
     * target is the lock for state.
     */
    public RequestDispatcher(Context context) {
        this.kind = 0;
        this.payload = new Handler(Looper.getMainLooper());
        this.listeners = new CopyOnWriteArrayList();
        this.target = new Object();
        this.state = 0;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ConnectivityReceiver receiver = new ConnectivityReceiver(this, 3);
        context.registerReceiver(receiver, filter);
    }

    public RequestDispatcher(String[] parts, int[] modes, String[] formats, int count) {
        this.kind = 1;
        this.payload = parts;
        this.listeners = modes;
        this.target = formats;
        this.state = count;
    }

    public RequestDispatcher(int mode, String realm, String nonce, String opaque) {
        this.kind = 2;
        this.state = mode;
        this.payload = realm;
        this.listeners = nonce;
        this.target = opaque;
    }

    public RequestDispatcher(int state, ResponseHandler handler, RequestBody body, ResponseSink sink) {
        this.kind = 5;
        this.payload = body;
        this.state = state;
        this.listeners = handler;
        this.target = sink;
    }

    public RequestDispatcher(PermissionRequest request, ArrayList permissions, int requestCode, ArrayList denied) {
        this.kind = 6;
        this.target = request;
        this.payload = permissions;
        this.state = requestCode;
        this.listeners = denied;
    }

    // Stores the new state and notifies live listeners; collected ones are dropped.
    public static void setState(RequestDispatcher dispatcher, int state) {
        // Only the compare-and-swap runs under the lock; listeners are called outside it, on the
        // caller's thread, so a listener that reads getState() does not hold the lock. Setting the
        // value it already has notifies no one.
        synchronized (dispatcher.target) {
            if (dispatcher.state == state) {
                return;
            }
            dispatcher.state = state;
        }
        // The CopyOnWriteArrayList iterator walks a snapshot, so removing cleared references
        // inside this loop cannot throw ConcurrentModificationException. Only an instance built
        // with the Context constructor has this list of WeakReferences.
        Iterator iterator = ((CopyOnWriteArrayList) dispatcher.listeners).iterator();
        while (iterator.hasNext()) {
            Reference reference = (WeakReference) iterator.next();
            StateListener listener = (StateListener) reference.get();
            if (listener != null) {
                listener.onStateChanged(state);
                continue;
            }
            ((CopyOnWriteArrayList) dispatcher.listeners).remove(reference);
        }
    }

    /**
     * Creates the single instance on the first call. The context of later calls is ignored, and
     * the receiver is registered only once.
     */
    public static synchronized RequestDispatcher getInstance(Context context) {
        if (RequestDispatcher.instance == null) {
            RequestDispatcher.instance = new RequestDispatcher(context);
        }
        return RequestDispatcher.instance;
    }

    @Override
    public final void onFinished(boolean success) {
        switch (this.kind) {
            case 3:
                boolean shouldForward = true;
                // The dialog is shown and the callback deferred only when state is 2, a dialog
                // exists and the load succeeded. In every other case the callback gets the result
                // at once.
                if (this.state != 2 || ((DialogAd) this.payload).dialog == null || !success) {
                    shouldForward = false;
                }

                AdCallback callback = (AdCallback) this.listeners;
                if (shouldForward) {
                    Dialog dialog = ((DialogAd) this.payload).dialog;
                    dialog.show();
                    // The callback reaches DialogShowTask on the main thread; the last argument
                    // tells this path (1) apart from the default path (2).
                    Scheduler.mainThread().post(new DialogShowTask((DialogEntry) this.payload, callback, success, 1), ((DialogAd) this.payload).handler);
                } else {
                    if (callback != null) callback.onFinished(success);
                }
                break;
            case 4:
                AppOpenAdManager mgr = (AppOpenAdManager) this.target;
                AdsProvider sdk = AdsProvider.INSTANCE;

                // Exceptions from pausing or resuming the session are printed and swallowed, so
                // busy is still cleared below.
                if (sdk.getBannerConfig().mediaSession != null &&
                        mgr.activityRef != null &&
                        mgr.busy) {
                    try {
                        MediaSession session = sdk.getBannerConfig().mediaSession;
                        Activity act1 = mgr.activityRef.get();
                        session.pause();

                        session = sdk.getBannerConfig().mediaSession;
                        Activity act2 = mgr.activityRef.get();
                        session.resume();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Cleared on every finish, whether or not the dismissal is deferred.
                mgr.busy = false;

                boolean flag = false;
                if (this.state == 2 && ((MediaAdEntry) this.payload).dialog != null && success) {
                    flag = true;
                }

                FinishCallback listener = (FinishCallback) this.listeners;
                if (flag) {
                    DismissRunnable r = new DismissRunnable(this, (MediaAdEntry) this.payload, listener, success);
                    Scheduler.mainThread().post(r, ((MediaAdEntry) this.payload).handler);
                } else {
                    // showing is cleared here only when no DismissRunnable is posted to handle it.
                    mgr.showing = false;

                    if (listener != null) listener.onFinished(success);
                }
                break;
            default:
                boolean show = true;
                if (this.state != 2 || ((DialogAd) this.payload).dialog == null || !success) {
                    show = false;
                }

                AdCallback cb = (AdCallback) this.listeners;
                if (show) {
                    Dialog dialog = ((DialogAd) this.payload).dialog;
                    dialog.show();
                    Scheduler.mainThread().post(new DialogShowTask((DialogEntry) this.payload, cb, success, 2), ((DialogAd) this.payload).handler);
                } else {
                    if (cb != null) cb.onFinished(success);
                }
        }
    }

    @Override
    public final void onError(ResultBase error) {
        switch (this.kind) {
            case 3:
                AdCallback cb1 = (AdCallback) this.listeners;
                if (cb1 != null) cb1.onError(error);
                break;
            case 4:
                // Kind 4 ignores errors; the same holds below for close and impression events.
                return;
            default:
                AdCallback cb2 = (AdCallback) this.listeners;
                if (cb2 != null) cb2.onError(error);
        }
    }

    @Override
    public final void onLoaded(LoadedAd ad) {
        switch (this.kind) {
            case 3:
                AdEventHandler handler1 = (AdEventHandler) this.target;
                AdLoadResult res1 = (AdLoadResult) ad;
                String unitId1 = handler1.adUnitId;
                AdCallback listener1 = (AdCallback) this.listeners;
                if (listener1 != null) listener1.onLoaded(res1);
                return;

            case 4:
                AppOpenAdManager m = (AppOpenAdManager) this.target;
                AdsProvider s = AdsProvider.INSTANCE;
                // The media session is attached only while the manager is busy and has an activity
                // reference.
                if (!(s.getBannerConfig().mediaSession == null) && !(m.activityRef == null) && m.busy) {
                    MediaSession sess = s.getBannerConfig().mediaSession;
                    Activity act = m.activityRef.get();
                    sess.attach(act);
                }
                return;

            default:
                CustomAdHandler customHandler = (CustomAdHandler) this.target;
                AdLoadResult loadRes = (AdLoadResult) ad;
                String unitId = customHandler.adUnitId;
                AdCallback cb = (AdCallback) this.listeners;
                if (cb != null) cb.onLoaded(loadRes);
                break;
        }
    }

    private void reset() {}
    private void handleEvent(ResultBase err) {}

    /**
     * Interleaves literal segments with substitutions: payload needs state + 1 entries and modes
     * needs state entries. Example: state = 2, parts {"a", "b", "c"}, modes {1, 0} gives "a" +
     * code + "b" + "c". Mode 0 or an unknown mode adds nothing. Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    public String format(int kind, String code, long timestamp, long uptime) {
        StringBuilder sb = new StringBuilder();
        int limit = this.state;
        for (int i = 0; i < limit; i++) {
            sb.append(((String[]) this.payload)[i]);
            int mode = ((int[]) this.listeners)[i];
            if (mode == 1) {
                sb.append(code);
            } else if (mode == 2) {
                sb.append(String.format(Locale.US, ((String[]) this.target)[i], timestamp));
            } else if (mode == 3) {
                sb.append(String.format(Locale.US, ((String[]) this.target)[i], kind));
            } else if (mode == 4) {
                sb.append(String.format(Locale.US, ((String[]) this.target)[i], uptime));
            }
        }
        // The trailing segment is appended even when state is 0, so parts must never be empty.
        sb.append(((String[]) this.payload)[this.state]);
        return sb.toString();
    }

    @Override
    public final void handlePermissionResult(ArrayList permissions, boolean granted) {
        PermissionRequest req = (PermissionRequest) this.target;
        PermissionHost host = (PermissionHost) req.host;
        // Nothing is delivered once the host reports it is not added.
        if (!host.isAdded()) return;

        ArrayList all = (ArrayList) this.payload;
        int[] codes = new int[all.size()];
        for (int i = 0; i < all.size(); i++) {
            // A denied permission maps to -1 and any other to 0, as Android's denied and granted
            // result codes.
            codes[i] = PermissionArrayUtils.contains((String) all.get(i), (ArrayList) this.listeners) ? -1 : 0;
        }

        String[] perms = (String[]) all.toArray(new String[0]);
        // state holds the request code given to the kind 6 constructor.
        int code = this.state;
        ((PermissionHost) req.host).onRequestPermissionsResult(code, perms, codes);
    }

    /**
     * State 1 builds a Basic header, state 2 a Digest header; any other state throws before
     * anything is hashed.
     */
    public String buildAuthorization(MultiTypeHolder prefs, Uri uri, int nonceLen) throws RouletteSpinWorker {
        if (this.state != 1) {
            if (this.state != 2) {
                throw new RouletteSpinWorker(null, new UnsupportedOperationException(), false, 4);
            }
            String nonce = (String) this.listeners;
            String realm = (String) this.payload;
            try {
                // One MessageDigest serves all three hashes, because digest() resets it after each
                // call.
                MessageDigest md = MessageDigest.getInstance("MD5");
                String cnonce = Nonces.generate(nonceLen);

                // The first hash covers primary, realm and secondary joined by ':'.
                String ha1base = prefs.primary + ":" + realm + ":" + prefs.secondary;
                byte[] ha1Raw = ha1base.getBytes(TextCodec.CHARSET);
                String ha1 = Hashing.hex(md.digest(ha1Raw));

                // The second hash covers the freshly generated cnonce and the URI, so every call
                // yields a different response value.
                String ha2base = cnonce + ":" + uri;
                byte[] ha2Raw = ha2base.getBytes(TextCodec.CHARSET);
                String ha2 = Hashing.hex(md.digest(ha2Raw));

                // The final hash covers the first hex digest, the server nonce and the second hex
                // digest.
                String combine = ha1 + ":" + nonce + ":" + ha2;
                byte[] combineRaw = combine.getBytes(TextCodec.CHARSET);
                String response = Hashing.hex(md.digest(combineRaw));

                String opaque = (String) this.target;

                // Opaque must be non-null. An empty opaque drops the opaque field from the header.
                if (!opaque.isEmpty()) {
                    Object[] params = new Object[]{prefs.primary, realm, nonce, uri, response, opaque};
                    return String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", opaque=\"%s\"", params);
                }

                Object[] params2 = new Object[]{prefs.primary, realm, nonce, uri, response};
                return String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"", params2);
            } catch (NoSuchAlgorithmException e) {
                throw new RouletteSpinWorker(null, e, false, 4);
            }
        }

        // Basic auth
        String userpass = prefs.primary + ":" + prefs.secondary;
        byte[] upRaw = userpass.getBytes(TextCodec.CHARSET);
        String encoded = Base64.encodeToString(upRaw, 0);

        int value = Hashing.value;
        Locale locale = Locale.US;
        return androidx.activity.a_2.k("Basic ", encoded);
    }

    public int getState() {
        // Reads under the same lock that setState writes under.
        synchronized (target) {
            return this.state;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 3:
                // Kind 3 takes its context from AdsProvider, while the default branch uses Sdk.
                // Tracking runs before the click is forwarded.
                Context ctx = AdsProvider.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h1 = ((DialogAd) this.payload).holder;
                String k1 = ((DialogAd) this.payload).entryName;
                ((AdEventHandler) this.target).trackClick(ctx, h1, k1);

                AdCallback cb1 = (AdCallback) this.listeners;
                if (cb1 != null) cb1.onAdClicked();
                break;

            // Kind 4 tracks the click but forwards nothing.
            case 4:
                Context ctx2 = AdsProvider.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h2 = ((MediaAdEntry) this.payload).holder;
                String k2 = ((MediaAdEntry) this.payload).entryName;
                ((AppOpenAdManager) this.target).trackClick(ctx2, h2, k2);
                break;

            default:
                Context ctx3 = Sdk.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h3 = ((DialogAd) this.payload).holder;
                String k3 = ((DialogAd) this.payload).entryName;
                ((CustomAdHandler) this.target).trackClick(ctx3, h3, k3);

                AdCallback cb3 = (AdCallback) this.listeners;
                if (cb3 != null) cb3.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 3:
                AdCallback cb1 = (AdCallback) this.listeners;
                if (cb1 != null) cb1.onAdClosed();
                break;
            case 4:
                return;
            default:
                AdCallback cb2 = (AdCallback) this.listeners;
                if (cb2 != null) cb2.onAdClosed();
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 3:
                AdCallback cb1 = (AdCallback) this.listeners;
                if (cb1 != null) cb1.onAdImpression();
                break;
            case 4:
                return;
            default:
                AdCallback cb2 = (AdCallback) this.listeners;
                if (cb2 != null) cb2.onAdImpression();
        }
    }

    @Override
    public final void onAdShowed() {
        switch (this.kind) {
            case 3:
                Context ctx = AdsProvider.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h1 = ((DialogAd) this.payload).holder;
                String k1 = ((DialogAd) this.payload).entryName;
                ((AdEventHandler) this.target).trackShow(ctx, h1, k1);

                AdCallback cb1 = (AdCallback) this.listeners;
                if (cb1 != null) cb1.onAdShowed();
                break;

            case 4:
                AppOpenAdManager mgr = (AppOpenAdManager) this.target;
                // Set before tracking, so showing is already true while trackShow runs.
                mgr.showing = true;
                Context ctx2 = AdsProvider.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h2 = ((MediaAdEntry) this.payload).holder;
                String k2 = ((MediaAdEntry) this.payload).entryName;
                mgr.trackShow(ctx2, h2, k2);
                break;

            default:
                Context ctx3 = Sdk.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h3 = ((DialogAd) this.payload).holder;
                String k3 = ((DialogAd) this.payload).entryName;
                ((CustomAdHandler) this.target).trackShow(ctx3, h3, k3);

                AdCallback cb3 = (AdCallback) this.listeners;
                if (cb3 != null) cb3.onAdShowed();
        }
    }

    @Override
    public final void onPermissionsGranted(ArrayList permissions, boolean result) {
        // A false result sends nothing. A true result reports every requested permission as
        // granted (all zeros).
        if (result) {
            PermissionRequest req = (PermissionRequest) this.target;
            PermissionHost host = (PermissionHost) req.host;
            if (host.isAdded()) {
                ArrayList all = (ArrayList) this.payload;
                int[] zeros = new int[all.size()];
                Arrays.fill(zeros, 0);

                String[] perms = (String[]) all.toArray(new String[0]);
                int code = this.state;
                ((PermissionHost) req.host).onRequestPermissionsResult(code, perms, zeros);
            }
        }
    }

    private void cleanup() {}
}
