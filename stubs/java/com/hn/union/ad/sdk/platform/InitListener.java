package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the union SDK's listener of a platform's initialisation; the SDK hands it to each
 * entry.
 */
public interface InitListener {
}
