/*
 * Dictionary for the fixed flowjodictionary_plat page, built through the no-argument constructor.
 */
package com.zaldaza.lib.i18n;

public class DictionaryPlatMaster extends Dictionary {

    public DictionaryPlatMaster() {
        super("com.zaldaza.fensaza.core.flowjodictionary_plat");
    }

}
