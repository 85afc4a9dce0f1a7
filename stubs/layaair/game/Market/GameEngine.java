// Stand-in for the LayaAir engine: keeps its options and runtime proxy, shows a placeholder view
// and logs its lifecycle. The real engine runs the game script; this one runs nothing.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "LayaEngine";
    private final Context context;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;
    private TextView view;
    private String state = "created";

    public GameEngine(Context context) {
        this.context = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        view = new TextView(context);
        view.setText("LayaAir\n" + options.get("gameUrl"));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(20, 60, 120));
        view.setTextColor(Color.WHITE);
        setState("running");
        Log.i(TAG, "init: options " + options + ", cache dir " + proxy.laya_get_value("CacheDir"));
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        setState("paused");
    }

    @Override
    public void game_plugin_onResume() {
        setState("running");
    }

    @Override
    public void game_plugin_onDestory() {
        setState("destroyed");
    }

    public String getOption(String key) {
        return options.get(key);
    }

    public IPluginRuntimeProxy getRuntimeProxy() {
        return proxy;
    }

    public String getState() {
        return state;
    }

    private void setState(String state) {
        this.state = state;
        Log.i(TAG, "state: " + state);
    }
}
