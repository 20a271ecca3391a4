package app.premium;

import java.io.Serializable;

/**
 * The banner's maximum ad content rating, passed to BannerAdFragment under "KEY_RATING"; its value is the request's
 * "max_ad_content_rating" extra. Written from BannerAdFragment, its one reader.
 */
public final class AdContentRating implements Serializable {
    /**
     * Passed on unchanged as the request's ad content rating extra.
     */
    public final String value;

    public AdContentRating(String value) {
        this.value = value;
    }
}
