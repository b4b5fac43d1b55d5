/*
 * Builds ad requests. In test mode it also registers the emulator and this device as test devices,
 * identifying the device by the MD5 digest of its secure Android ID.
 */
package su.j2e.af.ad;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;

import java.math.BigInteger;
import java.security.MessageDigest;

class RequestBuilder {
    private final Context mContext;

    RequestBuilder(Context context) {
        mContext = context;
    }

    AdRequest build(boolean test) throws Exception {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (test) {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(Settings.Secure.getString(
                    mContext.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes());
            // Signum 1 reads the digest as a positive number, and %032X pads it with leading zeros
            // to 32 uppercase hex digits.
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice(String.format("%032X", new BigInteger(1, md5)));
        }
        return builder.build();
    }
}
