/*
 * Writes leveled text messages to print streams, dropping those below a minimum level or when
 * disabled. Messages below WARN go to the info stream and the rest to the error stream. The static
 * helpers route through getActiveLog, which prefers the current application's log and otherwise
 * creates and reuses one shared global log. It also turns throwables into printable strings.
 */
package com.zaldaza.lib.logging;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.i18n.ErrorKey;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps track of log information for the application. Does not depend on any external logging framework.
 * 
 */
public class Log {
    public enum Level {
        /**
         * Indexes set the order used for filtering; ALL at -1 sits below every real level, so a
         * log level of ALL lets every message through.
         */
        ALL(-1), TRACE(0), DEBUG(1), INFO(2), WARN(3), ERROR(4), FATAL(5);

        private final int index;

        Level(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private PrintStream infoStream = System.out;
    private PrintStream errStream = System.err;
    private Level logLevel = Level.ALL;
    private boolean enabled = true;

    public void log(Level level, String message) {
        if (level == null || message == null)
            return;

        // A message passes when its index is at least the log level's; with the log level at INFO
        // (2), a DEBUG (1) message fails 2 <= 1 and is dropped.
        if (enabled && logLevel.getIndex() <= level.getIndex()) {
            PrintStream ps;
            String header = level + ": ";

            // TRACE, DEBUG and INFO use infoStream; WARN, ERROR and FATAL use errStream.
            if (level.getIndex() < Level.WARN.getIndex())
                ps = infoStream;
            else
                ps = errStream;

            // A stream set to null through its setter silently drops messages of that group.
            if (ps != null)
                ps.println(header + message);
        }
    }

    public void setInfoStream(PrintStream infoStream) {
        this.infoStream = infoStream;
    }

    public void setErrStream(PrintStream errStream) {
        this.errStream = errStream;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLogLevel(Level level) {
        if (level == null)
            return;
        logLevel = level;
    }
    
    private static Log getGlobalLog(){
    	// Created on first use only when needed as a fallback; later calls return the same
    	// instance.
    	if(globalLog == null)
    		globalLog = new Log();
    	
    	return globalLog;
    }
    
    public static Log getActiveLog(){
    	SApplication app = ApplicationInfo.getApplication();
		Log log = app == null ? null : app.getLog();
		if(log == null){  // no application log, fall back to the global log
			log = getGlobalLog();
		}
		return log;
    }

    // Convenience methods for logging using the application log
	private static Log globalLog;
    
    public static void appLog(Level level, String message){
    	getActiveLog().log(level, message);
    }

    public static void debug(String message) {
        appLog(Level.DEBUG, message);
    }

    public static void info(String message) {
        appLog(Level.INFO, message);
    }

    public static void warn(String message) {
        appLog(Level.WARN, message);
    }

    public static void error(String message) {
        appLog(Level.ERROR, message);
    }

    public static void error(Exception e) {
        // An exception with no message yields null here, so log ignores the call and nothing is
        // printed.
        appLog(Level.ERROR, e.getMessage());
    }

    public static void error(ErrorKey key) {
        appLog(Level.ERROR, key.lookup());
    }

    public static void fatal(String message) {
        appLog(Level.FATAL, message);
    }

    // Useful in various situations 
    public static String stackTrace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public static String briefMessage(Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();

        // The result is the throwable's toString plus " :: " and the top stack frame; an empty
        // stack trace leaves just the toString.
        String result = e.toString();
        if (trace.length > 0)
            result += " :: " + trace[0];
        return result;
    }
}
