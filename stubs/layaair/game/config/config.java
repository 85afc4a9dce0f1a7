// Stand-in for the LayaAir engine's config: the key=value lines of config.ini.
package layaair.game.config;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class config {
    private static final config INSTANCE = new config();
    private final Properties properties = new Properties();
    /** Whether the app checks for a network before it starts; key CheckNetwork, on unless 0. */
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return INSTANCE;
    }

    public void init(InputStream in) {
        properties.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("config.ini unreadable", e);
        }
        m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
        Log.i("LayaConfig", "config.ini read: " + properties);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue).trim();
    }
}
