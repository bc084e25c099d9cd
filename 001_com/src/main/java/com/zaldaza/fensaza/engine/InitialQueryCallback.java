/*
 * Applies the response to an engine's first query to the engine and its session. An Error child
 * becomes the engine's initial error. A Session child supplies hardware addresses, the session ID
 * and app properties. An Engine child supplies the thread count. A null response changes nothing.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

public class InitialQueryCallback implements QueryCallback {
  private AbstractEngine fEngine;

  InitialQueryCallback(AbstractEngine engine) {
    fEngine = engine;
  }

  @Override
  public void callback(SElement responseElement) {
    FJSession sess = fEngine.getSession();
    SElement errorElement = responseElement == null ? null : responseElement.getChild("Error");
    if (errorElement != null) {
      // The build version is taken from the first source that has it, Error before Engine, and is
      // never overwritten once set.
      if (StringUtil.isEmpty(fEngine.getVersion())) {
        // get the engine version even if there's an initial error
        fEngine.setEngineVersion(errorElement.getAttributeValue("engineBuild"));
      }
      // A missing id attribute is recorded as -1.
      int errorCode = errorElement.getInt("id", -1);
      fEngine.setInitialError(errorCode, errorElement.getTextContent());
    }

    SElement sessionElement = responseElement == null ? null : responseElement.getChild("Session");
    SElement engineElement = responseElement == null ? null : responseElement.getChild("Engine");
    if (sessionElement != null) {
      // set session parameters from the HW addresses in the response
      sess.extractHWAddresses(sessionElement);

      // extract session ID
      sess.extractSessionId(sessionElement);

      EngineManager.getInstance().setEngineAppProperties(sessionElement, fEngine);
    }

    if (engineElement != null) {
      if (StringUtil.isEmpty(fEngine.getVersion())) {
        fEngine.setEngineVersion(engineElement.getAttributeValue("engineBuild"));
      }
      // The current count is the default, so a response without numEngineThreads leaves the
      // manager's setting unchanged.
      EngineManager.getInstance().setNumEngineThreads(engineElement.getInt("numEngineThreads",
          EngineManager.getInstance().getNumEngineThreads()));
    }
  }
}
