/*
 * Shows the editor's current plate as a Swing grid of header buttons and well components, and
 * turns mouse, keyboard, clipboard and drag-and-drop input into selection changes and keyword
 * edits on that plate's model. Every operation fetches the model from the editor at call time, so
 * after the editor switches plates the grid must be rebuilt with rebuildWells. Mouse handlers act
 * only on events whose source is a PlateWell: a press records the marquee start, drags move the
 * marquee end in well units, and a release selects the rectangle and clears both points. Drops
 * accept keyword-table row numbers, XML keyword elements or CSV files, and fill, copy and paste
 * helpers write keywords across the selected wells.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.PlateSelection;
import com.zaldaza.fensaza.application.peditor.PlateWellsTransferable;
import com.zaldaza.fensaza.application.workspace.FJFileList;
import com.zaldaza.fensaza.application.workspace.treetables.TreeTableDropListener;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.dialogs.PlateDimensionDialog;
import com.zaldaza.lib.data.ClipboardUtil;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JSeparator;

/**
 * Panel showing the wells of the current plate as a grid with row and column headers.
 */

public class Plate  extends FJPanel implements
    ActionListener, MouseListener, StringDefs, KeyListener, DropTargetListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Dictionary key whose lookup gives the default attribute name in fillSeries when the element
	 * names none.
	 */
	private static final DictKey CONCENTRATION = new DictKey("Concentration");
    private static final boolean debug = false;

    /**
     * Owning editor, which supplies the current plate model, the staging and selection areas, the
     * workspace and the keyword table.
     */
    protected PlateEditor fEditor;
	private Color fColor;
    public void setColor(Color c) {
        fColor = c;
    }
    public Color getColor() {
        return fColor;
    }

    public int getPlateWidth() {
        return getModel().getPlateWidth();
    }
    public int getPlateHeight() {
        return getModel().getPlateHeight();
    }
    /**
     * Not cached, so every method here acts on whatever plate the editor holds at the moment of
     * the call.
     */
    public PlateModel getModel() {
        return fEditor.getCurPlate();
    }

    /**
     * The panel is its own drop target and key listener, and it is focusable so arrow and delete
     * keys reach keyPressed once mousePressed requests focus.
     */
    public Plate(PlateEditor ed) {
        fEditor = ed;
        new DropTarget(this, this);
        setFocusable(true);

        addKeyListener(this);
        setBackground(Color.lightGray.brighter());
    }

    // ***************************************************************
    // ***************************************************** Methods *
    // ***************************************************************


    public void init() {
        // Selects well (0, 0) in the model before the components are added.
        getModel().selectWell(0, 0, true);
        buildWells();
    }

    public void rebuildWells() {
		// buildWells only adds components, so without this the old headers and wells would stay in
		// the grid next to the new ones.
		removeAll();
		buildWells();
	}
    private void buildWells() {
        int inCols = getPlateWidth();
        int inRows = getPlateHeight();
        // One extra row and column hold the headers, so a 12 by 8 plate gives a 9 row by 13 column
        // grid with 2 pixel gaps; components fill it row by row in the order they are added below.
        setLayout(new GridLayout(1 + inRows, 1 + inCols, 2, 2));
        // Blank corner button at the top left, which reports to actionPerformed.
        HeaderButton origin = new HeaderButton(fEditor, "");
        origin.addActionListener(this);
        origin.setBorder(BorderFactory.createEtchedBorder());
        add(origin);

        for (int col = 0; col < inCols; col++) {
            // Header and well components come from the model, so the same objects are re-added on
            // each rebuild rather than created here.
            HeaderButton[] colHeads = getModel().getColumnHeaders();
            add(colHeads[col]);
        }
        for (int row = 0; row < inRows; row++) {
            HeaderButton[] fRowHeads = getModel().getRowHeaders();
            add(fRowHeads[row]);

            for (int col = 0; col < inCols; col++)
                add(getModel().getWells()[row][col]);
        }
        revalidate();
        repaint();
    }
    @Override
	public void repaint() {
		super.repaint();
		// The staging and selection areas show plate state too, so they are repainted with the
		// plate; the null checks let repaint run before the editor or its areas exist.
		if (fEditor != null && fEditor.getStagingArea() != null)
        	fEditor.getStagingArea().repaint();
		if (fEditor != null && fEditor.getSelectionArea() != null)
			fEditor.getSelectionArea().repaint();
    }

    // ******************************************************************
    // ************************************************** Event Handling *
    // ********************************************************************
    Point fMarqueeStart = null;
    Point fMarqueeCurrent = null;

    /**
     * Inclusive rectangle test that works whichever way the drag went: start (2, 1) and current
     * (0, 3) span columns 0 to 2 and rows 1 to 3, so (1, 2) is inside and (3, 2) is not.
     */
    public boolean inMarquee(Point pt){
        if (fMarqueeStart == null) return false;
        if (fMarqueeCurrent == null) return false;

        int x = pt.x;
        int min = Math.min(fMarqueeStart.x, fMarqueeCurrent.x);
        int max = Math.max(fMarqueeStart.x, fMarqueeCurrent.x);
        if (x < min || x > max) return false;
        int y = pt.y;
        int minY = Math.min(fMarqueeStart.y, fMarqueeCurrent.y);
        int maxY = Math.max(fMarqueeStart.y, fMarqueeCurrent.y);
        if (y < minY || y > maxY) return false;
        return true;
    }

    public void setMarqueePt(Point pt) {
        fMarqueeCurrent = pt;
    }

    public boolean maybeDoPopup(MouseEvent ev, PlateWell well)
    {
        // Swing reports the popup trigger on press on some platforms and on release on others,
        // which is why both mousePressed and mouseReleased call this.
        boolean isPopupTrigger = ev.isPopupTrigger();
        if (isPopupTrigger)
            handleRightClickOnWell(ev, well);
        return isPopupTrigger;
    }

    private void handleRightClickOnWell(MouseEvent ev, PlateWell well)
    {
        // Leaves exactly this well selected so the popup's well actions apply to it alone.
        fEditor.getStagingArea().deselectStagingWells();
        getModel().selectNone();
        well.setSelected(true);

        FJPopupMenu popper = new FJPopupMenu();
        FJMenuItem createStagingWell = new FJMenuItem(new PEWellAction(
                PECommand.WELL_CREATE_STAGING_WELL, fEditor.getWorkspace(), fEditor, null, well));
        FJMenuItem clearKeys = new FJMenuItem(new PEWellAction(
                PECommand.WELL_CLEAR_KEYS, fEditor.getWorkspace(), fEditor, null, well));
        FJMenuItem addKeysToTable = new FJMenuItem(new PEWellAction(
                PECommand.WELL_ADD_KEYS_TO_TABLE, fEditor.getWorkspace(), fEditor, null, well));
        // Title entry that shows the well's text; its empty processMouseEvent makes clicks on it
        // do nothing.
        FJMenuItem wellTitle = new FJMenuItem(well.getWellDisplayText()) {
            @Override
			protected void processMouseEvent(MouseEvent e) {
				//		Don't let this menu react
            }};
        wellTitle.setFocusable(false);
        wellTitle.setFont(FontUtil.dlogItal12);
        popper.add(wellTitle);
        popper.add(new JSeparator());
        popper.add(createStagingWell);
        popper.add(clearKeys);
        popper.add(addKeysToTable);
        // Opens the menu 5 pixels in from the well's bottom-right corner.
        popper.show(well, well.getWidth()-5, well.getHeight()-5);
    }

    @Override
	public void mousePressed(MouseEvent ev) {
        // Takes keyboard focus so the arrow and delete keys handled in keyPressed work after a
        // click.
        requestFocusInWindow();
        fEditor.getPerspective().fireWellTableChanged();
        boolean ctrlDown =  SwingUtil.isControlDown(ev);
        boolean shiftClick = ev.isShiftDown();
        // Read before any selection change below, so a shift-click extends from the anchor that
        // existed before this click.
        Point selectionAnchor = getModel().getSelectionAnchor();

        Object o = ev.getSource();
        if (o instanceof PlateWell) {
            final PlateWell well = (PlateWell)o;

            // Right-clicks return here, before the staging wells or the current selection are
            // touched.
            if (maybeDoPopup(ev, well) || SwingUtil.isRightClick(ev)) return;

            fEditor.getStagingArea().deselectStagingWells();

            // A plain click replaces the selection; ctrl toggles this well and shift keeps the
            // others and adds the range.
            if (!ctrlDown && !shiftClick) getModel().selectNone();

            if (ctrlDown)
                well.toggle();
            else well.setSelected(true);

            // Recorded on every left press so a following drag and release can extend a marquee
            // from this well.
            fMarqueeStart = well.getWellLocation();
            if (shiftClick) {
				if (selectionAnchor != null)
					getModel().selectRange(selectionAnchor, fMarqueeStart);
			}
            else if (ev.getClickCount() == 2) {
                Sample sample = well.getSample();
                if (sample != null) {
					sample.getSampleNode().open(fEditor.getWorkspace());
				}
            }
			repaint();
        }
    }

    @Override
	public void mouseReleased(MouseEvent ev) {
        Object o = ev.getSource();
        if (o instanceof PlateWell) {
            final PlateWell well = (PlateWell)o;
            if (maybeDoPopup(ev, well))
                return;
            if (SwingUtil.isRightClick(ev)) {
				return;
			}

            // Turns the dragged rectangle into a selection, then clears both corners so inMarquee
            // reports false until the next drag.
            getModel().selectRange(fMarqueeStart, fMarqueeCurrent);
            fMarqueeCurrent = null;
            fMarqueeStart = null;
        }
    }
    
    public void selectAll()
    {
        getModel().selectAll();
    }
    public void selectNone()
    {
        getModel().selectNone();
    }
    public void invertSelection()
    {
        getModel().invertSelection();
    }
    public void selectRow(int i, boolean b)
    {
        getModel().selectRow(i, b);
    }
    public void selectCol(int i, boolean b)
    {
        getModel().selectCol(i, b);
    }
    public boolean isRowSelected(int i)
    {
        return getModel().isRowSelected(i);
    }
    public boolean isColSelected(int i)
    {
        return getModel().isColSelected(i);
    }
    public void shiftSelection(int x, int y, boolean shiftDown)
    {
        getModel().shiftSelection(x, y, shiftDown);
    }


	@Override
	public void mouseEntered(MouseEvent ev) {  }

	@Override
	public void mouseExited(MouseEvent ev) {  }

	@Override
	public void mouseClicked(MouseEvent ev) { }

	@Override
	public void mouseMoved(MouseEvent e) {  }

	@Override
	public void mouseDragged(MouseEvent ev) { // Handle marquee selection dragging.
        if (ev.isConsumed()) return;

        Object o = ev.getSource();
        if (o instanceof PlateWell) {
            final PlateWell well = (PlateWell)o;
            int wellHeight = well.getHeight();
            int wellWidth = well.getWidth();
            Point pt = ev.getPoint();
            if (fMarqueeStart != null) {
                // With start (3, 2), wells 40 by 30 and pt (95, -10): col = 3 + 2 = 5 and row = 2
                // + 0 = 2, since integer division truncates toward zero.
                int col = fMarqueeStart.x + (pt.x / wellWidth);
                int row = fMarqueeStart.y + (pt.y / wellHeight);
            
		        // Truncation maps offsets from -39 to -1 to zero cells, so a negative x steps one
		        // column left: pt.x = -10 gives column 2 instead of 3.
		        if (pt.x < 0)
		        	col--;
                // Points above or left of the grid leave the previous marquee end unchanged.
                if ((row < 0) || (col < 0)) {
                    return;
                }

                Point wellLoc = new Point(col, row);
                setMarqueePt(wellLoc);
                repaint();
            }
        }
    }

	@Override
	public void keyPressed(KeyEvent ev) {
		int code = ev.getKeyCode();
		// Key char 127 is the delete character; delete and backspace both remove the selected
		// keywords through the editor.
		if (ev.getKeyChar() == 127 || ev.getKeyCode() == KeyEvent.VK_BACK_SPACE)
			fEditor.deleteSelectedKeywords();

		boolean shiftDown =  ev.isShiftDown();
		// Each arrow moves the selection one cell, and shift is passed on to the model.
		if (code == KeyEvent.VK_RIGHT) // arrow right
			shiftSelection(1, 0, shiftDown);
		else if (code == KeyEvent.VK_LEFT)
			shiftSelection(-1, 0, shiftDown);
		else if (code == KeyEvent.VK_UP)
			shiftSelection(0, -1, shiftDown);
		else if (code == KeyEvent.VK_DOWN)
			shiftSelection(0, 1, shiftDown);
		repaint();
	}

	@Override
	public void keyReleased(KeyEvent ev) {  }

	@Override
	public void keyTyped(KeyEvent ev) {  }

    // ***************************************************************
    // ***************************************************** Methods *
    // ***************************************************************

    PlateWell getWell1(int col, int row) // 1-based col, row
    {
        return getModel().getWell1(col, row);
    }
    PlateWell getWell(int col, int row) // 0-based col, row
	{
		return getModel().getWell0(col, row);
	}
	PlateWell getWell(Point wellLoc) // 0-based col, row
    {
        return getModel().getWell(wellLoc);
    }
    String wellNotation(int col, int row) // 0-based col,  row
    {
        return getModel().wellNotation(col, row);
    }

    @Override
	public void actionPerformed(ActionEvent ev) {
        Object o = ev.getSource();
        ev.getActionCommand();

        if (o instanceof FJMenuItem) {
            FJMenuItem it = (FJMenuItem)o;
            String s = it.getActionCommand();

            removeAttributeFromSelectedWells(s);
        }
    }

    /**
     * Applies a stored selection from a PlateSelectionButton and clears any staging-well selection
     * so only the plate selection is active.
     */
    public void setSelection(ActionEvent e) {
        Object o = e.getSource();
        if (o instanceof PlateSelectionButton) {
            PlateSelectionButton  b = (PlateSelectionButton)o;
			fEditor.getCurPlate().setSelection(b.getSelection());
			fEditor.getStagingArea().deselectStagingWells();
        }
        repaint();
    }

    public void setDimensions() {
		int width = getPlateWidth();
		int hght = getPlateHeight();

        // The dialog opens filled in with the current width and height.
        final PlateDimensionDialog newDialog = new PlateDimensionDialog(
                fEditor, fEditor.getWorkspace(),
                width, hght);
        SDialogs.centerDialog(newDialog);
        newDialog.setVisible(true);
    }

    /**
     * Blocks the calling thread for about 480 ms: three cycles of highlight on, 80 ms, highlight
     * off, 80 ms.
     */
    public void flashSelectedWells() {
        int nFlashes = 3;
        for (int i = 0; i < nFlashes; i++) {
            hiliteSelectedWells(true);
            pause(80);
            hiliteSelectedWells(false);
            pause(80);
    }
    }

    public void pause(int nMillis) {
        try {
            Thread.sleep(nMillis);
        } catch (InterruptedException e) { }
    }
    
    /**
     * Blocks for about 510 ms: three cycles of highlight for 100 ms and clear for 70 ms, ending
     * with the highlight cleared.
     */
    public void flashWell(Point pt) {
        int nFlashes = 3;
        for (int i = 0; i < nFlashes; i++) {
            getModel().hiliteWell(pt);
            pause(100);
            getModel().hiliteWell(null);
            pause(70);
        }
    }
    
    public void hiliteSelectedWells(boolean on) {
        // Uses 1-based indices to match getWell1; missing wells are skipped.
        for (int row = 1; row <= getPlateHeight(); row++) {
            for (int col = 1; col <= getPlateWidth(); col++) {
                PlateWell w = getWell1(col, row);
                if (w == null) continue;
                if (w.isSelected())
                    w.setHilite(on);
            }
        }
    }

    public void addAttributeToSelectedWells(Keyword entry) {
        // Fixed repaint area for paintImmediately, which redraws each changed well at once inside
        // the loop instead of waiting for a queued repaint.
        Rectangle r = new Rectangle(0, 0, 100, 100);

        for (int row = 1; row <= getPlateHeight(); row++) {
            for (int col = 1; col <= getPlateWidth(); col++) {
                PlateWell w = getWell1(col, row);
                if (w == null) continue;
                if (w.isSelected()) {
                	w.addAttribute(entry);
                    w.paintImmediately(r);
                }
            }
        }
    }

    public void addAttributesToSelectedWells(KeywordList map) {
        Rectangle r = new Rectangle(0, 0, 100, 100);

        for (int row = 1; row <= getPlateHeight(); row++) {
            for (int col = 1; col <= getPlateWidth(); col++) {
                PlateWell w = getWell1(col, row);
                if (w == null) continue;
                if (w.isSelected()) {
                    w.addAttribute(map);
                    w.paintImmediately(r);
                }
            }
        }
    }

    public void removeAttributeFromSelectedWells(String cmd) {
        getModel().removeAttributeFromSelectedWells(cmd);
    }

    // ***************************************************************
    // ****************************************** event to Well Loc  *
    // ***************************************************************
    
    public Point eventToWell(DropTargetDragEvent event) {
        Point pt = event.getLocation();
        // The panel width is split into 1 + plateWidth equal slots, slot 0 being the header
        // column: with 12 columns on a 650 pixel panel, x = 100 gives 100 * 13 / 650 = 2; the grid
        // gaps are ignored.
        int x = (pt.x * (1 + getPlateWidth())) / getWidth();
        int y = (pt.y * (1 + getPlateHeight())) / getHeight();
        Point out = null;
        // Header slots (x or y of 0) and points outside the plate give null, which dragOver passes
        // to hiliteWell.
        if ((x > 0) && (x <= getPlateWidth()) && (y > 0) && (y <= getPlateHeight())) {
            out = new Point(x, y);
        }
        return out;
    }
    public Point eventToWell(DropTargetDropEvent event) {
        Point pt = event.getLocation();
        int x = (pt.x * (1 + getPlateWidth())) / getWidth();
        int y = (pt.y * (1 + getPlateHeight())) / getHeight();
        Point out = null;
        // Unlike the drag version, this one also accepts slot 0, so a drop over a header slot
        // yields a point instead of null.
        if ((x >= 0) && (x <= getPlateWidth()) && (y >= 0) && (y <= getPlateHeight())) {
            out = new Point(x, y);
        }
        return out;
    }

    /**
     * Takes the entry at rowNum in the editor's keyword table and marks it as a constraint or not;
     * a drop on a selected well applies it to the whole selection, otherwise to that well alone.
     */
    public void addAttributesToWell(int rowNum, Point wellLoc, boolean asConstraint)
    {
        PlateWell w = getWell(wellLoc);
        if (w != null) {
            Keyword entry = fEditor.getKeywordPair(rowNum);
            entry.setConstraint(asConstraint);
            if (w.isSelected()) {
                addAttributeToSelectedWells(entry);
            } else {
                w.addAttribute(entry);
            }
        }
    }
    
    /**
     * Same rule as the keyword-row version: a selected target spreads the list to every selected
     * well.
     */
    public void addAttributesToWell(KeywordList map, Point wellLoc) {
        PlateWell w = getWell(wellLoc	);
        if (w != null) {
            if (w.isSelected()) {
                addAttributesToSelectedWells(map);
            } else {
                w.addAttribute(map);
            }
        }
    }

    public void addAttributesToWell(SElement elem, Point wellLoc)
    {
        // Parses the element's keywords with PlateModel.readKeys, then applies them as a
        // KeywordList drop.
        KeywordList map = PlateModel.readKeys(elem);
        addAttributesToWell(map, wellLoc);
    }
    
    /**
     * Scans rows then columns, so the first selected well in row-major order becomes the anchor
     * and each copied well stores its offset from it. With (3, 1) found first and (1, 2) later,
     * the second well gets dX = -2 and dY = 1; dY is never negative but dX can be.
     */
    public void copySelectedWells() {
        SElement buffer = new SElement("Protocol"); // sort of an overall holder for interchange purposes
        int width = getPlateWidth();
        int height = getPlateHeight();
        
        PlateWell firstWell = null;
        String key = fEditor.getKeywordFilter();
        // The "All" filter becomes null, so getFilteredElement is called with no key filter.
        if ("All".equals(key))
        	key = null;
        Point anchor= null;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                PlateWell well = getWell(col, row);
                if (well == null) continue;
                if (well.isSelected()) {
                    if (firstWell == null) {
                        firstWell = well;
                        anchor = well.getWellLocation();
                    }
                    SElement wellInfo = well.getFilteredElement(wellNotation(col, row), key);
                    // Wells with nothing left after filtering are left out of the buffer.
                    if (wellInfo != null) {
                        wellInfo.setInt("dX", col - anchor.x);
                        wellInfo.setInt("dY", row - anchor.y);
                        buffer.addContent(wellInfo);
                    }
                }
            }
        }
        ClipboardUtil.copyElement(buffer);
    }

	/**
	 * The plate-wells flavor is tried before plain text; pasted wells end up as the new selection.
	 */
	public void doPaste()
	{
	// two cases: 1) a simple paste to x selected wells
	//            2) a range paste applied to a selection rectangle with extents m,n

		PlateModel model = getModel();
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		final ArrayList<PlateWell> selected = model.getSelectedPlateWells();
		// Pasting needs at least one selected well to serve as the target.
		if (selected.size() < 1) return;

		// Read before selectNone clears the selection.
		Point targetSelectionAnchor = model.getSelectionAnchor();
		model.selectNone();
		try {
			List<DataFlavor> flavors =  Arrays.asList(clipboard.getAvailableDataFlavors());
			Object transferable = null;

			if (flavors.contains(PlateWellsTransferable.PLATE_WELLS_FLAVOR)){
				transferable = clipboard.getData(PlateWellsTransferable.PLATE_WELLS_FLAVOR);

				PlateWellsTransferable.PlateWellsData plateWellsData = ((PlateWellsTransferable)transferable).getPlateWellsData();
				Point sourceSelectionAnchor = ((PlateWellsTransferable)transferable).getOrigin();

				boolean isRangeCopy = plateWellsData.size() > 1;

				if (isRangeCopy ){
	 //apply with anchor to render user selected rectangle

					int xOffset = targetSelectionAnchor.x - sourceSelectionAnchor.x;
					int yOffset = targetSelectionAnchor.y - sourceSelectionAnchor.y;

					for (Map.Entry<Point, HashMap<String, String>> entry : plateWellsData.entrySet()){
						// The key is cloned so translate does not alter the point stored as a key
						// in the transferred map.
						Point sourcePoint = entry.getKey(),
						      targetPoint = (Point) sourcePoint.clone();

						targetPoint.translate(xOffset, yOffset);

						PlateWell targetWell = model.getWell(targetPoint);
						// Cells moved off the plate are dropped; the rest of the block is still
						// pasted.
						if (targetWell == null) continue;

						targetWell.setSelected(true);

						for (Map.Entry<String, String> key : entry.getValue().entrySet()){
							targetWell.addAttribute(new Keyword(key.getKey(), key.getValue()));
						}
					}
				} else {
	// apply to selection
					for (PlateWell targetWell : selected){
						// A single copied well is looked up by its source anchor and its keywords
						// are added to every well that was selected before the paste.
						for (Map.Entry<String, String> key : plateWellsData.get(sourceSelectionAnchor).entrySet()){
							targetWell.addAttribute(new Keyword(key.getKey(), key.getValue()));
						}
						targetWell.setSelected(true);
					}
				}
			} else if (flavors.contains(DataFlavor.stringFlavor)) {
				// Trimmed text, for example CSV, is handed to the model's importer; empty text is
				// ignored.
				String s = ((String)clipboard.getData(DataFlavor.stringFlavor)).trim();
				if (!StringUtil.isEmpty(s))
					model.importString(s);
			}

		} catch (UnsupportedFlavorException e2) {
			// ignore
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Runs even when reading the clipboard failed, so the cleared selection is redrawn.
		repaint();
	}


    // ***************************************************************
    // ********************************* DragAction Target Methods   *
    // ***************************************************************

	public void dragEnter(DropTargetDragEvent event) { }
    @Override
	public void dragOver(DropTargetDragEvent event) {
        // Highlights the cell under the pointer; over headers or outside the plate the point is
        // null.
        Point pt = eventToWell(event);
        getModel().hiliteWell(pt);
    }

    @Override
	public void dragExit(DropTargetEvent event) {
        getModel().hiliteWell(0, 0);
    }

    /**
     * Returns the first flavor, in the transferable's own order, that isCommonFlavor accepts, or
     * null if none does.
     */
    public static DataFlavor findCommonFlavor (DataFlavor[] dfa)
    {
        for (int i = 0; i < dfa.length; i++) {
            if (isCommonFlavor(dfa[i])) return dfa[i];
        }
        return null;
    }

    /**
     * Flavors are matched by their human-presentable name only.
     */
    private static boolean isCommonFlavor(DataFlavor sourceFlavor) {
        boolean allowDrop = false;
        if (sourceFlavor != null) {
            String name = sourceFlavor.getHumanPresentableName();
            if (name.equals("ObjectArray")) {
				allowDrop = true;
				return true;
			}
            if (name.equals("XMLElement")) {
				allowDrop = true;
				return true;
			}
            if (name.equals("application/x-java-serialized-object")) {
				allowDrop = true;
				return true;
			}
            if (name.equals(DataFlavor.javaFileListFlavor)) {
				allowDrop = true;
				return true;
			}
            if (name.equals(DataFlavor.javaFileListFlavor.getHumanPresentableName())) {
				allowDrop = true;
				return true;
			}
        }
        return allowDrop;
    }

	@Override
	public void drop(DropTargetDropEvent event) {
        // The target well flashes before the data is read, which blocks for about half a second.
        Point wellLoc = eventToWell(event);
        flashWell(wellLoc);
        getModel().clearHilite();

		// A copy-action drop marks dropped keyword rows as constraints.
		boolean optionDown = event.getDropAction() == DnDConstants.ACTION_COPY;
        Transferable transferable = event.getTransferable();
		if (transferable == null) return;
        DataFlavor[] dfa = transferable.getTransferDataFlavors();

        DataFlavor fav = findCommonFlavor(dfa);
        Object[] array = null;
        SElement element = null;
        if (fav != null) {
            try {
                // File lists go to fileDrop and return at once, so the staging wells are not
                // deselected on that path.
                if (fav.getHumanPresentableName().equals( DataFlavor.javaFileListFlavor.getHumanPresentableName())) {
                   fileDrop(event);
                   return;
                }

                // The data may be an array of keyword-table row numbers or an XML element; any
                // other type leaves both null and the drop is rejected below.
                Object ob = transferable.getTransferData(fav);
                if(ob instanceof Object[])
                array = (Object[])ob;
                if (ob instanceof SElement)
                    element = (SElement)ob;
            } catch(Exception ex) {
            	Log.error("Exception caught in Plate.drop");
                event.rejectDrop();
                return;
            }
        }

        PlateWell well = getWell(wellLoc);
        // An element drop needs an actual well; afterwards the well is selected, and other wells
        // stay selected only if it already was.
        if ((element != null) && (well != null)) {
            KeywordList map = PlateModel.readKeys(element);
            addAttributesToWell(map, wellLoc);
            event.getDropTargetContext().dropComplete(true);
            if (!well.isSelected()) {
				selectNone();
			}
            well.setSelected(true);
            well.setHilite(false);
            SoundUtil.click();
            well.requestFocus();
            repaint();
        } else if ((array != null) && (wellLoc != null)) {
	    event.acceptDrop(optionDown ? DnDConstants.ACTION_COPY : DnDConstants.ACTION_MOVE);
            int len = array.length;
            for (int i = 0; i < len; i++) {
                // Each array entry is read as an Integer row of the keyword table.
                int rowNum = (Integer)array[i];
                addAttributesToWell(rowNum, wellLoc, optionDown);
                if (well != null) {
                    if (!well.isSelected()) {
						selectNone();
					}
                    well.setSelected(true);
                }
            }
	    event.getDropTargetContext().dropComplete(true);
            SoundUtil.click();
        } else {
        	event.rejectDrop();
        }
        fEditor.getStagingArea().deselectStagingWells();
    }

    private void fileDrop(DropTargetDropEvent event) {
        // Accepted with whatever action the drag asked for.
        event.acceptDrop(event.getDropAction());

        FJFileList fileList = TreeTableDropListener.getFileListFromDrop(event.getTransferable());

        if ((null == fileList) || (fileList.size() <= 0)) return;

        // Only CSV files are imported, each read as text and passed to the model's string import;
        // other files are skipped.
        for (File file : fileList) {
        	if (FileUtil.isCSV(file)) {
                String content = FileUtil.readFile(file);
                getModel().importString(content);
            }
        }
    }

	@Override
	public void dropActionChanged(DropTargetDragEvent event) {
        getModel().hiliteWell(0, 0);
    }

    /**
     * Adds a keyword from the keyword table to a whole row, a whole column or the whole plate.
     * @param rowNum row selected from keywordFilter table
     * @param col 0-based column to add to when row is negative; negative for all wells
     * @param row 0-based row to add to; negative for a column or all wells
     * @param optionDown
     */
    public void dropInHeader(int rowNum, int col, int row, boolean optionDown)
    {
        // The selection is cleared first, even when the keyword lookup returns null.
        selectNone();
        Keyword entry = fEditor.getKeywordPair(rowNum); // gets the actual entry from the entry set
        if (entry == null) return;
        entry.setConstraint(optionDown);
        // The row is checked first, so it wins when both row and col are non-negative; row = 2
        // writes to every well in 1-based row 3.
        if (row >= 0) { // 0 based index
            for (int i = 1; i <= getPlateWidth(); i++) {
                getWell1(i, row + 1).addAttribute(entry);
            }
        } else if (col >= 0){ // 0 based index
            for (int i = 0; i < getPlateHeight(); i++) {
                getWell1(col + 1, i + 1).addAttribute(entry);
            }
        } else {
	        for (int i = 0; i < getPlateWidth(); i++){
		        for (int j = 0; j <  getPlateHeight(); j++){
			        getWell1(i + 1, j + 1).addAttribute(entry);
		        }
	        }
        }
        addAttributeToSelectedWells(entry);
    }

    /**
     * Adds each child Keyword element to the same target as the keyword-row version, but leaves
     * the constraint flag as read; with no Keyword children it returns with the selection already
     * cleared.
     */
    public void dropInHeader(SElement inElemnt, int col, int row) {
        selectNone();
        List<SElement> keys = inElemnt.getChildren("Keyword");
        if (keys == null || keys.size() == 0) return;
        for (SElement key : keys) {
			Keyword entry = new Keyword(key);
            if (row >= 0) { // 0 based index
                for (int i = 1; i <= getPlateWidth(); i++) {
                    getWell1(i, row + 1).addAttribute(entry);
                }
            } else if (col >= 0){ // 0 based index
                for (int i = 0; i < getPlateHeight(); i++) {
                    getWell1(col + 1, i + 1).addAttribute(entry);
                }
            } else {
                for (int i = 0; i < getPlateWidth(); i++){
                    for (int j = 0; j <  getPlateHeight(); j++){
                        getWell1(i + 1, j + 1).addAttribute(entry);
                    }
                }
            }
        }
    }

    public void clearSelectedWells() {
        // The editor's filter string is passed to clear as is, including "All".
        String filter = fEditor.getKeywordFilter();

        for (int row = 1; row <= getPlateHeight(); row++) {
            for (int col = 1; col <= getPlateWidth(); col++) {
                PlateWell w = getWell1(col, row);
                if (w == null) continue;
                if (w.isSelected()) {
                    w.clear(filter);
                }
            }
        }
        repaint();
    }

    /**
     * col is 1-based, so 0 returns with the selection cleared. The column is selected, and its
     * wells' keywords are merged into one list that becomes popup items; picking an item reaches
     * actionPerformed, which removes that keyword from the wells just selected.
     */
    public void getColumnEntries(int col, FJPopupMenu popper) {
        getModel().selectNone();
        if (col < 1) return;

        getModel().selectCol(col-1, true);
        KeywordList union = new KeywordList();
        for (int row = 1; row <= getPlateHeight(); row++) {
            PlateWell w = getWell1(col, row);
            if (w == null) continue;
            w.buildEntrySet(union);
        }
        for (Keyword entry : union) {
			FJMenuItem item = new FJMenuItem(entry.getAttribute() + " = " + entry.getValue());
			popper.add(item);
			item.addActionListener(this);
		}
    }

    /**
     * Row counterpart of getColumnEntries, with a 1-based row.
     */
    public void getRowEntries(int row, FJPopupMenu popper) {
        getModel().selectNone();
        if (row < 1) return;

        getModel().selectRow(row-1, true);
        KeywordList union = new KeywordList();
        for (int col = 1; col <= getPlateWidth(); col++) {
            PlateWell w = getWell1(col, row);
            if (w == null) continue;
            w.buildEntrySet(union);
        }
        for (Keyword entry : union) {
			FJMenuItem item = new FJMenuItem(entry.getAttribute() + " = " + entry.getValue());
			popper.add(item);
			item.addActionListener(this);
		}
    }
    
    /**
     * Palette index shared by every StringColorMap of every Plate; nothing in this class resets
     * it.
     */
    static int ct = 0;

	/**
	 * Gives each new string the next palette color and keeps it for later lookups; addEntry(s, c)
	 * sets a color directly.
	 */
	class StringColorMap extends HashMap<String, Color> {

        void addEntry(String s) {
            Color c = get(s);
            if (c == null) {
                c = nextColor();
                put(s, c);
            }
        }
	    Color[] myColors = ColorUtil.plateColors;
        Color nextColor() {
            // Once the shared index has used up the palette, every new string gets red.
            if (ct >= myColors.length) {
				return Color.red;
			}
            return myColors[ct++];
        }

        void addEntry(String s, Color c) {
            put(s, c);
        }

        Color getColor(String s) {
            return get(s);
        }
    }

    /**
     * Always returns null.
     */
    public List<String> getUbiquitousKeys() {

        return null;
    }

    public void fillSeries(SElement elem) {
		String attribute = elem.getString("attribute");
		if (StringUtil.isEmpty(attribute)) {
			attribute = CONCENTRATION.lookup();	// default
		}

		double valStart = elem.getDouble("start");
        // The element's repeats is how often each value is written before it changes, stored here
        // minus one: start 1, repeats 2, multiplier 2 and increment 1 give 1, 1, 3, 3 down four
        // wells.
        int repeats = elem.getInt("repeats", 1) - 1;  // 1->0, 2->1, 3->2 etc.
        double multiplier = elem.getDouble("multiplier", 1.0);
        double increment = elem.getDouble("increment", 0.0);
        boolean fillDown = elem.getBool("down");

        // Each column (or row) starts again at valStart; missing wells are skipped without using
        // up a step of the series.
        PlateSelection selection = getModel().getSelection();
        if (fillDown) {  // some headaches if cols have disjoint selections.
			for (int col = 0; col < selection.getNCols(); col++) {
				int repeater = repeats;
				double val = valStart;
				IntRange range = selection.vertSelectionRange(col);
				if (range != null) {
					for (int row = range.getMin(); row <= range.getMax(); row++) {
						PlateWell well = getWell1(col + 1, row + 1);
						if (well == null) {
							continue;
						}
						// Written as a string, so 1 is stored as "1.0".
						well.addAttribute(attribute, "" + val);
						if (repeater > 0) {
							repeater--;
						} else {
							val *= multiplier;
							val += increment;
							repeater = repeats;
						}
					}
				}
			}
		} else {
			// The fill-down pass walks columns up to the column count, and this fill-right pass
			// walks rows up to the plate height.
			for (int row = 0; row < getPlateHeight(); row++) {
				int repeater = repeats;
				double val = valStart;
				IntRange range = selection.horizSelectionRange(row);
				if (range != null) {
					for (int col = range.getMin(); col <= range.getMax(); col++) {
						PlateWell well = getWell1(col + 1, row + 1);
						if (well == null) {
							continue;
						}
						well.addAttribute(attribute, "" + val);
						if (repeater > 0) {
							repeater--;
						} else {
							// As in the fill-down branch, the multiplier is applied before
							// the increment.
							val *= multiplier;
							val += increment;
							repeater = repeats;
						}
					}
				}
			}
		}
        repaint();
    }

    public void fillDown() {
        for (int col = 1; col <= getPlateWidth(); col++) {
            int row = 1;
            PlateWell w = null;
            for (; row <= getPlateHeight(); row++) {
                w = getWell1(col, row);
                if (w.isSelected()) {
                    break;
                }
            }
            // Copies the first selected well in each column to the selected wells directly below
            // it, stopping at the first unselected one; later runs in the same column are left
            // alone. The source must lie above the plate's second-to-last row: with 8 rows, only
            // rows 1 to 6. A column with no selection ends with row at height + 1 and is skipped.
            if ((row < getPlateHeight() -1) && (w != null)) {
                // With a null filter, as copySelectedWells uses for "All", the whole keyword set
                // of the source well is copied.
                SElement welem = w.getFilteredElement(w.getWellLabel(), null);
                row++;
                for (; row <= getPlateHeight(); row++) {
                    w = getWell1(col, row);
                    if (!w.isSelected()) {
                        break;
                    }
                    w.addAttributes(new KeywordList(welem));
                }
            }
        }
        repaint();
    }

    public void fillRight() {
        for (int row = 1; row <= getPlateHeight(); row++) {
            int col = 1;
            PlateWell w = null;
            for (; col <= getPlateWidth(); col++) {
                w = getWell1(col, row);
                if (w.isSelected()) {
                    break;
                }
            }
            // Row counterpart of fillDown: copies the first selected well to the selected wells to
            // its right, and the source must lie left of the second-to-last column.
            if ((col < getPlateWidth()-1) && (w != null)) {
                SElement welem = w.getFilteredElement(w.getWellLabel(), null);
                col++;
                for (; col <= getPlateWidth(); col++) {
                    w = getWell1(col, row);
                    if (!w.isSelected()) {
                        break;
                    }
                    w.addAttributes(new KeywordList(welem));
                }
            }
        }
        repaint();
    }


}
