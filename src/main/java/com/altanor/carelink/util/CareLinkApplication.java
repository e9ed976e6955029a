/*
 * Sets up the process when it starts. It installs a default handler for uncaught exceptions,
 * creates the SQLite tables for the listed model classes, registers a lifecycle handler for all
 * activities and initialises StorageFactory. An uncaught exception on any thread is printed,
 * stored through ErrorLogger, and then ends the process.
 */
package com.altanor.carelink.util;

import android.app.Application;

import com.altanor.carelink.model.GroupUsers;
import com.altanor.carelink.model.MessageList;
import com.altanor.carelink.model.VoicemailList;
import com.altanor.carelink.model.patients.PatientGroupHospital;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelinkchatservice.models.ChatEnd;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkchatservice.models.PingedUser;
import com.altanor.carelinkservices.login.response.XpHospitalList;
import com.altanor.xpcommon.components.XpActivityLifecycleHandler;
import com.altanor.xpcommon.logger.ErrorLogger;
import com.altanor.xpcommon.logger.ErrorLoggerModel;
import com.altanor.xpcommon.logger.ILoggerModel;
import com.altanor.xpcommon.util.StorageFactory;

import garin.artemiy.sqlitesimple.library.SQLiteSimple;

/**
 * Application class
 */
public class CareLinkApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    // Installed first, so an exception thrown while the tables are being created is also logged.
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread thread, Throwable e) {
        handleUncaughtException(thread, e);
      }
    });
    createDatabaseStructure();
    registerActivityLifecycleCallbacks(new XpActivityLifecycleHandler());
    StorageFactory.init(this);
  }

  // create database structure
  private void createDatabaseStructure() {
    SQLiteSimple databaseSimple = new SQLiteSimple(this);
    // A model class left out of this array gets no table from this call.
    Class<?>[] list = { GroupUsers.class, MessageList.class,
        PatientList.class, ProviderList.class, PatientGroupHospital.class, VoicemailList.class, ChatEntity.class, PingedUser.class, ChatEnd.class, XpHospitalList.class };
    databaseSimple.create(list);
  }

  /**
   * This function handles any exception thrown in code
   */
  public void handleUncaughtException(Thread thread, Throwable e) {

    e.printStackTrace();

    // Logged before System.exit, because nothing runs once the process has ended.
    extractLogToFile(e);

    System.exit(3);
  }

  private void extractLogToFile(Throwable e) {
    // -- store the bug report through the error logger
    if (e != null) {
      // Reached only for a non-null throwable; the model carries the package name, the throwable
      // and the current time.
      ILoggerModel model = new ErrorLoggerModel(0, 0, getPackageName()
          .toString(), "", "", null, e, System.currentTimeMillis());
      ErrorLogger.logError(model);
    }
  }
}
