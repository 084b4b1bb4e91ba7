package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the union ad SDK's load or show error. The stand-in ads never fail, so none is
 * made.
 */
public class HNAdError {
}
