/*
 * Mutable key, value, type, url and text record used as one of ConfigResponse's items. Every field
 * starts as an empty string rather than null, but the setters store whatever they are given,
 * including null.
 */
package app.notice;

public class Entry {
    public String key;
    public String value;
    public String type;
    public String url;
    public String text;

    public Entry() {
        key = "";
        value = "";
        type = "";
        url = "";
        text = "";
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
