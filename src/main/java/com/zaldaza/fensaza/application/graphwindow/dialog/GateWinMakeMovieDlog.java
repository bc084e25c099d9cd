/*
 * Collects the settings for a gate-window movie and passes them to MovieAction. The constructor
 * builds the widgets, then install() loads them from the static last-used fields and picks a
 * control parameter that is off the graph's X and Y axes. The Create and Cancel buttons go through
 * GateWinMakeMovieDlogAction back to createActionPerformed() or cancelActionPerformed(). On
 * Create, extract() copies the widget state into both the instance fields and the static fields,
 * so the next dialog opened in the same JVM starts from these choices, and then the instance
 * fields drive generateMovie().
 */
package com.zaldaza.fensaza.application.graphwindow.dialog;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.dialog.actions.GateWinMakeMovieDlogAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.MovieAction;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public class GateWinMakeMovieDlog extends FJDialog implements ActionListener,StringDefs {

	private static final long serialVersionUID = 1L;
	private static final DictKey TITLE = new DictKey("dlog.makemovie.specification");
    /**
     * Relative help path given to QDialog.createHelpComponent for the footer's help control.
     */
    private static final String MOVIE_HELP = "graphs-and-gating/gw-overview/gw-movies/";
    
    private FJRadioButton useTimeButton;
    private FJRadioButton useSpecifiedButton;
    private ButtonGroup      useButtonGroup;
    private FJComboPopup<ParameterID> parmCB;
    private RangedIntegerTextField nFrames;
    private FJLabel maxFramesLabel;
    private FJCheckBox accumulateCheck;
    private FJCheckBox equalChannelsCheck;
    private FJCheckBox showGatesCheck;
    private FJCheckBox showMovieCheck;
    
    private FJButton cancelButton;
    private FJButton createButton;
    
    /**
     * Package-private, and read by the combo callback to list the sample's parameters.
     */
    PopNode fPopNode;
    private GateWinController fController;
    
    /**
     * Static last-used choices shared by every instance of the dialog; the defaults give 30
     * frames, with only "show movie" switched on.
     */
    static ParameterID sControlAxis;
    static boolean sEqChannels = false;
    static boolean sShowGates = false;
    static boolean sCumulative = false;
    static boolean sShowMovie = true;
    static int sNFrames = 30;  
    
    /**
     * Per-dialog values that extract() fills and createActionPerformed() passes to generateMovie.
     */
    ParameterID fControlAxis;
    private int fNFrames = 30;
    private boolean fCumulative;
    private boolean fEqChannels;
    private boolean fShowGates;
    private boolean fShowMovie;
    
    
    public GateWinMakeMovieDlog(GateWinController controller)		
    {
        // The controller's frame becomes the dialog's owner, and the sheet setup below is tied to
        // that same frame.
        super(controller.getFrame());

        setModal(true);
        setResizable(false);
        setSize(360,285);
        
        SDialogs.setSheet(controller.getFrame(), this);
        
        fPopNode = controller.getPopNode();   
        fController = controller;
                        
        // initComponents() must run first, because install() sets the state of widgets it creates.
        initComponents();   
        install();
    }
    
    public void initComponents() {
        setName(TITLE.lookup()); 
                
        useButtonGroup = new ButtonGroup();                
        useTimeButton = new FJRadioButton("dlog.makemovie.usetime");        
        useTimeButton.addActionListener(this);
        useButtonGroup.add(useTimeButton);
            
        useSpecifiedButton = new FJRadioButton("dlog.makemovie.useparm");
        useSpecifiedButton.addActionListener(this);
        useSpecifiedButton.setSelected(true);
        useButtonGroup.add(useSpecifiedButton);
        
        HBox timeHBox = new HBox(new Component[] {useTimeButton});     

        HBox pickParmBox = new HBox();
        pickParmBox.add(useSpecifiedButton);
        
        parmCB = new FJComboPopup<ParameterID>(new FJAction(), BoxConstants.COMBO150);
        // The combo keeps no selection of its own: it reads and writes fControlAxis through this
        // callback, so the field and the combo stay in step.
        parmCB.setCallback(parmCB.new FJComboButtonCallback() {
            public void updateModel(ParameterID pid) 
            {
                fControlAxis = pid;
            }
            public List<ParameterID> getChoices() {
				return (Arrays.asList(fPopNode.getSample().getParameterArray(false,true)));
            }
            public ParameterID getCurrentValue() {
                return (fControlAxis);
            }
        });          
        parmCB.setActionRichTooltip(null);
        
        SwingUtil.setWidth(150, new Component[] {parmCB});

        pickParmBox.add(parmCB);  
        pickParmBox.add(Box.createHorizontalGlue());
        
        VBox useVBox = new VBox(new Component[] {timeHBox, pickParmBox });
        HBox useXAxisBox = new HBox(new Component[] {useVBox });
        		                
        equalChannelsCheck = new FJCheckBox("dlog.makemovie.equal",true);
        showGatesCheck = new FJCheckBox("dlog.makemovie.display");
        accumulateCheck = new FJCheckBox("dlog.makemovie.accumulate");        
        showMovieCheck = new FJCheckBox("dlog.makemovie.run",true);
        FJLabel nFrameError = new FJLabel();
        // Accepts whole numbers from 0 to 100 and reports invalid entries in nFrameError, which
        // sits on its own row below the field.
        nFrames = new RangedIntegerTextField(0, 100, new Dimension(40, 24));
       	nFrames.setErrorLabel(nFrameError);
       	maxFramesLabel = new FJLabel();
        VBox panel = new VBox(new Component[] {useXAxisBox,
        					Box.createRigidArea(new Dimension(1,16))});
        
        HBox chanHBox = new HBox(false,true,
        				new Component[] {
        					new VBox(new Component[] {equalChannelsCheck, 
        						showGatesCheck,accumulateCheck, showMovieCheck})});
        panel.add(chanHBox);
            
        HBox nFramesHBox = new HBox(false,true,
				new Component[] {
					new FJLabel("dlog.makemovie.frames"), 
					nFrames, maxFramesLabel});
        
        panel.add(Box.createRigidArea(new Dimension(1,8)));
        panel.add(nFramesHBox);
        HBox nFramesError = new HBox(new Component[] {Box.createRigidArea(new Dimension(1,16)),nFrameError});
        panel.add(nFramesError);
    
        
		JComponent helpComponent = QDialog.createHelpComponent(MOVIE_HELP, null);
		// Both buttons share one action class, which sends MakeMovie or CANCEL back into this
		// dialog.
		createButton = new FJButton(new GateWinMakeMovieDlogAction(FJCommand.MakeMovie,this));
		cancelButton = new FJButton(new GateWinMakeMovieDlogAction(FJCommand.CANCEL, this));
		
		DialogFooter footer = new DialogFooter(new JComponent[] { helpComponent }, new FJButton[] {  createButton, cancelButton }, true, createButton, false);
		panel.add(Box.createVerticalGlue());            	
        panel.add(footer);
		panel.setBorder(BorderFactory.createEmptyBorder(30, 10, 0, 10));

        setContentPane(panel);
       
    }
    
    /**
     * Picks a control parameter that is neither the X-axis nor the Y-axis parameter of the node's
     * graph, starting with the one chosen last time.
     */
    private ParameterID getUnusedParm()
    {
    	GraphSpec graphSpec = fPopNode.getGraphSpec();
   	    String xParm = graphSpec.getXAxisName();
    	String yParm = graphSpec.getYAxisName();
    	// The last used axis is kept if it is set and is on neither graph axis; otherwise a new
    	// one is searched for.
    	if (sControlAxis != null && !sControlAxis.equals(xParm) && !sControlAxis.equals(yParm))
    		return sControlAxis;
    	
        ParameterID xParmName;
        ParameterID[] allParms = fPopNode.getSample().getParameterArray(true,true);

        // Returns the first parameter, in sample order, that matches neither axis name. For
        // example, with parameters A, B, C on an A-versus-B graph, the result is C.
        for (ParameterID parmName : allParms)
        {       	
        	xParmName = parmName;
        	if (xParmName.equals(xParm) || xParmName.equals(yParm))            
        		continue;
        	else
        		return xParmName;
        }
        // Reached only when every parameter matches an axis name, so the first parameter is
        // returned even though it is already plotted.
        return allParms[0];
    }
    
    /**
     * Pushes the static last-used values into the widgets and sets the radio pair and combo state
     * from the chosen control axis.
     */
    private void install()
    {
    	equalChannelsCheck.setSelected(sEqChannels);
    	showGatesCheck.setSelected(sShowGates);
    	accumulateCheck.setSelected(sCumulative);
    	showMovieCheck.setSelected(sShowMovie);
    	nFrames.setInt(sNFrames);
    	
    	// Updates the shared choice right away, so the static field and the combo start from the
    	// same axis.
    	sControlAxis = getUnusedParm();
    	fControlAxis = sControlAxis;
	
    	if ("Time".equals(sControlAxis))
        {
            useTimeButton.setSelected(true);
            useSpecifiedButton.setSelected(false);
            parmCB.setEnabled(false);
        }
        else
        {
            parmCB.setEnabled(true);
            useTimeButton.setSelected(false);
            useSpecifiedButton.setSelected(true);            
        }
    }
    
    private void extract()
    {
    	 // The time radio button takes precedence: it forces a ParameterID named "Time", and
    	 // otherwise the combo's fControlAxis is kept.
    	 sControlAxis = fControlAxis = useTimeButton.isSelected()? new ParameterID("Time") : fControlAxis;
    	 GParameter param = fPopNode.getSample().getParameter(sControlAxis);
    	 
    	 // When the sample resolves the parameter, the static field stores the resolved
    	 // identifier, while fControlAxis keeps the value chosen in the dialog.
    	 if(param != null){
    		 sControlAxis = param.getIdentifier();
    	 }
    	 
    	sEqChannels = fEqChannels = equalChannelsCheck.isSelected();
    	sShowGates = fShowGates = showGatesCheck.isSelected();
    	sCumulative = fCumulative = accumulateCheck.isSelected();
    	sShowMovie = fShowMovie = showMovieCheck.isSelected();
    	sNFrames = fNFrames = nFrames.getInt();
    }
    
	/**
	 * Only the two radio buttons report here; the combo is usable only while "use specified
	 * parameter" is selected.
	 */
	public void actionPerformed(ActionEvent evt) 
	{
        Object src = evt.getSource();
        if (src.equals(useTimeButton)) {
        	parmCB.setEnabled(false);
        }
        else if (src.equals(useSpecifiedButton)) {
            	parmCB.setEnabled(true);
            }
	}
  
	/**
	 * The values are read before the dialog is hidden, and generateMovie then uses the instance
	 * copies made by extract().
	 */
	public void createActionPerformed()
	{
		extract();
		setVisible(false);
		MovieAction ma = new MovieAction(fController);
		ma.generateMovie(fControlAxis, fNFrames, fCumulative, fEqChannels, fShowGates, fShowMovie);
	}
	
	/**
	 * Hides without calling extract(), so the static last-used values stay as they were.
	 */
	public void cancelActionPerformed()
	{
		setVisible(false);
	}
	
	public void helpActionPerformed()
	{
		Help.help("gw.movies.html");
	}
}
