// Stand-in for the native security SDK (see APManager).
package com.bytedance.game.antiplugin;

public interface RiskListener {
    int receive(int eventType, int extra1, int extra2, int content);
}
