/*
 * Builds the update listener for an activity by handing two deferred factories, one for a
 * PlayUpdateManager and one for an UpdateController tied to a snackbar view, to
 * PlatformImpl.osMSBImplFactory. It pairs that listener with a fixed day-threshold configuration.
 * Each factory stores its arguments and creates nothing until it is invoked.
 */
package appupdate;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import platform.PlatformImpl;

public final class InAppUpdateManager {

    /**
     * Config fields are final, so every manager sees the same 15 and 40 day values through this
     * one instance.
     */
    public static final Config DEFAULT_CONFIG = new Config();

    public final Config config;
    public final UpdateListener updater;

    /**
     * Only activity and snackbarView are null-checked; onMessage is passed on exactly as given.
     */
    public InAppUpdateManager(Activity activity, View snackbarView, Function3<? super String, ? super String, ? super String, Unit> onMessage) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(snackbarView, "snackbarView");
        this.config = DEFAULT_CONFIG;

        this.updater = PlatformImpl.osMSBImplFactory(
            new UpdateManagerFactory(activity),
            new SnackbarUpdateFactory(activity, snackbarView, onMessage)
        );
    }

    public static final class Config {
        public final int flexibleUpdateDays;
        public final int immediateUpdateDays;

        @Override
        public final String toString() {
            return new StringBuilder("Config(flexibleUpdateDaysValue=").append(this.flexibleUpdateDays)
                    .append(", immediateUpdateDaysValue=").append(this.immediateUpdateDays).append(')').toString();
        }

        public Config() {
            this.flexibleUpdateDays = 15;
            this.immediateUpdateDays = 40;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Config)) {
                return false;
            }
            Config config = (Config) other;
            if (this.flexibleUpdateDays != config.flexibleUpdateDays) {
                return false;
            }
            return this.immediateUpdateDays == config.immediateUpdateDays;
        }

        @Override
        public final int hashCode() {
            // Combines the fields with a multiplier of 31; for the defaults that gives 15 * 31 +
            // 40 = 505.
            return (this.flexibleUpdateDays * 31) + this.immediateUpdateDays;
        }
    }
}
