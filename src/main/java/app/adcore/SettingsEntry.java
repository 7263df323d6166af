package app.adcore;

/**
 * A named setting of the ads provider.
 */
public class SettingsEntry {
    private final String name;

    public SettingsEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
