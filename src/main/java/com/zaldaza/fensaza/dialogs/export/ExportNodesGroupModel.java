package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic info for the population nodes of a workspace that can be exported
 * to the file system.
 *
 */
public class ExportNodesGroupModel  extends ExportNodeModel{
    public static final String ELEMENT_TYPE="ExportNodesGroupModel";

    private static final DictKey MODE_PREFIX_GROUP = new DictKey("export.dialog.mode.prefix.group");


    NodeReference groupNodeRef;
    String groupName;

    public ExportNodesGroupModel(Workspace workspace) {
        this.workspace = workspace;
    }
    public ExportNodesGroupModel(Workspace workspace, SElement elt) {
        this(workspace);
        groupNodeRef = new NodeReference(workspace, elt.getChild("NodeReference"));
        groupName = elt.getString("groupName");
        // Nodes are rebuilt from the current workspace rather than stored, so reading reflects the
        // present group membership.
        initNodes(workspace);
    }

    /**
     * Curate and store the nodes to export
     *
     * @param groupNode  a group node.  Can be a group samples node, a population node which is a child of a group samples node, or a samples node
     */
    public ExportNodesGroupModel(Workspace workspace, AppNode groupNode, String groupName) {
        this(workspace);
        this.groupNodeRef = new NodeReference(groupNode);
        this.groupName = groupName;
        initNodes(workspace);
    }

    private void initNodes(Workspace workspace) {
        List<PopNode> temp = new ArrayList<PopNode>();

        AppNode groupNode = groupNodeRef.getNode();


        Group group = workspace.getGroupMgr().findGroup(groupName);

        // If the node or the group named can no longer be found, nodes keeps its earlier value,
        // which stays null on a new model.
        if (groupNode ==null || group==null)
            return;

        // A node with no parent population is treated as the top level, so every sample of the
        // group is exported.
        if (groupNode.getParentPop()==null)
        {
            // All of the samples in this group
            for (AppNode sn : group.getSampleNodeList())
            {
                temp.add((SampleNode)sn);
            }
        }
        else
        {
            for (AppNode sn : group.getSampleNodeList())
            {
                // Finds the node at the same analysis path in each sample of the group.
                AppNode eachNode = ((SampleNode) sn).findAnalysisNodeDeep(groupNode.getAnalysisPathString());
                // Keeps only population nodes in this group, excluding group nodes; samples without
                // the path are skipped.
                if (eachNode != null && group.equals(eachNode.getGroup()) && eachNode instanceof PopNode && !(eachNode instanceof GroupNode ))
                {
                    temp.add((PopNode)eachNode);
                }
            }
        }

        nodes = NodeReference.fromNodes(temp);
    }

    @Override
    public void refreshNodes() {
        initNodes(workspace);
    }


    public SElement getElement()
    {
        SElement result = super.getElement();
        // Saves the node reference and group name so the constructor that takes an element can
        // rebuild the nodes.
        result.addContent(groupNodeRef.getElement());
        result.setString("groupName", groupName);
        return result;
    }
    @Override
    public String getElementType() {
        return ELEMENT_TYPE;
    }

    @Override
    public DictKey getPresentationPrefix() {return MODE_PREFIX_GROUP;}
}
