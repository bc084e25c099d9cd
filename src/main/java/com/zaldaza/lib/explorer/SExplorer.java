package com.zaldaza.lib.explorer;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.Globals;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.core.NameUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.dialogs.panels.XmlWindow;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Uniquenesser;
import com.zaldaza.lib.xml.SElement;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Class Explorer.
 * <p/>
 * An Explorer is used to create and manage a collection of objects from identical classes,
 * typically of type <template>.
 * <p/>
 * The 'templates' are added, deleted and selected using a list with a single selection.
 * There is usually a default template. Only 1 template is the current one at a time.
 * <p/>
 * The explorers are owned by the workspace and manage templates.
 * 
 * @param <T> the generic type
 */
public abstract class SExplorer<T extends Template> implements ActionListener, ListSelectionListener,
        PropertyChangeListener {
    public static final String BLANK_NAME_DISPLAY = "<blank>";
    protected ExplorerEditButtons fExplorerButtons;
    protected JPanel fRightPanel = null;
    public SWorkspace fWorkspace = null;
    protected FJRibbonFrame<?, ?, ?> fFrame;
    private TemplateListModel<T> fTemplateListModel;
    private ListSelectionModel fTemplateListSelectionModel;

    public abstract FJRibbonFrame<?, ?, ?> makeFrame();

    public ListSelectionModel getTemplateListSelectionModel() {
        return fTemplateListSelectionModel;
    }

    public abstract String getWindowTitlePrefix();

    ///////////////////////////////////////////////
    /// start creation routines

    protected abstract DictKey getDontAskKey();

    /**
     * Make template for element.
     * 
     * @param ele the ele
     * @return the t
     */
    protected abstract T makeTemplate(SElement ele);

    /**
     * Make template for name.
     * 
     * @param name the name
     * @return the t
     */
    protected abstract T makeTemplate(String name);

    protected abstract String getTemplateFJML();

    /**
     * Gets the name.
     * 
     * @return the name of this explorer.
     */
    protected abstract String getName();

    /**
     * A panel is used to display information for the template.
     * 
     * @return the j panel
     */
    public abstract JPanel makeExplorerPanel();

    /**
     * Receive drop.
     * 
     * @param location the location
     * @param list the list
     */
    protected abstract void receiveDrop(Point location, List<Object> list, DropTargetDropEvent event);

    /**
     * Drag over.
     * 
     * @param event the event
     */
    protected abstract void dragOver(DropTargetDragEvent event);

    /**
     * Makes the left panel.
     * 
     * @return the left panel
     */
    public JPanel makeLeftPanel() {
        return null;
    }

    /**
     * Called when a drag enters the drop target.
     */
    protected void dragEnter(DropTargetDragEvent event) {
    }

    protected void dragExit(DropTargetEvent event) {
    }

    protected void dropActionChanged(DropTargetDragEvent event) {
    }

    public abstract JComponent getDropListener();

    @Override
    public abstract void propertyChange(PropertyChangeEvent evt);

    ///////////////////////////
    /// start action management

    /**
     * Make manager
     */
    public abstract AbstractActionManager makeActionManager();

    public abstract AbstractActionManager getActionManager();

    /**
     * Sets the right panel.
     * 
     * @param rightPanel the new right panel
     */
    public void setRightPanel(JPanel rightPanel) {
        fRightPanel = rightPanel;
    }

    /**
     * Instantiates a new explorer.
     * 
     * @param workspace
     */
    public SExplorer(SWorkspace workspace) {
        fWorkspace = workspace;
        // Actions are created before the list model exists, so makeActionManager and createActions
        // must not rely on the template list or selection model.
        AbstractActionManager am = makeActionManager();
        am.createActions();

        fTemplateListModel = new TemplateListModel<>(this);
        fTemplateListSelectionModel = new DefaultListSelectionModel();
        fTemplateListSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // ExplorerEditButtons is built from this explorer and may read the model and selection
        // model, so both must exist first.
        makeExplorerPanels(); // must occur after the model has been created!

        // Registered last, so property changes arrive only once the explorer is fully built.
        fWorkspace.addPropertyChangeListener(this);
    }

    public JFrame getFrame() {
        return fFrame;
    }

    public JPanel makeRightListButtons() {
        return null;
    }

    ///////////////////////////////////////////////////
    /// start drop handling

    protected boolean hasSelection() {
        // Returns true when nothing is selected, the opposite of hasSelections.
        return fTemplateListSelectionModel.isSelectionEmpty();
    }

    protected void makePanels() {
    }

    protected void receiveDrop(DropTargetDropEvent event) {
        Point p = event.getLocation();

        List<Object> list = null;
        Object list2 = null;
        Transferable t;
        try {
            t = event.getTransferable();
        } catch (InvalidDnDOperationException e) {
            return;
        }

        DataFlavor javaFileListFlavor = DataFlavor.javaFileListFlavor;
        try {
            // The drop is accepted before the flavor check, so a drop without a file list is still
            // accepted but returns without calling dropComplete.
            event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

            if (!t.isDataFlavorSupported(javaFileListFlavor)) {
                return;
            }

            // Checked and I/O failures are printed and fall through, so the subclass receiveDrop
            // is then called with a null list; any other exception ends the drop here.
            list = (List<Object>) t.getTransferData(javaFileListFlavor);
        } catch (UnsupportedFlavorException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            return;
        }

        // Subclasses must accept a null list.
        receiveDrop(p, list, event);

        event.getDropTargetContext().dropComplete(true);
    }

    /**
     * Gets the workspace.
     * 
     * @return the workspace
     */
    public SWorkspace getWorkspace() {
        return fWorkspace;
    }

    /** Optional window title text */
    String fWindowTitle = null;

    /**
     * Gets the window title.
     * 
     * @return the window title
     */
    public final String getWindowTitle() {
        return fWindowTitle;
    }

    /**
     * Checks if is showing.
     * 
     * @return true, if is showing
     */
    public boolean isShowing() {
        return fFrame != null && fFrame.isShowing();
    }

    public boolean isTableEditor() {
        return false;
    }

    /**
     * Sets the window title.
     * 
     * @param title the new window title
     */
    public void setWindowTitle(String title) {
        // A null title adds nothing, leaving the title equal to the prefix.
        fWindowTitle = getWindowTitlePrefix() + (title == null ? "" : title);
        if (getExplorerFrame() != null) {
            getExplorerFrame().setTitle(fWindowTitle);
        }
    }

    public FJRibbonFrame<?, ?, ?> getExplorerFrame() {
        return fFrame;
    }

    public ExplorerEditButtons getExpButtons() {
        return fExplorerButtons;
    }

    /**
     * Finish create.
     * Called after template is added.
     */
    public void finishCreate() {
    }

    protected void finalizeEdit() {
    } // called to commit changes to model from view.

    ////////////////////////
    /// start template list management

    protected void setSelection(int i) {
        // In headless mode the selection is never changed, so callers must not expect a selection
        // after this call.
        if (!SDialogs.isHeadless()) {
            fTemplateListSelectionModel.setSelectionInterval(i, i);
        }
    }

    /**
     * Receive a reference for row i.
     * 
     * @param i the i
     * @return the row
     */
    public T getTemplate(int i) {
        // Only indexes past the end give null; a negative index goes straight to the model.
        if (fTemplateListModel.getRowCount() <= i) {
            return null;
        }

        return fTemplateListModel.get(i);
    }

    /**
     * Make a TemplateList.
     * 
     * @return the process list
     */
    public TemplateList<T> makeTemplateList() {
        TemplateList<T> tlist = new TemplateList<>(fTemplateListModel, this);
        tlist.setSelectionModel(fTemplateListSelectionModel);
        return tlist;
    }

    ////////////////////////////
    /// start frame building

    /**
     * Make explorer panels.
     */
    protected void makeExplorerPanels() {
        fExplorerButtons = new ExplorerEditButtons(this);
    }

    public void select() {
        show();
    }

    public void show() {
        // The frame is built lazily on first show, and accelerators are loaded only once, with it.
        if (fFrame == null) {
            fFrame = makeFrame();
            getActionManager().loadAccelerators();
        }

        // first check to see if the window hasn't been moved
        Point location = fFrame.getLocation();
        // The frame counts as never positioned when it sits at x 0 and less than 50 pixels from
        // the top; only then, and only while hidden, is it moved, so a position the user chose is
        // kept.
        boolean atOrigin = (location.x == 0 && location.y < 50);
        if (atOrigin && !fFrame.isVisible()) {
            // A location set through setLocation wins; the workspace shoulder location is used
            // only when none was set.
            Point p = getLocation();
            if (p == null) {
                p = fWorkspace.getViewMgr().getShoulderLocation();
            }
            setFrameLocation(p);
        }

        // Restores an iconified frame before bringing it to front, otherwise it would stay
        // minimised.
        if (fFrame.getExtendedState() == Frame.ICONIFIED) {
            fFrame.setExtendedState(Frame.NORMAL);
        }
        fFrame.bringToFront();
        fFrame.setVisible(true);

        // Reselects the current template by name, so the list selection follows it even after the
        // list was rebuilt or sorted.
        if (fCurTemplate != null) {
            selectTemplate(fCurTemplate.getName());
        } else {
            selectFirstTemplate();
        }

        refreshTemplate();
    }

    public void hide() {
        // isvisible is always false, so getVisible is always false and this always hides the
        // frame; fFrame must not be null here.
        if (!getVisible()) {
            fFrame.setVisible(false);
        }
    }

    public void hideForClose() {
        if (fFrame != null) {
            fFrame.dispose();
        }
    }

    ////////////////////////////////////////////////////////
    /// start template selection management & event firing

    private EventListenerList templateChangeListenerList = new EventListenerList();

    /**
     * Adds the template change listener.
     * 
     * @param l the l
     */
    public void addTemplateChangeListener(TemplateChangeListener l) {
        templateChangeListenerList.add(TemplateChangeListener.class, l);
    }

    /**
     * Removes the template change listener.
     * 
     * @param l the l
     */
    public void removeTemplateChangeListener(TemplateChangeListener l) {
        templateChangeListenerList.remove(TemplateChangeListener.class, l);
    }

    /**
     * Fire template changed.
     * 
     * @param e the e
     */
    public void fireTemplateChanged(TemplateChangeEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = templateChangeListenerList.getListenerList();
        // Process the listeners first to last, notifying
        // those that are interested in this event
        for (int i = 0; i < listeners.length; i += 2) {
            // EventListenerList stores class and listener in pairs, hence the step of 2 and the
            // listener at i + 1.
            if (listeners[i] == TemplateChangeListener.class) {
                ((TemplateChangeListener) listeners[i + 1]).templateChanged(e);
            }
        }
    }

    /** template displayed and interfaced by user controller */
    private T fCurTemplate = null;

    /**
     * Gets the cur template.
     * 
     * @return the cur template
     */
    public T getCurTemplate() {
        return fCurTemplate;
    }

    /**
     * Sets the cur template.
     * 
     * @param template the new cur template
     */
    public void setCurTemplate(T template) {
        setCurTemplate(template, false);
    }

    /**
     * Sets the cur template.
     * 
     * @param curTemplate the cur template
     * @param bSilent the b silent
     */
    public void setCurTemplate(T curTemplate, boolean bSilent) {
        // With bSilent true, no TemplateChangeEvent is fired, so listeners are not told of the
        // change.
        fCurTemplate = curTemplate;
        if (!bSilent) {
            fireTemplateChanged(new TemplateChangeEvent(this, fCurTemplate));
        }
    }

    /////////////////////////
    /// start event management

    /** Indicate visibility of the window */
    private final boolean isvisible = false;

    public void showDebugXML() {
        T t = getSelection();
        XmlWindow.pop(t == null ? null : t.getElement());
    }

    // Interface ActionListener

    /**
     * Action performed.
     * 
     * @param e the e
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd == null) {
            getName();
        } else if (FJCommand.PREFS.match(cmd)) {
        }
    }

    ///////////////////////////////////////////////
    /// start template selection & creation-removal

    /**
     * @param ele
     */
    public void setElement(SElement ele) {
        if (ele == null) {
            return;
        }

        // Display is off during the rebuild, so selection events reaching changeDisplayedTemplate
        // do nothing while the list is half built.
        setDisplay(false);

        TemplateListModel<T> lm = getTemplateListModel();
        getTemplateListModel().clear();
        // Cleared silently: listeners get a single event once the new first template is chosen.
        setCurTemplate(null, true); // simply clear for now

        fWindowTitle = ele.getAttributeValue("title");
        if (fFrame != null) {
            fFrame.setTitle(fWindowTitle);
        }
        getTemplateListModel().addElement(ele);
        // An element with no templates still leaves one default template, so lm.get(0) below has a
        // row.
        if (lm.getRowCount() == 0) {
            createDefaultTemplate();
        }

        T template = lm.get(0);
        setCurTemplate(template);

        setDisplay(true);
    }

    /** Change the template selection to a template with a given name */
    public void setCurrentTemplateByName(String name) {
        int r = findTemplateIndex(name);
        if (r != -1) {
            setSelection(r);
        }
    }

    protected abstract DictKey getDefaultTemplateName();

    protected SElement preExtract() {
        SElement topEle = new SElement(getName());
        topEle.setAttribute("title", fWindowTitle);

        // set the default item
        String cur = (getCurTemplate() == null ? "" : getCurTemplate().getName());
        // Only a non-empty name is written as "current"; restore then falls back to the first
        // template.
        if (cur != null && cur.length() > 0) {
            topEle.setAttribute("current", cur);
        }
        // Pending view edits are committed before the caller reads template elements.
        finalizeEdit();
        return topEle;
    }

    TemplateListModel<?> getModel() {
        return fTemplateListModel;
    }

    /** Get the entire XML element */
    public SElement getElement() {
        SElement topEle = preExtract();
        int numRows = getModel().getRowCount();
        for (int i = 0; i < numRows; i++) {
            T p = getTemplate(i);
            if (p == null) {
                continue;
            }

            topEle.addContent(p.getElement());
        }

        return topEle;
    }

    /** If a list is shown, this sorts it */
    public final void sortTemplateList() {
        boolean bDisp = getDisplay();
        setDisplay(false);

        Comparator<Template> cmp = new Comparator<Template>() {
            @Override
            public int compare(Template t1, Template t2) {
                // Names are compared ignoring case; names differing only in case are then ordered
                // case-sensitively so the TreeSet keeps both.
                int c = t1.getName().compareToIgnoreCase(t2.getName());
                return c != 0 ? c : t1.getName().compareTo(t2.getName());
            }
        };

        SortedSet<Template> set = new TreeSet<>(cmp);

        TemplateListModel<T> model = getTemplateListModel();
        int maxRows = getTemplateListModel().getRowCount();

        for (int i = 0; i < maxRows; i++) {
            Template p = fTemplateListModel.get(i);
            if (p == null) {
                continue;
            }
            set.add(p);
        }

        // The model is cleared and refilled in sorted order, so row indexes and the selection
        // shift.
        model.clear();
        for (Template p : set) {
            model.add((T) p);
        }

        setDisplay(bDisp);
    }

    /**
     * Install a model to the view. Subclasses can override to insert
     * their model into appropriate controller to be displayed.
     * 
     * @param tem
     */
    public void install(T tem) {

    }

    /** Adds a new default report */
    public T doNewTemplate() {
        // Without permission to add reports the user sees an authorisation failure and nothing is
        // created.
        if (!fWorkspace.getPrefs().canAddReports()) {
            SDialogs.authFail();
            return null;
        }

        // Commits edits to the current template before the selection moves to the new one.
        finalizeEdit();
        Template template = createDefaultTemplate();
        install((T) template);
        selectTemplate(template.getName());

        // Set data changed
        fWorkspace.getViewMgr().setDataChanged(true);
        return (T) template;
    }

    /**
     * Adds a new named report.
     */
    public T doNamedTemplate(String name) {
        // The unique name is worked out before the permission check, but nothing is added if the
        // check fails.
        String template_name = uniqueTemplateName(name);

        if (!fWorkspace.getPrefs().canAddReports()) {
            SDialogs.authFail();
            return null;
        }

        finalizeEdit();
        // Makes a template under a default name and then renames it, so the result carries
        // template_name, not the default name.
        Template template = createDefaultTemplate(template_name);
        template.setName(template_name);
        template.setOutputFile(new File(template_name));
        install((T) template);
        selectTemplate(template.getName());

        // Set data changed
        fWorkspace.getViewMgr().setDataChanged(true);
        return (T) template;
    }

    public T getSelection() {
        return fTemplateListModel.get(fTemplateListSelectionModel.getMinSelectionIndex());
    }

    /**
     * Duplicate template - this might not work with all templates.
     */
    public T doDuplicateTemplate() {
        finalizeEdit();
        Template template = getFirstSelection();
        if (template == null) {
            template = getCurTemplate();
        }
        TemplateListModel<T> lm = getTemplateListModel();
        // Falls back to the current template when nothing is selected; with neither, this throws.
        String name = uniqueTemplateName(template.getName());

        // The copy is made from the source's XML element, so only state kept in that element is
        // duplicated.
        Template ret = makeTemplate(template.getElement());
        if (ret != null) {
            ret.setName(name);
            lm.add((T) ret);
        }
        // Sorting comes before the name lookup, since sorting moves the copy to a new row.
        sortTemplateList();

        finishCreate(); // let container know
        setCurrentTemplateByName(name);

        changeDisplayedTemplate();

        // Set data changed
        fWorkspace.getViewMgr().setDataChanged(true);
        return (T) ret;
    }

    public void doDeleteTemplate() {
        boolean bDelete = true;
        if (1 > 0) {
            bDelete = SDialogs.confirm(getDontAskKey(), getExplorerFrame());
        }

        if (bDelete) {
            deleteSelectedTemplates();
            changeDisplayedTemplate();
        }
    }

    public void deleteSelectedTemplates() {
        aboutToDeleteTemplate();
        setDisplay(false);
        // With single selection the minimum index is the only selected row; an empty selection
        // gives -1.
        int i = fTemplateListSelectionModel.getMinSelectionIndex();
        TemplateListModel<T> lm = getTemplateListModel();
        lm.remove(i);

        setDisplay(true);
        // The list is never left empty: a default template replaces the last deleted one.
        if (isEmpty()) {
            T tp = createDefaultTemplate();
            setCurTemplate(tp);
        }

        // Keeps the selection in range, e.g. deleting row 4 of 5 rows leaves 4 rows and selects
        // row 3.
        if (i >= lm.getRowCount()) {
            i = lm.getRowCount() - 1;
        }

        setSelection(i);
        refreshTemplate();

        fWorkspace.getViewMgr().setDataChanged(true);
    }

    /**
     * Delete template.
     * 
     * @param name the name
     */
    public void deleteTemplate(String name) {
        aboutToDeleteTemplate();
        setDisplay(false);
        TemplateListModel<T> lm = getTemplateListModel();
        // Walks backwards so removing a row does not shift rows not yet visited; every template
        // with that name is removed.
        for (int t = lm.getRowCount() - 1; t >= 0; t--) {
            T tem = getTemplate(t);
            if (tem.getName().equals(name)) {
                lm.remove(t);
            }
        }

        setDisplay(true);
        if (isEmpty()) {
            T tp = createDefaultTemplate();
            setCurTemplate(tp);
        }
        setSelection(0);

        fWorkspace.getViewMgr().setDataChanged(true);
    }

    protected void aboutToDeleteTemplate() {
        // container can set cur template to null if desired
    }

    /**
     * Checks if is empty.
     * 
     * @return true, if is empty
     */
    public boolean isEmpty() {
        return getTemplateListModel().getRowCount() == 0;
    }

    /**
     * Gets the template list model.
     * 
     * @return the template list model
     */
    public TemplateListModel<T> getTemplateListModel() {
        return fTemplateListModel;
    }

    public final boolean getVisible() {
        return isvisible;
    }

    public final void repaint() {
        if (isShowing()) {
            fFrame.repaint();
        }
    }

    public void refreshTemplate() {
        repaint();
    }

    protected void templateNameChanged(String old, String newName) {

    }

    /**
     * Creates the default template.
     */
    public T createDefaultTemplate() {
        // The default name is looked up and made unique, e.g. a second default template gets a
        // name that differs from the first.
        Template itm = makeTemplate(uniqueTemplateName(getDefaultTemplateName()));
        if (itm != null) {
            addTemplate((T) itm);
        }
        return (T) itm;
    }

    public T createDefaultTemplate(String name) {
        name = uniqueTemplateName(name);
        // The template is first added under the default name and renamed afterwards; names are not
        // checked again after the rename.
        Template itm = createDefaultTemplate();
        itm.setName(name);
        return (T) itm;
    }

    /**
     * Adds the template.
     * Called after creation and before further editing
     * 
     * @param rm the rm
     */
    public void addTemplate(T rm) {
        getTemplateListModel().add(rm);
    }

    /**
     * Select first template.
     */
    public void selectFirstTemplate() {
        // An empty model is expected to return null for row 0, in which case a default template is
        // created and selected.
        T tp = getTemplateListModel().get(0);
        setSelection(0);
        if (tp != null) {
            setCurrentTemplateByName(tp.getName());
        } else {
            T t = createDefaultTemplate();
            setCurrentTemplateByName(t.getName());
        }
    }

    /**
     * Sets the template by name.
     * 
     * @param name the new report by name
     * @return true, if successful
     */
    public boolean selectTemplate(String name) {
        int i = findTemplateIndex(name);
        if (i < 0) {
            return false;
        }

        selectTemplate(i);
        return true;
    }

    public void selectTemplate(int i) {
        ListSelectionModel lsm = getTemplateListSelectionModel();
        // Wraps the change in an adjusting pair so listeners can treat it as one change.
        lsm.setValueIsAdjusting(true); // singular change
        lsm.setSelectionInterval(i, i);
        lsm.setValueIsAdjusting(false);
    }

    public int findTemplateIndex(String name) {
        if (getTemplateListModel() == null) {
            // note: the tabs may be created (in the gui) before the templates are loaded.
            return -1;
        }

        // A null or empty name never matches and gives -1.
        if (name == null || name.length() <= 0) {
            return -1;
        }

        TemplateListModel<T> lm = getTemplateListModel();
        int maxRows = lm.getRowCount();
        for (int i = 0; i < maxRows; i++) {
            T t = lm.get(i);
            if (t != null && name.equals(t.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Choose the template that is selected in the list
     */
    public void changeDisplayedTemplate() {
        // Does nothing while display is off, as during list rebuilds.
        if (!getDisplay()) {
            return;
        }

        Template rp = getFirstSelection();
        // Only a different template fires a change, so reselecting the current one causes no
        // event.
        if (rp != null && rp != getCurTemplate()) {
            setCurTemplate((T) rp);
            refreshTemplate();
        }
    }

    //////////////////////////////////
    /// Start Display Management

    private boolean fDisplay = true;

    public void restore(SElement topEle) {
        boolean bDisp = true;
        boolean bWinDisp = false;
        SElement winPosEl = topEle.getChild("WindowPosition");
        if (winPosEl != null) {
            // The "displayed" flag controls both the frame's visibility and whether a current
            // template is chosen.
            bDisp = winPosEl.getBool("displayed");
            bWinDisp = bDisp;
            Rectangle r = winPosEl.getRect();

            // check if on screen first
            r = Globals.putRectOnScreen(r);

            if (fFrame != null) {
                fFrame.setBounds(r);
            }
        }

        if (bDisp) {
            TemplateListModel<T> lm = getTemplateListModel();
            String curName = topEle.getAttributeValue("current");
            T curTemplate = null;

            // Without a stored "current" name, the first template is used, or a default one is
            // created when the list is empty.
            if (curName == null) {
                curTemplate = lm.get(0);
                if (curTemplate != null) {
                    curName = curTemplate.getName();
                }

                if (curName == null) {
                    T tp = createDefaultTemplate();
                    curName = tp.getName();
                }
            }

            if (curName != null) {
                setCurrentTemplateByName(curName);
            }
        }

        if (fFrame != null) {
            fFrame.setVisible(bWinDisp);
        }
    }

    /** Ensures unique model name from seed name */
    public final String uniqueTemplateName(DictKey seedName) {
        String dispName = seedName.lookup();
        return uniqueTemplateName(dispName);
    }

    public final String uniqueTemplateName(String name) {
        final TemplateListModel<T> lm = getTemplateListModel();
        // Candidate names are tried until none of the templates has that name.
        return NameUtil.uniqueName(name, new Uniquenesser<String>() {
            @Override
            public boolean isUnique(String cand) {
                return lm.getTemplateByName(cand) == null;
            }
        });
    }

    public boolean getDisplay() {
        return fDisplay;
    }

    public void setDisplay(boolean b) {
        fDisplay = b;
    }

    ////////////////////////////
    /// Start window position management

    public void setFrameLocation(Point p) {
        if (p != null) {
            fFrame.setLocation(p);
        }
    }

    private Point windowLocation;

    /**
     * Sets a window position.
     * 
     * @param x the x
     * @param y the y
     */
    public void setLocation(int x, int y) {
        windowLocation = new Point(x, y);
    }

    public Point getLocation() {
        return windowLocation;
    }

    /**
     * Checks for selections.
     * 
     * @return true, if successful
     */
    public boolean hasSelections() {
        return !fTemplateListSelectionModel.isSelectionEmpty();
    }

    /**
     * The first selected row
     * 
     * @return the first selected index
     */
    public int getFirstSelectedIndex() {
        return getTemplateListSelectionModel().getMinSelectionIndex();
    }

    public T getFirstSelection() {
        return getTemplateListModel().get(getFirstSelectedIndex());
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Edits are committed on adjusting events, before the displayed template changes.
        if (e.getValueIsAdjusting()) {
            finalizeEdit();
        }
        changeDisplayedTemplate();
        // The edit buttons are updated on every selection event, adjusting or not.
        getExpButtons().updateButtons();
    }

}
