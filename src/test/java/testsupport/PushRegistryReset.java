package testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import push.PushRegistry;

/**
 * Each test starts the app anew in one JVM, while start-up may register the push listener only
 * once: the registry is emptied before each test's Application is created.
 */
public final class PushRegistryReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        PushRegistry.listener = null;
    }
}
