/*
 * Hands out one shared configuration reader per package name, creating a DefaultConfigReader the
 * first time a package is asked for; subclasses supply string lookup and loading from a stream.
 */
package app.config;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.util.DefaultConfigReader;

public abstract class ConfigReader {
    private final static Object LOCK = new Object();
    private static final Map<String, ConfigReader> instances = new HashMap<>();

    /**
     * Prefers the application context and falls back to the given one when that is null; the lock
     * makes the lookup and insert one step, so concurrent first calls for a package share a single
     * reader.
     */
    public static ConfigReader getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        synchronized (LOCK) {
            ConfigReader cfgReader = instances.get(context.getPackageName());
            if (cfgReader == null) {
                cfgReader = new DefaultConfigReader(context);
                instances.put(context.getPackageName(), cfgReader);
            }
            return cfgReader;
        }
    }

    public abstract String getString(String str);

    public abstract void load(InputStream inputStream);
}
