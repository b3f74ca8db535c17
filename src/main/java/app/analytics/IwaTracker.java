package app.analytics;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Pair;

import analytics2.CustomVariables;
import analytics2.DeviceInfo;
import analytics2.EndPageViewMessage;
import analytics2.EventMessage;
import analytics2.InfoMessage;
import analytics2.LoadMessage;
import analytics2.PageViewMessage;
import analytics2.Session;
import analytics2.UserInfo;

import logging.Logger;
import app.logging.Logger2;
import app.platform.SystemPropertiesHolder;
import app.platform.TimeConstants;

import androidx.core.content.ContextCompat;

import location.GmsClientSupplier;
import location.HmsClientSupplier;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import locator.LocationUtils;

import websocket.SocketConnection;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Single tracker instance. setup2 must run before the other public methods, which call
 * ensureInitialized.
 */
public enum IwaTracker {
   INSTANCE;

   private static final String INSIDE_APP_REFERRER = "direct";
   private static final String SYSTEM_LANGUAGE = Locale.getDefault().toString();
   private static final String SYSTEM_NAME = "Android";
   private static final String SYSTEM_VERSION = android.os.Build.VERSION.RELEASE;
   private static final String DEVICE_MODEL = android.os.Build.DEVICE;
   private static final String SYSTEM_PRODUCER = android.os.Build.MANUFACTURER;
   /**
    * Seconds since the epoch, shared by the whole process; 0 means no page view has been tracked
    * yet.
    */
   private static long firstPageViewStart = 0L;
   private static long latestPageViewStart = 0L;
   private String appName;
   private String appVersion;
   private final boolean isPageView;
   private SocketConnection connManager;
   private String eventCategory;
   private String globalAppId;
   private String installedApps;
   private Session.Builder setupParamsBuilder;
   private CustomVariables customVariables;
   private String lastPageName;
   private String lastPageTitle;
   public final AppState appState;
   private boolean profilingAccepted;
   private String agree;
   private Double longitude;
   private Double latitude;
   /**
    * A null location leaves the previous coordinates unchanged.
    */
   public static void updateLocation(IwaTracker tracker, Location newLocation) {
      if (newLocation != null) {
         tracker.longitude = newLocation.getLongitude();
         tracker.latitude = newLocation.getLatitude();
         Logger.log("gps, last location: %s, %s", tracker.longitude, tracker.latitude);
      } else {
         Logger.log("gps, location is null");
      }

   }

   private IwaTracker() {
      this.appVersion = "0.0.0";
      this.isPageView = true;
      this.longitude = null;
      this.latitude = null;
      this.appState = new AppState();
      this.profilingAccepted = false;
      this.agree = null;
   }

   /**
    * connManager is assigned only as the last step of setup2, so this passes only after setup has
    * finished.
    */
   public void ensureInitialized() {
      if (this.connManager == null) {
         throw new IllegalStateException("Execute IWA.INSTANCE.init(..) before any other method");
      }
   }

   /**
    * Requires setup2 to have created customVariables. Re-encodes after every change, so the next
    * event carries the current set.
    */
   public void removeCustomVariable(String key) {
      CustomVariables cvars = this.customVariables;
      cvars.map.remove(key);
      cvars.encoded = cvars.build();
   }

   public void setup2(Context ctx, String appName) {
      Session.Builder builder = new Session.Builder();
      // Set before the first log call so the setup logs already follow the debug setting.
      Logger.enabled = isDebugEnabled(ctx);
      // the HMS build reports its app name with a suffix
      if (MobileServicesBridge.getServiceType() == MobileServiceType.HMS) {
         // The suffix also ends up in eventCategory and in the load message.
         appName = appName + "_HMS";
      }

      Logger.log("setup(%s)", appName);
      this.setupParamsBuilder = builder;
      this.customVariables = new CustomVariables();
      this.appName = appName;
      // Each run of whitespace becomes one underscore, e.g. "My  App" gives "My_App".
      this.eventCategory = appName.replaceAll("\\s+", "_");
      PackageManager packageManager = ctx.getPackageManager();

      try {
         PackageInfo pInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
         // If the lookup fails, appVersion keeps its earlier value, "0.0.0" on first setup.
         this.appVersion = pInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      // Null when the stored next-check date has not been reached yet.
      this.installedApps = getInstalledApps(ctx);
      this.globalAppId = getGlobalAppId(ctx);
      // Until the callback delivers a non-null location, page views carry
      // null coordinates.
      if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
         LocationUtils.create(new GmsClientSupplier(ctx), new HmsClientSupplier(ctx))
            .requestLastLocation(new LocationUpdateCallback(this));
      } else {
         Logger.log("gps, not granted");
      }

      Session.Builder sps = this.setupParamsBuilder;
      Logger.log("onLoad(%s, %s, %s)", this.globalAppId, this.appName, this.appVersion);
      String systemLanguage = SYSTEM_LANGUAGE;
      String systemVersion = SYSTEM_VERSION;
      String deviceModel = DEVICE_MODEL;
      String systemProducer = SYSTEM_PRODUCER;
      DeviceInfo deviceInfo = new DeviceInfo(systemLanguage, systemVersion, deviceModel, systemProducer, ctx);
      UserInfo userInfo = new UserInfo();
      String appId = this.globalAppId;
      String appName1 = this.appName;
      String appVersion = this.appVersion;
      String installedApps = this.installedApps;
      LoadMessage loadMessage = new LoadMessage(appId, appName1, appVersion, installedApps, userInfo, deviceInfo);
      // Must stay last: once connManager is set, ensureInitialized lets every other method
      // through.
      this.connManager = new SocketConnection(sps, ctx, loadMessage);
   }

   /**
    * Also true when the system property "debug.iwa" is set; any reflection failure counts as
    * false.
    */
   private static boolean isDebugEnabled(Context ctx) {
      // flag 2 marks a debuggable application
      if ((ctx.getApplicationInfo().flags & 2) != 0) {
         return true;
      }
      boolean debugProperty = false;
      try {
         debugProperty = (Boolean) SystemPropertiesHolder.systemPropertiesClass
            .getMethod("getBoolean", String.class, boolean.class)
            .invoke(null, "debug.iwa", Boolean.FALSE);
      } catch (Exception e) {}
      return debugProperty;
   }

   // Returns null while the stored date for the next check has not been reached yet.
   private static String getInstalledApps(Context ctx) {
      // The stamp is stored only after a full scan; 0 means no scan has happened yet.
      SharedPreferences preferences = ctx.getSharedPreferences("IwaSdkAppInfo", Context.MODE_PRIVATE);
      long nextCheck = preferences.getLong("get_installed_apps_after_date", 0L);
      if (nextCheck != 0L && new Date().getTime() < nextCheck) {
         return null;
      }
      StringBuilder packages = new StringBuilder();
      List<PackageInfo> installedPackages = ctx.getPackageManager().getInstalledPackages(0);
      int size = installedPackages.size();
      for (int i = 0; i < size; i++) {
         PackageInfo info = installedPackages.get(i);
         // Packages without a versionName are left out. Output looks like "a.b;c.d;", with a
         // trailing semicolon.
         if (info.versionName != null) {
            packages.append(info.packageName);
            packages.append(";");
         }
      }
      long nextCheckTime = new Date().getTime() + TimeConstants.weekMillis;
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("get_installed_apps_after_date", nextCheckTime);
      editor.apply();
      return packages.toString();
   }

   /**
    * Generated once and then reused on every launch while the preferences file keeps it.
    */
   private static String getGlobalAppId(Context ctx) {
      SharedPreferences preferences = ctx.getSharedPreferences("IwaSdkAppInfo", Context.MODE_PRIVATE);
      String deviceId = preferences.getString("app_device_id", null);
      if (deviceId == null) {
         deviceId = UUID.randomUUID().toString();
         SharedPreferences.Editor editor = preferences.edit();
         editor.putString("app_device_id", deviceId);
         editor.apply();
      }
      return deviceId;
   }

   /**
    * The four locals are fixed values and are only logged.
    */
   public void endPageView() {
      //noinspection ConstantConditions
      float secondsInQueue = 0;
      //noinspection ConstantConditions
      float sendPerSecondHistory = 0;
      //noinspection ConstantConditions
      float lastConnectToServiceDurationSeconds = 0;
      //noinspection ConstantConditions
      boolean endOfSession = false;
      // With no page view started there is no start time, so nothing is sent.
      if (latestPageViewStart == 0L) {
         Object[] noArgs = new Object[0];
         Logger2.forest.warn("onEndPageView shouldn't be call before any onPageView!!", noArgs);
      } else {
         Logger.log("onEndPageView(%f, %f, %f, %b)", secondsInQueue, sendPerSecondHistory,
            lastConnectToServiceDurationSeconds, endOfSession);
         this.ensureInitialized();
         // Seconds, e.g. page view started at 1000 and now is 1045 gives 45.
         long timeSpent = System.currentTimeMillis() / 1000L - latestPageViewStart;
           connManager.enqueue(new TrackingRequest(new EndPageViewMessage(timeSpent)));
      }
   }

   /**
    * The pairs are set on the shared variables, sent with this one event, then their keys are
    * removed.
    */
   public void eventWithCustomVariables(List<Pair<String, String>> customVariables, String... params) {
      Logger.log(new StringBuilder("onEventWithCustomVariables(").append(this.eventCategory).append(", ").append(Arrays.toString(params)).append(")").toString());
      ensureInitialized();
      for (Pair<String, String> entry : customVariables) {
         IwaTracker.INSTANCE.putCustomVariable(entry.first, entry.second);
      }
      event(params);
      for (Pair<String, String> entry : customVariables) {
         IwaTracker.INSTANCE.removeCustomVariable(entry.first);
      }
   }

   public void event(String... params) {
      Logger.log(new StringBuilder("onEvent(").append(this.eventCategory).append(", ").append(Arrays.toString(params)).append(")").toString());
      this.ensureInitialized();
      EventMessage eventMessage = new EventMessage(this.eventCategory, params);

      // Uses the encoding built at the last put or remove.
      eventMessage.setEventData(this.customVariables.encoded);
      connManager.enqueue(new TrackingRequest(eventMessage));
   }

   public void trackScreen(String pageName) {
      pageView(pageName);
   }

   public void pageView(String pageName) {
      Logger.log("onPageView(pageName: %s)", pageName);
      trackPageView(pageName, null, false);
   }

   /**
    * The first call fixes the session start for the whole process. A continuation keeps the
    * earlier latestPageViewStart, so elapsed time counts from the original view.
    */
   public void trackPageView(String pageName, String title, boolean continuation) {
      Logger.log("onPageView(%s, %s, %s, %s, %b)", pageName, title, null, null, continuation);

      ensureInitialized();
      if (firstPageViewStart == 0L) {
         firstPageViewStart = System.currentTimeMillis() / 1000L;
      }

      if (!continuation) {
         latestPageViewStart = System.currentTimeMillis() / 1000L;
      }

      // The first page view after setup reports "direct" as its referrer.
      String refPage = this.lastPageName != null ? this.lastPageName : INSIDE_APP_REFERRER;
      SocketConnection connection = this.connManager;
      long sessionStart = firstPageViewStart;
      Double currentLongitude = this.longitude;
      Double currentLatitude = this.latitude;
      boolean isTablet = true;
      String refType = INSIDE_APP_REFERRER;
      PageViewMessage pageView = new PageViewMessage(sessionStart, pageName, title, refPage, refType, 0, null, continuation,
         currentLongitude, currentLatitude, isTablet);
      connection.enqueue(new TrackingRequest(pageView));
      // Stored after sending, so the next view reports this page as its referrer.
      this.lastPageName = pageName;
      this.lastPageTitle = title;
      boolean feature = this.profilingAccepted;
      String source = this.agree;
      Logger.log("onInfo(%b)", feature);
      this.ensureInitialized();
      // About 0 for a new page view, because the start was just set; for a continuation, the time
      // since the original view.
      long timeSpent = System.currentTimeMillis() / 1000L - latestPageViewStart;
      SocketConnection infoConnection = this.connManager;
      InfoMessage info = new InfoMessage(timeSpent, feature, source);
      infoConnection.enqueue(new TrackingRequest(info));

   }

   /**
    * The consent answers that every INFO message carries: Prof_Agree and Agree (e.g.
    * "mi=1&mp=0&an=1"), set by RodoAppConnector.reportTrackingParams.
    */
   public void setConsent(boolean profilingAccepted, String agree) {
      this.profilingAccepted = profilingAccepted;
      this.agree = agree;
   }

   public void resumePageView() {
      Logger.log("onPageViewContinue()");
      // Before any page view this sends a null page name and title.
      trackPageView(this.lastPageName, this.lastPageTitle, true);
   }

   public void putCustomVariable(String key, String value) {
      CustomVariables cvars = this.customVariables;
      cvars.map.put(key, value);
      cvars.encoded = cvars.build();
   }
}
