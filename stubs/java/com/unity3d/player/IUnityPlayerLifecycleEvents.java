package com.unity3d.player;

/**
 * Stand-in for the Unity engine's lifecycle listener: the engine calls these when the player is
 * unloaded or quits.
 */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
