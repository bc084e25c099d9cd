/*
 * Receives keywords dropped through KeywordTransferHandler, which calls the highlight pair while a
 * drag hovers.
 */
package com.zaldaza.fensaza.application.peditor.keyword;

import com.zaldaza.lib.fjml.types.Keyword;

import java.util.Collection;

public interface KeywordImporter {
    void acceptDroppedKeywords(Collection<Keyword> keywords);

    void highlightDropTarget();

    void unhighlightDropTarget();
}
