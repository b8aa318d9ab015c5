// Stand-in for the ad service's load request: the ad service is not served here.
package ads;

public final class AdLoadRequest {

    private AdLoadRequest() {
    }

    public static final class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
