/*
 * Holds the user's preferences and is itself the root element of the preferences tree. Most values
 * are read with get and written with set through descriptor constants from PrefsFJML, FJPrefsFJML
 * and PrefsFEML. Some sections are kept as raw SElement children instead, such as KeywordMemory,
 * the Workspace sort attributes, DialogSuppression, CSVParser, StagingArea and experiment, and
 * several of these are created on first use. The shared instance comes from the running
 * FJApplication through getPrefs(), and several methods also write to disk straight away through
 * PrefFileMethods.savePrefs. The sync overloads copy one setting between a combo box and its
 * descriptor, in the direction chosen by their fromDoc flag.
 */
package com.zaldaza.fensaza.prefs;

import com.obberex.print.PrintLayout;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.graphwindow.actions.ContourLevelComboBox;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsSmoothing;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsStatisticFormat;
import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonStructure;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonStructure;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonStructure;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleKeywordProxy;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonStructure;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleComparator;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.fjml.types.AnnoPositionAttributeDescriptor;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.fjml.types.KineticsSmoothingAttributeDescriptor;
import com.zaldaza.fensaza.fjml.types.KineticsStatAttributeDescriptor;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.view.AnnoPositionComboBox;
import com.zaldaza.fensaza.prefs.view.BatchDestinationComboBox;
import com.zaldaza.fensaza.prefs.view.CytoListModel;
import com.zaldaza.fensaza.prefs.view.DisplayTypeComboBox;
import com.zaldaza.fensaza.prefs.view.SmoothingComboBox;
import com.zaldaza.fensaza.prefs.view.StatisticsComboBox;
import com.zaldaza.fensaza.prefs.view.ZoomLevelComboBox;
import com.zaldaza.layout.presentation.AnnotationPosition;
import com.zaldaza.lib.MismatchPolicyDescriptor;
import com.zaldaza.lib.ReopenPolicyDescriptor;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileToStringMethods;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.RecentURIList;
import com.zaldaza.lib.fjml.BatchAttributeDescriptor;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.ContourLevelAttributeDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.DisplayTypeAttributeDescriptor;
import com.zaldaza.lib.fjml.types.LineWeightAttributeDescriptor;
import com.zaldaza.lib.fjml.types.NamedRange;
import com.zaldaza.lib.fjml.types.ZoomLevelAttributeDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * getChild, addContent, addOrReplace, removeContent and clearAttributes are called on this object
 * directly, so every section below is a child of this element.
 */
public class FJPrefs extends Prefs implements PrefsStringDefs {
	private static final long serialVersionUID = 1L;
	public static final String LAST_SAMPLES_DIR = "lastSamplesDirectory";
	public static final String LAST_WORKSPACE_DIR = "lastWorkspaceDirectory";
	public static final String PREFS_EMAIL_EXCEPTIONS_TO_FENSAZA = "emailExceptionsToFensaZa";
	// Currently at version 18. Please update this number when changing any
	// structure of the FensaZa prefs file.
	private static final double kPrefsVersion = 18;
	/**
	 * Dirty flag for the compensated-parameter settings. It is read and written only through
	 * isCompensatedParameterPrefsChanged and setCompensatedParameterPrefsChanged, and nothing in
	 * this class resets it when saving.
	 */
	private boolean compPrefsChanged = false;
	public static final int sDIVA_CONVERTED_RANGE = 4096;
	/**
	 * One more than the processor count the JVM reports when the object is built, e.g. 9 on an
	 * 8-processor machine; it is public and is not recomputed later.
	 */
	public int nCPUs = Runtime.getRuntime().availableProcessors() + 1;
	/**
	 * Starts as ASK, the same value Confirmation.fromString falls back to for any unknown word.
	 */
	Confirmation fUseDocPrefs = Confirmation.ASK;

	public static boolean isRaindance() {
		return false;
	}

	public static boolean isWorkspaceRecalcBtnEnabled() {
		return true;
	}

	/**
	 * Builds the path with FileUtil.concat from the user.home system property; nothing here checks
	 * that the folder exists.
	 */
	public String getCustomStartupImageFolder() {
		return FileUtil.concat(System.getProperty("user.home"), "fjsplash");
	}

	/**
	 * The argument is stored under PrefsFJML.writeDefaults, and the third argument to set is
	 * always true here.
	 */
	public void setDescriptorsWriteDefaults(boolean onlyDifferences) {
		set(PrefsFJML.writeDefaults, onlyDifferences, true);
	}

	public boolean isDescriptorsWriteDefaults() {
		return get(PrefsFJML.writeDefaults);
	}

	/**
	 * Returns the instance owned by the running FJApplication rather than a new object;
	 * addRecentWorkspace and several other methods rely on this shared instance.
	 */
	public static FJPrefs getPrefs() {
		return FJApplication.getInstance().getPrefs();
	}

	public FJPrefs(SElement prefs) {
		super(prefs);
	}

	public FJPrefs(String prefsName) {
		super(prefsName);
	}

	/**
	 * Uses "Prefs" as the preferences name.
	 */
	public FJPrefs() {
		this("Prefs");
	}

	public void saveState(SElement e) {
		// The element name is compared by value, so any name equal to "Graph" matches.
		if ("Graph".equals(e.getName())) {
			// saveGraphSettings itself returns without change unless the shared instance already
			// has a Graph child.
			saveGraphSettings(e);
		}
	}

	public File getPrefsFile() {
		return PrefFileMethods.getPrefsFile();
	}

	/**
	 * Looks for a machine-wide preferences file, first in the folder named by the ALLUSERSPROFILE
	 * environment variable and then in the application root from FileToStringMethods.getFJRoot;
	 * the outcome is reported on standard output.
	 */
	public static void getAllUserPrefs() {
		File file = null;

		// TODO this should be generated not hardcoded
		String env = "ALLUSERSPROFILE";
		String fName = FJApplicationInfo.getPrefsName();
		String allProfiles = System.getenv(env);
		// An unset or empty variable leaves file null, which sends the lookup to the fallback
		// below.
		if (allProfiles != null && allProfiles.length() > 0) {
			file = new File(allProfiles + File.separator + fName);
		}

		// The fallback runs when the environment gave no path or when no file exists at that path.
		// An IOException from getFJRoot is printed rather than thrown.
		if (file == null || !file.exists()) {
			try {
				String path = FileToStringMethods.getFJRoot();
				file = new File(path + File.separator + fName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		System.out.print("Looking for global prefs file "
				+ file.getAbsolutePath());

		// isFile rather than exists, so a directory with the prefs name counts as not found.
		if (file.isFile()) {
			System.out.println(" - found!");
			JdomUtil.read(file, false);
		} else {
			System.out
					.println(" - NOT found (local prefs file to be used instead).");
		}
	}

	/**
	 * Returns the first entry of the FCS path list, or null rather than throwing when the list is
	 * empty.
	 */
	public URI getLastFCSPath() {
		RecentURIList uris = getFCSPathList();
		if (uris.isEmpty()) {
			return null;
		}
		return uris.get(0);
	}

	/**
	 * Built from the stored dataset paths and the maxNumberCachedPaths value on every call;
	 * addFCSPath changes this list and stores it back with set.
	 */
	public RecentURIList getFCSPathList() {
		return new RecentURIList(
				get(PrefsFJML.WorkspacePaths.datasetPaths),
				get(PrefsFJML.WorkspacePaths.maxNumberCachedPaths));
	}

	/**
	 * Read-modify-write: builds the list with its stored cap, lets RecentURIList.addURI place the
	 * URI, then stores the whole list under datasetPaths.
	 */
	public void addFCSPath(URI uri) {
		RecentURIList uris = getFCSPathList();
		uris.addURI(uri);
		set(PrefsFJML.WorkspacePaths.datasetPaths, uris);
	}

	// Retrieve the last-entered Serial Number
	public String getSerialNumber() {
		return (String) get(PrefsFEML.License.serialNumber);
	}

	// Store the last-entered Serial Number
	public void setSerialNumber(String serialNumber) {
		set(PrefsFEML.License.serialNumber, serialNumber);
	}

	/**
	 * The program version whose licence agreement the user accepted; empty until one is accepted.
	 */
	public String getLicenseAgreed() {
		return get(FJPrefsFJML.License.agreedVersion);
	}

	public boolean getUsingLDAP() {
		return get(PrefsFJML.License.usingLDAP);
	}

	public void setUsingLDAP(boolean usingLDAP) {
		set(PrefsFJML.License.usingLDAP, usingLDAP);
	}

	/**
	 * True only when both the stored user and password strings are non-empty; either one empty
	 * gives false.
	 */
	public boolean isLabArchivesConfigured() {
		// for it to pass they should be configured
		return !((String) get(PrefsFEML.License.labArchivesUser)).isEmpty()
				&& !((String) get(PrefsFEML.License.labArchivesPasswd))
						.isEmpty();
	}

	/**
	 * Wipes every child element and attribute, then restores only the version number, the
	 * agreed-licence value and the serial number, and re-adds the default CSVParser rules, which
	 * also saves to disk.
	 */
	public void resetDefaults() {
		// Both values are captured before removeContent and clearAttributes, because those calls
		// would erase them.
		String serial = getSerialNumber();
		String lastLicense = (String) get(PrefsFJML.agreedLicenseX);
		removeContent();
		clearAttributes();
		set(PrefsFJML.version, kPrefsVersion);
		set(PrefsFJML.agreedLicenseX, lastLicense);
		setSerialNumber(serial);
		resetCSVParserPrefsDefaults();
	}

	/**
	 * Returns the stored cytometer whose keyword equals the sample's keyword, treating a null
	 * keyword as "". When none matches, it creates one, adds it and stores the list.
	 */
	public Cytometer getOrCreateCytometerConfig(Sample s) {
		String cyt = s.getCyt();
		if (cyt == null) {
			cyt = "";
		}

		// Lookup and insert share one lock on this object, so two callers with the same new
		// keyword cannot both pass the search and add duplicate entries.
		synchronized (this) {
			CytometerList list = get(FJPrefsFJML.InstrumentSettings.cytometerList);
			for (Iterator<Cytometer> iter = list.iterator(); iter.hasNext();) {
				Cytometer c = iter.next();
				String key = c.getCytKeyword();
				if (cyt.equals(key)) {
					return c;
				}
			}

			// one didn't exist
			Cytometer newCyt = null;
			Cytometer.CytometerType type = Cytometer.CytometerType.fromString(cyt);
			float fcsVersion = s.getFcsFileVersion();
			// A DIVA keyword on an FCS 2 file notifies the user and is recorded as BD_ANALOG
			// instead; e.g. fcsVersion 2.0 takes this branch, while 3.0 keeps DIVA.
			if (type == Cytometer.CytometerType.DIVA && fcsVersion == 2) {
				SDialogs.notify(new ErrorKey("ws.diva.fcs2"));
				type = Cytometer.CytometerType.BD_ANALOG;
			}

			newCyt = new Cytometer(type, cyt);

			// The list is set back after adding, so the stored value holds the new entry for the
			// next lookup.
			list.add(newCyt);
			set(FJPrefsFJML.InstrumentSettings.cytometerList, list);
			return newCyt;
		}
	}

	/**
	 * Replaces the whole stored list with the dialog model's cytometers and saves to disk at once.
	 */
	public void updateCytometerList(CytoListModel newList) {
		set(FJPrefsFJML.InstrumentSettings.cytometerList,
				newList.getCytometers());
		savePrefs();
	}

	public boolean isCompensatedParameterPrefsChanged() {
		return compPrefsChanged;
	}

	public void setCompensatedParameterPrefsChanged(boolean dirty) {
		compPrefsChanged = dirty;
	}

	private static final String kPrefsKeywordMemoryElementName = "KeywordMemory";

	/**
	 * Creates the KeywordMemory child on first use and saves straight away, so later calls find
	 * the same element; callers change the returned element in place.
	 */
	public SElement getKeywordMemoryPrefs() {
		SElement kmPrefs = getChild(kPrefsKeywordMemoryElementName);
		if (kmPrefs == null) {
			kmPrefs = new SElement(kPrefsKeywordMemoryElementName);
			addContent(kmPrefs);
			PrefFileMethods.savePrefs();
		}
		return kmPrefs;
	}

	public SElement getWSElement() {
		return getChild("Workspace");
	}

	// pivot these out
	public boolean drawRowBorders() {
		return get(FJPrefsFJML.Workspace.drawRowBorders);
	}

	public boolean drawColumnBorders() {
		return get(FJPrefsFJML.Workspace.drawColumnBorders);
	}

	/**
	 * The Name column is inserted at index 0 when it is missing, so in that case it comes first.
	 * When it is already in the list, its position is kept.
	 */
	public List<AppNodePropertyProxy> getDefaultColumns() {
		List<AppNodePropertyProxy> list = get(FJPrefsFJML.Workspace.columns);
		// force this
		AppNodePropertyProxy name = AppNodePropertyKey.Name.toProxy();
		if (!list.contains(name)) {
			list.add(0, name);
		}
		return list;
	}

	public void setDefaultColumns(List<AppNodePropertyProxy> cols) {
		set(FJPrefsFJML.Workspace.columns, cols);
		PrefFileMethods.savePrefs();
	}

	/**
	 * Copies sort order and direction from e into the Workspace child, creating that child if
	 * absent. It also replaces any DefaultColumns child with e's and stores e's TextTraits as the
	 * workspace stylesheet. Nothing is written to disk here.
	 */
	public void saveWorkspacePrefs(SElement e) {
		SElement el = getChild("Workspace");
		if (el == null) {
			el = new SElement("Workspace");
			addContent(el);
		}
		el.setString("wsSortOrder", e.getString("wsSortOrder"));
		el.setBool("wsSortAscending", e.getBool("wsSortAscending"));

		SElement cols = e.getChild("DefaultColumns");
		if (cols != null) {
			el.addOrReplace(cols);
		}

		SElement tt = e.getChild("TextTraits");
		if (tt != null) {
			set(FJPrefsFJML.Stylesheet.workspace, new TextTraits(tt));
		}
	}

	/**
	 * The stored sort key is wrapped in a SampleKeywordProxy, and the comparator sorts by that
	 * keyword in the stored direction.
	 */
	public SampleComparator getWSSorter() {
		boolean ascending = get(FJPrefsFJML.Workspace.wsSortAscending);
		String sortOrder = get(FJPrefsFJML.Workspace.wsSortOrder);

		SampleComparator sc = new SampleComparator(new SampleKeywordProxy(
				sortOrder), ascending);
		return sc;
	}

	/**
	 * Encodes every key followed by "^^" and every flag as "1," or "0,"; e.g. keys {"Name","Date"}
	 * with flags {true,false} give "Name^^Date^^" and "1,0,".
	 */
	public void setSortOrder(String[] keys, boolean[] ascend) {
		String sortKey = "";
		for (String key : keys) {
			sortKey += key + "^^";
		}

		String ascending = "";
		for (boolean a : ascend) {
			ascending += (a ? "1," : "0,");
		}

		// Writes to the shared instance from getPrefs(), which must already have a Workspace
		// child, and then saves to disk.
		getPrefs().getChild("Workspace")
				.setAttribute("wsSortOrder", sortKey);
		getPrefs().getChild("Workspace").setAttribute(
				"wsSortAscending", ascending);
		PrefFileMethods.savePrefs();
	}

	public boolean getUseOfflineDocs() {
		return get(PrefsFJML.Formats.useOfflineDocs);
	}

	/**
	 * @return the url of offline docs
	 */
	public String getOfflineDocsPath() {
		return get(PrefsFJML.Formats.offlineDocsPath);
	}

	public GraphicsFileType getGWFormat() {
		return get(FJPrefsFJML.Formats.gwExtension);
	}

	public GraphicsFileType getLEFormat() {
		return get(FJPrefsFJML.Formats.leExtension);
	}

	/**
	 * Stored as a string and turned into a document type by FJDocumentType.findByDoc.
	 */
	public FJDocumentType getTableFormat() {
		String prefKey = get(FJPrefsFJML.Formats.teExtension);
		return FJDocumentType.findByDoc(prefKey);
	}

	public boolean getFillHisto() {
		return get(PrefsFJML.Formats.fillHisto);
	}

	public OverWritePolicy getOverwritePolicy() {
		return get(PrefsFJML.Formats.overwrite);
	}

	public boolean getExportConcat() {
		return get(PrefsFJML.Formats.concat);
	}

	/**
	 * Copies each graph attribute of e into its descriptor through the matching setter. It returns
	 * early unless the shared instance already has a Graph child.
	 */
	public void saveGraphSettings(SElement e) {
		if (getPrefs().getChild("Graph") == null) {
			return;
		}

		setShowEventNumParam(e.getBool("addEventParam"));
		setContourLevel(e.getString("level"));
		setShowPopFreq(e.getBool("showFreqOnPlots"));
		setShowPopName(e.getBool("showGateNameOnPlots"));
		setShowMedians(e.getBool("showMedians"));
		setNumDotsToDraw(e.getInt("dotsToDraw"));
		// The display type is parsed from the "type" attribute of e.
		setDisplayType(DisplayType.fromString(e.getString("type")));
		setBivariateSmoothing(e.getBool("smoothing"));
		setUnivariateSmoothing(e.getBool("smoothing1D"));
		setOutliers(e.getBool("showOutliers"));
		setForeColor(e.getColor("foreColor"));
		setBackColor(e.getColor("backColor"));
		setLargeDots(e.getBool("drawLargeDots"));
		setScientific(e.getBool("scientificNotation"));
		setShowGrid(e.getBool("showGrid"));
		setUncomped(e.getBool("showUncomped"));
		setShowStain(e.getBool("showChromes"));
	}

	public int getLargeDotSize() {
		return get(FJPrefsFJML.Graph.dotSize);
	}

	public boolean getShowGrid() {
		return get(FJPrefsFJML.Graph.showGrid);
	}

	public void setShowEventNumParam(boolean show) {
		set(FJPrefsFJML.Graph.addEventParam, show);
	}

	public void setBivariateSmoothing(boolean smooth) {
		set(FJPrefsFJML.Graph.smoothing, smooth);
	}

	public void setUnivariateSmoothing(boolean smooth) {
		set(FJPrefsFJML.Graph.smoothing1D, smooth);
	}

	public void setOutliers(boolean show) {
		set(FJPrefsFJML.Graph.showOutliers, show);
	}

	public void setForeColor(Color color) {
		set(FJPrefsFJML.Graph.foreColor, color);
	}

	public void setBackColor(Color color) {
		set(FJPrefsFJML.Graph.backColor, color);
	}

	public void setLargeDots(boolean large) {
		set(FJPrefsFJML.Graph.drawLargeDots, large);
	}

	public void setScientific(boolean use) {
		set(FJPrefsFJML.Graph.scientificNotation, use);
	}

	public void setShowGrid(boolean show) {
		set(FJPrefsFJML.Graph.showGrid, show);
	}

	public String getColorTable() {
		return get(FJPrefsFJML.Graph.colorTable);
	}

	public String getRaindanceColorTable() {
		return get(FJPrefsFJML.Graph.raindanceColorTable);
	}

	public void setContourLevel(String level) {
		set(FJPrefsFJML.Graph.level, ContourLevel.FivePercent);
	}

	public ContourLevel getContourLevel() {
		return get(FJPrefsFJML.Graph.level);
	}

	public int getNumDotsToDraw() {
		return get(FJPrefsFJML.Graph.dotsToDraw);
	}

	public void setNumDotsToDraw(int num) {
		set(FJPrefsFJML.Graph.dotsToDraw, num);
	}

	public DisplayType getDisplayType() {
		return get(FJPrefsFJML.Graph.type);
	}

	public void setDisplayType(DisplayType type) {
		set(FJPrefsFJML.Graph.type, type);
	}

	public int getGWWarningThreshold() {
		return get(FJPrefsFJML.Graph.gwEventsOnAxisThreshold);
	}

	public boolean getShowUncomped() {
		return get(FJPrefsFJML.Graph.showUncomped);
	}

	public void setUncomped(boolean uncomped) {
		set(FJPrefsFJML.Graph.showUncomped, uncomped);
	}

	public boolean getShowStain() {
		return get(FJPrefsFJML.Graph.showStain);
	}

	public void setShowStain(boolean chromes) {
		set(FJPrefsFJML.Graph.showStain, chromes);
	}

	public boolean getEngineOpenInteraction() {
		return get(PrefsFEML.Engine.openEngineInteraction);
	}

	/**
	 * Flips the raw viewDiscriminator boolean attribute on this element rather than a descriptor
	 * value.
	 */
	public void toggleViewIterInfo() {
		setBool("viewDiscriminator", !getBool("viewDiscriminator"));
	}

	/**
	 * The stored string is mapped to a scale type by YScaleType.fromString.
	 */
	public YAxisPanel.YScaleType getHistoOverlayScale() {
		return YAxisPanel.YScaleType
				.fromString(get(FJPrefsFJML.Graph.histoOverlayScale));
	}

	// permission handling
	public boolean canAddSamples() {
		// Each permission is a licence field from PrefsFEML, cast to Boolean and unboxed on
		// return.
		return (Boolean) get(PrefsFEML.License.permAddSamples);
	}

	public boolean canEditGates() {
		return (Boolean) get(PrefsFEML.License.permEditGates);
	}

	public boolean canEditPopNames() {
		return (Boolean) get(PrefsFEML.License.permEditPopNames);
	}

	public boolean canAddGates() {
		return (Boolean) get(PrefsFEML.License.permAddGates);
	}

	public boolean canRunBatches() {
		return (Boolean) get(PrefsFEML.License.permRunBatches);
	}

	public boolean canSaveWorkspace() {
		return (Boolean) get(PrefsFEML.License.permSaveWorkspace);
	}

	public boolean canSaveTemplate() {
		return (Boolean) get(PrefsFEML.License.permSaveTemplate);
	}

	public boolean canSetPrefs() {
		return (Boolean) get(PrefsFEML.License.permSetPrefs);
	}

	/**
	 * Hidden exactly when simple mode is on, i.e. when the user level is 1 or lower.
	 */
	public boolean hideTButtons() {
		return isSimpleMode();
	}

	public boolean plateShowNEntries() {
		return get(FJPrefsFJML.Plate.peShowNEntries);
	}

	public boolean plateThick() {
		return get(FJPrefsFJML.Plate.peThick);
	}

	public boolean plateHeatmap() {
		return get(FJPrefsFJML.Plate.peHeatMap);
	}

	public boolean plateEnumBorders() {
		return get(FJPrefsFJML.Plate.peEnumBorders);
	}

	public OverWritePolicy getKeywordOverwrite() {
		return get(FJPrefsFJML.Plate.peKeyOverwrite);
	}

	public boolean showCompStatus() {
		return get(FJPrefsFJML.Compensation.ceShowStatus);
	}

	public boolean getDisplayOtherParms() {
		return get(FJPrefsFJML.Gates.displayOtherParams);
	}

	public List<String> getStandardPopNames() {
		List<String> list = get(FJPrefsFJML.Gates.standardPopulationNames);

		// When isRaindance() is true, the list is cleared and left holding only "Drops".
		if (isRaindance()) {
			// TODO: There should be something somewhere in the
			// preferences/init code that should do this to setup RD with proper
			// defaults
			list.clear();
			list.add("Drops");
		}

		return list;
	}

	/**
	 * Add new names to the standard pop names pop up menu
	 */
	public void addStandardPopNames(String[] newPopNames) {
		List<String> popNames = getStandardPopNames();
		for (int i = 0; i < newPopNames.length; i++) {
			// Empty names are skipped, and names already present are not added again; e.g.
			// {"CD3","","CD3"} adds CD3 at most once. No set or save follows, so the additions are
			// made only to the list that getStandardPopNames returned.
			if (StringUtil.isEmpty(newPopNames[i])) {
				continue;
			}
			if (!popNames.contains(newPopNames[i])) {
				popNames.add(newPopNames[i]);
			}
		}
	}

	public void setShowPopFreq(boolean show) {
		set(FJPrefsFJML.Gates.showFreqOnPlots, show);
	}

	public void setShowPopName(boolean show) {
		set(FJPrefsFJML.Gates.showGateNameOnPlots, show);
	}

	public void setShowMedians(boolean show) {
		set(FJPrefsFJML.Gates.showMedians, show);
	}

	public boolean getShowFreqParent() {
		return get(FJPrefsFJML.Gates.showFreqParent);
	}

	public boolean showGateTinted() {
		return get(FJPrefsFJML.Gates.tintNewGates);
	}

	public Color gateColor() {
		return get(FJPrefsFJML.Gates.tint);
	}

	public Color autogateColor() {
		return get(FJPrefsFJML.Gates.autoGateColor);
	}

	public boolean autoselectTool() {
		return get(FJPrefsFJML.Gates.autoSelectGate);
	}

	public boolean useParentGraphType() {
		return get(FJPrefsFJML.Gates.childGraphType);
	}

	public boolean getTransparentAnnotation() {
		return get(FJPrefsFJML.Gates.transparentAnnotation);
	}

	public LineWeight gateLineWeight() {
		return get(FJPrefsFJML.Gates.lineWeight);
	}

	/**
	 * Round-trips the stored tool through its FCML string, so the result is whatever
	 * Tool.fromString maps that string to.
	 */
	public Tool getDefaultGateTool() {
		Tool tool = get(FJPrefsFJML.Gates.gateType);
		String fcml = tool.toFCML();
		return Tool.fromString(fcml);
	}

	public boolean gateDoGatingML() {
		return get(FJPrefsFJML.Gates.saveGatesSeparately);
	}

	public boolean showPopFreq() {
		return get(FJPrefsFJML.Gates.showFreqOnPlots);
	}

	public boolean showPopName() {
		return get(FJPrefsFJML.Gates.showGateNameOnPlots);
	}

	public boolean showMedians() {
		return get(FJPrefsFJML.Gates.showMedians);
	}

	public AnnotationPosition getGateAnnotationPosition() {
		return get(FJPrefsFJML.Gates.annotationPosition);
	}

	// tables
	public String getTableIteration() {
		return get(FJPrefsFJML.Tables.iterationType);
	}

	public boolean getTableQuickClose() {
		return get(FJPrefsFJML.Tables.quickclose);
	}

	public boolean showTableHeader() {
		return get(FJPrefsFJML.Tables.showHeader);
	}

	public boolean showTableFooter() {
		return get(FJPrefsFJML.Tables.showFooter);
	}

	/**
	 * Returns DISPLAY without reading any stored value.
	 */
	public TableTemplate.TableDestination getTableDestination() {
		return TableTemplate.TableDestination.DISPLAY;
	}

	/**
	 * Reads the Layouts child of s and copies grid, iteration type, plate size, placeholder,
	 * header, footer and page-break settings; it does nothing when s has no Layouts child.
	 */
	public void saveLayoutSettings(SElement s) {
		SElement graphics = s
				.getChild("Layouts");
		if (graphics == null) {
			return;
		}
		setLEShowGrid(graphics
				.getBool("showGrid"));

		setGridSize(graphics.getInt("gridSize"));

		// OFF is used when the iterationType attribute is absent; a present value goes through
		// IterationType.fromString.
		IterationType type = IterationType.OFF;
		String itype = graphics
				.getAttribute("iterationType");
		if (itype != null) {
			type = IterationType.fromString(itype);
		}
		setIterationType(type);
		// Columns become the width and rows the height, e.g. 12 columns and 8 rows give 12x8;
		// setPlateSize then stores them back as tableColumns and tableRows.
		int width = graphics
				.getInt("tableColumns");
		int height = graphics.getInt("tableRows");
		setPlateSize(new Dimension(width, height));

		setPlaceholders(graphics.getBool("usePlaceholders"));

		setShowHeader(graphics.getBool("addHeader"));
		setShowFooter(graphics.getBool("addFooter"));

		setShowPageBreaks(graphics.getBool("showPageBreaks"));

	}

	@Override
	public SElement getDefaultPageSection(boolean leftOrTop,
			String locationName) {
		SElement root = super.getDefaultPageSection(leftOrTop, locationName);
		// The match is case-sensitive, so "Header" in the location name gets the default header,
		// and every other name, such as "Footer", gets the default footer.
		if (locationName.contains("Header")) {
			root.addContent(HeaderFooterPanel.getDefaultHeader());
		} else {
			root.addContent(HeaderFooterPanel.getDefaultFooter());
		}
		return root;
	}

	/**
	 * Uses the stored layout when there is one. Otherwise it clones the descriptor default and
	 * sets header and footer activity from the layout flags. That fallback is not stored, so each
	 * call without stored settings builds a new one.
	 */
	public PrintLayout getPrintLayout() {
		PrintLayout l = FJPrefsFJML.Layouts.printSettings.getValueOrNull(this);
		if (l == null) {
			l = FJPrefsFJML.Layouts.printSettings.getDefaultClone();
			l.setHeaderActive(getShowHeader());
			l.setFooterActive(getShowFooter());
		}
		return l;
	}

	public void setPrintLayout(PrintLayout l) {
		set(FJPrefsFJML.Layouts.printSettings, l);
	}

	public void setLEShowGrid(boolean show) {
		set(FJPrefsFJML.Layouts.showGrid, show);
	}

	public void setGridSize(int size) {
		set(FJPrefsFJML.Layouts.gridSize, size);
	}

	public void setIterationType(IterationType type) {
		set(FJPrefsFJML.Layouts.iterationType, type);
	}

	public void setPlateSize(Dimension d) {
		set(FJPrefsFJML.Layouts.tableColumns, d.width);
		set(FJPrefsFJML.Layouts.tableRows, d.height);
	}

	public void setPlaceholders(boolean use) {
		set(FJPrefsFJML.Layouts.usePlaceholders, use);
	}

	public void setShowHeader(boolean show) {
		set(FJPrefsFJML.Layouts.showHeader, show);
	}

	public void setShowFooter(boolean show) {
		set(FJPrefsFJML.Layouts.showFooter, show);
	}

	public void setShowPageBreaks(boolean show) {
		set(FJPrefsFJML.Layouts.showPageBreaks, show);
	}

	public boolean getShowHeader() {
		return get(FJPrefsFJML.Layouts.showHeader);
	}

	public boolean getShowFooter() {
		return get(FJPrefsFJML.Layouts.showFooter);
	}

	public boolean getLEShowRulers() {
		return get(FJPrefsFJML.Layouts.showRulers);
	}

	public boolean getLEShowPageGuides() {
		return get(FJPrefsFJML.Layouts.showGuides);
	}

	public boolean getLEShowGrid() {
		return get(FJPrefsFJML.Layouts.showGrid);
	}

	public int getGridSize() {
		return get(FJPrefsFJML.Layouts.gridSize);
	}

	public IterationType getIterationType() {
		return get(FJPrefsFJML.Layouts.iterationType);
	}

	public MismatchPolicy getMismatchPolicy() {
		return get(FJPrefsFJML.Layouts.mismatchPolicy);
	}

	public boolean getLEShowPageBreaks() {
		return get(FJPrefsFJML.Layouts.showPageBreaks);
	}

	/**
	 * The batch format is returned as its FCML string rather than as the enum.
	 */
	public String getLayoutDestination() {
		return get(FJPrefsFJML.Layouts.batchFormat)
				.toFCML();
	}

	public boolean usePlaceholders() {
		return get(FJPrefsFJML.Layouts.usePlaceholders);
	}

	public Color getLineColor() {
		return get(FJPrefsFJML.Layouts.line);
	}

	public Color getFillColor() {
		return get(FJPrefsFJML.Layouts.fill);
	}

	public Color getGradientColor() {
		return get(FJPrefsFJML.Layouts.gradient);
	}

	public boolean getLayoutDirection() {
		return get(FJPrefsFJML.Layouts.across);
	}

	public ZoomLevel getLEZoom() {
		return get(FJPrefsFJML.Layouts.zoom);
	}

	public void setLEZoom(ZoomLevel zoom) {
		set(FJPrefsFJML.Layouts.zoom, zoom);
	}

	/**
	 * A non-empty custom chartText wins. Otherwise the text joins the element string of each
	 * enabled flag in a fixed order: sample name, population name, title, frequency, count, full
	 * path. E.g. with only sample name and count on, it is the SAMPLENAME element followed by the
	 * COUNT element; with all flags off it is "".
	 */
	public String getChartAnnotation() {
		String text = get(FJPrefsFJML.Annotation.chartText);
		if (!StringUtil.isEmpty(text)) {
			return text;
		} else {
			StringBuffer buff = new StringBuffer();
			if (get(FJPrefsFJML.Annotation.showSampleName)) {
				buff.append(Annotation.SAMPLENAME.getElement());
			}
			if (get(FJPrefsFJML.Annotation.showPopulationName)) {
				buff.append(Annotation.POPNAME.getElement());
			}
			if (get(FJPrefsFJML.Annotation.showGraphTitle)) {
				buff.append(Annotation.TITLE.getElement());
			}
			if (get(FJPrefsFJML.Annotation.showFrequency)) {
				buff.append(Statistic.FREQTOTAL.getElement());
			}
			if (get(FJPrefsFJML.Annotation.showCount)) {
				buff.append(Statistic.COUNT.getElement());
			}
			if (get(FJPrefsFJML.Annotation.showFullPath)) {
				buff.append(Annotation.POPNAMEWITHPATH.getElement());
			}

			return buff.toString();
		}
	}

	// cell cycle
	public boolean getCCExpanded() {
		return get(FJPrefsFJML.CellCycle.expanded);
	}

	/**
	 * Appends the given channel names to the remembered DNA and S-phase
	 * marker lists, separated by "^^"
	 */
	public void rememberCellCycleParameterNames(String dnaChannel,
			String incorporationChannel) {
		// Nothing is stored when the DNA channel is empty, even if an incorporation channel is
		// given.
		if (StringUtil.isEmpty(dnaChannel)) {
			return;
		}
		// The separator is left out when the stored value is empty or already ends with it. For
		// example, "" plus "FL2" gives "FL2", then "FL2" + "^^" + "FL3" gives "FL2^^FL3". Repeated
		// names are not checked.
		String s = "^^";
		String prev = get(FJPrefsFJML.CellCycle.DNA_Marker).trim();
		if (prev.endsWith(s) || prev.length() == 0) {
			s = "";
		}
		set(FJPrefsFJML.CellCycle.DNA_Marker, prev + s + dnaChannel);

		// The S-phase list follows the same separator rule, but only when an incorporation channel
		// is given.
		if (!StringUtil.isEmpty(incorporationChannel)) {
			s = "^^";
			prev = get(FJPrefsFJML.CellCycle.sPhase_Marker).trim();
			if (prev.endsWith(s) || prev.length() == 0) {
				s = "";
			}
			set(FJPrefsFJML.CellCycle.sPhase_Marker, prev + s
					+ incorporationChannel);
		}
	}

	/**
	 * Splitting with limit -1 keeps trailing empty strings: "A^^B^^" gives ["A","B",""], and an
	 * empty stored value gives [""].
	 */
	public String[] getDNANames() {
		return get(FJPrefsFJML.CellCycle.DNA_Marker).split(
				"\\^\\^", -1);
	}

	public String[] getProliferationNames() {
		return get(FJPrefsFJML.Proliferation.Proliferation_Marker)
				.split("\\^\\^", -1);
	}

	public String[] getSPhaseNames() {
		return get(FJPrefsFJML.CellCycle.sPhase_Marker).split(
				"\\^\\^", -1);
	}

	/**
	 * Acts on the shared instance and creates an empty child with that name on first request, so
	 * the result is never null.
	 */
	public SElement getPrefsByName(String name) {
		if (getPrefs().getChild(name) == null) {
			getPrefs().addContent(new SElement(name));
		}
		return getPrefs().getChild(name);
	}

	public SElement getComparisonPrefs() {
		return getPrefsByName("Comparison");
	}

	/**
	 * Returns the first stored workspace URI, or null when the list is empty.
	 */
	public URI getMostRecentWorkspace() {
		List<URI> ws = get(PrefsFJML.RecentWorkspaces.uris);
		if (ws.isEmpty()) {
			return null;
		} else {
			return ws.get(0);
		}
	}

	/**
	 * Builds the list with the stored maximum, adds the URI and stores it back. It writes to disk
	 * only when this object is the shared instance, so a separate FJPrefs, e.g. one built from an
	 * SElement, changes only in memory.
	 */
	public void addRecentWorkspace(URI uri) {
		RecentURIList workspaces = new RecentURIList(get(PrefsFJML.RecentWorkspaces.uris), get(PrefsFJML.RecentWorkspaces.maxRecentWorkspaces));
		workspaces.addURI(uri);
		set(PrefsFJML.RecentWorkspaces.uris, workspaces);

		if (this == FJPrefs.getPrefs()) {
			savePrefs();
		}
	}

	// Ribbons
	public WSRibbonStructure getWSRibbon(Workspace workspace) {
		// Lookup order: the workspace's own ribbon, then the stored preference, then a new default
		// structure. The TE, PE and LE getters below use the same order.
		WSRibbonStructure structure = workspace.getWSRibbonStructure();
		if (structure != null) {
			return structure;
		}

		structure = get(FJPrefsFJML.WSRibbon.WSRibbon);
		if (structure != null) {
			return structure;
		}
		return new WSRibbonStructure();
	}

	public void setWSRibbon(WSRibbonStructure ribbon) {
		set(FJPrefsFJML.WSRibbon.WSRibbon, ribbon);
	}

	public TERibbonStructure getTERibbon(Workspace workspace) {
		TERibbonStructure structure = workspace.getTERibbonStructure();
		if (structure != null) {
			return structure;
		}

		structure = get(FJPrefsFJML.TERibbon.TERibbon);
		if (structure != null) {
			return structure;
		}
		return new TERibbonStructure();
	}

	public void setTERibbon(TERibbonStructure ribbon) {
		set(FJPrefsFJML.TERibbon.TERibbon, ribbon);
	}

	public PERibbonStructure getPERibbon(Workspace workspace) {
		PERibbonStructure structure = workspace.getPERibbonStructure();
		if (structure != null) {
			return structure;
		}
		structure = get(FJPrefsFJML.PERibbon.PERibbon);
		if (structure != null) {
			return structure;
		}
		return new PERibbonStructure();
	}

	public void setPERibbon(PERibbonStructure ribbon) {
		set(FJPrefsFJML.PERibbon.PERibbon, ribbon);
	}

	public LERibbonStructure getLERibbon(Workspace workspace) {
		LERibbonStructure structure = workspace.getLERibbonStructure();
		if (structure != null) {
			return structure;
		}

		structure = get(FJPrefsFJML.LERibbon.LERibbon);
		if (structure != null) {
			return structure;
		}
		return new LERibbonStructure();
	}

	public void setLERibbon(LERibbonStructure ribbon) {
		set(FJPrefsFJML.LERibbon.LERibbon, ribbon);
	}

	/**
	 * Combines three Workspace number settings with the Gates percent-sign flag into a new
	 * formatter on each call, so changed settings apply to the next formatter built.
	 */
	public IntlFormatter getFormatter() {
		boolean useSigFigs = get(FJPrefsFJML.Workspace.useSigFigs);
		int sigFigs = get(FJPrefsFJML.Workspace.sigFigs);
		int decimals = get(FJPrefsFJML.Workspace.decimals);
		boolean percentSign = get(FJPrefsFJML.Gates.showPercentSign);
		return new IntlFormatter(useSigFigs, sigFigs, decimals, percentSign);
	}

	// Expected Value Scaling Methods
	public Range getExpectedRange(String paramName) {
		// Falls back to the range 0.0 to 1.0 when no rule matches or the name is null.
		Range list = getExpectedRangeOrNull(paramName);
		if (list == null) {
			list = new Range(0.0, 1.0);
		}
		return list;
	}

	/**
	 * The first rule whose name equals paramName exactly (case-sensitive) wins, and a new Range is
	 * built from its min and max.
	 */
	public Range getExpectedRangeOrNull(String paramName) {

		if (paramName != null) {
			for (NamedRange rule : get(FJPrefsFJML.Rules.rules)) {
				if (paramName.equals(rule.getName())) {
					return new Range(rule.getMin(), rule.getMax());
				}
			}
		}

		return null;
	}

	/**
	 * Names come out in the stored rule order, one per rule, so the array length equals the rule
	 * count.
	 */
	public String[] getExpectedRangeNames() {
		List<NamedRange> ruleList = get(FJPrefsFJML.Rules.rules);
		String[] list = new String[ruleList.size()];
		for (int i = 0; i < ruleList.size(); i++) {
			list[i] = ruleList.get(i).getName();
		}
		return list;
	}

	// ======= Staging Well methods
	public SElement getStagingWellPrefs() {
		return getChild("StagingArea");
	}

	/**
	 * getStagingWellPrefs finds the element later only if it is named StagingArea; nothing is
	 * saved to disk here.
	 */
	public void setStagingWellPrefs(SElement stagingArea) {
		addOrReplace(stagingArea);
	}

	// TableTemplateEditor
	public Color getInternalEditFillColor() {
		// A new translucent light grey on each call, with alpha 180 out of 255.
		return new Color(240, 240, 240, 180);
	}

	public Color getInternalEditBorderColor() {
		return new Color(0x222288);
	}

	// User Level
	public void setUserLevel(int level) {
		set(FJPrefsFJML.Workspace.userLevel, level);
	}

	public int getUserLevel() {
		return get(FJPrefsFJML.Workspace.userLevel);
	}

	/**
	 * Levels 1 and below count as simple and levels above 2 as adventurous, so level 2 is neither.
	 */
	public boolean isSimpleMode() {
		return getUserLevel() <= 1;
	}

	public boolean isAdventurous() {
		return getUserLevel() > 2;
	}

	/**
	 * The user level is written only when it differs from the stored one. Each checked group then
	 * adds its preset names through addStandardPopNames, so names repeated across groups or
	 * already present are skipped.
	 */
	public void setupElement(SElement wizardElement) {
		int level = wizardElement.getInt("userLevel");
		if (level != getUserLevel()) {
			setUserLevel(level);
		}

		String[] tcellNames = { "CD3", "CD4", "CD8", "TCRb", "CD28" };
		String[] bcellNames = { "CD5", "CD10", "CD19", "CD20", "IgM", "IgD" };
		String[] cytokineNames = { "IL-1", "IL-2", "IL-4", "IL-7", "INFa",
				"INFb", "TNFa", "TNFb", "IgG", "IgH" };
		String[] mouseNames = { "NK1.1", "CD49b", "Ly-6C", "Ly-6G", "mPDCA" };
		String[] humanNames = { "CD16", "CD45RA", "CD45RO", "CD56", "HLA-DR",
				"NKp46" };

		if (wizardElement.getBool("tcells")) {
			addStandardPopNames(tcellNames);
		}
		if (wizardElement.getBool("bcells")) {
			addStandardPopNames(bcellNames);
		}
		if (wizardElement.getBool("cytokines")) {
			addStandardPopNames(cytokineNames);
		}
		if (wizardElement.getBool("mouse")) {
			addStandardPopNames(mouseNames);
		}
		if (wizardElement.getBool("human")) {
			addStandardPopNames(humanNames);
		}
	}

	public static boolean removeUnassignedControls() {
		return true;
	}

	/**
	 * Three-way answer for confirmation prompts; toString returns the lowercase word that
	 * fromString parses.
	 */
	public enum Confirmation {
		ALWAYS("always"), NEVER("never"), ASK("ask");

		String cmd = "";

		Confirmation(String c) {
			cmd = c;
		}

		@Override
		public String toString() {
			return cmd;
		}

		/**
		 * Matches the lowercase word exactly, so any other input, including null or "Always",
		 * gives ASK.
		 */
		public static Confirmation fromString(String c) {
			for (Confirmation confirm : Confirmation.values()) {
				if (confirm.toString().equals(c)) {
					return confirm;
				}
			}
			return ASK;
		}

		public boolean ask() {
			return this == ASK;
		}
	}

	/**
	 * True only when the DialogSuppression child exists and holds key as true, which is the flag
	 * that dontConfirm sets.
	 */
	public boolean shouldConfirm(String key) {
		SElement root = getChild("DialogSuppression");
		return root != null && root.getBool(key);
	}

	/**
	 * Creates DialogSuppression on first use, sets the key to true and saves to disk at once.
	 */
	public void dontConfirm(String key) {
		SElement root = getChild("DialogSuppression");
		if (root == null) {
			root = new SElement("DialogSuppression");
			addContent(root);
		}
		root.setBool(key, true);
		savePrefs();
	}

	public FJAction[] getRaindanceActions() {
		String[] names = { "Help",
				"http://support.partner.example/RainDrop/Analyst/help",
				"Contact RainDance",
				"http://support.partner.example/request", "Tutorials",
				"http://support.partner.example/RainDrop/Analyst/tutorials" };
		// The array alternates title and address, so each pair becomes one HelpAction and the six
		// strings give three actions.
		FJAction[] actions = new FJAction[names.length / 2];
		for (int i = 0; i < actions.length; i++) {
			actions[i] = new HelpAction(names[i * 2], names[i * 2 + 1]);
		}

		return actions;
	}

	public boolean showLicenseButton() {
		return !isRaindance();
	}

	public boolean getWorkspaceBackgroundImage() {
		return isRaindance();
	}

	/**
	 * Wrapper for PrefFileMethods.savePrefs
	 */
	@Override
	public void savePrefs() {
		PrefFileMethods.savePrefs();
	}

	/**
	 * The cell cycle colours in the slot order of the cell cycle figures: G1, G2, S and the sum.
	 * The fifth slot stays empty until a figure sets it. Each call returns a new array.
	 */
	public Color[] getCellCycleColors() {
		return new Color[] { get(FJPrefsFJML.CellCycle.G1), get(FJPrefsFJML.CellCycle.G2),
				get(FJPrefsFJML.CellCycle.S), get(FJPrefsFJML.CellCycle.SUM), null };
	}

	// comp matrix
	public List<Color> getCompMatrixColors() {
		return get(FJPrefsFJML.Annotation.legendColors);
	}

	/**
	 * With fromDoc true, the stored value is pushed into the box. With false, the box string is
	 * parsed by AnnotationPosition.fromString and stored. The other sync overloads use the flag
	 * the same way.
	 */
	public void sync(AnnoPositionComboBox box,
			AnnoPositionAttributeDescriptor attribute, boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItem(get(attribute));
		} else {
			set(attribute, AnnotationPosition.fromString(box.getString()));
		}
	}

	public void sync(FJComboBox box, MismatchPolicyDescriptor d, boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItem(get(d));
		} else {
			// The box string is resolved by MismatchPolicy.find, and its result is stored as
			// returned.
			MismatchPolicy mp = MismatchPolicy.find(box.getString());
			set(d, mp);
		}
	}

	public void sync(FJComboBox box, ReopenPolicyDescriptor d, boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItem(get(d));
		} else {
			ReopenPolicy rp = ReopenPolicy.find(box.getString());
			set(d, rp);
		}
	}

	public void sync(DisplayTypeComboBox box, DisplayTypeAttributeDescriptor d,
			boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItem(get(d));
		} else {
			DisplayType displayType = DisplayType.fromString(box.getString());
			set(d, displayType);
		}
	}

	public void sync(ContourLevelComboBox box, ContourLevelAttributeDescriptor d,
			boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItem(get(d));
		} else {
			ContourLevel level = ContourLevel.fromString(box.getString());
			set(d, level);
		}
	}


	public void sync(FJComboBox box, LineWeightAttributeDescriptor d, boolean fromDoc) {
		if (fromDoc) {
			// This overload and the two kinetics overloads select quietly with false; in the other
			// direction the selected item is cast directly, so the box must hold LineWeight
			// values.
			box.setSelectedItemQuietly(get(d), false);
		} else {
			LineWeight weight = (LineWeight) box.getSelectedItem();
			set(d, weight);
		}
	}

	public void sync(SmoothingComboBox box, KineticsSmoothingAttributeDescriptor d, boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItemQuietly(get(d), false);
		} else {
			KineticsSmoothing sm = (KineticsSmoothing) box.getSelectedItem();
			set(d, sm);
		}
	}

	public void sync(StatisticsComboBox box, KineticsStatAttributeDescriptor d, boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItemQuietly(get(d), false);
		} else {
			KineticsStatisticFormat stat = (KineticsStatisticFormat) box.getSelectedItem();
			set(d, stat);
		}
	}

	public void sync(BatchDestinationComboBox box, BatchAttributeDescriptor d, boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItem(get(d));
		} else {
			set(d, (Batch.BatchDestination)box.getSelectedItem());
		}
	}

	public void sync(ZoomLevelComboBox box, ZoomLevelAttributeDescriptor d,
			boolean fromDoc) {
		if (fromDoc) {
			box.setSelectedItem(get(d));
		} else {
			ZoomLevel b = (ZoomLevel) box.getSelectedItem();
			set(d, b);
		}
	}

	@Override
	public boolean canAddReports() {
		return true;
	}

	public boolean canEditRibbons() {
		return !FJPrefs.isRaindance();
	}

	public ProxyConfig getProxy() {
		return get(PrefsFJML.License.proxy);
	}

	public void setProxyConfig(ProxyConfig proxy) {
		set(PrefsFJML.License.proxy, proxy);
	}

	public void saveMIFlowCyt(SElement expSel) {
		// getMIFlowCyt reads the child named "experiment", so the element passed in must have that
		// name to be found; nothing is saved to disk here.
		addOrReplace(expSel);

	}

	public SElement getMIFlowCyt() {
		return getChild("experiment");
	}
	
	/**
	 * Reads the CSVParser child's elements as match/action pairs, with missing attributes
	 * defaulting to "". Reading stops at the first child that is not named "Rule".
	 */
	public List<Pair<String, String>> getCSVParserRules() {
		List<Pair<String, String>> rules = new ArrayList<>();
		SElement csvParserPrefs = getChild("CSVParser");
		if (csvParserPrefs != null) {
			// getChildren is cast through a raw List and treated as a list of SElement.
			for (SElement child : (List<SElement>) (List) csvParserPrefs.getChildren()) {
				if (child == null || !"Rule".equals(child.getName())) {
					break;
				}
				rules.add(new Pair<String, String>(child.getString("match", ""), child.getString("action", "")));
			}
		}
		return rules;
	}

	/**
	 * Flattens the rules into numbered attributes starting at 1, so two rules give match1,
	 * action1, match2 and action2. Null pairs, and pairs with a null side, are skipped without
	 * using up a number.
	 */
	public void addCSVParserRulesToElement(SElement csvParserPrefs) {
		List<Pair<String, String>> rules = getCSVParserRules();
		if (rules != null) {
			int index = 1;
			for (Pair<String, String> rule : rules) {
				if (rule != null) {
					String match = rule.getKey();
					String action = rule.getValue();
					if (match != null && action != null) {
						csvParserPrefs.setString("match" + index, match);
						csvParserPrefs.setString("action" + index, action);
						index++;
					}
				}
			}
		}
	}
	
	/**
	 * Builds three Rule children in a fixed order, adds them as a new CSVParser child and saves.
	 * resetDefaults calls this right after removeContent, so there the new element is the only
	 * CSVParser child.
	 */
	public void resetCSVParserPrefsDefaults() {
		SElement csvParserPrefs = new SElement("CSVParser");
		SElement rule1 = new SElement("Rule");
		rule1.setString("match", "pAbO");
		rule1.setString("action", "%1 (Ab)");
		csvParserPrefs.addContent(rule1);
		SElement rule2 = new SElement("Rule");
		rule2.setString("match", "Reference_end");
		rule2.setString("action", "%1");
		csvParserPrefs.addContent(rule2);
		SElement rule3 = new SElement("Rule");
		rule3.setString("match", "PolyA_");
		rule3.setString("action", "%1");
		csvParserPrefs.addContent(rule3);
		addContent(csvParserPrefs);
		savePrefs();
	}
}
