package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.license.BlockingLicensor;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Encapsulates a connection to the webflow server.
 * 
 */
public class SocketEngine extends AbstractEngine
{

	protected final String fEngineServerHost;
	protected final int fEngineServerPort;
	private Socket fEngineServerSocket;
	private int fRestartCount = 0;

	/**
	 * Boolean flag that indicates whether or not this FJEngine instance spawned its local engine process. Only such
	 * engines try to restart their local engine.
	 */
	private boolean fCreatedByClient = false;

	/**
	 * Object to lock while executing engine queries or rendering a visualization so that only one request is performed
	 * at a time.
	 */
	protected final Object fLock = new Object();

	// Number of attempts to restart local engine
	private static final int MAX_NUM_RESTARTS = 6;

	public static final int DEFAULT_ENGINE_PORT = 9000; // default port for webflow
														// server

	public SocketEngine(String host, int port, FJSession session) throws IOException
	{
		super();
		fEngineServerHost = host;
		fEngineServerPort = port;

		// The socket is opened before fSession is assigned. If the connection fails, the
		// constructor throws and the session is never stored.
		createInitialSocket();

		fSession = session;
	}

	protected void createInitialSocket() throws IOException
	{
		InetAddress inetAddress = InetAddress.getByName(fEngineServerHost);
		fEngineServerSocket = new Socket(inetAddress, fEngineServerPort);
	}

	protected boolean isCreatedByClient()
	{
		return fCreatedByClient;
	}

	protected void setCreatedByClient()
	{
		fCreatedByClient = true;
	}

	/**
	 * Kill the server engine if this instance spawned it and the manager kills spawned engines.
	 * Kill it in every case when no dispatcher is in use.
	 */
	protected boolean shouldKillServerEngine()
	{
		// If this engine was created by the dispatcher client _and_ it spawned the local engine process, (as opposed
		// to using an already existing local engine) then when this engine is closed the associated engine should be
		// killed as well. Ask the EngineManager if it has been setup to kill spawned engines.
		// Without the engine dispatcher the server engine is always killed.
		return fCreatedByClient && EngineManager.getInstance().killSpawnedEngines()
		|| !EngineManager.getInstance().useEngineDispatcher();
	}

	protected void close(boolean forceKill)
	{
		try
		{
			// Note: an exception is thrown when this code is run on the server in cases where the server engine has
			// been shutdown.
			renderVisualization(forceKill || shouldKillServerEngine() ? "closeAndKill" : "close"); // tell webflow
																	// server that we've
																	// closed the connection
			fEngineServerSocket.close(); // close the socket
		}
		catch (IOException ex)
		{
			Log.warn("Exception closing socket engine: " + ex.getLocalizedMessage());
		}
	}

	/**
	 * Renders a visualization using Webflow and returns XML containing visualization info. Note: This method does not
	 * call restartLocalEngine if a SocketException is thrown. That is the responsibility of the caller of the method.
	 */
	protected String renderVisualization(String fcmlQueryXML) throws IOException
	{
		byte[] buf = new byte[2048];
		StringBuilder sb = new StringBuilder();
		synchronized (fLock)
		{
			try
			{
				OutputStream oStream = fEngineServerSocket.getOutputStream();
				InputStream iStream = fEngineServerSocket.getInputStream();

				byte[] b = fcmlQueryXML.getBytes("UTF-8");
				// Framing sent to the server: the UTF-8 byte count as decimal text ending in a 0
				// byte, then the body. For example, a 5-byte body is sent as "5", a 0 byte, and
				// then the 5 bytes.
				oStream.write(("" + b.length + '\0').getBytes("UTF-8")); // send msg size
				oStream.write(b); // send msg

				// Any request beginning with "close", including "closeAndKill", gets no reply
				// read, so close() never blocks waiting for the server.
				if (fcmlQueryXML.startsWith("close"))
				{
					return "";
				}

				// get incoming information size
				int accum = 0;
				int result;
				while ((result = iStream.read()) != -1 && result != 0)
				{
					sb.append((char) result);
				}
				String sizeStr = sb.toString();
				// The reply is framed like the request: ASCII digits giving the body length, then
				// a 0 byte. An empty prefix, from immediate end of stream or a lone 0 byte, yields
				// size 0 and an empty reply. A non-numeric prefix throws NumberFormatException.
				int size = sizeStr.length() == 0 ? 0 : Integer.parseInt(sb.toString()); // get
																			// incoming
																			// information
																			// size
				// todo: handle parse error

				// process incoming information
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// The body is read until at least size bytes have arrived or the stream ends, so a
				// short stream returns a partial reply. The bytes are collected first and decoded
				// once as UTF-8, so a multi-byte character split across two reads stays intact.
				while (accum < size)
				{
					if ((result = iStream.read(buf)) < 0)
					{ // ran out of data
						break;
					}
					body.write(buf, 0, result);
					accum += result;
				}

				return body.toString("UTF-8"); // return all incoming information
			}
			catch (UnsupportedEncodingException ex)
			{
				Log.error("Unsupported encoding in SocketEngine.renderVisualization()");
				return null;
			}
		}
	}

	private final Object fRestartEngineLockObject = new Object();

	/**
	 * Restarts the engine server process for this engine. A caller that finds another restart already done while it
	 * waited for the lock does not restart again.
	 * 
	 * @return true if the local engine was started and the socket recreated
	 */
	protected boolean restartLocalEngine()
	{
		// The count is read before taking the lock. If another thread finished a restart while
		// this one waited, the counts differ and this call backs out instead of restarting a
		// second time.
		int startCount = fRestartCount;
		synchronized (fRestartEngineLockObject)
		{
			if (startCount != fRestartCount)
			{
				return false; // restart canceled
			}
			fRestartCount++;
			// The count is incremented even when no restart is attempted. Only engines that
			// spawned their own process restart, and at most MAX_NUM_RESTARTS - 1 times, that is
			// 5, until resetEngineRestartCount() is called.
			if (fRestartCount < MAX_NUM_RESTARTS && fCreatedByClient)
			{
				FJServerUtility.outputToServletLog("Attempting to restart socket engine at port "
						+ fEngineServerPort);
				int exeCode = SocketEngineDispatcher.startLocalEngine(fEngineServerPort, null);

				// The socket and the initial query are redone even when startLocalEngine returns
				// nonzero. In that case the method still returns false after reconnecting.
				boolean result = (exeCode == 0);

				// Now recreate the server's initial socket.
				try
				{
					createInitialSocket();
					performInitialQuery();

					// Release and restart the licensor
					if (ApplicationInfo.getApplication() != null)
					{
						((BlockingLicensor) (Object) ApplicationInfo.getApplication().getLicensor()).restartAndWait();
					}
					else
					{
						EngineManager.getInstance().getAppLicensor().restartAndWait();
					}
					return result;
				}
				catch (UnknownHostException e)
				{
					// should never get here
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				return false;
			}
			FJServerUtility.outputToServletLog("Socket engine restart ignored: " + this);
			return false;
		}
	}

	@Override
	public void submitQuery(Query query)
	{
		submitQuery(query, true);
	}

	protected void submitQuery(Query query, boolean record)
	{
		// Exceptions other than SocketException are only logged. The query then keeps whatever
		// response it had before, possibly none.
		boolean restart = false;
		synchronized (fLock)
		{
			try
			{
				if (query.getRequest() == null)
				{
					return;
				}

				// Resubmission after a restart passes record=false, so the request count and the
				// session element are not added a second time.
				if (record)
				{
					if (query.incrementRequestCount())
					{
						fEngineCtr++;
					}
					addSessionElement(query);
				}

				String response = renderVisualization(query.getRequest().getEngineXMLString());
				query.setResponse(new XMLUtil().stringToElement(response));

			}
			catch (SocketException ex)
			{
				// The restart happens after fLock is released. restartLocalEngine and the
				// resubmitted submitQuery take their own locks, and this keeps other queries from
				// blocking on fLock during a restart.
				restart = true;
			}
			catch (Throwable ex)
			{
				Log.warn("Exception in socket engine query: " + Log.stackTrace(ex));
			}
		}
		if (restart)
		{
			doRestart(query);
		}
	}

	protected void doRestart(Query query)
	{
		// How to handle query:
		// Cache and session removal requests only get an error response.
		// Otherwise restart the local engine and re-submit the query, or generate an error if that fails.
		SElement request = query.getRequest();
		SElement engineElem = request.getChild("Engine");
		if (engineElem != null && (engineElem.getBool("showCache") || engineElem.getBool("showCacheFull") || engineElem.getBool("removeSession")))
		{
			// just return an error, these requests aren't supposed to do anything
			SElement elem = new SElement("FCML");
			SElement engElem = new SElement("Engine");
			elem.addContent(engElem);
			// 257 means the restart limit has been reached, and 256 means a cache or session
			// request hit a dead socket. These requests never trigger a restart.
			int errCode = (fRestartCount >= MAX_NUM_RESTARTS) ? 257 : 256;
			engElem.setInt("errorCode", errCode);
			SElement errElem = new SElement("Error");
			errElem.setInt("id", errCode);
			elem.addContent(errElem);
			query.setResponse(elem);
		}
		else if (restartLocalEngine())
		{
			// This can recurse: if the resubmission fails with a SocketException again, another
			// restart is attempted. The recursion is bounded by MAX_NUM_RESTARTS.
			submitQuery(query, false); // re-submit (but don't record)
		}
		else
		{
			// todo: Something better should probably be done here. a gating control for repeated restarts in a row?
			SElement elem = new SElement("FCML");
			SElement engElem = new SElement("Engine");
			elem.addContent(engElem);
			// 257 means the restart limit has been reached, and 255 means the restart was declined
			// or failed for another reason.
			int errCode = (fRestartCount >= MAX_NUM_RESTARTS) ? 257 : 255;
			engElem.setInt("errorCode", errCode);
			SElement errElem = new SElement("Error");
			errElem.setInt("id", errCode);
			elem.addContent(errElem);
			query.setResponse(elem);
			FJServerUtility.outputToServletLog("Socket engine restart failed: " + this);
		}
	}

	@Override
	public SElement getSampleCacheInfo(boolean showParamGateInfo)
	{
		SElement result = super.getSampleCacheInfo(showParamGateInfo);
		SElement engine = result == null ? null : result.getChild("Engine");
		if (engine != null)
		{
			engine.setInt("restartEngineCount", fRestartCount); // todo: make constant
			engine.setInt("engineServerPort", fEngineServerPort);
		}
		return result;
	}

	@Override
	public String describe()
	{
		return super.describe() + ":" + fEngineServerPort;
	}

	/**
	 * Returns no image data. todo: generate an error label.
	 */
	@Override
	public synchronized int[] getImageData(SElement query)
	{
		// todo: execute socket engine query and populate "SelectedEvents" w/ the returned content
		return null;
	}

	/**
	 * The id is "SE" plus the identity-based hash code, so it differs per instance. It is not
	 * guaranteed to be globally unique.
	 */
	@Override
	public String getEngineId()
	{
		// Each SocketEngine instance is unique on the client.
		return "SE" + hashCode();
	}

	public void resetEngineRestartCount()
	{
		fRestartCount = 0;
	}

	public int getRestartCount()
	{
		return fRestartCount;
	}

	protected void addEngineMapEntryInfo(SElement entry)
	{
		entry.setInt("engineServerPort", fEngineServerPort);
		entry.setInt("restartEngineCount", fRestartCount);
	}

}
