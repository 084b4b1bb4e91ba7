/*
 * Forwards a method name and a string payload to the single Unity receiver object; the enum
 * constant's name is used verbatim as the Unity method name.
 */
package com.unity3d.player;

/**
 * Calls into the game: every method goes to the one Unity object that listens for the SDK.
 */
public class SDKListener {
    // Unity 中接收消息的对象名
    public static final String RECEIVER = "SDKListener";

    public enum UnityMethod {
        OnRequestCustomDataSucceed,
        OnRequestCustomDataFailed,
        OnVideoEvent
    }

    public static void CallUnityMethod(UnityMethod method, String message) {
        UnityPlayer.UnitySendMessage(RECEIVER, method.name(), message);
    }
}
