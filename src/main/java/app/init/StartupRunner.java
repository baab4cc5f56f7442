/*
 * Runs app startup components in dependency order and caches the object each one produced.
 * getInstance lazily builds one shared runner using double-checked locking on LOCK.
 * discoverInitializers scans a metadata Bundle and keeps each key whose string value equals a
 * resource string and whose class implements StartupComponent, then passes each kept class to
 * initializeComponent. initializeComponent builds a component with its no-argument constructor,
 * recursively initializes that component's dependencies, and stores the result of create in
 * initializedMap, so a component reached twice is created once. Both methods are synchronized on
 * the runner, and one inProgress set shared across a discovery pass detects dependency cycles.
 */
package app.init;

import app.error.InitException;
import app.util.Utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupRunner {
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * runner published by another thread.
     */
    public static volatile StartupRunner INSTANCE;
    public static final Object LOCK = new Object();

    public final Context appContext;
    /**
     * Component classes found by discovery. The set is only ever added to, so a later discovery
     * pass visits earlier classes again, but those return their cached object.
     */
    public final HashSet pendingInitializers;
    /**
     * Maps a component class to the object its create returned. A class already present here is
     * never created again.
     */
    public final HashMap initializedMap;

    /**
     * The context from the first call decides the runner; later calls get the same runner whatever
     * context they pass.
     */
    public static StartupRunner getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new StartupRunner(context);
                }
            }
        }
        return INSTANCE;
    }

    public final synchronized void discoverInitializers(Bundle metadata) {
        // Only metadata entries whose value equals this string mark a startup component; every
        // other entry is ignored.
        String resourceString = appContext.getString(2131820575);
        if (metadata != null) {
            try {
                HashSet inProgress = new HashSet();
                Iterator<String> keysIterator = metadata.keySet().iterator();
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    // A missing value or a value that is not a string yields null here and never
                    // matches.
                    String value = metadata.getString(key, null);
                    if (resourceString.equals(value)) {
                        // A matching key must name a loadable class, otherwise the
                        // ClassNotFoundException surfaces as InitException. A loadable class that
                        // does not implement StartupComponent is skipped without error.
                        Class<?> clazz = Class.forName(key);
                        if (StartupComponent.class.isAssignableFrom(clazz)) {
                            pendingInitializers.add(clazz);
                        }
                    }
                }
                // HashSet order is unspecified, but dependencies are still created before their
                // dependents because initializeComponent recurses into them first.
                for (Object initializerClass : pendingInitializers) {
                    initializeComponent((Class) initializerClass, inProgress);
                }
            } catch (ClassNotFoundException e) {
                throw new InitException(e);
            }
        }
    }


    public StartupRunner(Context context) {
        // Stores the application context, which lives for the whole process, rather than the
        // caller's context.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.initializedMap = new HashMap();
        this.pendingInitializers = new HashSet();
    }

    public final synchronized Object initializeComponent(Class component, HashSet inProgress) {
        Object result;
        boolean isTracing = Utils.isTracing();
        try {
            if (isTracing) {
                Trace.beginSection(Utils.traceableName(component.getSimpleName()));
            }
            // Meeting a class that is already in inProgress means the dependency chain led back to
            // it. For example, if A depends on B and B depends on A, initializing A adds A,
            // recurses to B, and B recurses to A, which throws here. When this happens in a nested
            // call, the outer call's catch wraps the exception in InitException.
            if (inProgress.contains(component)) {
                StringBuilder builder = new StringBuilder();
                builder.append("Cannot initialize ");
                builder.append(component.getName());
                builder.append(". Cycle detected.");
                throw new IllegalStateException(builder.toString());
            }
            if (!(initializedMap.containsKey(component))) {
                inProgress.add(component);
                try {
                    // Requires a no-argument constructor that can be accessed. Any failure here,
                    // in the dependencies or in create is rethrown as InitException.
                    StartupComponent initializer = (StartupComponent) component.getDeclaredConstructor(null).newInstance(null);
                    List dependencies = initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        Iterator initializerIterator = dependencies.iterator();
                        while (initializerIterator.hasNext()) {
                            Class dependency = (Class) initializerIterator.next();
                            if (!(initializedMap.containsKey(dependency))) {
                                initializeComponent(dependency, inProgress);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // The class leaves inProgress and is cached only after create succeeds, so a
                    // failed creation caches nothing.
                    inProgress.remove(component);
                    initializedMap.put(component, result);
                } catch (Throwable throwable) {
                    throw new InitException(throwable);
                }
            } else {
                // Already created, so the cached object is returned without building a new
                // instance.
                result = initializedMap.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
