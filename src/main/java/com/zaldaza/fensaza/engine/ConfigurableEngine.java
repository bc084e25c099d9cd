package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Adds changing or querying the cache to the EngineInterface.
 */
public interface ConfigurableEngine extends EngineInterface {

    public void clearSampleCache(boolean clear);

    public SElement getSampleCacheInfo(boolean caches);

    public SElement getFileInfo(List<FJFileRef> refs);

    public SElement invalidateSession();
}
