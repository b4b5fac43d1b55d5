/*
 * Drives a native express view as the banner: the layout starts hidden, is shown on the first load
 * request and whenever an ad arrives, and is hidden on a network error before any ad. A request is
 * built from the test flag on each load, and pause, resume and destroy pass straight to the view.
 */
package su.j2e.af.ad;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import su.j2e.af.base.event.ActivityEvent;

public class NativeAd extends AbsBannerAd {

    /**
     * Set in onPostConstruct during the super constructor; it keeps that value only because it has
     * no initializer, since an initializer here would run afterwards and overwrite it.
     */
    private NativeExpressAdView mNativeAdView;
    private RequestBuilder mRequestBuilder;
    private boolean mHasAd = false;
    private boolean mFirstLoad = true;

    public NativeAd(View root, int adLayoutId, int adViewId, boolean test, ActivityEvent.Source actEvSrc) {
        super(root, adLayoutId, adViewId, test, actEvSrc);
    }

    @Override
    protected boolean hasAd() {
        return mHasAd;
    }

    @Override
    protected void onPostConstruct() {
        mRequestBuilder = new RequestBuilder(mAdLayout.getContext());

        mNativeAdView = (NativeExpressAdView) mAdView;
        mNativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hide the whole ad layout on a network error while no ad has been loaded yet.
                if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR && !mHasAd) {
                    mAdLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAdLoaded() {
                mAdLayout.setVisibility(View.VISIBLE);
                mHasAd = true;
            }
        });
        mAdLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadAdDelegate(boolean test) {
        // mFirstLoad flips here, so later requests leave visibility to the listener callbacks.
        if(mFirstLoad) {
            mAdLayout.setVisibility(View.VISIBLE);//第一次调用时立刻显示一下
            mFirstLoad = false;
        }
        // Build or load failures are logged and swallowed, so no exception reaches activate() or
        // the lifecycle consumer.
        try {
            mNativeAdView.loadAd(mRequestBuilder.build(test));
        } catch (Exception e) {
            Log.e("native ad", "cant load ad", e);
        }
    }

    @Override
    protected boolean isLoadingDelegate() {
        return mNativeAdView.isLoading();
    }

    @Override
    protected void onPause() {
        mNativeAdView.pause();
    }

    @Override
    protected void onResume() {
        mNativeAdView.resume();
    }

    @Override
    protected void onDestroy() {
        mNativeAdView.destroy();
    }
}
