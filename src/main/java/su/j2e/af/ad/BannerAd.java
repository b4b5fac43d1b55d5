package su.j2e.af.ad;

/**
 * AbsBannerAd ignores repeat calls while an ad is loading or held.
 */
public interface BannerAd {
    void activate(); //start to load and display
}
