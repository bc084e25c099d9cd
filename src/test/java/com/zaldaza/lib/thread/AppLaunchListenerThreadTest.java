package com.zaldaza.lib.thread;

import static org.junit.Assert.*;

import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.junit.Assume;
import org.junit.Test;

public class AppLaunchListenerThreadTest {

	@Test
	public void stopListeningFreesThePortForARestart() throws Exception {
		Assume.assumeFalse(AppLaunchListenerThread.quickSocketCheck());
		AppLaunchListenerThread.startListening((PropertyChangeSupport) null);
		// wait until the listener accepts connections
		boolean listening = false;
		for (int i = 0; i < 250 && !listening; i++) {
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), AppLaunchListenerThread.getListeningPort())) {
				listening = true;
			} catch (IOException e) {
				Thread.sleep(20);
			}
		}
		assertTrue(listening);

		AppLaunchListenerThread.stopListening();
		assertFalse(AppLaunchListenerThread.quickSocketCheck());
	}
}
