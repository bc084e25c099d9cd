/*
 * Presents a Swing frame for browsing a remote hierarchy of organizations, groups, projects,
 * workflows, folders and files, and then adding FCS files to the workspace, saving the workspace,
 * or opening an analysis file, depending on the dialog state. A user's pick in a list panel
 * reaches the controller through a listener. Model change events come back through propertyChange,
 * which runs one of the *Updates methods to refill the panels below the changed level. Code-driven
 * selections go through the select* helpers. These detach the panel's own listener while they set
 * the widget, so the change is not echoed back to the controller, and then write the model
 * directly. The success label runs the mode's operation; when it reports success, the frame is
 * disposed and unregistered from the model's property change support.
 */
package com.fensaza.envoyintegration.browser;

import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.AbstractEnvoyObject;
import com.fensaza.envoyintegration.BDRCOrganization;
import com.fensaza.envoyintegration.EnvoyDialogStatesEnum;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyFile;
import com.fensaza.envoyintegration.EnvoyFolder;
import com.fensaza.envoyintegration.EnvoyGroup;
import com.fensaza.envoyintegration.EnvoyProject;
import com.fensaza.envoyintegration.EnvoyStudy;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.fensaza.envoyintegration.EnvoyWorkflow;
import com.fensaza.envoyintegration.comms.BDRCPrefs;
import com.fensaza.envoyintegration.comms.EnvoyAPI;
import com.fensaza.envoyintegration.comms.UtilitiesIJT;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.ListSelectionPanel;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.FJImageIcon;
import com.zaldaza.lib.gui.icons.bd_icon;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Builds the frame in buildGUI and wires user input in createListeners. It also receives model
 * property changes and keeps the success, New Folder and Delete controls enabled or disabled to
 * match the current selection and mode.
 */
public class FEB extends FJFrame implements PropertyChangeListener, ENML  {

	private static final long serialVersionUID = 5107849930940722000L;

	
	  /**
	   * Supplies the shared model through getModel, plus login, selection forwarding, the
	   * workspace and the parent frame; the same controller is handed to every
	   * ListSelectionPanelForEnvoy.
	   */
	  public FEBController mController ;

	  
	  /**
	   * Holds BDRCOrganization items sorted case-insensitively by name; it is typed Object so the
	   * custom renderer can take any value and show its String.valueOf text.
	   */
	  private JComboBox<Object> mOrganizations;
	  private ListSelectionPanel<EnvoyGroup> mGroups;
	  private ListSelectionPanel<EnvoyProject> mProjects;
	  private ListSelectionPanel<EnvoyWorkflow> mWorkflows;
	  /**
	   * Lists the filtered and sorted contents of the current group, project, workflow or folder,
	   * and owns the breadcrumb panel whose LinkedLabel widgets record the folder path the user
	   * has entered.
	   */
	  private ListSelectionPanelForEnvoy<AbstractEnvoyObject> mFilesAndFolders;
	 
	  /**
	   * These listeners are kept in fields so that the select* helpers can remove and re-add the
	   * exact same instances around code-driven selection changes.
	   */
	  private ActionListener mOrganizationsListener;
	  private ListSelectionListener mGroupsListener;
	  private ListSelectionListener mProjectsListener;
	  private ListSelectionListener mWorkflowsListener;
	  private ListSelectionListener mFilesAndFoldersListener;
	
	  /**
	   * Fixed at construction; chooses the button name, title, icons, file filter, control layout
	   * and what the success click does (Add, Save or Open).
	   */
	  private EnvoyDialogStatesEnum mDialogState;
	  /**
	   * In Add mode it is read-only and shows the comma-joined names of the selected FCS files; in
	   * Save mode it holds the workspace file name, which gets ".wsp" appended if missing.
	   */
	  private FJTextField mFileNameField;
	  
	  private FJAction mNewFolderNameAction;
	  private FJAction mSuccessAction;
	  private FJAction mCancelAction;
	  private FJAction mDeleteAction;
	  
	  private FJPanel breadCrumbPanel;
	  private FJButton deleteButton;
	  private FJButton addNewFolderButton;
	  private JLabel cancelButton;
	  private JLabel successButton;
	  
	  /**
	   * Both flags stay false here, so only Add mode gets multi-select, and the files panel
	   * receives true for the argument built from !isGeneralSearchable.
	   */
	  private boolean generalMultiSelect = false;
	  private boolean isGeneralSearchable = false;
	  /**
	   * Shows how many FCS files the current Add-mode selection expands to; it is reset to "0"
	   * whenever the selection changes.
	   */
	  private FJLabel fileCountLabel = new FJLabel("0");
	  private Collection<String> operationsOfListSelectionPanel = null;

	  private Dimension dialogInitialSize;
	  private String bdResearchCloudIcon = "images/ResearchCloud_Icon.png" ;
	  private String comboDownPNG = "images/ComboDown.png";
	  
	  public HashMap<String, AbstractEnvoyObject> envoyObjectMap = new HashMap();
	  public HashMap<AbstractEnvoyObject, String> fileWorkflowMap = new HashMap();
	   
	  public static final int borderWidth = 1;
	  public static final Color dimmedHighlightPSWColor = Color.lightGray ;
	  public static final Color highlightPSWColor = ColorUtil.colorFromString("004593");
	  public static final Color  highlightForgroundColor = Color.WHITE ;
	  
	  public boolean projectSelected = false ;
	  public boolean studySelected ;
	  /**
	   * Field initializers run before the constructor body, so this 25x25 arrow icon already
	   * exists when buildGUI builds the combo's arrow button.
	   */
	  public ImageIcon ComboIcon = scaledImageCreator(comboDownPNG, 25, 25);
	  /**
	   * dimLab is the labels' resting preferred size, dimNorm the normal icon size, and dimThin
	   * the smaller size used for the pressed and closing icon.
	   */
	  private Dimension  dimLab = new Dimension(59,24);
	  private Dimension  dimNorm = new Dimension(60,25);
	  private Dimension  dimThin = new Dimension(55,22);
	  
	  /**
	   * Each array holds three icons in a fixed order: index 0 the Inactive image (used as the
	   * disabled icon), 1 the Active image (shown at rest and after the mouse exits), and 2 the
	   * Clicked image (shown on hover and when closing).
	   */
	  private ArrayList<ResizableIcon> successIconArray = new ArrayList<ResizableIcon>();
	  private ArrayList<ResizableIcon> cancelIconArray = new ArrayList<ResizableIcon>();
	  
	  /**
	   * The success label's handler; setComponentEnabled adds it on enable and removes it on
	   * disable, and that is what actually turns the success label on and off.
	   */
	  private MouseListener mListener;
	  private MouseListener mCancelListener;
	  private FJTextField newFolderNameField;
	  /**
	   * Created lazily by getComparator and shared by all instances, since it holds no per-frame
	   * state.
	   */
	  private static Comparator envoyObjectComparator = null;
	  
	  public boolean isCanceled ;


	  /**
	   * buildGUI must run before createListeners, because the listeners attach to the panels that
	   * buildGUI creates; if the model is null, buildGUI returns early and createListeners
	   * attaches nothing.
	   */
	  FEB(FEBController inController, EnvoyDialogStatesEnum state, Dimension initialSize)
	  {
		this.mController = inController;
		mDialogState = state;
		dialogInitialSize = initialSize;

		buildGUI();
		createListeners();
	    
		}
	  
  
	  /**
	   * Replays the model's existing selections into the widgets from the top down. The group,
	   * project and workflow are read into locals first because organizationUpdates resets them in
	   * the model through selectGroup(null) and the other select* helpers. For example, a stored
	   * organization, project and workflow with no group selects the organization, then the
	   * project and then the workflow. A null organization leaves everything untouched.
	   */
	  public void makeDefaultSelections()
	  {
		  FEBState model = mController.getModel();  
		  // are there pre-existing selections in the model from which we can work?
		  BDRCOrganization firstOr = model.getSelectedOrganization();
		  EnvoyGroup g = model.getSelectedGroup();
		  EnvoyProject p = model.getSelectedProject();
		  EnvoyWorkflow w = model.getSelectedWorkflow();

		  if ( firstOr != null )
		  {
			  // making our first combo box selection can mess up the group/project/workflow/file states, so stifle
			  // processing the combo box selection and restore at the end of our setups
		   	 mOrganizations.removeActionListener(mOrganizationsListener);  
			  mOrganizations.setSelectedItem(firstOr);
			  	 mOrganizations.addActionListener(mOrganizationsListener);  
			  // Runs by hand what the detached combo listener would have triggered: it fills the
			  // group and project lists from the model's organization and clears the lower
			  // selections.
			  organizationUpdates();

			if ( g != null )
			{
				// groupUpdates clears the project in the model, so the project saved in p is
				// applied only after it.
				selectGroup(g);
				groupUpdates();
				if ( p != null )
				{
					selectProject(p);
					projectUpdates();
					
					if ( w != null )
					{
						selectWorkflow(w);
						workflowUpdates();
					}
				}
			}
			else if ( p != null )
			{
				selectProject(p);
				projectUpdates();
					
					if ( w != null )
					{
						selectWorkflow(w);
						workflowUpdates();
					}
			}
			
		}  
		  
	  }

	  
	  
	  
	  /**
	   * Extracts all 'key' values from JSONArray in the 'json' string
	   * @param json Whose key value has to be extracted
	   * @param key The name of the key(ex: name of the person)
	   * @return a {@code List } consisting of all the String values of that key
	   * @throws JSONException
	   */
	  public static List<String> getValuesForGivenKey(String json, final String key) throws JSONException {
	      // Each element must be a JSONObject. optString gives "" for a missing key, and an
	      // element that fails with JSONException yields null, so the list always has one entry
	      // per array element; for example, [{"k":"a"},{}] gives ["a", ""].
	      JSONArray jsonArray = new JSONArray(json);
	      return IntStream.range(0, jsonArray.length())
	              .mapToObj( index -> {
					try {
						return ((JSONObject)jsonArray.get(index)).optString(key);
					} catch (JSONException e) {
						e.printStackTrace();
						return null;
					}
				}
	              )
	              .collect(Collectors.toList());
	  }





	/**
	 * Sets the frame size first because getDesiredWidth reads getWidth later in this method. The
	 * minimum is three quarters of the initial size, for example 1000x800 gives 750x600. The
	 * actions are created before the buttons that take them.
	 */
	private void buildGUI() {
		setSize(dialogInitialSize);
		setMinimumSize(new Dimension((int) (dialogInitialSize.width * 0.75),
				(int) (dialogInitialSize.height * 0.75)));
		
		// Multi-select is forced on in Add mode so several files or folders can be gathered at
		// once; the other modes use generalMultiSelect.
		boolean multiSelect = mDialogState == EnvoyDialogStatesEnum.Add 
				? true 
				: generalMultiSelect;
				
		createSuccessAction();
		createCancelAction();
		createDeleteAction();
		
		// For Save, name is "Save", and the resources become images/SaveInactive.png,
		// images/SaveActive.png and images/SaveClicked.png, stored at indices 0, 1 and 2 of
		// successIconArray.
		String name = createNameUsingMode("Add", "Save", "Open");
		String title = createNameUsingMode("Add Samples", "Save Workspace", "Open Workspace");
		String addOrSaveActiveIcon = "images/" + name + "Inactive.png" ;
		String addOrSaveMouseOverIcon = "images/" + name + "Active.png";
		String addOrSaveclicked  = "images/" + name + "Clicked.png";
		String[] addOrSaveResources = new String[] {addOrSaveActiveIcon,addOrSaveMouseOverIcon,addOrSaveclicked};
		ResizableIcon openIcon;
		for ( String resourceName : addOrSaveResources )
		{
			Image icon = IconUtil.iconToImage(gifIconifier(resourceName));
			openIcon = new FJImageIcon(icon);
			successIconArray.add(openIcon);
			 openIcon.setDimension(dimNorm);
		}
		
		String cancelActiveIcon ="images/CancelInactive.png";
		String cancelMouseOver = "images/CancelActive.png";
		String cancelClicked  = "images/CancelClicked.png";
		String[] cancelResources = new String[] {cancelActiveIcon, cancelMouseOver, cancelClicked};
		for ( String resourceName : cancelResources )
		{
			Image icon = IconUtil.iconToImage(gifIconifier(resourceName));
			openIcon = new FJImageIcon(icon);
			cancelIconArray.add(openIcon);
			 openIcon.setDimension(dimNorm);
		}
		
		// The cancel label's clicks are handled by mCancelListener, which newCreateCancelButton
		// installs.
		cancelButton = newCreateCancelButton("Cancel", cancelIconArray, mCancelAction );
		cancelButton.setPreferredSize(dimLab);	
		 
		// The title joins the mode's title with the base URL from EnvoyUtil, for example "Open
		// Workspace at " followed by that URL.
		String addSaveSampleButtonName = title + " at " + EnvoyUtil.getBDRCBaseURL();
		successButton =  newCreateSuccessButton(name, successIconArray, mSuccessAction);
		successButton.setPreferredSize(dimLab);
		setTitle(addSaveSampleButtonName);
		
		// Created in every mode, but addControlBox places it only when AuthML.allowFileDeletion is
		// set.
		deleteButton = createButton("Delete", mDeleteAction, ComponentsDimension);
		
		JPanel contentPane = (JPanel) getContentPane();
		
		contentPane.setLayout(new BoxLayout(contentPane,
				BoxLayout.Y_AXIS));
		FEBState model = mController.getModel();  
		// Login comes before reading the organizations so the model's lists can be filled; with no
		// model, none of the panels are built.
		mController.loginIfNeeded();

		if ( model == null ) return;
		
		List<BDRCOrganization> orgs = model.getOrganizations();
		// Collections.sort reorders the model's own list in place, so the model and the combo
		// share the same name order.
		BDRCOrganization[] initArray = new BDRCOrganization[orgs.size()];	
		if(!orgs.isEmpty()) {
			Collections.sort(orgs, getComparator());
		}
	
		BDRCOrganization[] oArray = orgs.toArray(initArray);
	
		// UIManager.put changes global look-and-feel defaults, so these colors also apply to combo
		// boxes created later elsewhere in the application.
		UIManager.put("ComboBox.selectionBackground",Color.WHITE);
        UIManager.put("ComboBox.selectionForeground",Color.BLACK);
        
		 mOrganizations = new FJComboBox(oArray);
		// Builds a new opaque label for each cell; the highlighted row gets the blue background
		// with white text, and all other rows are black on white.
		mOrganizations.setRenderer(
			   new ListCellRenderer<Object>() {
				
				@Override
				public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel comboBoxItemLabel = new JLabel(String.valueOf(value));
					comboBoxItemLabel.setOpaque(true);
					
					comboBoxItemLabel.setBackground(isSelected ?  highlightPSWColor : Color.white);
					comboBoxItemLabel.setForeground( isSelected ? highlightForgroundColor : Color.black); 
	
					
					return comboBoxItemLabel;
				}
			});
		

		   // Replaces only the popup, to give it a blue line border and white background, and the
		   // arrow button, to use ComboIcon on blue; the rest of the combo keeps the basic UI
		   // behavior.
		   mOrganizations.setUI(new BasicComboBoxUI() {
		    @Override
		    protected ComboPopup createPopup() {
		    	 return new BasicComboPopup(mOrganizations) {
				        {
				            setBorder(BorderFactory.createLineBorder(highlightPSWColor, borderWidth));
				            setBackground(Color.white);
						}
			  };
		    }
		    @Override
		    protected JButton createArrowButton() {
		      JButton arrowButton = new FJButton();
		        arrowButton.setIcon(ComboIcon);
		        arrowButton.setSize(25, 25);
		        arrowButton.setBackground(highlightPSWColor);
		      return arrowButton;
		    }
		  });
		 

		 mOrganizations.setBackground(Color.white);
		 mOrganizations.setBorder(BorderFactory.createLineBorder(Color.GRAY, borderWidth));
		
		mOrganizations.setBounds(5, 35, 140, 25);
   
	    // Uses the model's selected organization or else the first one; for orgs [Beta, alpha]
	    // with no selection, the sorted list makes alpha first, so alpha is selected.
	    BDRCOrganization firstOr = model.getSelectedOrganization();
 

	    if ( firstOr == null && !model.getOrganizations().isEmpty() )
	    {
	    	firstOr = model.getOrganizations().get(0);
	    }

	    
		mController.selectOrganization(firstOr);

		// Re-reads the model after the controller call; if it still has no organization, the first
		// combo entry is used so the group list can be filled.
		firstOr = model.getSelectedOrganization();
		
		if ( firstOr == null && oArray.length > 0 )
	    {
	    	firstOr = oArray[0];
	    }

		List<EnvoyGroup> groups = firstOr == null
				? new ArrayList<EnvoyGroup>()
				: firstOr.getGroups();
		
		// Projects, workflows and files come from the model's selected group, not from firstOr,
		// and fall back to empty lists when no group is selected.
		EnvoyGroup thisG = model.getSelectedGroup();

		List<EnvoyProject> projects = thisG == null 
				? new ArrayList<EnvoyProject>()
			    :thisG.getProjects();
			
		List<EnvoyWorkflow> workflows = thisG == null 
				? new ArrayList<EnvoyWorkflow>()
				: thisG.getWorkflows();
		
		List<AbstractEnvoyObject> folderOrFiles = thisG == null
				   ? new ArrayList<AbstractEnvoyObject>()
				   : thisG.getAllFilesAndFolders();

		
		mGroups = new ListSelectionPanelForEnvoy<EnvoyGroup>("<HTML><B><h4>Group</h4></B><HTML>",
				groups, mController, mDialogState );

		mProjects = new ListSelectionPanelForEnvoy<EnvoyProject>("<HTML><B><h4>Project</h4></B><HTML>",
				projects, mController, mDialogState);

		mWorkflows = new ListSelectionPanelForEnvoy<EnvoyWorkflow>("<HTML><B><h4>Workflow</h4></B><HTML>",
				workflows, mController, mDialogState);

		// The files panel starts with the group's contents already filtered for the mode and
		// sorted by getSortedFiles.
		mFilesAndFolders = new ListSelectionPanelForEnvoy<AbstractEnvoyObject>("<HTML><B><h4>Files</h4></B><HTML>",
				getSortedFiles(folderOrFiles,mDialogState), multiSelect, operationsOfListSelectionPanel,
				!isGeneralSearchable, mController, mDialogState);

	    // saveWorkspace and configureNewFolderObject read this breadcrumb's component count to
	    // learn how deep into folders the user has gone.
	    breadCrumbPanel = mFilesAndFolders.getBreadCrumbPanel(); 
		Box orgBox = SwingUtil.hbox(mOrganizations);
		orgBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 0));
		Box grpBox = SwingUtil.hbox(mGroups);
		grpBox.setBorder(ALL_DIM_FIVE);
		Box prjBox = SwingUtil.hbox(mProjects);
		prjBox.setBorder(ALL_DIM_FIVE);
		Box wrkBox = SwingUtil.hbox(SwingUtil.hbox(mWorkflows));
		wrkBox.setBorder(ALL_DIM_FIVE);
		
		// Sends a synthetic "refresh" action to the combo itself; mOrganizationsListener is not
		// attached yet at this point, because createListeners runs only after buildGUI.
		ActionEvent actionEvent = new ActionEvent(mOrganizations,ActionEvent.ACTION_PERFORMED, "refresh");

		mOrganizations.actionPerformed(actionEvent);
		
		Box flsBox =  SwingUtil.hbox(mFilesAndFolders);
		flsBox.setBorder(TOP_ZERO_ALLDIM_FIVE);
		// The condition is the constant false, so the left column holds the organization, project
		// and workflow boxes, and grpBox is not placed.
		Box lVBox = (false) 
				?SwingUtil.vbox(orgBox, grpBox, prjBox, wrkBox)
			    : SwingUtil.vbox(orgBox, prjBox, wrkBox);

		// The left column takes 40% of the frame width and the breadcrumb 60%; for a
		// 1000-pixel-wide frame, that is 400 and 600.
		int  orgWidth = getDesiredWidth(0.40F);
		SwingUtil.setPreferredWidth(orgWidth, lVBox);
		Box fBox = SwingUtil.hbox(lVBox, flsBox);
		fBox.setBorder(ALL_DIM_FIVE );
  
		
		SwingUtil.setPreferredWidth(orgWidth, orgBox);
		orgBox.setAlignmentX(LEFT_ALIGNMENT);
		SwingUtil.setPreferredWidth(getDesiredWidth(0.60F), breadCrumbPanel);
		SwingUtil.setHeight(ComponentsDimension.height, breadCrumbPanel);
		
		SwingUtil.setHeight(ComponentsDimension.height, mOrganizations);
		breadCrumbPanel.setAlignmentY(TOP_ALIGNMENT);
		orgBox.setAlignmentY(TOP_ALIGNMENT);
		breadCrumbPanel.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
		
		FJLabel imageLabel = new FJLabel(); 		
		String bDResearchCloudIconURL =   null ;
		// Crops the profile image to a circle. The mask is a filled oval of side diameter-1 at the
		// origin. The image is drawn centered in a diameter-sized square, and DST_IN keeps only
		// the pixels under the oval. For a 200x100 image, the diameter is 100 and the image is
		// drawn at x = -50, so the middle 100 columns stay visible. Any exception, including a
		// null result from ImageIO.read, leaves the empty label in place.
		if ( FEBState.getInstance().getUserProfileImageUrl() != null ){
			try {
				URL bDResearchCloudIconURL1 = new URL(FEBState.getInstance().getUserProfileImageUrl());
				BufferedImage image = ImageIO.read(bDResearchCloudIconURL1);
		        int diameter = Math.min(image.getWidth(), image.getHeight());
	            // The location of the image in the mask.
	           
	            int masked_x = 0, masked_y = 0;
		            BufferedImage mask = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		            Graphics2D g2d = mask.createGraphics();
		            g2d.fillOval(masked_x, masked_y, diameter-1, diameter-1);  // paint an oval
		            g2d.dispose();

		           // this is to make a circular JLabel
		            BufferedImage result = new BufferedImage(diameter, diameter, BufferedImage.TYPE_INT_ARGB);
		            g2d = result.createGraphics();
		            int x = (diameter - image.getWidth()) / 2;
		            int y = (diameter - image.getHeight()) / 2;
		            g2d.drawImage(image, x, y, null);
		            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_IN));
		            g2d.drawImage(mask, 0, 0, null);
		            g2d.dispose();

		            ResizableIcon imageIcon = new FJImageIcon(result);
					imageIcon.setDimension(new Dimension(60,60)); 
					imageLabel = new FJLabel(imageIcon);	
			} catch (Exception e1) {
			}	
		}
		imageLabel.setHorizontalAlignment(FJLabel.CENTER);
		final FJLabel finalImageLabel = imageLabel;
		// Gives cursor and opacity feedback while the mouse is over or pressed on the avatar, and
		// on click passes the account page URL to UtilitiesIJT.chromeBeeZee.
		imageLabel.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseReleased(MouseEvent e) {
				finalImageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		
				finalImageLabel.setOpaque(false);
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				finalImageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
				finalImageLabel.setOpaque(true);
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				finalImageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				finalImageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				finalImageLabel.setToolTipText("Account Page");
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					UtilitiesIJT.chromeBeeZee(new URL("https://portal.example"));
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
			}
		});
		
		
		imageLabel.setAlignmentX(CENTER_ALIGNMENT);
		// The username is wrapped in HTML so that the label renders it bold, italic and centered.
		FJLabel usernameJLabel = new FJLabel("<HTML><B><h4><i><center>" + CloudAuthInfo.getInstance().getUsername() + "</center></i></h4>" + "</B><HTML>" );
		usernameJLabel.setForeground(Color.GRAY);
		usernameJLabel.setAlignmentX(CENTER_ALIGNMENT);
		
		VBox imageVBox = new VBox(Box.createVerticalGlue(),imageLabel, usernameJLabel, Box.createVerticalGlue());
		imageVBox.setAlignmentX(LEFT_ALIGNMENT);

		// The header row is the organization combo, a fixed 300x30 spacer, the breadcrumb and the
		// avatar with the username under it.
		Box headerBox = SwingUtil.hbox(orgBox,  Box.createRigidArea(new Dimension(300, 30)), breadCrumbPanel, imageVBox);
        
        ResizableIcon resizablebdResearchCloudIcon = new FJImageIcon(IconUtil.iconToImage(gifIconifier(bdResearchCloudIcon)));
		resizablebdResearchCloudIcon.setDimension(new Dimension(192, 42));
		FJLabel imageLabel2 = new FJLabel();
		imageLabel2.setIcon(resizablebdResearchCloudIcon);
		imageLabel2.setAlignmentX(LEFT_ALIGNMENT);
		// Same cursor and opacity feedback as the avatar; clicking the logo passes its site URL to
		// UtilitiesIJT.chromeBeeZee.
		imageLabel2.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseReleased(MouseEvent e) {
				imageLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				imageLabel2.setOpaque(false);				
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				imageLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
				imageLabel2.setOpaque(true);
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				imageLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				imageLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				imageLabel2.setToolTipText("cloud.example");
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					UtilitiesIJT.chromeBeeZee(new URL("https://cloud.example/"));
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
			}
		});
		imageLabel2.setAlignmentX(CENTER_ALIGNMENT);
		// The content pane stacks, from top to bottom, the logo, the header, the browsing columns
		// and the control rows.
		contentPane.add(imageLabel2);
		headerBox.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 5));
		contentPane.add(headerBox);
		contentPane.add(fBox);
		contentPane.add(addControlBox());
		
		contentPane.setBorder(ALL_DIM_FIVE);
		contentPane.setPreferredSize(new Dimension(250,1000));

	
	}
	
	/**
	 * Returns a fraction of the frame's current width, truncated; for example, 0.40F of 1000 gives
	 * 400. It relies on setSize having run first.
	 */
	private int getDesiredWidth(float length) {
		 
		return (int) ( getWidth() * length);
	}
	

    /**
     * Enabling adds mListener each time it is called, and AWT delivers events to a duplicated
     * listener once per registration, which is why the click handler skips consumed events.
     * Disabling also resets successButton to its inactive icon and resting size, whatever
     * component is passed.
     */
    public void setComponentEnabled(Component comp, boolean enable)
    {
    	comp.setEnabled(enable);
    	if (enable){
			
			comp.addMouseListener(mListener);
	}

    	else
    	{
    		successButton.setDisabledIcon(successIconArray.get(0));
			successIconArray.get(0).setDimension(dimNorm);		
			successButton.setPreferredSize(dimLab);
    		comp.removeMouseListener(mListener);
    	}
    }
	/**
	 * Any state other than Add or Save falls through to the Open name.
	 */
	private String createNameUsingMode(String NameIfAdding, String NameIfSaving, String NameIfOpen) {
		return (mDialogState == EnvoyDialogStatesEnum.Add)
				? NameIfAdding
				: (mDialogState == EnvoyDialogStatesEnum.Save)
				?NameIfSaving
				: NameIfOpen
			;
	}
	
	/**
	 * Builds two control rows and an optional Delete row. Add mode shows the read-only names field
	 * with the success label, then the file count with Cancel. Save mode shows the editable name
	 * field with the success label, then New Folder with Cancel. Open mode shows only the success
	 * label and then only Cancel. The label column is 40% of the frame width and the controls
	 * column 60%.
	 */
	private Box addControlBox() {
		 Dimension colDim = new Dimension( getDesiredWidth(0.40F), ComponentsDimension.height + 10);
		 Dimension colDim2 = new Dimension( getDesiredWidth(0.60F), ComponentsDimension.height + 10);
		 FJLabel label2 = new FJLabel("");

		mFileNameField = new FJTextField();

		 // The Add-mode names field is read-only because setAddModeSelectedFilesAndCount fills it
		 // from the selection.
		 if ( mDialogState.equals(EnvoyDialogStatesEnum.Add) ) mFileNameField.setEditable(false);

		 mFileNameField.addKeyListener(new TextValidator());
		 mFileNameField.addFocusListener(new TextValidator());
		 SwingUtil.setPreferredWidth(
				 colDim2.width - (ComponentsDimension.width + 10) ,
				 mFileNameField);
		 
		 if ( mDialogState == EnvoyDialogStatesEnum.Save )
		 {
			 // Save mode starts with the current workspace's name, so saving again needs only a
			 // destination.
			 mFileNameField.setText(mController.getWorkspace().getName());
		 }

		 
		 createFolderAction();
		 Dimension folderDimension = new Dimension((int) (ComponentsDimension.width*1.5),ComponentsDimension.height);
		 addNewFolderButton = createButton("New Folder", mNewFolderNameAction, folderDimension);
		 
		 successButton.setPreferredSize(dimNorm);
		 successButton.setSize(dimNorm);
		 successButton.setMaximumSize(dimNorm);

		 Component rightTarget = Box.createRigidArea(new Dimension(5,successButton.getHeight())) ;
		 Box saveControlBox =  (mDialogState == EnvoyDialogStatesEnum.Add || mDialogState == EnvoyDialogStatesEnum.Save)
				   ? SwingUtil.hbox(
				   rightTarget,
				   mFileNameField, 
				   rightTarget,
				   successButton)
				   : SwingUtil.hbox(Box.createHorizontalGlue(),successButton);

		  
		  Box addControlBox = mDialogState == EnvoyDialogStatesEnum.Add 
				  ? SwingUtil.hbox(rightTarget,fileCountLabel, Box.createHorizontalGlue(), cancelButton)
				  : (mDialogState == EnvoyDialogStatesEnum.Save)
				  ?SwingUtil.hbox( addNewFolderButton, Box.createHorizontalGlue(), cancelButton)
				  : SwingUtil.hbox(Box.createHorizontalGlue(),cancelButton); 

		 
		
		 FJLabel fileNameFeildLabel = new FJLabel("");
			 
		 saveControlBox.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 0));
		 
		  if ( mDialogState == EnvoyDialogStatesEnum.Add ||  mDialogState == EnvoyDialogStatesEnum.Save)
		fileNameFeildLabel.setText("<HTML><B><h4>File Name(s): </h4></B><HTML>");
		
		  fileNameFeildLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		  
		  if ( mDialogState == EnvoyDialogStatesEnum.Add )
		label2.setText("<HTML><B><h5><i>FCS Files Selected: </i></h5></B><HTML>");
		  
		 label2.setHorizontalAlignment(SwingConstants.RIGHT);

		 fileNameFeildLabel.setAlignmentX(RIGHT_ALIGNMENT);
		 label2.setAlignmentX(RIGHT_ALIGNMENT);
		 Box label1Box = SwingUtil.hbox(Box.createHorizontalGlue(), fileNameFeildLabel);

		 Box label2Box = SwingUtil.hbox(Box.createHorizontalGlue(), label2);

		 label1Box.setPreferredSize(colDim);
		 saveControlBox.setPreferredSize(colDim2);
		 label2Box.setPreferredSize(colDim);
		 addControlBox.setPreferredSize(colDim2);

		 label1Box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		 saveControlBox.setBorder(BorderFactory.createEmptyBorder(5, 13, 5, 0));
		 label2Box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		 addControlBox.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 0));
		 
		 Box b1 =SwingUtil.hbox(label1Box, saveControlBox);
		 Box b2 =SwingUtil.hbox(label2Box, addControlBox);
		 Box deleteButtonBox = SwingUtil.hbox(Box.createHorizontalGlue(),deleteButton);
		 Box deleteButtonBox1 = SwingUtil.hbox(Box.createHorizontalGlue(),deleteButtonBox);
		 
		 b1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 7));
		 b2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 7));
		 deleteButtonBox1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 7));
		 // Success and New Folder start disabled; the selection listeners and validateSaveState
		 // enable them once a valid target is chosen.
		 successButton.setEnabled(false);
		 addNewFolderButton.setEnabled(false);
		 successButton.setDisabledIcon(successIconArray.get(0));
			successIconArray.get(0).setDimension(dimNorm);		
		 successButton.setPreferredSize(dimLab);
		 Box controlComponent ;
		 if(AuthML.allowFileDeletion) {
			 
			 controlComponent= SwingUtil.vbox(b1, b2,deleteButtonBox1);
		 }else {
			 controlComponent= SwingUtil.vbox(b1, b2);

		 }
		 

		return controlComponent;
	}

	/**
	 * Shows the pressed cancel icon, then disposes the frame and stops listening to the model so
	 * no further updates reach the closed frame.
	 */
	private void createCancelAction() {
		mCancelAction = new FJAction() {

			private static final long serialVersionUID = 708948489811757123L;

			@Override
			public void doAction(ActionEvent arg0) {
				cancelIconArray.get(2).setDimension(dimThin);
				cancelButton.setPreferredSize(dimThin);
				cancelButton.setIcon(cancelIconArray.get(2));
				FEB.this.dispose();
				mController.getModel().getPropertyChangeSupport().removePropertyChangeListener(FEB.this);
			}
			
		};	
	}

	/**
	 * Runs the mode's operation and closes the frame only when it reports true; in Open mode,
	 * choosing a folder returns false, so the frame stays and moves into that folder.
	 */
	private void createSuccessAction() {
		mSuccessAction = new FJAction() {

			private static final long serialVersionUID = -2253750822632223334L;

			@Override
			public void doAction(ActionEvent actionArg) {
				boolean done = false;
				switch ( mDialogState ) {
	      		case Open: 	
	      				 done = openWorkspace();
		      		break;
				case Save:
						done = saveWorkspace();
						break;
				case Add:
						done = addFilesToWorkspace();
						 break;
	    		default:
	    			throw new NullPointerException("This Envoy dialog State doesn't exist and application is trying"
					+ " to use default state which is null");
				}
				if ( done )
				{
					successIconArray.get(2).setDimension(dimThin);
					successButton.setPreferredSize(dimThin);
					successButton.setIcon(successIconArray.get(2));
				FEB.this.dispose();
				mController.getModel().getPropertyChangeSupport().removePropertyChangeListener(FEB.this);
				}
			}
			
		};
	}
	
	/**
	 * Expands every selected file and folder into its FCS files with getFiles, then hands only the
	 * EnvoyFile instances to EnvoyUtil. Errors are printed, and the method returns true in every
	 * case, so the caller always closes the frame.
	 */
	private boolean addFilesToWorkspace() {
		
		List<AbstractEnvoyObject> topLevelFF = new ArrayList<AbstractEnvoyObject>();
		List<EnvoyFile> finalFiles = new ArrayList<EnvoyFile>();
		for ( AbstractEnvoyObject ff : mFilesAndFolders.getSelectedItems() )
		{
			getFiles(ff,topLevelFF);
		}
		
		
		for ( AbstractEnvoyObject ff : topLevelFF )
		{
			if ( ff instanceof EnvoyFile ) finalFiles.add((EnvoyFile) ff);
			
		}
		try {
			EnvoyUtil.getInstance().addSamplesFromEnvoy(null, mController.getWorkspace(),finalFiles);
		} catch (EnvoyException e) {
			e.printStackTrace();
		}

		return true;
	}
	
	/**
	 * Builds the folder path from the breadcrumb's link names; for widgets A and B it yields
	 * "A/B". The name gets ".wsp" if missing, so "run1" becomes "run1.wsp" while "run1.wsp" stays
	 * unchanged.
	 */
	private boolean saveWorkspace() {
		StringBuffer t = new StringBuffer("");
		if (breadCrumbPanel.getComponentCount() > 0)
		{
			Component labels[] = (  mFilesAndFolders.getAllWidgets() );

			for (int i = 0; i < labels.length; i++)
			{
				 t.append(((AbstractEnvoyObject)((LinkedLabel)labels[i]).getLink()).getName());
				t.append("/");
			}
			if ( t.toString().endsWith("/") )
			{
				t.deleteCharAt(t.lastIndexOf("/"));
			}
		}
		EnvoyProject p = FEBState.getInstance().getSelectedProject();
		BDRCOrganization mSelectedOrganization = FEBState.getInstance().getSelectedOrganization();
		EnvoyWorkflow w = FEBState.getInstance().getSelectedWorkflow();
		String fName = mFileNameField.getText();
		  if (!fName.endsWith(".wsp")) fName = fName + ".wsp";
		  
		try {
			// The target id is the selected workflow's id, else the project's, else ""; the group
			// id follows the same order of preference.
			String wfId = (w== null)?((p==null)?"":p.getId()):w.getId();
			String groupId =   (w== null)?((p==null)?"":p.getGroupId()):w.getGroupId();
			EnvoyUtil.getInstance().saveToEnvoy(mController.getWorkspace(),fName,t.toString(),groupId, mSelectedOrganization.getId(),wfId);
		} catch (EnvoyException e) {
			e.printStackTrace();
		}

		return true;
  }
	 

/**
 * Builds a modal dialog placed from the workspace frame's shoulder location plus a quarter of the
 * controller frame's width and a third of its height. The requested size is half the frame width
 * by the height divided by 3.5, less fixed amounts on a Mac; a 1200x700 frame gives 600x200, or
 * 480x170 on a Mac.
 */
private FJDialog getNewFolderDialog() { 
	FJDialog newFolderDialog = new FJDialog(mController.getFrame(), new DictKey("Create New Folder"));
	
	newFolderDialog.setIconImage(IconUtil.resizableIconToImage(new bd_icon(), 16, 16));
	 Point location =   WindowManager.getShoulderLocation(mController.getWorkspace().getFrame());
	 newFolderDialog.setLocation(location.x + mController.getFrame().getWidth()/4 ,
			 location.y+mController.getFrame().getHeight()/3);
	 newFolderDialog.setModal(true);
	 
	 int hackFactor = 0; 
	 int hackFactor2 = 0;
	 if ( HomeEnv.isMac())
	 {
		 hackFactor = 120;
		 hackFactor2 = 30;
	 }

	 newFolderDialog.setSize(
			 mController.getFrame().getWidth()/2 - hackFactor,
			 (int) (mController.getFrame().getHeight()/3.5) - hackFactor2);
	 
	 // Each call creates a new name field, stored in the instance field that the OK action and
	 // addComponentsToNewFolderDialog both read.
	 newFolderNameField = new FJTextField("myNewFolder");
	 FJAction newFolderOkAction = new FJAction() {
			
			private static final long serialVersionUID = 7407391900859938613L;
			
			@Override
			public void doAction(ActionEvent newFEBOKArg) {
				configureNewFolderObject(newFolderNameField.getText());
				newFolderDialog.setVisible(false);
			}
	     };
			
		 FJAction newFolderCancelAction = new FJAction() {
	            private static final long serialVersionUID = -7730742961670786818L;

	            @Override
	            public void doAction(ActionEvent newFEBCancelArg) {
	            	newFolderDialog.setVisible(false);
	            }
	        };
	  addComponentsToNewFolderDialog(newFolderDialog,newFolderOkAction,newFolderCancelAction); 
		newFolderDialog.pack();
		newFolderDialog.setResizable(false);
		newFolderNameField.setFocusable(true);
		return newFolderDialog;
		  }


	/**
	 * The folder dialog is modal, so setVisible(true) blocks until OK or Cancel hides it.
	 */
	private void createFolderAction() {
		mNewFolderNameAction = new FJAction() {

			 private static final long serialVersionUID = 9063145559621892104L;
		
            @Override
            public void doAction(ActionEvent newFolderArg) {
            	getNewFolderDialog().toFront();
            	getNewFolderDialog().requestFocus();
            	getNewFolderDialog().setVisible(true);
            }
        };
		
	}




	/**
	 * For a folder, the method adds the folder's contents and a breadcrumb label, then returns
	 * false so the frame stays open inside that folder. For a file, it shows a five-second status
	 * message, asks EnvoyUtil to open the file and returns true even if that throws. Any other
	 * type returns false.
	 */
	private boolean openWorkspace() {

		AbstractEnvoyObject selectedFile = mController.getModel().getSelectedFileOrFolder();
		boolean opened  = false ;
		if ( "folder".equals(selectedFile.getType()))
		{
		mFilesAndFolders.addFilesAndFolders(selectedFile);
		mFilesAndFolders.addWidget(new LinkedLabel<AbstractEnvoyObject>(selectedFile.getName(), selectedFile));
		}
		else if ( "file".equals(selectedFile.getType()))
		{
			 try {
	                //Open file in Envoy
				opened = true;
				mController.getWorkspace().getJFrame().setStatus("Downloading " + selectedFile.getName(), 5000);
	            	EnvoyUtil.getInstance().openWorkspaceFromEnvoy((EnvoyFile)selectedFile,false);
	            } catch (EnvoyException e) {
	                e.printStackTrace();
	            }
		}
		
		return opened;
	}



/**
 * Builds a button bound to the action, then overrides its text and applies the given size through
 * GuiFactory.
 */
private FJButton createButton(String label, FJAction action, Dimension dim)
{
  FJButton b = GuiFactory.makeButton(action);
  b.setText(label);
  GuiFactory.setSizes(b, dim);
  return b;
} 


/**
 * Builds a JLabel that acts as a button. The second setIcon replaces the first, so it starts with
 * icon 1. Hover shows icon 2 and exit restores icon 1, while a press shrinks icon 2 to dimThin and
 * a release restores dimNorm. The click handler repeats mSuccessAction's dispatch by mode and
 * closes the frame on success.
 */
private JLabel newCreateSuccessButton(String name, ArrayList<ResizableIcon> iconList ,FJAction action)
{ 
   JLabel createdButton = new JLabel();
   createdButton.setHorizontalAlignment(SwingConstants.CENTER);
   for(ResizableIcon icons : iconList) {
  	 icons.setDimension(dimNorm);
   }
   createdButton.setVerticalAlignment(SwingConstants.CENTER);
   createdButton.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
   createdButton.setIcon(iconList.get(0));
   createdButton.setIcon(iconList.get(1));
   
 	final JLabel finalCreatedButton = createdButton;
 	for(ResizableIcon icons : iconList) {
      	 icons.setDimension(dimNorm);
       }
   mListener = new MouseListener() {
		
		@Override
		public void mouseReleased(MouseEvent e) {
		finalCreatedButton.setOpaque(false);
		finalCreatedButton.setPreferredSize(dimLab);
		iconList.get(2).setDimension(dimNorm);
		finalCreatedButton.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),BorderFactory.createEmptyBorder(4, 4, 4, 4)));
		}
		
		@Override
		public void mousePressed(MouseEvent e) {
			finalCreatedButton.setOpaque(true);
			iconList.get(2).setDimension(dimThin);
			finalCreatedButton.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

		}
		
		@Override
		public void mouseExited(MouseEvent e) {
			finalCreatedButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			finalCreatedButton.setIcon(iconList.get(1));
			iconList.get(1).setDimension(dimNorm);
			finalCreatedButton.setPreferredSize(dimLab);
		}
		
		@Override
		public void mouseEntered(MouseEvent e) {
			finalCreatedButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			finalCreatedButton.setIcon(iconList.get(2));
			finalCreatedButton.setPreferredSize(dimLab);
			iconList.get(2).setDimension(dimNorm);
			
		}
		
		@Override
		public void mouseClicked(MouseEvent e) {
			// the listener may be registered more than once, so handle each click only once
			if (e.isConsumed()) return;
            e.consume();
			
			boolean done = false;
			switch ( mDialogState ) {
      		case Open: 	
      				 done = openWorkspace();
	      		break;
			case Save:
					done = saveWorkspace();
					break;
			case Add:
					done = addFilesToWorkspace();
					 break;
    		default:
    			throw new NullPointerException("This Nimbus dialog State doesn't exist and application is trying"
				+ " to use default state which is null");
			}
			if ( done )
			{

				successIconArray.get(2).setDimension(dimThin);
				successButton.setPreferredSize(dimThin);
				successButton.setIcon(successIconArray.get(2));
				FEB.this.dispose();
				mController.getModel().getPropertyChangeSupport().removePropertyChangeListener(FEB.this);
			}
		}
	};
	createdButton.addMouseListener(mListener);

   createdButton.setPreferredSize(dimNorm);
   return createdButton;
} 


/**
 * Builds the cancel label with the same icon states as the success label. Its listener is added
 * once and never removed, so Cancel stays active in every state.
 */
private JLabel newCreateCancelButton(String name,ArrayList<ResizableIcon> iconList, FJAction action)
{ 
   JLabel createdButton = new JLabel();
   createdButton.setHorizontalAlignment(SwingConstants.CENTER);
   for(ResizableIcon icons : iconList) {
  	 icons.setDimension(dimNorm);
   }
   createdButton.setVerticalAlignment(SwingConstants.CENTER);
   createdButton.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
   createdButton.setIcon(iconList.get(0));
   createdButton.setIcon(iconList.get(1));
   
 	final JLabel finalCreatedButton = createdButton;
 	for(ResizableIcon icons : iconList) {
      	 icons.setDimension(dimNorm);
       }
 	mCancelListener = new MouseListener() {

		@Override
		public void mouseClicked(MouseEvent e) {
			cancelIconArray.get(2).setDimension(dimThin);
			cancelButton.setPreferredSize(dimThin);
			cancelButton.setIcon(cancelIconArray.get(2));
			FEB.this.dispose();
			mController.getModel().getPropertyChangeSupport().removePropertyChangeListener(FEB.this);
		}

		@Override
		public void mousePressed(MouseEvent e) {
			finalCreatedButton.setOpaque(true);	
			iconList.get(2).setDimension(dimThin);
			finalCreatedButton.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createEmptyBorder(4, 4, 4, 4)));

		}

		@Override
		public void mouseReleased(MouseEvent e) {
			finalCreatedButton.setOpaque(false);			
			finalCreatedButton.setPreferredSize(dimLab);	
			iconList.get(2).setDimension(dimNorm);
			finalCreatedButton.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),BorderFactory.createEmptyBorder(4, 4, 4, 4)));
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			finalCreatedButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			finalCreatedButton.setIcon(iconList.get(2));
			finalCreatedButton.setPreferredSize(dimLab);
			iconList.get(2).setDimension(dimNorm);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			finalCreatedButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			finalCreatedButton.setIcon(iconList.get(1));
			iconList.get(1).setDimension(dimNorm);
			finalCreatedButton.setPreferredSize(dimLab);
		}
	};
	
	createdButton.addMouseListener(mCancelListener);
   createdButton.setPreferredSize(dimNorm);
   return createdButton;
} 


	/**
	 * True only in Add mode, the mode that selects FCS files to add.
	 */
	public boolean isSelectingFCS()
	{
		return this.mDialogState.equals(EnvoyDialogStatesEnum.Add);
	}
	
	/**
	 * Resets the names field and count in Add mode before a new selection is evaluated, so the
	 * field never shows names from an earlier selection.
	 */
	private void clearTextIfAdding()
	{
		if ( mDialogState.equals(EnvoyDialogStatesEnum.Add))
		{
			mFileNameField.setText("");
			fileCountLabel.setText("0");
		}
	}

	/**
	 * Each list listener ignores events where the value is still adjusting, clears the Add-mode
	 * text, and forwards only the first selected item to the controller. The group and project
	 * listeners also clear the breadcrumb, because a new level makes the old folder path invalid.
	 */
	private void createListeners()
	{
		 mOrganizationsListener = new ActionListener() {
			    @Override
			    public void actionPerformed(ActionEvent orgSelect) {
		    	BDRCOrganization selectedOrganization = (BDRCOrganization) mOrganizations.getSelectedItem();
		    	
		    	if ( selectedOrganization != null ) 
				    	 {
					    	 mController.selectOrganization(selectedOrganization);
					    	 mFilesAndFolders.removeAllWidgets();
						    FEB.this.validate( );
						    FEB.this.repaint( );
				    	 		}
			    }
		 };

		 // mOrganizations is null only when buildGUI returned early without a model; in that case
		 // none of the panels exist, so no listeners are attached.
		 if ( mOrganizations != null ) 
	    {
			 mOrganizations.addActionListener(mOrganizationsListener);
	    
	    mGroupsListener = new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent grpSelect) {
			   if (grpSelect.getValueIsAdjusting() ) return;
			   clearTextIfAdding();
			   // The cast expects getSelectedItems to return an ArrayList; validateSaveState runs
			   // before the controller call, so it sees the widget selection and not the model.
			   ArrayList<EnvoyGroup> itemSelection = (ArrayList<EnvoyGroup>) mGroups.getSelectedItems();
			     validateSaveState();
			   if ( !itemSelection.isEmpty())
			   {
				   mController.selectGroup(itemSelection.get(0));
				   mFilesAndFolders.removeAllWidgets();
				   FEB.this.validate( );
				   FEB.this.repaint( );			
			   }

		   }
		};

		mGroups.addSelectionListener(mGroupsListener);
	    
	    mProjectsListener = new ListSelectionListener() {
		    @Override
		    public void valueChanged(ListSelectionEvent prjSelect) {
		       if (prjSelect.getValueIsAdjusting()) return;
		       clearTextIfAdding();
		       ArrayList<EnvoyProject> itemSelection = (ArrayList<EnvoyProject>) mProjects.getSelectedItems();
		       // New Folder is enabled whenever a project is selected; the workflow listener below
		       // narrows this so that it is enabled only while no workflow is selected.
		       addNewFolderButton.setEnabled(!itemSelection.isEmpty());
		       validateSaveState();
		       if ( !itemSelection.isEmpty() )
			   {
		     mController.selectProject(itemSelection.get(0));
		     mFilesAndFolders.removeAllWidgets();
		     FEB.this.validate( ); 
		     FEB.this.repaint( );

			   }

		   }
	       
		};
	     
		mProjects.addSelectionListener(mProjectsListener);


	    mWorkflowsListener = new ListSelectionListener() {

		    @Override
		    public void valueChanged(ListSelectionEvent wrkSelect) {
		       if (wrkSelect.getValueIsAdjusting()) return;
		       clearTextIfAdding();
		       ArrayList<EnvoyWorkflow> itemSelection = (ArrayList<EnvoyWorkflow>) mWorkflows.getSelectedItems();
		       addNewFolderButton.setEnabled(itemSelection.isEmpty());
		    	if ( !itemSelection.isEmpty() )
		    	{
		    		mController.selectWorkflow(itemSelection.get(0));
		    	}
			}
	   };
		
	mWorkflows.addSelectionListener(mWorkflowsListener);
	
	// With a selection, the first item goes to the controller and the controls are re-checked.
	// With an empty selection, Save mode enables success only when a name is typed, and the other
	// modes disable it.
	mFilesAndFoldersListener = new ListSelectionListener() {
	    	@Override
	    	public void valueChanged(ListSelectionEvent filSelect) {
	    	       if (filSelect.getValueIsAdjusting()) return;
	    	       clearTextIfAdding();
		    	   if ( !((ArrayList<AbstractEnvoyObject>) mFilesAndFolders.getSelectedItems()).isEmpty() )
			    	{
			    		mController.selectFileOrFolder(((ArrayList<AbstractEnvoyObject>) mFilesAndFolders.getSelectedItems()).get(0));
					       decideValidityOfControls();
	    		}
	    		else
	    		{
			   		String fileName = mFileNameField.getText();
			   		boolean enable = (mDialogState.equals(EnvoyDialogStatesEnum.Save)) ? !fileName.isEmpty(): false;  
			    		setComponentEnabled(successButton,enable);
	    		}
	    	}
	    };
	    
	 mFilesAndFolders.addSelectionListener(mFilesAndFoldersListener);
    }
	  }

	

	/**
	 * Routes model events by property name; "FileSelected" and "Folderselected" (spelled exactly
	 * so) both refresh from the selected file or folder, and any other name is ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent turmoil) {
		
		
		 
		switch (turmoil.getPropertyName()) {
			case "OrganizationSelected": organizationUpdates();
				  break;
			case "GroupSelected": groupUpdates();
				  break;
			case "ProjectSelected": projectUpdates();
				  break;
			case "WorkflowSelected": workflowUpdates();
				  break;
			case "FileSelected":      // fall-through !
			case "Folderselected": fileAndFolderUpdates();
			default:
				break;
			}
	}	
	
	/**
	 * Orders objects by lowercase name, with non-AbstractEnvoyObject values treated as "". When
	 * two EnvoyFiles have equal names, for example "Run.fcs" and "run.fcs", their createdAt
	 * strings are parsed as ISO instants, and the earlier one comes first. If parsing fails, the
	 * error is printed and the tie result of 0 is kept.
	 */
	private static Comparator getComparator() {
		if (envoyObjectComparator == null) {
			envoyObjectComparator = new Comparator() {

				@Override
				public int compare(Object left, Object right) {
					String l = "";
					String r = "";

					if (left instanceof AbstractEnvoyObject) {
						l = ((AbstractEnvoyObject) left).getName().toLowerCase();
					}
					if (right instanceof AbstractEnvoyObject) {
						r = ((AbstractEnvoyObject) right).getName().toLowerCase();
					}
					int comp = l.compareTo(r);
					if (comp == 0) {
					if (left instanceof EnvoyFile && right instanceof EnvoyFile) {
					try {
						comp = Instant.parse(((EnvoyFile)left).getCreatedAt())
								.compareTo(Instant.parse(((EnvoyFile)right).getCreatedAt()));
					} catch (DateTimeParseException lookOut) {
						System.out.println("FEB.envoyObjectComparator " + lookOut.getLocalizedMessage());
					}
					}
				}
					
					return comp;
				}
			};
		}
		return envoyObjectComparator;
	}

	/**
	 * Returns the given files and folders, filtered by the dialog state unless all files are shown, sorted by name
	 * @param files the files and folders to sort
	 * @param dialogState decides whether FensaZa analysis files or FCS files are kept
	 * @return the sorted list
	 */
	public static List<AbstractEnvoyObject> getSortedFiles(List<AbstractEnvoyObject> files, EnvoyDialogStatesEnum dialogState ) {
		// When all files are shown, the caller's own list is sorted in place and returned.
		// Otherwise a new list keeps every folder, plus analysis files in Open or Save mode, or
		// FCS files in Add mode. In Add mode, [b.wsp, A.fcs, dir] becomes [A.fcs, dir].
		boolean showAll = BDRCPrefs.getInstance().showAllFiles();	
		List fList = new ArrayList();
		if (showAll) {
			fList = files;
		} else {
			boolean allowFensaZa = ((dialogState == EnvoyDialogStatesEnum.Open) || (dialogState == EnvoyDialogStatesEnum.Save));
			for (AbstractEnvoyObject f : files ) {
				if (f instanceof EnvoyFolder) {
					fList.add(f);
				} else if (allowFensaZa && isFensaZaAnalysisFile(f.getName())) {
					fList.add(f);
				} else if ((!allowFensaZa) && isFcsFile(f.getName())) {
					fList.add(f);
				}
			}
		}
		Collections.sort(fList, getComparator());	
		return fList;
	}
	
	
 

	/**
	 * On a new organization, the group and project lists are refilled and sorted in place.
	 * Workflows and files are emptied until a group or project is chosen, success is disabled, and
	 * every lower selection is cleared in both the widgets and the model.
	 */
	private void organizationUpdates() {
	   BDRCOrganization selectedOrganization = mController.getModel().getSelectedOrganization();
    	
    	if ( selectedOrganization != null )
    	{
    	   List<EnvoyGroup> groups = selectedOrganization.getGroups();
    	   Collections.sort(groups, getComparator());
    	   mGroups.setItems(groups);
    	   List<EnvoyProject> projects = selectedOrganization.getProjects();
    	   Collections.sort(projects, getComparator());
    	   mProjects.setItems(projects);
    	   List<EnvoyWorkflow> workflows = new ArrayList<EnvoyWorkflow>();
    	   Collections.sort(workflows, getComparator());
    	   mWorkflows.setItems(workflows);
    	   mFilesAndFolders.setItems(getSortedFiles(new ArrayList<AbstractEnvoyObject>(),mDialogState));
    	   mFilesAndFolders.removeAllWidgets();
    	   setComponentEnabled(successButton,false);
    	   successButton.setDisabledIcon(successIconArray.get(0));
    		successIconArray.get(0).setDimension(dimNorm);		
    	   successButton.setPreferredSize(dimLab);
    	   selectGroup(null);
    	   selectProject(null);
    	   selectWorkflow(null);
    	   selectFileOrFolder(null);
    	}
  }

  /**
   * Refills projects and workflows from the group and shows all of the group's files and folders,
   * then clears the project, workflow and file selections below it.
   */
  private void groupUpdates() {
	  EnvoyGroup selectedGroup = mController.getModel().getSelectedGroup();
   	
	if ( selectedGroup != null )
    	{
    	   List<EnvoyProject> projects = selectedGroup.getProjects();
    	   Collections.sort(projects, getComparator());
    	   mProjects.setItems(projects);
    	   List<EnvoyWorkflow> workflows = selectedGroup.getWorkflows();
    	   Collections.sort(workflows, getComparator());
    	   mWorkflows.setItems(workflows);
    	   mFilesAndFolders.setItems(getSortedFiles(selectedGroup.getAllFilesAndFolders(),mDialogState));
    	   mFilesAndFolders.removeAllWidgets();
    	   setComponentEnabled(successButton,false);
    	   successButton.setDisabledIcon(successIconArray.get(0));
    		successIconArray.get(0).setDimension(dimNorm);		
    	   successButton.setPreferredSize(dimLab);
    	   selectProject(null);
    	   selectWorkflow(null);
    	   selectFileOrFolder(null);
    	}
  }


  /**
   * Shows the project's workflows and its files and folders. In Save mode it also re-checks the
   * success label and enables New Folder. It then clears the breadcrumb and the workflow and file
   * selections.
   */
  public void projectUpdates() {
  EnvoyProject selectedProject = mController.getModel().getSelectedProject();	
	  if ( selectedProject == null ) return;

  List<EnvoyWorkflow> workflows = selectedProject.getWorkflows();
  Collections.sort(workflows, getComparator());
  mWorkflows.setItems(workflows);
  List<AbstractEnvoyObject> files = selectedProject.getFilesAndFolders();
  mFilesAndFolders.setItems(getSortedFiles(files,mDialogState));
  
  if (mDialogState == EnvoyDialogStatesEnum.Save && selectedProject != null )
  {
   	  validateSaveState();	
  	  addNewFolderButton.setEnabled(( selectedProject != null) );

  }
   
  mFilesAndFolders.removeAllWidgets();
  selectWorkflow(null);
  selectFileOrFolder(null);
  }

  /**
   * With no workflow, Save mode re-enables New Folder and the lists are left alone. Otherwise New
   * Folder is disabled, the workflow's files are shown, the parent project and the workflow are
   * selected without echoing to the controller, and the file selection is cleared.
   */
  public  void workflowUpdates() {
	  EnvoyWorkflow selectedWorkflow = mController.getModel().getSelectedWorkflow();  
	  if ( selectedWorkflow == null ) 
	  {
		  if (mDialogState == EnvoyDialogStatesEnum.Save)  
	    	  addNewFolderButton.setEnabled(true);

		  return;
	  }
      if (mDialogState == EnvoyDialogStatesEnum.Save)  
    	  addNewFolderButton.setEnabled(false);
  	
	  List<AbstractEnvoyObject> files= new ArrayList<AbstractEnvoyObject>();
  files = selectedWorkflow.getFilesAndFolders();

  mFilesAndFolders.setItems(getSortedFiles(files,mDialogState));
  mFilesAndFolders.removeAllWidgets();
  EnvoyProject selectedProject = selectedWorkflow.getParentProject();
  if ( selectedProject != null ) selectProject(selectedProject);
  selectWorkflow(selectedWorkflow);
  selectFileOrFolder(null);
  }

/**
 * Aligns the upper panels with the selected item's parents. A project parent is selected directly.
 * Under a workflow, the project is the grandparent, or the great-grandparent when the grandparent
 * is a study. Under a study, the project is the study's parent. A folder parent leaves the upper
 * panels unchanged. The item itself is selected last.
 */
public void fileAndFolderUpdates() {
	
	  AbstractEnvoyObject selectedFileOrFolder = mController.getModel().getSelectedFileOrFolder();  
	  if ( selectedFileOrFolder == null ) return;

      AbstractEnvoyObject parent = selectedFileOrFolder.getParent();
	  if ( parent != null )
	  {
		  switch( parent.getType() )
		  {
			  case "project":
				  selectProject((EnvoyProject) parent);
				  selectWorkflow(null);
				  break;
				  
			  case "workflow":
				  AbstractEnvoyObject gp = ( parent != null) ? parent.getParent() : null;
				  if (  gp instanceof  EnvoyProject )
				  {
					  selectProject((EnvoyProject) gp);
				  }
				  else if ( gp instanceof EnvoyStudy )
				  {
					  selectProject((EnvoyProject)gp.getParent());
				  }
    		  selectWorkflow((EnvoyWorkflow) parent);
    		  break;
    		  
			  case "study":
		    	  selectProject(( parent != null) ? (EnvoyProject) parent.getParent(): null);
		    	  selectWorkflow(null);
		    	  break;
		    	  
			  case "folder":

		  		  break;
		  }
	  } 

	  selectFileOrFolder(selectedFileOrFolder);
	  
  }

/**
 * Detaching the panel's listener stops this code-driven change from reaching mGroupsListener and
 * calling back into the controller; the model is then written directly with false as the second
 * argument.
 */
private void selectGroup(EnvoyGroup selectedOject) {

	mGroups.removeSelectionListener(mGroupsListener);
	  mGroups.setSelectedItem(selectedOject);
	  mGroups.addSelectionListener(mGroupsListener);
	  if ( selectedOject != null && mDialogState == EnvoyDialogStatesEnum.Save )validateSaveState();
	  mController.getModel().setSelectedGroup(selectedOject,false);
   
 }

/**
 * Same detach-and-restore pattern as selectGroup; Delete is re-evaluated afterward because a
 * project alone is enough to enable it.
 */
private void selectProject(EnvoyProject selectedOject) {
	mProjects.removeSelectionListener(mProjectsListener);
	  mProjects.setSelectedItem(selectedOject);
	  mProjects.addSelectionListener(mProjectsListener);
	  if ( selectedOject != null && mDialogState == EnvoyDialogStatesEnum.Save )validateSaveState();
	  mController.getModel().setSelectedProject(selectedOject,false);
	  setDeleteButtonEnablement();
 }

private void selectWorkflow(EnvoyWorkflow selectedOject) {
	mWorkflows.removeSelectionListener(mWorkflowsListener);
	  mWorkflows.setSelectedItem(selectedOject);
	  mWorkflows.addSelectionListener(mWorkflowsListener);
	  if ( selectedOject != null && mDialogState == EnvoyDialogStatesEnum.Save )validateSaveState();
	  mController.getModel().setSelectedWorkflow(selectedOject,false);
	  setDeleteButtonEnablement();
 }


	/**
	 * With no item selected, Add and Open modes disable success, while Save mode keeps whatever
	 * validateSaveState decided, since saving needs no file.
	 */
	private void selectFileOrFolder(AbstractEnvoyObject selectedOject) {
		
		mFilesAndFolders.removeSelectionListener(mFilesAndFoldersListener);
		  mFilesAndFolders.setSelectedItem(selectedOject); 
		  mFilesAndFolders.addSelectionListener(mFilesAndFoldersListener);
		  if ( selectedOject != null )
		  { 
			  decideValidityOfControls(); 
		  }
		  else if ( mDialogState != EnvoyDialogStatesEnum.Save)
		  {
			  	setComponentEnabled(successButton,false);
			  	successButton.setDisabledIcon(successIconArray.get(0));
				successIconArray.get(0).setDimension(dimNorm);		
			  	successButton.setPreferredSize(dimLab);
		  }
		  mController.getModel().setSelectedFileOrFolder(selectedOject,false);
	        setDeleteButtonEnablement();

	  }

	/**
	 * Delete is enabled when the FEBState instance has any of a file or folder, workflow or
	 * project selected.
	 */
	private void setDeleteButtonEnablement() {
	    boolean enable = FEBState.getInstance().getSelectedFileOrFolder() != null
		    || FEBState.getInstance().getSelectedWorkflow() != null
		    || FEBState.getInstance().getSelectedProject() != null;
	    deleteButton.setEnabled(enable);
	}

/**
 * Fills the names field and count from the FCS files the selection expands to. For "a.fcs, b.fcs,
 * ", which has length 14, deleteCharAt(12) removes the last comma, and trim drops the trailing
 * space, giving "a.fcs, b.fcs". Returns the number of files found.
 */
private int setAddModeSelectedFilesAndCount() {
	
	StringBuffer ffLabels = new StringBuffer();
	
	List <AbstractEnvoyObject> topLevelFF = new ArrayList<AbstractEnvoyObject>();
	
	for ( AbstractEnvoyObject ff : mFilesAndFolders.getSelectedItems() )
	{
		getFiles(ff,topLevelFF);
	}
	
	for ( AbstractEnvoyObject ff : topLevelFF )
	{
		ffLabels.append(ff.getName());
		ffLabels.append(", ");
	}
	
	if ( ffLabels.length() > 0 ) ffLabels.deleteCharAt(ffLabels.length()-2);
	mFileNameField.setText(ffLabels.toString().trim());
	int cnt = topLevelFF.size();
	fileCountLabel.setText(cnt + "");
	return ( cnt );
}





/**
 * Walks depth-first, keeping files only when isFcsFile accepts their names and descending into
 * folders; items of any other type are skipped.
 */
private void getFiles(AbstractEnvoyObject f, List<AbstractEnvoyObject> list)
{

	if ( "file".equals(f.getType()))
	{
		  if ( isFcsFile(f.getName()) ) list.add(f);
	}
	else if ( "folder".equals(f.getType()))
	{
		for ( AbstractEnvoyObject ff : f.getAllFilesAndFolders() )
		{
			getFiles(ff,list);
		}
	}
	
}

	/**
	 * Builds the JSON description of a new folder, owned by the current user, with an id taken
	 * from the current time in milliseconds, an empty childIds array and version 1.
	 */
	private JSONObject createJSONObject(String folderName) {
		
		JSONObject folder = new JSONObject();
		try {
			folder.put("createdBy",FEBState.getInstance().getUserId());
			folder.put("createdAt", Instant.now().toString());
			folder.put("name", folderName);
			folder.put("description","");
			folder.put("id", ("" + System.currentTimeMillis()));
			folder.put("type","folder" );
			folder.put("childIds", new JSONArray());
			folder.put("version",1);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	  
	  return folder;
	}
	
	  /**
	   * The parent is the selected project when the breadcrumb is empty, otherwise the object
	   * linked by the last breadcrumb widget; with breadcrumb A and B, the new folder goes under
	   * B. The folder is then entered in the breadcrumb, shown in the files panel and attached to
	   * the parent.
	   */
	  private void configureNewFolderObject(String folderName) {
		  
		  JSONObject newFolderObject =createJSONObject(folderName);

		  
		  BDRCOrganization selectedOrganization = FEBState.getInstance().getSelectedOrganization();
		  AbstractEnvoyObject newFolderParent = null;
		  
	
				if ( breadCrumbPanel.getComponentCount() == 0)
				{
						  newFolderParent = FEBState.getInstance().getSelectedProject();
				}
				else
				{
					Component labels[] = (  mFilesAndFolders.getAllWidgets() );
					newFolderParent = ((AbstractEnvoyObject)((LinkedLabel)labels[breadCrumbPanel.getComponentCount()-1]).getLink());
				}
 			

			AbstractEnvoyObject folder = new EnvoyFolder(newFolderObject,selectedOrganization.getId(), newFolderParent.getId());
			((EnvoyFolder) folder).setParent(newFolderParent);
			folder.setName(folderName);
			mFilesAndFolders.addWidget(new LinkedLabel<AbstractEnvoyObject>(folder.getName(), folder));
			mFilesAndFolders.addFilesAndFolders(folder);
			newFolderParent.addChild(folder,false);
	}

	/**
	 * Stacks the name row, then the right-aligned Save button and the right-aligned Cancel button,
	 * each in its own row.
	 */
	private void addComponentsToNewFolderDialog(FJDialog newFolderDialog,FJAction newFolderOkAction, FJAction newFolderCancelAction) {
		
		
		SwingUtil.setPreferredHeight(ComponentsDimension.height, newFolderNameField);
		 FJButton addOKButton = createButton("Save", newFolderOkAction, ComponentsDimension);
		 FJButton addCancelButton = createButton("Cancel", newFolderCancelAction, ComponentsDimension);
		
		JPanel contentPane = (JPanel) newFolderDialog.getContentPane();
		
		contentPane.setLayout(new BoxLayout(contentPane,
				BoxLayout.Y_AXIS));

		FJLabel nameLabel = new FJLabel("Folder name: ");
		
		Box nameBox = SwingUtil.vbox(
				 			SwingUtil.hbox(nameLabel,newFolderNameField),
				 			Box.createVerticalGlue()
							);
		Box OKbox =	SwingUtil.hbox(Box.createHorizontalGlue(),addOKButton);
		Box Cancelbox =	SwingUtil.hbox(Box.createHorizontalGlue(),addCancelButton);
		
		nameBox.setBorder(ALL_DIM_TEN);
		OKbox.setBorder(ALL_DIM_TWO);
		Cancelbox.setBorder(ALL_DIM_TWO);
		 SwingUtil.setSizes(new Dimension(80,30),nameLabel);
		 SwingUtil.setSizes(new Dimension(300,30),newFolderNameField);
		 contentPane.add(nameBox);
		
		 contentPane.add(OKbox);
		 contentPane.add(Cancelbox);
		 contentPane.setBorder(TOP_TEN_ALLDIM_ZERO); 
	}
	
	/**
	 * Assumes at least one selected file. Add mode needs at least one FCS file reached from the
	 * selection, and the first selected item must not be an analysis file. Open mode needs an
	 * analysis file. The suffix test here is case-sensitive, unlike isFensaZaAnalysisFile.
	 */
	private void decideValidityOfControls()
	{
		// Reads the first selected item unguarded, so the selection must not be empty when this
		// runs.
		String fileNme = mFilesAndFolders.getSelectedItems().get(0).getName();
		boolean fensaZaFileSelected =( fileNme.endsWith(".wsp") || fileNme.endsWith(".wspt") || fileNme.endsWith(".acs")); 
		boolean enable = false;
		
		if ( mDialogState == EnvoyDialogStatesEnum.Add )
			{
				clearTextIfAdding();
				// In Add mode, a selected folder holding three FCS files gives a count of 3 and
				// enables success; a first selected item named "x.wsp" disables it whatever the
				// count.
				enable = (setAddModeSelectedFilesAndCount() > 0 && !fensaZaFileSelected ); 
				setComponentEnabled(successButton, enable);
				if(enable==false) 
				{	
					successButton.setEnabled(false);
					successButton.setDisabledIcon(successIconArray.get(0));
					successIconArray.get(0).setDimension(dimNorm);		
					successButton.setPreferredSize(dimLab);
					successButton.removeMouseListener(mListener);
				}
			}
		else if (mDialogState == EnvoyDialogStatesEnum.Open)
			{
			// the open button is enabled only for FensaZa analysis files
			if(!(mFilesAndFolders.getSelectedItems().isEmpty())) {
				setComponentEnabled(successButton, fensaZaFileSelected ); 
				if(fensaZaFileSelected==false) 
				{	
					successButton.setEnabled(false);
					successButton.setDisabledIcon(successIconArray.get(0));
					successIconArray.get(0).setDimension(dimNorm);		
					successButton.setPreferredSize(dimLab);
					successButton.removeMouseListener(mListener);
				}
			}
			
			}
		else if (mDialogState == EnvoyDialogStatesEnum.Save)
			{
			validateSaveState();
			}
		
	}

	/**
	 * Saving needs a non-empty name and a selected workflow or project; for example, name "run1"
	 * with only a project selected enables the success label.
	 */
	private void validateSaveState() {
		String fName = mFileNameField.getText();
		boolean enable = true ;
		if ( fName.isEmpty() ) enable = false;
	   	if (mWorkflows.getSelectedItems().isEmpty()  && mProjects.getSelectedItems().isEmpty() )enable = false;
			    setComponentEnabled(successButton,enable);
			    if(enable == false)
		       	{	
		       		successButton.setEnabled(false);
		       		successButton.setDisabledIcon(successIconArray.get(0));
					successIconArray.get(0).setDimension(dimNorm);
		        	successButton.setPreferredSize(dimLab);
					successButton.removeMouseListener(mListener);
		       	}
	}
	

	
	  /**
	   * Accepts .fcs, .lmd and .mqd in any case, or any extension that Integer.parseInt accepts.
	   * "s.001" and "s.-3" pass, while "s.", an extension too large for an int, and names whose
	   * only dot is at index 0 fail.
	   */
	  public static boolean isFcsFile(String fileName) {
			String fcsName = fileName.toLowerCase();
			String[] fcsEndings = {".fcs", ".lmd", ".mqd"};
			for ( String theEnd : fcsEndings ) {
				if ( fcsName.endsWith(theEnd) ) return true;
			}
			int idx = fileName.lastIndexOf(".");
			if ( idx > 0 ) {
				String ext = fileName.substring(idx+1, fileName.length());
				try {
					 Integer.parseInt(ext);
					 return true;
				} catch (NumberFormatException nfe) {
					return false;
				}
				
			}
			return false;
		}
	  
	  /**
	   * The suffix check is case-insensitive, so "RUN.WSP" counts as an analysis file.
	   */
	  public static boolean isFensaZaAnalysisFile(String fileName) {
			String fName = fileName.toLowerCase();
			String[] sufixArray = {".wsp", ".wspt", ".acs"};
			for ( String theEnd : sufixArray ) {
				if ( fName.endsWith(theEnd) ) return true;
			}
			return false;
		}

	  /**
	   * Deletes only the most specific selection: a file first, else the workflow, else the
	   * project, each after a confirmation dialog, with a refusal ending the action. After a file
	   * or workflow deletion, deletableNode is set, so the later branches are skipped and the item
	   * is removed from its parent's file list. A project deletion leaves the local lists as they
	   * are.
	   */
	  private void createDeleteAction() {
		mDeleteAction = new FJAction() {

			@Override
			public void doAction(ActionEvent e) {
			    AbstractEnvoyObject deletableNode = null;
			    AbstractEnvoyObject fileOrFolder = FEBState.getInstance().getSelectedFileOrFolder();
			    // Only a selected file is deleted here; a selected folder is passed over.
			    if ( fileOrFolder != null && fileOrFolder instanceof EnvoyFile )
			    {
				boolean confirmed = SDialogs.confirm(new DictKey("Are you sure you want to delete\n" + fileOrFolder.getName() + " ?"),false);
				if ( ! confirmed )
				    return;
				EnvoyAPI api = new EnvoyAPI();
				api.submitFileDeleteRequest((EnvoyFile)fileOrFolder);
				
				deletableNode = fileOrFolder.getParent();
			    }
			    
			    AbstractEnvoyObject wf = ( deletableNode == null)
				    ? FEBState.getInstance().getSelectedWorkflow()
					    : null;
			    
			    if ( wf != null || wf instanceof EnvoyWorkflow )
			    {
				boolean confirmed = SDialogs.confirm(new DictKey("Are you sure you want to delete\n" + wf.getName() + " ?"),false);
				if ( ! confirmed )
				    return;
				    
				EnvoyAPI api = new EnvoyAPI();
			    api.submitWorkflowDeleteRequest((EnvoyWorkflow)wf);
		
				deletableNode = wf.getParent();
			    }
			    
			    AbstractEnvoyObject prj = ( deletableNode == null)
					    ? FEBState.getInstance().getSelectedProject()
						    : null;
					    
					    if ( prj != null  || prj instanceof EnvoyProject )
				    {
							boolean confirmed = SDialogs.confirm(new DictKey("Are you sure you want to delete\n" + prj.getName() + " ?"),false);
							if ( ! confirmed )
							    return;
				    
					EnvoyAPI api = new EnvoyAPI();
				api.submitProjectDeleteRequest((EnvoyProject)prj);
				    }
					    
					    if ( deletableNode != null )
					    {
					    	deletableNode.getFiles().remove(wf != null ? wf : fileOrFolder);
					    }
							    		    
			}
		};
	    }
		/**
		 * Loads a resource relative to this class into an ImageIcon; it is used for PNG icons as
		 * well.
		 */
		private ImageIcon gifIconifier(String path) {
			URL imageURL = FEB.class.getResource(path);
			ImageIcon icon = new ImageIcon(imageURL);
			return icon;
		}
	  
	  /**
	   * Reads the resource and scales it with area averaging; on an IOException the stack trace is
	   * printed and img stays null.
	   */
	  private ImageIcon scaledImageCreator(String path, int width, int height) {
			URL imageURL = FEB.class.getResource(path);
			Image img = null;
			try {
				img = ImageIO.read(imageURL).getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING);
			} catch (IOException e) {
				e.printStackTrace();
			}
			ImageIcon icon = new ImageIcon(img);
			return icon;
		}
	   

		/**
		 * Mirrors getValuesForGivenKey but uses optInt, which yields 0 for a missing or
		 * non-numeric value; for example, [{"n":3},{}] gives [3, 0].
		 */
		public static List<Integer> getIntValuesForGivenKey(String json, final String key) throws JSONException {
		      JSONArray jsonArray = new JSONArray(json);
		      return IntStream.range(0, jsonArray.length())
		              .mapToObj( index -> {
						try {
							return ((JSONObject)jsonArray.get(index)).optInt(key);
						} catch (JSONException e) {
							e.printStackTrace();
							return null;
						}
					}
		              )
		              .collect(Collectors.toList());
		  }


}
