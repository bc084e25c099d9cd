/*
 * Offers a list selection of ParameterIDs with a fixed intro text. By default the list holds the
 * sample's user display parameters. asDialog wraps the panel in a dialog whose text comes from the
 * choose key.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ListSelectPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

public class ParameterSelectPanel extends ListSelectPanel<ParameterID> {
    private static DictKey CHOOSE_KEY = new DictKey("dlog.param.select.title");
    private static DictKey INTRO_KEY = new DictKey("dlog.param.select.intro");

    public ParameterSelectPanel(Sample sample) {
        this(sample.getUserDisplayParameters());
    }

    public ParameterSelectPanel(Collection<ParameterID> unfilteredParms) {
        super(unfilteredParms);
        setIntroText(INTRO_KEY);
    }

    /**
     * Starts with an empty parameter list.
     */
    public ParameterSelectPanel() {
        super(new ArrayList<ParameterID>(0));
        setIntroText(INTRO_KEY);
    }

    public ListSelectDialog<ParameterID> asDialog(Component comp, ListSelectDialog.Listener<ParameterID> l) {
        // The same choose key fills both text slots of the dialog, and the two flags pass to the
        // base dialog unchanged.
        return super.asDialog(comp, CHOOSE_KEY, CHOOSE_KEY,

                true, true, l);
    }
}
