/*
 * Holds the process-wide notice config: the raw JSON text and the ConfigResponse parsed from it.
 * ConfigFetcher stores the text and calls loadConfig on a background executor. parseConfig then
 * builds a fresh response from top-level keys and an array of per-language entries, and posts a
 * main-thread task that differs for success and failure. NoticeDialog later reads the result
 * through getLocalizedItem.
 */
package app.notice;

import android.content.Context;
import android.util.Base64;

import app.concurrent.ExecutorDelegate;
import ads.consent.XorDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeLoader {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile NoticeLoader instance = null;

    /**
     * Raw config text, set by ConfigFetcher. It is "" when the key is absent or the fetch failed.
     */
    public String json = "";
    /**
     * Null until a parse starts. Each parse replaces it with a new object, and ConfigFetcher
     * clears it for empty text.
     */
    public ConfigResponse config = null;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Static entry point for the fetcher's executor lambda. It parses on whichever thread calls
     * it.
     */
    public static void loadConfig(final NoticeLoader instance, final String config, final Callback callback) {
        instance.parseConfig(config, callback);
    }

    private void parseConfig(final String json, final Callback callback) {
        try {
            // Locking on the loader keeps two parses from interleaving their writes to config.
            synchronized (this) {

                this.config = new ConfigResponse();
                final List<Entry> items = new ArrayList<>();

                final JSONObject object = new JSONObject(json);
                // optBoolean gives false and optString gives the stated default for missing keys,
                // so absent keys never throw. Only malformed JSON or a non-object array element
                // aborts the parse.
                this.config.setAccepted(object.optBoolean(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                this.config.setDenied(object.optBoolean(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));

                // enabled is set only when its key is present, so otherwise ConfigResponse keeps
                // its own default.
                if (object.has(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    this.config.setEnabled(object.optBoolean(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                }

                // -1 marks attempts as unset when the key is missing.
                this.config.setAttempts(object.optInt(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), -1));
                this.config.setShown(object.optBoolean(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                this.config.setMessage(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                // A missing code becomes 0. NoticeDialog.shouldShow's no-rules check then hides
                // the notice, because no positive Android version code is below 0.
                this.config.setCode(object.optInt(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                this.config.setRegionCode(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                this.config.setCountryCode(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                this.config.setLocale(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));

                this.config.setAppId(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                this.config.setCarrier(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                this.config.setPlatform(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));

                JSONArray array = object.optJSONArray(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        final Entry item = new Entry();

                        // getJSONObject throws for a non-object element, which abandons the whole
                        // parse and triggers the failure task.
                        JSONObject o = array.getJSONObject(i);
                        item.setKey(o.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                        item.setValue(o.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                        item.setType(o.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                        item.setUrl(o.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));
                        item.setText(o.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ""));

                        items.add(item);
                    }
                }

                this.config.setItems(items);

                // Posted inside the lock, after every field and the item list are set.
                ExecutorDelegate.getInstance().postToMainThread(new DeliverConfigTask(this, callback));
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any parse exception posts the failure task, also on the main thread.
            ExecutorDelegate.getInstance().postToMainThread(new ClearAndCallbackTask(this, callback));
        }
    }

    /**
     * Double-checked creation: the unsynchronized first check keeps later calls from locking, and
     * the second check stops two threads from both creating an instance.
     */
    public static NoticeLoader getInstance() {
        if (instance == null) {
            synchronized (NoticeLoader.class) {
                if (instance == null) {
                    instance = new NoticeLoader();
                }
            }
        }

        return instance;
    }

    /**
     * Picks the entry for the device language, else the fallback entry, and decodes its texts when configured.
     */
    public Entry getLocalizedItem(final Context context) {
        Entry source = null;
        // With no config, or an empty item list, this returns null.
        if (this.config != null && this.config.items != null && !this.config.items.isEmpty()) {
            Entry result = source;

            String language = context.getResources().getConfiguration().locale.getLanguage();
            // A fallback-key match is remembered but the loop continues, while a language match
            // wins and stops it. For example, with entries [fallback, fr] and language fr, the fr
            // entry is picked. With [fallback] alone, the fallback entry is returned.
            for (Entry entry : this.config.items) {
                // Keys are never null here, because parsing defaults them to "".
                if (entry.key.equalsIgnoreCase(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    result = entry;
                }
                if (entry.key.equalsIgnoreCase(language)) {
                    result = entry;
                    break;
                }
            }

            // A copy takes the decoded texts, so the shared entry keeps its stored form for the next call.
            source = result == null ? null : new Entry();

            if (source != null) {
                try {
                    source.key = result.key;
                    // If one field fails to decode, that field and the ones after it stay null in
                    // the returned copy, and the exception is only printed.
                    source.type = this.config.isShown ? new String(Base64.decode(result.type, Base64.NO_PADDING)) : result.type;
                    source.value = this.config.isShown ? new String(Base64.decode(result.value, Base64.NO_PADDING)) : result.value;
                    source.url = this.config.isShown ? new String(Base64.decode(result.url, Base64.NO_PADDING)) : result.url;
                    source.text = this.config.isShown ? new String(Base64.decode(result.text, Base64.NO_PADDING)) : result.text;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return source;
    }
}
