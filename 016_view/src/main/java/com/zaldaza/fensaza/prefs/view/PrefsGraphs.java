/*
 * Builds the Graph page of the preferences dialog and moves its values to and from an FJPrefs
 * store. initUI stacks three sections built by getGraphTypePanel, getHistoPanel and
 * getOptionsPanel, and those builders create the control fields, so sync and adjust need initUI to
 * have run first. sync copies each control to or from its preference key, in the direction set by
 * its load flag, while the 1D overlay choice is held separately in the overlay field. Listeners on
 * the graph type, contour levels, threshold box and large-dot box call adjust to keep enabled and
 * forced options in line with those choices.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.graphwindow.actions.ContourLevelComboBox;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.FigPropertyComboRenderer;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.NewOverlayEnum;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.SpinnerNumberModel;

public class PrefsGraphs extends PrefsPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Dictionary keys for the labels, section titles and tooltip shown on this page.
     */
    private static final DictKey GRAPHTYPE = new DictKey("prefs.graphs.graphtype");
    private static final DictKey LINE = new DictKey("prefs.graphs.histo.line");
    private static final DictKey FILL = new DictKey("prefs.graphs.histo.fill");
    private static final DictKey OVERLAYSCALING = new DictKey("prefs.graphs.overlays");
    private static final DictKey GRAPHTYPE_1D = new DictKey("prefs.graphs.graphtype.1d");
    private static final DictKey GRAPHTYPECOLON = new DictKey("prefs.graphs.graphtypecolon");
    private static final DictKey CONTOURLEVELS = new DictKey("prefs.graphs.contourlevels");
    private static final DictKey SMOOTH_1D = new DictKey("prefs.graphs.smooth1d");
    private static final DictKey SMOOTH_2D = new DictKey("prefs.graphs.smooth2d");
    private static final DictKey SHOWOUTLIERS = new DictKey("prefs.graphs.showoutliers");
    private static final DictKey FGCOLOR = new DictKey("prefs.graphs.fgcolor");
    private static final DictKey BGCOLOR = new DictKey("prefs.graphs.bgcolor");
    private static final DictKey FSCATTER = new DictKey("prefs.graphs.fscatter");
    private static final DictKey UNCOMPPARMS = new DictKey("prefs.graphs.uncompparms");
    private static final DictKey EVNUMPARM = new DictKey("prefs.graphs.evnumparm");
    private static final DictKey BGGRID = new DictKey("prefs.graphs.bggrid");
    
    private static final DictKey OPTIONS = new DictKey("fj.string.options");
    private static final DictKey NUMDOTS = new DictKey("prefs.graphs.numdots");
    private static final DictKey PCTSIGN = new DictKey("prefs.graphs.pctsign");
    private static final DictKey TEXTFIELDTIP = new DictKey("prefs.graphs.numdots.textfield.tooltip");
    private static final DictKey LGDOTS = new DictKey("prefs.graphs.lgdots");
    private static final DictKey HIGHRES = new DictKey("prefs.graphs.highres");
        
    private static final DictKey PGUIDE = new DictKey("prefs.graphs.pvalguideline");
    private static final DictKey PADJUST = new DictKey("prefs.graphs.padjustmethod");
	
	
	public static final String ELEM_NAME = "ThreeD";
	private static final DictKey SHOW1DON2D= new DictKey("prefs.graphs.show1dgateson2dplots"); 

	
    /**
     * Controls are created by the panel builders, not the constructor, so they stay null until
     * initUI runs.
     */
    private DisplayTypeComboBox fCbGraphType;
    private ContourLevelComboBox fCbContourLevels;
    private FJSpinner fDotSize;
    
    private FJCheckBox fCk1D2D;
    private FJCheckBox fCkOutliers;
    private FJCheckBox fCk2DSmooth;
    private FJCheckBox fCkFSonXAxis;
    private FJCheckBox fCkShowUncomped;
    private FJCheckBox fCkAddEventParm;
    private FJCheckBox fCkShowGrid;
    private FJCheckBox fCkHighRes;
    private FJCheckBox fCkLargeDots;
    private FJCheckBox fCkShowWarning;
    
    private ColorMenuButton fBtnGraphForeColor;
    private ColorMenuButton fBtnGraphBackColor;
    private RangedIntegerTextField fTNumberDots;
    private RangedDoubleTextField fPValueGuideLine;
    
    private FJComboBox fCbPAdjustMethod;
    
    private RangedIntegerTextField fWarningLevel;
    private FJComboBox fCbLineWidth;
    private ChartFillComboBox fCbLineFill;
    
    private FJComboPopup<NewOverlayEnum> overlayPopup;
    /**
     * Holds the current 1D overlay choice; it is set by the overlay popup's callback or by sync on
     * load, and sync writes it back on save.
     */
    NewOverlayEnum overlay;
    private ReopenPolicyComboBox fReopenGraphs;
    private FJLabel fOverlayLabel;
    private FJLabel fLineLabel;
    private FJLabel fFillLabel;


	/**
	 * Runs as a field initializer, after the PrefsPanel constructor; getHistoPanel reaches the
	 * workspace's layout editor through it.
	 */
	private PrefsActionManager mgr = getActionManager();
	
  
    public PrefsGraphs(PrefsDialogmgr dialogmgr, int preferredLocation) {
    	super(dialogmgr, preferredLocation);
    }

    /**
     * Path and name under which this page is known; they return fixed values, "Graph/" and
     * "Graph".
     */
    public String getPrefsPath() {
        return "Graph/";
    }
    
    public String getPrefsName() {
        return "Graph";
    }
    
    public void initUI() {
        // The superclass setup runs before the sections are added.
        super.initUI();
        add(init());
    }

    private VBox init() {
        VBox panel = new VBox();
        // Sections appear top to bottom: graph type, 1D histogram and general options.
        panel.add (new VBox (getGraphTypePanel(), getHistoPanel(), getOptionsPanel()));
        GuiFactory.setSizes(panel, StdPanelSize);
        return panel;
    }


    private VBox getGraphTypePanel() {
        VBox panel = new VBox(GRAPHTYPE,false);
        
        // The graph type and contour level boxes both call adjust on change, so contour levels and
        // the smoothing and outlier boxes follow the chosen type.
        fCbGraphType = new DisplayTypeComboBox(BoxConstants.COMBO140);
        fCbContourLevels = new ContourLevelComboBox(BoxConstants.COMBO80);
        fCk2DSmooth = new FJCheckBox(SMOOTH_2D);
        fBtnGraphForeColor = new ColorMenuButton(FGCOLOR,  Color.BLACK, false);
        fCkOutliers = GuiFactory.makeCheckBox(SHOWOUTLIERS);
        fBtnGraphBackColor = new ColorMenuButton(BGCOLOR, Color.WHITE, true);


        fCbGraphType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	adjust();

            }

        });
        
        fCbContourLevels.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	adjust();
                
            }
            
        });
        
        VBox row = new VBox(
                new HBox(
                		Box.createRigidArea(BoxConstants.LINE5),
                		new FJLabel(GRAPHTYPECOLON),
                		fCbGraphType,
                		new FJLabel(CONTOURLEVELS),
                		fCbContourLevels),
                new HBox(
                		Box.createRigidArea(BoxConstants.LINE5),
                		fCk2DSmooth,
                		fCkOutliers,
                		fBtnGraphForeColor,
                		new FJLabel(FGCOLOR, BoxConstants.LINE100),
                		fBtnGraphBackColor,
                		new FJLabel(BGCOLOR, BoxConstants.LINE100))
                		);

        panel.add(new HBox(row));

        return panel;
    }

    
    private VBox getHistoPanel() {
        VBox panel = new VBox(GRAPHTYPE_1D,false);

        // The overlay popup runs the layout editor's OVERLAY action, so the editor's action
        // manager must already exist when this section is built.
        LEAction action = new LEAction(LECommand.OVERLAY, mgr.getWorkspace().getLayoutEditor());
        overlayPopup = new FJComboPopup<NewOverlayEnum>(action, BoxConstants.COMBO60);
        overlayPopup.setIconDimension(new Dimension(48,48));
        // The local copy is captured by the callback so it reads the popup created here; when a
        // choice is made, the callback stores it in overlay and pushes it to the layout editor.
        FJComboPopup<NewOverlayEnum> temp = overlayPopup;
        overlayPopup.setCallback(new Callback() {
    		public void done(int result) {
    			overlay = temp.getValue();
    			mgr.getWorkspace().getLayoutEditor().setNewOverlay(overlay);
    		}
        });
        
    	// The line weight list shares the layout editor's LINEWEIGHT action and is drawn by the
    	// editor's figure property renderer.
    	fCbLineWidth = new FJComboBox(LineWeight.lineWeights,
    				mgr.getWorkspace().getLayoutEditor().getActionManager().get(LECommand.LINEWEIGHT),
    				new Dimension(80, 26));
    	fCbLineWidth.setRenderer(new FigPropertyComboRenderer(mgr.getWorkspace().getLayoutEditor()));
    	fCbLineFill = new ChartFillComboBox(new Dimension(80, 26));
    	
    	fOverlayLabel = new FJLabel(OVERLAYSCALING);
        fLineLabel = new FJLabel(LINE);
        fFillLabel = new FJLabel(FILL);
        // Built here but not placed in this section's layout; sync still loads and saves it.
        fCk1D2D = new FJCheckBox(SHOW1DON2D);
        VBox row = new VBox(
        		new HBox(
        				Box.createRigidArea(BoxConstants.LINE5),
                		fOverlayLabel,
                		overlayPopup,
                		fLineLabel,
               			fCbLineWidth,
               			fFillLabel,
               			fCbLineFill
               			)
        		);

        panel.add(new HBox(row));

        return panel;
    }
    

    
    private VBox getOptionsPanel() {
        VBox panel = new VBox(OPTIONS,false);
        
        
        fCkFSonXAxis = GuiFactory.makeCheckBox(FSCATTER);
        fCkShowUncomped = GuiFactory.makeCheckBox(UNCOMPPARMS);
        fCkAddEventParm = GuiFactory.makeCheckBox(EVNUMPARM);
        fCkShowGrid = GuiFactory.makeCheckBox(BGGRID);
        // Dot count accepts integers 0 to 99999; range errors are shown in the dialog footer's
        // error label, as for the other ranged fields.
        fTNumberDots = new RangedIntegerTextField(0,99999, TEXTFIELDTIP, BoxConstants.COMBO50);
        fTNumberDots.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fTNumberDots.addFocusListener( new FocusSelector(fTNumberDots) );

        // The threshold box takes its action from the prefs action manager and calls adjust, which
        // enables the percentage field only while it is ticked.
        fCkShowWarning = GuiFactory.makeCheckBox(mgr.get(PrefsCommand.THRESHOLD));
        fCkShowWarning.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	adjust();
            }
        });
        fWarningLevel = new RangedIntegerTextField(0,99, BoxConstants.COMBO50);
        fWarningLevel.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fWarningLevel.setColumns(2);
        // Starting percentage of 8, within the field's 0 to 99 range, until sync loads a stored
        // value.
        fWarningLevel.setText("8");

        fCkHighRes = GuiFactory.makeCheckBox(HIGHRES);

        fCkLargeDots = GuiFactory.makeCheckBox(LGDOTS);
        
        // Toggling large dots calls adjust, which enables the dot size spinner only while this box
        // is ticked.
        fCkLargeDots.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		adjust();
        	}
        	
        });
        
        // Dot size runs from 1 to 6 in steps of 1, starting at 1.
        SpinnerNumberModel sizemodel = new SpinnerNumberModel(1,   //start
				1, //min
				6, //max
				1);                //step
        fDotSize = new FJSpinner(sizemodel, "fDotSize", BoxConstants.LINE40,this);
        
        fReopenGraphs = new ReopenPolicyComboBox(BoxConstants.COMBO100);
        // P-value guideline accepts decimals from 0.0 to 1.0.
        fPValueGuideLine = new RangedDoubleTextField(0.0,1.0,new IntlFormatter(false, 0, 3, false), BoxConstants.COMBO50);
        fPValueGuideLine.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fPValueGuideLine.addFocusListener( new FocusSelector(fPValueGuideLine) );
        
        // The adjustment methods are plain strings, and the selected one is what sync stores under
        // the differential expression key.
        fCbPAdjustMethod = new FJComboBox(new Object[]{"bonferroni","FDR", "none"});
        
        VBox row1 = new VBox(
        		new HBox(
            		fCkShowGrid));
        // The horizontal glue pushes the grid box to the right edge of its row.
        HBox row2 = new HBox(
        		Box.createHorizontalGlue(),
        		row1);
        
        VBox row3 =new VBox(
        		new HBox(
        				Box.createRigidArea(BoxConstants.LINE5),
                		new FJLabel(NUMDOTS),
                		fTNumberDots),
        		new HBox(
        				fCkShowWarning,
        				fWarningLevel,
        				new FJLabel(PCTSIGN)),
                new HBox(
                		fCkLargeDots,
                		fDotSize,
                		fCkHighRes),
                new HBox(
                		Box.createRigidArea(BoxConstants.LINE5),		
                		new FJLabel(PGUIDE + ":"),
               			fPValueGuideLine
               			),
                new HBox(
                		Box.createRigidArea(BoxConstants.LINE5),		
                		new FJLabel(PADJUST + ":"),
               			fCbPAdjustMethod
               			)

                		
                		
                		);
        
        
        // High resolution is shown only in developer runs, though sync still loads and saves it
        // either way.
        fCkHighRes.setVisible(FJApplicationInfo.isDeveloper());

        panel.add(new HBox(
        		new VBox(row2, row3))
        		);

        return panel;
    }
    

    
    public void sync(FJPrefs prefs, boolean load) {
    	
    	// Both values are read and cast to String before the load or save branch is chosen.
    	String scale = (String)prefs.get(FJPrefsFJML.Graph.histoOverlayScale);
    	String plotdefColor = (String)prefs.get(PrefsFJML.ThreeD.plotdefColor);

		// On load the stored scale string is turned into an overlay choice; otherwise the current
		// overlay's value is written to the store.
		if (load && !plotdefColor.equals(null)) {

			overlay = NewOverlayEnum.fromString(scale);
		}
		else {
			prefs.set(FJPrefsFJML.Graph.histoOverlayScale, overlay.getValue());
		}

    	// Each call moves one control's value to the store when load is false, or from the store
    	// into the control when load is true.
    	prefs.sync(fCbContourLevels, FJPrefsFJML.Graph.level, load); 	
    	prefs.sync(fCbGraphType, FJPrefsFJML.Graph.type, load); 	
    	prefs.sync(fCk2DSmooth, FJPrefsFJML.Graph.smoothing, load);
    	prefs.sync(fCk1D2D, FJPrefsFJML.Graph.show1dGatesOn2dPlots, load);
    	prefs.sync(fCbLineWidth, FJPrefsFJML.Graph.layerLineWeight, load);
        prefs.sync(fCbLineFill, FJPrefsFJML.Graph.layerFill, load);
        prefs.sync(fCkOutliers, FJPrefsFJML.Graph.showOutliers, load);
    	prefs.sync(fBtnGraphForeColor, FJPrefsFJML.Graph.foreColor, load);
    	prefs.sync(fBtnGraphBackColor, FJPrefsFJML.Graph.backColor, load);
    	prefs.sync(fTNumberDots, FJPrefsFJML.Graph.dotsToDraw, load);    	
    	prefs.sync(fCkLargeDots, FJPrefsFJML.Graph.drawLargeDots, load);
    	prefs.sync(fDotSize, FJPrefsFJML.Graph.dotSize, load);
    	prefs.sync(fCkShowGrid, FJPrefsFJML.Graph.showGrid, load);
    	prefs.sync(fCkShowUncomped, FJPrefsFJML.Graph.showUncomped, load);
    	prefs.sync(fCkAddEventParm, FJPrefsFJML.Graph.addEventParam, load);
    	prefs.sync(fCkFSonXAxis, FJPrefsFJML.Graph.forwardX, load);
    	prefs.sync(fCkShowWarning, FJPrefsFJML.Graph.eventsOnAxis, load);
    	prefs.sync(fCkHighRes, FJPrefsFJML.Graph.highRes, load);
    	prefs.sync(fWarningLevel, FJPrefsFJML.Graph.gwEventsOnAxisThreshold, load);
    	prefs.sync(fPValueGuideLine, FJPrefsFJML.Graph.pValueGuideLine, load);
    	// The p-adjust method is kept under the differential expression group, not the Graph
    	// group.
    	prefs.sync(fCbPAdjustMethod, FJPrefsFJML.DifferentialExpression.pAdjustMethod, load);

    	
    }
    
    /**
     * Derives every flag from the selected display type, so with no type selected all four stay
     * false and contour levels, smoothing and outliers are all disabled.
     */
    public void adjust() {

    	DisplayType type = fCbGraphType.getSelectedDisplayType();
    	boolean isContour = false;
    	boolean isDotPlot = false;
    	boolean canSmooth = false;
    	boolean isOutliers = false;
    	boolean isLargeDots = fCkLargeDots.isSelected();
    	
    	if (type != null) {
    		isContour = type.isContour();
    		isDotPlot = type.isDotPlot();
    		// Example: a 1D type gives canSmooth true but isOutliers false, since the outlier test
    		// adds only zebra, pseudocolor and density to contour; a pseudocolor type sets both.
    		canSmooth = (type.isZebra() || type.isDensity() || type.isPseudocolor() || type.is1D());
    		isOutliers = (isContour || (canSmooth &&
    				(type.isZebra() || type.isPseudocolor() || type.isDensity() ) ) );
    	}
    	
    	fCkOutliers.setEnabled(isOutliers);

    	
    	// Contour types force smoothing on; the dot plot check runs after it, so a type that is
    	// both ends with smoothing off.
    	if (isContour && !fCk2DSmooth.isSelected()) {
    		fCk2DSmooth.setSelected(true);
    	}
    	
    	//Dot plots don't use smoothing.  Force smoothing off.
    	if (isDotPlot && fCk2DSmooth.isSelected() ) {
    		fCk2DSmooth.setSelected(false);
    	}
    	
    	// These enable states are set after the forced selections, so a box can keep a forced
    	// value while disabled.
    	fDotSize.setEnabled(isLargeDots);
    	fCk2DSmooth.setEnabled(canSmooth);
    	fCbContourLevels.setEnabled(isContour);
    	// The threshold percentage field follows the threshold box, however the graph type is set.
    	fWarningLevel.setEnabled(fCkShowWarning.isSelected());

    	
    }


    
    
}
