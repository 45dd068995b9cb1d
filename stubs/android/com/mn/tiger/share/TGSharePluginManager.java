// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Holds the share channels the app registers (nothing in the app shares through them yet). */
public class TGSharePluginManager {
    private static final TGSharePluginManager instance = new TGSharePluginManager();
    private final List<SharePlugin> plugins = new ArrayList<>();

    public static TGSharePluginManager getInstance() {
        return instance;
    }

    /** Replaces a plugin of the same class. */
    public synchronized void registerPlugin(SharePlugin plugin) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i).getClass() == plugin.getClass()) {
                plugins.set(i, plugin);
                return;
            }
        }
        plugins.add(plugin);
    }

    /** A share channel of a third-party app, known by that app's id. */
    public abstract static class SharePlugin {
        private final Context context;
        private final String appId;

        protected SharePlugin(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }
    }
}
