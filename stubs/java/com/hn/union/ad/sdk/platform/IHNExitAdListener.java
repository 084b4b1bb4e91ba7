package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the union SDK's listener of the exit ad.
 */
public interface IHNExitAdListener {
}
