package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the union SDK's listener of the game's custom data.
 */
public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String message);
}
