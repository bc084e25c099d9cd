/*
 * Passes every transfer event to a list of listeners in the order they were added, and reports a
 * transfer as cancelled when any one of them asks for it.
 */
package com.zaldaza.lib.file;

import java.util.ArrayList;
import java.util.List;

public class CompoundTransferListener implements TransferListener {
	private List<TransferListener> listeners = new ArrayList<TransferListener>();
	public CompoundTransferListener() {
	}

	public void add(TransferListener listener) {
		// Duplicates are kept, so a listener added twice receives each event twice, and one call
		// to remove drops only one occurrence.
		listeners.add(listener);
	}

	public void remove(TransferListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void transferComplete(Object monitor) {
		for (TransferListener listener: listeners)
			listener.transferComplete(monitor);
	}

	@Override
	public void transferFailed(Object monitor, Throwable failure) {
		for (TransferListener listener: listeners)
			listener.transferFailed(monitor, failure);
	}

	@Override
	public void transferProgress(Object monitor, long bytesTransferred, long total) {
		for (TransferListener listener: listeners)
			listener.transferProgress(monitor, bytesTransferred, total);
	}

	@Override
	public boolean isCancelled() {
		// Stops at the first listener that reports cancellation; an empty list gives false.
		for (TransferListener listener: listeners) {
			if (listener.isCancelled())
				return true;
		}
		return false;
	}

}
