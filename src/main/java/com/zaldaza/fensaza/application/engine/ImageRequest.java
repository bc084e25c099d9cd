package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.xml.SElement;

/**
 * Build a cached image request to the engine
 */
public class ImageRequest extends EngineRequestElement {

    /**
     * Asks the engine for an image it has already cached, by id, under query id "I".
     */
    public ImageRequest(long inId) {
        super("I");
        SElement fcmlQuery = getChild("FcmlQuery");
        SElement image = new SElement("CachedImage");
        image.setLong("id", inId);
        fcmlQuery.addContent(image);
    }

}
