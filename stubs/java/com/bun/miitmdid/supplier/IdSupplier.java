package com.bun.miitmdid.supplier;

/**
 * Stand-in for the device-ID SDK's supplier: every ID is the device's ANDROID_ID.
 */
public class IdSupplier {
    private final String id;

    public IdSupplier(String id) {
        this.id = id;
    }

    /**
     * Every getter returns ANDROID_ID here, while the real SDK reports distinct OAID, VAID and
     * AAID.
     */
    public String getUDID() {
        return id;
    }

    public String getOAID() {
        return id;
    }

    public String getVAID() {
        return id;
    }

    public String getAAID() {
        return id;
    }
}
