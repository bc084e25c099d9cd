package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

/**
 * Implementation of the local engine.
 * It defines several native methods that get implemented on the C++ side.
 */
public class Engine extends AbstractEngine {
    /**
     * Written once by getLocalEngine and read without a lock; volatile makes the assigned engine
     * visible to other threads.
     */
    private volatile static Engine fLocalEngine = null;

    public static String gLibraryFail = "engine.error.library.fail";

    /**
     * Builds the shared engine on first call. The null check is not synchronized, so two threads
     * starting together can each build an engine and the last assignment wins.
     */
    public static Engine getLocalEngine() {
        if (fLocalEngine == null) {
            Engine engine = new ConcurrentEngine(FJSession.createSession());
            // A failed load is only printed here; the isLibraryLoaded check below decides whether
            // the engine gets constructed.
            if (!EngineManager.getInstance().isLibraryLoaded()) {
                try {
                    EngineManager.getInstance().loadEngineLibrary();
                } catch (EngineLoadFailed e) {
                    e.printStackTrace();
                } catch (EngineLoadFailedMissingComponent e) {
                    e.printStackTrace();
                } catch (EngineLoadFailedMissingLibrary e) {
                    e.printStackTrace();
                }
            }
            if (EngineManager.getInstance().isLibraryLoaded()) {

                // construct must run before performInitialQuery, since it initializes the native
                // side that the query goes through.
                engine.construct();

                engine.performInitialQuery();

            } else {
                Log.error(new ErrorKey(gLibraryFail));
            }
            // Assigned even when the library did not load, so later calls return this
            // unconstructed engine instead of retrying the load.
            fLocalEngine = engine;
        }

        return fLocalEngine;
    }

    /**
     * A mutex for sequentially making engine queries.
     */
    public static final Object lockObject = new Object();


    /**
     * The render method.
     *
     * @param renderRequest XML parameter request; contains details of Query being performed
     * @return XML response string
     */
    public final native String renderVisualization(String renderRequest);


    public final native double[] getParameterData(String request);

    /**
     * Importing XML data string via element of type SElement.
     */
    @Override
    public final double[] getParameterData(SElement element) {
        return getParameterData(element.getXMLString());
    }

    public final native double[][] getMultiParameterData(String request);

    /**
     * Importing XML data string via element of type SElement.
     */
    @Override
    public final double[][] getMultiParameterData(SElement element) {
        return getMultiParameterData(element.getXMLString());
    }


    public final native int[] getImageData(String request);

    /**
     * Importing XML data string via element of type SElement.
     */
    @Override
    public final int[] getImageData(SElement request) {
        return getImageData(request.getXMLString());
    }


    /**
     * Initializes the engine on the side of C++ implementation.
     */
    public final native void construct();

    @Override
    public void submitQuery(Query query) {
        // A query with no request is dropped silently and its response is never set.
        if (query.getRequest() == null)
            return;
        if (query.incrementRequestCount()) {
            fEngineCtr++;
        }

        addSessionElement(query);
        String request = query.getRequest().getEngineXMLString();

        /* Go through JNI to native side */
        String responseStr = null;
        // All native render calls are serialized through lockObject, so only one request is inside
        // renderVisualization at a time.
        synchronized (lockObject) {
            try {
                responseStr = renderVisualization(request);
            } catch (Throwable exc) {
                System.out.println("submitQuery ex: " + exc.getMessage());
            }
            SElement response = new XMLUtil().stringToElement(responseStr);
            query.setResponse(response);
        }
    }

    @Override
    public String getEngineId() {
        // The id is "E" plus the identity hash, so it is not guaranteed unique across engines.
        return "E" + hashCode();
    }

}
