/*
 * Shows a banner ad only after it is activated, forwarding activity lifecycle events to subclass
 * hooks and loading only when no ad is present or in flight.
 */
package su.j2e.af.ad;

import android.view.View;

import su.j2e.af.base.event.ActivityEvent;
import su.j2e.af.function.IntEventConsumer;

public abstract class AbsBannerAd implements BannerAd {
    protected View mAdView;
    protected View mAdLayout;

    private boolean mTestMode = true;
    private boolean mActivated = false;

    /**
     * Registers the lifecycle consumer first, then looks up both views and calls onPostConstruct
     * last, so subclasses can use mAdView and mAdLayout there, though it runs before their own
     * field initializers.
     */
    public AbsBannerAd(View root, int adLayoutId, int adViewId, boolean test, ActivityEvent.Source actEvSrc) {
        actEvSrc.addActivityEventConsumer(new IntEventConsumer() {
            @Override
            public void accept(int event, Object... extData) {
                // activity lifecycle events: 3 pause, 5 destroy, 2 resume, 1 create
                if (event == 3) {
                    onPause();
                } else if (event == 5) {
                    onDestroy();
                } else if (event == 2) {
                    onResume();
                } else if (event == 1) {
                    load();
                }
            }
        });
        this.mTestMode = test;
        mAdView = root.findViewById(adViewId);
        mAdLayout = root.findViewById(adLayoutId);

        onPostConstruct();
    }

    @Override
    public void activate() {
        mActivated = true;
        load();
    }

    /**
     * Both activate() and the create event end up here; before activation a create event loads
     * nothing, and a shown or pending ad blocks a second request.
     */
    private void load() {
        if (mActivated) {
            if (!isLoadingDelegate() && !hasAd()) {
                loadAdDelegate(mTestMode);
            }
        }
    }

    protected abstract boolean hasAd();

    protected abstract void onPostConstruct();

    protected abstract void loadAdDelegate(boolean test);

    protected abstract boolean isLoadingDelegate();

    protected abstract void onPause();

    protected abstract void onResume();

    protected abstract void onDestroy();

}
