/*
 * Dictionary for the fixed flowjodictionary_dlog page, built through the no-argument constructor.
 */
package com.zaldaza.lib.i18n;

public class DictionaryDlogMaster extends Dictionary {

    public DictionaryDlogMaster() {
        super("com.zaldaza.fensaza.core.flowjodictionary_dlog");
    }

}
