/*
 * Collects user actions into an XML ActionLog, rewrites it on a timer into a numbered file under
 * the user prefs folder, and uploads saved log files to a post URL, deleting each file that
 * uploads. The constructor first tries to send leftover files, then creates the folder and a new
 * file, and schedules this object as its own TimerTask. Writing, sending and adding entries all
 * depend on the static sLogActions flag; it starts false, and while it stays false entries are
 * dropped and nothing is written or sent. Listeners hear of each logged entry and each completed
 * write, and subclasses add their own session data through updateSpecificSessionSegment.
 */
package com.zaldaza.lib.logging;

import com.sun.management.OperatingSystemMXBean;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.EventObject;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingWorker;
import javax.swing.event.EventListenerList;

/**
 * An ActionLogger Creates and sends logs of actions taken by the user.
 */
public abstract class ActionLogger extends TimerTask {

	/**
	 * Static, so one flag governs every logger; logLoggable, createLogFile and sendLog check it
	 * directly, and getSendLogs and getWriteLogs return it.
	 */
	private static boolean sLogActions = false;
	
	/**
	 * Permanently turns off action logging for this instance of FensaZa.
	 */
	public static void turnLoggingOff()
	{
		sLogActions = false;
	}

	public enum ActionLogType {
		/**
		 * getKey returns these keys, but the constructor builds the folder path from the
		 * constant's own name, such as FLOWDX.
		 */
		FENSAZA ("fensaza"), FLOWDX ("flowdx"), FJ_ENTERPRISE ("fje"), SNGEN ("sngen"), DIAG ("diag");

		private String fKey;

		private ActionLogType(String key)
		{
			fKey = key;
		}

		public String getKey()
		{
			return fKey;
		}
	}

	//All actions taken are saved as an ActionLog.
	protected ActionLog	actionLog;							//The log object
	protected URI				fLogPath;								//The file path for the log files.
	protected File				fFolder;								//The folder with all of the logs.
	private File				fReadLog;								//The log file to be passed to PHP.
	private File				writeLog;								//The file object to write logs to.
	private Timer				timer;									//The timer that periodically writes the log.

	protected static final String 	XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";

	protected ActionLogger(SApplication app, int refreshTime_in_seconds, ActionLogType logType)
	{
		fApplication = app;
		// getPostURL is overridable and is called here while the subclass constructor has not yet
		// run.
		actionLog = new ActionLog(logType, getPostURL());
		fLogPath = HomeEnv.getInstance().getUserPrefsURI();
		// For FLOWDX this gives the folder <prefs path>/actionlogs/FLOWDX/.
		fFolder = new File(fLogPath.getPath() + File.separator + "actionlogs" + File.separator + logType + File.separator);
		timer = ActionLogTimer.getTimer();
		// Files left from earlier runs are sent in the background before a new log file is created
		// for this run.
		sendLog(true);
		// The timer is only scheduled once the folder exists or could be made.
		if (init())	{
			startLogging(refreshTime_in_seconds);
		}
	}

	/**
	 * A log is added to the ActionLog object.
	 */
	public void logLoggable(Loggable l) {
		logLoggable(new LogEntry(l));
	}

	public synchronized void logLoggable(LogEntry entry)
	{
		// While logging is off the entry is discarded and no event is fired.
		if (!sLogActions)	return;
		// This shares the object's lock with writeLog, so a timer write never runs in the middle
		// of an add.
		actionLog.getEventsElement().addContent(entry);
		fireLoggedEvent(new ActionLogLoggedEvent(entry));
	}

	/**
	 * Writes the ActionLog's session segment.
	 */
	public synchronized void updateSession()
	{
		// The com.sun.management interface provides total physical memory in bytes; it is
		// converted to MB further down.
		long 	memory 		= ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize();
		String 	user_name 	= System.getProperty("user.name");
		String 	language 	= System.getProperty("user.language");
		String 	location 	= System.getProperty("user.country");
		String 	jru 		= System.getProperty("java.runtime.version");
		String 	jvm 		= System.getProperty("java.vm.version");
		// The address and the name are looked up once and cached; a failed lookup stores "offline"
		// or "badhostname", so it is not retried.
		if (fHostAddress == null) {
			try {
				fHostAddress = InetAddress.getLocalHost().getHostAddress();
			} catch (Exception e) {
				fHostAddress = "offline";
			}
		}
		if (fHostName == null) {
			try {
				fHostName = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
				fHostName = "badhostname";
			}
		}
		String 	os 			= System.getProperty("os.name") + System.getProperty("os.version");
		int 	processors 	= Runtime.getRuntime().availableProcessors();
		String	bitness		= System.getProperty("sun.arch.data.model");

		SElement user = actionLog.getUserElement();
		user.addOrReplace(new SElement("name", user_name));
		user.addOrReplace(new SElement("hostname", fHostName));

		SElement session = actionLog.getSessionElement();
		session.addOrReplace(new SElement("duration", ActionLogUtil.timestamp()));
		session.addOrReplace(new SElement("system_locale", new Locale(language, location).toString()));
		session.addOrReplace(new SElement("current_locale", Intl.getInstance().getCurrentLocale().toString()));
		session.addOrReplace(new SElement("jrun", jru));
		session.addOrReplace(new SElement("jvm", jvm));
		session.addOrReplace(new SElement("jvm_bitness", bitness));
		session.addOrReplace(new SElement("private_ip", fHostAddress));
		session.addOrReplace(new SElement("os", os));
		session.addOrReplace(new SElement("os_bitness", ""+HomeEnv.getBitness()));
		session.addOrReplace(new SElement("num_processors", ""+processors));
		// Dividing by 1024 twice turns bytes into MB, for example 2147483648 becomes 2048.
		session.addOrReplace(new SElement("mem_max_jvm", ""+Runtime.getRuntime().maxMemory()/1024/1024)); //In Mb
		session.addOrReplace(new SElement("mem_max_os", ""+memory/1024/1024));

		updateSpecificSessionSegment();
	}

	public void logMemUsage(MemUsageLoggable.LogPoint pt)
	{
		logLoggable(new MemUsageLoggable(pt, MemUsageLoggable.MemType.MEM_FREE_JVM));
		logLoggable(new MemUsageLoggable(pt, MemUsageLoggable.MemType.MEM_FREE_OS));
	}


	/**
	 * Does nothing here.
	 */
	public void incrementResetEngineHits(int hits)
	{
	}

	/**
	 * Starts taking logs using a Timer event.
	 */
	public void startLogging(int refreshTime_in_seconds)
	{
		// Runs at once (delay 0) and then every refreshTime_in_seconds*1000 ms, so 60 gives 60000.
		// A TimerTask can be scheduled only once, so a second call throws IllegalStateException.
		timer.scheduleAtFixedRate(this, 0, refreshTime_in_seconds*1000);
	}


	public void shutDownAndSend() {
		shutDownAndSend("GRACEFUL");
	}

	/**
	 * Stops the timer and immediately outputs the ActionLog. 
	 */
	public void shutDownAndSend(String status) {
		// Index 0 is getStackTrace and index 1 is this method, so index 2 is whoever called it;
		// through the no-argument overload that caller is shutDownAndSend() itself.
		StackTraceElement e = Thread.currentThread().getStackTrace()[2];
		String trace = e.getClassName()+":"+e.getMethodName() + "()";;
		logLoggable(new SimpleLoggable(status, "SHUTDOWN", trace));
		// After the timer is cancelled no more periodic writes run; one final write is made and
		// then any files are sent on this thread.
		timer.cancel();
		writeLog();
		sendLog(false);
	}

	@Override
	public void run()
	{
		// Each tick rewrites the entire current log file.
		writeLog();
	}

	/**
	 * Creates the log file folder and the log file.
	 */
	protected boolean init()
	{
		// Returns false when the folder cannot be made, and in that case the constructor starts no
		// timer.
		if(createDirectory()){
			createLogFile();
			return true;
		}
		return false;
	}

	private boolean createDirectory()
	{
		if(fFolder.exists())	return true;
		if(fFolder.mkdirs())	return true;
		return false;
	}

	private void createLogFile()
	{
		if (!sLogActions)	return;
		int index = 0;
		// Tries log0.xml, log1.xml and so on until it reaches a name that does not exist yet.
		writeLog = new File(fFolder + File.separator + "log" + index + ".xml");
		while (writeLog.exists()) {
			writeLog = new File(fFolder + File.separator + "log" + index + ".xml"); 
			index++;
		}
		// Writes at once so the file exists before the first timer tick.
		writeLog();
	}

	/**
	 * Attempts to write the log to a local file in the log folder.
	 */
	synchronized private void writeLog()
	{
		if (!getWriteLogs())	return;
		Writer out = null;
		// The session and user segments are refreshed so each written file carries current values.
		updateSession();
		if(actionLog != null)
		{
			StringBuilder sb = new StringBuilder(XML_DECLARATION + "\n").append(actionLog.getXMLString());
			try {
				// FileWriter truncates the file, so every write replaces the whole log and nothing
				// is appended.
				out = new BufferedWriter(new FileWriter(writeLog));
				out.write(sb.toString());
				// Fired only when the write did not throw, and the same event object is reused for
				// every write.
				fireWriteEvent(writeEvent);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			finally
			{
				FileUtil.close(out);
			}
		}
	}

	/**
	 * This method returns the log file.
	 * @return File
	 */
	public File getLogFile()
	{
		return writeLog;
	}


	/**
	 * Returns the first log file date, or 0 if there is none.
	 */
	public long getFirstLogFileDate()
	{
		File f = getFirstLogFile();
		if (f != null && f.exists())
			return f.lastModified();
		else
			return 0;
	}

	public File getFirstLogFile()
	{
		String[] paths;
		File file;
		// Picks the file with the smallest lastModified; when two files tie, the one listed first
		// is kept.
		paths = fFolder.list(new FilterLog());
		long date = Long.MAX_VALUE;
		long lastMod = 0;
		File firstLog = null;
		for (String path:paths)
		{
			file = new File(fFolder + File.separator + path);
			if (file.exists())
			{
				lastMod = file.lastModified();
				if (lastMod < date)
				{
					date = lastMod;
					firstLog = file;
				}
			}
		}
		return firstLog;
	}

	/**
	 * Reads the files and sends their contents to a PHP address
	 */
	public SwingWorker<Boolean, Boolean> sendLog(boolean inBackground)
	{
		if (!sLogActions)	return null;	
		// Creates the folder if it is missing, so later listing has a directory to read.
		if (!createDirectory()) {
			System.out.println("Unable to locate log folder: no logs sent");
			return null;
		}
		
		SwingWorker<Boolean, Boolean> uploader = new SwingWorker<Boolean, Boolean>()
		{
			@Override
			public Boolean doInBackground() throws IOException
			{
				boolean success = false;
				File[] files; 

				files = fFolder.listFiles(new FilterLog());
				// Pruning happens before the send check, so a getSendLogs override that returns
				// false still trims the folder.
				reduceFilesToSaveCount(files);
				if(!getSendLogs())	return false;
				
				//If there are multiple logs to send, only upload in the background,
				//otherwise the caller would block on the uploads.
				if (files.length > 1 && !inBackground)
					return false;
				for(int i = 0; i < files.length; i++)
				{
					// Skips entries that reduceFilesToSaveCount deleted and set to null.
					if (files[i] == null)	continue;
					success = false;
					StringBuffer sb = null;
					String line = null;
					BufferedReader in = null;
					String fileRead = "";
					try
					{
						sb = new StringBuffer();
						fReadLog = files[i];
						fileRead = fReadLog.getCanonicalPath();
						in = new BufferedReader(new FileReader(fReadLog));
						// readLine drops line breaks, so the uploaded text is all the lines joined
						// with no separator.
						while ((line = in.readLine())!=null)
						{	
							sb.append(line);
						}
						if(sb != null)
						{
							success = new ActionLogPHPConnection().openPHPConnection(sb.toString(), new URL(getPostURL()));
						}	
					} 
					catch (IOException e) {
						e.printStackTrace();
					}
					finally
					{
						FileUtil.close(in);
					}

					// Only uploaded files are deleted; a failed file stays in the folder for the
					// next sendLog.
					if(success)
					{
						System.out.println("ActionLog " + fileRead + " succesfully sent" );
						boolean deleted = fReadLog.delete();
						System.out.println(deleted ? "and deleted" : "Error deleting ActionLog " + fileRead);
					}

				}
				// Reflects only the last file tried, so results true and then false return false;
				// with no files it is false.
				return success;
			}
		};

		if (inBackground) {
		uploader.execute();
		}
		else {
			// run() does the upload on the caller's thread and blocks; the worker is returned
			// either way so its result can be read.
			uploader.run();
		}
		return uploader;
	}

	/**
	 * A class for finding unprocessed log files.
	 *
	 */
	private class FilterLog implements FilenameFilter
	{
		public FilterLog()
		{

		}

		@Override
		public boolean accept(File dir, String fileName)
		{
			// Accepts "log3.xml" but not "log3.xml.bak" or "mylog.xml".
			return (fileName.startsWith("log") && fileName.endsWith(".xml"));
		}
	}


	public class ActionLogWriteEvent extends EventObject
	{
		private static final long serialVersionUID = 1L;

		public ActionLogWriteEvent(Object source) {
			super(source);
		}
	}

	public void addActionLogWriteEventListener(ActionLogWriteEventListener listener) {
		listenerList.add(ActionLogWriteEventListener.class, listener);
	}

	public void removeActionLogWriteEventListener(ActionLogWriteEventListener listener) {
		listenerList.remove(ActionLogWriteEventListener.class, listener);
	}

	void fireWriteEvent(ActionLogWriteEvent event) {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores class and listener in pairs, so the loop steps by two and reads
		// the listener at i+1.
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == ActionLogWriteEventListener.class) {
				((ActionLogWriteEventListener) listeners[i + 1]).actionLogWriteEventOccured(	event);

			}
		}
	}

	public void addActionLogLoggedEventListener(ActionLogLoggedEventListener listener) {
		listenerList.add(ActionLogLoggedEventListener.class, listener);
	}

	public void removeActionLogLoggedEventListener(ActionLogLoggedEventListener listener) {
		listenerList.remove(ActionLogLoggedEventListener.class, listener);
	}

	void fireLoggedEvent(ActionLogLoggedEvent event) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == ActionLogLoggedEventListener.class) {
				((ActionLogLoggedEventListener) listeners[i + 1]).actionLogLoggedEventOccured(event);
			}
		}
	}

	public class ActionLogLoggedEvent extends EventObject
	{
		private static final long serialVersionUID = 1L;

		private LogEntry logEntry;

		public ActionLogLoggedEvent(LogEntry e) 
		{
			// The entry itself becomes the event source as well as the stored entry.
			super(e);
			logEntry = e;
		}

		public LogEntry getLogEntry() 
		{
			return logEntry;
		}
	}
	
	/********************************/
	/**       PREFERENCES          **/
	/********************************/

	protected abstract void updateSpecificSessionSegment();

	public boolean getSendLogs()
	{
		return sLogActions;
	}
	
	public boolean getWriteLogs()
	{
		return sLogActions;
	}
	
	public int getSaveDuration() 
	{
		// Counted in days; reduceFilesToSaveCount turns it into milliseconds.
		return DEFAULT_SAVE_DURATION;
	}


	public int getSaveCount()
	{
		return DEFAULT_SAVE_COUNT;
	}

	private static final boolean DEFAULT_SEND_LOGS = true;
	private static final boolean DEFAULT_WRITE_LOGS = true;
	private static final int DEFAULT_SAVE_DURATION = 30;
	private static final int DEFAULT_SAVE_COUNT = 255;		//Only save 255 log files.

		
	/**
	 * Used both when the ActionLog is built and as the upload target for every file.
	 */
	public String getPostURL()
	{
		//Server writer:
		return DEFAULT_POST_URL;
	}
	private static final String DEFAULT_POST_URL = "https://logs.vendor.example/log/new";

	public void reduceFilesToSaveCount(File[] filesToSend)
	{
		if (filesToSend  == null || filesToSend.length < 1)
			return;

		// Files are sorted by last modified time, and the positions after this sort decide which
		// files are deleted.
		Arrays.sort(filesToSend, FileUtil.getFileLastModifiedComparable());

		int i;
		// Keeps the first getSaveCount files in sorted order and deletes the rest, so with 300
		// files positions 255 to 299 are removed.
		for (i = getSaveCount(); i < filesToSend.length; i++) {
			filesToSend[i].delete();
			filesToSend[i] = null;
		}
		// With the default duration of 30 this is 1000*60*1440*30 = 2,592,000,000 ms.
		long maxMillis = 1000L*60*1440*getSaveDuration();		
		// Walks from the last position toward position 1, deleting each file older than maxMillis,
		// and stops at the first file that is newer; position 0 is never checked.
		for (i = filesToSend.length-1; i > 0 && System.currentTimeMillis() - filesToSend[i].lastModified() > maxMillis; i--) {
			filesToSend[i].delete();
			filesToSend[i] = null;
		}
	}

	/**
	 * Field initializers run before the constructor body, so the listener list and this event
	 * already exist when the constructor triggers the first write.
	 */
	private ActionLogWriteEvent writeEvent = new ActionLogWriteEvent(this);
	private EventListenerList listenerList = new EventListenerList();
	protected SApplication fApplication;
	private String fHostAddress = null;
	private String fHostName = null;

}
