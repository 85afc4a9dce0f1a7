package com.ss.union.game.sdk.v.ad.config;

import java.util.Arrays;
import java.util.List;

/**
 * The ad platforms that the SDK reports on; index 4 is the host app's.
 */
public final class AdPlatformConfig {
    public static final List<String> platforms = Arrays.asList("pangle", "gdt", "kuaishou", "baidu", "host");
}
