package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Stand-in for the device-ID SDK's listener: told whether the device has IDs, and which.
 */
public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier idSupplier);
}
