/*
 * Dictionary for the fixed flowjodictionary_prefs page, built through the no-argument constructor.
 */
package com.zaldaza.lib.i18n;

public class DictionaryPrefsMaster extends Dictionary {

    public DictionaryPrefsMaster() {
        super("com.zaldaza.fensaza.core.flowjodictionary_prefs");
    }

}
