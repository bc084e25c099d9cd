/*
 * Describes a cytometer model, its per-instrument scale and display settings, and the per-channel
 * transforms kept for samples acquired on it. A keyword string is classified into a CytometerType
 * by case-insensitive substring tests. That enum constant then supplies the default scale limits,
 * rescale factors, filter parameters and transform type that the main constructor copies.
 * Transforms are held in two maps: one keyed by compensation matrix ID and then base channel name,
 * and one matrix-independent custom map; getTransform searches them in order and stores a fallback
 * when nothing is found. The whole state round-trips through an SElement tree written by
 * getElement or getFullElement and read back by setElement, which both the copy constructor and
 * the ED descriptor depend on.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cytometer implements TextPresentable {
    /**
     * Regular expression for a literal two-caret separator, escaped for regex-based splitting; the
     * same separator joins the two parts of each fCellStreamFilterParams entry.
     */
    public static final String LEGACY_DELIMETER = "\\^\\^";
    public static final String FILTER = "";
    /**
     * Keyword names in the dollar-prefixed form used by FCS text keywords.
     */
    public static final String CYT = "$CYT";
    public static final String SYS = "$SYS";
    public static final String OP = "$OP";
    public static final String SRC = "$SRC";
    public static final String cytBD = "BD FACSDiva";
    public static final String cytBDanalog = "BD CellQuest";
    /**
     * Default workspace columns handed to CytometerType as dDefWsCols; only the DIVA, Influx and
     * BD_ANALOG constants use this list, and every other constant takes fGenericCols.
     */
    public static final String[] fBDCols = {"Well ID", "TUBE NAME"};
    public static final String[] fGenericCols = {"TUBE NAME", "SAMPLE ID"};
    public static final String[] fGenericFilterParams =
            {FILTER};
    public static final String[] fCytoFlexFilterParams =
            {FILTER};
    public static final String[] fCellStreamFilterParams =
            {"UCI^^None", "Raw Max Pixel_^^None", "Raw Centroid X^^None"};
    public static final String[] bdFilterParams = {FILTER};

    /**
     * Matched by fromString after both sides are upper-cased, so the lower-case spelling here does
     * not limit matches.
     */
    public static final String[] bdAnalogCytStrings = {"facscalibur", "facsscan"};
    /**
     * Substrings that make fromString return DIVA and make isDivaFile return true; both compare
     * case-insensitively with contains, so even a short entry matches any keyword that merely
     * includes it.
     */
    public static final String[] bdCytStrings = {"aria", "lsr", "array", "canto", "Diva", "verse", "lyric", "symphony"};
    public static final String bdDivaString = "BD FACSDiva";
    /**
     * Tested by isSplitFCSVersion against the upper-cased cytometer keyword.
     */
    public static final String[] bcCytStrings = {"gallios", "fc 500"};
    public static final String bcHighResString = "BC High-Res data";
    public static final String[] bcFilterParams = {};

    /**
     * Fixed-size lists from Arrays.asList; getDefaultLinParams and getDefaultLogParams copy them
     * into new arrays before handing them out.
     */
    public static final List<String> DEFAULT_LIN_PARAMS = Arrays.asList("time");
    public static final List<String> DEFAULT_LOG_PARAMS = Arrays.asList();
    public static final String SSC = "SSC";
    public static boolean emailSent = false;
    /**
     * Relative help paths used as dHomePage values in CytometerType and returned by getHomePage;
     * the cyt-prefixed constants nearby are among the substrings fromString tests.
     */
    public static final String fGenURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-instrumentation/";
    public static final String cytGeneric = "Generic";
    public static final String sysGeneric = cytGeneric;
    public static final String fCytofURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-instrumentation/";
    public static final String cytCytof = "-CYTOF-";
    public static final String sysCytof = "";
    public static final String fStratURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-stratedigm/";
    public static final String cytStrat = "1306EX";
    public static final String fAvalonURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-instrumentation/";
    public static final String cytAvalon = "Avalon";
    public static final String sysAvalon = "Microsoft Windows";
    public static final String fBDURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-bd/";
    public static final String sysBD = "BD FACSDiva";
    public static final String fInflux = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-bd/";
    public static final String cytInflux = "Influx";
    public static final String sysInflux = "inFlux";
    public static final String fCXPURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-beckman/";
    public static final String cytCXP = "Cytomics FC 500";
    public static final String sysCXP = "CXP";
    public static final String fBD_AnalogURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-bd/";
    public static final String fMACSQuantURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-miltenyi/";
    public static final String cytMACSQuant = "MACSQuant";
    public static final String cytMACS_FCS = "MACSQuant_FCS";
    public static final String sysMACSQuant = "MACSQuantify";
    public static final String fGalliosURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-beckman/";
    public static final String cytGallios = "Gallios";
    public static final String sysGallios = "BCI";
    public static final String fNaviosURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-beckman/";
    public static final String cytNavios = "Navios";
    public static final String sysNavios = "BCI";
    public static final String fYetiURL = "";
    public static final String cytYeti = "YETI";
    public static final String cytZe5 = "ZE5";
    public static final String fC6URL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-accuri/";
    public static final String cytCflow = "Accuri C6";
    public static final String sysCflow = "";
    public static final String fPartecURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-partec/";
    public static final String cytPartec = "partec PAS";
    public static final String sysPartec = "Microsoft Windows";
    public static final String fMoFLoURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-beckman/";
    public static final String cytMOFLO = "MoFlo";
    public static final String cytAstrios = "Astrios";
    public static final String sysMOFLO = "Summit";
    public static final String fCyanURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-beckman/";
    public static final String cytCYAN = "CyAn";
    public static final String sysCYAN = "Summit";
    public static final String fCytekURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-cytek/";
    public static final String cytekDXP = "cytek dxp";
    public static final String cytekAurora = "Aurora";
    public static final String cytekXP = "cytek xp";
    public static final String sysDXP = "Microsoft Windows";
    public static final String fAttuneURL = "workspaces-and-samples/fensaza-and-your-cytometer/fensaza-and-your-cytometer/ws-cytometer-attune/";
    public static final String cytAttune = "Attune";
    public static final String sysAttune = "Microsoft Windows";
    public static final String fEclipseURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-icyt/";
    public static final String cytEclipse = "ec800";
    public static final String sysEclipse = "Microsoft Windows";
    public static final String fIcytURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-icyt/";
    public static final String cytICYT = "SP6800";
    public static final String sysICYT = "Microsoft Windows";
    public static final String fSynergyURL = "wworkspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-icyt/";
    public static final String cytSynergy = "winlist_haps";
    public static final String sysSynergy = "Microsoft Windows";
    public static final String fGuavaURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-instrumentation/";
    public static final String cytGuava = "Guava PCA";
    public static final String sysGuava = "Microsoft Windows";
    public static final String cytCYTOFLEX = "CytoFLEX";
    public static final String cytCYTOFLEX_S = "CytoFLEX S";
    public static final String cytNovoCyte = "NovoCyte";
    public static final String cytCellStream = "CellStream";
    public static final String fHighwaysURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-highways/";
    public static final String cytHighways = "Highway";

    /**
     * Model chosen from the keyword; it supplies the defaults, the icon and the home page, and
     * isUndefined compares it with GENERIC. setElement recomputes it from the stored cyt value.
     */
    private CytometerType cType;
    private Transform.TransformType cTransformType;
    /**
     * The Scaled and plain getters both read these same four limit fields unchanged.
     */
    private double cLogMax;
    private double cLogMin;
    private double cLinMin;
    private double cLinMax;
    private double cWidthBasis;
    private double cExtraNegs;
    private double cTransformPosDecades;
    /**
     * Rescale factors are held as double, although setLin and setLog accept them as int.
     */
    private double cLinRescale;
    private double cLogRescale;
    private String cName;
    private String cCyt;//cytometer keyword
    private boolean cUseTransforms;
    private boolean cUseLogKW;
    private boolean cUseLinKW;
    private boolean cUseFCS3;
    private boolean cUseGain;
    /**
     * Parameter name fragments matched by isParamNameReferenced; each setter passes the array
     * through StringUtil.trim(true, ...) before storing it.
     */
    private String[] cFilterParams;
    private String[] cLinParams;
    private String[] cLogParams;
    private String cCompRules = "";
    private String cSerialNumber = "";
    private String cManufacturer = "";

    /**
     * Transforms per compensation matrix ID, then per base channel name; HashMap allows a null
     * matrix key. Code that reads or changes this map synchronizes on the map object itself.
     */
    private Map<CompensationMatrix.MatrixID, Map<String, Transform>> matrixTransforms = new HashMap<>();
    /**
     * Matrix-independent transforms by base channel name. getTransform consults them only after
     * the current matrix's map misses, and setCustomTransform fills them.
     */
    private Map<String, Transform> customTransforms = new HashMap<>();

    public static final String CONCAT_PARAM_NAME = "SampleID";

    /**
     * Classifies the keyword with CytometerType.fromString and keeps the raw text as the keyword.
     * For example, new Cytometer("Generic") gets type GENERIC, name "GENERIC" and keyword
     * "Generic".
     */
    public Cytometer(String cyt) {

        this(CytometerType.fromString(cyt), cyt);

    }

    /**
     * Copies every default from the enum constant, so two instances of one type differ only in
     * their keyword. Fields not set here keep their initializers or Java defaults: cUseGain is
     * false, and cSerialNumber and cCompRules are empty.
     */
    public Cytometer(CytometerType cType, String cyt) {
        this.cType = cType;
        if (cyt == null)//allow empty string, but not null, for the CYT keyword
            cyt = cytGeneric;
        setCytKeyword(cyt);
        // The display name starts as the enum constant's name, for example DIVA, which isDivaFile
        // then matches through its lower-case form.
        cName = cType.toString();
        cUseFCS3 = true;
        cManufacturer = ""; // default to empty rather than "Generic"
        cExtraNegs = 0.0;
        cWidthBasis = cType.dWidthBasis;
        cTransformType = cType.dTransform;
        cTransformPosDecades = cType.dTransformPosDecades;
        // Transforms are switched on only for BIEX and ARCSINH; LOG and LINEAR leave them off, so
        // the MOFLO constant starts with cUseTransforms false.
        cUseTransforms = cTransformType == Transform.TransformType.BIEX || cTransformType == Transform.TransformType.ARCSINH;
        cLogMin = cType.dLogMin;
        cLogMax = cType.dLogMax;
        cLinMin = 0.0;
        cLinMax = cType.dLinMax;
        cLinRescale = cType.dLinRescale;
        cLogRescale = cType.dLogRescale;
        cUseLinKW = cType.dUseLinKW;
        cUseLogKW = cType.dUseLogKW;
        // All three lists go through the setters, so they are trimmed the same way as lists set
        // later.
        setFilterParams(cType.dFilterParameters);
        setLinParams(getDefaultLinParams());
        setLogParams(getDefaultLogParams());
    }

    /**
     * Builds the entire state from XML via setElement. No defaults from the other constructor run
     * first, so fields setElement does not read, such as cTransformPosDecades, keep their field
     * defaults.
     */
    public Cytometer(SElement e) {
        setElement(e);
    }

    /**
     * Copies by serializing other with getFullElement(null), which writes every matrix's
     * transforms plus the custom ones, and then reading that element back. The copy gets its own
     * maps, built from that XML.
     */
    public Cytometer(Cytometer other) {
        setElement(other.getFullElement(null));
    }

    public CytometerType getCytometerType() {
        return cType;
    }

    public double getScaledLogMin() {
        return cLogMin;
    }

    public double getScaledLogMax() {
        return cLogMax;
    }

    public double getScaledLinMin() {
        return cLinMin;
    }

    public double getScaledLinMax() {
        return cLinMax;
    }

    public double getLogMin() {
        return cLogMin;
    }

    public double getLogMax() {
        return cLogMax;
    }

    public double getLinMin() {
        return cLinMin;
    }

    public double getLinMax() {
        return cLinMax;
    }

    public double getLinRescale() {
        return cLinRescale;
    }

    public double getLogRescale() {
        return cLogRescale;
    }

    public boolean isUseLinKW() {
        return cUseLinKW;
    }

    public boolean isUseLogKW() {
        return cUseLogKW;
    }

    public boolean getUseTransform() {
        return cUseTransforms;
    }

    public Transform.TransformType getTransformType() {
        return cTransformType;
    }

    public double getBiexPosDecades() {
        return cTransformPosDecades;
    }

    public double getExtraNegs() {
        return cExtraNegs;
    }

    public String getName() {
        return cName;
    }

    /**
     * Icon and home page always come from the type, so they follow whatever type the keyword maps
     * to.
     */
    public String getIconUrl() {
        return cType.dIconURL;
    }

    public String getSerialNumber() {
        return cSerialNumber;
    }

    public String getHomePage() {
        return cType.dHomePage;
    }

    /**
     * Private; within this class only the XML writers read it.
     */
    private String getManufacturer() {
        return cManufacturer;
    }

    public String getCytKeyword() {
        return cCyt;
    }

    public String getCompRules() {
        return cCompRules;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this cytometer's list.
     */
    public String[] getLinParams() {
        return cLinParams;
    }

    public String[] getLogParams() {
        return cLogParams;
    }

    public String[] getFilterParams() {
        return cFilterParams;
    }

    public boolean getFCS3flag() {
        return cUseFCS3;
    }

    public boolean getGainFlag() {
        return cUseGain;
    }

    /**
     * True only for GENERIC, which fromString returns for empty or unmatched keywords.
     */
    public boolean isUndefined() {
        return cType == CytometerType.GENERIC;
    }

    public void setName(String s) {
        cName = s;
    }

    public void setCytKeyword(String s) {
        cCyt = s;

    }

    public void setManufacturer(String s) {
        cManufacturer = s;
    }

    public void setCompRules(String s) {
        cCompRules = s;
    }

    public void setLinParams(String[] p) {
        cLinParams = StringUtil.trim(true, p);
    }

    public void setLogParams(String[] p) {
        cLogParams = StringUtil.trim(true, p);
    }

    public void setFilterParams(String[] p) {
        cFilterParams = StringUtil.trim(true, p);
    }

    /**
     * Sets the whole log scale at once; the int rescale widens into the double field.
     */
    public void setLog(double min, double max, int rescale, boolean useKW) {
        cLogMin = min;
        cLogMax = max;
        cLogRescale = rescale;
        cUseLogKW = useKW;
    }

    public void setLin(double min, double max, int rescale, boolean useKW) {
        cLinMin = min;
        cLinMax = max;
        cLinRescale = rescale;
        cUseLinKW = useKW;
    }

    /**
     * Switches transforms on or off and sets the width basis, without changing cTransformType.
     */
    public void setBiex(boolean use, double widthBasis) {
        cUseTransforms = use;
        cWidthBasis = widthBasis;
    }

    public void setLogicle(boolean biex) {
    }

    public void setFCS3flag(boolean state) {
        cUseFCS3 = state;
    }

    public void setGainFlag(boolean state) {
        cUseGain = state;
    }

    /**
     * Overloads rather than overrides Object.equals, so it runs only when the argument's static
     * type is Cytometer; equals(Object) calls still compare identity. It compares type, name and
     * home page, ignores the keyword, and throws on a null argument.
     */
    public boolean equals(Cytometer that) {
        return that.getCytometerType() == this.getCytometerType() && StringUtil.areEqual(that.getName(), getName()) && StringUtil.areEqual(that.getHomePage(), getHomePage());
    }

    public double getWidthBasis() {
        return cWidthBasis;
    }

    /**
     * Matches against cytometer's linear fragments when one is given, otherwise against this
     * instance's own list.
     */
    public boolean isLinear(String name, Cytometer cytometer) {
        if (cytometer == null)
            return isParamNameReferenced(name, this.cLinParams);
        return isParamNameReferenced(name, cytometer.getLinParams());
    }

    /**
     * Builds a fresh array on each call, so the caller may change it freely; with the shown list
     * the result is {"time"}.
     */
    public String[] getDefaultLinParams() {
        List<String> p = new ArrayList<>(DEFAULT_LIN_PARAMS);
        return p.toArray(new String[p.size()]);

    }

    /**
     * Builds a fresh array on each call; with the empty DEFAULT_LOG_PARAMS the result has length
     * zero.
     */
    public String[] getDefaultLogParams() {
        List<String> p = new ArrayList<>(DEFAULT_LOG_PARAMS);
        return p.toArray(new String[p.size()]);

    }

    /**
     * Returns true when any non-empty fragment occurs anywhere in the lower-cased name. For
     * example, "Time" lower-cases to "time" and matches the default linear fragment, and so would
     * any longer name containing it. A null list or an empty name gives false.
     */
    public static boolean isParamNameReferenced(String name, String... elements) {
        if (elements == null || StringUtil.isEmpty(name))
            return false;
        final String nameLC = name.toLowerCase();
        for (String element : elements) {
            if (!StringUtil.isEmpty(element) && nameLC.contains(element.toLowerCase()))
                return true;
        }
        return false;
    }

    /**
     * These static tests are case-sensitive substring checks and need a non-null version string.
     */
    public static boolean isGalliosFile(String version) {
        return version.contains("Gallios");
    }

    public static boolean isQuantaFile(String version) {
        return version.contains("Quanta SC");
    }

    public static boolean isAccuriFile(String version) {
        return version.contains("Accuri");
    }

    public static boolean isCytekFile(String version) {
        return version.contains("Cytek");   //"Cytek Aurora" or "Cytek Xp"
    }

    public static boolean isSonySP6800File(String version) {
        return version.contains("SP6800");   //"Sony SP6800"
    }

    /**
     * Needs a non-null bitness containing "F" and a version that passes isCytekFile; a null
     * bitness returns false before version is read.
     */
    public static boolean isCytek32BitFile(String version, String bitness) {
        return bitness != null && bitness.contains("F") && isCytekFile(version);
    }

    /**
     * Tests the display name rather than the keyword, so setName can change the result; both sides
     * are lower-cased before the contains test.
     */
    public boolean isDivaFile() {
        String compare = getName().toLowerCase();
        for (String bdCytString : bdCytStrings) {
            if (compare.contains(bdCytString.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null keyword makes toUpperCase throw; the catch substitutes "untitled", which contains no
     * bcCytStrings entry, so the result is false.
     */
    public boolean isSplitFCSVersion() {
        String s = "";
        try {
            s = this.getCytKeyword().toUpperCase();
        } catch (Exception e) {
            s = "untitled";
        }
        for (String bcCytString : bcCytStrings) {
            if (s.contains(bcCytString.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for the upper-case cytCytof marker in either the name or the keyword; neither is
     * null-checked, so both must be set.
     */
    public boolean isCytofFile() {
        if (!this.getName().toUpperCase().contains("-CYTOF-") && !this.getCytKeyword().toUpperCase().contains("-CYTOF-")) {
            return false;
        } else return true;
    }

    public boolean isLog(String name, Cytometer cytometer) {
        if (cytometer == null)
            return isParamNameReferenced(name, this.cLogParams);
        return isParamNameReferenced(name, cytometer.getLogParams());

    }

    /**
     * find the defaulted range of a given parameter
     *
     * @param name parameter to find defaulted range of
     * @return the log min/max range of this cytometer
     */
    public Range findParameterRange(String name) {
        return new Range(cLogMin, cLogMax);
    }

    public boolean getAlwaysUsePnE() {
        return false;
    }

    /**
     * Compares keywords only, so two instances with different settings but the same keyword count
     * as the same model; a null other gives false.
     */
    public boolean isSameModel(Cytometer other) {
        return other != null && StringUtil.areEqual(this.getCytKeyword(), other.getCytKeyword());
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * This default form writes matrix transforms for every matrix and no custom transforms.
     */
    public SElement getElement() {
        return getElement(true);
    }

    public SElement getElement(boolean includeTransforms) {
        return getElement(null, includeTransforms);
    }

    public SElement getElement(Set<CompensationMatrix.MatrixID> matricesOfInterest) {
        return getElement(matricesOfInterest, true);
    }

    /**
     * save this Cytometer as an XML element for writing
     */
    public SElement getElement(Set<CompensationMatrix.MatrixID> matricesOfInterest, boolean includeTransforms) {
        // includeTransforms chooses one kind of transform: true writes matrix transforms filtered
        // by matricesOfInterest, false writes only the custom ones. getFullElement writes both
        // kinds.
        SElement e = new SElement("Cytometer");
        e.setString("name", cName);
        // A null keyword is replaced in the field itself, not only in the output, so this call
        // changes later getCytKeyword results.
        if (this.cCyt == null)
            this.cCyt = "GENERIC";
        e.setString("cyt", this.cCyt);
        e.setBool("useFCS3", getFCS3flag());
        e.setDouble("extraNegs", getExtraNegs());
        e.setDouble("widthBasis", getWidthBasis());
        e.setDouble("linMin", getLinMin());
        e.setDouble("logMin", getLogMin());
        e.setDouble("linMax", getLinMax());
        e.setDouble("logMax", getLogMax());
        e.setDouble("linearRescale", getLinRescale());
        e.setDouble("logRescale", getLogRescale());
        e.setBool("linFromKW", isUseLinKW());
        e.setBool("logFromKW", isUseLogKW());
        e.setBool("useGain", getGainFlag());
        e.setBool("useTransform", getUseTransform());
        e.setString("transformType", getTransformType().toString());
        e.setString("manufacturer", getManufacturer());
        e.setString("serialnumber", getSerialNumber());
        // homepage and icon are written out, but setElement does not read them back; it derives
        // both from the type again.
        e.setString("homepage", getHomePage());
        e.setString("icon", cType.dIconURL);
        writeElementArray(e, "LinParams", "Param", cLinParams);
        writeElementArray(e, "LogParams", "Param", cLogParams);
        writeElementArray(e, "FilterParams", "Param", cFilterParams);

        // The TransformStore wrapper is added even when no transforms follow, so setElement finds
        // it on any element written here.
        SElement transforms = new SElement("TransformStore");
        e.addContent(transforms);

        if (includeTransforms) {
            getMatrixTransformsElement(matricesOfInterest, transforms);
        } else {
            getCustomTransformsElement(transforms);
        }

        return e;
    }

    /**
     * save this Cytometer as an XML element for writing, including both matrix and custom transforms
     */
    public SElement getFullElement(Set<CompensationMatrix.MatrixID> matricesOfInterest) {
        // Repeats getElement's field list. When adding a field, add it in both places, because the
        // copy constructor reads this form.
        SElement e = new SElement("Cytometer");
        e.setString("name", cName);
        if (this.cCyt == null)
            this.cCyt = "GENERIC";
        e.setString("cyt", this.cCyt);
        e.setBool("useFCS3", getFCS3flag());
        e.setDouble("extraNegs", getExtraNegs());
        e.setDouble("widthBasis", getWidthBasis());
        e.setDouble("linMin", getLinMin());
        e.setDouble("logMin", getLogMin());
        e.setDouble("linMax", getLinMax());
        e.setDouble("logMax", getLogMax());
        e.setDouble("linearRescale", getLinRescale());
        e.setDouble("logRescale", getLogRescale());
        e.setBool("linFromKW", isUseLinKW());
        e.setBool("logFromKW", isUseLogKW());
        e.setBool("useGain", getGainFlag());
        e.setBool("useTransform", getUseTransform());
        e.setString("transformType", getTransformType().toString());
        e.setString("manufacturer", getManufacturer());
        e.setString("serialnumber", getSerialNumber());
        e.setString("homepage", getHomePage());
        e.setString("icon", cType.dIconURL);
        writeElementArray(e, "LinParams", "Param", cLinParams);
        writeElementArray(e, "LogParams", "Param", cLogParams);
        writeElementArray(e, "FilterParams", "Param", cFilterParams);

        SElement transforms = new SElement("TransformStore");
        // Matrix transforms are written before custom ones; setElement looks them up by element
        // name, so this order only shapes the written document.
        getMatrixTransformsElement(matricesOfInterest, transforms);
        getCustomTransformsElement(transforms);
        e.addContent(transforms);

        return e;
    }

    /**
     * Writes each matrix's map under its ID element, or under a Transforms wrapper for the null
     * key. Beneath that, an inner Transforms element holds one child per channel from
     * Transform.getElement(channelName). A null matricesOfInterest keeps every matrix; otherwise
     * matrices outside the set are logged and left out.
     */
    private void getMatrixTransformsElement(Set<CompensationMatrix.MatrixID> matricesOfInterest, SElement transforms) {
        synchronized (matrixTransforms) {
            for (Iterator<Map.Entry<CompensationMatrix.MatrixID, Map<String, Transform>>> iterator = matrixTransforms.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<CompensationMatrix.MatrixID, Map<String, Transform>> matrixSet = iterator.next();
                CompensationMatrix.MatrixID matrixID = matrixSet.getKey();
                if (matricesOfInterest == null || matricesOfInterest.contains(matrixID)) {
                    // This local name shadows the map field; inside this block it refers to the
                    // XML element.
                    SElement matrixTransforms = null;
                    // Transforms under the null key have no ID element to hang from, so they are
                    // written in a Transforms wrapper without a MatrixID child.
                    if (matrixID != null) matrixTransforms = matrixID.getElement();
                    else matrixTransforms = new SElement("Transforms");

                    // If the ID yields no element, that set is skipped without a warning.
                    if (matrixTransforms != null) {
                        transforms.addContent(matrixTransforms);
                        SElement transformElement = new SElement("Transforms");
                        matrixTransforms.addContent(transformElement);
                        for (Iterator<Map.Entry<String, Transform>> iterator1 = matrixSet.getValue().entrySet().iterator(); iterator1.hasNext(); ) {
                            Map.Entry<String, Transform> transformEntry = iterator1.next();
                            transformElement.addContent(transformEntry.getValue().getElement(transformEntry.getKey()));
                        }
                    }
                } else {
                    Log.warn("Dropping transforms for matrix " + matrixID);
                }
            }
        }
    }

    /**
     * Always adds a CustomTransforms element, left empty when the map is empty, with one child per
     * entry keyed by base channel name.
     */
    private void getCustomTransformsElement(SElement transforms) {
        synchronized (customTransforms) {
            SElement customTransformElement = new SElement("CustomTransforms");
            transforms.addContent(customTransformElement);
            for (Iterator<Map.Entry<String, Transform>> customTransformEntry = customTransforms.entrySet().iterator(); customTransformEntry.hasNext(); ) {
                Map.Entry<String, Transform> customTransform = customTransformEntry.next();
                customTransformElement.addContent(customTransform.getValue().getElement(customTransform.getKey()));
            }
        }
    }

    /**
     * Reads the fields written by getElement or getFullElement, falling back to the type's
     * defaults for most scale settings when an attribute is absent. Transforms are added into the
     * existing maps rather than replacing them.
     */
    public void setElement(SElement e) {
        this.cName = e.getString("name");
        this.cCyt = e.getString("cyt");
        // The type is recomputed from the stored keyword before the defaults below are read, so
        // every fallback follows the keyword.
        this.cType = CytometerType.fromString(cCyt);
        this.cUseFCS3 = e.getBool("useFCS3");
        this.cUseGain = e.getBool("useGain");
        this.cExtraNegs = e.getDouble("extraNegs");
        // Fallbacks come from the type just chosen; for example, a missing widthBasis on a GENERIC
        // cytometer gives -10.
        this.cWidthBasis = e.getDouble("widthBasis", this.cType.dWidthBasis);
        this.cLinMin = e.getDouble("linMin", 0.0);
        this.cLogMin = e.getDouble("logMin", this.cType.dLogMin);
        this.cLinMax = e.getDouble("linMax", this.cType.dLinMax);
        this.cLogMax = e.getDouble("logMax", this.cType.dLogMax);
        this.cLinRescale = e.getDouble("linearRescale", this.cType.dLinRescale);
        this.cLogRescale = e.getDouble("logRescale", this.cType.dLogRescale);
        this.cUseLinKW = e.getBool("linFromKW", this.cType.dUseLinKW);
        this.cUseLogKW = e.getBool("logFromKW", this.cType.dUseLogKW);
        // The fallback is the type's dUseTransforms, which is true for every transform type except
        // LOG.
        this.cUseTransforms = e.getBool("useTransform", this.cType.dUseTransforms);
        this.cTransformType = Transform.TransformType.fromString(e.getString("transformType"));
        this.cManufacturer = e.getString("manufacturer");
        this.cSerialNumber = e.getString("serialnumber");
        // A non-empty sys attribute replaces the keyword after the type has already been chosen
        // from cyt, so it changes getCytKeyword but not the type.
        String sys = e.getAttribute("sys");
        if (!StringUtil.isEmpty(sys))
            this.cCyt = sys;
        // Missing LinParams or LogParams fall back to the defaults, but missing FilterParams
        // becomes an empty array rather than the type's filter list.
        setLinParams(readElementArray(e, "LinParams", "Param"));
        if (this.cLinParams == null) setLinParams(getDefaultLinParams());
        setLogParams(readElementArray(e, "LogParams", "Param"));
        if (this.cLogParams == null) setLogParams(getDefaultLogParams());
        setFilterParams(readElementArray(e, "FilterParams", "Param"));
        if (this.cFilterParams == null) setFilterParams(new String[0]);
        // Two layouts are read: MatrixID elements directly under TransformStore, and Transforms
        // elements that may hold a MatrixID child. The second layout also carries the null-key
        // sets written by getMatrixTransformsElement.
        SElement transforms = e.getChild("TransformStore");
        if (transforms != null) {
            synchronized (matrixTransforms) {
                List<SElement> matrixTransformSets = transforms.getChildren("MatrixID");
                for (Iterator<SElement> iterator = matrixTransformSets.iterator(); iterator.hasNext(); ) {
                    SElement transformSet = iterator.next();
                    CompensationMatrix.MatrixID matrixID = null;
                    if (transformSet != null) {
                        matrixID = new CompensationMatrix.MatrixID(transformSet);
                        // An invalid ID ends this loop with break, so later sets in the same list
                        // are not read; the second loop still runs.
                        if (!matrixID.isValid()) {
                            Log.warn("Invalid MatrixID in cytometer transform set target");
                            break;
                        }
                    }

                    // Adds into the map already held for that ID, creating it when absent; a
                    // repeated channel name is overwritten by the later entry.
                    Map<String, Transform> transformMap = getParameterTransformMap(matrixID);
                    SElement theTransforms = transformSet.getChild("Transforms");
                    // When the MatrixID element has no Transforms child, its own children are
                    // taken as the transform entries.
                    if (theTransforms == null)
                        theTransforms = transformSet;

                    List<SElement> transformList = theTransforms.getChildren();

                    for (Iterator<SElement> iterator1 = transformList.iterator(); iterator1.hasNext(); ) {
                        SElement transform = iterator1.next();
                        String channelName = Transform.readParameter(transform);
                        Transform t = Transform.createTransform(transform);
                        // Entries with an empty parameter name, or for which
                        // Transform.createTransform returns null, are skipped.
                        if (t != null && !StringUtil.isEmpty(channelName))
                            transformMap.put(channelName, t);
                    }
                }
                List<SElement> transformSets = transforms.getChildren("Transforms");
                for (Iterator<SElement> iterator = transformSets.iterator(); iterator.hasNext(); ) {
                    SElement transformSet = iterator.next();
                    CompensationMatrix.MatrixID matrixID = null;
                    SElement transformParentID = transformSet.getChild("MatrixID");
                    if (transformParentID != null) {
                        matrixID = new CompensationMatrix.MatrixID(transformParentID);
                        if (!matrixID.isValid()) {
                            Log.warn("Invalid MatrixID in cytometer transform set target");
                            break;
                        }
                    }
                    // A Transforms set without an inner Transforms child adds nothing, unlike the
                    // MatrixID layout above.
                    final SElement transformsChild = transformSet.getChild("Transforms");
                    if (transformsChild != null) {
                        Map<String, Transform> transformMap = getParameterTransformMap(matrixID);
                        for (Iterator<SElement> iterator1 = transformsChild.getChildren().iterator(); iterator1.hasNext(); ) {
                            SElement transform = iterator1.next();
                            String channelName = Transform.readParameter(transform);
                            Transform t = Transform.createTransform(transform);
                            if (t != null && !StringUtil.isEmpty(channelName))
                                transformMap.put(channelName, t);
                        }
                    }
                }
            }
            // Custom transforms are read under their own lock, after the matrix lock has been
            // released.
            synchronized (customTransforms) {
                SElement customTransformList = transforms.getChild("CustomTransforms");
                if (customTransformList != null) {
                    List<SElement> transformList = customTransformList.getChildren();
                    for (Iterator<SElement> iterator1 = transformList.iterator(); iterator1.hasNext(); ) {
                        SElement transform = iterator1.next();
                        String channelName = Transform.readParameter(transform);
                        Transform t = Transform.createTransform(transform);
                        if (t != null && !StringUtil.isEmpty(channelName))
                            customTransforms.put(channelName, t);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the named child is absent, and setElement uses that null to choose its
     * fallbacks.
     */
    protected String[] readElementArray(SElement e, String arrayName, String entryName) {
        SElement sarray = e.getChild(arrayName);
        if (sarray != null)
            return SElement.readArray(sarray, "Param");
        return null;
    }

    /**
     * Adds a wrapper element named arrayName, the same name readElementArray looks up.
     */
    protected void writeElementArray(SElement e, String arrayName, String entryName, String[] value) {
        SElement a = new SElement(arrayName);
        a.addContent(SElement.createArray(entryName, value));
        e.addContent(a);
    }

    /**
     * Uses the type's default linear maximum rather than cLinMax, so setLin does not move it. For
     * GENERIC, dLinMax is 10000, giving 10000 × 0.005 = 50.
     */
    public double getPositivityThreshold() {
        return (this.cType.dLinMax * 0.005);
    }

    /**
     * Creates and registers an empty map on first use, so even a lookup adds an entry for that
     * matrix ID.
     */
    protected Map<String, Transform> getParameterTransformMap(CompensationMatrix.MatrixID matrixID) {
        Map<String, Transform> transformMap = matrixTransforms.get(matrixID);

        if (transformMap == null) {
            transformMap = new HashMap<String, Transform>();
            matrixTransforms.put(matrixID, transformMap);
        }

        return transformMap;
    }

    /**
     * Lookup order: this matrix's map, then custom transforms, then any other matrix's map, then
     * the parameter's default. A result from the last two is stored in this matrix's map through
     * setTransform, with no propagation and no undo entry, so the next call finds it directly. A
     * hit in the custom map is returned without being stored.
     */
    public Transform getTransform(GParameter param) {
        Sample theSample = param.getSample();

        CompensationMatrix.MatrixID matrixID = theSample.getCompensationMatrixID();

        /* First we need to strip the compensation prefix off the channel name */
        String channelName = getBaseName(param, param.getName());

        Map<String, Transform> transformMap = getParameterTransformMap(matrixID);

        // Both locks are taken in this order: matrixTransforms, then customTransforms. Other
        // methods hold only one, and any new code that takes both should keep this order to avoid
        // deadlock.
        synchronized (matrixTransforms) {
            synchronized (customTransforms) {
                Transform transform = transformMap.get(channelName);

                if (transform == null) {
                    transform = customTransforms.get(channelName);
                    if (transform == null) {
                        transform = findAlternateTransform(matrixID, channelName);
                        if (transform == null) {
                            transform = param.createDefaultTransform();
                        }
                        setTransform(param, transform, false, false);
                    }
                }

                return transform;
            }
        }
    }

    /**
     * Uses the comp name when the parameter's name starts with the compensation prefix and a comp
     * name exists; otherwise it strips compensation naming from the parameter's name, or from s
     * when there is no usable parameter. The result is the key used in both transform maps.
     */
    private String getBaseName(GParameter param, String s) {
        String channelName;
        if (param != null && param.getName() != null && !param.getName().isEmpty()) {
            if (param.getName().startsWith(Compensation.getPrefix(null)) && param.getCompName() != null && !param.getCompName().isEmpty()) {
                channelName = param.getCompName();
            } else {
                // channel name is not using compensation naming
                channelName = Compensation.stripCompNaming(param.getName(), null);
            }
        } else {
            channelName = Compensation.stripCompNaming(s, null);
        }
        return channelName;
    }

    /**
     * Returns the first transform for the channel from any matrix other than exclude; with several
     * matches, the winner depends on HashMap iteration order. It does not lock; getTransform calls
     * it while holding the matrix lock.
     */
    protected Transform findAlternateTransform(CompensationMatrix.MatrixID exclude, String channelName) {
        for (Iterator<Map.Entry<CompensationMatrix.MatrixID, Map<String, Transform>>> iterator = matrixTransforms.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<CompensationMatrix.MatrixID, Map<String, Transform>> entry = iterator.next();
            if (StringUtil.areEqual(exclude, entry.getKey()))
                continue;

            Transform transform = entry.getValue().get(channelName);
            if (transform != null)
                return transform;
        }

        return null;
    }

    /**
     * Passes the parameter's full name; the core overload reduces it to the base name.
     */
    public boolean setTransform(GParameter param, Transform transform, boolean propagate, boolean created) {
        return setTransform(param.getSample(), param.getName(), transform, propagate, created);
    }

    /**
     * Keys the transform by the sample's current compensation matrix ID.
     */
    public boolean setTransform(Sample sample, String channelName, Transform transform, boolean propagate, boolean created) {
        sample.getWorkspace();

        CompensationMatrix.MatrixID matrixID = sample.getCompensationMatrixID();

        return setTransform(sample, matrixID, channelName, transform, propagate, created);
    }

    /**
     * Returns false and changes nothing when both the old and new transforms exist and their FCS
     * display strings match. Otherwise it stores the new one, even a null, adds an undo edit when
     * created is true and an undo manager exists, and returns true.
     */
    public boolean setTransform(Sample sample, CompensationMatrix.MatrixID matrixID, String channelName,
                                Transform createdTransform, boolean propagate, boolean created) {

        synchronized (matrixTransforms) {
            // normalize the channel name (ensures that it has compensation prefixes stripped out)
            Workspace workspace = sample.getWorkspace();
            // The map lookup and write happen under the matrix lock; the notification below runs
            // after that lock is released.
            Map<String, Transform> transformMap = getParameterTransformMap(matrixID);
            String theChannelName = getBaseName(sample.getParameter(channelName), channelName);

            Transform prevTransform = transformMap.get(theChannelName);
            if (prevTransform != null && createdTransform != null) {
                String theNewString = createdTransform.toFCSDisplayString();
                String thePrevString = prevTransform.toFCSDisplayString();
                if (StringUtil.areEqual(thePrevString, theNewString)) {
                    return false;
                }
            }
            transformMap.put(theChannelName, createdTransform);
            // a user-created transform goes into the undo log
            if (created && workspace.getUndoMgr() != null) {
                // The edit keeps the caller's channel name and the previous transform, which is
                // null when the channel had none.
                workspace.getUndoMgr().addEdit(new CytometerTransformEdit(workspace, this, matrixID,
                        channelName, prevTransform, createdTransform));
            }
        }

        // Notifies each sample the sample manager reports as transformation-equivalent for this
        // cytometer and matrix, passing the channel name as given rather than its base form.
        if (propagate) {
            Workspace workspace = sample.getWorkspace();
            List<Sample> samples = workspace.getSampleMgr().getTransformationEquivalentSamples(this, matrixID);
            for (Iterator<Sample> iterator = samples.iterator(); iterator.hasNext(); ) {
                Sample s = iterator.next();
                s.notifyTransformationChanged(Arrays.asList(channelName));
            }
        }

        return true;
    }

    /**
     * Uses the same equality check as setTransform, but stores only when the sample has a
     * parameter with the base name. It returns true even when nothing was stored, and it records
     * no undo and sends no notification.
     */
    public boolean setCustomTransform(Sample sample, String channelName,
                                      Transform createdTransform, boolean propagate) {

        synchronized (customTransforms) {
            // normalize the channel name (ensures that it has compensation prefixes stripped out)
            String theChannelName = getBaseName(sample.getParameter(channelName), channelName);

            Transform prevTransform = customTransforms.get(theChannelName);
            if (prevTransform != null && createdTransform != null) {
                String theNewString = createdTransform.toFCSDisplayString();
                String thePrevString = prevTransform.toFCSDisplayString();
                if (StringUtil.areEqual(thePrevString, theNewString)) {
                    return false;
                }
            }

            if (sample.parameterExists(theChannelName)) {
                customTransforms.put(theChannelName, createdTransform);
            }
        }

        return true;
    }

    /**
     * Per-model defaults. The constructor arguments are, in order: icon, positive decades, log
     * max, lin max, log min, width basis, lin rescale, log rescale, can-sort, configurable,
     * log-SSC, log-from-keyword, lin-from-keyword, home page, default columns, filter parameters
     * and transform type. For example, DIVA has 4.5 positive decades, log and lin max 262144, log
     * min 3.0 and width basis -100.
     */
    public enum CytometerType {
        DIVA("bd.PNG", 4.5, 262144, 262144, 3.0, -100.0, 1, 1, true, true, false, true, true, Cytometer.fBDURL, Cytometer.fBDCols, Cytometer.bdFilterParams, Transform.TransformType.BIEX),
        Influx("bd.PNG", 4.0, 65536, 65536, 1.0, -1.0, 1, 1, true, true, false, true, true, Cytometer.fBDURL, Cytometer.fBDCols, Cytometer.bdFilterParams, Transform.TransformType.LOG),
        BD_ANALOG("bd.PNG", 4.0, 10000, 1024, 1.0, -10.0, 1, 1, false, false, false, true, true, Cytometer.fBD_AnalogURL, Cytometer.fBDCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        CFLOW("accuri.png", 5.0, 16777216, 16777216, 1.00, -10.0, 1, 1, false, false, false, true, true, Cytometer.fC6URL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        MOFLO("coulter.png", 5.0, 100000, 100000, 1.0, -1000.0, 1, 1, true, true, false, true, true, Cytometer.fMoFLoURL, Cytometer.fGenericCols, Cytometer.bcFilterParams, Transform.TransformType.LINEAR),
        /**
         * Differs from MOFLO in its lin rescale of 42950, in having both keyword flags false, and
         * in using LOG rather than LINEAR.
         */
        ASTRIOS("coulter.png", 5.0, 100000, 100000, 1.0, -1000.0, 42950, 1, true, true, false, false, false, Cytometer.fMoFLoURL, Cytometer.fGenericCols, Cytometer.bcFilterParams, Transform.TransformType.LOG),
        CYAN("coulter.png", 4.0, 65536, 65536, 1.0, -10.0, 1, 1, false, false, false, true, true, Cytometer.fCyanURL, Cytometer.fGenericCols, Cytometer.bcFilterParams, Transform.TransformType.LOG),
        CXP("coulter.png", 5.0, 1048576, 1048576, 0.10, -10.0, 1, 1, false, true, true, true, true, Cytometer.fCXPURL, Cytometer.fGenericCols, Cytometer.bcFilterParams, Transform.TransformType.LOG),
        GALLIOS("coulter.png", 5.0, 1048576, 1048576, 0.10, -1.0, 1, 1, false, false, false, true, true, Cytometer.fGalliosURL, Cytometer.fGenericCols, Cytometer.bcFilterParams, Transform.TransformType.LOG),
        GALLIOS2("coulter.png", 4.0, 10000, 1024, 1.0, -1.0, 1, 1, false, false, false, true, true, Cytometer.fGalliosURL, Cytometer.fGenericCols, Cytometer.bcFilterParams, Transform.TransformType.LOG),
        NAVIOS("coulter.png", 4.0, 10000, 1024, 1.0, -1.0, 1, 100, false, false, false, false, true, Cytometer.fNaviosURL, Cytometer.fGenericCols, Cytometer.bcFilterParams, Transform.TransformType.LOG),
        PARTEC("CyFlow Cube", 4.0, 4096.0, 4096.0, 1.0, -10.0, 10, 4, false, false, true, false, false, Cytometer.fPartecURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        CYTEK_XP("cytek.png", 4.0, 10000, 1024, 1.00, -10.0, 1, 1, false, false, true, true, true, Cytometer.fCytekURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        CYTEKDXP("cytek.png", 5.0, 100000, 262144, 1.0, -10.0, 1, 1, false, false, true, false, true, Cytometer.fCytekURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.BIEX),
        CYTEK_AURORA("cytek.png", 5.0, 4194304.0, 262144, 1.0, -250.0, 1, 1, false, false, true, false, true, Cytometer.fCytekURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.BIEX),
        ATTUNE("attune.png", 5.0, 1048576, 1048576, 1.0, -1000.0, 1, 1, false, false, true, false, false, Cytometer.fAttuneURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.BIEX),
        MACSQUANT("mylt.png", 4.0, 1000, 1000, 0.10, -1.0, 1, 1, false, false, true, true, true, Cytometer.fMACSQuantURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        AVALON("avalon.png", 5.0, 4294967296.0, 4294967296.0, 1.0, -100.0, 1, 1, false, false, true, true, true, Cytometer.fAvalonURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        SONY_ECLIPSE("SONY.png", 4.0, 100000, 1024, 1.0, -10.0, 1, 1, false, false, false, true, true, Cytometer.fEclipseURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        SONY_SYNERGY("SONY.png", 4.0, 100000, 1024, 1.0, -10.0, 1, 1, false, true, false, true, true, Cytometer.fIcytURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        SONY_SP6800("SONY.png", 6.0, 1000000, 1000000, 1.0, -1000.0, 1, 1, false, false, false, true, true, Cytometer.fIcytURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        /**
         * Log min and width basis are both -5.0; ARCSINH makes both the enum and the Cytometer
         * constructor treat transforms as on.
         */
        CYTOF("cytof.png", 5.0, 12000, 12000, -5.0, -5.0, 1, 1, true, true, false, true, true, Cytometer.fGenURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.ARCSINH),
        STRATEDIGM("strat.png", 4.0, 10000, 10000, 1.0, -10.0, 1, 1, false, true, false, true, true, Cytometer.fStratURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        GUAVA("milli.png", 4.0, 10000, 10000, 1.0, -10.0, 1, 1, false, true, false, true, true, Cytometer.fStratURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        BIORAD_S3("biorad_logo.gif", 4.0, 10485, 10485, 1.0, -10.0, 104, 104, false, true, false, false, false, Cytometer.fStratURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        HANDYEM("handyem.png", 5.0, 16777216, 16777216, 1.0, -10.0, 1, 1, true, false, true, true, true, Cytometer.fStratURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG),
        HIGHWAYS("highways.png", 4.5, 262144, 262144, 3.0, -100.0, 1, 1, true, true, false, true, true, Cytometer.fHighwaysURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.BIEX),
        CYTOFLEX("coulter.png", 5.0, 16777216, 2000000, 100.0, -100.0, 1, 1, true, false, true, false, false, Cytometer.fGenURL, Cytometer.fGenericCols, Cytometer.fCytoFlexFilterParams, Transform.TransformType.BIEX),
        CYTOFLEX_S("coulter.png", 5.0, 16777216, 2000000, 100.0, -100.0, 1, 1, true, false, true, false, false, Cytometer.fGenURL, Cytometer.fGenericCols, Cytometer.fCytoFlexFilterParams, Transform.TransformType.BIEX),
        YETI("generic.png", 5.0, 214748, 214748, 1.0, -10.0, 10000, 10000, true, false, false, false, false, Cytometer.fGenURL, Cytometer.fGenericCols, Cytometer.fCytoFlexFilterParams, Transform.TransformType.BIEX),
        NOVOCYTE("generic.png", 3.0, 150000, 16777216, 100.0, -32.0, 1, 1, false, false, false, false, true, Cytometer.fGenURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.BIEX),
        CELLSTREAM("cellstream.png", 6.0, 1000000, 150000, 1, -1000, 1, 1, false, false, false, false, false, Cytometer.fGenURL, Cytometer.fGenericCols, Cytometer.fCellStreamFilterParams, Transform.TransformType.BIEX),
        GENERIC("generic.png", 4.00, 10000, 10000, 1, -10, 1, 1, false, false, false, true, true, Cytometer.fGenURL, Cytometer.fGenericCols, Cytometer.fGenericFilterParams, Transform.TransformType.LOG);

        public double dTransformPosDecades;
        public double dLogMax;
        public double dLogMin;
        public double dLinMax;
        public double dWidthBasis;
        public int dLinRescale;
        public int dLogRescale;
        /**
         * Every constant shares this initial value, since the constructor never sets it.
         */
        public String dName = "Cytometer";
        public String dIconURL;
        public String dHomePage;
        public boolean dCanSort;
        public boolean dConfigurable;
        public boolean dUseTransforms;
        public boolean dUseLogKW;
        public boolean dUseLinKW;
        public boolean dLogSSC;
        public boolean dUseGain;
        public Transform.TransformType dTransform;
        public String[] dFilterParameters;
        public String[] dDefWsCols;   //default workspace columns, keywords visible in sample table when used to make the cytometer

        CytometerType(String iconURL, double posDecades, double logMax, double linMax, double logMin, double widthBasis,
                      int linRescale, int logRescale, boolean canSort, boolean configurable, boolean logSSC,
                      boolean useLogKW, boolean useLinKW, String homePage, String[] defWsCols, String[] filterParams, Transform.TransformType transform) {
            dIconURL = iconURL;
            dCanSort = canSort;
            dConfigurable = configurable;
            dLogSSC = logSSC;
            dUseLogKW = useLogKW;
            dUseLinKW = useLinKW;
            dLogMax = logMax;
            dWidthBasis = widthBasis;
            dLinMax = linMax;
            dTransformPosDecades = posDecades;
            dLinRescale = linRescale;
            dLogRescale = logRescale;
            dLogMin = logMin;
            dHomePage = homePage;

            dTransform = transform;
            // Derived rather than passed in: true for every transform type except LOG, so LINEAR
            // constants such as MOFLO count as using transforms here.
            dUseTransforms = transform != Transform.TransformType.LOG;

            dFilterParameters = filterParams;
            dDefWsCols = defWsCols;
        }

        boolean getLogSSC() {
            return dLogSSC;
        }

        /**
         * Tests run in a fixed order and the first hit wins, so a keyword containing several
         * markers maps to the earliest one; a keyword containing both the cytAstrios and cytMOFLO
         * text gives ASTRIOS. Empty input and anything unmatched give GENERIC.
         */
        public static CytometerType fromString(String value) {
            if (StringUtil.isEmpty(value)) {
                return GENERIC;
            }

            String upper = value.toUpperCase();

            if ("GENERIC".equals(upper)) {
                return GENERIC;
            }

            // DIVA is tested first, so any keyword containing a bdCytStrings entry, however short,
            // wins over every later model.
            for (String bdCytString : bdCytStrings) {
                if (upper.contains(bdCytString.toUpperCase())) {
                    return DIVA;
                }
            }
            for (String bdCytString1 : Cytometer.bdAnalogCytStrings) {
                if (upper.contains(bdCytString1.toUpperCase())) {
                    return BD_ANALOG;
                }
            }
            // The Influx, synergy and SP6800 markers must begin the keyword; every other marker
            // may appear anywhere in it.
            if (upper.startsWith(Cytometer.cytInflux.toUpperCase())) {
                return Influx;
            }
            if (upper.contains(Cytometer.cytAttune.toUpperCase())) {
                return ATTUNE;
            }
            if (upper.contains(Cytometer.cytCflow.toUpperCase())) {       //"Accuri C6"
                return CFLOW;
            }
            if (upper.contains(Cytometer.cytCXP.toUpperCase())) { //"Cytomics FC 500"
                return CXP;
            }
            if (upper.contains(Cytometer.cytekDXP.toUpperCase())) {        //Cytek DXP
                return CYTEKDXP;
            }
            if (upper.contains(Cytometer.cytekAurora.toUpperCase())) {           //Cytek Aurora
                return CYTEK_AURORA;
            }
            if (upper.contains(Cytometer.cytekXP.toUpperCase())) {        //Cytek XP
                return CYTEK_XP;
            }
            if (upper.contains(Cytometer.cytGallios.toUpperCase())) {//"Gallios"
                return GALLIOS;
            }
            if (upper.contains(Cytometer.cytMACSQuant.toUpperCase())) {    //"MACSQuant" or "MACSQuant_FCS"
                return MACSQUANT;
            }
            if (upper.contains(Cytometer.cytAstrios.toUpperCase())) {  //"Astrios"
                return ASTRIOS;
            }
            if (upper.contains(Cytometer.cytMOFLO.toUpperCase())) {    //"MoFlo"
                return MOFLO;
            }
            if (upper.contains(Cytometer.cytPartec.toUpperCase())) { //"Partec PAS"
                return PARTEC;
            }
            if (upper.contains(Cytometer.cytAvalon.toUpperCase())) {   //"Avalon"
                return AVALON;
            }
            if (upper.contains(Cytometer.cytEclipse.toUpperCase())) {  //"ec800"
                return SONY_ECLIPSE;
            }
            if (upper.startsWith(Cytometer.cytSynergy.toUpperCase())) {  //SONY_SYNERGY
                return SONY_SYNERGY;
            }
            if (upper.startsWith(Cytometer.cytICYT.toUpperCase())) {  //"SP6800"
                return SONY_SP6800;
            }
            if (upper.contains(Cytometer.cytCYAN.toUpperCase())) { //"CyAn"
                return CYAN;
            }
            // "CytoFLEX S" must be checked before "CytoFLEX", which it contains
            if (upper.contains(Cytometer.cytCYTOFLEX_S.toUpperCase())) { // "CytoFLEX S"
                return CYTOFLEX_S;
            }
            if (upper.contains(Cytometer.cytCYTOFLEX.toUpperCase())) {//CytoFLEX
                return CYTOFLEX;
            }
            if (upper.contains(Cytometer.cytCytof.toUpperCase())) {    //"-CYTOF-"
                return CYTOF;
            }
            if (upper.contains(Cytometer.cytStrat.toUpperCase())) {//1306EX, Stratedigm
                return STRATEDIGM;
            }
            if (upper.contains(Cytometer.cytGuava.toUpperCase())) { //"Guava PCA"
                return GUAVA;
            }
            //Bio-Rad S3
            if (upper.contains("S3")) {
                return BIORAD_S3;
            }
            // Because the two-character S3 test comes earlier, any keyword that reaches it and
            // contains S3 maps to BIORAD_S3 before the HANDYEM, NAVIOS, YETI, NOVOCYTE, HIGHWAYS
            // and CELLSTREAM tests run.
            if (upper.contains("HPC-100")) {
                return HANDYEM;
            }
            if (upper.contains(Cytometer.cytNavios.toUpperCase())) {//"Navios"
                return NAVIOS;
            }
            if (upper.contains(Cytometer.cytYeti.toUpperCase())) { //"YETI"
                return YETI;
            }
            if (upper.contains(Cytometer.cytZe5.toUpperCase())) { //"ZE5" also maps to YETI
                return YETI;
            }
            if (upper.contains(Cytometer.cytNovoCyte.toUpperCase())) {
                return NOVOCYTE;
            }
            if (upper.contains(Cytometer.cytHighways.toUpperCase())) {
                return HIGHWAYS;
            }
            if (upper.contains(Cytometer.cytCellStream.toUpperCase())) {
                return CELLSTREAM;
            }
            return GENERIC;
        }
    }

    /**
     * Returns a fresh fixed list of display names on each call, independent of fromString and the
     * enum. For example, the entry "C6" classifies as GENERIC because it lacks the full cytCflow
     * text.
     */
    public static String[] getCytometerList() {
        return new String[]{"MacsQuant",
                "FacsAria",
                "FacsCanto",
                "LSR II",
                "Influx",
                "C6",
                "FacsScan",
                "FacsCalibur",
                "Galios",
                "MoFlo Legacy",
                "Spherotech"};
    }

    @Override
    public String getPresentationString() {
        // For example, new Cytometer("Generic") presents as "GENERIC (Generic)".
        return getName() + " (" + getCytKeyword() + ")";
    }


    /**
     * Element descriptor that reads and writes Cytometer values as XML; its default value is a
     * GENERIC cytometer.
     */
    public static class ED extends ElementDescriptor<Cytometer> {
        public ED(String xmlName, String javaName) {
            super(xmlName, javaName);
        }

        @Override
        protected Cytometer getTypeDefault() {
            return new Cytometer("Generic");
        }

        @Override
        public Cytometer valueOf(SElement e) {
            // Reads through setElement, so transforms stored in the element are loaded as well.
            return new Cytometer(e);
        }

        @Override
        protected SElement elementValue(Cytometer value) {
            // getElement() writes matrix transforms only, so custom transforms are not saved
            // through this descriptor.
            return value.getElement();
        }
    }

}
