/*
 * Holds the SDK's context statically through a ContextHolder that the services set.
 */
package ocs;

import android.content.Context;

import app.util.ContextHolder;

/** The SDK's process-wide context, set by its services; initialize loads the running service's information. */
public final class Environment {
    private static final Environment instance = new Environment();
    private static ContextHolder contextHolder;

    private Environment() {
    }

    public static void setContextHolder(ContextHolder holder) {
        contextHolder = holder;
    }

    public static Environment getInstance() {
        return instance;
    }

    /**
     * This is null until setContextHolder has been called.
     */
    public Context getContext() {
        return contextHolder == null ? null : contextHolder.context;
    }

    /**
     * Call this after the holder is set, or no service information is loaded.
     */
    public void initialize() {
        Context context = getContext();
        if (context != null) ServiceInfo.getInstance().load(context);
    }
}
