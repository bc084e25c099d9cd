package com.zaldaza.lib.logging;

import java.lang.management.ManagementFactory;

/**
 * The free memory, in megabytes, of the JVM or of the operating system at a point of the
 * program's life, measured when this is made.
 */
public class MemUsageLoggable implements Loggable
{
	private static final String TYPE = "mem_usage";
	private static final long MB = 1024L * 1024L;

	/** When the memory was measured */
	public enum LogPoint
	{
		STARTUP, SHUTDOWN;
	}

	/** Which memory was measured */
	public enum MemType
	{
		/** free heap: the maximum heap less the heap in use */
		MEM_FREE_JVM,
		/** free physical memory of the machine */
		MEM_FREE_OS;
	}

	private final LogPoint fPoint;
	private final MemType fType;
	private final long fFreeMB;

	public MemUsageLoggable(LogPoint point, MemType type)
	{
		fPoint = point;
		fType = type;
		fFreeMB = measure(type);
	}

	private static long measure(MemType type)
	{
		if (type == MemType.MEM_FREE_OS)
		{
			java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
			if (os instanceof com.sun.management.OperatingSystemMXBean)
				return ((com.sun.management.OperatingSystemMXBean) os).getFreeMemorySize() / MB;
			return -1;
		}
		Runtime rt = Runtime.getRuntime();
		return (rt.maxMemory() - (rt.totalMemory() - rt.freeMemory())) / MB;
	}

	public String getLoggableType()
	{
		return TYPE;
	}

	/**
	 * e.g. "startup.mem_free_jvm"
	 */
	public String getLoggableCommand()
	{
		return fPoint.toString().toLowerCase() + "." + fType.toString().toLowerCase();
	}

	/**
	 * The free memory in megabytes, -1 when the system does not tell.
	 */
	public String getLoggableExtraInfo()
	{
		return Long.toString(fFreeMB);
	}
}
