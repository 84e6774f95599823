package com.cyromex.insaneeagles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * An example start, not part of the test suite: it plays Unity's part on a file of calls, one a
 * line, "Class method arg1 arg2 rest of the line", after launching the game as Android does.
 * Run it with: mvn -q test -Dtest=UnityHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void playCalls() throws Exception {
		LaunchedGame.launch();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] words = line.trim().split(" ", 3);
			// Unity creates the class by name and finds the method by name.
			Class<?> type = Class.forName(getClass().getPackage().getName() + "." + words[0]);
			Method method = null;
			for (Method candidate : type.getMethods()) {
				if (candidate.getName().equals(words[1])) {
					method = candidate;
				}
			}
			Class<?>[] parameters = method.getParameterTypes();
			String[] texts = parameters.length == 0 ? new String[0] : words[2].split(" ", parameters.length);
			Object[] arguments = new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				arguments[i] = parameters[i] == int.class ? Integer.valueOf(texts[i])
						: parameters[i] == long.class ? (Object) Long.valueOf(texts[i]) : texts[i];
			}
			System.out.println("> " + line.trim());
			Object result = method.invoke(type.getDeclaredConstructor().newInstance(), arguments);
			if (method.getReturnType() != void.class) {
				System.out.println("= " + result);
			}
		}
	}
}
