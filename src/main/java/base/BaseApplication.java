package base;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

/**
 * Base of the app's Application: keeps the application context for code that runs without one
 * (the push services' background tasks), and gives WorkManager its configuration, so it starts on
 * first use.
 */
public class BaseApplication extends Application implements Configuration.Provider {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
