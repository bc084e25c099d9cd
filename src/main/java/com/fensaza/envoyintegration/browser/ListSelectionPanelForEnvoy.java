package com.fensaza.envoyintegration.browser;

import com.fensaza.envoyintegration.AbstractEnvoyObject;
import com.fensaza.envoyintegration.EnvoyDialogStatesEnum;
import com.fensaza.envoyintegration.EnvoyProject;
import com.fensaza.envoyintegration.EnvoyWorkflow;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.ListSelectionPanel;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;

/**
 * Displays the appropriate fields based on the DialogState
 *
 * @param <T> collection object
 */
public class ListSelectionPanelForEnvoy<T> extends ListSelectionPanel<T> {
  private static final long serialVersionUID = -5589464874157019823L;
  private BreadCrumbs breadCrumbPanel;
  private FEBController controller;
  private EnvoyDialogStatesEnum dialogState;

  public static final int DOUBLE_CLICK = 2;
  public static final int listLabelfontSize = 12;

  /**
   * Base constructor shared by the public constructors
   *
   * @param name string
   * @param items collection
   * @param withSearch boolean
   * @param epo collection
   * @param allowEmpty boolean
   * @param dialogState EnvoyDialogStatesEnum
   */
  private ListSelectionPanelForEnvoy(
      String name,
      Collection<T> items,
      boolean withSearch,
      Collection<String> epo,
      boolean allowEmpty,
      EnvoyDialogStatesEnum dialogState) {
    super(name, items, withSearch, epo, allowEmpty);

    // change size of the title
    mName.setFont(new Font(mName.getFont().getName(), Font.PLAIN, listLabelfontSize));

    // remove the lines between each grid cell
    mItems.setShowHorizontalLines(false);

    this.dialogState = dialogState;
  }

  /**
   * Constructor for the files and folders panel with bread crumbs
   *
   * @param name string
   * @param items collection
   * @param withSearch boolean
   * @param epo collection
   * @param allowEmpty boolean
   * @param controller FEBController
   * @param dialogState EnvoyDialogStatesEnum
   */
  public ListSelectionPanelForEnvoy(
      String name,
      Collection<T> items,
      boolean withSearch,
      Collection<String> epo,
      boolean allowEmpty,
      FEBController controller,
      EnvoyDialogStatesEnum dialogState) {
    // The files and folders panel has its own renderer, double-click navigation and a breadcrumb
    // trail with "/" after each name.
    this(name, items, withSearch, epo, allowEmpty, dialogState);

    this.controller = controller;
    initListeners(); // add listener for mouse events

    // set the cell render to use
    mItems.getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(controller));

    breadCrumbPanel = new BreadCrumbs("/", DividerPositionEnum.Right);
  }

  /**
   * Constructor for project, study, workflow panels
   *
   * @param name string
   * @param items collection
   * @param controller FEBController
   * @param dialogState EnvoyDialogStatesEnum
   */
  public ListSelectionPanelForEnvoy(
      String name, Collection<T> items, FEBController controller, EnvoyDialogStatesEnum dialogState) {
    // Project, study and workflow panels have no search, no extra options and no empty entry.
    this(
        name,
        items,
        false,
        null,
        false,
        dialogState);

    this.controller = controller;
    initPSWListeners(); // add listener for mouse events
    // set the cell render to use
    mItems.getColumnModel().getColumn(0).setCellRenderer(new PSWCellRenderer(controller));
  }

  public enum DividerPositionEnum {Left, Right}

  public FJPanel getBreadCrumbPanel() {
    return breadCrumbPanel;
  }

  public void addWidget(LinkedLabel<T> widget) {
    breadCrumbPanel.addWidget(widget);
  }

  public void removeAllWidgets() {
    breadCrumbPanel.removeAllWidgets();
  }

  public Component[] getAllWidgets() {
    return breadCrumbPanel.getAllWidgets();
  }

  public class BreadCrumbs extends FJPanel implements MouseListener {
    private static final long serialVersionUID = 1L;
    private String divider = "->";
    private LinkedLabel<T> lastLabel = null;
    private String oneSpaceString = " ";
    private DividerPositionEnum dividerPosition;

    public BreadCrumbs(String divider, DividerPositionEnum position) {
      this.divider = divider;
      this.dividerPosition = position;
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    public void addWidget(LinkedLabel<T> widget) {
      // The previous last label is made clickable again once a newer label is added after it.
      if (lastLabel != null) {
        // activate the label -- add the cursor and mouse listeners
        activateLabel(lastLabel);

      }

      // active the widget
      activateLabel(widget);
      lastLabel = widget;

      // update the displayed text and set the index to use with remove
      configureCurrentLabel(widget);

      // add the label to the panel and refresh display
      this.add(widget);
      this.invalidate();
      this.repaint();
      controller.getFrame().validate();
      controller.getFrame().repaint();
    }

    private void configureCurrentLabel(LinkedLabel<T> widget) {
      // force the divider to the right position
      String disPlayText =
          dividerPosition == DividerPositionEnum.Left
              ? divider + widget.getText()
              : widget.getText() + divider;

      widget.setText(disPlayText);

      // set the text to use plain (no bold)
      widget.setFont(new Font(widget.getFont().getName(), Font.PLAIN, listLabelfontSize));

      // The index is the label's position in the panel before it is added, used to drop every
      // label after it when it is clicked.
      widget.setIndex(this.getComponentCount());
    }

    private void activateLabel(LinkedLabel<T> widget) {
      widget.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      widget.addMouseListener(this);
    }

    /**
     * Removing index 0 until none remain empties the panel whatever its size.
     */
    public void removeAllWidgets() {
      // remove every widget by repeatedly removing the first component
      while (this.getComponentCount() > 0) {
        this.remove(0);
      }

      // update the display
      this.invalidate();
      this.repaint();
      controller.getFrame().validate();
      controller.getFrame().repaint();
    }

    public Component[] getAllWidgets() {
      return this.getComponents();
    }

    @Override
    public void mouseClicked(MouseEvent e) {

      // the LinkedLabel is the source of the event
      LinkedLabel<T> label = (LinkedLabel<T>) e.getSource();

      if (label.getLink() instanceof AbstractEnvoyObject) {
        AbstractEnvoyObject clickedObject = (AbstractEnvoyObject) label.getLink();
        // show the contents of the parent item when there is one
        AbstractEnvoyObject parent = clickedObject.getParent();
        if (parent != null) clickedObject = parent;

        addFilesAndFolders(clickedObject);
      }

      // remove other labels past the index
      for (int idx = this.getComponentCount() - 1; idx > label.getIndex(); idx--)
        this.remove(idx);

      // remove the label
      this.remove(label);

      // update the display
      this.invalidate();
      this.repaint();
      controller.getFrame().validate();
      controller.getFrame().repaint();
    }

    @Override
    public void mousePressed(MouseEvent e) {}

    @Override
    public void mouseReleased(MouseEvent e) {}

    @Override
    public void mouseEntered(MouseEvent e) {
      // mouse is hovering over the label --> change color of the text
      ((LinkedLabel<T>) e.getSource()).setForeground(java.awt.Color.blue);
    }

    @Override
    public void mouseExited(MouseEvent e) {
      // mouse is leaving label --> change color of text to the default color
      ((LinkedLabel<T>) e.getSource()).setForeground(java.awt.Color.black);
    }
  }

  private void initPSWListeners() {
    mItems.addMouseListener(
        new MouseAdapter() {
          public void mousePressed(MouseEvent e) {
            Object obj = mItems.getSelectedItem();
            if (obj != null) {
              AbstractEnvoyObject selectedObject = (AbstractEnvoyObject) obj;
              // When a file or folder is already selected, pressing a project or workflow tells
              // the frame to update those selections.
              if (selectedObject instanceof EnvoyProject
                  && (null != controller.getModel().getSelectedFileOrFolder())) {
                controller.getFrame().projectUpdates();
              }
              else if (selectedObject instanceof EnvoyWorkflow
                  && (null != controller.getModel().getSelectedFileOrFolder())) {
                controller.getFrame().workflowUpdates();
              }
            }
          }
        });
  }

  private void initListeners() {
    mItems.addMouseListener(
        new MouseAdapter() {
          public void mousePressed(MouseEvent e) {
            // Only a double click opens a folder; single clicks just select the row.
            if (e.getClickCount() == DOUBLE_CLICK) {
              Object obj = mItems.getSelectedItem();
              // Every selected item is cast to AbstractEnvoyObject, so the list must hold only
              // those.
              if (obj != null
                  && ((AbstractEnvoyObject) obj).getType().equals("folder")) {
                AbstractEnvoyObject selectedObject = (AbstractEnvoyObject) obj;

                // add files and folders for selected folder into the panel
                addFilesAndFolders(selectedObject);

                // add label with selected folder name to the panels crumb list
                breadCrumbPanel.addWidget(new LinkedLabel<>(selectedObject.getName(), selectedObject));

                breadCrumbPanel.invalidate();
                breadCrumbPanel.repaint();
                controller.getFrame().validate();
                controller.getFrame().repaint();
              }
            }
          }
        });
  }

  /**
   * Add files and folders to panel
   *
   * @param clickedObject AbstractEnvoyObject
   */
  public void addFilesAndFolders(AbstractEnvoyObject clickedObject) {

    // get files and folders of the clicked object, sorted for the dialog state
    @SuppressWarnings("unchecked")
    List<T> sortedFiles =
        (List<T>) FEB.getSortedFiles(
            clickedObject.getFilesAndFolders(), dialogState);

    // clear the current list and add new files replacing existing one
    mItems.getModel().clear();
    for (T t : sortedFiles) {
      mItems.getModel().add(t);
    }
  }

  @Override
  protected void configureSearch(boolean visible) {

	  // On Mac the native search field variant is used; other platforms get a field with a 16x16
	  // find icon.
	  if (HomeEnv.isMac()) {
	      mSearchField = new FJTextField();
	      mSearchField.putClientProperty("JTextField.variant", "search");
    } else {

      mSearchField =
          new EnvoySearchField(
              new ImageIcon(
                  IconUtil.resizableIconToImage(new edit_find(), 16, 16)));
    }
    mSearchField.setVisible(visible);
    mSearchActions = new ArrayList<>();
  }
}
