package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.xml.SElement;

/**
 * Wrapper to request the FCML engine to export.
 */

public class ExportRequest extends EngineRequestElement
{
    /**
     * The given element is added under "FcmlQuery" unchanged, after the query id "export".
     */
    public ExportRequest(SElement el) {
        super("export");
        SElement fcmlquery = getChild("FcmlQuery");
        fcmlquery.addContent(el);
    }

}
