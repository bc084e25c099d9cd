package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsSmoothing;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsStatisticFormat;
import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyDescriptor;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.fjml.CytometerListDescriptor;
import com.zaldaza.fensaza.fjml.RuleElementDescriptor;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.MismatchPolicy;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.content.FigPresetFactory;
import com.zaldaza.layout.presentation.AnnotationPosition;
import com.zaldaza.lib.MismatchPolicyDescriptor;
import com.zaldaza.lib.fjml.BatchAttributeDescriptor;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.BooleanAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ColorAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ContourLevelAttributeDescriptor;
import com.zaldaza.lib.fjml.types.DisplayTypeAttributeDescriptor;
import com.zaldaza.lib.fjml.types.DotShapeAttributeDescriptor;
import com.zaldaza.lib.fjml.types.DoubleAttributeDescriptor;
import com.zaldaza.lib.fjml.types.IntegerAttributeDescriptor;
import com.zaldaza.lib.fjml.types.LineStyleAttributeDescriptor;
import com.zaldaza.lib.fjml.types.LineWeightAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ListElementDescriptor;
import com.zaldaza.lib.fjml.types.NamedRange;
import com.zaldaza.lib.fjml.types.OutputURIAttributeDescriptor;
import com.zaldaza.lib.fjml.types.OverwritePolicyAttributeDescriptor;
import com.zaldaza.lib.fjml.types.SetDescriptor;
import com.zaldaza.lib.fjml.types.StringAttributeDescriptor;
import com.zaldaza.lib.fjml.types.TextTraitsElementDescriptor;
import com.zaldaza.lib.fjml.types.ZoomLevelAttributeDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.IterationTypeAttributeDescriptor;

import java.awt.Color;
import java.io.File;

/**
 * Holds the preference descriptors, grouped into nested classes by area. Each group joins its NAME
 * and a trailing slash into PATH, and every descriptor in the group is built against that PATH.
 * Descriptors are static finals created when their nested class is loaded, so any default computed
 * from a call, such as a dictionary lookup or FJPrefs.isRaindance(), is evaluated once at that
 * moment. A later change to what the call returns does not reach the stored default.
 */
public class FJPrefsFJML {

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Private Preferences.</p>
	 */
	public static class Private
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Private";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Private/";

		/**<p>LocalSite URL that will be used for Version Checking</p>
		 */
		public static final StringAttributeDescriptor versionCheckerUrl = new StringAttributeDescriptor(PATH, "versionCheckerUrl", null);

		/** Describe Property */
		public static final BooleanAttributeDescriptor describe = new BooleanAttributeDescriptor(PATH, "describe", false);

		/** Background Gradient Property */
		public static final BooleanAttributeDescriptor gradient = new BooleanAttributeDescriptor(PATH, "gradient", false);

		/** Use Background Image Property*/
		public static final BooleanAttributeDescriptor private_useBackgroundImage = new BooleanAttributeDescriptor(PATH, "private_useBackgroundImage", false);

		/** Use the sample table cell editor */
		public static final BooleanAttributeDescriptor private_useSampleTableCellEditor = new BooleanAttributeDescriptor(PATH, "private_useSampleTableCellEditor", true);
		
		/** Show more transforms */
		public static final BooleanAttributeDescriptor showAllTransformTypes = new BooleanAttributeDescriptor(PATH, "showAllTransformTypes", true);
}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Comparison Preferences.</p>
	 */
	public static class Comparison
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Comparison";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Comparison/";

		/**
		 * Show the z-ratio value
		 */
		public static final BooleanAttributeDescriptor showMatchRatio = new BooleanAttributeDescriptor(PATH, "showMatchRatio", false);

		/**
		 * Comparison strategy
		 */
		public static final BooleanAttributeDescriptor useSquaredAvg = new BooleanAttributeDescriptor(PATH, "useSquaredAvg", true);

		/**
		 * Write header
		 */
		public static final BooleanAttributeDescriptor writeHeader = new BooleanAttributeDescriptor(PATH, "writeHeader", true);
}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for CellCycle Preferences.</p>
	 */
	public static class CellCycle
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "CellCycle";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "CellCycle/";

		/**
		 * expanded
		 */
		public static final BooleanAttributeDescriptor expanded = new BooleanAttributeDescriptor(PATH, "expanded", false);

		/**
		 * synchronize peaks
		 */
		public static final BooleanAttributeDescriptor syncPeak = new BooleanAttributeDescriptor(PATH, "syncPeak", false);

		/**
		 * splitSphase
		 */
		public static final BooleanAttributeDescriptor splitSphase = new BooleanAttributeDescriptor(PATH, "splitSphase", false);

		/**
		 * draw cell cycle summation curve
		 */
		public static final BooleanAttributeDescriptor drawSum = new BooleanAttributeDescriptor(PATH, "drawSum", true);

		/**
		 * draw cell cycle components
		 */
		public static final BooleanAttributeDescriptor drawComponents = new BooleanAttributeDescriptor(PATH, "drawComponents", true);

		/**
		 * fill in curve for components
		 */
		public static final BooleanAttributeDescriptor drawFill = new BooleanAttributeDescriptor(PATH, "drawFill", true);

		/**
		 * name of the cell cycle model the figures are drawn for
		 */
		public static final StringAttributeDescriptor model = new StringAttributeDescriptor(PATH, "model", "CC1D");

		/**
		 * G1 color
		 */
		public static final ColorAttributeDescriptor G1 = new ColorAttributeDescriptor(PATH, "G1_Color", Color.blue);

		/**
		 * S color
		 */
		public static final ColorAttributeDescriptor S = new ColorAttributeDescriptor(PATH, "S_Color", Color.yellow.darker());

		/**
		 * G2 color
		 */
		public static final ColorAttributeDescriptor G2 = new ColorAttributeDescriptor(PATH, "G2_Color", Color.green);

		/**
		 * Sum color
		 */
		public static final ColorAttributeDescriptor SUM = new ColorAttributeDescriptor(PATH, "SUM_Color", Color.magenta);

		/**
		 * Multi-day cell cycle
		 */
		public static final BooleanAttributeDescriptor private_ccMultiD = new BooleanAttributeDescriptor(PATH, "private_ccMultiD", false);

		/**
		 *  DNA Marker(s)
		 */
		public static final StringAttributeDescriptor DNA_Marker = new StringAttributeDescriptor(PATH, "DNA_Marker", "propidium^^7aad^^dapi^^hoechst^^fl2");
																				
		/**
		 *  SPhase Marker(s)
		 */
		public static final StringAttributeDescriptor sPhase_Marker = new StringAttributeDescriptor(PATH, "sPhase_Marker", "brdu^^edu");
		
		/**
		 * Cell cycle parameter
		 */
		public static final ListElementDescriptor<String> params = new ListElementDescriptor<>(PATH, "Params", new StringAttributeDescriptor("", "Param"), new String[]{"DNA", "PI", "PROPIDIUM"});

		/**
		 * Auto gate
		 */
		public static final BooleanAttributeDescriptor autoGate = new BooleanAttributeDescriptor(PATH, "autoGate", false);

		/**
		 * autoG1
		 */
		public static final BooleanAttributeDescriptor autoG1 = new BooleanAttributeDescriptor(PATH, "autoG1", true);

		/**
		 * autoS
		 */
		public static final BooleanAttributeDescriptor autoS = new BooleanAttributeDescriptor(PATH, "autoS", true);

		/**
		 * autoG2
		 */
		public static final BooleanAttributeDescriptor autoG2 = new BooleanAttributeDescriptor(PATH, "autoG2", true);
}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Proliferation Preferences.</p>
	 */
	public static class Proliferation
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Proliferation";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Proliferation/";

		/**
		 * draw model sum
		 */
		public static final BooleanAttributeDescriptor drawModelSum = new BooleanAttributeDescriptor(PATH, "drawModelSum", true);

		/** Fill in components */
		public static final BooleanAttributeDescriptor fillComponents = new BooleanAttributeDescriptor(PATH, "fillComponents", true);

		/** Ignore top channel */
		public static final BooleanAttributeDescriptor ignoreTop = new BooleanAttributeDescriptor(PATH, "ignoreTop");

		/** Ignore bottom channel */
		public static final BooleanAttributeDescriptor ignoreBottom = new BooleanAttributeDescriptor(PATH, "ignoreBottom");

		/**
		 * number of generations
		 */
		public static final IntegerAttributeDescriptor nGens = new IntegerAttributeDescriptor(PATH, "nGens", 8);

		/**
		 * Proliferation parameter
		 */
		public static final ListElementDescriptor<String> params = new ListElementDescriptor<>(PATH, "Params", new StringAttributeDescriptor("", "Param"), new String[]{"CFSE",  "celltrace"});

        /**
         *  Proliferation Marker(s)
         */
        public static final StringAttributeDescriptor Proliferation_Marker = new StringAttributeDescriptor(PATH, "Proliferation_Marker", "CFSE^^celltrace^^fl1^^FITC");

        /**
         *  Proliferation model options
         */
        public static final ProliferationOptionsElementDescriptor prParamOptions = new ProliferationOptionsElementDescriptor(PATH, "ProliferationOptions");
		
}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Diagnostics Preferences.</p>
	 */
	public static class Diagnostics
	{
		/**
		 * Name
		 */
		public static final String NAME = "Diagnostics";

		/**
		 * /Name/
		 */
		public static final String PATH = "Diagnostics/";

		/**
		 * show debug menu
		 */
		public static final BooleanAttributeDescriptor debugMenu = new BooleanAttributeDescriptor(PATH, "debugMenu", false);

		/**
		 * local website to mimic
		 */
		public static final StringAttributeDescriptor localWebsite  = new StringAttributeDescriptor(PATH, "localWebsite", "");

		/**
		 * contact URL to replace the default support contact
		 */
		public static final StringAttributeDescriptor localContact  = new StringAttributeDescriptor(PATH, "localContact", "");

		/**
		 * test mode */
		public static final BooleanAttributeDescriptor testMode = new BooleanAttributeDescriptor(PATH, "testMode", false);

		/**
		 * how often to let the progress bar update
		 */
		public static final IntegerAttributeDescriptor updateEvery = new IntegerAttributeDescriptor(PATH, "updateEvery", 100);

		/**
		 * Watch Sample Cache to detect leaks
		 */
		public static final BooleanAttributeDescriptor watchSampleCache = new BooleanAttributeDescriptor(PATH, "watchSampleCache", false);

		/**
		 * Number of sample reloads to trigger a warning
		 */
		public static final IntegerAttributeDescriptor reloadWarningThreshold = new IntegerAttributeDescriptor(PATH, "reloadWarningThreshold", 3);

		/**
		 * A folder of bms files that have workspaces if a resource error occurs.
		 */
		public static final StringAttributeDescriptor bmsSavePath = new StringAttributeDescriptor(PATH, "bmsSavePath", System.getProperty("user.home") + File.separator + "Desktop");

		/**
		 * Scrub templates on save
		 */
		public static final BooleanAttributeDescriptor scrubTemplatesOnSave = new BooleanAttributeDescriptor(PATH, "scrubTemplatesOnSave", false);


		/**
		 * Always select equivalent parameters, no matter which one of a pair is selected
		 */
		public static final BooleanAttributeDescriptor selectEquivParams = new BooleanAttributeDescriptor(PATH, "selectEquivParams", false);

		/**
		 * suppress multi version ACS warning dialog
		 */
		public static final BooleanAttributeDescriptor silentMultiVersionACS = new BooleanAttributeDescriptor(PATH, "silentMultiVersionACS", false);
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Plate Preferences.</p>
	 */
	public static class Plate
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Plate";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Plate/";

		/**
		 * wellID parameter
		 */
		public static final StringAttributeDescriptor wellID = new StringAttributeDescriptor(PATH, "plateName", "WELL ID");

		/**
		 * plateID parameter
		 */
		public static final StringAttributeDescriptor plateID = new StringAttributeDescriptor(PATH, "plateID", "plateID");
		
		/**
		 * experiment
		 */
		public static final StringAttributeDescriptor experiment = new StringAttributeDescriptor(PATH, "experiment", "Experiment");
		
		/**
		 * Show N entries
		 */
		public static final BooleanAttributeDescriptor peShowNEntries = new BooleanAttributeDescriptor(PATH, "peShowNEntries", true);

		/**
		 * peSquareWells
		 */
		public static final BooleanAttributeDescriptor peSquareWells = new BooleanAttributeDescriptor(PATH, "peSquareWells", true);
		
		/**
		 * peHeatMap
		 */
		public static final BooleanAttributeDescriptor peHeatMap = new BooleanAttributeDescriptor(PATH, "peHeatmap", true);
		
		/**
		 * ptSquareWells
		 */
		public static final BooleanAttributeDescriptor ptSquareWells = new BooleanAttributeDescriptor(PATH, "ptSquareWells", true);
		
		/**
		 * ptHeatMap
		 */
		public static final BooleanAttributeDescriptor ptHeatMap = new BooleanAttributeDescriptor(PATH, "ptHeatmap", true);
		
		/**
		 * peEnumBorders
		 */
		public static final BooleanAttributeDescriptor peEnumBorders = new BooleanAttributeDescriptor(PATH, "peEnumBorders", true);
		
		/**
		 * peThick
		 */
		public static final BooleanAttributeDescriptor peThick = new BooleanAttributeDescriptor(PATH, "peThick", true);
		
		/**
		 * Key overwrite policy 
		 */
		public static final OverwritePolicyAttributeDescriptor peKeyOverwrite = new OverwritePolicyAttributeDescriptor(PATH, "peKeyOverwrite", OverWritePolicy.ASK);

		/**<p>Text block with {@link TokenDirectory} directives for including workspace items in a {@link HeaderFooter}</p>
		 */
		public static final StringAttributeDescriptor header = new StringAttributeDescriptor(PATH, "header", new DictKey("dlog.header.footer.headerhtml").lookup());

		/**<p>Text block with {@link TokenDirectory} directives for including workspace items in a {@link HeaderFooter}</p>
		 */
		public static final StringAttributeDescriptor footer = new StringAttributeDescriptor(PATH, "footer", new DictKey("dlog.header.footer.footerhtml").lookup());
		
		/**
		 * plateSize 
		 */
		public static final StringAttributeDescriptor plateSize = new StringAttributeDescriptor(PATH, "plateSize", "96");
		
		/**
		 * keyVals 
		 */
		public static final StringAttributeDescriptor keyVals = new StringAttributeDescriptor(PATH, "keyVals", "Treatment \"Drug A\"^^10ug/L^^Time point^^24hr^^Assay^^GFP Reporter");
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Compensation Preferences.</p>
	 */
	public static class Compensation
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Compensation";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Compensation/";

		/**
		 * The default value for the "prefix" preference below. It is kept as a constant so that
		 * code needing the built-in prefix can read it without going through the preference store.
		 */
		public static final String PREFIX = "Comp-";
		/**
		 * The default value for the "suffix" preference below. Being empty, a new compensation
		 * gets no suffix unless one is set.
		 */
		public static final String SUFFIX = "";

		/**<p>Show samples</p>
		 */
		public static final BooleanAttributeDescriptor showSamples = new BooleanAttributeDescriptor(PATH, "showSamples", true);

		/**<p>List of channels to omit</p>
		 */
		public static final ListElementDescriptor<String> omitChannels = new ListElementDescriptor<>(PATH, "OmitChannels", new StringAttributeDescriptor("", "Channel"), new String[]{"TIME", "EVENT", "COMP", "PULSE"});

		/**<p>Compensation file keyword</p>
		 */
		public static final StringAttributeDescriptor filKey = new StringAttributeDescriptor(PATH, "filKey", "comp");

		/**<p>Source of Compensation control</p>
		 */
		public static final StringAttributeDescriptor srcKey = new StringAttributeDescriptor(PATH, "srcKey", "control");

		/**<p>Pairs of keywords and values used in presenting Compensation details</p>
		 */
		public static final StringAttributeDescriptor keyVals = new StringAttributeDescriptor(PATH, "keyVals", "$FIL^^comp^^$FIL^^unstained");

		/**<p>Default prefix for new compensations</p>
		 */
		public static final StringAttributeDescriptor prefix = new StringAttributeDescriptor(PATH, "prefix", PREFIX);

		/**<p>Default suffix for new compensations</p>
		 */
		public static final StringAttributeDescriptor suffix = new StringAttributeDescriptor(PATH, "suffix", SUFFIX);

		/**<p>Gate Name preference during compensation setup</p>
		 */
		public static final StringAttributeDescriptor wizardGateNamePrefix = new StringAttributeDescriptor(PATH, "wizardGateNamePrefix", "");

		/**<p>Label preference during compensation setup</p>
		 */
		public static final StringAttributeDescriptor wizardLabel = new StringAttributeDescriptor(PATH, "wizardLabel", "");

		/**<p>Show an overlay of events rejected by a compensation edit.</p>
		 */
		public static final BooleanAttributeDescriptor ceOverlay = new BooleanAttributeDescriptor(PATH, "ceOverlay", true);

		/**
		 * use percent in compensation editor
		 */
		public static final BooleanAttributeDescriptor usePercent = new BooleanAttributeDescriptor(PATH, "usePercent", true);

		/**
		 * require confirmation when Comp Editor edits will be applied to other plots
		 */
		public static final BooleanAttributeDescriptor meConfirmEdits = new BooleanAttributeDescriptor(PATH, "meConfirmEdits", true);

		/**
		 * show the option to drag edits to other plots
		 */
		public static final BooleanAttributeDescriptor meShowEditOption = new BooleanAttributeDescriptor(PATH, "meShowEditOption", true);
		
		/**
		 * show status 
		 */
		public static final BooleanAttributeDescriptor ceShowStatus = new BooleanAttributeDescriptor(PATH, "ceShowStatus", true);

	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Tables Preferences.</p>
	 */
	public static class Tables
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Tables";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Tables/";
/**<p>For Batch Export tables.</p>
	 */
	public static final StringAttributeDescriptor iterationType = new StringAttributeDescriptor(PATH, "iterationType", IterationType.SAMPLE.toFCML());

	/**
	 * Built from PATH alone, so the attribute name comes from the descriptor class itself. The
	 * Layouts group builds another one the same way under its own PATH.
	 */
	public static final OutputURIAttributeDescriptor outputFolder = new OutputURIAttributeDescriptor(PATH);

	/**<p>Open after exporting</p>
	 */
	public static final BooleanAttributeDescriptor autoopen = new BooleanAttributeDescriptor(PATH, "autoopen", false);

	/**<p>Delete after opening</p>
	 */
	public static final BooleanAttributeDescriptor quickclose = new BooleanAttributeDescriptor(PATH, "quickclose", false);

	/**<p>Include header</p>
	 */
	public static final BooleanAttributeDescriptor showHeader = new BooleanAttributeDescriptor(PATH, "showHeader", false);

	/**<p>Show footer</p>
	 */
	public static final BooleanAttributeDescriptor showFooter = new BooleanAttributeDescriptor(PATH, "showFooter", false);

	/** 
	 * Use Standard Deviation instead of ladder derived percentile value in table */
	public static final BooleanAttributeDescriptor useStdDevFormat = new BooleanAttributeDescriptor(PATH, "useStdDevFormat", true);

	/**<p>Text block with {@link TokenDirectory} directives for including workspace items in a {@link HeaderFooter}</p>
	 */
	public static final StringAttributeDescriptor header = new StringAttributeDescriptor(PATH, "header", new DictKey("dlog.header.footer.headerhtml").lookup());

	/**<p>Show summary statistics</p>
	 */
	public static final BooleanAttributeDescriptor showSummaryStats = new BooleanAttributeDescriptor(PATH, "showSummaryStats", true);

	/**<p>Text block with {@link TokenDirectory} directives for including workspace items in a {@link HeaderFooter}</p>
	 */
	public static final StringAttributeDescriptor footer = new StringAttributeDescriptor(PATH, "footer", new DictKey("dlog.header.footer.footerhtml").lookup());
}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Stylesheet Preferences.</p>
	 */
	public static class Stylesheet
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "StyleSheet";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "StyleSheet/";

		/**
		 * This and the following entries select a named TextTraits element under StyleSheet/ by
		 * its name attribute. The quoted name in each selector has to match what is written to the
		 * file, or the stored traits are not found.
		 */
		public static final TextTraitsElementDescriptor workspace = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='Workspace']");

		/**
		 * Text traits for graphs, taken from the element whose name attribute is "Graph".
		 */
		public static final TextTraitsElementDescriptor graph = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='Graph']");

		/**
		 * Text traits for tables, taken from the element whose name attribute is "Tables".
		 */
		public static final TextTraitsElementDescriptor tables = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='Tables']");

		/**
		 * Text traits for labels, taken from the element whose name attribute is "Labels".
		 */
		public static final TextTraitsElementDescriptor labels = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='Labels']");

		/**
		 * Unlike most of its neighbours, this entry passes an explicit default built by
		 * TextTraits.makeDefaultSmall, which names the traits "Numbers" to match the selector.
		 */
		public static final TextTraitsElementDescriptor numbers = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='Numbers']", TextTraits.makeDefaultSmall("Numbers"));

		/**
		 * Text traits for annotations, taken from the element whose name attribute is
		 * "Annotation".
		 */
		public static final TextTraitsElementDescriptor annotation = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='Annotation']");

		/**
		 * Text traits for parsed text, taken from the element whose name attribute is
		 * "ParsedText".
		 */
		public static final TextTraitsElementDescriptor parsedText = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='ParsedText']");

		/**
		 * Also passes an explicit small default, named "Legend" to match its selector.
		 */
		public static final TextTraitsElementDescriptor legend = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='Legend']", TextTraits.makeDefaultSmall("Legend"));

		/**
		 * Text traits for layout gates. It is also the last entry in the textTraits array below,
		 * so any new traits entry has to be added to that array as well to be included there.
		 */
		public static final TextTraitsElementDescriptor layoutGates = new TextTraitsElementDescriptor(PATH, "TextTraits[@name='LayoutGates']");

		/** Color code for Information text */
		public static final ColorAttributeDescriptor infoTextColor = new ColorAttributeDescriptor(PATH, "infoTextColor", Color.green.darker());
		/** Color code for Warning text */
		public static final ColorAttributeDescriptor warningTextColor = new ColorAttributeDescriptor(PATH, "warningTextColor", Color.yellow.darker());
		/** Color code for Error text */
		public static final ColorAttributeDescriptor errorTextColor = new ColorAttributeDescriptor(PATH, "errorTextColor", Color.red.darker());

		/** Default text traits used across the Application */
		public static final TextTraitsElementDescriptor[] textTraits = {
				workspace,
				graph,
				tables,
				labels,
				numbers,
				annotation,
				parsedText,
				legend,
				layoutGates
		};
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for DifferentialExpression Preferences.</p>
	 */
	public static class DifferentialExpression
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "DifferentialExpression";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "DifferentialExpression/";

		/**<p>Default p-value adjustment method: Bonferroni correction.</p>
		 */
		public static final StringAttributeDescriptor pAdjustMethod = new StringAttributeDescriptor(PATH, "pAdjustMethod", "bonferroni");
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Graph Preferences.</p>
	 */
	public static class Graph
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Graph";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Graph/";

		/**<p>Default Graph Width</p>
		 */
		public static final IntegerAttributeDescriptor gwWidth = new IntegerAttributeDescriptor(PATH, "gwWidth", GateWinController.LOGICAL_SIZE.width);

		/**<p>Default Graph Height</p>
		 */
		public static final IntegerAttributeDescriptor gwHeight =  new IntegerAttributeDescriptor(PATH, "gwHeight", GateWinController.LOGICAL_SIZE.height);

		/**<p>Default Graph Display Type</p>
		 */
		public static final DisplayTypeAttributeDescriptor type = new DisplayTypeAttributeDescriptor(PATH, "type");

		/**
		 * Default percentile value
		 */
		public static final ContourLevelAttributeDescriptor level = new ContourLevelAttributeDescriptor(PATH, "level", ContourLevel.FivePercent);

		/**
		 * Use smoothing in 2D PseudoColor graphics
		 */
		public static final BooleanAttributeDescriptor smoothing = new BooleanAttributeDescriptor(PATH, "smoothing", false);

		/**
		 * Use smoothing in 1D Histogram graphics
		 */
		public static final BooleanAttributeDescriptor smoothing1D = new BooleanAttributeDescriptor(PATH, "smoothing1D", true);

		/** Show 1D gates on 2D plots */
		public static final BooleanAttributeDescriptor show1dGatesOn2dPlots = new BooleanAttributeDescriptor(PATH, "show1dGatesOn2dPlots", false);

		/**
		 * Default line weight
		 */
		public static final LineWeightAttributeDescriptor layerLineWeight = new LineWeightAttributeDescriptor(PATH, "layerLineWeight", LineWeight.NORMAL);
		/**
		 * Default line style
		 */
		public static final LineStyleAttributeDescriptor layerLineStyle = new LineStyleAttributeDescriptor(PATH, "layerLineStyle", StrokeFactory.LineStyle.SOLID);
		/**
		 * Default fill color
		 */
		public static final StringAttributeDescriptor layerFill = new StringAttributeDescriptor(PATH, "layerFill", ChartFill.DEFAULT_TINT.toFCML());

		/**
		 * Choose to fill rectangle gates gating on a 2D plot
		 */
		public static final BooleanAttributeDescriptor chooseRectGate = new BooleanAttributeDescriptor(PATH, "chooseRectGate", true);

		/**
		 * Show events outside the min/max range
		 */
		public static final BooleanAttributeDescriptor showOutliers = new BooleanAttributeDescriptor(PATH, "showOutliers", false);

		/**
		 * Draw larger dots
		 */
		public static final BooleanAttributeDescriptor drawLargeDots = new BooleanAttributeDescriptor(PATH, "drawLargeDots", false);

		/**
		 * Make larger dots larger
		 */
		public static final IntegerAttributeDescriptor dotSize = new IntegerAttributeDescriptor(PATH, "dotSize", 4);

		/**
		 * Shape of kinetic dots
		 */
		public static final DotShapeAttributeDescriptor dotShape = new DotShapeAttributeDescriptor(PATH, "dotShape", DotShape.FILLED_SQUARE);

		/**
		 * Resolution of the graphic
		 */
		public static final IntegerAttributeDescriptor graphResolution = new IntegerAttributeDescriptor(PATH, "graphResolution", 256);

		/**
		 * Use scientific notation
		 */
		public static final BooleanAttributeDescriptor scientificNotation = new BooleanAttributeDescriptor(PATH, "scientificNotation", true);

		/**
		 *  Grid color
		 */
		public static final ColorAttributeDescriptor gridColor = new ColorAttributeDescriptor(PATH, "gridColor", Color.lightGray);

		/**
		 * show grid
		 */
		public static final BooleanAttributeDescriptor showGrid = new BooleanAttributeDescriptor(PATH, "showGrid", false);

		/**<p>Preference for showing stain parameters</p>
		 */
		public static final BooleanAttributeDescriptor showStain = new BooleanAttributeDescriptor(PATH, "showStain", true);

		/**<p>Preference for showing parameters on uncompensated axes</p>
		 */
		public static final BooleanAttributeDescriptor showUncomped = new BooleanAttributeDescriptor(PATH, "showUncomped", false);

		/** track the {@link Tool#FWDX} state across sessions */
		public static final BooleanAttributeDescriptor forwardX = new BooleanAttributeDescriptor(PATH, "forwardX", true);

		/** Add the event parameter to graphs */
		public static final BooleanAttributeDescriptor addEventParam = new BooleanAttributeDescriptor(PATH, "addEventParam", false);

		/** Draw events on axis */
		public static final BooleanAttributeDescriptor eventsOnAxis = new BooleanAttributeDescriptor(PATH, "eventsOnAxis", true);

		/**<p>Warning threshold for events on axis.</p>
		 */
		public static final IntegerAttributeDescriptor gwEventsOnAxisThreshold = new IntegerAttributeDescriptor(PATH, "warningThreshold", 5);

		/** Absolute scale on histogram plots. */
		public static final BooleanAttributeDescriptor histoAbsScale = new BooleanAttributeDescriptor(PATH, "histoAbsScale", true);

		/** use the graph axis foreground color in graphs */
		public static final ColorAttributeDescriptor foreColor = new ColorAttributeDescriptor(PATH, "foreColor", Color.BLACK);

		/** use the graph background color in graphics. */
		public static final ColorAttributeDescriptor backColor = new ColorAttributeDescriptor(PATH, "backColor", Color.WHITE);
		
		/** include specific number of dots in a plot */
		public static final IntegerAttributeDescriptor dotsToDraw = new IntegerAttributeDescriptor(PATH, "dotsToDraw", 8000);
		
		/** where to draw pValue guide line */
		public static final DoubleAttributeDescriptor pValueGuideLine = new DoubleAttributeDescriptor(PATH, "pValueGuideLine", 0.05);

		/**Format of Histogram Overlay Scale Type */
		public static final StringAttributeDescriptor histoOverlayScale = new StringAttributeDescriptor(PATH, "histoOverlayScale", YAxisPanel.YScaleType.AUTO.getKey());

		/** High resolution images */
		public static final BooleanAttributeDescriptor highRes = new BooleanAttributeDescriptor(PATH, "highRes", false);
		
		/** Number of frames in the transform graph */
		public static final IntegerAttributeDescriptor private_numberOfTransformGraphFrames = new IntegerAttributeDescriptor(PATH, "private_numberOfTransformGraphFrames", 300);
		
		/** Number of pseudo levels */
		public static final IntegerAttributeDescriptor private_pseudoLevels = new IntegerAttributeDescriptor(PATH, "private_pseudoLevels", -1);

		/**<p>Color table for PseudoColor plots.</p>
		 */
		public static final StringAttributeDescriptor colorTable = new StringAttributeDescriptor(PATH, "colorTable", "");
		
		/** <p>Color table for PseudoColor plots in raindance mode.</p>
	    */
	   public static final StringAttributeDescriptor raindanceColorTable = new StringAttributeDescriptor(PATH, "raindanceColorTable", "FF0000FA0000FB0000F80000F40000F10000ED0000EA0000E60000E30000DF0000DC0000D80000D50000D20000CE0000CB0000C70000C40000C00000BD0000B90000B60000B20000AF0000AB0000A80000A50000A100009E00009A00009700009300009000008C00008900008500008200007F00007F03007F06007F0A007F0D007F11007F14007F18007F1B007F1E007F22007F25007F29007F2C007F30007F33007F36007F3A007F3D007F41007F44007F48007F4B007F4E007F52007F55007F59007F5C007F60007F63007F66007F6A007F6D007F71007F74007F78007F7B007F7F007F7F007D80007B8200798400778500758700748900728A00708C006E8E006C90006B9100699300679500659600639800629A00609B005E9D005C9F005AA10058A20057A40055A60053A70051A9004FAB004EAC004CAE004AB00048B20046B30045B50043B70041B8003FBA003DBC003CBE003ABF0038C10037C30035C50033C60032C80030CA002FCC002DCD002BCF002AD10028D30026D40025D60023D80022DA0020DB001EDD001DDF001BE10019E20018E40016E60015E80013E90011EB0010ED000EEF000CF0000BF20009F40008F60006F70004F90003FB0001FD0000FF0000FF0000F90000F30000ED0000E70000E10000DB0000D50000CF0000C90000C30000BE0000B80000B20000AC0000A70000A100009B00009500009000008A00008400007F00007F00007F03007F07007F0B007F0E007F12007F16007F19007F1D007F21007F25007F28007F2C007F30007F33007F37007F3B007F3F007F42007F46007F4A007F4E007F51007F55007F59007F5D007F60007F64007F68007F6C007F6F007F73007F77007F7B007F7F007F7F007B7F00777F00737F006F7F006C7F00687F00647F00607F005D7F00597F00557F00517F004E7F004A7F00467F00427F003F7F003B7F00377F00337F00307F002C7F00287F00257F00217F001D7F00197F00167F00127F000E7F000B7F00077F00037F00007F0000980000CB0000FF");

		  /** give precedence to Graph/colorTable instead of parameter pair adjustments */
	   public static final BooleanAttributeDescriptor adjustColor = new BooleanAttributeDescriptor(PATH, "adjustColor", false);
	
	   /** gate on peaks */
	    public static final BooleanAttributeDescriptor gateOnPeaks = new BooleanAttributeDescriptor(PATH, "gateOnPeaks", false);
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Kinetics Preferences.</p>
	 */
	public static class Kinetics
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Kinetics";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Kinetics/";

		/**
		 * stat
		 */
		public static final KineticsStatAttributeDescriptor stat = new KineticsStatAttributeDescriptor(PATH, "stat", KineticsStatisticFormat.MEDIAN);

		/**
		 * percentile
		 */
		public static final IntegerAttributeDescriptor percentile = new IntegerAttributeDescriptor(PATH, "percentile", 90);

		/**
		 * smoothing
		 */
		public static final KineticsSmoothingAttributeDescriptor smoothing = new KineticsSmoothingAttributeDescriptor(PATH, "smoothing", KineticsSmoothing.NONE);

		/**
		 * use auto scale
		 */
		public static final BooleanAttributeDescriptor useAuto = new BooleanAttributeDescriptor(PATH, "useAuto", true);

		/**
		 * ymin
		 */
		public static final DoubleAttributeDescriptor yMin = new DoubleAttributeDescriptor(PATH, "yMin", 0.);

		/**
		 * ymax
		 */
		public static final DoubleAttributeDescriptor yMax = new DoubleAttributeDescriptor(PATH, "yMax", 10.);

		/**
		 * Kinetics parameter
		 */
		public static final ListElementDescriptor<String> params = new ListElementDescriptor<>(PATH, "Params", new StringAttributeDescriptor("", "Param"), new String[]{"RATIO", "CALCIUM"});
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Layouts Preferences.</p>
	 */
	public static class Layouts
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Layouts";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Layouts/";

		/** <p>Iteration types supported by a {@link LayoutIterationDialog}</p> */
		public static final IterationType[] ITERATION_TYPES = {IterationType.OFF, IterationType.SAMPLE};

		/**<p>Output Format Preference for iterating over Samples</p>
		 */
		public static final BatchAttributeDescriptor batchFormat = new BatchAttributeDescriptor(PATH, "batchFormat", Batch.BatchDestination.LAYOUT);

		/**<p>Zoom level within the Layout Editor</p>
		 */
		public static final ZoomLevelAttributeDescriptor zoom = new ZoomLevelAttributeDescriptor(PATH, "zoom", ZoomLevel.z100);

		/**<p>Iteration Type used by the Layout Editor</p>
		 */
		public static final IterationTypeAttributeDescriptor iterationType = new IterationTypeAttributeDescriptor(PATH, "iterationType", IterationType.OFF);

		/**<p>Use placeholders for missing samples</p>
		 */
		public static final BooleanAttributeDescriptor usePlaceholders = new BooleanAttributeDescriptor(PATH, "usePlaceholders", false);

		/**<p>Policy used when Layout and Data mismatch</p>
		 */
		public static final MismatchPolicyDescriptor mismatchPolicy = new MismatchPolicyDescriptor(PATH, "mismatchPolicy", MismatchPolicy.ASK);

		/**<p>Offset histogram overlays.</p>
		 */
		public static final BooleanAttributeDescriptor offsetHistogramOverlays = new BooleanAttributeDescriptor(PATH, "offsetHistogramOverlays", false);

		/** Table columns */
		public static final IntegerAttributeDescriptor tableColumns = new IntegerAttributeDescriptor(PATH, "tableColumns", 4);

		/** Table rows */
		public static final IntegerAttributeDescriptor tableRows = new IntegerAttributeDescriptor(PATH, "tableRows", 3);

		/** Draw textbox borders */
		public static final BooleanAttributeDescriptor drawTextBoxBorders = new BooleanAttributeDescriptor(PATH, "drawTextBoxBorders", true);

		/** complete stat description */
		public static final BooleanAttributeDescriptor fullStatDescription = new BooleanAttributeDescriptor(PATH, "fullStatDescription", true);

		/**<p>Preference for including a Header Band</p>
		 */
		public static final BooleanAttributeDescriptor showHeader = new BooleanAttributeDescriptor(PATH, "showHeader", false);
		/**
		 * Preference for including a Footer Band, the counterpart of showHeader above. It is off
		 * by default.
		 */
		public static final BooleanAttributeDescriptor showFooter = new BooleanAttributeDescriptor(PATH, "showFooter", false);
		
		/**<p>Preference for snapping to a grid</p> */
		public static final BooleanAttributeDescriptor snapToGrid = new BooleanAttributeDescriptor(PATH, "snapToGrid",false);

		/**<p>Preference for the size of the grid</p> */
		public static final IntegerAttributeDescriptor gridSize = new IntegerAttributeDescriptor(PATH, "gridSize",36);
		
		/** Padding around the Page*/
		public static final IntegerAttributeDescriptor pagePadding = new IntegerAttributeDescriptor(PATH, "pagePadding",1);

		/**<p>Preference for showing Layout grid</p> */
		public static final BooleanAttributeDescriptor showGrid = new BooleanAttributeDescriptor(PATH, "showGrid",false);
		/**<p>Preference for showing alignment guidelines</p> */
		public static final BooleanAttributeDescriptor showGuides = new BooleanAttributeDescriptor(PATH, "showGuides",false);
		/**<p>Preference for showing Rulers on a Layout</p> */
		public static final BooleanAttributeDescriptor showRulers = new BooleanAttributeDescriptor(PATH, "showRulers",true);
		/**<p>Preference for showing Page Breaks on a Layout</p> */
		public static final BooleanAttributeDescriptor showPageBreaks = new BooleanAttributeDescriptor(PATH, "showPageBreaks",true);
		/**<p>Preference for showing Graphs on double click</p> */
		public static final BooleanAttributeDescriptor showGWonDoubleClick = new BooleanAttributeDescriptor(PATH, "showGWonDoubleClick",false);

		/** Draw minimal axes inside dynamic grids when possible */
		public static final BooleanAttributeDescriptor minimalChartInGrids = new BooleanAttributeDescriptor(PATH, "minimalChartInGrids", true);

		/**<p>Default Fill Color.</p>*/
		public static final ColorAttributeDescriptor fill = new ColorAttributeDescriptor(PATH, "fill", Color.WHITE);
		/**<p>Default Line Color.</p>*/
		public static final ColorAttributeDescriptor line = new ColorAttributeDescriptor(PATH, "line", Color.BLACK);
		
		/** <p>Default Gradient color*/
		public static final ColorAttributeDescriptor gradient = new ColorAttributeDescriptor(PATH, "gradient", Color.GRAY);

		/**<p>A {@link SetDescriptor} to capture all the figure presets</p>*/
		public static final SetDescriptor<FigPreset> figPresets = new SetDescriptor<>(PATH, "FigPresets", "name", new FigPresetElementDescriptor("", "FigPreset"), FigPresetFactory.makeExamplePresets());

		/**<p>Folder of the last Figure Template Export</p>
		 */
		public static final OutputURIAttributeDescriptor outputFolder = new OutputURIAttributeDescriptor(PATH);

		/**<p>Rows in which to display Batch Iterations: false(default)</p>
		 */
		public static final BooleanAttributeDescriptor rows = new BooleanAttributeDescriptor(PATH, "rows", false);
		/**<p>Cols in which to display Batch Iterations: true(default)</p>
		 */
		public static final BooleanAttributeDescriptor cols = new BooleanAttributeDescriptor(PATH, "cols", true);
		/**<p>Numbers go down first: false(default)</p>
		 */
		public static final BooleanAttributeDescriptor down = new BooleanAttributeDescriptor(PATH, "down", false);
		/**<p>Numbers go across first: true(default)</p>
		 */

		public static final BooleanAttributeDescriptor across = new BooleanAttributeDescriptor(PATH, "across", true);
		   /**
		    * Preference for geometry optimization algorithm used when export layouts
		    * Note that default value is different for raindance than fensaza
		   */
		public static final IntegerAttributeDescriptor geometrySize = new IntegerAttributeDescriptor(PATH, "geometrySize", FJPrefs.isRaindance() ? 4 : 3);

  /** For multiple graph selections above this limit, confirm with the user that they would like to add graphs to layout*/
    public static final IntegerAttributeDescriptor multiGraphLimit = new IntegerAttributeDescriptor(PATH, "multiGraphLimit", 10);
    
    /** Export using separate pages */
	public static final BooleanAttributeDescriptor separatePages = new BooleanAttributeDescriptor(PATH, "separatePages", false);

	/** Axes labels used in iterated mode */
	public static final StringAttributeDescriptor axesLabels = new StringAttributeDescriptor(PATH, "axesLabels", "tnlTNL");
	
	 /** Print Layout Settings*/
	public static final PrintSettingsElementDescriptor printSettings = new PrintSettingsElementDescriptor(PATH, "PrintLayout", null);

	/**<p>Text block with {@link TokenDirectory} directives for including workspace items in a {@link HeaderFooter}</p>
	 */
	public static final StringAttributeDescriptor header = new StringAttributeDescriptor(PATH, "header", new DictKey("dlog.header.footer.headerhtml").lookup());

	/**<p>Text block with {@link TokenDirectory} directives for including workspace items in a {@link HeaderFooter}</p>
	 */
	public static final StringAttributeDescriptor footer = new StringAttributeDescriptor(PATH, "footer", new DictKey("dlog.header.footer.footerhtml").lookup());
	
	/** Open all editors inside the LE */
	public static final BooleanAttributeDescriptor openEditors = new BooleanAttributeDescriptor(PATH, "openEditors", false);
}

	/**<p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for Layout Editor Ribbon bar Preferences.</p>
	 */
	public static class LERibbon{
		/**<p>Root path</p>
		 */
		public static final String PATH = "/";

		/**<p>The Layout Editor Ribbon {@link TIElementDescriptor} containing the user assigned command hierarchy</p>
		 */
		public static final LERibbonElementDescriptor LERibbon = new LERibbonElementDescriptor(PATH, "LERibbon", null);
	}

	/**<p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for Polychromatic Ribbon bar Preferences.</p>
	 */
	public static class PERibbon{
		/**<p>Root path</p>
		 */
		public static final String PATH = "/";

		/**<p>The Polychromatic Table Editor Ribbon {@link TIElementDescriptor} containing the user assigned command hierarchy</p>
		 */
		public static final PERibbonElementDescriptor PERibbon = new PERibbonElementDescriptor(PATH, "PERibbon", null);
	}

	/**<p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for Table Editor Ribbon bar Preferences.</p>
	 */
	public static class TERibbon{
		/**<p>Root path</p>
		 */
		public static final String PATH = "/";

		/**<p>The Table Editor Ribbon {@link TIElementDescriptor} containing the user assigned command hierarchy</p>
		 */
		public static final TERibbonElementDescriptor TERibbon = new TERibbonElementDescriptor(PATH, "TERibbon", null);
	}

	/**<p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for Main Menu Preferences.</p>
	 */
	public static class WSRibbon{
		/**<p>Root path</p>
		 */
		public static final String PATH = "/";

		/**<p>The Workspace Ribbon {@link TIElementDescriptor} containing the user assigned command hierarchy</p>
		 */
		public static final WSRibbonElementDescriptor WSRibbon = new WSRibbonElementDescriptor(PATH, "WSRibbon", null);
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Annotation Preferences.</p>
	 */
	public static class Annotation
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Annotation";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Annotation/";

		/**<p>Array of default colors.</p>
		 *<p>
		 * <p>
		 * Default palette colors:<br>
		 * <ol>
		 * <li>RGB: 0, 204, 255, Hex: #00CCFF</li>
		 * <li>RGB: 255, 51, 51, Hex: #FF3333</li>
		 * <li>RGB: 255, 153, 51, Hex: #FF9933</li>
		 * <li>RGB: 102, 255, 51, Hex: #66FF33</li>
		 * <li>RGB: 51, 102, 0, Hex: #336600</li>
		 * <li>RGB: 204, 153, 153, Hex: #CC9999</li>
		 * <li>RGB: 153, 0, 204, Hex: #9900CC</li>
		 * <li>RGB: 0, 153, 153, Hex: #009999</li>
		 * <li>RGB: 255, 255, 0, Hex: #FFFF00</li>
		 * <li>RGB: 0, 0, 0, Hex: #000000</li>
		 * <li>RGB: 102, 102, 102, Hex: #666666</li>
		 * <li>RGB: 204, 204, 204, Hex: #CCCCCC</li>
		 * </ol>
		 * </p>
		 */
		public static Color[] DEFAULT_LEGEND_COLORS = {new Color(0x00CCFF), new Color(0xFF3333), new Color(0xFF9933), new Color(0x66FF33), new Color(0x336600),
				new Color(0xCC9999), new Color(0x9900CC), new Color(0x009999), new Color(0xFFFF00), new Color(0x000000),
				new Color(0x666666), new Color(0xCCCCCC)
		};

		/**
		 * Show all the annotations on the Layout
		 */
		public static final BooleanAttributeDescriptor showLayoutAnnotation = new BooleanAttributeDescriptor(PATH, "showLayoutAnnotation", true);

		/**
		 * Get the stored chart text
		 */
		public static final StringAttributeDescriptor chartText = new StringAttributeDescriptor(PATH, "chartText", "");

		/**
		 * Show the name of the population
		 */
		public static final BooleanAttributeDescriptor showPopulationName = new BooleanAttributeDescriptor(PATH, "showPopulationName", true);

		/**
		 * Show the number of events in the population
		 */
		public static final BooleanAttributeDescriptor showCount = new BooleanAttributeDescriptor(PATH, "showCount", true);

		/**
		 * Show the displayed gate name
		 */
		public static final BooleanAttributeDescriptor showGateName = new BooleanAttributeDescriptor(PATH, "showGateName", true);

		/**
		 * Show the sample name
		 */
		public static final BooleanAttributeDescriptor showSampleName = new BooleanAttributeDescriptor(PATH, "showSampleName", true);

		/**
		 * Show the graph title
		 */
		public static final BooleanAttributeDescriptor showGraphTitle = new BooleanAttributeDescriptor(PATH, "showGraphTitle",false);

		/**
		 * Show the full path name
		 */
		public static final BooleanAttributeDescriptor showFullPath = new BooleanAttributeDescriptor(PATH, "showFullPath",false);

		/**
		 * Show the gate frequency
		 */
		public static final BooleanAttributeDescriptor showFrequency = new BooleanAttributeDescriptor(PATH, "showFrequency",false);
		
		/**
		 * Show adjacent histograms
		 */
		public static final BooleanAttributeDescriptor showAdjHistos = new BooleanAttributeDescriptor(PATH, "showAdjHistos",false);
		
		/**
		 * Show legend
		 */
		public static final BooleanAttributeDescriptor showLegend = new BooleanAttributeDescriptor(PATH, "showLegend",false);
		
		/**
		 * Show ancestry or chain of events
		 */
		public static final BooleanAttributeDescriptor showAncestry = new BooleanAttributeDescriptor(PATH, "showAncestry",false);
		
		/** show full backgating */
		public static final BooleanAttributeDescriptor showBackgating = new BooleanAttributeDescriptor(PATH, "showBackgating",false);
		
		/** Colors used in the legend palette */
		public static ListElementDescriptor<Color> legendColors = new ListElementDescriptor<Color>(PATH, "LegendPalette", DEFAULT_LEGEND_COLORS.length, new ColorAttributeDescriptor("", "color"), DEFAULT_LEGEND_COLORS);
}

	/**<p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for Conditional formatting rule Preferences.</p>
	 */
	public static class Rules
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Rules";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Rules/";

		/**<p>The default named ranges used for conditional formatting.</p>
		 */
		public static final NamedRange[] DEFAULT_RULES = {
				new NamedRange("NK Cells", 0.06, 0.37, "LOW", "HIGH"),
				new NamedRange("Lymphs", 0.50, 0.80, "LOW", "HIGH"),

				new NamedRange("CD4/CD8 ratio", 1.50, 2.80, "LOW", "HIGH"),
				new NamedRange("CD3+ lymphs", 0.50, 0.80, "LOW", "HIGH"),
				new NamedRange("CD4+ lymphs", 0.20, 0.50, "LOW", "HIGH"),
				new NamedRange("CD8+ lymphs", 0.13, 0.41, "LOW", "HIGH"),
				new NamedRange("CD19+ lymphs", 0.07, 0.28, "LOW", "HIGH"),

				new NamedRange("Parameter Correlation", -1.0, 1.0, "LOW", "HIGH"),
		};

		/**
		 * Unlike the other descriptors here, this set is registered under an empty path rather
		 * than PATH, so the "Rules" element sits at the root of the preferences document and not
		 * below "Rules/". Entries are keyed by their "name" attribute, and DEFAULT_RULES supplies
		 * the starting contents, so two rules sharing a name would collide on that key.
		 */
		public static final SetDescriptor<NamedRange> rules = new SetDescriptor<>("", "Rules", "name", new RuleElementDescriptor("", "Rule"), DEFAULT_RULES);
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Formats Preferences.</p>
	 */
	public static class Formats
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Formats";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Formats/";
/**<p>Format preference for exporting graphics in the Graph Window</p>
	 */
	public static final GraphicsTypeAttributeDescriptor gwExtension = new GraphicsTypeAttributeDescriptor(PATH, "gwExtension", GraphicsFileType.PNG);

	/**<p>Format preference for exporting graphics in the Layout Editor</p>
	 */
	public static final GraphicsTypeAttributeDescriptor leExtension = new GraphicsTypeAttributeDescriptor(PATH, "leExtension", GraphicsFileType.PNG);

	/**<p>Format preference for exporting tables in the Table Editor</p>
	 */
	public static final StringAttributeDescriptor teExtension = new StringAttributeDescriptor(PATH, "teExtension", FJDocumentType.TAB.toFCML());

	/**<p>Population export format, by its PopulationExporter.OutputFormats name.</p>
	 */
	public static final StringAttributeDescriptor exportExtension = new StringAttributeDescriptor(PATH, "exportExtension", "CSV");

	/**<p>Render images as transparent</p>
	 */
	public static final BooleanAttributeDescriptor copyTransparent = new BooleanAttributeDescriptor(PATH, "copyTransparent", true);
}

	/** <p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for Cytometer Preferences.</p>
	 */
	public static class InstrumentSettings
	{
		/**<p>Name of Instrument Settings</p>
		 */
		public static final String NAME = "Cytometers";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Cytometers/";

		/**
		 * Default Cytometer
		 */
		public static final Cytometer[] DEFAULT_INSTRUMENTS = {
				new Cytometer("Generic")
		};

		/**
		 * list of instruments
		 */
		public static final CytometerListDescriptor cytometerList = new CytometerListDescriptor("", "Cytometers");
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Gates Preferences.</p>
	 */
	public static class Gates
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Gates";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Gates/";
	
		/**
		 * Dictionary key for the inside label
		 */
		public static final String INSIDE = "fj.string.inside";
	
		/**
		* Use alternate quadrants
		*/
		public static final BooleanAttributeDescriptor useAltQuads = new BooleanAttributeDescriptor(PATH, "useAltQuads", true);
		
		/**
		* Show frequency of parent
		*/
		public static final BooleanAttributeDescriptor showFreqParent = new BooleanAttributeDescriptor(PATH, "showFreqParent", true);

		/**
		 * Gates preference, on by default, stored under "autoSelectGate".
		 */
		public static final BooleanAttributeDescriptor autoSelectGate = new BooleanAttributeDescriptor(PATH, "autoSelectGate", true);
	
		/**
		 * Uses the same attribute name as Graph.chooseRectGate, but because it is built against
		 * Gates/ it is stored as a separate preference.
		 */
		public static final BooleanAttributeDescriptor chooseRectGate = new BooleanAttributeDescriptor(PATH, "chooseRectGate", true);
	
		/**
		 * Gates preference, off by default, stored under "displayOtherParams".
		 */
		public static final BooleanAttributeDescriptor displayOtherParams = new BooleanAttributeDescriptor(PATH, "displayOtherParams", false);

		/**
	    * For new 1D gates, show gates in child windows as type
	    * true: Histogram
	    * false: Pie Chart
		*/
		public static final BooleanAttributeDescriptor childGraphType = new BooleanAttributeDescriptor(PATH, "childGraphType", true);
		
		/** Standard Population names supplied for creating blank parent populations */
		public static final ListElementDescriptor<String> standardPopulationNames = new ListElementDescriptor<String>(PATH, "StandardPopulationNames", new StringAttributeDescriptor("", "Name"),
						new String[] {"Lymphocytes", "Monocytes", "Granulocytes", "T cells", "B cells", "NK cells"});
	
	/**
		* Tint newly created gates
		*/
	  public static final BooleanAttributeDescriptor tintNewGates = new BooleanAttributeDescriptor(PATH, "tintNewGates", false);
		
		/** Automatically tint positive populations */
		public static final BooleanAttributeDescriptor tintPositive = new BooleanAttributeDescriptor(PATH, "tintPositive", false);
	  
		/** Color used to tint new gates */
		public static final ColorAttributeDescriptor tint = new ColorAttributeDescriptor(PATH, "tint", Color.BLACK);

		/** Width of gate line */
		public static final LineWeightAttributeDescriptor lineWeight = new LineWeightAttributeDescriptor(PATH, "lineWeight", LineWeight.NORMAL);
		
		/**
		* Always save gates in separate files
		*/
		public static final BooleanAttributeDescriptor saveGatesSeparately = new BooleanAttributeDescriptor(PATH, "private_saveGatesSeparately", false);
		
		/**
		 * Type of gate/region
		 */
		public static final GateToolAttributeDescriptor gateType = new GateToolAttributeDescriptor(PATH, "gateType", Tool.RECT);

		/**
		 * Color used to draw auto gates
		 */
		public static final ColorAttributeDescriptor autoGateColor = new ColorAttributeDescriptor(PATH, "autoGateColor", Color.MAGENTA);

		/**
		 * Color used to draw tethered gates
		 */
		public static final ColorAttributeDescriptor tetheredGateColor = new ColorAttributeDescriptor(PATH, "tetheredGateColor", Color.GREEN.darker());

		 /**
 		 * Color used to fill the region of tethered gates
 		 */
 		public static final ColorAttributeDescriptor tetheredGateRegionColor = new ColorAttributeDescriptor(PATH, "tetheredGateRegionColor", new Color(0.3f, 0.3f, 0.8f, 0.1f));

		/**
		 * show freq on plots
		 */
		public static final BooleanAttributeDescriptor showFreqOnPlots = new BooleanAttributeDescriptor(PATH, "showFreqOnPlots", true);

		/**
		 * show gate name on plots
		 */
		public static final BooleanAttributeDescriptor showGateNameOnPlots = new BooleanAttributeDescriptor(PATH, "showGateNameOnPlots", true);

		/**
		 * show median values adjacent to frequencies in the gating tool
		 */
		public static final BooleanAttributeDescriptor showMedians = new BooleanAttributeDescriptor(PATH, "showMedians", false);

		/**
		 * make the annotation background transparent instead of white.
		 */
		public static final BooleanAttributeDescriptor transparentAnnotation = new BooleanAttributeDescriptor(PATH, "transparentAnnotation", false);

		/**
		 * Location of the population and frequency annotation displayed in the Graph Window
		 */
		public static final AnnoPositionAttributeDescriptor annotationPosition = new AnnoPositionAttributeDescriptor(PATH, "annotationPosition", AnnotationPosition.INSIDE);

		/**
		 * Close Gating Dialog after drawing children
		 */
		public static final BooleanAttributeDescriptor quickclose = new BooleanAttributeDescriptor(PATH, "quickclose", false);

		/**
		 * Show percentages in frequency stats tree
		 */
		public static final BooleanAttributeDescriptor showPercentSign = new BooleanAttributeDescriptor(PATH, "showPercentSign", false);
	}

	/** <p><b><span style="font-size:14pt; color:blue;">V Class Definition</span></b> - Used as the Class name for Workspace Preferences.</p>
	 */
	public static class Workspace
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Workspace";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Workspace/";

		/** <p>Default set of {@link AppNodePropertyKey}s used in the {@link SampleTree}</p> */
		public static final AppNodePropertyProxy[] DEFAULT_STREE_COLS = {AppNodePropertyKey.Name.toProxy(), AppNodePropertyKey.Statistic.toProxy(), AppNodePropertyKey.Cells.toProxy()};

		/**<p>The number of Decimals to provide in the Statistics Tree</p>
	 */
	public static final IntegerAttributeDescriptor decimals = new IntegerAttributeDescriptor(PATH, "decimals", FJPrefs.isRaindance() ? 6 : 2);

	/**<p>The number of Significant Figures to provide in the Statistics Tree</p>
	 */
	public static final IntegerAttributeDescriptor sigFigs = new IntegerAttributeDescriptor(PATH, "sigFigs", FJPrefs.isRaindance() ? 8 : 3);

	/**
	 * if the sample comment is present after import, display the sample note as
	 * an annotation on each graph
	 */
	public static final BooleanAttributeDescriptor sampleCommentAsAnnotation = new BooleanAttributeDescriptor(PATH, "sampleCommentAsAnnotation", true);

	/**
	 * Draw borders on gated stat node columns
	 */
	public static final BooleanAttributeDescriptor drawColumnBorders = new BooleanAttributeDescriptor(PATH, "drawColumnBorders", true);

	/**
	 * Draw borders on rows
	 */
	public static final BooleanAttributeDescriptor drawRowBorders = new BooleanAttributeDescriptor(PATH, "drawRowBorders", true);

	/**
	 * ignore warning while importing file type with more than one sample
	 */
	public static final BooleanAttributeDescriptor ignoreFileAddWarning = new BooleanAttributeDescriptor(PATH, "ignoreFileAddWarning", true);

	/**
	 * mute sounds
	 */
	public static final BooleanAttributeDescriptor muteSounds = new BooleanAttributeDescriptor(PATH, "muteSounds", false);

	/**
	 * sampleQuality
	 */
	public static final BooleanAttributeDescriptor checkSampleQuality = new BooleanAttributeDescriptor(PATH, "sampleQuality", false);

	/**<p>provide smaller UI
	 */
	public static final BooleanAttributeDescriptor simpleUI = new BooleanAttributeDescriptor(PATH, "simpleUI", false);

	/**<p>translate dictionary keys
	 */
	public static final BooleanAttributeDescriptor translate = new BooleanAttributeDescriptor(PATH, "translate", true);

	/**
	 * Attempt to retrieve the original file name from the originating keyword.
	 * This value is used in concert with the absence of {@link Kw#SAMPLE_FILE_NAME}.
	 * If false, the name used in {@link KnownKw#TUBENAME} is used. (If present)
	 */
	public static final BooleanAttributeDescriptor useDataFileName = new BooleanAttributeDescriptor(PATH, "useDataFileName", true);

	/**
	 * Use complete file path instead of just the filename
	 */
	public static final BooleanAttributeDescriptor useFilepath = new BooleanAttributeDescriptor(PATH, "useFilepath", false);

	/**<p>Use the FCS Standard sample ID</p>
	 */
	public static final BooleanAttributeDescriptor useFCSStandardID = new BooleanAttributeDescriptor(PATH, "useFCSStandardID", false);

	/**
	 * Use frequency parent instead of original parent when displaying sample
	 * name
	 */
	public static final BooleanAttributeDescriptor useFreqParent = new BooleanAttributeDescriptor(PATH, "useFreqParent");

	/**<p>Lock the ribbon bars to allow resizing event for new content</p>
	 */
	public static final BooleanAttributeDescriptor lockRibbons = new BooleanAttributeDescriptor(PATH, "private_lockRibbons");

	/**
	 * Use designated significant figures instead of decimals
	 */
	public static final BooleanAttributeDescriptor useSigFigs = new BooleanAttributeDescriptor(PATH, "useSigFigs", true);

	/**
	 * Use designated keyword to quick create samples
	 */
	public static final BooleanAttributeDescriptor useSpecifiedKeyword = new BooleanAttributeDescriptor(PATH, "useSpecifiedKeyword", false);

	/**
	 * Verify Samples
	 */
	public static final BooleanAttributeDescriptor verifySamples = new BooleanAttributeDescriptor(PATH, "verifySamples", true);

	/**
	 * Sort the workspace alphabetically, in ascending order
	 */
	public static final BooleanAttributeDescriptor wsSortAscending = new BooleanAttributeDescriptor(PATH, "wsSortAscending", true);

	/**<p>If true, the sample file must be present for import.</p>
	 */
	public static final BooleanAttributeDescriptor requireSampleFiles = new BooleanAttributeDescriptor(PATH, "private_requireSampleFiles", true);

	/**<p>If true, display the most recent first.</p>
	 */
	public static final BooleanAttributeDescriptor private_openMostRecent = new BooleanAttributeDescriptor(PATH, "private_openMostRecent", true);

	/**
	 * Sort the workspace using the designated keyword
	 */
	public static final StringAttributeDescriptor wsSortOrder = new StringAttributeDescriptor(PATH, "wsSortOrder", "$FIL");

	/**
	 * User entered keywords for sample info dialog
	 */
	public static final StringAttributeDescriptor specifiedKeyword = new StringAttributeDescriptor(PATH, "specifiedKeyword", "");

	/**<p>Comma delimited list of user keywords used to make buttons.</p>
	 */
	public static final StringAttributeDescriptor userButtonList = new StringAttributeDescriptor(PATH, "userButtonList", "");

	/**<p>This is used as name in FJW and Comment&apos;s</p>
	 */
	public static final StringAttributeDescriptor initials = new StringAttributeDescriptor(PATH, "init", "");

	/**<p>Preference that controls Saving data context into a new workspace format.</p>
	 */
	public static final BooleanAttributeDescriptor saveInWS = new BooleanAttributeDescriptor(PATH, "saveInWS", false);

	/**<p>Disable undo</p>
	 */
	public static final BooleanAttributeDescriptor noUndo = new BooleanAttributeDescriptor(PATH, "noUndo", false);


	/**<p>If true, exit the Application with no dialog</p>
	 */
	public static final BooleanAttributeDescriptor quitOnClose = new BooleanAttributeDescriptor(PATH, "quitOnClose", false);

	/**<p>Sample note line color</p>
	 */
	public static final ColorAttributeDescriptor lineColor = new ColorAttributeDescriptor(PATH, "lineColor", new Color(0xBEE1F2));

	/**
	 * Stored as a plain integer with a default of 2. Nothing in this class limits its range, so
	 * whatever reads it has to cope with values outside the expected levels.
	 */
	public static final IntegerAttributeDescriptor userLevel = new IntegerAttributeDescriptor(PATH, "userLevel", 2);

	/**<p>If true, a dialog will not appear regarding exiting with unsaved changes</p>
	 */
	public static final BooleanAttributeDescriptor resetDontAskOnExit = new BooleanAttributeDescriptor(PATH, "resetDontAskOnExit", false);

	/**<p>Save open workspaces on a timer; off until the user turns it on.</p>
	 */
	public static final BooleanAttributeDescriptor autoSave = new BooleanAttributeDescriptor(PATH, "autoSave", false);

	/**<p>Minutes between automatic saves; the preferences field accepts 1 to 30.</p>
	 */
	public static final IntegerAttributeDescriptor autoSaveMins = new IntegerAttributeDescriptor(PATH, "autoSaveMins", 10);
	/** <p>Set of {@link AppNodePropertyKey}s used in the {@link SampleTree}</p>*/
	public static final ListElementDescriptor<AppNodePropertyProxy> columns = new ListElementDescriptor<>(PATH, "Columns", new AppNodePropertyDescriptor("", "TColumn"), DEFAULT_STREE_COLS);
}

	/** <p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for License Preferences.</p>
	 */
	public static class License
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "License";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "License/";

		/**<p>Agreed to license for a versionCode.</p>
	 */
	public static final StringAttributeDescriptor agreedVersion = new StringAttributeDescriptor(PATH, "agreedLicenseX", "");
}

	/**<p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for SeqGeq Preferences.</p>
	 */
	public static class SeqGeq
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "SeqGeq";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "SeqGeq/";

		/**<p>Agreed to SeqGeq license for a version.</p>
	 */
	public static final StringAttributeDescriptor agreedVersionSG = new StringAttributeDescriptor(PATH, "agreedLicenseSG", "");

	/**<p>Agreed to SeqGeq cloud license for a version.</p>
	 */
	public static final StringAttributeDescriptor agreedVersionCloud = new StringAttributeDescriptor(PATH, "agreedLicenseCloud", "");
}

	/**<p><b><span style="font-size:14pt; color:blue;">Class Definition</span></b> - Used as the Class name for Server Preferences.</p>
	 */
	public static class Server
	{
		/**<p>Workspace NodePropertyKey</p>
		 */
		public static final String NAME = "Server";

		/**<p>/{@value #NAME}/</p>
		 */
		public static final String PATH = "Server/";

/**<p>Keyword-value pairs</p>
	 */
	public static final StringAttributeDescriptor keyVals = new StringAttributeDescriptor(PATH, "keyVals");
}

}
