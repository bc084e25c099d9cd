/*
 * Sends each request to an engine server over its own new socket, so no initial socket is created.
 * A request is framed as its UTF-8 byte length in decimal, then a NUL, then the bytes, and the
 * reply uses the same framing. When the engine manager's query limit is positive, a semaphore caps
 * how many requests run at once. submitQuery records a query and parses the reply as XML, while
 * close sends a close command and reads no reply.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.Semaphore;

public class MultiSocketEngine extends SocketEngine {
  private Semaphore fSemaphore = null;

  public MultiSocketEngine(String engineServerHost, int engineServerPort, FJSession session) throws IOException {
    super(engineServerHost, engineServerPort, session);

    // create a semaphore
    int numQueries = EngineManager.getInstance().getMaxNumberQueries();
    if (numQueries > 0) {
      fSemaphore = new Semaphore(numQueries);
    }
  }

  @Override
  protected void close(boolean forceKill) {
    try {
      renderVisualization((forceKill || shouldKillServerEngine()) ? "closeAndKill" : "close");
    } catch (IOException e) {
      Log.warn("Exception closing socket engine: " + e.getLocalizedMessage());
    }
  }

  @Override
  protected String renderVisualization(String fcmlQueryXML) throws IOException {
    Socket engineServerSocket = null;
    try {
      if (fSemaphore != null) {
        fSemaphore.acquire();
      }

      byte buf[] = new byte[2048];
      StringBuilder sb = new StringBuilder();
      engineServerSocket = new Socket(InetAddress.getByName(fEngineServerHost), fEngineServerPort);

      OutputStream oStream = engineServerSocket.getOutputStream();
      InputStream iStream = engineServerSocket.getInputStream();

      byte[] b = fcmlQueryXML.getBytes("UTF-8");
      // For example, a 42-byte payload is preceded by the characters 42 and a NUL.
      oStream.write((b.length + "" + ((char) 0)).getBytes("UTF-8"));
      oStream.write(b);

      if (fcmlQueryXML.startsWith("close")) // no need to return anything
      {
        return "";
      }

      int result;
      int accum = 0;
      // read the response size until EOF or 0 is found
      while ((result = iStream.read()) != -1 && result != 0) {
        sb.append((char) result);
      }
      String sizeStr = sb.toString();
      int size = sizeStr.length() == 0 ? 0 : Integer.parseInt(sb.toString());

      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Read until EOF or the expected size of bytes is returned
      while (accum < size && (result = iStream.read(buf)) >= 0) {
        bos.write(buf, 0, result);
        accum += result;
      }

      oStream.close();
      iStream.close();
      return bos.toString("UTF-8");
    } catch (UnsupportedEncodingException ex) {
      Log.error("Unsupported encoding in MultiSocketEngine.renderVisualization()");
    } catch (InterruptedException e) {
      Log.error("InterruptedException in MultiSocketEngine.renderVisualization()");
    } finally {
      if (engineServerSocket != null) {
        // The finally block closes the socket and frees the permit on every path, including the
        // early return for close commands.
        engineServerSocket.close();
      }
      if (fSemaphore != null) {
        fSemaphore.release();
      }
    }
    return null;
  }

  @Override
  protected void createInitialSocket() {
    // nothing to do!
  }

  @Override
  protected void submitQuery(Query query, boolean record) {
    boolean restart = false;
    String response;
    try {
      if (query.getRequest() == null) {
        return;
      }

      if (record) {
        // The engine counter advances only when incrementRequestCount returns true, and the
        // session element is added before the request is sent.
        if (query.incrementRequestCount()) {
          fEngineCtr++;
        }
        addSessionElement(query);
      }
      response = renderVisualization(query.getRequest().getEngineXMLString());
      query.setResponse(new XMLUtil().stringToElement(response));
    } catch (SocketException ex) {
      restart = true;
    } catch (Throwable ex) {
      Log.warn("Exception in multi socket engine query: " + Log.stackTrace(ex));
    }

    if (restart) {
      doRestart(query);
    }
  }
}
