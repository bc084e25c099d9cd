package com.zaldaza.fensaza.application.peditor.keyword;

import com.zaldaza.lib.fjml.types.Keyword;

import java.util.Collection;

public interface KeywordSource {

    // Display the given keywords in the wells
    void indicateKeywords(Collection<Keyword> keywords);

    int getKeywordCount();

    /**
     * KeywordTableModel's constructor reads this once. A null result gives an empty table.
     */
    Collection<Keyword> getKeywords();
}
