/*
 * Runs the HyperFinder population plugin: promptForOptions collects parameters and populations in
 * a dialog and stores the chosen OptionsModel. invokeAlgorithm then labels parent and target
 * events, bins the selected parameters and searches for a gating strategy, which it returns as
 * GatingML with a recall/precision summary. The fields options and executed carry state between
 * these calls, and getElement/setElement save and restore them. A run needs a fresh prompt first,
 * and the static running flag keeps a second run from starting while one is under way.
 */
package com.zaldaza.fensaza.application.hyperfinder;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.model.PopulationClassification;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.Binner;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.FStats;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingMLGenerator;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingStrategy;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.HyperFinderAlgorithm;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.HyperFinderCancelException;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.HyperFinderException;
import com.zaldaza.fensaza.application.hyperfinder.gui.HyperFinderUI;
import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyController;
import com.zaldaza.fensaza.application.hyperfinder.gui.options.OptionsModel;
import com.zaldaza.fensaza.application.hyperfinder.gui.options.OptionsModelDialog;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.fensaza.application.hyperfinder.util.HyperfinderConfig;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.FJPluginHelper;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.PopulationPluginInterface;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.xml.SElement;

import java.awt.Image;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class HyperFinder implements PopulationPluginInterface {

	public static final String Failed = "Failed";
	public static final String Cancelled = "Cancelled";
	private static final String gVersion="1.0";

    private OptionsModel options;
    /**
     * Starts true, so invokeAlgorithm does nothing until promptForOptions stores options and sets
     * this to false; it goes back to true as soon as a run starts, whatever the outcome.
     */
    private boolean executed = true;

	public HyperFinder()
	{

	}

	public Icon getIcon() {
		return sGetIcon();
	}

	public String getName() 
	{
		return "HyperFinder";
	}

	public List<String> getParameters() 
	{
		return options != null ? options.getSelectedParameters() : new ArrayList<String>();
	}

	public SElement getElement() 
	{
		SElement result = new SElement("HyperFinder");

        if (options != null) {
			result.addContent(options.getElement());
			result.setBool("executed", executed);
		}

		return result;
	}

	public void setElement(SElement element) 
	{
        // Cleared first, so an element without an Options child leaves no options; a missing
        // executed attribute reads as true, which blocks a run until the next prompt.
        options = null;
        SElement params = element.getChild("Options");
        if (params != null) {
			options = new OptionsModel(params);
			executed = element.getBool("executed", true);
		}
	}

	@Override
	public ExportFileTypes useExportFileType() {
		return ExportFileTypes.NONE;
	}

	public String getVersion() {
		return gVersion;
	}

	/**
	 * Collects the population tree below the selected parent, or below the sample node when there
	 * is none, and the parameter long names minus forbidden ones, then shows the options dialog.
	 * Returns false when fewer than two nodes were collected or the dialog yields no model.
	 */
	public boolean promptForOptions(SElement fcmlQueryElement, List<String> pNames) {
		final Sample sample = FJPluginHelper.getSample(fcmlQueryElement);
		PopNode rootNode = FJPluginHelper.getParentPopNode(fcmlQueryElement);
		if (rootNode==null) {
			rootNode = sample.getSampleNode();			
		}
		final List<PopNode> allNodes = new ArrayList<PopNode>();
		rootNode.collectPopNodesRecursive(allNodes);
		List<String> lst = Arrays.stream(sample.getParameterLongNamesArray(true, false)).filter(s -> {
			// String.matches needs the whole parameter name to match the configured pattern.
			if (HyperfinderConfig.getConfig().forbiddenColumns.stream().anyMatch(fbc -> s.matches(fbc))) {
				return false;
			}
			return true;
		}).collect(Collectors.toList());
		if (allNodes.size()<=1) {
			SDialogs.notify("Cannot run HyperFinder: you need to select a population with children.", QDialog.INFORMATION_MESSAGE, rootNode.getWorkspace().getFrame());
			return false;
		}
		OptionsModelDialog optionsModelDialog = new OptionsModelDialog(sample.getWorkspace().getFrame(), rootNode.getTotal(), lst, rootNode, this.options!=null ? this.options : new OptionsModel() );
		optionsModelDialog.setVisible(true);
		OptionsModel options = optionsModelDialog.getOptionsModel();
		if (options==null) {
			return false;
		}
		
		this.options = options;
		this.executed = false;
		System.out.println(this + ", options=" + this.options);
		return true;
	}
	
	/**
	 * Static, so it is shared by every HyperFinder instance: while one run is in progress, any
	 * other invocation returns an empty result.
	 */
	private static AtomicBoolean running = new AtomicBoolean(false);

	@Override
	public ExternalAlgorithmResults invokeAlgorithm ( SElement fcmlQueryElement , final File sampleFile , final File outputFolder )
	{
		ExternalAlgorithmResults result = new ExternalAlgorithmResults ( );
		// Returns an empty result unless options exist, have not been run yet, and no run is in
		// progress.
		if (options!=null && !executed && !running.get()) {
			try {
				running.set(true);
			executed = true;
			
			// beta is a static field read by every FStats built afterwards, so this weights the
			// F-measure for the whole run.
			FStats.beta = options.getBeta();
			final Sample sample = FJPluginHelper.getSample(fcmlQueryElement);

			String popName = options.getTargetPopulation(sample).getName();
			// Six-character upper-case run tag taken from a random UUID, passed to the GatingML
			// generator.
			String runID = UUID.randomUUID().toString().substring(0, 6).toUpperCase();

			PopNode parentPopulation = options.getParentPopulation(sample);

			final PopNode targetPopulation = options.getTargetPopulation(sample);

			// Restricts the classification to the parent and target nodes, so only their event
			// lists are computed; run must finish before they are read below.
			PopulationClassification classification = new PopulationClassification(sample, parentPopulation) {
				@Override
				protected boolean includeNode(PopNode h) {
					if (h == parentPopulation || h == targetPopulation)
						return true;

					return false;
				}
			};
			classification.run(null);
			
			GatingStrategyController gsController = new GatingStrategyController();
			ProgressController progressController = new ProgressController();
			HyperFinderUI hyperFinderUI = new HyperFinderUI(sample.getWorkspace(), progressController,
					gsController, popName);

			hyperFinderUI.sizeAndShowFrame();
			// Random(1) when the random option is off, so subsampling and the training/validation
			// split repeat on the same input.
			Binner binner = Binner.createFromSample(sample, options, classification.getEventList(parentPopulation), classification.getEventList(targetPopulation), options.isRandom() ? new Random() :new Random(1));
			
	        HyperFinderAlgorithm algorithm = new HyperFinderAlgorithm(progressController, gsController, binner, options.getInitialization(), options.doGateBoundaryOptimization(), options.getMaxNumGates()) ;
	        long startTime = System.currentTimeMillis();
	        System.out.println("invoking algorithm: ");
	        
	        GatingStrategy gatingStrategy = null;
	        // The finally block logs elapsed time even when invoke throws; integer division
	        // truncates, so 2500 ms prints as 2.
	        try {
	        	gatingStrategy = algorithm.invoke();
	        }finally {
	        	int runtime = (int) (((System.currentTimeMillis() - startTime)))/1000;
		        System.out.println("Elapsed time(s):"+runtime);
		        
	        }
	        // A null strategy is reported as a cancellation, giving the Cancelled workspace
	        // string.
	        if (gatingStrategy==null) {
	        	throw new HyperFinderCancelException();
	        }
	        String gatingML = GatingMLGenerator.convertGatesToGateML(
	        		gatingStrategy, 
	        		getPopNodeName(options.getTargetPopulation(sample)),
	        		sample,
	        		runID);

			FStats fMeasure_Validation = gatingStrategy.getFMeasure_Validation();

			// The summary uses the validation F-statistics, each to four decimals.
			result.setWorkspaceString(String.format("Done: Final Recall=%.4f Prec=%.4f Fmeas=%.4f", fMeasure_Validation.getRecall(), fMeasure_Validation.getPrecision(), fMeasure_Validation.getFMeasure()));
			result.setGatingML(gatingML);

			} catch (HyperFinderCancelException e) {
				result.setWorkspaceString(Cancelled);
			} catch (HyperFinderException e) {
				result.setErrorMessage(e.getMessage());
				result.setWorkspaceString(Failed);
			} catch (Throwable e) {
				e.printStackTrace();
				result.setErrorMessage(e.getMessage());
				result.setWorkspaceString(Failed);
			} finally {
				// Clears the shared flag on every exit path so later invocations can run.
				running.set(false);
			}
		}
		return result;
	}

	/**
	 * returns the name of a PopNode, or, for root nodes, the analysis path string.
	 */
	public static String getPopNodeName(PopNode pNode) {
		return pNode.getParent()==null ? pNode.getAnalysisPathString() : pNode.getName();
	}

	static ImageIcon myIcon = null;

	/**
	 * Loads the logo once through HyperFinderUI's class loader and caches it scaled to 16 by 16;
	 * if the resource is missing it returns null and retries on the next call.
	 */
	public static ImageIcon sGetIcon()
	{
		if ( myIcon == null )
		{
			URL url = HyperFinderUI.class.getClassLoader().getResource ( "images/hyperfinder/HyFi_logo.png" );
			if ( url != null )
			{
				myIcon = new ImageIcon ( new ImageIcon ( url ).getImage ().getScaledInstance ( 16 , 16 ,  Image.SCALE_SMOOTH ) );

			}
			else
				myIcon = null;
		}

		return myIcon;
	}
}
