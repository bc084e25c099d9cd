/*
 * Dictionary for the fixed flowjodictionary page, built through the no-argument constructor.
 */
package com.zaldaza.lib.i18n;

public class DictionaryMaster extends Dictionary {

    public DictionaryMaster() {
        super("com.zaldaza.fensaza.core.flowjodictionary");
    }

}
