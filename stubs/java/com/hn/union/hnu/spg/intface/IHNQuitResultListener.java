package com.hn.union.hnu.spg.intface;

/**
 * Stand-in for the union SDK's quit listener.
 */
public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
