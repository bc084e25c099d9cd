package com.zaldaza.lib.thread;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.misc.CommandLineArgProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class AppLaunchListenerThread extends Thread {

	private final static int DEFAULT_LISTENING_PORT = 29672;
	private int port = DEFAULT_LISTENING_PORT; 


	public static int getListeningPort() {
		if (instance != null) { 
			return instance.port;
		} else return DEFAULT_LISTENING_PORT; 
	}
	
	private static AppLaunchListenerThread instance;

	private ServerSocket serverSocket = null;
	private static boolean gSocketBusy = false; 

	/**
	 * Constructor, initializes this thread by opening our listening socket and throws if this is a secondary application launch. 
	 */
	private AppLaunchListenerThread(int appListeningPort) throws AppLaunchAnotherAppRunning, AppLaunchAnotherAppRunningOpeningWSP {
		super("AppLauncherListener");
		int port = appListeningPort;
		this.port = port;
		init();
	}
	
	public static void startListening() throws AppLaunchAnotherAppRunning, AppLaunchAnotherAppRunningOpeningWSP {
		startListening(DEFAULT_LISTENING_PORT);
	}
	
	public static void startListening(int appListeningPort) throws AppLaunchAnotherAppRunning, AppLaunchAnotherAppRunningOpeningWSP {
		stopListening();
		
		instance = new AppLaunchListenerThread(appListeningPort);
		instance.start();
	}
	
	public static void stopListening() {
		if (instance != null) {
			if (instance.isAlive()) instance.interrupt();
			if (instance.serverSocket != null) {
				try {
					instance.serverSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static boolean areOtherAppsRunning() {
		return gSocketBusy;
	}

	public void run() {
		try { 
			// accept connections on our local socket and read filenames to open
			while (!serverSocket.isClosed()) {
				try {
					// open any listed files, otherwise bring the currently running application to the front 
					boolean bringToFront = true; 
					List<String> filenames = new ArrayList<String>();
					Socket clientSocket = serverSocket.accept();
					try {
						clientSocket.setSoTimeout(1000);
						try (BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream(),"UTF-8"))){
							String inputLine = ""; 
							while ((inputLine = in.readLine()) != null) {
								filenames.add(inputLine); 
							}
						}
					} finally {
						if (clientSocket != null) {
							clientSocket.close();
						}
					}
					
					if (filenames.size() > 0) {
						for (String filename : filenames) {
							filename = filename.trim();
							File file = new File(new String(filename));
						 	if (file.exists()) {
						 		// open the file!
						 		ApplicationInfo.getApplication().openWorkspace(file);
						 		bringToFront = false; 
						 	}
						}
					} 
					
					if (bringToFront) {
						ApplicationInfo.getApplication().bringToFront();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Check for other app launch, launch workspace to other app if necessary.
	 * 
	 * @throws AppLaunchAnotherAppRunning Thrown to indicate that another application is running and that we should stop immediately
	 * @throws AppLaunchAnotherAppRunningOpeningWSP Thrown after the workspace filename was sent to the other running application
	 */
	public void init() throws AppLaunchAnotherAppRunning, AppLaunchAnotherAppRunningOpeningWSP {
		try {
			// Create our socket if we can
			serverSocket = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
		} catch (SocketException e) {
			// Someone is already running on our port. Open workspace and fail.
			gSocketBusy = true;
			SApplication app = SApplication.getInstance(); 
			CommandLineArgProcessor clap = app.getStartupCommands();
			if (clap != null && !StringUtil.isEmpty(clap.getWorkspaceFilename())) {
				try {
					String startData = clap.getWorkspaceFilename();
					// open workspace and exit
					try (Socket sendingSocket = new Socket("127.0.0.1", port)){
						try {
							try (PrintStream out = new PrintStream(sendingSocket.getOutputStream(), /*autoflush*/true, "UTF-8")){
								out.println(startData);
							}
							throw new AppLaunchAnotherAppRunningOpeningWSP();
						} catch (UnknownHostException hostEx) {
							System.err.println("Don't know about host: local.");
							System.exit(1);
						} catch (IOException ioEx) {
							System.err.println("Couldn't get I/O for the connection to: local.");
							System.exit(1);
						}
					}
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			throw new AppLaunchAnotherAppRunning();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	public static class AppLaunchAnotherAppRunning extends Exception {
		 
	}
	 
	public static class AppLaunchAnotherAppRunningOpeningWSP extends Exception {
		 
	}

}
