package sizes;

/**
 * Banner size by code: 1 is a 320x50 banner, 2 and 3 a 300x250 rectangle.
 */
public final class BannerSize {
    public static final BannerSize STANDARD = new BannerSize(1);
    public static final BannerSize FRAMED = new BannerSize(1);
    public static final BannerSize FRAME_BANNER = FRAMED;
    public static final BannerSize CONSTRAINED = new BannerSize(2);
    public static final BannerSize ACTIVITY_BANNER = CONSTRAINED;

    public final int code;

    public BannerSize(int code) {
        this.code = code;
    }
}
