// Stand-in for the Calldorado SDK's CalldoradoApplication, one per process, with its configs: the ad config
// that the app's ad loaders read (whether ad events are logged) and write (the network that last filled).
// Ad-event logging is a switch of Calldorado's own servers, which can't be had: it stays off.
package com.calldorado;

import android.content.Context;

public final class CalldoradoApplication {
    private static CalldoradoApplication instance;

    private final Configs configs = new Configs();

    private CalldoradoApplication() {}

    public static synchronized CalldoradoApplication getInstance(Context context) {
        if (instance == null) instance = new CalldoradoApplication();
        return instance;
    }

    public Configs getConfigs() {
        return configs;
    }

    public static final class Configs {
        private final AdConfig adConfig = new AdConfig();

        public AdConfig getAdConfig() {
            return adConfig;
        }
    }

    public static final class AdConfig {
        private boolean adEventLoggingEnabled;
        private volatile String lastLoadedNetwork;

        public boolean isAdEventLoggingEnabled() {
            return adEventLoggingEnabled;
        }

        public void setLastLoadedNetwork(String network) {
            lastLoadedNetwork = network;
        }
    }
}
