// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView: reaches no ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeExpressAdView extends View {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCompletion = this::complete;
    private AdListener mAdListener;
    private boolean mLoading;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Unlike the SDK, this ignores the request and contacts no server: loading completes on the
     * next main-looper turn and succeeds only if a network is connected.
     */
    public void loadAd(AdRequest request) {
        mLoading = true;
        mHandler.post(mCompletion);
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void pause() {
        mHandler.removeCallbacks(mCompletion);
    }

    public void resume() {
        if (mLoading && !mHandler.hasCallbacks(mCompletion)) {
            mHandler.post(mCompletion);
        }
    }

    public void destroy() {
        mLoading = false;
        mHandler.removeCallbacks(mCompletion);
    }

    private void complete() {
        mLoading = false;
        NetworkInfo network = getContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }
}
