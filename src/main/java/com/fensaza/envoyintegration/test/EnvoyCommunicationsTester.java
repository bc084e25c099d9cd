/*
 * Runs a command-line check of the Envoy HTTP requests. doCommands loads the EnvoyAPI
 * implementation from the FJEnvoyPlugin jar through a cached class loader, copies the command-line
 * options into fields, runs the tests, prints a report and exits the application. runTests always
 * tries login first and returns early if it fails, so the other tests only run after a successful
 * login. Each test stores its outcome in a boolean field, and reportResults reads those fields.
 */
package com.fensaza.envoyintegration.test;

import com.fensaza.envoyintegration.EnvoyDownloader;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyFile;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.util.PluginUtility;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class was created for the purpose of testing HTTP requests from the EnvoyIntegration.
 */
public class EnvoyCommunicationsTester extends StartupCommands {
	
	//values to hold whether each test succeeded
	private boolean loginSucceeded=false;
	private boolean syncSucceeded=false;
	private boolean changesNeededSucceeded=false;
	private boolean downloadSucceeded=false;
	private boolean downloadFileContentsSucceeded=false;
	private boolean uploadSucceeded=false;
	
	//variables to determine if a particular test will be run
	private boolean runLoginTest=true;
	private boolean runSyncTest=true;
	private boolean runChangesNeededTest=true;
	private boolean runDownloadTest=false;
	private boolean runDownloadFileContentsTest=false;
	private boolean runUploadTest=false;
	
	//variables for login test
	private String username="";
	private String password="";
	//variables for changesNeeded test
	private String changesNeededGroupId;
	//variables for download test
	private String downloadGroupId;
	private String downloadTaskspaceId;
	private String downloadParentId; //EnvoyFolder
	private String downloadObjectId; //EnvoyFile
	private String downloadFilename;
	//variables for upload test
	private String uploadFilePath;
	private String uploadGroupId;
	private String uploadTaskspaceId;
	private String uploadParentId;
	private String uploadFileLocation;
	
	/**
	 * Set once in doCommands and used by every test. It is typed as the interface because the
	 * implementing class is loaded by name from the plugin jar.
	 */
	private static EnvoyDownloader envoyAPI;
	/**
	 * Fully qualified class name that constructEnvoyDownloader loads through the plugin class
	 * loader.
	 */
	public static final String EnvoyAPI = "com.fensaza.envoyintegration.comms.EnvoyAPI";
    /**
     * Created on the first call to getEnvoyPluginClassLoader and reused on every later call.
     */
    private static ClassLoader gLoader = null;
	
    @Override
    protected void initializeArgs() {
        super.initializeArgs();
        fStringArgs.add("-uname");
        fStringArgs.add("-pw");
        fStringArgs.add("-taskspaceId");
        fStringArgs.add("-groupId");
        
        fBooleanArgs.add("-doSync");
        
        fBooleanArgs.add("-doChangesNeeded");
        fStringArgs.add("-changesNeededGroupId");
        
        fBooleanArgs.add("-doDownload");
        fStringArgs.add("-downloadGroupId");
        fStringArgs.add("-downloadTaskspaceId");
        fStringArgs.add("-downloadParentId");
        fStringArgs.add("-downloadObjectId");
        fStringArgs.add("-downloadFilename");
        
        fBooleanArgs.add("-doUpload");
        fStringArgs.add("-uploadFile");
        fStringArgs.add("-uploadFilePath");
        fStringArgs.add("-uploadGroupId");
        fStringArgs.add("-uploadTaskspaceId");
        fStringArgs.add("-uploadParentId");
    }
    @Override
    public boolean doCommands(boolean isStartedServer){
        try {
			// Built before any option is read because every test calls envoyAPI. On EnvoyException
			// the stack trace is printed and execution continues.
			envoyAPI = constructEnvoyDownloader();
		} catch (EnvoyException e) {		
			e.printStackTrace();
		}
    	username=getStringArgValue("-uname");
    	password=getStringArgValue("-pw");
    	
    	// Replaces the field's default of true with the flag's value, so sync runs only when
    	// -doSync is given.
    	runSyncTest = getBooleanArgValue("-doSync");
    	
    	runChangesNeededTest = getBooleanArgValue("-doChangesNeeded");
    	changesNeededGroupId = getStringArgValue("-changesNeededGroupId");
    	
    	runDownloadTest = getBooleanArgValue("-doDownload");
    	downloadGroupId = getStringArgValue("-downloadGroupId");
    	downloadTaskspaceId = getStringArgValue("-downloadTaskspaceId");
    	downloadObjectId = getStringArgValue("-downloadObjectId");
        downloadParentId = getStringArgValue("-downloadParentId");    	
        downloadFilename = getStringArgValue("-downloadFilename");
        
        runUploadTest = getBooleanArgValue("-doUpload");
        uploadFileLocation = getStringArgValue("-uploadFile");
        uploadFilePath = getStringArgValue("-uploadFilePath");
        uploadGroupId = getStringArgValue("-uploadGroupId");
    	uploadTaskspaceId = getStringArgValue("-uploadTaskspaceId");
        uploadParentId = getStringArgValue("-uploadParentId");
        
        System.out.println("Starting EnvoyCommunicationsTester");
        
        // runTests must finish before reportResults, because the report only reads the success
        // fields that the tests set.
        runTests();
        String results = reportResults();
		System.out.println(results);
		
		System.out.println("EnvoyCommunicationsTester has finished testing EnvoyFensaZaPlugin's HTTP requests. Shutting down now.");
        // Exits with status 0 whatever the test results are.
        shutdown();        
    	return true;
    }
    private void runTests() {
    	//always perform login test since it is necessary for all other tests
    	loginSucceeded = cliLogin(username,password);
    	//if login failed, no other tests will succeed, so do not proceed with any tests
    	if(!loginSucceeded) {
    		return;
    	}
    	
    	//running other tests.
    	if(runSyncTest) {
    		syncSucceeded = envoyAPI.testSync();
    	}
    	// The changes-needed test also needs a group id. For example, -doChangesNeeded without
    	// -changesNeededGroupId skips the call, leaves changesNeededSucceeded false, and the
    	// report prints "ChangesNeeded test - failed".
    	if(runChangesNeededTest && changesNeededGroupId != null) {
    		changesNeededSucceeded = envoyAPI.testChangesNeeded(changesNeededGroupId);    		
    	}
    	if(runDownloadTest) {    		
    		// The download counts as a success whenever downloadZipFile returns any non-null File.
    		downloadSucceeded = (cliDownloadFile()!=null); //try to download the given file
    	}    	
    	if(runDownloadFileContentsTest) {    		
    		downloadFileContentsSucceeded = (cliDownloadFileContents()!=null); //try to download the given file's contents
    	}
    	if(runUploadTest) {
    		uploadSucceeded = cliUploadFile(new File(uploadFileLocation)); //try to upload the given file location
    	}
    }

	public boolean cliLogin(String cliUsername, String cliPassword) {
		return envoyAPI.testLoginToEnvoy(cliUsername,cliPassword);
	}
	
    private static void shutdown() {
        ApplicationInfo.getApplication().earlyExit("EnvoyCommunicationsTester test ended",0);
    }
    private File cliDownloadFile() {
    	File downloadedFile=null;
    	// Fixed name passed to downloadZipFile as the name for the downloaded file.
    	String downloadFileName = "FensaZaEnvoyPlugin_downloadTest.zip";
		JSONObject obj;
		try {
			// Fills every key that the EnvoyFile and AbstractEnvoyObject constructors read. Only
			// parentId, name and id come from options; the rest are fixed empty, zero or false
			// values.
			obj = new JSONObject();

			obj.put("updatedBy","");
			obj.put("stepId",0);
			obj.put("sha512","");
			obj.put("description","");
			obj.put("mimeType", "");
			obj.put("type","file");
			obj.put("version",1);
			obj.put("parentId",downloadParentId);
			obj.put("createdAt","");
			obj.put("deleted",false);
			obj.put("size",0);
			obj.put("createdBy", "");
			obj.put("name", downloadFilename);
			obj.put("id",downloadObjectId);
			obj.put("lastModified","");
			obj.put("updatedAt","");
			// Group and taskspace ids go in as constructor arguments because neither constructor
			// reads them from the JSON.
			EnvoyFile downloadFile = new EnvoyFile(obj,downloadGroupId,downloadTaskspaceId);
			downloadedFile = envoyAPI.downloadZipFile(downloadFile,downloadFileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return downloadedFile;
    }
    private String cliDownloadFileContents() {
    	String fileContentString=null;
		JSONObject obj;
		try {
			obj = new JSONObject();

			obj.put("updatedBy","");
			obj.put("stepId",0);
			obj.put("sha512","");
			obj.put("description","");
			// The mime type, the name "B1 .fcs" and the empty parentId are fixed here. Only the id
			// and the group and taskspace ids come from the -download options.
			obj.put("mimeType", "application/vnd.isac.fcs");
			obj.put("type","file");
			obj.put("version",1);
			obj.put("parentId","");
			obj.put("createdAt","");
			obj.put("deleted",false);
			obj.put("size",1);
			obj.put("createdBy", "");
			obj.put("name", "B1 .fcs");
			obj.put("id",downloadObjectId);
			obj.put("lastModified","");
			obj.put("updatedAt","");
			EnvoyFile downloadFile = new EnvoyFile(obj,downloadGroupId,downloadTaskspaceId);
			fileContentString = envoyAPI.downloadFCSFileInfo(downloadFile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fileContentString;
    }
	private boolean cliUploadFile(File file) {
		// A one-element array lets the anonymous Runnable store the result, because a captured
		// local variable cannot be reassigned.
		final boolean [] success = {false};
		final String onDuplicate = "rename";
		final String stepId=null;
		// The count of 1 reaches zero when the Runnable calls countDown after uploadFile returns.
		// await blocks this thread until then, so success[0] is read only after the upload has
		// finished.
		CountDownLatch countDownLatch = new CountDownLatch(1);
		// The upload is handed to WSTaskExecutor, so it runs through that executor rather than
		// directly on this thread.
		WSTaskExecutor.execute((new Runnable() {
			@Override
			public void run() {
				 success[0] = envoyAPI.uploadFile(file,uploadFilePath, onDuplicate, uploadGroupId,uploadTaskspaceId,uploadParentId,stepId);
				 countDownLatch.countDown();
			}
		}));
		try {
			countDownLatch.await();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}				
		return success[0];
	}
	private String reportResults() {
		String results = "";
		// runLoginTest is only set where it is declared, to true, so the login line always appears
		// in the report.
		if(runLoginTest) {
			results+="\nLogin test - "+(loginSucceeded ? "succeeded":"failed");
		}
		// Per-test lines appear only after a successful login. For example, with -doSync alone and
		// a bad password, the report is just "Login test - failed": sync is not in the else
		// condition, so the extra login note is not added.
		if(loginSucceeded) {
			if(runSyncTest) {
				results+="\nSync test - "+(syncSucceeded ? "succeeded":"failed");
			}
			if(runChangesNeededTest) {
				results+="\nChangesNeeded test - "+(changesNeededSucceeded ? "succeeded":"failed");
			}
			if(runDownloadTest) {
				results+="\nDownload test - "+(downloadSucceeded ? "succeeded":"failed");
			}
			if(runDownloadFileContentsTest) {
				results+="\nDownloadFileContents test - "+(downloadFileContentsSucceeded ? "succeeded":"failed");
			}
			if(runUploadTest) {
				results+="\nUpload test - "+(uploadSucceeded ? "succeeded":"failed");
			}
		} else if (runChangesNeededTest || runDownloadTest || runDownloadFileContentsTest || runUploadTest) {
			results+="\nLogin failed. Without a successful login, no other tests are able to succeed.";
		}
		
		return results;
	}
	private EnvoyDownloader constructEnvoyDownloader() throws EnvoyException {
			// Returns null when the class has no public no-arg constructor or the instance does
			// not implement EnvoyDownloader. Any other Throwable, such as a missing class or a
			// failing constructor, is rethrown as an EnvoyException carrying only its message.
			EnvoyDownloader downloader =  null;
			try {
		        Object object = null;
				Class<?> aClass = null;
				// The class is loaded through the plugin's class loader because EnvoyAPI lives in
				// the plugin jar.
				aClass = getEnvoyPluginClassLoader().loadClass(EnvoyAPI);
	            try {
					object = aClass.getConstructor().newInstance();
				} catch (NoSuchMethodException e) {
					// no public no-arg constructor; the downloader stays null
				}
	            
	            // object stays null when no constructor was found, and instanceof is false for
	            // null, so downloader stays null in that case.
	            if (object instanceof EnvoyDownloader) {
	                downloader = (EnvoyDownloader) object;
	            }
			} catch (Throwable t) {
	            throw new EnvoyException(t.getMessage());
			}
			return downloader;
	}
    private static ClassLoader getEnvoyPluginClassLoader() throws EnvoyException {
            if (gLoader == null) {
                    // The loader is built from the absolute path of the plugin entry's jar file. A
                    // null result throws instead of being cached.
                    gLoader = PluginUtility.makeClassLoader(getEnvoyPluginEntry().getJarFile().getAbsolutePath());
                    if (gLoader == null) {
                            throw new EnvoyException("Did not create class loader for FJEnvoyPlugin");
                    }
            }
            return gLoader;
    }
    private static PluginUtility.PluginEntry getEnvoyPluginEntry() throws EnvoyException {
            PluginUtility pUtility = PluginUtility.getInstance();
            Map<?, ?> pluginMap = pUtility.getMapForInterface(FensaZaServerInterface.class.getName());
            // The plugin is looked up under the FensaZaServerInterface map by the key
            // "FJEnvoyPlugin"; a missing entry throws EnvoyException.
            PluginUtility.PluginEntry pe = (PluginUtility.PluginEntry) pluginMap.get("FJEnvoyPlugin");
            if (pe == null) {
                    throw new EnvoyException("Plugin FJEnvoyPlugin was not loaded");
            }
            return pe;
    }
}
