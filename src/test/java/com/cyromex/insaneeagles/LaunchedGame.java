/*
 * Gives each test a launched game plus the list of UnitySendMessage calls made after the launch.
 * The launch runs before System.out is replaced, so messages sent during start-up are not
 * collected. lastMessage then picks the newest message for one GameObject method.
 */
package com.cyromex.insaneeagles;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as Android does, through the manifest's launcher activity, and collects what
 * Unity receives through UnityPlayer.UnitySendMessage.
 */
public abstract class LaunchedGame {

	protected Activity activity;
	/**
	 * JUnit creates a new instance for each test, so each test starts with an empty list.
	 */
	protected final List<String> received = new ArrayList<>();
	private PrintStream standardOut;

	/**
	 * Finds the launcher activity from the manifest's launch intent instead of naming the class,
	 * then runs it through create, start and resume with setup().
	 */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Before
	public void startGame() throws Exception {
		activity = launch();
		standardOut = System.out;
		// Wraps the original stream with auto-flush. Only println(String), which UnitySendMessage
		// calls, is overridden, and every line still reaches the console.
		System.setOut(new PrintStream(standardOut, true) {
			@Override
			public void println(String line) {
				if (line.startsWith("UnitySendMessage ")) {
					received.add(line.substring("UnitySendMessage ".length()));
				}
				super.println(line);
			}
		});
	}

	@After
	public void restoreOutput() {
		// Without this, the next test's wrapper would wrap this one.
		System.setOut(standardOut);
	}

	/** The message of the last call to that GameObject's method, as "Object.Method". */
	protected String lastMessage(String objectAndMethod) {
		// The last match wins. With "InAppBilling.OnCanMakePayments: true" collected,
		// lastMessage("InAppBilling.OnCanMakePayments") returns "true". An empty message returns
		// "", and no match at all fails the assert.
		String message = null;
		for (String line : received) {
			if (line.startsWith(objectAndMethod + ": ")) {
				message = line.substring(objectAndMethod.length() + 2);
			}
		}
		assertNotNull("Unity received no " + objectAndMethod + " in " + received, message);
		return message;
	}
}
