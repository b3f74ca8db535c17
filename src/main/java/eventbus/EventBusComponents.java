package eventbus;

import busconfig.EventBusConfig;

import callbacks.ShopCallback;

import detection.AndroidDetector;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class EventBusComponents {

    public static final EventBusComponents impl;

    static {
        EventBusComponents instance = null;
        // Any Throwable, including a missing class or a failed cast, is swallowed here, so every
        // user of impl must handle null.
        if (AndroidDetector.isAndroidAvailable()) {
            try {
                instance = (EventBusComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable ignored) {
                // Without the Android implementation impl stays null.
            }
        }
        impl = instance;
    }

    public final EventBusConfig config;
    public final ShopCallback logger;

    public EventBusComponents(EventBusConfig eventBusBuilder, ShopCallback logger) {
        this.config = eventBusBuilder;
        this.logger = logger;
    }
}
