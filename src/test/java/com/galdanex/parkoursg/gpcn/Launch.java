/*
 * Prints what the launcher activity shows after a normal start: its package, two CFG values, and
 * the decor view's tree of views with their sizes.
 */
package com.galdanex.parkoursg.gpcn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ly.mggo.cfg.CFG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's launcher intent
 * builds MgGo, which goes through create, start and resume. Not part of the default test run:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The class is found through the manifest rather than named; with no launcher activity
		// this is null and the next line throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).create().start().resume().visible().get();
		// Runs messages queued during startup, so views they add are in the tree before it is
		// printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("package: " + activity.getPackageName());
		System.out.println("Client_Version: " + CFG.Client_Version);
		System.out.println("Channel: " + CFG.Channel);
		System.out.println("views on screen:");
		print(activity.getWindow().getDecorView(), "  ");
	}

	/**
	 * Depth-first: a ViewGroup prints itself, then each child in index order, with the indent
	 * grown by two spaces per level.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
