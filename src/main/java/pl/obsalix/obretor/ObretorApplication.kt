/*
 * Runs app-wide start-up once per process: it picks the mobile-services backend, then initialises
 * Firebase, remote config, tracking, the Gemius libraries, IwaTracker, the RODO consent connector,
 * Crashlytics log forwarding, AppsFlyer, the push listener and performance monitoring, in that
 * order. FirebaseApp is initialised before any Firebase service is requested. IwaTracker is set up
 * before the connector is attached with this object as its callback. Through RodoCallback2,
 * consent events and single events from the connector are forwarded to IwaTracker under the "rodo"
 * category.
 */
package pl.obsalix.obretor

import android.app.Application
import android.os.Build
import android.util.Pair
import android.util.Log
import android.webkit.WebView
import app.analytics.IwaTracker
import app.logging.Logger2
import app.notification.NotificationSender
import analytics.Analytics
import base.BaseApplication
import com.appsflyer.AppsFlyerLib
import com.gemius.sdk.Config
import com.gemius.sdk.adocean.AdOceanConfig
import com.gemius.sdk.audience.AudienceConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import config.AppConfig
import mobileservices.MSDependencies
import mobileservices.MobileServiceType
import mobileservices.MobileServicesBridge
import pl.obsalix.rodo.RodoAppConnector
import pl.obsalix.rodo.RodoAppConnectorParams
import pl.obsalix.rodo.RodoCallback2
import push.PushRegistry
import tracking.Tracker
import java.util.concurrent.TimeUnit

class ObretorApplication : BaseApplication(), RodoCallback2 {

    @JvmField
    var counter = 0

    /**
     * Forwards a batch of consent events, with the app name and connector version, as one
     * IwaTracker call; an empty list makes no call at all.
     */
    override fun sendRodoEvents(
        appName: String?,
        connectorVersion: String?,
        events: List<Pair<String, String>>
    ) {
        if (events.isNotEmpty()) {
            IwaTracker.INSTANCE.eventWithCustomVariables(events, "rodo", appName, connectorVersion)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Each process gets its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The suffix has to be set before any WebView is created in this process, so it comes
            // first after super.onCreate().
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }

        // Huawei Mobile Services check
        val messages = ArrayList<String>()
        // The value is fixed, so the when always yields GMS; any value other than "full" or "gms"
        // would throw at start-up.
        val msDependencies = "gms"
        val dependenciesType = when (msDependencies) {
            "full" -> MSDependencies.FULL
            "gms" -> MSDependencies.GMS
            else -> throw IllegalArgumentException("Unknown MSDependencies type = [$msDependencies]")
        }
        val gmsOnly = dependenciesType == MSDependencies.GMS
        val gmsAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        // HMS is queried only when HMS is allowed; otherwise the value stays null, and the
        // short-circuit at the next check keeps the !! from running on it.
        val hmsAvailability: Int? = if (gmsOnly) null else MobileServicesBridge.hmsAvailability(this)
        var serviceType = MobileServiceType.GMS
        // Only SERVICE_MISSING and SERVICE_INVALID count as absent, so other non-success codes
        // keep GMS. For example, SERVICE_MISSING in GMS-only mode keeps GMS and queues a log
        // message.
        if (listOf(ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_INVALID).contains(gmsAvailability)) {
            if (!gmsOnly && MobileServicesBridge.isHmsAvailable(hmsAvailability!!)) {
                serviceType = MobileServiceType.HMS
            } else {
                messages.add("Mobile Services missing, GMS availability $gmsAvailability, HMS availability $hmsAvailability")
            }
        }
        // The choice is stored before the queued messages are logged, so the summary line that
        // follows reports the final type.
        MobileServicesBridge.serviceType = serviceType
        for (message in messages) {
            Logger2.forest.info(message)
        }
        Logger2.forest.info("Mobile Service Bridge (0.1.14): Initialized successfully with ${MobileServicesBridge.currentServiceType()}")

        // -- Firebase's default app, from the google_* resources (before any Firebase service is asked for)
        FirebaseApp.initializeApp(this)

        AppConfig.getInstance(this).remoteConfig.load()
        AppConfig.getInstance(this).remoteConfig.init()

        Tracker.provider.init(this)

        // -- Init firebase crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        Analytics.appContext = this
        Analytics.firebaseTracker = AppConfig.getInstance(this)

        // Gemius library initialization init
        Config.setLoggingEnabled(true)
        Config.setAppInfo(getString(R.string.app_name), "1.11.24")
        AudienceConfig.getSingleton().hitCollectorHost = "https://audience.example"

        IwaTracker.INSTANCE.setup2(this, getString(R.string.app_name))
        // RODO
        RodoAppConnector.INSTANCE.attach(
            this, RodoAppConnectorParams(
                this,
                RodoAppConnector.RodoState.PARTNERS_ANALYTICS
            )
        )

        // inicjalizacja Timber
        val crashlyticsTree: Logger2.Tree = CrashlyticsTree()
        // Refuses to add the forest to its own tree list.
        if (crashlyticsTree === Logger2.forest) {
            throw IllegalArgumentException("Cannot plant Timber into itself.");
        }

        // The list and its array snapshot are changed together under the list's lock, so the array
        // always mirrors the list.
        synchronized(Logger2.trees) {
            Logger2.trees.add(crashlyticsTree)
            Logger2.treeArray = Logger2.trees.toTypedArray()
        }

        // -- AppsFlyer
        AdOceanConfig.setEmitterHost("https://emitter.example")
        // AppsFlyer is initialised with the dev key from resources and no conversion listener,
        // then started.
        AppsFlyerLib.getInstance().init(getString(R.string.afkDevKey), null, applicationContext)
        AppsFlyerLib.getInstance().start(this)

        // -- Push
        NotificationSender.appContext = this
        // Double-checked creation under the class lock makes the NotificationSender singleton only
        // once, even with concurrent callers.
        if (NotificationSender.instance == null) {
            synchronized(NotificationSender::class.java) {
                if (NotificationSender.instance == null) {
                    NotificationSender.instance = NotificationSender()
                }
            }
        }
        val messagingService = NotificationSender.instance!!
        // The push listener may be assigned only once; finding one already set throws instead of
        // replacing it.
        if (PushRegistry.listener != null) {
            throw UnsupportedOperationException("You should not change MessagingService implementation")
        }
        PushRegistry.listener = messagingService

        // Performance monitoring init
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = true
    }

    /**
     * Drops VERBOSE and DEBUG messages. Other messages go to the Crashlytics log prefixed with the
     * current thread's name, and any attached throwable is recorded as a non-fatal exception.
     */
    class CrashlyticsTree : Logger2.Tree() {
        override fun logMessage(priority: Int, msg: String?, t: Throwable?) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return
            }

            FirebaseCrashlytics.getInstance().log("[${Thread.currentThread().name}] $msg")

            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }

    }

    /**
     * Forwards a single consent event and label to IwaTracker under the "rodo" category.
     */
    override fun logEvent(event: String?, label: String?) {
        IwaTracker.INSTANCE.event("rodo", event, label)
    }

    companion object {
        /**
         * 1 minute converted to milliseconds, which is 60000.
         */
        @JvmField
        val ONE_MINUTE: Long = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
    }
}
