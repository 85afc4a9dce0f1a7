package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Not a test: starts the app under Robolectric as Android does. Robolectric has created the
 * Application from the manifest; this starts the manifest's launcher activity. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry. This is null when the package has no
        // launcher activity, and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest entry, so this starts whatever activity the manifest
        // names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the startup work posted to the main looper, so the splash and content printed below
        // reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Started " + launcher.getName() + "; splash showing: " + MainActivity.mSplashDialog.isShowing()
                + "; content: " + content.getChildAt(0));
    }
}
