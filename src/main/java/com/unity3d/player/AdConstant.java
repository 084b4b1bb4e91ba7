/*
 * Names the ad slots and their lifecycle events, and turns a slot and event pair into the
 * comma-joined text that Unity's OnVideoEvent receives.
 */
package com.unity3d.player;

/**
 * The ad slots and ad events that Unity hears of.
 */
public class AdConstant {

    public enum VideoType {
        Insert1,
        Insert2,
        Reward,
        FullScreen,
        MessageFlow
    }

    public enum ADStateCode {
        onAdShow,
        onAdFailed,
        onAdReady,
        onAdClick,
        onAdDismissed,
        onAdReward
    }

    // Unity gets "type,state", e.g. "Reward,onAdReward".
    public static void SendVideoEvent(VideoType type, ADStateCode code) {
        // Enum names go out unchanged, so renaming a constant changes the message Unity has to
        // parse.
        SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnVideoEvent, type.name() + "," + code.name());
    }
}
