package app.core;

/**
 * Back-off setting of failed loads: the n-th retry waits baseDelay * multiplier^n ms.
 */
public class ConfigBuilder {
    private String key = "";
    private long baseDelay = 5000L;
    private double multiplier = 2.0;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getBaseDelay() {
        return baseDelay;
    }

    public double getMultiplier() {
        return multiplier;
    }
}
