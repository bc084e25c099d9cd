package com.zaldaza.lib.thread;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.file.LocalFile;

import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Listens on a specific port for possible additions to launch 
 * parameters coming from other user-clicks of FensaZa.
 *
 */
public class AppLaunchListenerThread extends Thread
{
	/** New instances of FensaZa send workspace paths to this listener listening 
	 * on this port.
	 */
	public static final int LISTENING_PORT = 29672;
	/**
	 * Holds the most recent listener so a later startListening can interrupt it before creating a
	 * new one.
	 */
	private static AppLaunchListenerThread instance;
	/** The FensaZa being launched, sets if additional instances detected */
	public static final String OTHER_FENSAZA_DETECTED = "Other FensaZa detected.";
	private PropertyChangeSupport fSupport;
	/** The socket run() listens on; stopListening closes it, since accept ignores interrupt. */
	private volatile ServerSocket fListener;

	
	/**
	 * Constructs a new listener thread specific to listening for the second
	 * and further FensaZa instances.
	 */
	private AppLaunchListenerThread(PropertyChangeSupport support)
	{
		super("AppLauncherListener");
		fSupport = support;
	}
	
	/**
	 * Stops any running listener, then creates an instance and starts
	 * listening.
	 */
	static public void startListening(PropertyChangeSupport support){
		stopListening();
		instance = new AppLaunchListenerThread(support);
		instance.start();
	}
	
	/**
	 * Starts listening unless another instance already holds the port. Then the workspace named on
	 * the command line, if any, is handed to that instance, and the exception says which case it
	 * was: this launch should end.
	 *
	 * @throws AppLaunchAnotherAppRunningOpeningWSP the other instance was given the workspace to open
	 * @throws AppLaunchAnotherAppRunning another instance runs and nothing was handed to it
	 */
	static public void startListening() throws AppLaunchAnotherAppRunning, AppLaunchAnotherAppRunningOpeningWSP {
		stopListening();
		if (quickSocketCheck()) {
			gSocketBusy = true;
			String workspacePath = SApplication.getInstance().getStartupCommands().getWorkspaceFilename();
			if (workspacePath != null && !workspacePath.trim().isEmpty() && sendToRunningApp(workspacePath)) {
				throw new AppLaunchAnotherAppRunningOpeningWSP();
			}
			throw new AppLaunchAnotherAppRunning();
		}
		startListening((PropertyChangeSupport) null);
	}

	/**
	 * Sends one workspace path, newline ended, to the instance listening on the port.
	 *
	 * @return true once the path was written
	 */
	private static boolean sendToRunningApp(String workspacePath) {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), LISTENING_PORT);
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
			out.println(workspacePath);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static int getListeningPort() {
		return LISTENING_PORT;
	}

	static public void stopListening(){
		if (instance != null && instance.isAlive()){
			instance.interrupt();
			if (instance.fListener != null) {
				try {
					instance.fListener.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/** 
	 * Check for socket, do not start listening yet
	 * @return true if socket is occupied
	 */
	static public boolean quickSocketCheck() {
		try {
			// Binding to the same loopback port as run() is the test; any IOException, not only a
			// busy port, is reported as occupied.
			ServerSocket listener = new ServerSocket(LISTENING_PORT, 50, InetAddress.getLoopbackAddress());
			listener.close();
			return false;
		} catch (IOException ioe) {
			return true;
		}
	}
	
	/** Is there another instance of FensaZa running? */
	private static boolean gSocketBusy = false;
	static public boolean areOtherAppsRunning(){
		return gSocketBusy;
	}

	/**
	 * Execute this thread to read from possible launch candidates
	 * and act upon them
	 */
	public void run(){
		// Binding succeeds only for the first instance; a second instance gets a
		// SocketException here and takes the client branch below.
		try (ServerSocket listener = new ServerSocket(LISTENING_PORT, 50, InetAddress.getLoopbackAddress())) {
			fListener = listener;
			byte [] buffer = new byte[2048];

			while (!isInterrupted()) {
				try {
					//Accept new connection
					Socket socket = listener.accept();
					// The sender never signals end of data in a fixed way, so reads stop after one
					// idle second as well as at end of stream.
					socket.setSoTimeout(1000);
					
					// read newline delimited workspace paths
					StringBuilder sb = new StringBuilder();
					int size = 0;
					// Each chunk is decoded on its own with the platform charset, so a multi-byte
					// character split across two reads is not rejoined.
					while( (size = socket.getInputStream().read(buffer)) > 0 ) {
						sb.append(new String(buffer,0, size));
					}
					socket.close();

					// Stays true when no received line names an existing file, in which case the
					// first workspace window is brought forward instead.
					boolean reuseWorkspaceWindow = true;

					// A single character, such as a lone newline from an empty path, is treated as
					// no paths at all.
					if( sb.length() > 1 ) {
						String[] xml = sb.toString().split("\n");
						for ( String s : xml ) {
							String path = s.trim();
							File wspFile = new File(new String(path));
							
							if( wspFile != null && wspFile.exists())
							{
								ApplicationInfo.getApplication().openWorkspace(new LocalFile(wspFile));
								reuseWorkspaceWindow = false;
							}

						}   
					}

					if( reuseWorkspaceWindow )
					{
						// Bring the workspace to the front, if we are reusing this frame
						ApplicationInfo.getApplication().getWorkspaces().first().getViewMgr().getWindow().toFront();
					}
				} catch (Exception e) {
					// Any failure for one connection is printed and the loop goes on accepting the
					// next connection.
					e.printStackTrace();
				}
			}
		} catch (SocketException e1) {
			// Recorded before the path is forwarded, so areOtherAppsRunning reports true even if
			// forwarding fails.
			gSocketBusy = true;
			// the port is taken by another instance, so pass the workspace path
			// given on the command line to that instance

			String host = "127.0.0.1";
			try {
				Socket echoSocket = new Socket(host,LISTENING_PORT);
				
				PrintWriter out = null;
				BufferedReader in = null;
				
				try {
					out = new PrintWriter(echoSocket.getOutputStream(), true);
					in =
							new BufferedReader(
									new InputStreamReader(echoSocket.getInputStream()));
				} catch (UnknownHostException e) {
					System.err.println("Don't know about host: local.");
					System.exit(1);
				} catch (IOException e) {
					System.err.println("Couldn't get I/O for the connection to: local.");
					System.exit(1);
				}
				
				BufferedReader stdIn =
					new BufferedReader(
							new InputStreamReader(System.in));
				// tell other instance to check the populated file paths
				String workspacePath = SApplication.getInstance().getStartupCommands().getWorkspaceFilename();
				out.println(workspacePath);
        
				out.close();
				in.close();
				stdIn.close();
				echoSocket.close();

			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Old and new values must differ or PropertyChangeSupport will not fire; 1 and 2 only
			// mark that the event happened.
			if (fSupport != null)
				fSupport.firePropertyChange(OTHER_FENSAZA_DETECTED, 1, 2);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Another instance runs; this launch should end. */
	public static class AppLaunchAnotherAppRunning extends Exception {
		private static final long serialVersionUID = 1L;
	}

	/** Another instance runs and was given this launch's workspace to open. */
	public static class AppLaunchAnotherAppRunningOpeningWSP extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
