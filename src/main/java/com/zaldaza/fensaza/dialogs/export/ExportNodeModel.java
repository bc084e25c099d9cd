/*
 * Serves as the abstract base for the set of population nodes chosen for export. It holds the node
 * references and the workspace that subclasses fill in through refreshNodes. getElement writes a
 * type attribute, and makeNodeModel reads that attribute back to pick the subclass to rebuild.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public abstract class ExportNodeModel
{
    public static final String ELEMENT_NAME="ExportNodeModel";
    protected List<NodeReference> nodes;
    protected Workspace workspace;

    public List<NodeReference> getNodeReferences()
    {
        return nodes;
    }

    public List<PopNode> getPopNodes()
    {
        return NodeReference.getPopNodes(getNodeReferences());
    }

    public int size()
    {
        // Returns -1 when no node list has been built, which tells that case apart from an empty
        // list that gives 0.
        return (nodes!=null)?nodes.size():-1;
    }

    /**
     * Chooses the subclass from the element's "type" attribute. Any other value, or a missing
     * attribute, returns null, so callers must check for it.
     */
    public static ExportNodeModel makeNodeModel(Workspace workspace, SElement elt)
    {
        String type = elt.getAttribute("type");
        if ("ExportNodePopsModel".equals(type))
        {
            return new ExportNodesPopsModel(workspace, elt);
        }
        else if (ExportNodesGroupModel.ELEMENT_TYPE.equals(type))
        {
            return new ExportNodesGroupModel(workspace, elt);
        }
        return null;
    }
    /**
     * Writes only the type attribute; subclasses add their own content on top of this element.
     */
    public SElement getElement() {
        SElement result = new SElement(ELEMENT_NAME);
        result.setString("type",getElementType());
        return result;
    }

    public abstract String getElementType();
    public abstract DictKey getPresentationPrefix();

    public abstract void refreshNodes();

}
