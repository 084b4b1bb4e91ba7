package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Stand-in for the device-ID SDK. The IDs come from the device's ANDROID_ID, read when the answer
 * goes out through the main looper; a device without one is not supported. Returns 0, started.
 */
public class MdidSdkHelper {

    public static int InitSdk(final Context context, boolean isLogOn, final IIdentifierListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Support hinges on ANDROID_ID here; the real SDK asks the phone maker's ID service.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            boolean supported = !TextUtils.isEmpty(androidId);
            listener.OnSupport(supported, supported ? new IdSupplier(androidId) : null);
        });
        return 0;
    }
}
