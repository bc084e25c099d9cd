/*
 * Collects server usage statistics in one shared ActionLoggingInfo and sends them as action-log
 * XML only on demand. Callers first supply user and session details through setUserSessionInfo,
 * then record events through the increment and set wrappers. Later they drain the accumulated
 * values with getActionLoggables and pass the list to sendLogsImmediately. The timed startLogging
 * and sendLog paths inherited from ActionLogger do nothing here. Each statistics wrapper catches
 * and prints its own exceptions, so a failing update is reported on standard output instead of
 * thrown to the caller.
 */
package com.zaldaza.lib.fjserver.model;

import com.zaldaza.lib.logging.ActionLogPHPConnection;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.LogEntry;
import com.zaldaza.lib.logging.Loggable;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URL;
import java.util.List;

import javax.swing.SwingWorker;

public class FJELogger extends ActionLogger {

  /**
   * Created once when the class loads, and the constructor is private, so getInstance always
   * returns this same object.
   */
  private static FJELogger gInstance = new FJELogger();
  /**
   * While false, which is the default, sendLogsImmediately prints the XML to standard output
   * instead of posting it and reports false.
   */
  private boolean fAllowImmediateLogging;

  private ActionLoggingInfo fActionLoggingInfo;

  public static FJELogger getInstance() {
    return gInstance;
  }

  private FJELogger() {
    super(null, 0, ActionLogType.FJ_ENTERPRISE);
    fAllowImmediateLogging = false;
    fActionLoggingInfo = new ActionLoggingInfo();
  }

  public void setAllowImmediateLogging(boolean allowImmediateLogging) {
    fAllowImmediateLogging = allowImmediateLogging;
  }

  @Override
  protected boolean init() {
    return false;
  }

  /**
   * Must run before sendLogsImmediately so that the events it sends are wrapped in these user and
   * session values.
   */
  public void setUserSessionInfo(String serverURL, String hwa, String serialNumber, String folder) {
    fLogPath = null;
    fFolder = new File(folder);

    SElement user = actionLog.getUserElement();
    user.addOrReplace(new SElement("serverURL", serverURL));
    user.addOrReplace(new SElement("hwa", hwa));

    SElement session = actionLog.getSessionElement();
    session.addOrReplace(new SElement("serialNumber", serialNumber));

    // send user/session data to PHP
    updateSession();
  }

  @Override
  protected void updateSpecificSessionSegment() {
  }


  @Override
  public void startLogging(int interval) {
    // use sendLogsImmediately instead
  }

  @Override
  public SwingWorker<Boolean, Boolean> sendLog(boolean fast) {
    // use sendLogsImmediately instead
    return null;
  }

  public ActionLoggingInfo getActionLoggingInfo() {
    return fActionLoggingInfo;
  }

  public List<Loggable> getActionLoggables() {
    // Takes a snapshot and then resets it. Counters ending in TOTAL are left out, while all stats,
    // including the AVG entries, are kept. The reset clears both maps, so the next batch starts
    // from zero, including the MAX peaks.
    List<Loggable> l = fActionLoggingInfo.getActionLoggables("FJEServer");

    fActionLoggingInfo.reset();

    return l;
  }

  /**
   * Returns true only when immediate logging is allowed and the connection reports success. A null
   * or empty list returns false without touching the log.
   */
  public boolean sendLogsImmediately(List<Loggable> logs) {
    if (logs == null || logs.isEmpty())
      return false;

    updateSpecificSessionSegment();

    // Entries go into the shared events element, which is emptied after the send or print. This
    // also happens when posting throws, because the catch does not return, so the next call never
    // repeats them.
    for (Loggable l : logs) {
      actionLog.getEventsElement().addContent(new LogEntry(l));
    }
    String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" + actionLog.getXMLString();

    boolean sent = false;
    if (!fAllowImmediateLogging) {
      System.out.println("FJELogger.sendLogsImmediately:\n" + data); // test only for debugging
    } else {
      try {
        ActionLogPHPConnection connect = new ActionLogPHPConnection();
        // Any exception, including one from building the post URL, is printed and leaves sent
        // false.
        sent = connect.openPHPConnection(data, new URL(getPostURL()));
      } catch (Exception e) {
        System.out.println(e.getMessage());
        // ignore connection failure
      }
    }
    actionLog.getEventsElement().removeContent();
    return sent;
  }

  public void clearSession() {
    SElement sessionElement = actionLog.getSessionElement();
    if (sessionElement != null) {
      sessionElement.clearAttributes();
      sessionElement.getChildren().clear();
    }
  }

  public void incrementUsers() {
    try {
      // numUsersMAX keeps the peak since the last reset, and decrementUsers never lowers it. For
      // example, +1, +1, -1, +1 leaves numUsers at 2 and numUsersMAX at 2.
      fActionLoggingInfo.incrementMaxValCounter("numUsers");
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void decrementUsers() {
    try {
      fActionLoggingInfo.decrementCount("numUsers");
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void setNumUsers(int num) {
    try {
      fActionLoggingInfo.setStat("numCurrentUsers", num);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementUploads(int num) {
    try {
      // numUploadsMAX keeps the largest single batch, not the total. For example, batches of 3, 5
      // and 2 give numUploads 10 and numUploadsMAX 5.
      fActionLoggingInfo.incrementMaxIncrCounter("numUploads", num);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementUploadSize(double size) {
    try {
      // Keeps a running average. For example, sizes 10 then 30 leave counter uploadACSSizeTOTAL at
      // 2, stat uploadACSSize at 40 and uploadACSSizeAVG at 20.
      fActionLoggingInfo.addToRunningAvg("uploadACSSize", size);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementNumFilesLoaded(int num) {
    try {
      fActionLoggingInfo.addToRunningAvg("numFilesLoaded", num);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementNumEngineRequests(int num) {
    try {
      fActionLoggingInfo.addToRunningAvg("numEngineRequests", num);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementNumTaskExecuted() {
    try {
      fActionLoggingInfo.incrementCounter("numTasksExecuted");
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementNumPluginRequests(int num) {
    try {
      fActionLoggingInfo.incrementCounter("numPluginRequests", num);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementUserMemoryConsumed(double num) {
    try {
      fActionLoggingInfo.addToRunningAvg("userMemoryConsumedMB", num);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementGroupAdded() {
    try {
      fActionLoggingInfo.incrementCounter("numGroupsAdded");
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void incrementGroupRemoved() {
    try {
      fActionLoggingInfo.incrementCounter("numGroupsRemoved");
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }
}
