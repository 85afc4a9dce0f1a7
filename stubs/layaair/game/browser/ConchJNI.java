// Stand-in for the LayaAir engine's native bridge: logs the script that the page would be handed.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS: " + script);
    }
}
