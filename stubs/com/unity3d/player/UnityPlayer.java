/* Stand-in for Unity's UnityPlayer: UnitySendMessage prints the message it would hand to the game object. */
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
