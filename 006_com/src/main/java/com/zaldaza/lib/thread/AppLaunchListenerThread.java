package com.zaldaza.lib.thread;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.misc.CommandLineArgProcessor;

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

public class AppLaunchListenerThread extends Thread {
	/**
	 * Each startListening(support, port) call overwrites this, so the next thread and its client
	 * branch use the last port given.
	 */
	private static int LISTENING_PORT = 29672;
	public final static String OTHER_FENSAZA_DETECTED = "Other FensaZa detected.";
	private static AppLaunchListenerThread instance;
	private PropertyChangeSupport fSupport;
	/**
	 * Set only in run()'s bind-failure branch and never cleared.
	 */
	private static boolean gSocketBusy = false;
	// The socket run() listens on; stopListening closes it, since accept ignores interrupt.
	private volatile ServerSocket fListener;

	public static int getListeningPort() {
		return LISTENING_PORT;
	}

	private AppLaunchListenerThread(PropertyChangeSupport support) {
		super("AppLauncherListener");
		fSupport = support;
	}

	/**
	 * changes support to receve notice about OTHER_FENSAZA_DETECTED.
	 * 
	 * @param support
	 */
	public static void startListening(PropertyChangeSupport support) {
		startListening(support, LISTENING_PORT);
	}

	static public void startListening(PropertyChangeSupport aSupport,
			int portNum) {
		// Stored before the new thread starts so that run() binds to portNum.
		LISTENING_PORT = portNum;
		stopListening();
		instance = new AppLaunchListenerThread(aSupport);
		instance.start();
	}

	public static void stopListening() {
		if (instance != null && instance.isAlive()) {
			// The interrupt flag alone does not end a blocked accept. Closing the socket makes
			// accept throw into the inner catch, and the loop then exits because isInterrupted()
			// is true.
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

	public static boolean areOtherAppsRunning() {
		return gSocketBusy;
	}

	// Sort through the messages coming in and start that workspace.
	@Override
	public void run() {
		try {
			// A port already bound here throws BindException, a SocketException, which sends
			// control to the client branch below.
			ServerSocket serverSocket = new ServerSocket(LISTENING_PORT, 50,
					InetAddress.getByName("127.0.0.1"));
			fListener = serverSocket;

			byte[] buf = new byte[2048];
			while (!isInterrupted()) {
				try {
					Socket s = serverSocket.accept();
					// If the sender keeps its side open, read throws after one second, the inner
					// catch prints it, and that connection's text is dropped.
					s.setSoTimeout(1000);
					int index = 0;
					StringBuilder arg = new StringBuilder();
					// Reads to end of stream, so one message is everything a client wrote before
					// closing.
					while ((index = s.getInputStream().read(buf)) > 0) {
						arg.append(new String(buf, 0, index));
					}
					s.close();
					boolean dofront = true;

					// A message of at most one character only brings the window forward, e.g. the
					// single "\n" a client sends when it has no workspace name.
					if (arg.length() > 1) {
						String s1 = arg.toString();
						String[] args = s1.split("\n");

						// Each line is tried on its own, and lines naming no existing file are
						// skipped.
						for (String a : args) {
							a = a.trim();

							File workspaceFile = new File(new String(a));

							if (workspaceFile.exists()) {
								ApplicationInfo.getApplication().openWorkspace(
										workspaceFile);
								dofront = false;
							}
						}
					}

					if (dofront)
						ApplicationInfo.getApplication().bringToFront();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			serverSocket.close();

		} catch (SocketException se) {
			gSocketBusy = true;
			Socket socket = null;
			// Something is already using that port. Ask it to start the
			// supplied workspace
			try {
				socket = new Socket("127.0.0.1", LISTENING_PORT);
				PrintWriter out = null;
				BufferedReader in = null;
				try {
					out = new PrintWriter(socket.getOutputStream(), true);
					in = new BufferedReader(new InputStreamReader(
							socket.getInputStream()));
				} catch (UnknownHostException e) {
					System.err.println("Don't know about host: local.");
					System.exit(1);
				} catch (IOException e) {
					System.err
							.println("Couldn't get I/O for the connection to: local.");
					System.exit(1);
				}

				BufferedReader stdIn = new BufferedReader(
						new InputStreamReader(System.in));
				String userInput;
				CommandLineArgProcessor cl = SApplication.getInstance()
						.getStartupCommands();
				// An empty line is sent when there are no startup commands.
				userInput = cl == null ? "" : cl.getWorkspaceFilename();
				out.println(userInput);

				out.close();
				in.close();
				stdIn.close();
				socket.close();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// notify the app that another FensaZa is running.
			fSupport.firePropertyChange(
					AppLaunchListenerThread.OTHER_FENSAZA_DETECTED, 1, 2);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
