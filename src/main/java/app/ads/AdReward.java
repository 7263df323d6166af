package app.ads;

/**
 * The reward a rewarded ad granted.
 */
public final class AdReward {
    public final String type;
    public final int amount;

    public AdReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
