/*
 * Binds a table column to the stain of one named channel of a sample. Reading returns that
 * parameter's stain. Writing sets the stain and also stores it as the channel's $PnS keyword, so
 * the keyword and the parameter agree. The presentation string, the channel name followed by the
 * reagent word, is the form that STreeColumn.readLegacyColumnName splits back into a channel.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

public class SampleReagentProxy extends AppNodePropertyProxy {

    /**
     * Used both to find the parameter by name and, through indexOfParameter, to build the keyword
     * name; equals and the saved element use only this value.
     */
    private String fChannel;

    public SampleReagentProxy(String channelName) {
        super();
        fChannel = channelName;
    }

    public SampleReagentProxy(SElement elem) {
        fChannel = elem.getString("channel");
    }

    public String getChannelName() {
        return fChannel;
    }

    @Override
    public String extract(AppNode appNode) {
        if (appNode instanceof SampleNode) {
            GParameter param = ((SampleNode) appNode).getSample().getParameter(fChannel);
            if (param != null)
                return param.getStain();
        }
        return "";
    }

    @Override
    public void install(AppNode appNode, String newVal) {
        if (appNode instanceof SampleNode) {
            Sample samp = appNode.getSample();
            if (samp != null) {
                GParameter param = samp.getParameter(fChannel);
                if (param != null)
                    param.setStain(newVal);

                // The keyword is written whenever the channel has an index, even if getParameter
                // returned null above. Numbering is 1-based, so index 2 writes $P3S.
                int index = samp.indexOfParameter(fChannel);
                if (index >= 0) {
                    // the value being edited refers to an S keyword
                    String keyword = "$P" + (1 + index) + "S";
                    samp.addKeyword(keyword, newVal);
                }
            }
        }
    }

    public String getPresentationString() {
        return fChannel + " " + WSGroupMgr.reagent.lookup();
    }

    @Override
    public boolean isEditable(AppNode node) {
        return (node instanceof SampleNode);
    }

    @Override
    public SElement getElement() {
        SElement res = new SElement("Reagent");
        res.setString("channel", fChannel);
        return res;
    }

    @Override
    public boolean equals(Object o) {
        if (super.equals(o))
            return true;

        if (o instanceof SampleReagentProxy) {
            // Reagent proxies compare by channel name only.
            return StringUtil.areEqual(((SampleReagentProxy) o).getChannelName(), getChannelName());
        }
        return false;
    }

    /**
     * Get the channel name held by this proxy. Null if it is not a channel
     */
    public static String getChannelName(AppNodePropertyProxy proxy) {
        if (proxy instanceof SampleReagentProxy)
            return ((SampleReagentProxy) proxy).getChannelName();
        return null;
    }
}
