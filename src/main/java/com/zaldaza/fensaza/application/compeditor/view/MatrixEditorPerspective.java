/*
 * Lays out the compensation matrix editor. A collapsible matrix list sits on the left; a header
 * holds the drag, edit and save buttons and a status label; a split pane holds the numeric entry
 * table above the NxN preview; and a footer holds progress and zoom controls. Selecting matrices
 * in the list calls displayMatrices, which asks the controller for a MatrixDisplayInfo and stores
 * it in fDisplayedMatrixInfo. That shared field drives the status getters, adjust, the drag
 * gesture and the apply-to-group popup. addPanels places components that makeSubpanels creates, so
 * init must run them in that order.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixActionManager;
import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.MatrixAction;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.MatrixTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.SProgressPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * A view for compensation matrix editing
 */
public class MatrixEditorPerspective extends FJPerspective
{
    public static final DictKey MATRIX_NAME_PROMPT = new DictKey("plat.comp.matrix.name.prompt");
    private static final DictKey FOOTER_COMMENT = new DictKey("plat.comp.matrix.footer.comment");

    /**
     * Turns list selection changes into a refresh of the entry table and the preview.
     */
    public class MatrixTableHandler implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            // Skips intermediate events, so a drag across several rows triggers a single display
            // when the selection settles.
            if (e.getValueIsAdjusting())
                return;

            displayMatrices(getMatrixListTable().getSelectedItems());
        }
    }

    protected FJLabel fHeader;
    protected FJLabel fFooter;
    protected FJLabel fStatusLabel;

    protected FJTextField fNameField;
    protected FJButton fResetButton;
    protected FJButton fCompareButton;

    protected FJComboPopup<GroupNode> fAssignBtn;
    protected FJCommandButton fDragMe;
    protected FJCommandButton fSaveBtn;
    protected FJCommandButton fEditBtn;
    protected ColorMenuButton fColorBox;

    private MatrixListTable fMatrixListTable;

    
	private MatrixListCollapsePanel fSidebar;
    
    /**
     * Null until the first selection is displayed; every status getter below returns null or false
     * while it is null.
     */
    MatrixController.MatrixDisplayInfo fDisplayedMatrixInfo;

    private MatrixTableHandler fMatrixTableHandler;

    protected MatrixNxNPanel fMatrixNxNPanel = null;
    protected MatrixEntryPanel fMatrixEntryPanel;
    protected HBox headerLine;
    protected HBox footerLine;
    protected HBox confBox;
    protected JSplitPane split1;

    
    /**
     * Region repainted immediately when a drag ends, then cleared.
     */
    Rectangle fLastGhostRect;
    
    /**
     * Static and therefore shared by all instances; they are set only once, by the first
     * enableDragButton call.
     */
    protected static Cursor sRejectCursor, sAcceptCursor;
    
    private DragSource fDragSource;
    private LDragSourceListener fLdragSourceListener;

    /**
     * The selection handler must exist before init, because makeMatrixListPanel registers it on
     * the list's selection model.
     */
    public MatrixEditorPerspective(MatrixController controller)
    {
        super(controller);
        fMatrixTableHandler = new MatrixTableHandler();
        init();
    }



    public void init()
    {
        // Must run first: addPanels adds headerLine, split1, footerLine and fSidebar, which are
        // all created here.
        makeSubpanels();
        addPanels();
    }



    public MatrixController getController()
    {
        return (MatrixController) super.getController();
    }



    public MatrixEntryPanel getMatrixEntryPanel()
    {
        return fMatrixEntryPanel;
    }
    public MatrixNxNPanel getMatrixNxNPanel()
    {
        return fMatrixNxNPanel;
    }


    public MatrixListTable getMatrixListTable()
    {
        return fMatrixListTable;
    }

    /**
     * Always reports true.
     */
    public boolean areTransformsVis()
	{
		return true;
	}
    
    private Workspace getWorkspace()
    {
        return (Workspace) fController.getWorkspace();
    }

    public MatrixEditorNavPanel getNavPanel()
    {
        // Delegates to the preview panel, so it needs makePreviewPanel to have run.
        return getMatrixNxNPanel().getNavPanel();
    }



    /**
     * Order matters here. The drag button must exist before the header box that contains it. The
     * entry panel must exist before makePreviewPanel wraps it in the split pane. The preview panel
     * must exist before the zoom bar is built for it.
     */
    protected void makeSubpanels()
    {
        setLayout(new BorderLayout());
        MatrixController controller = getController();
        
        makeMatrixListPanel();

        fHeader = new FJLabel();
        fHeader.setFont(FontUtil.BoldSerif12);

        GuiFactory.setSizes(fNameField, BoxConstants.LINE200);

        fFooter = new FJLabel(FOOTER_COMMENT);
        fFooter.setFont(FontUtil.SansSerif11);

        fStatusLabel = new FJLabel();
        fStatusLabel.setFont(FontUtil.dlog10);
        fStatusLabel.setForeground(new Color(0x303030));


        MatrixActionManager fAM = controller.getActionManager();

        fEditBtn = new FJCommandButton(fAM.getEditAction());
        fEditBtn.setDisplayState(CommandButtonDisplayState.MEDIUM);

        fAssignBtn = new FJComboPopup<GroupNode>(fAM.getApplyGroupAction(), BoxConstants.COMBO100);
        fAssignBtn.setCallback(new ApplyToGroupCallback(this, fAssignBtn));

        fSaveBtn = new FJCommandButton(fAM.getSaveAction());
        fSaveBtn.setDisplayState(CommandButtonDisplayState.MEDIUM);

        // Creates fDragMe, which the header box below includes.
        enableDragButton(fAM);


        HBox headerTB = new HBox(false, false, fDragMe, fEditBtn, fSaveBtn,
                Box.createRigidArea(BoxConstants.LINE10), Box.createHorizontalGlue(),
                fStatusLabel, Box.createRigidArea(BoxConstants.LINE10));


        headerLine = headerTB;

        fMatrixEntryPanel = new MatrixEntryPanel(controller, this);

        makePreviewPanel();

        // The zoom bar is bound to the preview panel that makePreviewPanel just created.
        HBox tb2 = new HBox(CompPerspective.makeZoomBar(fMatrixNxNPanel));
        SProgressPanel pp = getController().getEditMatrixFrame().getProgressPanel();

        HBox footerTB = new HBox(Box.createRigidArea(BoxConstants.LINE20), pp, tb2);
        // Caps the footer height at 30 pixels while leaving its width unbounded.
        footerTB.setMaximumSize(new Dimension(Short.MAX_VALUE, 30));
        footerLine = footerTB;

        // At construction nothing is displayed yet, so this clears the status label to an empty
        // string.
        refreshStatus();
    }



    protected void makeMatrixListPanel()
    {
        fSidebar = new MatrixListCollapsePanel(this);
        fMatrixListTable = fSidebar.getMatrixListTable();
        fMatrixListTable.getSelectionModel().addListSelectionListener(fMatrixTableHandler);
        // The list panel width is 200 - 40 = 160 pixels.
        SwingUtil.setWidth(fSidebar.getMatrixListPanel(), 200-40);
    }



    protected void makePreviewPanel()
    {
        MatrixController controller = getController();

        Workspace workspace = getWorkspace();

        // When no node is confirmed yet, this picks the first sample of the current group, falling
        // back to the all-samples group. If that group has no sample, the node stays null. This
        // happens before the preview panel is constructed.
        if (controller.getConfirmationNode() == null)
        {
            Group group = workspace.getGroupMgr().getCurrentGroup();
            if (group == null)
                group = workspace.getGroupMgr().getAllSamplesGroup();

            Sample s = group.getFirstSample();
            if (s != null)
            {
                controller.setConfirmationNode(s.getSampleNode());
            }
        }

        fMatrixNxNPanel = new MatrixNxNPanel(controller);
        
 
        JScrollPane matrixEntryScrollPane = new JScrollPane(fMatrixEntryPanel);
        // Only the entry table is wrapped in a scroll pane; the preview sits directly in the other
        // half.
        split1 = GuiFactory.makeVerticalSplitPane(matrixEntryScrollPane, fMatrixNxNPanel, 200);
    }


    /**
     * Shows the looked-up text of the displayed matrix's status key, or an empty string when
     * nothing is displayed.
     */
    public void refreshStatus()
    {
        DictKey st = getDisplayedMatrixInfo();
        String s = st == null ? "" : st.lookup();
        fStatusLabel.setText(s);
    }


    /**
     * Returns the matrix that is currently displayed in the matrix entry table.
     */
    public CompensationMatrix getDisplayedMatrix()
    {
        return fDisplayedMatrixInfo == null ? null : fDisplayedMatrixInfo.matrix;
    }

    /**
     * Returns status for the matrix that is currently displayed in the matrix
     * entry table.
     */
    public DictKey getDisplayedMatrixInfo()
    {
        return fDisplayedMatrixInfo == null ? null : fDisplayedMatrixInfo.info;
    }

    /**
     * Returns true if the matrix that is currently displayed in the matrix
     * entry table can be applied to data.
     */
    public boolean isDisplayedMatrixAppliable()
    {
        return fDisplayedMatrixInfo == null ? false : fDisplayedMatrixInfo.canApplyToData;
    }

    /**
     * Returns the matrices that are currently selected in the matrix list table.
     */
    public List<CompensationMatrix> getSelectedMatrices()
    {
        return fMatrixListTable.getSelectedItems();
    }



    protected void addPanels()
    {
    	FJPanel center = new FJPanel(new BorderLayout());
    	center.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        center.add(headerLine, BorderLayout.NORTH);
        center.add(split1, BorderLayout.CENTER);
        center.add(footerLine, BorderLayout.SOUTH);
        add(center, BorderLayout.CENTER);
        add(fSidebar, BorderLayout.WEST);
    }



    /**
     * Sets the matrices to be shown in the matrix list table and from which one may be
     * selected for display in the matrix entry table.
     *
     * @param matrices a Collection of CompensationMatrix objects.
     */
    public void setMatrixList(Collection<CompensationMatrix> matrices)
    {
        // Captures the selection before replacing the items and reapplies it afterwards, so
        // swapping in a new collection keeps the user's selection.
        MatrixListTable mlt = getMatrixListTable();
        List<CompensationMatrix> selection = mlt.getSelectedItems();
        mlt.getModel().setItems(matrices);
        mlt.setSelectedItems(selection);
    }

    /**
     * Sets the matrix list table to show the indicated matrices as selected.
     */
    public void setSelectedMatrices(Collection<CompensationMatrix> matrices)
    {
        MatrixListTable mlt = getMatrixListTable();
        mlt.setSelectedItems(matrices);
    }

    /**
     * Uses the result's matrix directly, so the controller's answer must not be null. The field is
     * stored first, because refreshStatus and adjust read it.
     */
    protected void displayMatrices(Collection<CompensationMatrix> matrices)
    {
        MatrixController.MatrixDisplayInfo di = getController().getDisplayMatrix(matrices);
        fDisplayedMatrixInfo = di;
        fMatrixEntryPanel.setMatrix(di.matrix);
        // The preview receives the whole selection, while the entry table gets only the single
        // matrix chosen by the controller.
        fMatrixNxNPanel.setMatrices(matrices);
        refreshStatus();
        adjust();
    }

    public String getName()
    {
        // Falls back to the component name when the name field is absent.
        return fNameField == null ? super.getName() : fNameField.getText();
    }

	public void scaleToFit() {
		if(fMatrixNxNPanel != null) {
			fMatrixNxNPanel.scaleToFit();
		}
		
	}


    /**
     * Updates the UI after a change that affects the display of the currently
     * selected matrices.
     */
    public void adjust()
    {
        // Drag and apply-to-group are enabled only for a matrix that can be applied to data. Edit
        // is enabled only for a shown matrix that is not already editable. Save is enabled
        // whenever any matrix is shown.
        boolean canApply = fDisplayedMatrixInfo != null && fDisplayedMatrixInfo.canApplyToData;
        fDragMe.setEnabled(canApply);
        fAssignBtn.setEnabled(canApply);
        if (fDisplayedMatrixInfo != null)
            fStatusLabel.setText(fDisplayedMatrixInfo.info);
        CompensationMatrix shown = getDisplayedMatrix();
        fEditBtn.setEnabled(shown != null && !shown.isEditable());
        fSaveBtn.setEnabled(shown != null);
        fSidebar.getMatrixListPanel().adjust();
    }

    /**
     * Updates the UI after a change to matrix metadata.
     */
    public void notifyMatrixMetadataChanged(CompensationMatrix matrix)
    {
        // update the entire UI.
        adjust();
    }

    /**
     * Updates the UI after a change to matrix values.
     */
    public void notifyMatrixValueChanged(CompensationMatrix matrix)
    {
        // Identity comparison: only the exact object on display triggers a reinstall of the entry
        // table.
        if (matrix == getDisplayedMatrix())
            getMatrixEntryPanel().install();
        
        // The preview's background evaluation is refreshed only when the changed matrix is among
        // those it shows.
        if (getMatrixNxNPanel().getMatrices().contains(matrix))
        {
            getMatrixNxNPanel().getEditor().getBackgroundEvaluator().refresh();
        }
    }


    public void notifyVisibleChannelsChanged(final boolean metaChangeOnly)
    {
    	// Deferred to the event dispatch thread. A metadata-only change just adjusts the entry
    	// table; any other change fully reinstalls both the entry table and the preview.
    	SwingUtilities.invokeLater(new Runnable() 
		{
			@Override
			public void run() 
			{
				if (metaChangeOnly)
				{
					getMatrixEntryPanel().adjust();
				}
				else
				{
					getMatrixEntryPanel().resetInstall();
					getMatrixNxNPanel().resetInstall();
				}		
			}
		});
    }


	public boolean getShowOverlay()
	{
		return fMatrixNxNPanel.getShowOverlay();
	}


	public LDragSourceListener getDragListener()
	{
		return fLdragSourceListener;
	}
	
	/**
	 * Starts a drag from the drag button carrying a MatrixTransfer of the displayed matrix.
	 */
	final class LDragGestureListener implements DragGestureListener
	{
	    public final void dragGestureRecognized(DragGestureEvent dge)
	    {
	        // ensure that no entry is being edited
	        getWorkspace().getView().interuptOngoingEdits();
	        
	        // Repeats the appliable check that adjust uses to enable the button, so a
	        // non-appliable matrix is never dragged.
	        if (getController().getPerspective().isDisplayedMatrixAppliable())
			{
				CompensationMatrix mat = getController().getDisplayedMatrix();
				if (mat != null)
				{
					MatrixTransfer dragObject = new MatrixTransfer(mat);
					
		        	try
		        	{
		        		// A null cursor leaves cursor choice to the drag source's default
		        		// handling; fLdragSourceListener receives the drag events.
		        		dge.startDrag(null, dragObject, fLdragSourceListener);
		        	}
		        	catch (Exception ex)
		        	{
		        		// A failed start is only printed, and no drag takes place.
		        		Debug.println("startDrag ex: " + ex);
		        		ex.printStackTrace();
		        	}
				}
			}
		
	    }
	}
	
	/**
	 *	 Inner class registered as a DragSourceListener for our drag source.
	 * The methods of this listener are invoked at various stages in the drag 
	 * and drop operation.
	 */
	final class LDragSourceListener implements DragSourceListener
	{
		/**
		 * Repaints the last ghost area and resumes list events on the tree manager, which
		 * dragEnter suspended.
		 */
		final public void dragDropEnd(DragSourceDropEvent dsde) 
		{
			if (fLastGhostRect != null)
				paintImmediately(fLastGhostRect.getBounds());
			
			getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(false);
			
			fLastGhostRect = null;
			MatrixEditorPerspective.this.repaint();
		}

		final public void dragEnter(DragSourceDragEvent dsde) 
		{			
			// List events stay ignored until dragDropEnd switches them back on.
			getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(true);
			
			Point loc = dsde.getLocation();
			Component w = getWorkspace().getViewMgr().getWindow();
			
			// Compares the drag's screen location with the workspace window bounds; inside the
			// window, any custom cursor is cleared so the default drag cursors apply.
			if (w.getBounds().contains(loc)) 
			{
				if (dsde.getDragSourceContext().getCursor() != null)
			        dsde.getDragSourceContext().setCursor(null);
			}
		}

		final public void dragExit(DragSourceEvent dsde) 
		{
			// Leaving a drop target restores the accept cursor.
			dsde.getDragSourceContext().setCursor(sAcceptCursor);
		}

		final public void dragOver(DragSourceDragEvent dsde)
		{
		}

		final public void dropActionChanged(DragSourceDragEvent dsde)
		{
		}
	}
	
	/**
	 * Builds the small raised drag button and attaches a gesture recognizer to it that allows copy
	 * or move drags.
	 */
	private final void enableDragButton(MatrixActionManager am)
	{
		fDragMe = new FJCommandButton(new MatrixAction(CompCommand.APPLYDRAG, getController()), 
				CommandButtonDisplayState.SMALL);
		fDragMe.setFlat(false);
		fLdragSourceListener = new LDragSourceListener();
		fDragSource = DragSource.getDefaultDragSource();
		fDragSource.createDefaultDragGestureRecognizer(fDragMe, DnDConstants.ACTION_COPY_OR_MOVE, new LDragGestureListener());
		// The shared cursors are set once, on the first call in the process.
		if (sRejectCursor == null)
		{
			sRejectCursor = DragSource.DefaultCopyNoDrop;
			sAcceptCursor = WorkspaceIcons.popCursor;
		}
	}

	/**
	 * Callback of the matrix editor's "apply to group" popup: the choices are the workspace groups,
	 * and choosing one applies the matrix displayed in the editor to that group. The chosen group is
	 * kept as the popup's current value.
	 */
	static class ApplyToGroupCallback extends FJComboPopup<GroupNode>.FJComboButtonCallback
	{

		/**
		 * Source of the displayed matrix and of the controller.
		 */
		private final MatrixEditorPerspective parentRef;
		/**
		 * Last group a matrix was applied to; it stays null until a successful pick.
		 */
		private GroupNode fLastGroup;

		ApplyToGroupCallback(MatrixEditorPerspective parent, final FJComboPopup<GroupNode> popup)
		{
			// Qualified superclass constructor call, which binds this inner-class callback to the
			// given popup instance.
			popup.super();
			parentRef = parent;
		}

		@Override
		public void updateModel(GroupNode group) throws NoSuchMethodException
		{
			if (group == null)
				return;
			CompensationMatrix matrix = parentRef.getDisplayedMatrix();
			// Only a matrix that can be applied to data is given to the group.
			if (matrix == null || !parentRef.isDisplayedMatrixAppliable())
				return;
			// The group is remembered only after the checks pass, so a rejected pick leaves the
			// shown value unchanged.
			fLastGroup = group;
			MatrixController controller = parentRef.getController();
			controller.apply(matrix, group.getGroup());
		}

		@Override
		public List<GroupNode> getChoices() throws NoSuchMethodException
		{
			// Returns a fresh list copied from the group manager's node list.
			return new ArrayList<GroupNode>(parentRef.getController().getWorkspace().getGroupMgr().fGroupNodeList);
		}

		@Override
		public GroupNode getCurrentValue() throws NoSuchMethodException
		{
			return fLastGroup;
		}
	}
}
