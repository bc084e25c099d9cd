/*
 * Makes a staging-area well that collects keywords and can hand them on to the plate. Keywords
 * arrive by drag and drop, with each dropped Integer index resolved through the editor's keyword
 * pairs, or from a saved "StagingWell" element. They leave through the popup menu, which copies
 * them onto the selected plate wells, or through export. A left click makes this the only selected
 * well in the staging area and clears the plate selection.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.keyword.KeywordExporter;
import com.zaldaza.fensaza.application.peditor.keyword.KeywordTransferHandler;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.JSeparator;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Wells in the staging area that hold keywords. Keywords dropped onto a
 * staging well are added to its keywords.
 */
class StagingWell extends Well implements ActionListener, KeywordExporter, DropTargetListener {
    private static final long serialVersionUID = 1L;
    /**
     * Localized prefix for default names; the constructor adds a space and a number, such as the
     * prefix plus " 2".
     */
    private static String EMPTY = new DictKey("plat.plate.stagingwell").lookup();
    /**
     * Action command that adds this well's keywords to the selected plate wells through the plate,
     * unlike the menu command, which filters them to PlateWell instances.
     */
    private static String CMD = "StgIngWELL";

    /**
     * Owning staging area, used for renaming, duplicating, removing and selection across staging
     * wells.
     */
    PEditorStagingArea fParent;
    PEditorDragAction fDragAction;

    public StagingWell(SElement e, PEditorStagingArea p) {
        // A null element or a null element name leaves the label null, so the default-name branch
        // below runs.
        super(e == null ? null : e.getName(), p.getEditor());
        fParent = p;
        // getText returns the well label (see getWellDisplayText), so this tests whether a label
        // was given.
        if (getText() == null) {
            String str = EMPTY + " " + getDefaultStagingWellName(1);
            setText(str);
            setWellLabel(str);
        }
        setBorder(new CompoundBorder(getBorder(), new EmptyBorder(5, 10, 5, 10)));
        // Drag and drop
        new DropTarget(this, this);
        fDragAction = new PEditorDragAction(DnDConstants.ACTION_COPY, this);
        // initialize
        if (e != null) {
            // Passing true clears any keywords before loading, so the well holds only the
            // element's keywords.
            stateFromElement(e, true);
        }

        setToolTipText(getName());
        setTransferHandler(KeywordTransferHandler.getInstance());

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                maybeDoPopup(e);
            }

            @Override
            public void mousePressed(MouseEvent ex) {
                boolean isPopup = maybeDoPopup(ex);
                // single select in the staging area
                if (!isPopup) {
                    // Only a left click toggles selection: it clears the plate selection and every
                    // other staging well first, so at most this well stays selected.
                    if (ex.getSource() instanceof StagingWell && ex.getButton() == MouseEvent.BUTTON1) {
                        getPlateEditor().getPlate().selectNone();
                        p.deselectOtherStagingWells((StagingWell) ex.getSource());
                        setSelected(!isSelected());
                        getPlateEditor().getPlate().repaint();
                    }
                }
            }

            private boolean maybeDoPopup(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    handleRightClickOnWell(e);
                }
                // AWT may flag the popup trigger on press or on release depending on the platform,
                // so both handlers check it; the result stops mousePressed from also toggling
                // selection.
                return e.isPopupTrigger();
            }
        });
    }

    /**
     * Scans for a well whose text is the prefix plus i and, on a hit, restarts with i + 1. For
     * example, if wells numbered 1 and 2 exist, a call with 1 returns "3".
     */
    private String getDefaultStagingWellName(int i) {
        for (StagingWell well : fParent.getStagingWells()) {
            if (well.getText().equals(EMPTY + " " + i)) {
                i = i + 1;
                return getDefaultStagingWellName(i);
            }
        }
        return i + "";
    }

    /**
     * Writes each keyword as a Keyword child with attribute and value; string concatenation turns
     * a null into "null". The element carries no well name.
     */
    public SElement stateToElement() {
        SElement el = new SElement("StagingWell");
        for (Keyword k : getAttributes()) {
            SElement key = new SElement("Keyword");
            key.setAttribute("attribute", k.getAttribute() + "");
            key.setAttribute("value", k.getValue() + "");
            el.addContent(key);
        }
        return el;
    }

    /**
     * With clear false, keywords are merged, and a differing value for an existing keyword prompts
     * the user.
     */
    public void stateFromElement(SElement el, boolean clear) {
        if (clear) {
            clear();
        }
        List kids = el.getChildren("Keyword");
        for (int i = 0; i < kids.size(); ++i) {
            SElement key = (SElement) kids.get(i);
            addAttribute(key.getAttributeValue("attribute"), key.getAttributeValue("value"));
        }
        setTextToAttributes();
    }

    /**
     * Handles right-mouse-click on well. Rename, Duplicate, Remove and adding the contents to the plate selection.
     *
     * @param e mouse event
     */
    public void handleRightClickOnWell(MouseEvent e) {
        FJPopupMenu pm = new FJPopupMenu();
        FJMenuItem jmi1 = new FJMenuItem("Rename");
        jmi1.addActionListener(this);
        FJMenuItem jmi3 = new FJMenuItem("Duplicate");
        jmi3.addActionListener(this);
        FJMenuItem jmi2 = new FJMenuItem("Remove");
        jmi2.addActionListener(this);

        pm.add(jmi1);
        pm.add(jmi3);
        pm.add(jmi2);
        pm.add(new JSeparator());

        // The last menu entry depends on whether the well holds any keywords.
        if (getAttributesSize() != 0) {
            FJMenuItem addMenu = new FJMenuItem("Add contents to plate selection");
            addMenu.addActionListener(this);
            pm.add(addMenu);
        } else {
            FJMenuItem notActive = new FJMenuItem("<no contents>") {
                /*
                 * Ignores mouse events while disabled, so the item is not highlighted
                 */
                @Override
                protected void processMouseEvent(MouseEvent event) {
                    // Dropping events while disabled keeps the placeholder from being highlighted
                    // on hover.
                    if (isEnabled()) {
                        super.processMouseEvent(event);
                    }
                }
            };
            notActive.setEnabled(false);
            notActive.setFocusable(false);
            pm.add(notActive);
        }
        // Opens the menu 5 pixels inside the well's bottom-right corner.
        pm.show(this, getWidth() - 5, getHeight() - 5);
    }


    /**
     * Sets the text in a table cell to all the "attributes" assigned to that well.
     */
    public void setTextToAttributes() {
        String theText = getText();
        // With no keywords the current text is set back unchanged; otherwise, for keywords a=1 and
        // b=2, the text becomes "<html>a = 1<p>b = 2<p></html>".
        if (getAttributesSize() != 0) {
            theText = "<html>";
            for (Keyword kw : getAttributes()) {
                theText += kw.getAttribute() + " = " + kw.getValue()
                        + "<p>";
            }
            theText += "</html>";
        }
        setText(theText);
    }

    public final void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if ("Rename".equals(cmd)) {
            fParent.renameStagingWell(this);
        } else if ("Duplicate".equals(cmd)) {
            fParent.duplicateStagingWell(this);
        } else if ("Remove".equals(cmd)) {
            fParent.deleteStagingWell(this);
        } else if ("Add contents to plate selection".equals(cmd)) {
            // Only PlateWell instances among the selected wells receive the keywords.
            for (Well well : fParent.getEditor().getCurPlate().getSelectedWells())
                if (well instanceof PlateWell) {
                    well.addAttributes(getAttributes());
                }
        } else if (CMD.equals(cmd)) {
            fParent.getEditor().getPlate().addAttributesToSelectedWells(getAttributes());
        } else {
            // Any command not matched above is taken as a keyword name and removed from this well.
            removeAttribute(cmd);
        }
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
     */
    public void dragExit(DropTargetEvent dte) {
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
     */
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
     */
    public void dragOver(DropTargetDragEvent dtde) {
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
     */
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
     */
    public void drop(DropTargetDropEvent dtde) {
        // The drop is handled only when the drop target's component is a StagingWell.
        Component c = ((DropTarget) dtde.getSource()).getComponent();
        if (c instanceof StagingWell) {
            StagingWell pw = (StagingWell) c;
            Transferable t = dtde.getTransferable();
            // With no transferable, the drop is rejected and the highlight cleared.
            if (t == null) {
                dtde.rejectDrop();
                setHilite(false);
                repaint();
                return;
            }
            DataFlavor flavor = findCommonFlavor(t.getTransferDataFlavors());
            Object[] data = null;
            if (flavor != null) {
                try {
                    // Only an Object[] payload is used; anything else leaves data null, so the
                    // drop is rejected.
                    if (t.getTransferData(flavor) instanceof Object[]) {
                        data = (Object[]) t.getTransferData(flavor);
                    }
                } catch (Exception e) {
                    // A failed transfer is logged and leaves data null, so the drop is rejected
                    // rather than thrown.
                    Log.error("Exception caught in StagingWell.drop: " + e.toString());
                }
            }
            if (data != null) {
                dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                int length = data.length;
                for (int i = 0; i < length; i++) {
                    // Each element must be an Integer index into the editor's keyword pairs.
                    pw.addAttributes(((Integer) data[i]).intValue());
                }

                dtde.getDropTargetContext().dropComplete(true);
                setTextToAttributes();
                setHilite(false);

                // After a drop, this well becomes the only selected well: every staging well and
                // the plate are deselected first.
                fParent.deselectStagingWells();
                fParent.getEditor().getPlate().selectNone();
                setSelected(true);

                fParent.getEditor().getPlate().repaint();
            } else {
                dtde.rejectDrop();
            }
        }
    }

    public void addAttributes(int index) {
        addAttribute(fParent.getEditor().getKeywordPair(index));
    }

    /**
     * Given a set of possible flavors return the first one accepted.
     *
     * @param flavors the possible flavors
     * @return null if none found
     */
    @SuppressWarnings("squid:S134")
    protected DataFlavor findCommonFlavor(DataFlavor[] flavors) {
        // isCommonFlavor accepts any non-null flavor, so this returns the first non-null entry, or
        // null for an empty or all-null array.
        int length = flavors.length;
        for (int i = 0; i < length; i++) {
            if (isCommonFlavor(flavors[i])) {
                return flavors[i];
            }
        }
        return null;
    }

    @SuppressWarnings("squid:S134")
    private static boolean isCommonFlavor(DataFlavor flavor) {
        // The result depends only on whether the flavor is null.
        boolean isCommon = false;
        if (flavor != null) {
            if (flavor.getHumanPresentableName().equals("ObjectArray")) {
                int test = 1;
            }
            if (flavor.getMimeType().equals("application/x-java-serialized-object")) {
            }

            // for now always true
            isCommon = true;
        }
        return isCommon;
    }

    public Collection<Keyword> getKeywordsToExport() {
        // Wraps this well's keywords in a new KeywordList for export.
        return new KeywordList(getAttributes());
    }

    @Override
    protected boolean shouldPaintSelected() {
        // Drag-over highlight and selection both paint the well in the selected colour.
        return isHilited() || isSelected();
    }

    @Override
    public String getFormatFJML() {
        return "StagingWell";
    }

    @Override
    protected String getWellDisplayText() {
        // Shows the well label rather than the text passed to setText.
        return getWellLabel();
    }
}
