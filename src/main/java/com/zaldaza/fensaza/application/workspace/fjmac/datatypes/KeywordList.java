/*
 * Reads a list of keyword names followed by one flag per name, in the same order. It exports them
 * as Keyword elements marked numeric or not.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class KeywordList {

    private final String keywordList[];
    private final boolean keywordBoolList[];
    private final int nKeywords;

    public KeywordList(BinReader br) throws IOException {
        keywordList = br.readSStringArray("keywordList");
        nKeywords = keywordList.length;
        keywordBoolList = new boolean[nKeywords];
        // The flags follow the whole name array, one per name, so the array length sets how many
        // flags are read.
        for (int i = 0; i < nKeywords; i++)
            keywordBoolList[i] = br.readBool("keywordBoolList[" + i + "]");
    }

    public SElement getXML() {
        SElement e = new SElement("Keywords");
        for (int i = 0; i < nKeywords; i++) {
            SElement eKeyword = new SElement("Keyword");
            eKeyword.setString("name", keywordList[i]);
            eKeyword.setBool("isNumeric", keywordBoolList[i]);
            e.addContent(eKeyword);
        }
        return e;
    }
}
