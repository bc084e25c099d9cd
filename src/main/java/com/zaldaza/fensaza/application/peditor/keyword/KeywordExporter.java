/*
 * Supplies the keywords that KeywordTransferHandler wraps into a transferable when a drag starts.
 */
package com.zaldaza.fensaza.application.peditor.keyword;

import com.zaldaza.lib.fjml.types.Keyword;

import java.util.Collection;

public interface KeywordExporter {
    Collection<Keyword> getKeywordsToExport();
}
