/*
 * Builds and drives the compensation editor's main view: a header with drag, apply-group, name,
 * colour, edit and optional status controls, an assignment panel above a gates panel, and a footer
 * with zoom buttons and a status label. After construction, init must be called; it builds the
 * components, adds them, syncs the header from the compensation matrix and subscribes to matrix
 * events, so that name and colour changes re-run adjust on the event thread. install loads a node
 * into the assignment panel and refills the gates editor with validation figs, while
 * refreshParameterDisplay and focusParameterDisplay update or scroll to the figs of one parameter.
 * Dragging from the drag button exports a copy of the workspace's matrix as a MatrixTransfer.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.CompActionManager;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.CompensationAction;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.MatrixTransfer;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Perspective for Compensation Editor
 */

public class CompPerspective extends FJPerspective implements FJProgressMonitor
{

	/**
	 * Dictionary key for the explanatory line shown under the header controls.
	 */
	public final static DictKey STATUSKEY = new DictKey("fj.string.comp.confirmgateassign");

	protected JComponent fHeader, fFooter;

	private JPanel rootPanel;
	private AssignmentPanel fAssignmentPanel = null;
	private CompGatesPanel fGatesPanel;
	FJProgressPanel fProgressPanel = null;
	FJLabel fFooterStatusLabel;
	private FJButton fEdit, fAssignGroup;
	private FJTextField fNameFld;
	private ColorMenuButton fColorBtn;
	private FJCommandButton fDragMe;
	FJLabel fStatus;

	/**
	 * When non-null at drop end, this area is repainted immediately and then cleared.
	 */
	Rectangle fLastGhostRect;
	/**
	 * Static and shared by every instance; set once, by the first enableDragButton call that finds
	 * them null.
	 */
	protected static Cursor sRejectCursor;
	protected static Cursor sAcceptCursor;
	private DragSource fDragSource;
	private LDragSourceListener fLdragSourceListener;

	public CompPerspective(CompController x)
	{
		super(x);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	}

	public void init()
	{
		// Order matters: addPanels and adjust use the components that makeSubpanels creates, and
		// adjust would throw on null buttons if run first.
		makeSubpanels();
		addPanels();
		adjust();

		WizardMatrix matrix = getController().getCompensationMatrix();
		// Registered after the first adjust, so from then on matrix name and colour events keep
		// the header in step.
		matrix.getEvents().add(new MatrixHandler());
	}

	@Override
	public CompController getController()
	{
		return (CompController) super.getController();
	}

	private Workspace getWorkspace()
	{
		return getController().getWorkspace();
	}

	public JComponent getHeader()
	{
		return fHeader;
	}

	public JComponent getFooter()
	{
		return fFooter;
	}

	public AssignmentPanel getAssignmentPanel()
	{
		return fAssignmentPanel;
	}

	public CompGatesPanel getGatesPanel()
	{
		return fGatesPanel;
	}

	public FJProgressPanel getProgressPanel()
	{
		return fProgressPanel;
	}

	public FJLabel getFooterStatusLabel()
	{
		return fFooterStatusLabel;
	}

	/**
	 * Both buttons send zoom commands to the given handler; the large maximum width lets the box
	 * stretch across a BoxLayout row.
	 */
	public static Component makeZoomBar(ActionListener commandHandler)
	{
		Box hb = Box.createHorizontalBox();
		LEAction act;
		FJCommandButton but;

		act = new LEAction(LECommand.ZOOMOUT, commandHandler);
		but = new FJCommandButton(act, CommandButtonDisplayState.SMALL);

		act = new LEAction(LECommand.ZOOMIN, commandHandler);
		FJCommandButton but2 = new FJCommandButton(act, CommandButtonDisplayState.SMALL);
		
		but2.setFlat(false);
		but.setFlat(false);
		hb.add(but);
		hb.add(but2);
		SwingUtil.setMaximumWidth(32767, hb);
		return hb;
	}

	private void makeSubpanels()
	{
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		CompController controller = getController();
		CompActionManager am = controller.getActionManager();
		
		fEdit = new FJButton(am.getEditMatrixAction());
		fAssignGroup = new FJButton(am.getApplyGroupAction());
		// The UIManager default is changed on the event dispatch thread.
		SwingUtil.invokeOnEDT(new Runnable()
		{
			public void run()
			{
				UIManager.put("Button.Component_RoundRect_status", new Integer(1));
			}
		}, true);
		// Appends two spaces and a small down-pointing triangle to the button label.
		fAssignGroup.setText(fAssignGroup.getText() + "  \u25be");

		// Must run before the header HBox is built, because it creates fDragMe, which that box
		// lists first.
		enableDragButton(am);
		fNameFld = new FJTextField();
		// The handler attaches itself to the field in its constructor, so no reference needs to be
		// kept.
		new NameFieldHandler(fNameFld);

		// once pending events are handled, move focus on from the name field
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				fNameFld.transferFocus();
			}
		});

		SwingUtil.setMaximumHeight(20, fNameFld);

		FJLabel nameLbl = new FJLabel(MatrixEditorPerspective.MATRIX_NAME_PROMPT);

		fColorBtn = new ColorMenuButton(false);
		fColorBtn.addActionListener(new ColorButtonHandler());

		fStatus = new FJLabel("undefined");
		fStatus.setForeground(Color.blue);
		fStatus.setHorizontalAlignment(FJLabel.RIGHT);
		SwingUtil.setWidth(fStatus, 110); // will elide text if status changes are long

		HBox h = new HBox(false, false, new Component[]
		{ fDragMe, fAssignGroup, Box.createRigidArea(BoxConstants.LINE120), nameLbl, fNameFld, fColorBtn,
			Box.createRigidArea(BoxConstants.LINE10), fEdit, Box.createRigidArea(BoxConstants.LINE5) });
		// The status label is added only when the workspace preference asks for it; adjust still
		// sets its text either way.
		if (getWorkspace().getPrefs().showCompStatus())
			h.add(fStatus);
		FJLabel description = new FJLabel(STATUSKEY, false);
		description.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		fHeader = SwingUtil.vbox(new Component[]
		{
			h,
			SwingUtil.hbox(new Component[]

			{ description, Box.createHorizontalGlue() })

		});

		fHeader.setBorder(Borders.blankSmall);
		fHeader.setFont(FontUtil.dlog10);

		fProgressPanel = null;

		fFooterStatusLabel = new FJLabel();
		fFooter = new JPanel();
		fFooter.setLayout(new BoxLayout(fFooter, BoxLayout.LINE_AXIS));
		SwingUtil.setHeight(fFooter, 30);
		SwingUtil.setMaximumWidth(32767, fFooter);
		SwingUtil.addAll(fFooter, new Component[]
		{
			makeZoomBar(controller),
			Box.createHorizontalStrut(10), fFooterStatusLabel });
		fFooter.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		fFooter.setFont(FontUtil.SansSerif11);

		Box b = Box.createHorizontalBox();

		fAssignmentPanel = new AssignmentPanel(controller);
		b.add(fAssignmentPanel);
		b.add(Box.createHorizontalGlue());

		// The gates panel starts at scale 1.0, the same scale install goes back to unless the user
		// has zoomed.
		fGatesPanel = new CompGatesPanel(controller, 1.0);

		rootPanel = new JPanel();
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.PAGE_AXIS));

		rootPanel.add(b);
		rootPanel.add(fGatesPanel);

		add(rootPanel);
	}

	protected void addPanels()
	{
		// In the page-axis BoxLayout these stack top to bottom, and the vertical glue takes up
		// spare height between the header and the content.
		add(new Component[]
		{ fHeader, Box.createVerticalGlue(), rootPanel, fFooter });
	}

	@Override
	public void adjust()
	{
		WizardMatrix m = getController().getCompensationMatrix();
		fStatus.setText(m.getStatus().getPresentationString());

		// Drag, apply-group and edit are enabled only for a finalized matrix; for example, an
		// unfinalized matrix leaves all three disabled while its name and colour are still shown.
		boolean finalized = m.isFinalized();
		fDragMe.setEnabled(finalized);
		fAssignGroup.setEnabled(finalized);
		fEdit.setEnabled(finalized);

		fNameFld.setText(getController().getCompensationMatrix().getName());
		fColorBtn.setColor(getController().getCompensationMatrix().getColor());
	}

	public void install(CompensationNode xCompensationNode)
	{
		// A null node leaves the view unchanged.
		if (xCompensationNode == null)
			return;
		if (getAssignmentPanel() != null)
			getAssignmentPanel().install(xCompensationNode);

		// Figs are rebuilt from the controller on each call and replace the whole fig layer, so no
		// figs from a previous node remain.
		FigList figList = getController().makeCompValidationFigs();

		Editor gateEditor = fGatesPanel.getEditor();
		gateEditor.getFigLayer().clear();
		gateEditor.getFigLayer().add(figList);

		// if user zoomed don't unzoom it
		if (!fGatesPanel.getUserZoomed())
			gateEditor.setScale(1.0);
		// The drawing size is recomputed after the contents and scale change, so the canvas and
		// CEEditor's striped background cover the new figs.
		gateEditor.updateDrawingSize();

		adjust();

		// Background evaluation of the new figs starts only after the figs, size and header are in
		// place.
		gateEditor.getBackgroundEvaluator().refresh(null, true);

	}

	public void setStatusMsg(String xmsg)
	{
		getFooterStatusLabel().setText(xmsg);
	}

	public void refreshParameterDisplay(ParameterEntry entry, boolean doRefreshFigs)
	{
		// refresh the changed entry in the assignment panel
		String parameterName = entry.getParameterName();
		// Null when no assignment row shows this parameter; the figs are still refreshed if
		// requested.
		AssignmentRow ar = fAssignmentPanel.findRowForParameter(parameterName);
		if (ar != null)
			ar.updateDisplay();

		// refresh the affected figs
		if (!doRefreshFigs)
			return;
		CEEditor gateEditor = fGatesPanel.getEditor();
		// Every group showing the parameter is updated, not just the first; each one reinstalls
		// the entry and re-evaluates in the background.
		for (ParameterEntryFigGroup peg : gateEditor.getFigLayerContents().findFigsOfType(
				ParameterEntryFigGroup.class))
		{
			if (parameterName.equals(peg.getParameter()))
			{
				peg.install(entry);
				peg.evalInBackground(null);
			}
		}
	}

	public void focusParameterDisplay(String parameterName)
	{
		// Names that StringUtil reports as empty are ignored.
		if (StringUtil.isEmpty(parameterName))
			return;
		
		CEEditor gateEditor = fGatesPanel.getEditor();
		for (ParameterEntryFigGroup peg : gateEditor.getFigLayerContents().findFigsOfType(
				ParameterEntryFigGroup.class))
		{
			if (parameterName.equals(peg.getParameter()))
			{
				Point p = peg.getLocation();
				// The group's location is converted to canvas coordinates and x is set to 0, so
				// the view scrolls to the group's row at the left edge; if several groups match,
				// the last one decides the offset.
				p = gateEditor.getTranslatedPoint(p, true);

				p.x = 0;
				fGatesPanel.getCanvasPanel().setScrollOffset(p);
			}
		}
		
	}

	public void removeListeners()
	{
		if (fAssignmentPanel != null)
			fAssignmentPanel.removeListeners();
	}

	private final void enableDragButton(CompActionManager xam)
	{
		CompensationAction action = new CompensationAction(CompCommand.APPLYDRAG, getController());
		fDragMe = new FJCommandButton(action, CommandButtonDisplayState.SMALL);
		fDragMe.setFlat(false);
		fLdragSourceListener = new LDragSourceListener();
		fDragSource = DragSource.getDefaultDragSource();
		// A copy-action gesture on the drag button is handed to LDragGestureListener, which starts
		// the drag.
		fDragSource.createDefaultDragGestureRecognizer(fDragMe, DnDConstants.ACTION_COPY, new LDragGestureListener());

		if (sRejectCursor == null)
		{
			sRejectCursor = DragSource.DefaultCopyNoDrop;
			sAcceptCursor = WorkspaceIcons.popCursor;
		}
	}

	public LDragSourceListener getDragListener()
	{
		return fLdragSourceListener;
	}

	final class LDragGestureListener implements DragGestureListener
	{
		public final void dragGestureRecognized(DragGestureEvent e)
		{
			// The gesture is ignored while the button is disabled, which adjust ties to the matrix
			// being finalized.
			if (!fDragMe.isEnabled())
				return;

			getWorkspace().getView().interuptOngoingEdits();

			CompensationNode node = getController().getCompensationNode();

			// Makes sure the workspace holds the matrix before a copy is requested; a null copy
			// ends the drag with only a debug message.
			node.addMatrixToWorkspaceIfNeeded();

			CompensationMatrix matrix = node.getWorkspacesMatrixCopy();
			if (null != matrix)
			{
				MatrixTransfer mt = new MatrixTransfer(matrix);

				try
				{
					// No drag image is given; LDragSourceListener handles the cursor and drop end,
					// and any failure here is logged and the drag abandoned.
					e.startDrag(null, mt, fLdragSourceListener);
				} catch (Exception ex)
				{
					Debug.println("startDrag ex: " + ex, new Object[0]);
					ex.printStackTrace();
				}
			} else
			{
				Debug.p("Could not drag matrix: " + "Matrix not added to workspace");
			}
		}
	}

	final class LDragSourceListener implements DragSourceListener
	{
		public final void dragDropEnd(DragSourceDropEvent arg0)
		{
			if (fLastGhostRect != null)
			{
				paintImmediately(fLastGhostRect.getBounds());
			}

			// dragEnter turned the tree manager's list events off; they are turned back on here,
			// because AWT calls dragDropEnd whether the drop succeeded or not.
			getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(false);

			fLastGhostRect = null;

			repaint();
		}

		public final void dragEnter(DragSourceDragEvent arg0)
		{
			getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(true);
			Component comp = getWorkspace().getViewMgr().getWindow();
			// Inside the workspace window the cursor is set to null, which hands cursor choice
			// back to the drag source's default handling.
			if (comp.getBounds().contains(arg0.getLocation()))
			{
				Cursor cur = arg0.getDragSourceContext().getCursor();
				if (cur != null)
					arg0.getDragSourceContext().setCursor(null);
			}
		}

		public final void dragExit(DragSourceEvent arg0)
		{
			// Leaving a drop target switches to the accept cursor stored in sAcceptCursor.
			arg0.getDragSourceContext().setCursor(sAcceptCursor);
		}

		public final void dragOver(DragSourceDragEvent arg0)
		{
		}

		public final void dropActionChanged(DragSourceDragEvent arg0)
		{
		}
	}

	// ACTION PERFORMED
	protected class ColorButtonHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			String cmd = e.getActionCommand();
			// Only the "Color Changed" command updates the node; any other command from the colour
			// button is ignored.
			if ("Color Changed".equals(cmd))
			{
				Color c = fColorBtn.getColor();
				getController().getCompensationNode().setColor(c);
			}
		}
	}

	// CHANGE NAME
	protected class NameFieldHandler extends TextChangeAdapter implements TextChangeListener
	{
		public NameFieldHandler(JTextComponent xc)
		{
			super(xc);
			setListener(this);
		}

		public void textChanged(Object o)
		{
			String mName = getText();
			// Empty text is skipped, so clearing the field leaves the previous matrix name in
			// place.
			if (mName.isEmpty())
				return;
			getController().getCompensationNode().setMatrixName(mName);
		}

	}

	protected class MatrixHandler implements FJEventListener<CompensationMatrix.CompMatrixEvent>
	{
		@Override
		public void fjEvent(CompensationMatrix.CompMatrixEvent event)
		{
			switch (event.getType())
			{
			case NameChange:
			case ColorChange:
				// invokeLater queues adjust on the event dispatch thread, whichever thread raised
				// the event; all other event types are ignored.
				Runnable run = new Runnable(){
					public void run()
					{
						adjust();
					}
				};
				SwingUtilities.invokeLater(run);
				break;
			default:
			}
		}
	}

	public void updateProgress(FJWorker fjWorker)
	{
		fProgressPanel.updateProgressWidget(fjWorker);
	}

	public void started(FJWorker fjWorker)
	{
		fProgressPanel.addProgressWidget(fjWorker);
	}

	public void finished(FJWorker fjWorker)
	{
		fProgressPanel.removeProgressWidget(fjWorker);
	}
}
