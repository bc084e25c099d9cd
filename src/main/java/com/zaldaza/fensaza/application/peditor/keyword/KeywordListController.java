/*
 * Extends KeywordSource with adding one keyword and deleting a group of keywords.
 */
package com.zaldaza.fensaza.application.peditor.keyword;

import com.zaldaza.lib.fjml.types.Keyword;

import java.util.Collection;

public interface KeywordListController extends KeywordSource {
    void addKeyword(Keyword keyword);

    void deleteKeywords(Collection<Keyword> keywords);
}
