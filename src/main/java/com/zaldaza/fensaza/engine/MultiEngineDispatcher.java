package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;
import lombok.SneakyThrows;

/**
 * Sends each request to one of several engines, keyed by the engine named in the data set URI.
 */
public class MultiEngineDispatcher extends EngineDispatcher {

    @Override
    @SneakyThrows
    public void finalize() {
        super.finalize();
        // The finalize is forwarded to every engine this dispatcher owns, after the parent's own
        // finalize.
        for (final ConfigurableEngine e : fEngines) {
            e.finalize();
        }
    }

    /*
      * A data set URI in "fjref" form carries the engine id; anything else is handled by the "local" engine.
      */
    @Override
    protected String getIdentifierForCaching(SElement request) {
        String uri = findDataSetUri(request);
        // Any URI that does not begin with "fjref" maps to the single key "local", so all of those
        // requests share one engine.
        if (uri.startsWith("fjref")) {
            return UriUtil.extractEngineFromFJRef(uri);
        }
        return "local";
    }

    protected void addEngine(ConfigurableEngine engine) {
        fEngines.add(engine);
    }

    @Override
    protected ConfigurableEngine getEngineForIdentifier(String engineName, boolean updateMap) {
        // Once an identifier is mapped to an engine it stays on that engine, so later requests for
        // the same identifier reach the same one.
        ConfigurableEngine e = fEngineMap.get(engineName);
        if (e == null) {
            // See if it matches the location of any of our engines, and store the engine with this key
            for (ConfigurableEngine engine : fEngines) {
                if (engine.engineLocation().equals(engineName)) {
                    return updateEngineMap(engineName, engine);
                }
            }
            // else grab the next engine
            return updateEngineMap(engineName, fEngines.get(getAndIncrementEngineIndex()));
        } else
            return e;
    }
}
