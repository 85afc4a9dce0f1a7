/*
 * Starts the SDK when the application process is created.
 */
package demo;

import android.app.Application;

import com.ss.union.game.sdk.v.core.VGameCore;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        VGameCore.init(this);
    }
}
