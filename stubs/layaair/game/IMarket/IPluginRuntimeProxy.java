// Stand-in for the LayaAir engine's runtime proxy interface: what the engine stand-in asks of the app.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    /** Answers a value that the engine asks for by name, such as "CacheDir"; null when unknown. */
    Object laya_get_value(String key);
}
