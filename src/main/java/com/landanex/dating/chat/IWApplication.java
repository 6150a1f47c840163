/*
 * Application subclass that stores itself in a static field when constructed and, in onCreate,
 * sets up the local database, the background job queue, SDKs, analytics, error logging,
 * notification channels and Places. isDebugBuild returns false, so the setup block runs unless the
 * process is the LeakCanary analyzer, in which case onCreate returns before any later step. Error
 * logging writes through getDaoSession, so it depends on initDatabase having run first. The memory
 * callbacks release memory caches held by ImageLoader and ImageCacheManager.
 */
package com.landanex.dating.chat;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.libraries.places.api.Places;
import com.landanex.dating.chat.dao.DaoMaster;
import com.landanex.dating.chat.dao.DaoSession;
import com.landanex.dating.chat.dao.IWLogMessage;
import com.landanex.dating.chat.app.imageloader.ImageCacheManager;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.app.requests.JobQueue;
import com.landanex.dating.chat.analytics.AnalyticsManager;
import com.landanex.dating.chat.thirdparty.ads.AudienceNetworkInitializer;
import com.landanex.dating.chat.referrer.InstallReferrerManager;
import com.landanex.dating.chat.remoteconfig.RemoteConfigManager;
import com.landanex.dating.chat.service.NotificationChannels;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.CryptoUtils;
import com.landanex.dating.chat.utils.DateUtils;

import d.f.a.a.v.a_2;
import d.m.g.u;
import d.s.a.f_2;

public class IWApplication extends Application {

  /**
   * Set in the constructor, so getInstance returns null only before the platform has created the
   * application.
   */
  private static IWApplication instance;

  /**
   * Created by initJobManager during onCreate and null until then, including in the analyzer
   * process.
   */
  private JobQueue jobManagerHolder;

  /**
   * Set by initDatabase; the error-logging callback reads it through getDaoSession.
   */
  private DaoSession daoSession;

  private com.landanex.dating.chat.tracking.AnalyticsManager trackingManager;

  public IWApplication() {
    instance = this;
  }

  /**
   * Routes each logger call to the JOBS log tag at debug, error or verbose level, then passes the
   * numeric settings below unchanged to the builder before creating the JobQueue from the built
   * config.
   */
  private void initJobManager() {
    a_2.b_2 builder = new a_2.b_2(this);
    builder.a(new d.f.a.a.y.a_2() {
      @Override
      public void a(String text, Object... args) {
        // String.format throws IllegalFormatException when text contains a specifier with no
        // matching argument, and a literal percent sign in text must be doubled.
        Log.d("JOBS", String.format(text, args));
      }

      @Override
      public void a(Throwable t, String text, Object... args) {
        Log.e("JOBS", String.format(text, args), t);
      }

      @Override
      public void b(String text, Object... args) {
        Log.e("JOBS", String.format(text, args));
      }

      @Override
      public void c(String text, Object... args) {
        Log.v("JOBS", String.format(text, args));
      }

      @Override
      public boolean a() {
        return true;
      }
    });

    builder.d(2);
    builder.c(3);
    builder.b(3);
    builder.a(120);
    a_2 config = builder.a();
    jobManagerHolder = new JobQueue(config);
  }

  public static IWApplication getInstance() {
    return instance;
  }

  private void initTrackingManager() {
    trackingManager = new com.landanex.dating.chat.tracking.AnalyticsManager(this);
  }

  /**
   * Initialize the database library.
   */
  private void initDatabase() {
    // Opens the database file flirten-db with no cursor factory; getWritableDatabase runs
    // synchronously, here on the main thread during onCreate.
    DaoMaster.DevOpenHelper helper
        = new
        DaoMaster.DevOpenHelper(this,
        "flirten-db",
        null);
    SQLiteDatabase db = helper.getWritableDatabase();
    DaoMaster daoMaster = new DaoMaster(db);
    daoSession = daoMaster.a();
  }

  /**
   * Registers two callbacks with f_2.a: one whose a method returns false for any priority and
   * message, and one that turns each non-empty message into a stored log row.
   */
  private void initErrorLogging() {
    f_2.a(new d.s.a.a_2() {
      @Override
      public boolean a(int priority, String message) {
        return false;
      }
    });

    // Stores every non-empty error log together with device and account details in the database
    f_2.a(message -> {
      // TextUtils.isEmpty is true for null as well as empty text, so neither produces a row.
      if (!TextUtils.isEmpty(message)) {
        IWLogMessage logMessage = new IWLogMessage();
        logMessage.setLogType(1);
        logMessage.setLogMessage(message);
        logMessage.setBundleVersion(AppUtils.getAppVersion());
        logMessage.setSystemVersion(AppUtils.getAndroidVersion());
        logMessage.setDeviceIp(AppUtils.getLocalIpAddress());
        logMessage.setEnvironment("production : release");
        logMessage.setCreateTime(DateUtils.currentUtcTimestamp());
        // Token fields stay unset when no token is saved; the user fields below stay unset when
        // the profile or its account is missing.
        IWAccessToken currentToken = IWAccessToken.getSaved(getInstance());
        if (currentToken != null) {
          logMessage.setAccessToken(currentToken.getAccess_token());
          logMessage.setRefreshToken(currentToken.getRefresh_token());
          logMessage.setOauthUserId(currentToken.getUser_id());
          logMessage.setExpiryDate(currentToken.getExpires_in());
        }

        IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        if (myProfile != null && myProfile.getAccount() != null) {
          logMessage.setUserId(myProfile.getAccount().getUser_id());
          logMessage.setUserName(myProfile.getAccount().getNickname());
        }
        f_2.a("save error log to db : " + logMessage.toString());
        // Inserts the row through the session's log-message DAO, which exists only after
        // initDatabase has run.
        getDaoSession().getLogMessageDao().i(logMessage);
      }
    });
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installs multidex into the base context before onCreate, so classes in secondary dex files
    // can load during startup.
    androidx.multidex.MultiDex.install(base);
  }

  public DaoSession getDaoSession() {
    return daoSession;
  }

  public JobQueue getJobManagerHolder() {
    return jobManagerHolder;
  }

  public boolean isDebugBuild() {
    return false;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    if (!isDebugBuild()) {
      // In the LeakCanary analyzer process onCreate returns here, skipping all later steps, error
      // logging and notification channels included.
      if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
        return;
      }
      // The database is opened first so that anything later that uses getDaoSession finds a
      // session.
      initDatabase();
      initNothing();
      initJobManager();
      FacebookSdk.sdkInitialize(getApplicationContext());
      initTrackingManager();
      AnalyticsManager.getInstance().initialize(this);
      RemoteConfigManager.getInstance().initialize(this);
      AudienceNetworkAds.initialize(this);
      AudienceNetworkInitializer.init(this);
      InstallReferrerManager.getInstance().fetchReferrer(this);
    }

    u.a(true);
    initErrorLogging();
    DateUtils.loadServerTimeOffset(getBaseContext());

    NotificationChannels.createNotificationChannels(getApplicationContext());

    Places.initialize(this, CryptoUtils.decrypt(""));
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // Both the loader's memory cache and the cache manager's memory cache are cleared.
    ImageLoader.clearMemory();
    ImageCacheManager.getInstance().clearMemoryCache();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // At TRIM_MEMORY_UI_HIDDEN (20) the loader memory is cleared first; every level then reaches
    // trimMemory, and the manager's memory cache is cleared on every call. For example,
    // TRIM_MEMORY_RUNNING_LOW skips only the first clear.
    if (level == TRIM_MEMORY_UI_HIDDEN) {
      ImageLoader.clearMemory();
    }

    ImageLoader.trimMemory(level);
    ImageCacheManager.getInstance().clearMemoryCache();
  }

  private void initNothing() {}

  /**
   * Returns the tracking-package AnalyticsManager set by initTrackingManager; null until onCreate
   * has run it.
   */
  public com.landanex.dating.chat.tracking.AnalyticsManager getHttpClientFactory() {
    return trackingManager;
  }
}
