/*
 * Picks an engine for each request. The request's data set URI is turned into a cache key: an
 * "fjref" URI names an engine, and anything else is "local". Lookup tries the cached map first,
 * then an engine whose location equals the key, and otherwise hands out engines in turn. All
 * access to fEngines and fEngineMap holds fMapLock.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

public class MultiEngineDispatcher extends EngineDispatcher {

  protected void addEngine(ConfigurableEngine engine) {
    synchronized (fMapLock) {
      fEngines.add(engine);
    }
  }

  @Override
  protected String getIdentifierForCaching(SElement request) {
    String uri = findDataSetUri(request);
    if (uri.startsWith("fjref")) {
      return UriUtil.extractEngineFromFJRef(uri);
    }
    return "local";
  }

  @Override
  protected ConfigurableEngine getEngineForIdentifier(String identifier, boolean doUpdate) {
    synchronized (fMapLock) {
      // A cached entry is returned directly, so the location match and the rotation are bypassed
      // for keys already stored.
      ConfigurableEngine engine = fEngineMap.get(identifier);
      if (engine == null) {
        // see if we have an engine that's the same as our current identifier
        for (ConfigurableEngine e : fEngines) {
          if (e.engineLocation().equals(identifier)) {
            if (doUpdate) {
              return updateEngineMap(identifier, e);
            } else {
              return e;
            }
          }
        }
        // otherwise hand out the next engine in turn
        engine = fEngines.get(getAndIncrementEngineIndex());
        if (EngineManager.getInstance().dispatchingNewEngineForUser())
          FJServerUtility.outputToServletLog("INFO: MultiEngineDispatcher.getEngineForIdentifier allocatedOneEnginePerSession, using existing engine " + engine);
        // Only with doUpdate is the chosen engine stored, so later calls with the same key reuse
        // it instead of advancing the rotation.
        if (doUpdate) {
          engine = updateEngineMap(identifier, engine);
        }
        return engine;
      }
      return engine;
    }
  }

  @Override
  public void terminate() {
    // The base shutdown runs first, then each added engine is terminated while the lock is held.
    super.terminate();
    synchronized (fMapLock) {
      for (ConfigurableEngine e : fEngines) {
        e.terminate();
      }
    }
  }
}
