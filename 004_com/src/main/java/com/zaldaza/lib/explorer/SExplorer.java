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
import com.zaldaza.lib.ribbon.FJRibbonFrameEvent;
import com.zaldaza.lib.ribbon.FJRibbonFrameListener;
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
 * Base class for all SExplorers.
 * 
 * SExplorer's implement ActionListener in order to
 * handle the actions that come from the ribbon.
 */
public abstract class SExplorer<T extends Template> implements ActionListener, ListSelectionListener, PropertyChangeListener {
	protected JPanel fRightPanel = null;
	private EventListenerList eventListeners = new EventListenerList();
	public SWorkspace fWorkspace = null; // our "document"
	String fWindowTitle = null;
	private TemplateListModel<T> fTemplateListModel;
	private ListSelectionModel fTemplateListSelectionModel;
	
	// populated by makeFrame() when the explorer is first shown
	protected FJRibbonFrame<?,?,?> fFrame; //our "window"
	public static final String BLANK_NAME_DISPLAY = "<blank>";

	protected ExplorerEditButtons fExplorerButtons;
	private T fCurTemplate = null;

	public abstract FJRibbonFrame<?,?,?> makeFrame();
	public abstract String getWindowTitlePrefix();
	
	protected abstract DictKey getDontAskKey();

	public void finishCreate() {
	}


	/** Makes a template from its saved element.
	 */ 
	protected abstract T makeTemplate(SElement element);

	/** Makes a new template with the given name.
	 */ 
	protected abstract T makeTemplate(String name);
	
	/**
	 * String starter for all templates, such as "ACTemplate"
	 * for "ACTemplate1", etc.
	 */
	protected abstract String getTemplateFJML();

	/**
	 * Name of the element written by preExtract().
	 */
	protected abstract String getName();

	/** Subclasses make the right panel in lots a different ways.  And 
	 * yet neutral of how the persistent stuff is made.
	 */ 
	public abstract JPanel makeExplorerPanel();
	
	public JPanel makeLeftPanel() {
		return null;
	}

	/** This panel should be in the right panel,
	 * under the left panel.
	 * Subclass determines whether it is null or not.
	 */
	public JPanel makeRightListButtons() {
		return null;
	}
	
	protected boolean hasSelection() {
		return !fTemplateListSelectionModel.isSelectionEmpty();
	}

	protected void makePanels() {
	}

	protected abstract void dragOver(DropTargetDragEvent event);
	
	protected void dragEnter(DropTargetDragEvent event) {
	}

	protected void dragExit(DropTargetEvent event) { 
	}

	protected void dropActionChanged(DropTargetDragEvent event) {
	}

	public abstract JComponent getDropListener();

	protected abstract void receiveDrop(
			Point location,
			List<Object> files,
			DropTargetDropEvent event);
	
	protected void receiveDrop(DropTargetDropEvent event) {
		Point location = event.getLocation();
		Transferable transferable = null;
		try {
			// getTransferable() throws InvalidDnDOperationException when no drop is in progress;
			// the drop is then ignored without being accepted.
			transferable = event.getTransferable();
		} catch (InvalidDnDOperationException e) {
			return;
		}
		DataFlavor javaFileListFlavor = DataFlavor.javaFileListFlavor;
		List list = null;
		try {
			// The drop is accepted before the flavor check, so a non-file drop is accepted and
			// then returns without calling dropComplete.
			event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
			if (! transferable.isDataFlavorSupported(javaFileListFlavor))
				return;
			// On UnsupportedFlavorException or IOException the list stays null and execution still
			// falls through to receiveDrop(location, null, event), so subclasses must accept a
			// null file list; any other exception returns without completing the drop.
			list = (List) transferable.getTransferData(javaFileListFlavor);
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch(Exception e) {
			return;
		}

		receiveDrop(location, list, event);
		event.getDropTargetContext().dropComplete(true);
	} 

	// T
	// a SExplorer is written for a particular subclass of Template,
	// i.e., ACExplorer must handle only ACTemplates.  This is how
	// it does so.


	@Override
	public abstract void propertyChange(PropertyChangeEvent arg0); 

	public abstract AbstractActionManager makeActionManager();
	public abstract AbstractActionManager getActionManager();

	public void setRightPanel(JPanel fRightPanel) {
		this.fRightPanel = fRightPanel;
	}


	
	/////// basic methods /////////////////
	
	private final boolean isvisible = false;

	public SExplorer(SWorkspace fWorkspace) {
		this.fWorkspace = fWorkspace;
		{ makeActionManager().createActions(); }
		fTemplateListModel = new TemplateListModel<T>(this);
		fTemplateListSelectionModel = new DefaultListSelectionModel();
		// Single selection is what lets getSelection(), getFirstSelection() and
		// deleteSelectedTemplates() treat the minimum selection index as the one selected row.
		fTemplateListSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		makeExplorerPanels();
		// Registered last, so property changes from the workspace reach this explorer only once
		// its models and panels exist.
		fWorkspace.addPropertyChangeListener(this);
	}
	
	public JFrame getFrame() {
		return fFrame;
	}

	public SWorkspace getWorkspace() {
		return fWorkspace;
	}


	/**
	 * Return the explorer frame AKA fFrame 
	 */
	public FJRibbonFrame<?,?,?> getExplorerFrame() {
		return fFrame;	
	}
	
	public final String getWindowTitle() {
		return fWindowTitle;
	}
	
	public boolean isShowing() {
		return fFrame != null && fFrame.isShowing();
	}

	/**
	 * Override as true if this is a table editor.
	 */
	public boolean isTableEditor() {
		return false;
	}
	
	public void setWindowTitle(String wt) {
		fWindowTitle = getWindowTitlePrefix() + (wt == null ? "" : wt);
		if (getExplorerFrame() != null) {
			getExplorerFrame().setTitle(fWindowTitle);
		}
	}

	
	/////////// expButtons ///////////////

	public ExplorerEditButtons getExpButtons() {
		return fExplorerButtons;
	}

/////// editing /////////////////////////////

	/**
	 * Updates the curTemplate of the explorer from any edit window
	 * the user may strategically have open.  This is defined to be a null
	 * operation in the superclass.
	 */
	protected void finalizeEdit() {
	}

	
	//////// templates ///////////////////////
	

	protected void setSelection(int row) {
		if (SDialogs.isHeadless()) {
			return;
		}
		fTemplateListSelectionModel.setSelectionInterval(row,row);
	}

	public T getTemplate(int i) {
		if (fTemplateListModel.getRowCount() <= i) { return null; }
		return fTemplateListModel.get(i);
	}


	public TemplateList<T> makeTemplateList() {
		TemplateList<T> result = new TemplateList<T>(fTemplateListModel, this);
		result.setSelectionModel(fTemplateListSelectionModel);
		return result;
	}

	protected void makeExplorerPanels() {
		fExplorerButtons = new ExplorerEditButtons(this);
	}

	public abstract void setTitleDirty();
	
	public void select() {
		show();
	}

	public void show() {
		// The frame is built lazily on the first show; accelerators load and frame-initialized
		// listeners fire only on that first creation, never on later shows.
		if (fFrame == null) {
			fFrame = makeFrame();
			getActionManager().loadAccelerators();
			fireFJRibbonFrameInitialized();

		}
		Point loc = fFrame.getLocation();
		// A frame still at the left edge and within 50 pixels of the top is treated as never
		// placed, e.g. (0, 22) counts but (0, 60) or (5, 0) does not.
		boolean atOrigin = loc.x == 0 && loc.y < 50;
		if (atOrigin && ! fFrame.isVisible()) {
			// Only an unplaced, hidden frame is moved, so a frame the user has already positioned
			// keeps its place on later shows.
			Point location = getLocation();// extrapolate location from earlier, if possible...
			if (location == null) {		// ... otherwise place it on the shoulder of it's launcher
				location = fWorkspace.getViewMgr().getShoulderLocation();
			}
			setFrameLocation(location);
		}
		
		// if it was iconified, set it back to normal.
		if (fFrame.getExtendedState() == Frame.ICONIFIED) {
			fFrame.setExtendedState(Frame.NORMAL);
		}
	
		fFrame.bringToFront();
		fFrame.setVisible(true);
		
		// Selection runs after the frame is visible; it reselects the current template by name, or
		// falls back to the first row.
		if (fCurTemplate != null) {
			selectTemplate(fCurTemplate.getName());
		} else {
			selectFirstTemplate();
		}
		refreshTemplate();
	}


	/////////// listener & support methods /////////////////

	public void addFJRibbonFrameListener(FJRibbonFrameListener listener) {
		eventListeners.add(FJRibbonFrameListener.class, listener);
	}

	public void removeFJRibbonFrameListener(FJRibbonFrameListener listener) {
		eventListeners.remove(FJRibbonFrameListener.class, listener);
	}

	public void fireFJRibbonFrameInitialized() {
		// Guaranteed to return a non-null array
		Object[] listeners = eventListeners.getListenerList();

		// Process the listeners first to last, notifying
		// those that are interested in this event
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == FJRibbonFrameListener.class) {
				((FJRibbonFrameListener) listeners[i + 1]).ribbonFrameInitialized(new FJRibbonFrameEvent(this));
			}
		}	
	}


	public void hide() {
		// getVisible() returns the final field isvisible, which is always false, so this early
		// return never happens.
		if (getVisible()) {
			return;
		}

		if (fFrame != null) {
			fFrame.setVisible(false);
		}
	}


	public void hideForClose() {
		if (fFrame != null) {
			fFrame.dispose();
		}
	}

	
	public void addTemplateChangeListener(TemplateChangeListener listener) {
		eventListeners.add(TemplateChangeListener.class, listener);
	}
	
	public void removeTemplateChangeListener(TemplateChangeListener listener) {
		eventListeners.remove(TemplateChangeListener.class, listener);
	}

	public void fireTemplateChanged(TemplateChangeEvent e) {
		Object[] listeners = eventListeners.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == TemplateChangeListener.class) {
				((TemplateChangeListener) listeners[i + 1]).templateChanged(e);
			}
		}
	}

	public T getCurTemplate() {
		return fCurTemplate;
	}

	public void setCurTemplate(T fCurTemplate) {
		setCurTemplate(fCurTemplate, false);
	}

	/**
	 * With quiet set, no TemplateChangeEvent is fired; setElement uses this to clear the current
	 * template without notifying listeners of a transient null.
	 */
	public void setCurTemplate(T fCurTemplate, boolean quiet) {
		this.fCurTemplate = fCurTemplate;
		if (! quiet)
			fireTemplateChanged(new TemplateChangeEvent(this, fCurTemplate));
	}
	
	public void showDebugXML() {
		T t = getSelection();
		SElement ele = t == null ? null : t.getElement();
		XmlWindow.pop(ele);
	}

	
	/////////// from ActionListener //////////////////

	/**
	 *  Called for EVERY ACTION in the explorer and cascaded down to children, e.g.Explorer, library, cut, copy, paste
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String ac_command = e.getActionCommand();
		if (ac_command == null) {
			this.getName();
		} else if (FJCommand.PREFS.match(ac_command)) {
		}
	}




	///////// restoring /////////////////////////////


	public void setElement(SElement root) {			// do full restore
		if (root == null) {
			return;
		}
		// Display is switched off while the list is rebuilt so that changeDisplayedTemplate
		// ignores selection events caused by the clear and reload.
		setDisplay(false);
		TemplateListModel<T> tlm = getTemplateListModel();
		getTemplateListModel().clear();
		setCurTemplate(null, true);
		fWindowTitle = root.getAttributeValue("title");
		if(fFrame != null){
			fFrame.setTitle(fWindowTitle);
		}
		getTemplateListModel().addElement(root);
		// A restored element with no templates still leaves one default template, so tlm.get(0)
		// below has a row to read.
		if (tlm.getRowCount() == 0) {
			createDefaultTemplate(); // no templates, make one
		}
		T firstTemplate = tlm.get(0);
		setCurTemplate(firstTemplate);
		setDisplay(true);
	}


	public void setCurrentTemplateByName(String name) {
		int i = findTemplateIndex(name);
		if (i != -1) {
			setSelection(i);
		}
	}


	/** Return the key of the default template name. 
	 */
	protected abstract DictKey getDefaultTemplateName();


	    protected SElement preExtract() {
		SElement result = new SElement(getName());
		result.setAttribute("title", fWindowTitle);
		// A null current template is written as an empty name, which the length check then leaves
		// out of the "current" attribute.
		String s = getCurTemplate() == null ? "" : getCurTemplate().getName();
		if (s != null && s.length() > 0) {
			// current selected template
			result.setAttribute("current", s);
		}
		// finalizeEdit runs after the header attributes are set, and getElement adds template
		// contents only after this returns, so open edits reach the saved templates.
		finalizeEdit();
		return result;
	}

	TemplateListModel<?> getModel() {
		return fTemplateListModel;
	}

	public SElement getElement() {
		SElement result = preExtract();
		int len = getModel().getRowCount();
		for (int i = 0; i < len; ++i) {
		    T t = getTemplate(i);
		    if (t != null) {
			result.addContent(t.getElement());
		    }
		}
		return result;
	} 

	/**
	 * Sort template list alphabetically.
	 */
	public final void sortTemplateList() {
		// The previous display flag is restored at the end, so sorting inside an already suspended
		// update does not switch display back on.
		boolean old = getDisplay();
		setDisplay(false);
		// collect the templates in name order
	
		Comparator<T> compareTemplateNames = new Comparator<T>() {
			public int compare(T t1, T t2) {
				int c = t1.getName().compareToIgnoreCase(t2.getName());
				return c != 0 ? c : t1.getName().compareTo(t2.getName());
			}
		};
	
		// The TreeSet compares names case-insensitively, breaking ties by exact name, so templates
		// whose names differ only in case are all kept.
		SortedSet<T> sortedTemplateList = new TreeSet<T>(compareTemplateNames);
		TemplateListModel<T> tlm = getTemplateListModel();
		int len = getTemplateListModel().getRowCount();
		for (int i = 0; i < len; ++i) {
			T templ = fTemplateListModel.get(i);
			if (templ != null) {
				sortedTemplateList.add(templ);
			}
		}
		tlm.clear();
		for (T t: sortedTemplateList) {
			tlm.add(t);
		}
		setDisplay(old);
	}

	public T doNewTemplate() {
		if (fWorkspace.getPrefs().canAddReports()) {
			finalizeEdit();
			Template templ = createDefaultTemplate();
			selectTemplate(templ.getName());
			setTitleDirty();
			return (T) templ;
		} else {
			SDialogs.authFail();
			return null;
		}
	}

	public T doNamedTemplate(String name) {
		// The name is made unique before the permission check; createDefaultTemplate(name) makes
		// it unique again against the list that now holds the new template.
		name = uniqueTemplateName(name);
		if (fWorkspace.getPrefs().canAddReports()) {
			finalizeEdit();
			T templ = createDefaultTemplate(name);
			templ.setName(name);
			templ.setOutputFile(new File(name));
			selectTemplate(templ.getName());
			setTitleDirty();
			return templ;
		} else {
			SDialogs.authFail();
			return null;
		}
	}

	public T getSelection() {
		// With nothing selected getMinSelectionIndex() returns -1, which is passed straight to the
		// model's get.
		return (T) fTemplateListModel.get(fTemplateListSelectionModel.getMinSelectionIndex());
	}
	

	public T doDuplicateTemplate() {
		finalizeEdit();
		// Falls back to the current template when nothing is selected; if both are null, getName()
		// below throws.
		T sourceTemplate = getFirstSelection();
		if (sourceTemplate == null) {
			sourceTemplate = getCurTemplate();
		}
		TemplateListModel<T> tlm = getTemplateListModel();
		
		// duplicate gets a unique version of the source name
		String name = uniqueTemplateName(sourceTemplate.getName());
		SElement element = sourceTemplate.getElement();
		T t = makeTemplate(element);
		if (t != null) {
			t.setName(name);
			tlm.add(t);
		}
		
		// The list is sorted after the add, so the duplicate is reselected by name rather than by
		// its insertion index.
		sortTemplateList();
		finishCreate();
		setCurrentTemplateByName(name);
		changeDisplayedTemplate();
		setTitleDirty();
		return t;

	}

	
	
	
	public void doDeleteTemplate() {
		if (SDialogs.confirm(getDontAskKey(), this.getExplorerFrame())) {
			deleteSelectedTemplates();
			changeDisplayedTemplate();
		}
	}

	
	/**
	 * Deletes the selected template, making a default one if the list becomes empty.
	 */
	public void deleteSelectedTemplates() {
		aboutToDeleteTemplate();
		
		setDisplay(false);
	
		// With single selection this is the only selected row; with no selection it is -1, which
		// is passed to remove.
		int selIndex = fTemplateListSelectionModel.getMinSelectionIndex();
		
		TemplateListModel<T> tlm = getTemplateListModel();
		tlm.remove(selIndex);
		
		setDisplay(true);
		
		if (isEmpty()) {
			Template nuTemp = createDefaultTemplate();
			setCurTemplate((T) nuTemp);
		}
	
		// select template -- so one is always selected
		if (selIndex >= tlm.getRowCount()) {
			selIndex =  tlm.getRowCount() - 1;
		}
		setSelection(selIndex);		
		refreshTemplate();
		
	}

	
	

	/**
	 * Deletes all templates with the given name, making a default one if the list becomes empty.
	 */
	public void deleteTemplate(String name) {
		
		aboutToDeleteTemplate();
		setDisplay(false);
		TemplateListModel<T> tlm = getTemplateListModel();
		// Walks backwards so that removing a row does not shift the indexes still to be visited.
		for (int i = tlm.getRowCount() -1; i >= 0; --i) {
			T templ = getTemplate(i);
			if (templ.getName().equals(name)) {
				tlm.remove(i);
			}
		}
		setDisplay(true);
		if (isEmpty()) {
			Template nuTemp = createDefaultTemplate();
			setCurTemplate((T) nuTemp);
		}
		// select template - avoid no selection
		setSelection(0);
	}

	/**
	 * Hook called before templates are deleted.  
	 *  Subclasses can override.
	 */
	protected void aboutToDeleteTemplate() {
		// pass
	}

	
	

	/////// changing templates /////////////////////////


	/** True if the template list model has no templates.
	 */
	public boolean isEmpty() {
		return getTemplateListModel().getRowCount() == 0;
	}


	public TemplateListModel<T> getTemplateListModel() {
		return fTemplateListModel;
	}


	public ListSelectionModel getTemplateListSelectionModel() {
		return fTemplateListSelectionModel;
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

	// this is called when a template name changes.
	protected void templateNameChanged(String oldTN, String newTN) {
		;
	}

	

	public T createDefaultTemplate() {
		String name = uniqueTemplateName(getDefaultTemplateName());
		T templ = makeTemplate(name);
		if (templ != null)
			addTemplate(templ);
		return templ;
	}

	public T createDefaultTemplate(String name) {
		name = uniqueTemplateName(name);
		// The default template is added under a generated default name first and only renamed
		// afterwards, so the list briefly holds that default name.
		T templ = createDefaultTemplate();
		templ.setName(name);
		return templ;
	}

	public void addTemplate(T fTempl) {
		getTemplateListModel().add(fTempl);
	}


	public void selectFirstTemplate() {
		// Reads row 0 before selecting it; a null row causes a new default template to be created
		// and selected by name instead.
		T t = getTemplateListModel().get(0);
		setSelection(0);
		if (t != null) {
			setCurrentTemplateByName (t.getName());
		} else {
			setCurrentTemplateByName (createDefaultTemplate().getName());
		}
	}

	/**
	 * @param name of the Template
	 * @return true if a template with that name was found and selected
	 */
	public boolean selectTemplate(String name) {
		int i = findTemplateIndex(name); 
		if (i < 0) {
			return false;
		}
		selectTemplate(i);
		return true;
	}

	public void selectTemplate(int index) {
		ListSelectionModel lsm = getTemplateListSelectionModel();
		// Marking the change as adjusting makes listeners see an adjusting event then a final one,
		// which lets valueChanged finalize edits before the displayed template changes.
		lsm.setValueIsAdjusting(true);
		lsm.setSelectionInterval(index, index);
		lsm.setValueIsAdjusting(false);
	}

	public int findTemplateIndex(String name) {
		if (getTemplateListModel() == null) {
			return -1;
		}
		int result = -1;
		// A null or empty name never matches, so no template with a blank name can be selected by
		// name.
		if (name == null || name.length() == 0) {
			return -1;
		}
		TemplateListModel<T> tlm = getTemplateListModel();
		int len = tlm.getRowCount();
		for (int i = 0; i < len; ++i) {
			T t = tlm.get(i);
			if(t == null) {
				continue;
			}
			if (name.equals(t.getName())) {
				result = i;
				break;
			}
		}
		return result;
	}


	/** Changes the computing template based on selection in the list.
	 * Multiselect clients must override and compute better.
	 */
	public void changeDisplayedTemplate() {
		if (!getDisplay())
			return;
		T selt = getFirstSelection();
		// Reference comparison avoids refiring and refreshing when the selected template is
		// already current.
		if (selt != null && selt != getCurTemplate()) {
			setCurTemplate((T) selt); //edit fields now correspond to template.
			refreshTemplate();
		}
	}
	
	public void restore(SElement e) {
		SElement wpos = e.getChild("WindowPosition");
		if (wpos != null) {
			Rectangle r = wpos.getRect();
			// The saved bounds are pulled onto the current screen before use; they are applied
			// only when the frame already exists.
			Rectangle rb = Globals.putRectOnScreen(r);
			if (fFrame != null) {
				fFrame.setBounds(rb);
			}
		}
		
		TemplateListModel<T> tlm = getTemplateListModel();
		String sel = e.getAttributeValue("current");
		if (sel == null) {
			// With no "current" attribute, the first row's name is used; only when that is missing
			// is a default template created.
			Template templ = tlm.get(0); 
			if (templ != null) {
				sel = templ.getName();
			}
			if (sel == null) {
				T t2 = createDefaultTemplate();
				// createDefaultTemplate() has already added t2 through addTemplate, so this second
				// add puts the same template in the list twice.
				tlm.add(t2);
				sel = t2.getName();
			}
		}
		
		if (sel != null) {
			setCurrentTemplateByName(sel);
		}
	}

	/**
	 * Make a name of the given name, unique vis-a-vis the existing templates.
	 */
	public final String uniqueTemplateName(DictKey nameBase) {
		return uniqueTemplateName(nameBase.lookup());
	}


	/**
	 * Make a name of the given name, unique vis-a-vis the existing templates.
	 */
	public final String uniqueTemplateName(String nameBase) {
		final TemplateListModel<T> leftListModel = getTemplateListModel();
		return NameUtil.uniqueName(nameBase, new Uniquenesser<String>() {
			public boolean isUnique(String name) {
				return leftListModel.getTemplateByName(name)==null;
			}
		});
	}

	private boolean fDisplay = true;
	public boolean getDisplay() {
		return fDisplay;
	}

	public void setDisplay(boolean fDisplay) {
		this.fDisplay = fDisplay;
	}

	public void setFrameLocation(Point location) {
		if (location != null) {
			fFrame.setLocation(location);
		}
	}


	
	private Point windowLocation;
	
	public void setLocation(int x, int y) {
		windowLocation = new Point(x,y);
	}

	public Point getLocation() {
		return windowLocation;
	}

	public boolean hasSelections() {
		return !fTemplateListSelectionModel.isSelectionEmpty();
	}

	public int getFirstSelectedIndex() {
		return getTemplateListSelectionModel().getMinSelectionIndex();
	}
	
	public T getFirstSelection() {
		return getTemplateListModel().get(getFirstSelectedIndex());
	}

	/** 
	 * Select a new Template from the left-hand list box.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Edits in open fields are pushed into the old template while the selection is still
		// adjusting, before the displayed template switches.
		if (e.getValueIsAdjusting()) {
			finalizeEdit();
		}
		
		changeDisplayedTemplate();
		getExpButtons().updateButtons();
	}

}
