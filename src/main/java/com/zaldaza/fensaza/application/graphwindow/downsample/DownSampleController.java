/*
 * Drives the modal dialog in which a downsample node's settings are edited and applied. The
 * constructor builds the action objects, which views reach through the getters; init must then be
 * called to create the frame and dialog, build the perspective and give the node a default gate if
 * it has none. Applying a downsample merges the perspective's element into the node's Gate child,
 * closes the dialog, refreshes the node's statistics and attaches the node under its parent if
 * needed. Cancel restores the perspective from the gate, and workspace events rerun or close the
 * node when its sample or tree changes.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.downsample.view.DownSampleMenuBar;
import com.zaldaza.fensaza.application.graphwindow.downsample.view.DownSamplePerspective;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.DiscoveryCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.undo.UndoManager;

public class DownSampleController  extends FJAbstractController
{
	private DownSampleNode fNode;
	private DownSamplePerspective fPerspective;
	private DownSampleMenuBar fMenuBar;
    private FJFrame fFrame;
    private FJDialog fDialog;

	/**
	 * Each action is created once in createActions and handed out by the matching getter, so the
	 * getters return the same object on every call.
	 */
	private FJAction aSelectDeterministic;
	private FJAction aSelectRandom;
	private FJAction aDownSample;
	private FJAction aCancel;
	private FJAction aClose;
	private FJAction aReset;
	private FJAction aHelp;
	private FJAction aSelectPercentEvents;
	private FJAction aSelectTotalEvents;

	public Workspace getWorkspace(){
		return fNode.getWorkspace();
	}

	@Override
	public FJFrame getJFrame()
	{
		return fFrame;
	}
	
	public FJDialog getDialog(){
		return fDialog;
	}

	public DownSamplePerspective getPerspective()
	{
		return fPerspective;
	}
	
	public DownSampleNode getNode(){
		return fNode;
	}

	/**
	 * Takes the workspace from the node, so the node must already hold one when the controller is
	 * built.
	 */
	public DownSampleController(DownSampleNode node){
		this(node.getWorkspace(), node);
	}

	public DownSampleController( SWorkspace ws, DownSampleNode node)
	{
		super(ws);
		fNode = node;
		// Actions exist from construction on, so the getters never return null, even before init
		// has run.
		createActions();
	}
	/**
	 * Build the internal gui for this controller handler and create a default gate, if needed.
	 */
	public void init()
	{
		fFrame = new FJFrame();
		fDialog = new FJDialog();
		fDialog.setModal(true);
		// The dialog is placed at the shoulder location worked out from the workspace's main
		// frame.
		buildGUI( WindowManager.getShoulderLocation( fWorkspace.getJFrame() ) );
		
		// A node built from a parent node has no gate yet, while one loaded from an element
		// already carries a parsed gate, which is kept.
		if (getNode().getGate() == null){
			getNode().setGate(new DownSampleGate(getNode(), "", ""));
		}		
	}

	@Override
	public void exitAction()
	{
		closeWindow();
		super.exitAction();
	}

	public void createPerspective()
	{
		fPerspective = new DownSamplePerspective(this);
		fPerspective.init();
		
		// For a node opened for the first time the gate is still null here, because init creates
		// it only after buildGUI, so the perspective keeps its own starting values.
		Gate gate = getNode().getGate();
		if (gate != null){
			if (gate instanceof DownSampleGate){
				getPerspective().setElement(getNode().getGate().getElement(true));
			}
		}
	}

	public void buildGUI( Point initialLocation )
	{
		// if there is no registered user return
		if (!Main.isUserPresent())
			return;

		createPerspective();

		// set window title
		setWindowTitle();

		JDialog dialog = getDialog();
		if (dialog != null)
		{
			dialog.setContentPane( getPerspective() );
			if (initialLocation != null)
				dialog.setLocation( initialLocation );
			dialog.pack();
			dialog.requestFocus();
		}
	}

	public Dimension initialSize()
	{
		return new Dimension( 400, 600 );
	}

	/**
	 * Set the window title based on the parent node name.
	 */
	public void setWindowTitle()
	{
		// The parent must be non-null; for a parent named "CD4" the raw title is "DownSample of:
		// CD4" before StringDefs formatting.
		setWindowTitle("DownSample of: " + getNode().getParent().getName());
	}

	@Override
	public void setWindowTitle( String title )
	{
		// Only the dialog is titled; the frame is left untouched.
		if (getDialog() != null)
		{
			getDialog().setTitle( StringDefs.FJWindowTitle.format( title ) );
		}
	}



	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		String propName = evt.getPropertyName();
		System.out.println(propName);
		// When the sample changes, an attached node reapplies the perspective's current settings,
		// and a node with no parent is deleted instead.
		if (WSPropertyChange.SAMPLE_CHANGED.match( propName ))
		{
			if(getNode().getParent() != null){
				aDownSample.doAction(null);
			}
			else{
				getNode().delete();
			}
		} else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(propName)){
			AppNode child = (AppNode) evt.getOldValue();
			// Closes this controller when the removed node passes the node's isSameOrChild check;
			// other events fall through to the superclass.
			if (getNode().isSameOrChild(child))
				close();
		} else
			super.propertyChange( evt );
	}

	protected void doEval()
	{
	}

	@Override
	public UndoManager getUndoManager()
	{
		return null;
	}

	@Override
	public AbstractActionManager getActionManager()
	{
		return null;
	}
	
	/**
	 * Takes the same path as a SAMPLE_CHANGED event, but without checking for a parent first.
	 */
	public void doSampleChanged(){
		aDownSample.doAction(null);
	}

	@Override
	public FJAction getMoveToSiblingNextAction()
	{
		return null;
	}

	@Override
	public FJAction getMoveToSiblingPreviousAction()
	{
		return null;
	}

	public void closeWindow(){
		FJDialog dialog = getDialog();
		if (dialog != null){
			// Disposes rather than forgets the dialog, so DownSampleNode.open can show the same
			// dialog again with setVisible.
			dialog.dispose();
		}
	}

	public void createActions(){
		aClose = new FJAction(FJCommand.CLOSE)
		{
			@Override
			public void doAction( ActionEvent event )
			{
				System.out.println("Closed");
				closeWindow();
			}
		};
	
		aDownSample = new FJAction(DiscoveryCommand.DOWNSAMPLE)
			{
				@Override
				public void doAction(ActionEvent event)
				{
					doCallback();
					// The current perspective state, not the stored gate, is what gets applied.
					SElement element = getPerspective().getElement();
					runRequest(element);
					
				}
			};
			
		aCancel = new FJAction(DiscoveryCommand.CANCEL)
			{
				@Override
				public void doAction(ActionEvent event)
				{
					closeWindow();
					// Resetting the perspective from the gate means reopening shows the last
					// applied settings rather than the discarded edits.
					SElement element = getNode().getGate().getElement(false);
					getPerspective().setElement(element);
					
					// A node that was never applied is not among its parent's children yet, so
					// cancelling deletes it.
					if(!getNode().getParent().getChildren().contains(getNode())){
						getNode().delete();
					}
				}
			};
			
		aReset = new FJAction(DiscoveryCommand.RESET)
		{
			@Override
			public void doAction(ActionEvent event)
			{
				getPerspective().setDefaults();
			}
		};

		aHelp = new FJAction(DiscoveryCommand.HELP)
		{
			@Override
			public void doAction(ActionEvent event)
			{
				Help.help("http://docs.vendor.example/help/");
			}
		};
		
		aSelectPercentEvents = new FJAction(DiscoveryCommand.SETPERCENTEVENTS)
			{
				@Override
				public void doAction(ActionEvent event)
				{
					getPerspective().setPercentEvents();
					// The dialog is re-packed after the switch so its size follows the
					// perspective's new preferred size.
					getDialog().pack();
				}
			};
			
		aSelectTotalEvents = new FJAction(DiscoveryCommand.SETTOTALEVENTS)
			{
				@Override
				public void doAction(ActionEvent event)
				{
					getPerspective().setTotalEvents();
					getDialog().pack();
				}
			};

		aSelectDeterministic = new FJAction(DiscoveryCommand.SETDETERMINISTIC)
			{
				@Override
				public void doAction(ActionEvent event)
				{
					getPerspective().setDeterministic();
				}
			};
			
		aSelectRandom = new FJAction(DiscoveryCommand.SETRANDOM)
			{
				@Override
				public void doAction(ActionEvent event)
				{
					getPerspective().setRandom();
				}
			};

	}
	
	public FJAction getSelectDeterministicAction(){
		return aSelectDeterministic;
	}
	public FJAction getSelectRandomAction(){
		return aSelectRandom;
	}	
	public FJAction getDownsampleAction(){
		return aDownSample;
	}
	public FJAction getResetAction(){
		return aReset;
	}
	public FJAction getHelpAction(){
		return aHelp;
	}
	public FJAction getCancelAction(){
		return aCancel;
	}	
	public FJAction getSelectPercentEventsAction(){
		return aSelectPercentEvents;
	}	
	public FJAction getSelectTotalEventsAction(){
		return aSelectTotalEvents;
	}	
	public FJAction getCloseAction(){
			return aClose;
	}	
	
	public void doCallback(){
		// creates a callback that does nothing with the result
		new QueryCallback()
		{
			@Override
			public void callback(SElement element)
			{
			}
		};
	}
	
	public void runRequest(SElement request)
	{
		
		// The request is merged into the node's own Gate child and the whole element set back, so
		// the node's setElement reparses it into the gate; without a Gate child the request is
		// dropped but the element is still reapplied.
		SElement gateElement = getNode().getElement();
		SElement child = gateElement.getChild("Gate");
		if (child != null)
			child.addOrReplace(request);
		getNode().setElement(gateElement);
		
		// The dialog closes before the statistics query runs; then the node is attached, the gate
		// is flagged as changed, and evaluation and workspace invalidation follow in that order.
		closeWindow();
		getNode().shallowUpdate();
		
		//Add the node if it is not yet a child of its parent
		if(!getNode().getParent().getChildren().contains(getNode())){
			getNode().getWorkspace().getNodeMgr().addNewChildNode(getNode(), getNode().getParentPop());
		}
		getNode().gateModified();
		eval();
		getWorkspace().inval();
	}
	
}
