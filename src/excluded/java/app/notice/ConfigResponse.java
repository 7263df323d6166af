/*
 * Serializable notice configuration filled in through setters. It holds the entry list, the flags
 * ConfigApplyTask reads to decide on showing, and a set of descriptive strings. toString
 * concatenates each field after a decoded label.
 */
package app.notice;

import ads.consent.XorDecoder;

import java.io.Serializable;
import java.util.List;

public class ConfigResponse implements Serializable {
    /**
     * Entry rows of the notice; this stays null until setItems is called.
     */
    public List<Entry> items;
    /**
     * Must be true for ConfigApplyTask to consider showing at all.
     */
    public Boolean isAccepted = false;
    public Boolean isDenied = false;
    /**
     * Defaults to true. When false on a non-cancelable manager, ConfigApplyTask falls back to the
     * intent action and category check instead of the attempts limit.
     */
    public Boolean isEnabled = true;

    /**
     * Show cap compared against NoticeDialog.count. It is -1 by default, and any negative value
     * means no cap.
     */
    public int attempts = -1;

    public Boolean isShown = false;

    @Deprecated
    public Integer code;
    @Deprecated
    public String message;

    public String countryCode;
    public String regionCode;
    public String appId;
    public String locale;
    public String carrier;
    public String platform;

    /**
     * Setters assign exactly what they are given, with no validation, so setItems keeps a
     * reference to the caller's own list.
     */
    public void setItems(List<Entry> items) {
        this.items = items;
    }

    public void setAccepted(Boolean accepted) {
        isAccepted = accepted;
    }

    public void setShown(Boolean shown) {
        isShown = shown;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public void setDenied(Boolean denied) {
        isDenied = denied;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation in field order. Each value follows its decoded
        // label, string fields are closed with a quote character, items prints through the list's
        // own toString, and a closing brace ends the text. Null fields appear as "null" through
        // string concatenation.
        return XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                isAccepted
                +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                isDenied
                +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                isEnabled
                +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                attempts
                +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                isShown
                +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                code
                +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                message
                +
                "'"
                    +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                countryCode
                +
                '\'' + XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                regionCode
                +
                '\''
                    +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                appId
                +
                '\'' + XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                locale
                +
                '\''
                    +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                carrier
                +
                '\''
                    +
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                platform
                +
                '\'' + XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                +
                items
                +
                '}';
    }
}
