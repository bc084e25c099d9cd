/*
 * Shows a non-modal dialog listing the ribbon bands a subclass supplies, as draggable icon labels
 * laid out two per row inside a vertical-only scroll pane. A drag gesture on a label looks up its
 * band in the label map and starts a drag carrying the subclass's transferable. While the mouse
 * moves, a snapshot of the label is painted on the owner frame's glass pane. When the drag ends,
 * that image is hidden and, on a successful drop, the subclass reloads the ribbon tasks. The
 * dialog sits right-aligned just below the ribbon, and closing it writes the ribbon structure to
 * the preferences and saves them.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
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
import java.awt.dnd.DragSourceMotionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * Dialog displaying available ribbon bands to select from and drag into the
 * ribbon to customize ribbon to one's preference.
 */

public abstract class FJRibbonConfigDialog<B> extends JDialog implements
		DragGestureListener, DragSourceListener, DragSourceMotionListener {

	private static final long serialVersionUID = 1L;
	private static final DictKey TITLE = new DictKey(
			"dlog.ribbon.configdialog.title");
	private static final DictKey RIBBONPROMPT = new DictKey(
			"dlog.ribbon.configdialog.prompt");
	private Container content;
	private DragSource dragSource;
	protected SWorkspace fWorkspace;
	/**
	 * Links each band label to the band it stands for, so that a drag gesture on a label can find
	 * its band and build the transferable.
	 */
	private HashMap<JLabel, B> bandCmdMap;
	/**
	 * The label being dragged; it is set when a gesture is recognized and cleared when the drag
	 * ends, and the ghost image is drawn only while it is non-null.
	 */
	private JLabel dragLabel;
	/**
	 * The label the mouse last entered; its highlight border is put back on exit (unless a drag is
	 * running) and again when a drag ends.
	 */
	private JLabel hoverLabel;
	private Border defaultBorder;
	private JPanel scrollContent;
	/**
	 * Keeps the hover highlight on the source label for the length of a drag, because leaving the
	 * label mid-drag must not clear it.
	 */
	private Boolean isDragging = false;
	private JScrollPane fScroll;
	/**
	 * Fixed dialog width, also used to right-align the dialog with the ribbon's right edge.
	 */
	static int WIDTH = 350;

	protected abstract FJAction getBeginnerDefaultsAction();

	protected abstract FJAction getExperiencedDefaultsAction();

	protected abstract FJAction getAdvancedDefaultsAction();

	protected abstract boolean usePresetsButtonsEnabled();

	protected abstract void populateBandList(List<B> list);

	protected abstract FJRibbonBandTransferable getBandTransferable(B bandCmd);

	protected abstract void reloadRibbonTasks();

	protected abstract ResizableIcon getIcon(B bandCmd);

	protected abstract String getDisplayString(B bandCmd);

	protected abstract JRibbon getRibbon();

	/**
	 * @return height of this dialog window
	 */
	protected abstract int getConfigHeight();

	protected abstract void writeStructureToPrefs();

	/**
	 * Constructor in which this dialog is initialized. Also sets position and
	 * size.
	 * 
	 * @param ws
	 *            - the workspace
	 * @param frame
	 *            - the owner frame
	 */
	public FJRibbonConfigDialog(SWorkspace ws, JFrame frame) {
		// Non-modal, so the ribbon stays usable as a drop target while the dialog is open.
		super(frame, false);

		this.fWorkspace = ws;
		bandCmdMap = new HashMap<JLabel, B>();
		content = this.getContentPane();

		// The abstract methods called here and in init run inside this constructor, before any
		// field initializers of the subclass have run.
		int configHeight = getConfigHeight();

		init();

		Rectangle ribbonBounds = getRibbon().getBounds();

		setResizable(false);
		this.setMinimumSize(new Dimension(WIDTH, configHeight));
		this.setSize(new Dimension(WIDTH, configHeight));
		this.setVisible(true);

		// Example: a ribbon at screen (0, 0) that is 1000 wide and 120 high puts the dialog at
		// (650, 120), below the ribbon with right edges aligned. getLocationOnScreen needs the
		// ribbon to be showing.
		Point location = getRibbon().getLocationOnScreen();
		location.translate((int) ribbonBounds.getWidth() - WIDTH,
				(int) ribbonBounds.getHeight());

		this.setLocation(location);

		// Saving happens on window close, so band changes made through drops are persisted when
		// the dialog is dismissed.
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent evt) {
				writeStructureToPrefs();
				ApplicationInfo
				.getApplication().savePrefs();
			}

		});
	}

	private void init() {
		setTitle(TITLE.lookup());
		content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));

		// Main Panel
		scrollContent = new VerticalScrollablePanel();
		scrollContent.setLayout(new BoxLayout(scrollContent,
				BoxLayout.PAGE_AXIS));
		scrollContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Instructions
		JTextArea instructions = GuiFactory.makeLabelMultiLine(RIBBONPROMPT);
		instructions.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		scrollContent.add(instructions);
		instructions.setFont(FontUtil.Serif11);

		FJAction beginnerPresets = getBeginnerDefaultsAction();
		FJAction experiencedPresets = getExperiencedDefaultsAction();
		FJAction advancedPresets = getAdvancedDefaultsAction();

		// The preset row is built only when all three preset actions exist, and it is shown only
		// if the subclass also enables preset buttons.
		if (beginnerPresets != null && experiencedPresets != null
				&& advancedPresets != null) {

		FJButton beginnerDefaultsBtn = new FJButton(
				beginnerPresets);
		beginnerDefaultsBtn.setFocusable(false);
		FJButton experiencedDefaultsBtn = new FJButton(
				experiencedPresets);
		experiencedDefaultsBtn.setFocusable(false);
		FJButton advancedDefaultsBtn = new FJButton(advancedPresets);
		advancedDefaultsBtn.setFocusable(false);
		if (getAdvancedDefaultsAction() == null)
			advancedDefaultsBtn.setVisible(false);

		HBox buttonRow = new HBox(true, false, beginnerDefaultsBtn,
				experiencedDefaultsBtn, advancedDefaultsBtn);

		if (usePresetsButtonsEnabled())
			scrollContent.add(buttonRow);
		}

		// Interface for adding available bands to Ribbon
		List<B> ribbonBands = new ArrayList<B>();
		// The subclass fills the list; its order sets the reading order of the grid, left then
		// right, row by row.
		populateBandList(ribbonBands);

		scrollContent.add(Box.createVerticalGlue());

		scrollContent.add(Box.createVerticalStrut(20));

		// A single drag source serves every label, and this dialog is both its listener and its
		// motion listener.
		dragSource = new DragSource();
		JPanel dragPanel = null;
		JLabel tempLabel;
		defaultBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);

		Box vbox = Box.createVerticalBox();

		int alignment;
		boolean isLeft = true;
		// Bands are laid out two per row
		for (int i = 0; i < ribbonBands.size(); i++) {
			// Pairing example with 5 bands: even indices start a new row with glue after the
			// label, and odd indices fill the right slot and then add the row. Index 4 starts a
			// third row that is added only through the last-index check, so it holds one label.
			Object bandCmd = ribbonBands.get(i);

			ResizableIcon icon = getIcon((B)bandCmd);
			// Resizes the icon object returned by the subclass to 32 by 32 pixels.
			icon.setDimension(new Dimension(32, 32));

			// The left label is right-aligned and the right label is left-aligned with its text
			// before the icon, so the two labels of a row mirror each other.
			alignment = isLeft ? SwingConstants.RIGHT : SwingConstants.LEFT;

			JLabel tempLab = new JLabel(getDisplayString((B) bandCmd), icon,
					alignment);
			if (isLeft)
				dragPanel = new HBox();
			else {
				tempLab.setHorizontalTextPosition(SwingConstants.LEADING);
			}
			tempLabel = tempLab;
			tempLabel.setBorder(this.defaultBorder);
			tempLabel.addMouseListener(new MyMouseListener());
			// Every label gets its own recognizer, allowing copy or move, with this dialog
			// handling the gesture.
			dragSource.createDefaultDragGestureRecognizer(tempLabel,
					DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE, this);
			bandCmdMap.put(tempLabel, (B) bandCmd);

			dragPanel.add(tempLabel);
			if (isLeft)
				dragPanel.add(Box.createHorizontalGlue());
			isLeft = !isLeft;
			// A row is added once its right slot is filled, or when the last band leaves it with
			// only a left label.
			if (isLeft || (i == ribbonBands.size() - 1)) {
				vbox.add(dragPanel);
			}
		}

		scrollContent.add(vbox);

		dragSource.addDragSourceMotionListener(this);

		fScroll = new JScrollPane(scrollContent);
		// Removing the horizontal bar, together with the panel tracking the viewport width, gives
		// vertical-only scrolling.
		fScroll.setHorizontalScrollBar(null);
		content.add(fScroll);

	}

	/**
	 * Content panel that stretches to the viewport width and keeps its own preferred height, so
	 * long lists scroll vertically in steps of 20 pixels.
	 */
	@SuppressWarnings("serial")
	public class VerticalScrollablePanel extends JPanel implements Scrollable {
        public VerticalScrollablePanel() {
            super();
            // Forwards mouse wheel events to the scroll pane's own listeners.
            this.addMouseWheelListener( new MouseWheelListener() {
                public void mouseWheelMoved( MouseWheelEvent e ) {
                    // Because this panel has its own wheel listener, wheel events stop here
                    // instead of reaching the scroll pane, so they are passed on by hand. fScroll
                    // is assigned after construction but before any event can arrive.
                    MouseWheelListener[] listeners = fScroll.getMouseWheelListeners();
                    if( listeners.length != 0 ) {
                        for( MouseWheelListener l : listeners ) {
                            l.mouseWheelMoved( e );
                        }
                    }
                }
            } );
        }
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}

		public int getScrollableUnitIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			// The same 20-pixel step applies to any orientation and direction, for both unit and
			// block scrolling.
			return 20;
		}

		public int getScrollableBlockIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			return 20;
		}

		public boolean getScrollableTracksViewportWidth() {
			return true;
		}

		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
	}

	/**
	 * Gives a band label a raised bevel while the mouse is over it.
	 */
	private class MyMouseListener extends MouseAdapter {

		public void mouseExited(MouseEvent e) {
			if (hoverLabel != null && !isDragging)
				hoverLabel.setBorder(defaultBorder);
		}

		public void mouseEntered(MouseEvent e) {
			// The cast holds because this listener is attached only to the band labels.
			hoverLabel = (JLabel) e.getComponent();
			hoverLabel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createBevelBorder(BevelBorder.RAISED),
					BorderFactory.createEmptyBorder(2, 2, 2, 2)));
		}
	}

	/**
	 * The event that fires when a band label is dragged; starts the drag of
	 * the label's band.
	 * 
	 * @param e
	 *            - the drag gesture recognized on the label
	 */
	public void dragGestureRecognized(DragGestureEvent e) {
		Component comp = e.getComponent();
		if (!(comp instanceof JLabel))
			return;
		// Making the label opaque makes it paint its background, so the snapshot taken in
		// dragMouseMoved is filled.
		dragLabel = (JLabel) comp;
		dragLabel.setOpaque(true);

		Object bandCmd = bandCmdMap.get(e.getComponent());
		// Uses the copy cursor and registers this dialog as the drag source listener for this
		// drag.
		dragSource.startDrag(e, DragSource.DefaultCopyDrop, getBandTransferable((B)bandCmd),
				this);
		isDragging = true;
	}

	/**
	 * @return glass pane
	 */
	GhostGlassPane getGhostPane() {
		// Uses the root pane of the owner frame; its glass pane must be a GhostGlassPane, or the
		// cast throws ClassCastException.
		return (GhostGlassPane) SwingUtilities.getRootPane(getParent())
				.getGlassPane();

	}

	/**
	 * Reloads the ribbon when a new band is dropped on it.
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
		// The ghost image is hidden whatever the outcome; the ribbon is reloaded only when the
		// drop target reported success.
		getGhostPane().setVisible(false);
		if (dsde.getDropSuccess())
			reloadRibbonTasks();
		dragLabel = null;
		isDragging = false;
		if (hoverLabel != null)
			hoverLabel.setBorder(defaultBorder);
	}

	/**
	 * Hides the drag image when the drag leaves the drop target.
	 */
	public void dragExit(DragSourceEvent dse) {
		getGhostPane().setVisible(false);
	}

	public void dragEnter(DragSourceDragEvent dsde) {
	}

	/**
	 * Shows the copy cursor while dragging.
	 */
	public void dragOver(DragSourceDragEvent dsde) {
		// Shows the copy cursor on every drag-over, whatever drop action is in effect.
		dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
	}

	/** Unused (needed for DragSourceListener) */
	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	/**
	 * Makes shadow of band label as it is dragged
	 */
	public void dragMouseMoved(DragSourceDragEvent dsde) {
		if (dragLabel == null)
			return;
		// A new snapshot the size of the label is painted on every mouse move; TYPE_INT_RGB has no
		// alpha channel, so the image is fully opaque.
		BufferedImage img = new BufferedImage(dragLabel.getWidth(),
				dragLabel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		dragLabel.paint(g);
		GhostGlassPane glassPane = ((GhostGlassPane) SwingUtilities
				.getRootPane(getParent()).getGlassPane());
		glassPane.setVisible(true);

		// Location relative to the frame
		glassPane.setPointRelative(dsde.getLocation(), getParent());

		glassPane.setImage(img);
		glassPane.repaint();
	}
}
