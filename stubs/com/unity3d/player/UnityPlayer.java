// Stand-in for Unity's UnityPlayer: Unity is the engine that hosts this plug-in and is not rebuilt
// here. It prints each message on one line and keeps them in order for the tests.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each message that reached the game, as "object.method: message", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    /**
     * Unity delivers the string to the named method on a game object in the scene. This stub
     * delivers nothing and accepts any object and method name, so tests see only the recorded
     * line.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        String line = gameObject + "." + methodName + ": " + message;
        System.out.println("UnitySendMessage " + line);
        messages.add(line);
    }
}
