/*
 * Turns the populations selected in the workspace view into new gate nodes. doAction works out a
 * command string, reads the selection and hands it to one builder: and/or gates (after a naming
 * dialog), per-node not or identity gates, the Boolean gate dialog, or combination gates. The
 * and/or builders first keep only non-sample nodes that share the first node's sample. Each
 * builder then creates the node and copies the graph spec from the first node's parent population.
 * addGate attaches a gate under a parent, updates it and fires APPNODE_CHILD_ADDED.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.BooleanGateDlog;
import com.zaldaza.fensaza.application.workspace.dialog.CombinationGatesDlog;
import com.zaldaza.fensaza.application.workspace.dialog.ComboGateNodeNamingDialog;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.IdentityNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Creates Boolean gates (and, or, not, identity and combination gates)
 * from the selected populations.
 */
public class WSBoolGateAction extends WSAction implements StringDefs
{
	private static final long serialVersionUID = 1L;

    /**
     * Error shown when combination gates are requested for more than 12 populations.
     */
    public static final ErrorKey TOO_STUDLY = new ErrorKey("ws.boolean.gateaction.error");

	public WSBoolGateAction( WSCommand action , Workspace workspace )
    {
		super( action , workspace );
	}

    private NodeList getSelectedPopNodes()
    {
        return ((Workspace) getWorkspace()).getView().getSelectedPopNodes();
    }

	public void doAction(ActionEvent e)
    {
		// The command falls back from the event's action command to this action's name, then to
		// the source's toString.
		String cmdstr = e.getActionCommand();
        
        if ( cmdstr == null )
        {
            cmdstr = getName();
        }
        if ( cmdstr == null )
        {
            cmdstr = e.getSource().toString();
        }

        NodeList selectedPops = getSelectedPopNodes();

        // An empty selection does nothing.
        if (cmdstr==null || ArrayUtil.isEmpty(selectedPops))
        {
            return ;
        }

		Map<String, String> nm = null;
        AppNode firstPop = selectedPops.get(0);

        // And/or gates are attached under the first selected node's parent, even when the other
        // selected nodes have other parents.
        ParentNode parentFirst = firstPop.getParent();

        if ( WSCommand.BOOLEANCREATE.match(cmdstr) )
        {
            doBooleanGates("create", selectedPops);
        }
        else if ( WSCommand.BOOLEANEDIT.match(cmdstr) )
        {
            doBooleanGates("edit", selectedPops);
        }
		else if ( WSCommand.GATEOR.match(cmdstr) )
        {
            // A cancelled naming dialog gives null, so no gate is built; if makeOrGate returns
            // null, addGate ignores it.
            if((nm=askUserForNames(selectedPops))!=null)
            {
                addGate(parentFirst , makeOrGate(selectedPops , nm));
            }
		}
		else if ( WSCommand.GATEAND.match(cmdstr) )
        {
            if((nm=askUserForNames(selectedPops))!=null)
            {
                addGate(parentFirst , makeAndGate(selectedPops , false , nm));
            }
		}
		else if ( WSCommand.GATENOT.match(cmdstr) )
        {
            // Not and identity gates need no naming dialog: each qualifying population gets its
            // own gate under its own parent.
            addNotGates(selectedPops);
		}
		else if ( WSCommand.GATEIS.match(cmdstr) )
        {
            addIdentityGates(selectedPops);
		} else if(WSCommand.GATECOMBINATION.match(cmdstr))
        {
            makeCombinationGates(selectedPops);
        }
	}
    private Map<String , String> askUserForNames(List<AppNode> popNodes)
    {
        ComboGateNodeNamingDialog ngDlog = new ComboGateNodeNamingDialog(getWorkspace().getJFrame() , popNodes);
        ngDlog.setVisible(true);
        // Returns the dialog's map from node names to user-chosen names, or null if the dialog
        // reports cancellation.
        return ngDlog.isCancelled()?null:ngDlog.getNameMap();
    }

	/**
	 * Builds one not gate per selected population, then one and gate for every true/false pattern
	 * across them; for example, 3 populations give 3 not gates and 8 and gates.
	 */
	private void makeCombinationGates(NodeList selectedPops)
    {
        if(selectedPops==null || selectedPops.size()<2)
        {
            return;
        }
        int size = selectedPops.size(); 

        // The and gate count doubles with each population, so the cap of 12 still allows 4096 and
        // gates.
        if(size>12)
        {
            SDialogs.notify(TOO_STUDLY);
            return;
        }
        // All new not and and gates go under the first node's parent population; without one,
        // nothing is made.
        PopNode firstParent = selectedPops.get(0).getParentPop();
        if(firstParent==null)
        {
            return;
        }
        // Checked before the naming dialog, so the user is not asked for names when fewer than two
        // nodes share the first node's sample.
        NodeList commonPops = withACommonSample(selectedPops);
        if(commonPops==null || commonPops.size()<2)
        {
            SoundUtil.failure();
            return;
        }

        // ask for names 
        Map<String , String> namesMap = askUserForNames(selectedPops);
        if(namesMap==null)
        {
            return;
        }
        // Each selectGroups[i] holds the original population at index 0 and its not gate at index
        // 1.
        NodeList []selectGroups = new NodeList[size]; 
        // 1 . Create inverses (not gates)
        for(int i=0;i<size;i++)
        {
            selectGroups[i] = new NodeList(); 
            AppNode selectPop = selectedPops.get(i);
            selectGroups[i].add(selectPop); 
            String nodeName = selectPop.getName(); 
            // A user-supplied name replaces the node's own name as the base for the not gate's
            // name.
            if(namesMap.containsKey(nodeName))
            {
                nodeName= namesMap.get(nodeName);
            }
            PopNode notNode = makeNotGate((PopNode) selectPop);
            notNode.setCount(-1); 
            notNode.setName(nodeName+ CombinationGatesDlog.superMinus);
            selectGroups[i].add(notNode);
            // Not gates are added directly rather than through addGate, so they get no update()
            // call and no child-added event.
            firstParent.addAnalysisNode(notNode); 
            notNode.setDirty();
        }
        // 2. Create the And gates with all combos 
        ArrayList<ArrayList<Boolean>> combos = getCombos(size); 
        for(int i=0;i<combos.size();i++)
        {
            NodeList andNodesList = new NodeList(size); 
            ArrayList<Boolean> combo = combos.get(i);
            for(int j=0;j<size;j++)
            {
                //0 == is pos
                //1 == is inverse
                int posOrInv = combo.get(j)?0:1; 
                // For example, with pattern [true, false] this list becomes population 0 and the
                // not gate of population 1.
                andNodesList.add(selectGroups[j].get(posOrInv));

            }
            // makeAndGate filters again by common sample and returns null when fewer than two
            // remain, so that pattern is skipped.
            AndNode andNode = makeAndGate(andNodesList, true, namesMap); 
            if(andNode==null)
            {
                continue;
            }
            andNode.setCount(-1);
            firstParent.addAnalysisNode(andNode);
            firstParent.getWorkspace().firePropertyChange(firstParent, WSPropertyChange.APPNODE_CHILD_ADDED, null, andNode);

            andNode.setDirty();
        }


        // After all gates exist, the workspace title, the parent's sample node and the workspace
        // display are marked for refresh.
        AppNode selectedNode = selectedPops.get(0); 
        selectedNode.getWorkspace().setTitleDirty();
        firstParent.getSampleNode().setDirty();
        fWorkspace.inval();

    }
    /**
     * Each recursive step copies every partial pattern twice, adding true to one copy and false to
     * the other. The result lists the patterns in order with true first: for a size of 2 it gives
     * [T,T], [T,F], [F,T], [F,F]. Recursion stops when filledSize equals reqSize.
     */
    ArrayList<ArrayList<Boolean>> getCombos(ArrayList<ArrayList<Boolean>> filled , int filledSize , int reqSize)
    {
        if(filledSize == reqSize)
        {
            return filled ; 
        }

        ArrayList<ArrayList<Boolean>> newFilled = new ArrayList<ArrayList<Boolean>>(); 
        for(ArrayList<Boolean> combo : filled)
        {
            boolean []moreFill = new boolean[]{true , false }; 
            for(boolean fill : moreFill)
            {
                ArrayList<Boolean> newCombo = new ArrayList<Boolean>(combo);
                newCombo.add(fill); 
                newFilled.add(newCombo);
            }
        }
        return getCombos(newFilled , filledSize+1 , reqSize);
    }
    ArrayList<ArrayList<Boolean>> getCombos(int size)
    {
        // A size of 0 or less gives null; makeCombinationGates only calls this with 2 or more.
        if(size<=0)
        {
            return null; 
        }
        ArrayList<Boolean> posOrNeg = new ArrayList<Boolean>(); 
        posOrNeg.add(true); 
        ArrayList<Boolean> posOrNeg2 = new ArrayList<Boolean>(); 
        posOrNeg2.add(false); 
        ArrayList<ArrayList<Boolean>> twoStart = new ArrayList<ArrayList<Boolean>>(); 
        twoStart.add(posOrNeg);
        twoStart.add(posOrNeg2);

        // Starts from [[true], [false]] with filledSize 1, so a size of 1 returns that list
        // unchanged.
        ArrayList<ArrayList<Boolean>> res = getCombos(twoStart , 1, size); 
        return res;
        
    }

    public AndNode makeAndGate(NodeList popNodes, boolean isComboGate, Map<String, String> namesFromUser )
    {
        // Only non-sample nodes that share the first node's sample take part. Fewer than two gives
        // a failure sound and null.
        NodeList sameSamples = withACommonSample(popNodes);
        if((sameSamples == null)||(sameSamples.size() < 2))
        {
            SoundUtil.failure();
            return null;
        }
        AppNode first = sameSamples.get(0);
        Sample sample = first.getSample();
        PopNode firstPop = first.getParentPop();

        AndNode andNode = new AndNode((Workspace) getWorkspace() , sample , sameSamples);

        // isComboGate is passed to the node's own naming together with the user's name map.
        andNode.generateName(sameSamples , namesFromUser , isComboGate);

        if(firstPop != null && firstPop.getGraphSpec() != null)
        {
            // The graph spec is cloned for the gate's sample from the first node's parent
            // population, when that population has one.
            andNode.setGraphSpec(firstPop.getGraphSpec().clone(sample));
        }

        return andNode;
    }

    public void addNotGates(NodeList popNodes)
    {
        PopNode notNode;
        // Nodes that are not PopNodes, or that have no parent, are skipped. Each not gate is
        // placed beside its source under the same parent, and the source's sample node is then
        // marked dirty.
        for (AppNode node : popNodes)
        {
            if ( isPopNodeWithParent(node) )
            {
                notNode = makeNotGate((PopNode)node);
                addGate(node.getParent(), notNode);
                ((PopNode)node).getSample().getSampleNode().setSampleDirty();
            }
        }
    }

    private PopNode makeNotGate(PopNode node)
    {
        PopNode res = new NotGateNode(node);
        // Creating a not gate marks its source population dirty.
        node.setDirty();
        return res;
    }

    public void addIdentityGates(NodeList popNodes)
    {
        for (AppNode node : popNodes)
        {
            if ( isPopNodeWithParent(node) )
            {
                PopNode identityNode = makeIdentityGate((PopNode)node);
                addGate(node.getParent(), identityNode);
            }
        }
    }

    private PopNode makeIdentityGate(PopNode node)
    {
        return new IdentityNode(node);
    }

    public OrNode makeOrGate(NodeList popNodes, Map<String, String> nm)
    {
        NodeList publicPops = withACommonSample(popNodes);
        // Unlike makeAndGate, too few common-sample nodes gives null with no failure sound.
        if((publicPops == null)||(publicPops.size() < 2))
        {
            return null;
        }
        AppNode first = publicPops.get(0);
        Sample sample = first.getSample();

        OrNode orNode = new OrNode((Workspace)fWorkspace, sample, publicPops);

        // Always named as a non-combination gate.
        orNode.generateName(publicPops, nm, false);

        PopNode firstPop = first.getParentPop();

        if((firstPop != null) && (firstPop.getGraphSpec() != null))
        {
            orNode.setGraphSpec(firstPop.getGraphSpec().clone(sample));
        }

        return orNode;
    }

    private void doBooleanGates(String type, List<AppNode> list)
    {
        // "create" opens the Boolean gate dialog for the first node, but only if it is a PopNode
        // with a sample. "combine" needs at least two nodes and otherwise gives a failure sound.
        if("create".equals(type))
        {
            AppNode n = list.get(0);
            if(n instanceof PopNode)
            {
                if(n.getSample() != null)
                {
                    new BooleanGateDlog((Workspace) fWorkspace, (PopNode) n,((Workspace)fWorkspace).getJFrame());
                }
            }
        }
        else if("edit".equals(type))
        {
            // editing has no action here
        }
        else if("combine".equals(type))
        {
            if(list.size() >= 2)
            {
                new CombinationGatesDlog((Workspace) fWorkspace, list, null);
            }
            else
            {
                SoundUtil.failure();
            }
        }
    }

    /**
     * Keeps nodes with depth greater than 0 and drops depth-0 nodes; null input gives null.
     */
    private NodeList withoutSamples(NodeList popNodes)
    {
        if(popNodes == null)
        {
            return null;
        }
        NodeList publicPops = new NodeList();
        for(AppNode n : popNodes)
        {
            if(n.getDepth() > 0)
            {
                publicPops.add(n);
            }
        }
        return publicPops;
    }

    /**
     * Keeps, in order, the nodes whose sample is the same object as the first kept node's sample.
     * For example, A(s1), B(s2), C(s1) gives [A, C]. Null or empty input is returned as is.
     */
    private NodeList withACommonSample(NodeList popNodes)
    {
        NodeList publicPops = withoutSamples(popNodes);
        if((publicPops == null)||(publicPops.size() == 0))
        {
            return publicPops;
        }

        Sample firstSample = (publicPops.get(0)).getSample();

        NodeList commonList = new NodeList();

        for(AppNode n : publicPops)
        {
            if(n.getSample() == firstSample)
            {
                commonList.add(n);
            }
        }
        return commonList;
    }



    /**
     * True only for a PopNode with a non-null parent.
     */
    public static boolean isPopNodeWithParent(AppNode node)
    {
        if(!(node instanceof PopNode))
        {
            return false;
        }
        if(node.getParent() == null)
        {
            return false;
        }
        return true;
    }

    private void addGate(ParentNode parent, AppNode node)
    {
        // A null parent or node makes this a no-op; the event fires only after the node is
        // attached and updated.
        if((parent == null)||(node == null))
        {
            return;
        }
        parent.addAnalysisNode(node);
        node.update();
        parent.getWorkspace().firePropertyChange(parent, WSPropertyChange.APPNODE_CHILD_ADDED, null, node);
    }
}
