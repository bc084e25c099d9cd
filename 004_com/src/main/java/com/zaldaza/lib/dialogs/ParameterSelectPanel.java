package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

public class ParameterSelectPanel extends ListSelectPanel<ParameterID> {

    /**
     * This is a static field that the three-argument constructor overwrites, so every instance
     * shares the last okKey given to it.
     */
    private static DictKey CHOOSE_KEY = new DictKey("dlog.param.select.title");
    private static DictKey INTRO_KEY = new DictKey("dlog.param.select.intro");

    /**
     * Make an instance firing on the given parameters.
     *
     * @param params parameters
     */
    public ParameterSelectPanel(Collection<ParameterID> params) {
        super(params);
        setIntroText(INTRO_KEY);
    }

    /**
     * Make an instance with no parameters.
     *
     */
    public ParameterSelectPanel() {
        // An empty list gives a panel with no items.
        super(new ArrayList<ParameterID>( 0));
        setIntroText(INTRO_KEY);
    }

    /**
     * Make an instance firing on the given parameters.
     *
     * @param introKey  label on panel
     * @param okKey     dialog title and OK button
     * @param params    parameters
     */

    public ParameterSelectPanel(DictKey introKey, DictKey okKey, Collection<ParameterID> params) {
        super(params);
        setIntroText(introKey);
        CHOOSE_KEY = okKey;
    }

    public ListSelectDialog<ParameterID> asDialog(Component parent, ListSelectDialog.Listener<ParameterID> listener) {
        // The same key serves as both dialog title and OK label; the dialog is always modal and
        // closes on selection.
        return super.asDialog(parent, CHOOSE_KEY, CHOOSE_KEY, true, true, listener);
    }


}
