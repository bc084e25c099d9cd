/*
 * Non-modal dialog that lists every band supplied by populateBandList as an icon label in two
 * columns, so the user can drag bands onto the ribbon. Each label is mapped to its band command. A
 * drag gesture turns that command into a transferable through getBandTransferable. While the mouse
 * moves, a snapshot of the dragged label is painted on the owner frame's GhostGlassPane. A
 * successful drop reloads the ribbon tasks. Closing the window writes the structure to prefs and
 * saves the application prefs.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * Opens a dialog to allow users to configure the ribbon by clicking and
 * dragging bands from the list
 * 
 */
public abstract class FJRibbonConfigDialog<B> extends JDialog implements DragGestureListener, DragSourceListener,
		DragSourceMotionListener {
	private static final long serialVersionUID = 1L;

	private static final DictKey TITLE = new DictKey("dlog.ribbon.configdialog.title");
	private static final DictKey RIBBONPROMPT = new DictKey("dlog.ribbon.configdialog.prompt");

	private DragSource dragSource;
	protected SWorkspace fWorkspace;

	private HashMap<JLabel, B> bandCmdMap; // Maps labels to band commands
	private JLabel dragLabel; // The label that is currently being dragged
	private JLabel hoverLabel; // The label that the cursor is currently over
	/**
	 * Set between drag start and drop end, so mouseExited leaves the hover border in place during
	 * a drag.
	 */
	private Boolean isDragging = false;

	// Border of a label that is not hovered over; reinstated when the mouse
	// leaves the label.
	private Border defaultBorder;

	protected abstract FJAction getSetDefaultsAction();

	/**
	 * Add bands to the list of available bands that the user can add to the
	 * ribbon
	 * 
	 * @param list the list to fill
	 */
	protected abstract void populateBandList(List<B> list);

	protected abstract FJRibbonBandTransferable getBandTransferable(B bandCmd);

	protected abstract void reloadRibbonTasks();

	protected abstract ResizableIcon getIcon(B bandCmd);

	protected abstract String getDisplayString(B bandCmd);

	protected abstract JRibbon getRibbon();

	protected abstract int getConfigHeight();

	protected abstract void writeStructureToPrefs();

	/**
	 * init must run first because it calls the abstract hooks and builds the content. Placement
	 * reads the ribbon's bounds and screen location.
	 */
	public FJRibbonConfigDialog(SWorkspace inWorkspace, JFrame inFrame) {
		super(inFrame, false);
		fWorkspace = inWorkspace;
		bandCmdMap = new HashMap<JLabel, B>();
		init();
		Rectangle rect = getRibbon().getBounds();
		setResizable(false);
		setVisible(true);
		Point location = getRibbon().getLocationOnScreen();
		// Places the dialog at the ribbon's right edge minus WIDTH, directly below the ribbon. For
		// example, a ribbon at screen (0,0) that is 1000 by 150 puts the dialog at (650,150).
		location.translate((int) rect.getWidth() - WIDTH, (int) rect.getHeight());
		setLocation(location);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent arg0) {
				writeStructureToPrefs();
				ApplicationInfo.getApplication().savePrefs();
			}

		});
		// pack resizes the dialog to its content but keeps the location already set.
		pack();
	}

	private void init() {
		setTitle(TITLE.lookup());
		JPanel pane = (JPanel) getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JTextArea text = GuiFactory.makeLabelMultiLine(RIBBONPROMPT);
		text.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
				.createEmptyBorder(5, 5, 5, 5)));
		pane.add(text);
		text.setFont(FontUtil.Serif11);
		// Alternates between 1 and 2 on each band; 1 means the band starts a new line.
		int colIdx = 1;
		List<B> cmds = new ArrayList<B>();
		populateBandList(cmds);

		pane.add(Box.createVerticalGlue());
		pane.add(Box.createVerticalStrut(20));
		dragSource = new DragSource();
		defaultBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);

		Box list = Box.createVerticalBox();

		Box setDefaultsBox = Box.createHorizontalBox();
		FJAction action = getSetDefaultsAction();
		setDefaultsBox.add(GuiFactory.makeCommandButton(action));
		list.add(setDefaultsBox);

		HBox line = null;

		// Bands are laid out in two columns; a new line starts with each
		// first-column band
		for (int i = 0; i < cmds.size(); ++i) {
			final B cmd = cmds.get(i);
			ResizableIcon icon = getIcon(cmd);
			icon.setDimension(new Dimension(32, 32));
			// First-column labels are right-aligned and second-column labels left-aligned, so the
			// two columns meet in the middle.
			int align = colIdx == 1 ? SwingConstants.RIGHT : SwingConstants.LEFT;
			JLabel lLabel = new JLabel(getDisplayString(cmd), icon, align);
			if (colIdx == 1)
				line = new HBox();
			else
				lLabel.setHorizontalTextPosition(SwingConstants.LEADING);
			lLabel.setBorder(defaultBorder);
			MyMouseListener mouseListener = new MyMouseListener();
			lLabel.addMouseListener(mouseListener);
			// Each label gets its own recognizer with this dialog as listener, so
			// dragGestureRecognized receives the label as the event's component.
			dragSource.createDefaultDragGestureRecognizer(lLabel, DnDConstants.ACTION_COPY_OR_MOVE, this);
			bandCmdMap.put(lLabel, cmd);
			line.add(lLabel);
			if (colIdx == 1) {
				line.add(Box.createRigidArea(BoxConstants.LINE100));
				line.add(Box.createHorizontalGlue());
			}
			// A line is added once its second column is filled, or when the last band sits alone.
			// For three bands, the line is added at index 1 and a new one at index 2, the last
			// band.
			if (colIdx != 1 || i == cmds.size() - 1)
				list.add(line);
			colIdx = colIdx == 1 ? 2 : 1;

		}

		pane.add(list);
		dragSource.addDragSourceMotionListener(this);
	}

	/**
	 * Used only for the dialog's horizontal placement in the constructor.
	 */
	static int WIDTH = 350;

	/**
	 * Gestures from anything other than a label are ignored. The label is made opaque so the
	 * snapshot taken in dragMouseMoved paints its background.
	 */
	@Override
	public void dragGestureRecognized(DragGestureEvent e) {
		Component comp = e.getComponent();
		if (!(comp instanceof JLabel))
			return;
		dragLabel = (JLabel) e.getComponent();
		dragLabel.setOpaque(true);
		B cmd = bandCmdMap.get(e.getComponent());
		dragSource.startDrag(e, DragSource.DefaultCopyDrop, getBandTransferable(cmd), this);
		isDragging = true;
	}

	/**
	 * Assumes the owner frame's glass pane is a GhostGlassPane; any other glass pane throws
	 * ClassCastException here and in dragMouseMoved.
	 */
	GhostGlassPane getGhostPane() {
		return (GhostGlassPane) SwingUtilities.getRootPane(getParent()).getGlassPane();
	}

	/**
	 * Hides the ghost image whether or not the drop succeeded. Ribbon tasks reload only on
	 * success. Drag state is cleared and the border of the last hovered label is reset, since
	 * mouseExited skipped it during the drag.
	 */
	@Override
	public void dragDropEnd(DragSourceDropEvent arg0) {
		getGhostPane().setVisible(false);
		if (arg0.getDropSuccess())
			reloadRibbonTasks();
		dragLabel = null;
		isDragging = false;
		if (hoverLabel != null)
			hoverLabel.setBorder(defaultBorder);
	}

	@Override
	public void dragEnter(DragSourceDragEvent arg0) {
	}

	@Override
	public void dragExit(DragSourceEvent arg0) {
		getGhostPane().setVisible(false);
	}

	/**
	 * Forces the copy-drop cursor on every move over a target, whatever drop action is in effect.
	 */
	@Override
	public void dragOver(DragSourceDragEvent arg0) {
		DragSourceContext context = arg0.getDragSourceContext();
		Cursor cursor = DragSource.DefaultCopyDrop;
		context.setCursor(cursor);
	}

	@Override
	public void dropActionChanged(DragSourceDragEvent arg0) {
	}

	/**
	 * On each move, repaints the dragged label into a new image and centres it on the pointer. The
	 * event location is in screen coordinates, so setPointRelative subtracts the owner frame's
	 * position. For example, a pointer at (500,300) with the frame at (100,50) gives (400,250).
	 */
	@Override
	public void dragMouseMoved(DragSourceDragEvent dsde) {
		if (dragLabel == null)
			return;
		BufferedImage image = new BufferedImage(dragLabel.getWidth(), dragLabel.getHeight(), BufferedImage.TYPE_INT_RGB);

		Graphics g = image.getGraphics();
		dragLabel.paint(g);

		JRootPane root = SwingUtilities.getRootPane(getParent());
		GhostGlassPane glassPane = (GhostGlassPane) root.getGlassPane();
		glassPane.setVisible(true);

		glassPane.setPointRelative(dsde.getLocation(), getParent());

		glassPane.setImage(image);

		glassPane.repaint();
	}

	/**
	 * Shared by every band label. Entering a label marks it as hoverLabel with a raised bevel.
	 * Leaving restores the default border, unless a drag is in progress.
	 */
	private class MyMouseListener extends MouseAdapter {
		@Override
		public void mouseExited(MouseEvent e) {
			if (hoverLabel != null && !isDragging)
				hoverLabel.setBorder(defaultBorder);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			hoverLabel = (JLabel) e.getComponent();
			hoverLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
					BorderFactory.createEmptyBorder(2, 2, 2, 2)));
		}
	}

}
