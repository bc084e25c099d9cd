package com.zaldaza.lib.file;

/**
 * Told how a transfer of bytes (a download, an upload, a copy) goes. The monitor is the object
 * whose data is transferred.
 */
public interface TransferListener
{
	/**
	 * @param total the number of bytes expected, or -1 when unknown
	 */
	void transferProgress(Object monitor, long bytesTransferred, long total);

	void transferComplete(Object monitor);

	void transferFailed(Object monitor, Throwable failure);

	/**
	 * @return true to stop the transfer
	 */
	boolean isCancelled();

	/**
	 * A listener that ignores every event; subclasses override what they need. Progress also
	 * comes as transferProgress(Object, double, double).
	 */
	class TransferAdapter implements TransferListener
	{
		public void transferProgress(Object monitor, long bytesTransferred, long total)
		{
			transferProgress(monitor, (double) bytesTransferred, (double) total);
		}

		public void transferProgress(Object monitor, double bytesTransferred, double total)
		{
		}

		public void transferComplete(Object monitor)
		{
		}

		public void transferFailed(Object monitor, Throwable failure)
		{
		}

		public boolean isCancelled()
		{
			return false;
		}
	}

	/**
	 * Passes the events of a transfer on to another listener (which may be null) as events of the
	 * given monitor, with the given total size.
	 */
	class Wrapper implements TransferListener
	{
		private final TransferListener fListener;
		private final Object fMonitor;
		private final long fTotal;

		public Wrapper(TransferListener listener, Object monitor, long total)
		{
			fListener = listener;
			fMonitor = monitor;
			fTotal = total;
		}

		public void transferProgress(Object monitor, long bytesTransferred, long total)
		{
			if (fListener != null)
				fListener.transferProgress(fMonitor, bytesTransferred, fTotal);
		}

		public void transferComplete(Object monitor)
		{
			if (fListener != null)
				fListener.transferComplete(fMonitor);
		}

		public void transferFailed(Object monitor, Throwable failure)
		{
			if (fListener != null)
				fListener.transferFailed(fMonitor, failure);
		}

		public boolean isCancelled()
		{
			return fListener != null && fListener.isCancelled();
		}
	}
}
