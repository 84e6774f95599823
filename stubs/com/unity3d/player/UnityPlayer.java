package com.unity3d.player;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here: a blank view in place of the
 * game's rendering, the activity that Unity's C# scripts reach, and the messages they receive.
 */
public class UnityPlayer extends View {

	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	/**
	 * The engine hands the message to the method of that GameObject; here it is printed on one line.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
	}
}
