package com.zaldaza.lib.file;

import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.util.STaskExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LocalFile whose attributes are read once and cached for a short time, for file systems where access is slow.
 */
public class SlowAccessFile extends LocalFile {
	private static ConcurrentHashMap<String, Attributes> map = new ConcurrentHashMap<>();

	/**
	 * Cached entries that have been ready for longer than this are dropped on the next lookup
	 */
	public static final int CACHE_MAX_TIME_MS = 5000;

	public SlowAccessFile(URI u, File rootFolder) throws UnsupportedSchemeException {
		super(u, rootFolder);
	}

	public SlowAccessFile(String s, File rootFolder) {
		super(s, rootFolder);
	}

	public SlowAccessFile(File f) {
		super(f);
	}

	public SlowAccessFile(String p) {
		super(p);
	}

	@Override
	public void cache(AuthCallback callback, TransferListener listener) throws IOException {
		// Wait for the file to finish syncing before it is cached
		getAttributes(getLocalFile()).waitSync();
		super.cache(callback, listener);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public URI createURI() {
		return getAttributes(getLocalFile()).toURI();
	}

	@Override
	public boolean isDirectory() {
		return getAttributes(getLocalFile()).isDirectory();
	}

	@Override
	public boolean isHidden() {
		return getAttributes(getLocalFile()).isHidden();
	}

	@Override
	public boolean isReadable() {
		return getAttributes(getLocalFile()).isReadable();
	}

	@Override
	public boolean isWritable() {
		return getAttributes(getLocalFile()).isWritable();
	}

	@Override
	public boolean requiresCaching() {
		return getAttributes(getLocalFile()).requiresCaching();
	}

	@Override
	public List<FJFileRef> getFileList() {
		List<FJFileRef> out = new ArrayList<>();
		for (FJFileRef ref : super.getFileList()) {
			out.add(new SlowAccessFile(ref.getLocalFile()));
		}
		return out;
	}

	public static List<LocalFile> convert(List<File> files) {
		List<LocalFile> out = new ArrayList<>();
		if (files == null) {
			return out;
		}
		for (File f : files) {
			if (f != null) {
				out.add(new SlowAccessFile(f));
			}
		}
		return out;
	}

	public static Attributes getAttributes(File file) {
		final long currentTime = System.currentTimeMillis();
		for (Map.Entry<String, Attributes> entry : map.entrySet()) {
			if (entry.getValue().readyTime != Attributes.NO_READY
					&& (currentTime - entry.getValue().readyTime) > CACHE_MAX_TIME_MS) {
				map.remove(entry.getKey());
			}
		}
		return map.computeIfAbsent(file.getAbsolutePath(), x -> new Attributes(file));
	}

	@Override
	public boolean needsSynchronization() {
		return requiresCaching();
	}

	/**
	 * The attributes of a file as read at the time of creation; later calls return these cached values.
	 * 
	 * For a file that is not a directory, a background task reads the file to check that it is available. Call
	 * waitSync() to make sure a newly copied file is ready to be read.
	 */
	private static class Attributes implements Runnable {
		private static final int WAIT_FOR_FILE_MS = 500;

		/**
		 * Signals that readyTime has not been set yet
		 */
		public static final int NO_READY = -1;

		private File file;
		private URI uri;

		private long readyTime = NO_READY;
		private final boolean isDirectory;
		private final boolean isHidden;
		private final boolean isReadable;
		private final boolean isWritable;

		private AtomicBoolean ready = new AtomicBoolean(false);

		public Attributes(File file) {
			this.file = file;
			isDirectory = file.isDirectory();
			isHidden = file.isHidden();
			isReadable = file.canRead();
			isWritable = file.canWrite();
			uri = file.toURI();
			if (!isDirectory) {
				STaskExecutor.getInstance().executeTask(this);
			} else {
				setReady();
			}
		}

		/**
		 * Marks the file ready and wakes all threads waiting in waitSync()
		 */
		private void setReady() {
			synchronized (ready) {
				ready.set(true);
				readyTime = System.currentTimeMillis();
				ready.notifyAll();
			}
		}

		/**
		 * Attempts to wait for a file to be readable and sets readyTime
		 */
		@Override
		public void run() {
			try {
				long start = System.currentTimeMillis();
				try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
					long length = raf.length();
					if (length > 0) {
						// Read the last byte, so a copied file is readable to its end
						raf.seek(length - 1);
						raf.read();
					}
				}
				if (System.currentTimeMillis() - start > WAIT_FOR_FILE_MS) {
					System.out.println("Synchronized \"" + file.getAbsolutePath() + "\" in "
							+ (System.currentTimeMillis() - start) + " ms");
				}
			} catch (FileNotFoundException ignored) {} catch (IOException e) {
				e.printStackTrace();
			}
			setReady();
		}

		/**
		 * Waits for the file to be set ready
		 */
		public void waitSync() {
			if (!ready.get()) {
				synchronized (ready) {
					if (!ready.get()) {
						try {
							ready.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							run();
						}
					}
				}
			}
		}

		public boolean isDirectory() {
			return isDirectory;
		}

		public boolean isHidden() {
			return isHidden;
		}

		public boolean isReadable() {
			return isReadable && ready.get();
		}

		public boolean isWritable() {
			return isWritable;
		}

		public URI toURI() {
			return uri;
		}

		public boolean requiresCaching() {
			if (ready.get()) {
				return false;
			}
			synchronized (ready) {
				if (ready.get()) {
					return false;
				}
				try {
					ready.wait(WAIT_FOR_FILE_MS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return !ready.get();
		}
	}
}
