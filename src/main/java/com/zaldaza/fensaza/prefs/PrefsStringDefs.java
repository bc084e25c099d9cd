/*
 * Holds dictionary keys for the preferences strings and two arrays: ttTags lists the nine
 * text-traits target names, and defaults groups the three default style keys in index order.
 */
package com.zaldaza.fensaza.prefs;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.i18n.DictKey;

/**
 * String keys for localizable Prefs strings
 *
 */
public interface PrefsStringDefs extends StringDefs {
    DictKey APPEARANCE = new DictKey("fj.string.appearance");

    /**
     * Nine names, in the same order as the nine text-traits radio actions that PrefsActionManager
     * creates, from Workspace to LayoutGates.
     */
    public static final String[] ttTags = new String[]{
            "Workspace",
            "Graph",
            "Tables",
            "Labels",
            "Numbers",
            "Annotation",
            "ParsedText",
            "Legend",
            "LayoutGates"
    };

    public static final DictKey DONTASK_VBOX = new DictKey("pref.ws.dontask.vbox");
    public static final DictKey DONTASK_SESSION = new DictKey("pref.ws.dontask.session");

    public static final DictKey COLORCOLON = new DictKey("string.colorcol");
    public static final DictKey STYLECOLON = new DictKey("string.stylecol");

    public static final DictKey PREFERENCES = new DictKey("prefs.panel.preferences");

    // default style selections
    public static final DictKey HIGH = new DictKey("prefs.styletable.default0");
    public static final DictKey LOW = new DictKey("prefs.styletable.default1");
    public static final DictKey ABNORMAL = new DictKey("prefs.styletable.default2");

    /**
     * Index 0 is HIGH, 1 is LOW and 2 is ABNORMAL, matching the default0 to default2 suffixes of
     * their keys.
     */
    public static final DictKey[] defaults = new DictKey[]{HIGH, LOW, ABNORMAL};
}
