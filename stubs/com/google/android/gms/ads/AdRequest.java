// Stand-in for the Google Mobile Ads SDK's AdRequest.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /**
     * A plain label in this stub, not the SDK's own emulator ID.
     */
    public static final String DEVICE_ID_EMULATOR = "emulator";
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final List<String> mTestDeviceIds = new ArrayList<>();

    public List<String> getTestDeviceIds() {
        return mTestDeviceIds;
    }

    public static class Builder {
        private final AdRequest mRequest = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            mRequest.mTestDeviceIds.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return mRequest;
        }
    }
}
