// Stand-in for the ad service's banner sizes: the ad service is not served here.
package ads;

public final class BannerSizes {
    /** The standard banner, 320 by 50 dp. */
    public static final BannerSizes DEFAULT = new BannerSizes(50);

    public final int heightDp;

    private BannerSizes(int heightDp) {
        this.heightDp = heightDp;
    }
}
