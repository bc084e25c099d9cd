/*
 * Talks to one engine process over a TCP socket with a length-prefixed exchange: each message is
 * its decimal byte count, a NUL byte, then the UTF-8 body. submitQuery turns the query's request
 * into XML and sends it through renderVisualization, which holds fLock so that only one exchange
 * is in flight on the socket. It then parses the reply into the query's response. A
 * SocketException during a query leads to doRestart, which either answers with an error element or
 * relaunches the local engine through SocketEngineDispatcher.startLocalEngine, reconnects, and
 * reruns the query without adding the session data again. Restarts are counted per instance and
 * capped by MAX_NUM_RESTARTS.
 */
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
 * Communicate with the engine using a socket. Synchronous query/response protocol.
 *
 */
public class SocketEngine extends AbstractEngine {

	/**
	 * Port used by the dispatcher when a RemoteEngine entry gives no port.
	 */
	public final static int DEFAULT_ENGINE_PORT = 9000;

	/**
	 * The count is incremented before it is compared, so restarts are attempted at counts 1 to 5;
	 * the sixth attempt is ignored until resetEngineRestartCount sets the count back to zero.
	 */
	private final static int MAX_NUM_RESTARTS = 6;

	protected final String fEngineServerHost;
	protected final int fEngineServerPort;
	/**
	 * Replaced by createInitialSocket whenever restartLocalEngine reconnects.
	 */
	private Socket fEngineServerSocket;
    private int fRestartCount;
	/**
	 * Set by the dispatcher when it launched this engine's process; restarts and kill-on-close
	 * depend on it.
	 */
	private boolean fCreatedByClient;

	/**
	 * Covers a whole request/reply exchange, so replies cannot interleave between threads sharing
	 * the socket.
	 */
	protected final Object fLock = new Object();

	/**
	 * Lets only one thread at a time run the restart sequence.
	 */
	private final Object fRestartEngineLockObject = new Object();


	public SocketEngine(String engineServerHost, int engineServerPort, FJSession session) throws IOException {

        fRestartCount = 0;

		fCreatedByClient = false;

		fEngineServerHost = engineServerHost;
		fEngineServerPort = engineServerPort;

		// The connection is made here, so an unreachable host or port throws IOException out of
		// the constructor before fSession is set.
		createInitialSocket();
		fSession = session;
	}

	protected void createInitialSocket() throws IOException {

		InetAddress inetAddress = InetAddress.getByName(fEngineServerHost);
		fEngineServerSocket = new Socket(inetAddress, fEngineServerPort);
	}


	protected boolean isCreatedByClient() {
		return fCreatedByClient;
	}

	protected void setCreatedByClient() {
		fCreatedByClient = true;
	}

	/**
	 * Should the server engine be killed when this engine is closed?
	 * @return true if the server engine should be killed
	 */
	protected boolean shouldKillServerEngine(){

		// The engine is killed if this client spawned it and the manager kills spawned engines, or
		// whenever the engine dispatcher is not in use.
		return (isCreatedByClient() && EngineManager.getInstance().killSpawnedEngines()) || !EngineManager.getInstance().useEngineDispatcher();
	}

	protected void close(boolean sendKillCommandToEngine){

		try{
			String action = "close";
			if (sendKillCommandToEngine || shouldKillServerEngine()){
				action = "closeAndKill";
			}
			// The close command goes out as an ordinary request, and no reply is awaited because
			// renderVisualization returns early for requests starting with "close".
			renderVisualization(action);
			fEngineServerSocket.close();


		}catch (IOException e){
			// Failures are only logged, so close never throws.
			Log.warn("Exception closing socket engine: " + e.getLocalizedMessage());
		}
	}


	protected String renderVisualization(String request) throws IOException {

		// Size of each read chunk, not a limit on the size of a request or a reply.
		int maxRequestSize = 2048;
		byte[] readbuf = new byte[maxRequestSize];
		int c;
		int bytesRead=0;
		String reply;
		StringBuilder replyBuf = new StringBuilder();

		// Grab the lock for synchronous call protocol.
		synchronized (fLock) {

			try{
				OutputStream os = fEngineServerSocket.getOutputStream();
				InputStream is = fEngineServerSocket.getInputStream();

				// The prefix counts UTF-8 bytes, not characters; for example, "hello" goes out as
				// "5", NUL, then the five bytes.
				byte[] contentBytes = request.getBytes("UTF-8");
				//send request string length
				os.write((""+contentBytes.length + '\0').getBytes("UTF-8"));
				//send string
				os.write(contentBytes);

				// Close requests get no reply, so "" is returned without reading.
				if (request.startsWith("close")) {
					return "";
				}

				//receive reply length
				while ((c = is.read()) != -1 && c != '\0') {
					replyBuf.append((char)c);
				}
				reply = replyBuf.toString();
				// The length digits are read byte by byte up to the NUL; if the stream ends at
				// once the length is 0 and the reply is empty, and a non-numeric prefix throws
				// NumberFormatException to the caller.
				int replyLength = (0 == reply.length()) ? 0 : Integer.parseInt(reply);

				// The bytes are collected first and decoded once as UTF-8, so a multi-byte
				// character split across two reads stays intact.
				ByteArrayOutputStream replyBytes = new ByteArrayOutputStream();
				//receive reply
				while (bytesRead < replyLength && (c = is.read(readbuf)) >= 0) {
					replyBytes.write(readbuf, 0, c);
					bytesRead += c;
				}

            return replyBytes.toString("UTF-8");

			} catch (UnsupportedEncodingException e) {
   				Log.error("Unsupported encoding in SocketEngine.renderVisualization()");
            }
        }

        // Reached only when UTF-8 is reported unsupported, so callers must handle a null reply.
        return null;
	}

	/**
	 * Attempt to restart a local engine.
	 * If the engine was not created by this client, don't restart it.
	 * @return true if successful
	 */
	protected boolean restartLocalEngine() {

		// Taken before locking: if another thread finished a restart while this one waited, the
		// counts differ and this call backs off instead of restarting again.
		int startRestartCount = fRestartCount;

		synchronized (fRestartEngineLockObject) {

			if (startRestartCount != fRestartCount){
				return false;
			}

			fRestartCount++;

			if (fRestartCount < MAX_NUM_RESTARTS && isCreatedByClient() ) {

				FJServerUtility.outputToServletLog("Attempting to restart socket engine at port " + fEngineServerPort);

				// startLocalEngine returns 0 on success; the reconnect below is attempted whatever
				// that result is.
				boolean retval = SocketEngineDispatcher.startLocalEngine(fEngineServerPort, null) == 0; //new server restarted
				try {

					createInitialSocket();
					performInitialQuery();

					// The licensor is restarted and awaited after reconnecting; the application's
					// licensor is used when an application exists, otherwise the manager's.
					if (ApplicationInfo.getApplication() != null) {
						((BlockingLicensor) ApplicationInfo.getApplication().getLicensor()).restartAndWait();
					} else {
						EngineManager.getInstance().getAppLicensor().restartAndWait();
					}

					return retval;

				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// A failed reconnect or initial query still leaves the restart counted.
				return false;

			}else{

				FJServerUtility.outputToServletLog("Socket engine restart ignored: " + this);
				return false;
			}
		}
	}

	public void submitQuery(Query query) {

		submitQuery(query, true);

	}

	/**
	 * Passing false skips the request counter and the session element, which the retry from
	 * doRestart relies on.
	 */
	protected void submitQuery(Query query, boolean addSessionElement) {

		boolean serverError = false;

		synchronized (fLock) {
			try {

				// A query with no request returns with its response left unset.
				if (null == query.getRequest()) return;


				if (addSessionElement) {

					if (query.incrementRequestCount()) {
						// fEngineCtr grows only when incrementRequestCount reports true.
						fEngineCtr++;
					}

					addSessionElement(query);

				}

				String xmlReq = query.getRequest().getEngineXMLString();

				String xmlResp = renderVisualization(xmlReq);     // returns null if exception

				// A null reply is passed on to stringToElement unchanged.
				query.setResponse( (new XMLUtil()).stringToElement( xmlResp) );


			} catch (SocketException exSocket) {

				// Only a SocketException leads to a restart; any other failure is logged and
				// leaves the response unset.
				serverError = true;

			} catch (Throwable ex) {

				Log.warn("Exception in socket engine query: " + Log.stackTrace(ex));
			}
		}

		// doRestart runs after fLock is released, and the retry inside it takes the lock again.
		if (serverError){
			doRestart(query);

		}
	}


	/**
	 * Error codes: 256 for cache and removeSession queries, which are never retried, 255 when the
	 * restart fails, and 257 in place of either once the restart count has reached
	 * MAX_NUM_RESTARTS.
	 */
	protected void doRestart(Query query){

		// Here is where we handle Engine server termination.  Call restart.  If succeeds, try again.
		// If fails, report an error response.  Repeated restarts are limited.

        SElement engineElement = query.getRequest().getChild("Engine");

        // For cache queries and removeSession, don't re-try restarting the engine.
        if ( engineElement != null &&
                (engineElement.getBool("showCache") || engineElement.getBool("showCacheFull") || engineElement.getBool("removeSession"))){

            SElement retElem = new SElement("FCML");
            engineElement = new SElement("Engine");
            retElem.addContent(engineElement);
            int errorCode = 256;

            if (fRestartCount >= MAX_NUM_RESTARTS) {
                errorCode = 257;
            }
            engineElement.setInt("errorCode", errorCode);
            SElement errorElement = new SElement("Error");
            errorElement.setInt("id", errorCode);
            retElem.addContent(errorElement);
            query.setResponse(retElem);

        }else if (restartLocalEngine() ) {

            submitQuery(query, false);	// Rerun query but don't dup addSessionElement or incrementRequestCount.

        } else {

            SElement retElem = new SElement("FCML");
            engineElement = new SElement("Engine");
            retElem.addContent(engineElement);
            int errorCode = 255;

            if (fRestartCount >= MAX_NUM_RESTARTS) {
                errorCode = 257;
            }
            engineElement.setInt("errorCode", errorCode);
            SElement errorElement = new SElement("Error");
            errorElement.setInt("id", errorCode);
            retElem.addContent(errorElement);
            query.setResponse(retElem);
            FJServerUtility.outputToServletLog("Socket engine restart failed: " + this);
        }
    }


    /**
     * Adds the restart count and port to the Engine child when the parent's result has one.
     */
    public SElement getSampleCacheInfo(boolean showCacheFull){

        SElement retElem = super.getSampleCacheInfo(showCacheFull);

        SElement engineElem = (retElem == null)? null : retElem.getChild("Engine");
        if (engineElem != null){
            engineElem.setInt("restartEngineCount", fRestartCount);
            engineElem.setInt("engineServerPort", fEngineServerPort);
        }
        return retElem;
	}

	/**
	 * Get a description of this engine.
	 * @return description of this engine.
	 */
	public String describe() {
		return super.describe() + ":" + fEngineServerPort;
	}


    /**
     * Synchronizes on the instance rather than on fLock.
     */
    public synchronized int[] getImageData(SElement query) {

        // Returns null
        return null;
    }

    public String getEngineId() {
		return "SE" + hashCode();
	}

	/**
	 * Resetting the count re-enables restarts after the cap was reached.
	 */
	public void resetEngineRestartCount(){
		fRestartCount = 0;
	}

	public int getRestartCount(){

		return fRestartCount;
	}

	protected void addEngineMapEntryInfo(SElement engineElement){

		engineElement.setInt("engineServerPort", fEngineServerPort);

		engineElement.setInt("restartEngineCount", fRestartCount);
	}

}
