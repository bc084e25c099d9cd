/*
 * Wraps an input stream and, after each read or skip that consumes data, passes the running byte
 * count, the expected total and a monitor object to a TransferListener.
 */
package com.zaldaza.lib.file;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reports the bytes read or skipped to a TransferListener.
 */
public class BuggedInputStream extends FilterInputStream {
	private Object source;
	private TransferListener listener;
	private long bytesRead = 0;
	private long totalBytes;
	
	public BuggedInputStream(InputStream in, TransferListener listener, Object monitor, long totalSize) {
		super(in);
		this.listener = listener;
		this.source = monitor;
		totalBytes = totalSize;
	}

	@Override
	public int read() throws IOException {
		// A single-byte read counts as one byte unless it returns -1 at end of stream.
		int test = super.read();
		if (test >= 0)
			listener.transferProgress(source, bytesRead+=1, totalBytes);
		return test;
	}

	@Override
	public int read(byte [] buffer, int offset, int length) throws IOException {
		int test = super.read(buffer, offset, length);
		// A result of zero or -1 leaves the count unchanged and sends no event.
		if (test > 0) {
			bytesRead += test;
			listener.transferProgress(source, bytesRead, totalBytes);
		}
		return test;
	}

	@Override
	public long skip(long n) throws IOException {
		// Skipped bytes are added to the count as if they had been read.
		long test = super.skip(n);
		if (test > 0) {
			bytesRead += test;
			listener.transferProgress(source, bytesRead, totalBytes);
		}
		return test;
	}
}
