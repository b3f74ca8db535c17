package eventbus;

import org.greenrobot.eventbus.MainThreadSupport;

import org.greenrobot.eventbus.Logger;

import org.greenrobot.eventbus.android.AndroidDependenciesDetector;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class EventBusComponents {

    public static final EventBusComponents impl;

    static {
        EventBusComponents instance = null;
        // Any Throwable, including a missing class, is swallowed here, so every
        // user of impl must handle null.
        if (AndroidDependenciesDetector.isAndroidSDKAvailable()) {
            try {
                AndroidComponentsImpl components = AndroidComponentsImpl.class.getConstructor().newInstance();
                instance = new EventBusComponents(components.defaultMainThreadSupport, components.logger) { };
            } catch (Throwable ignored) {
                // Without the Android implementation impl stays null.
            }
        }
        impl = instance;
    }

    public final MainThreadSupport mainThreadSupport;
    public final Logger logger;

    public EventBusComponents(MainThreadSupport mainThreadSupport, Logger logger) {
        this.mainThreadSupport = mainThreadSupport;
        this.logger = logger;
    }
}
