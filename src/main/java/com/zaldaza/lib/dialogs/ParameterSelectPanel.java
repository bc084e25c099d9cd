package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Panel for selecting parameters
 */
public class ParameterSelectPanel extends ListSelectPanel<ParameterID> {

    private static DictKey CHOOSE_KEY = new DictKey("dlog.param.select.title");
    private DictKey chooseKey = CHOOSE_KEY;
    private static DictKey INTRO_KEY = new DictKey("dlog.param.select.intro");

    /**
     * Instantiates a new parameter select panel.
     *
     * @param items the parameters to choose from
     */
    public ParameterSelectPanel(Collection<ParameterID> items) {
        super(items);
        // Both constructors set the same intro text.
        setIntroText(INTRO_KEY);
    }

    /**
     * Instantiates a new parameter select panel.
     */
    public ParameterSelectPanel() {
        // An empty list lets the items be supplied later.
        super(new ArrayList<ParameterID>(0));
        setIntroText(INTRO_KEY);
    }

    /**
     * Make an instance firing on the given parameters. The ok key is kept per instance.
     *
     * @param introKey  label on panel
     * @param okKey     dialog title and OK button
     * @param params    parameters
     */
    public ParameterSelectPanel(DictKey introKey, DictKey okKey, Collection<ParameterID> params) {
        super(params);
        setIntroText(introKey);
        chooseKey = okKey;
    }

    /**
     * Wraps this panel in a selection dialog.
     *
     * @param parent the parent
     * @param l      the listener notified of the selection
     * @return the list select dialog
     */
    public ListSelectDialog<ParameterID> asDialog(Component parent, ListSelectDialog.Listener<ParameterID> l) {
        // The same key serves as both title and heading of the dialog.
        return super.asDialog(parent, chooseKey, chooseKey, true, true, l);
    }

}
