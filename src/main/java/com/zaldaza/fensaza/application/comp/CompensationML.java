package com.zaldaza.fensaza.application.comp;

import com.zaldaza.lib.i18n.DictKey;

/**
 * Shared constants of the compensation editor, used through "implements" by its controller,
 * perspective, dialogs and channels.
 */
public interface CompensationML {

    /**
     * The status text asking the user to confirm the assignment of gates.
     */
    DictKey STATUSKEY = new DictKey("fj.string.comp.confirmgateassign");
}
