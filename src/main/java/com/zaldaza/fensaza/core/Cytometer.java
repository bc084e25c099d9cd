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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cytometer implements TextPresentable {
    /**
     * Regex that matches a literal double caret; the carets are escaped because a bare caret is a
     * regex anchor.
     */
    public static final String LEGACY_DELIMETER = "\\^\\^";
    /**
     * Standard FCS text-segment keyword names, kept as constants so lookups spell them the same
     * way.
     */
    public static final String CYT = "$CYT";
    public static final String SYS = "$SYS";
    public static final String OP = "$OP";
    public static final String SRC = "$SRC";

    public static final String cytBD = "DiVa";
    public static final String cytBDanalog = "BD CellQuest";
    public static final String[] fBDCols = new String[]{"Well ID", "TUBE NAME"};
    public static final String[] fGenericCols = new String[]{"TUBE NAME", "SAMPLE ID"};
    /**
     * These single-entry arrays hold only an empty string, and isParamNameReferenced skips empty
     * entries, so such a filter list matches no parameter.
     */
    public static final String[] fGenericFilterParams = new String[]{""};
    public static final String[] fCytoFlexFilterParams = new String[]{""};
    public static final String[] bdFilterParams = new String[]{""};
    public static final String[] bdAnalogCytStrings = new String[]{"facscalibur", "facsscan"};
    /**
     * fromString and isDivaFile test these case-insensitively as substrings; because cytBD is
     * included, a cytometer built from the DIVA type has the name "DIVA", which contains "diva",
     * so isDivaFile returns true for it.
     */
    public static final String[] bdCytStrings = new String[]{"aria", "lsr", "array", "canto", cytBD, "verse"};
    public static final String bdDivaString = "Diva";
    /**
     * isSplitFCSVersion tests these against the upper-cased keyword, not the name.
     */
    public static final String[] bcCytStrings = new String[]{"gallios", "fc 500"};
    public static final String bcHighResString = "BC High-Res data";
    public static final String[] bcFilterParams = new String[]{};
    /**
     * Fixed-size lists; getDefaultLinParams and getDefaultLogParams copy them into new arrays.
     * Because matching is by substring, any parameter whose name contains "time" in any case
     * counts as linear by default.
     */
    public static final List<String> DEFAULT_LIN_PARAMS = Arrays.asList("time");
    public static final List<String> DEFAULT_LOG_PARAMS = Arrays.asList();
    public static final String SSC = "SSC";
    public static boolean emailSent = false;
    public static final String fGenURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-instrumentation/";
    public static final String cytGeneric = "Generic";
    public static final String sysGeneric = "Generic";
    public static final String fCytofURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-instrumentation/";
    public static final String cytCytof = "-CYTOF-";
    public static final String sysCytof = "";
    public static final String fStratURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-stratedigm/";
    public static final String cytStrat = "1306EX";
    public static final String fAvalonURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-instrumentation/";
    public static final String cytAvalon = "Avalon";
    public static final String sysAvalon = "Microsoft Windows";
    public static final String fBDURL = "workspaces-and-samples/fensaza-and-your-cytometer/ws-cytometer-bd/";
    public static final String sysBD = "DiVa";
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
    public static final String cytNovoCyte = "NovoCyte";
    public static final String CONCAT_PARAM_NAME = "SampleID";

    // properties
    private String cName;
    /**
     * Raw instrument keyword that the type was matched from; written as "cyt", compared by
     * isSameModel and shown by getPresentationString.
     */
    private String cCyt;
    private String cManufacturer = "";
    private String cSerialNumber = "";
    /**
     * Set to 0 by the type constructor; only setElement assigns another value.
     */
    private double cExtraNegs;

    /**
     * Seeded from the CytometerType defaults, then overwritten by setLin, setLog, setBiex or
     * setElement; the getScaled getters return these same stored values.
     */
    private double cWidthBasis, cLinMax, cLogMax, cLogMin, cLinMin;
    private Transform.TransformType cTransformType;
    private double cTransformPosDecades;
    private double cLinRescale;
    private double cLogRescale;
    private boolean cUseLinKW;
    private boolean cUseLogKW;
    /**
     * Whether a non-log display transform is in use; the constructor and setElement derive it by
     * different rules (see there).
     */
    private boolean cUseTransforms;
    private boolean cUseFCS3, cUseGain;

    private String cCompRules = "";
    private String[] cFilterParams, cLogParams, cLinParams;
    /**
     * Icon, home page and the positivity threshold are read from this type on each call instead of
     * from copied fields, so changing the type changes them too.
     */
    private CytometerType cType;

    /**
     * Matches the string to a type with CytometerType.fromString and also keeps the string itself
     * as the keyword.
     */
    public Cytometer(final String s) {
        this(CytometerType.fromString(s), s);
    }

    public Cytometer(final CytometerType aType, String typename) {
        cType = aType;
        // A null keyword is stored as "Generic", but aType is used unchanged, so the caller
        // decides which type applies.
        if (typename == null) typename = "Generic";
        setCytKeyword(typename);

        // The display name is the enum constant's name, e.g. GENERIC gives "GENERIC", regardless
        // of the keyword passed in.
        cName = getCytometerType().toString();
        cUseFCS3 = true;
        cManufacturer = "";
        cExtraNegs = 0;

        cWidthBasis = cType.dWidthBasis;
        cTransformType = cType.dTransform;
        cTransformPosDecades = cType.dTransformPosDecades;
        // Only BIEX and ARCSINH turn transforms on here, while the enum's dUseTransforms, which
        // setElement falls back to, is true for any type other than LOG, LINEAR included.
        cUseTransforms = cTransformType == Transform.TransformType.BIEX || cTransformType == Transform.TransformType.ARCSINH;

        cLogMin = cType.dLogMin;
        cLogMax = cType.dLogMax;
        // The linear minimum starts at 0 rather than from the type; setElement uses the same 0.0
        // fallback.
        cLinMin = 0;
        cLinMax = cType.dLinMax;
        cLinRescale = cType.dLinRescale;
        cLogRescale = cType.dLogRescale;

        cUseLinKW = cType.dUseLinKW;
        cUseLogKW = cType.dUseLogKW;

        // defaults set on construction
        setFilterParams(getCytometerType().dFilterParameters);

        // The linear and log lists start from the static defaults; setElement replaces them when
        // the element carries its own lists.
        setLinParams(getDefaultLinParams());
        setLogParams(getDefaultLogParams());
    }

    /**
     * Field initializers run before a constructor body regardless of where they appear in the
     * class, so the transform maps declared further down already exist when setElement fills them.
     */
    public Cytometer(final SElement se) {
        setElement(se);
    }

    /**
     * Copies by writing c out with getFullElement(null) and reading that element back, so every
     * matrix's transforms and the custom transforms come across.
     */
    public Cytometer(final Cytometer c) {
        setElement(c.getFullElement(null));
    }

    public CytometerType getCytometerType() {
        return cType;
    }

    /**
     * No scaling is applied here; the result equals getLogMin, and the other getScaled getters
     * likewise match their plain counterparts.
     */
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
     * Icon and home page come from the type, so setElement does not need to read the "icon" and
     * "homepage" attributes that the writers emit.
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
     * Returns the stored array itself, so a caller that changes its entries changes this
     * cytometer's list.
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
     * True only for the GENERIC type, which is also what fromString returns for a keyword that
     * matches nothing.
     */
    public boolean isUndefined() {
        return cType == CytometerType.GENERIC;
    }

    public void setName(String string) {
        cName = string;
    }

    public void setCytKeyword(String string) {
        cCyt = string;
    }

    public void setManufacturer(String string) {
        cManufacturer = string;
    }

    public void setCompRules(String s) {
        cCompRules = s;
    }

    /**
     * Stores the result of StringUtil.trim over the given names; isLinear, isLog and the writers
     * all use this stored array.
     */
    public void setLinParams(String[] linParams) {
        cLinParams = StringUtil.trim(true, linParams);
    }

    public void setLogParams(String[] logParams) {
        cLogParams = StringUtil.trim(true, logParams);
    }

    public void setFilterParams(String[] filterParams) {
        cFilterParams = StringUtil.trim(true, filterParams);
    }

    /**
     * The int scale is widened into the double rescale field; fromkw is kept as the flag written
     * out as "logFromKW".
     */
    public void setLog(double amin, double amax, int scale, boolean fromkw) {
        cLogMin = amin;
        cLogMax = amax;
        cLogRescale = scale;
        cUseLogKW = fromkw;
    }

    public void setLin(double amin, double amax, int scale, boolean fromkw) {
        cLinMin = amin;
        cLinMax = amax;
        cLinRescale = scale;
        cUseLinKW = fromkw;
    }

    /**
     * Changes the transform flag and width basis but leaves cTransformType as it is.
     */
    public void setBiex(boolean useTBbiex, double wbval) {
        cUseTransforms = useTBbiex;
        cWidthBasis = wbval;
    }

    public void setLogicle(boolean myLogicle) {
    }

    public void setFCS3flag(boolean value) {
        cUseFCS3 = value;
    }

    public void setGainFlag(boolean value) {
        cUseGain = value;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections and equals(Object) callers
     * still compare by identity; here type, name and home page must all match.
     */
    public boolean equals(Cytometer o) {
        return o.getCytometerType() == getCytometerType()
                && StringUtil.areEqual(o.getName(), getName())
                && StringUtil.areEqual(o.getHomePage(), getHomePage());
    }

    public double getWidthBasis() {
        return cWidthBasis;
    }

    /**
     * With a null cytometer this instance's own linear list is used; otherwise the other
     * cytometer's list decides, by the substring rule of isParamNameReferenced.
     */
    public boolean isLinear(final String name, final Cytometer cytometer) {
        if (cytometer == null)
            return isParamNameReferenced(name, cLinParams);
        return isParamNameReferenced(name, cytometer.getLinParams());
    }

    /**
     * A new array on every call, so callers that edit the result leave the shared default list
     * untouched.
     */
    public String[] getDefaultLinParams() {
        List<String> strings = new ArrayList<String>(DEFAULT_LIN_PARAMS);
        return strings.toArray(new String[strings.size()]);
    }

    public String[] getDefaultLogParams() {
        List<String> strings = new ArrayList<String>(DEFAULT_LOG_PARAMS);
        return strings.toArray(new String[strings.size()]);
    }

    /**
     * Case-insensitive substring test: name "FSC-A" with list {"fsc"} gives true because "fsc-a"
     * contains "fsc". Empty list entries are skipped, so {""} matches nothing, and an empty name
     * gives false.
     */
    public static boolean isParamNameReferenced(final String name, final String... list) {
        if (list == null || StringUtil.isEmpty(name)) return false;
        final String name2 = name.toLowerCase();
        for (String s : list) {
            if (!StringUtil.isEmpty(s) && name2.contains(s.toLowerCase()))
                return true;
        }
        return false;
    }

    /**
     * Unlike fromString, these static checks are case-sensitive substring tests on the raw string.
     */
    public static boolean isGalliosFile(final String aType) {
        return aType.contains("Gallios");
    }

    public static boolean isQuantaFile(final String aType) {
        return aType.contains("Quanta SC");
    }

    public static boolean isAccuriFile(String aType) {
        return aType.contains("Accuri");
    }

    public static boolean isCytekFile(String aType) {
        return aType.contains("Cytek");
    }

    public static boolean isSonySP6800File(String aType) {
        return aType.contains("SP6800");
    }

    /**
     * True only when the fluorochrome string holds an upper-case "F" and the type string also
     * passes isCytekFile.
     */
    public static boolean isCytek32BitFile(String aType, String fluorochrome) {
        return (fluorochrome != null && fluorochrome.contains("F") && isCytekFile(aType));
    }

    /**
     * Tests the display name, not the keyword, against bdCytStrings, and stops at the first match.
     */
    public boolean isDivaFile() {
        // matches any of the BD digital cytometer strings
        boolean ret = false;
        for (String s : bdCytStrings) {
            if (getName().toLowerCase().contains(s.toLowerCase())) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * If reading the keyword throws, for instance because it is null, the placeholder "untitled"
     * is tested instead and matches none of the strings, so the result is false.
     */
    public boolean isSplitFCSVersion() {
        String s;
        try {
            s = getCytKeyword().toUpperCase();
        } catch (Exception e) {
            s = "untitled";
        }
        for (String bcCytString : bcCytStrings) {
            if (s.contains(bcCytString.toUpperCase())) return true;
        }
        return false;
    }

    public boolean isCytofFile() {
        // cytCytof includes the dashes, so both strings need "-CYTOF-"; the name "CYTOF" that the
        // type constructor gives has no dashes, which leaves the keyword to decide for such
        // cytometers.
        if (getName().toUpperCase().contains(cytCytof) || getCytKeyword().toUpperCase().contains(cytCytof)) {
            return true;
        }
        return false;
    }

    public boolean isLog(final String name, final Cytometer cytometer) {
        if (cytometer == null)
            return isParamNameReferenced(name, cLogParams);
        return isParamNameReferenced(name, cytometer.getLogParams());
    }

    /**
     * Every parameter gets the same log min and max; the name is not consulted.
     */
    public Range findParameterRange(String name) {
        return new Range(cLogMin, cLogMax);
    }

    public boolean getAlwaysUsePnE() {
        return false;
    }

    /**
     * Compares only the keywords, whereas equals compares type, name and home page; null gives
     * false.
     */
    public boolean isSameModel(Cytometer c) {
        return c != null && StringUtil.areEqual(getCytKeyword(), c.getCytKeyword());
    }

    /**
     * Persistence descriptor that reads and writes a Cytometer as an SElement and supplies a
     * generic cytometer as its default.
     */
    public static class ED extends ElementDescriptor<Cytometer> {
        public ED(final String elementName, final String name) {
            super(elementName, name);
        }

        @Override
        protected Cytometer getTypeDefault() {
            // fromString("Generic") resolves to GENERIC, so the default is an undefined cytometer
            // named "GENERIC".
            return new Cytometer("Generic");
        }

        @Override
        public Cytometer valueOf(final SElement se) {
            return new Cytometer(se);
        }

        @Override
        protected SElement elementValue(final Cytometer cytometer) {
            // getElement() includes the matrix transforms, so this path writes no custom
            // transforms.
            return cytometer.getElement();
        }
    }

    @Override
    public String toString() {
        // Returns the display name, which is the enum constant name unless setName or setElement
        // changed it.
        return getName();
    }

    public SElement getElement() {
        return getElement(true);
    }

    public SElement getElement(boolean includeMatrixTransforms) {
        return getElement(null, includeMatrixTransforms);
    }

    public SElement getElement(Set<CompensationMatrix.MatrixID> targets) {
        return getElement(targets, true);
    }

    /**
     * Writes the scalar settings as attributes and each name list as a child element, then adds a
     * TransformStore holding either the matrix transforms or the custom transforms, never both;
     * getFullElement writes both.
     */
    public SElement getElement(Set<CompensationMatrix.MatrixID> targets, boolean includeMatrixTransforms) {
        SElement se = new SElement("Cytometer");

        se.setString("name", cName);
        // A null keyword is replaced in the object itself by "GENERIC" while writing, and
        // fromString maps that value back to GENERIC when it is read.
        if (cCyt == null) cCyt = CytometerType.GENERIC.name();
        se.setString("cyt", cCyt);
        se.setBool("useFCS3", getFCS3flag());
        se.setDouble("extraNegs", getExtraNegs());
        se.setDouble("widthBasis", getWidthBasis());
        se.setDouble("linMin", getLinMin());
        se.setDouble("logMin", getLogMin());
        se.setDouble("linMax", getLinMax());
        se.setDouble("logMax", getLogMax());
        se.setDouble("linearRescale", getLinRescale());
        se.setDouble("logRescale", getLogRescale());
        se.setBool("linFromKW", isUseLinKW());
        se.setBool("logFromKW", isUseLogKW());
        se.setBool("useGain", getGainFlag());
        se.setBool("useTransform", getUseTransform());

        // Written with toString and read back through Transform.TransformType.fromString; a null
        // transform type would throw here.
        se.setString("transformType", getTransformType().toString());
        se.setString("manufacturer", getManufacturer());
        se.setString("serialnumber", getSerialNumber());
        // Home page and icon are written for readers of the XML, though setElement takes them from
        // the type instead.
        se.setString("homepage", getHomePage());
        se.setString("icon", cType.dIconURL);

        // All three lists use the child name "Param", which readElementArray expects when they are
        // read back.
        writeElementArray(se, "LinParams", "Param", cLinParams);
        writeElementArray(se, "LogParams", "Param", cLogParams);
        writeElementArray(se, "FilterParams", "Param", cFilterParams);

        SElement transformStore = new SElement("TransformStore");
        se.addContent(transformStore);
        // With includeMatrixTransforms true, only the matrix sets are written, filtered by
        // targets; with false, only the custom store is written.
        if (includeMatrixTransforms)
            getMatrixTransformsElement(targets, transformStore);
        else
            getCustomTransformsElement(transformStore);

        return se;
    }

    /**
     * Same attributes and lists as getElement, but the TransformStore carries both the matrix sets
     * and the custom store, which is why the copy constructor uses it.
     */
    public SElement getFullElement(Set<CompensationMatrix.MatrixID> targets) {
        SElement se = new SElement("Cytometer");

        se.setString("name", cName);
        if (cCyt == null) cCyt = CytometerType.GENERIC.name();
        se.setString("cyt", cCyt);
        se.setBool("useFCS3", getFCS3flag());
        se.setDouble("extraNegs", getExtraNegs());
        se.setDouble("widthBasis", getWidthBasis());
        se.setDouble("linMin", getLinMin());
        se.setDouble("logMin", getLogMin());
        se.setDouble("linMax", getLinMax());
        se.setDouble("logMax", getLogMax());
        se.setDouble("linearRescale", getLinRescale());
        se.setDouble("logRescale", getLogRescale());
        se.setBool("linFromKW", isUseLinKW());
        se.setBool("logFromKW", isUseLogKW());
        se.setBool("useGain", getGainFlag());
        se.setBool("useTransform", getUseTransform());

        se.setString("transformType", getTransformType().toString());
        se.setString("manufacturer", getManufacturer());
        se.setString("serialnumber", getSerialNumber());
        se.setString("homepage", getHomePage());
        se.setString("icon", cType.dIconURL);

        writeElementArray(se, "LinParams", "Param", cLinParams);
        writeElementArray(se, "LogParams", "Param", cLogParams);
        writeElementArray(se, "FilterParams", "Param", cFilterParams);

        SElement transformStore = new SElement("TransformStore");
        // A null targets keeps every matrix set.
        getMatrixTransformsElement(targets, transformStore);
        getCustomTransformsElement(transformStore);
        se.addContent(transformStore);

        return se;
    }

    /**
     * Writes one child per matrix key while holding the matrixTransforms lock, so sets cannot
     * change during the walk.
     */
    private void getMatrixTransformsElement(Set<CompensationMatrix.MatrixID> targets, SElement transformStore) {
        synchronized (matrixTransforms) {
            for (Map.Entry<CompensationMatrix.MatrixID, Map<String, Transform>> targetEntry : matrixTransforms.entrySet()) {
                CompensationMatrix.MatrixID target = targetEntry.getKey();
                // With a target set given, matrices outside it are left out of the written
                // element; a null set writes all of them. Entries whose matrix is null are written
                // in a Transforms set without a MatrixID child.
                if (targets != null && !targets.contains(target)) {
                    // this matrix target is no longer in use
                    Log.warn("Dropping transforms for matrix " + target); //$NON-NLS-1$
                } else {
                    // A set under a null key is wrapped in a plain Transforms element; a non-null
                    // key supplies its own element, and the inner Transforms element is nested
                    // inside either one.
                    SElement targetElement = target != null ? target.getElement() : new SElement("Transforms");
                    // A matrix id that yields no element is left out along with all its
                    // transforms.
                    if (targetElement != null) {
                        transformStore.addContent(targetElement);
                        SElement transformsElement = new SElement("Transforms");
                        targetElement.addContent(transformsElement);
                        for (Map.Entry<String, Transform> p : targetEntry.getValue().entrySet()) {
                            // The parameter name goes into each transform's element so
                            // Transform.readParameter can recover the map key when the element is
                            // read back.
                            transformsElement.addContent(p.getValue().getElement(p.getKey()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes every custom transform under a CustomTransforms child while holding the
     * customTransforms lock; the child is written even when the store is empty.
     */
    private void getCustomTransformsElement(SElement transformStore) {
        synchronized (customTransforms) {
            SElement customStore = new SElement("CustomTransforms");
            transformStore.addContent(customStore);
            for (Map.Entry<String, Transform> p : customTransforms.entrySet()) {
                customStore.addContent(p.getValue().getElement(p.getKey()));
            }
        }
    }

    /**
     * Restores all settings from an element written by getElement or getFullElement, then merges
     * the stored transforms into the existing maps without clearing them first.
     */
    public void setElement(final SElement se) {
        cName = se.getString("name");
        cCyt = se.getString("cyt");
        // The type must be set first because the attribute reads that follow use its defaults as
        // fallbacks.
        cType = CytometerType.fromString(cCyt);

        // These two reads pass no type default, unlike the ones that follow.
        cUseFCS3 = se.getBool("useFCS3");
        cUseGain = se.getBool("useGain");
        cExtraNegs = se.getDouble("extraNegs");
        cWidthBasis = se.getDouble("widthBasis", cType.dWidthBasis);
        cLinMin = se.getDouble("linMin", 0.0);
        cLogMin = se.getDouble("logMin", cType.dLogMin);

        cLinMax = se.getDouble("linMax", cType.dLinMax);
        cLogMax = se.getDouble("logMax", cType.dLogMax);
        cLinRescale = se.getDouble("linearRescale", cType.dLinRescale);
        cLogRescale = se.getDouble("logRescale", cType.dLogRescale);
        cUseLinKW = se.getBool("linFromKW", cType.dUseLinKW);
        cUseLogKW = se.getBool("logFromKW", cType.dUseLogKW);

        cUseTransforms = se.getBool("useTransform", cType.dUseTransforms);
        // No fallback is given, so the stored transformType decides alone.
        cTransformType = Transform.TransformType.fromString(se.getString("transformType"));

        cManufacturer = se.getString("manufacturer");
        cSerialNumber = se.getString("serialnumber");

        // support persistence of sys field
        String sys = se.getAttribute("sys");
        // A non-empty "sys" attribute replaces the keyword after the type has already been taken
        // from "cyt", so the type and the keyword can come from different attributes.
        if (!StringUtil.isEmpty(sys)) {
            cCyt = sys;
        }

        // A missing LinParams or LogParams child yields null and the static defaults are used.
        setLinParams(readElementArray(se, "LinParams", "Param"));
        if (cLinParams == null) {
            setLinParams(getDefaultLinParams());
        }
        setLogParams(readElementArray(se, "LogParams", "Param"));
        if (cLogParams == null) {
            setLogParams(getDefaultLogParams());
        }
        setFilterParams(readElementArray(se, "FilterParams", "Param"));
        // A missing FilterParams child gives an empty list, not the type's dFilterParameters as
        // the type constructor uses.
        if (cFilterParams == null) {
            setFilterParams(new String[]{});
        }

        // transforms stored with the cytometer definition
        SElement transformStore = se.getChild("TransformStore");
        // Both matrix formats are read under the matrixTransforms lock, then the custom store
        // under its own lock, so the two locks are never held together here.
        if (transformStore != null) {
            synchronized (matrixTransforms) {
                // handle earlier persistence format
                List<SElement> matrixTransformsElement = transformStore.getChildren("MatrixID");
                // Earlier format: MatrixID elements directly under the store, with their
                // transforms either in a nested Transforms child or directly beneath them.
                for (SElement e : matrixTransformsElement) {
                    CompensationMatrix.MatrixID target = null;
                    if (e != null) {
                        target = new CompensationMatrix.MatrixID(e);
                        if (!target.isValid()) {
                            // matrix couldn't be recreated for some reason
                            Log.warn("Invalid MatrixID in cytometer transform set target"); //$NON-NLS-1$
                            // An invalid id ends this loop, so any MatrixID sets after it are not
                            // read.
                            break;
                        }
                    }

                    // getParameterTransformMap creates the map for this target if absent.
                    Map<String, Transform> pxTransforms = getParameterTransformMap(target);

                    SElement parent = e.getChild("Transforms");
                    if (parent == null) parent = e; // transforms saved directly under the MatrixID

                    List<SElement> transforms = parent.getChildren();
                    for (SElement transformElement : transforms) {
                        String paramName = Transform.readParameter(transformElement);
                        Transform t = Transform.createTransform(transformElement);
                        // Entries without a transform or a parameter name are skipped; a repeated
                        // name overwrites the earlier entry.
                        if (t != null && !StringUtil.isEmpty(paramName)) {
                            pxTransforms.put(paramName, t);
                        }
                    }
                }
                // Current format: Transforms sets, each with an optional MatrixID child and an
                // inner Transforms list; a set without a MatrixID goes under the null key,
                // matching what getMatrixTransformsElement writes for a null target.
                List<SElement> transformSets = transformStore.getChildren("Transforms");
                for (SElement p : transformSets) {
                    CompensationMatrix.MatrixID target = null;
                    SElement e = p.getChild("MatrixID");
                    if (e != null) {
                        target = new CompensationMatrix.MatrixID(e);
                        if (!target.isValid()) {
                            // matrix couldn't be recreated for some reason
                            Log.warn("Invalid MatrixID in cytometer transform set target"); //$NON-NLS-1$
                            // As above, an invalid id stops reading the remaining sets of this
                            // list.
                            break;
                        }
                    }

                    // A set without an inner Transforms child adds nothing and creates no map.
                    SElement tset = p.getChild("Transforms");
                    if (tset != null) {
                        Map<String, Transform> pxTransforms = getParameterTransformMap(target);

                        List<SElement> transforms = tset.getChildren();
                        for (SElement transformElement : transforms) {
                            String paramName = Transform.readParameter(transformElement);
                            Transform t = Transform.createTransform(transformElement);
                            if (t != null && !StringUtil.isEmpty(paramName)) {
                                pxTransforms.put(paramName, t);
                            }
                        }
                    }
                }
            }
            // Custom transforms are keyed by the name stored in each element, with the same
            // skipping and overwriting rules as the matrix sets.
            synchronized (customTransforms) {
                SElement customStore = transformStore.getChild("CustomTransforms");
                if (customStore != null) {
                    List<SElement> transforms = customStore.getChildren();
                    for (SElement transformElement : transforms) {
                        String paramName = Transform.readParameter(transformElement);
                        Transform t = Transform.createTransform(transformElement);
                        if (t != null && !StringUtil.isEmpty(paramName)) {
                            customTransforms.put(paramName, t);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the children named "Param", which is also the name every shown writeElementArray call
     * uses, so reads and writes stay symmetric; returns null when the parent child is absent.
     */
    protected String[] readElementArray(SElement e, String parentName, String propName) {
        SElement se = e.getChild(parentName);
        return (se != null) ? SElement.readArray(se, "Param") : null;
    }

    /**
     * Always adds the parent element, so a written list can be read back even when it is empty.
     */
    protected void writeElementArray(SElement e, String parentName, String propName, String[] s) {
        SElement se = new SElement(parentName);
        se.addContent(SElement.createArray(propName, s));
        e.addContent(se);
    }

    public double getPositivityThreshold() {
        // standard threshold is 0.5 % of the data range
        double threshold = cType.dLinMax * 0.005;
        return threshold;
    }

    public static String[] getCytometerList() {
        // A fixed display list that is not derived from CytometerType, so adding an enum constant
        // does not extend it.
        return new String[]{"MacsQuant", "FacsAria", "FacsCanto", "LSR II", "Influx", "C6", "FacsScan", "FacsCalibur", "Galios", "MoFlo Legacy", "Spherotech"};
    }

    @Override
    public String getPresentationString() {
        // For new Cytometer("Generic") this gives "GENERIC (Generic)": the enum name followed by
        // the keyword as given.
        return getName() + " (" + getCytKeyword() + ")";
    }

    //*****************************************************************************************************
    //                  enum to hold cytometer types
    //*****************************************************************************************************

    /**
     * Default settings for each known cytometer type.
     */
    public enum CytometerType {
        /**
         * Arguments follow the constructor order: icon, positive decades, log max, linear max, log
         * min, width basis, linear rescale, log rescale, then the flags canSort, configurable,
         * logSSC, useLogKW, useLinKW, then home page, workspace columns, filter parameters and
         * transform type. So here the log max is 262144 and the log min is 3.0.
         */
        DIVA("bd.PNG", 4.5, 262144, 262144, 3.0, -100.0, 1, 1, true, true, false, true, true, fBDURL, fBDCols, bdFilterParams, Transform.TransformType.BIEX),
        Influx("bd.PNG", 4.0, 65536, 65536, 1.0, -1.0, 1, 1, true, true, false, true, true, fBDURL, fBDCols, bdFilterParams, Transform.TransformType.LOG),
        BD_ANALOG("bd.PNG", 4.0, 10000, 1024, 1, -10.0, 1, 1, false, false, false, true, true, fBD_AnalogURL, fBDCols, fGenericFilterParams, Transform.TransformType.LOG),
        CFLOW("accuri.png", 5, 16777216, 16777216, 1, -10.0, 1, 1, false, false, false, true, true, fC6URL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        MOFLO("coulter.png", 5, 100000, 100000, 1, -1000.0, 1, 1, true, true, false, true, true, fMoFLoURL, fGenericCols, bcFilterParams, Transform.TransformType.LINEAR),
        ASTRIOS("coulter.png", 5, 100000, 100000, 1, -1000.0, 42950, 42950, true, true, false, false, false, fMoFLoURL, fGenericCols, bcFilterParams, Transform.TransformType.LOG),
        CYAN("coulter.png", 4, 65536, 65536, 1, -10.0, 1, 1, false, false, false, true, true, fCyanURL, fGenericCols, bcFilterParams, Transform.TransformType.LOG),
        CXP("coulter.png", 5, 1048576, 1048576, 0.1, -10.0, 1, 1, false, true, true, true, true, fCXPURL, fGenericCols, bcFilterParams, Transform.TransformType.LOG),
        GALLIOS("coulter.png", 5, 1048576, 1048576, 0.1, -1.0, 1, 1, false, false, false, true, true, fGalliosURL, fGenericCols, bcFilterParams, Transform.TransformType.LOG),
        GALLIOS2("coulter.png", 4, 10000, 1024, 1.0, -1.0, 1, 1, false, false, false, true, true, fGalliosURL, fGenericCols, bcFilterParams, Transform.TransformType.LOG),
        NAVIOS("coulter.png", 4, 10000, 1024, 1.0, -1.0, 1, 100, false, false, false, false, true, fNaviosURL, fGenericCols, bcFilterParams, Transform.TransformType.LOG),
        PARTEC("CyFlow Cube", 4, 4096, 4096, 1.0, -10.0, 10, 4, false, false, true, false, false, fPartecURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        CYTEK_XP("cytek.png", 4, 10000, 1024, 1, -10.0, 1, 1, false, false, true, true, true, fCytekURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        CYTEKDXP("cytek.png", 5, 100000, 262144., 1, -10.0, 1, 1, false, false, true, false, true, fCytekURL, fGenericCols, fGenericFilterParams, Transform.TransformType.BIEX),
        ATTUNE("attune.png", 5, 1048576, 1048576, 1, -1000.0, 1, 1, false, false, true, false, false, fAttuneURL, fGenericCols, fGenericFilterParams, Transform.TransformType.BIEX),
        MACSQUANT("mylt.png", 4, 1000.0, 1000.0, 0.1, -1.0, 1, 1, false, false, true, true, true, fMACSQuantURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        AVALON("avalon.png", 5, 4294967296.0, 4294967296.0, 1.0, -100.0, 1, 1, false, false, true, true, true, fAvalonURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        SONY_ECLIPSE("SONY.png", 4, 100000, 1024, 1, -10.0, 1, 1, false, false, false, true, true, fEclipseURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        SONY_SYNERGY("SONY.png", 4, 100000, 1024, 1, -10.0, 1, 1, false, true, false, true, true, fIcytURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        SONY_SP6800("SONY.png", 6, 1000000, 1000000, 1.0, -1000.0, 1, 1, false, false, false, true, true, fIcytURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        CYTOF("cytof.png", 5, 12000, 12000, -5, -5.0, 1, 1, true, true, false, true, true, fCytofURL, fGenericCols, fGenericFilterParams, Transform.TransformType.ARCSINH),
        STRATEDIGM("strat.png", 4, 10000, 10000, 1, -10.0, 1, 1, false, true, false, true, true, fStratURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        // Guava PCA uses the same parameters as Stratedigm
        GUAVA("milli.png", 4, 10000, 10000, 1, -10.0, 1, 1, false, true, false, true, true, fStratURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        BIORAD_S3("biorad_logo.gif", 4, 10000, 1024, 1, -10.0, 100, 100, false, true, false, false, false, fStratURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        HANDYEM("handyem.png", 5, 16777216, 16777216, 1.0, -10.0, 1, 1, true, false, true, true, true, fStratURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG),
        CYTOFLEX("coulter.png", 5, 16777216, 16777216, 100, -10.0, 1, 1, true, false, true, false, true, fCytofURL, fGenericCols, fCytoFlexFilterParams, Transform.TransformType.LOG),
        YETI("generic.png", 5, 214748, 214748, 1.0, -10.0, 10000, 10000, true, false, false, false, false, fCytofURL, fGenericCols, fCytoFlexFilterParams, Transform.TransformType.LOG),
        NOVOCYTE("generic.png", 3, 150000, 16777216, 100, -32, 1, 1, false, false, false, false, true, fCytofURL, fGenericCols, fGenericFilterParams, Transform.TransformType.BIEX),
        GENERIC("generic.png", 4, 10000, 10000, 1, -10.0, 1, 1, false, false, false, true, true, fCytofURL, fGenericCols, fGenericFilterParams, Transform.TransformType.LOG);


        /**
         * Defaults per type; the Cytometer constructor and setElement copy from them, and
         * getIconUrl, getHomePage and getPositivityThreshold read them directly.
         */
        public double dTransformPosDecades, dLogMax, dLogMin, dLinMax, dWidthBasis;
        public int dLinRescale, dLogRescale;
        public String dName = "Cytometer", dIconURL, dHomePage;
        public boolean dCanSort, dConfigurable, dUseTransforms, dUseLogKW, dUseLinKW, dLogSSC, dUseGain;
        public Transform.TransformType dTransform;
        public String[] dFilterParameters, dDefWsCols;

        CytometerType(final String iconURL, double tpos, double logmax, double linmax, double logmin, double wbasis, int linres, int logres,
                      boolean canSort, boolean configurable, boolean logSSC, boolean useLogKW, boolean useLinKW, final String home_page, final String[] wsCols, final String[] filterStuff, final Transform.TransformType type) {
            dIconURL = iconURL;
            dCanSort = canSort;
            dConfigurable = configurable;
            dLogSSC = logSSC;
            dUseLogKW = useLogKW;
            dUseLinKW = useLinKW;
            dLogMax = logmax;
            dWidthBasis = wbasis;
            dLinMax = linmax;
            dTransformPosDecades = tpos;
            dLinRescale = linres;
            dLogRescale = logres;
            dLogMin = logmin;
            dHomePage = home_page;
            dTransform = type;
            // Derived rather than passed in: true for BIEX, ARCSINH and LINEAR alike.
            dUseTransforms = dTransform != Transform.TransformType.LOG;
            dFilterParameters = filterStuff;
            dDefWsCols = wsCols;
        }

        boolean getLogSSC() {
            return dLogSSC;
        }

        // match the $CYT keyword value against the known cytometer strings
        public static CytometerType fromString(String s) {
            // An empty keyword yields GENERIC, as does the literal "generic" in any case.
            if (StringUtil.isEmpty(s))
                return GENERIC;
            final String str = s.toUpperCase();
            if ("GENERIC".equals(str))
                return GENERIC; //$NON-NLS-1$

            // Checks run top to bottom on the upper-cased keyword and the first hit wins; the
            // lists come first, so any keyword containing one of their strings becomes DIVA or
            // BD_ANALOG before the single-string checks are reached.
            for (String bdCytString : bdCytStrings) {
                if (str.contains(bdCytString.toUpperCase())) return DIVA;
            }
            for (String bdAnalogCytString : bdAnalogCytStrings) {
                if (str.contains(bdAnalogCytString.toUpperCase())) return BD_ANALOG;
            }
            // Influx, cytSynergy and cytICYT are prefix tests, while the other checks match
            // anywhere in the keyword.
            if (str.startsWith(Influx.toString().toUpperCase())) return Influx;
            if (str.contains(ATTUNE.toString().toUpperCase())) return ATTUNE;
            if (str.contains(cytCflow.toUpperCase())) return CFLOW;
            if (str.contains(cytCXP.toUpperCase())) return CXP;
            if (str.contains(cytekDXP.toUpperCase())) return CYTEKDXP;
            if (str.contains(cytekXP.toUpperCase())) return CYTEK_XP;
            if (str.contains(cytGallios.toUpperCase())) return GALLIOS;
            if (str.contains(cytMACSQuant.toUpperCase())) return MACSQUANT;
            // cytAstrios is tested before cytMOFLO, so a keyword containing both resolves to
            // ASTRIOS.
            if (str.contains(cytAstrios.toUpperCase())) return ASTRIOS;
            if (str.contains(cytMOFLO.toUpperCase())) return MOFLO;
            if (str.contains(cytPartec.toUpperCase())) return PARTEC;
            if (str.contains(cytAvalon.toUpperCase())) return AVALON;
            if (str.contains(cytEclipse.toUpperCase())) return SONY_ECLIPSE;
            if (str.startsWith(cytSynergy.toUpperCase())) return SONY_SYNERGY;
            if (str.startsWith(cytICYT.toUpperCase())) return SONY_SP6800;
            if (str.contains(cytCYAN.toUpperCase())) return CYAN;
            if (str.contains(cytCYTOFLEX.toUpperCase())) return CYTOFLEX;
            if (str.contains(cytCytof.toUpperCase())) return CYTOF;
            if (str.contains(cytStrat.toUpperCase())) return STRATEDIGM;
            if (str.contains(cytGuava.toUpperCase())) return GUAVA;
            // These literals are short and already upper case, so any keyword containing "S3" that
            // passes every earlier check becomes BIORAD_S3.
            if (str.contains(("S3"))) return BIORAD_S3;
            if (str.contains(("HPC-100"))) return HANDYEM;
            if (str.contains(cytNavios.toUpperCase())) return NAVIOS;
            if (str.contains(cytYeti.toUpperCase())) return YETI;
            if (str.contains(cytNovoCyte.toUpperCase())) return NOVOCYTE;
            else return GENERIC;
        }
    }

    // per-matrix, per-parameter transforms
    private Map<CompensationMatrix.MatrixID, Map<String, Transform>> matrixTransforms = new HashMap<CompensationMatrix.MatrixID, Map<String, Transform>>();
    // per-parameter custom transforms, independent of the compensation matrix
    private Map<String, Transform> customTransforms = new HashMap<String, Transform>();

    // creates the parameter map for a matrix on first use; matrix may be null
    protected Map<String, Transform> getParameterTransformMap(CompensationMatrix.MatrixID matrix) {
        // Creates and stores an empty map on first lookup, so even a read leaves an entry for the
        // matrix; a null matrix is a valid HashMap key. Every caller holds the matrixTransforms
        // lock.
        Map<String, Transform> pxTransforms = matrixTransforms.get(matrix);
        if (pxTransforms == null) {
            pxTransforms = new HashMap<String, Transform>();
            matrixTransforms.put(matrix, pxTransforms);
        }
        return pxTransforms;
    }

    /**
     * Resolves the transform for p under the matrix of p's sample and stores any transform it had
     * to find elsewhere, so later calls for that matrix hit the map directly.
     */
    public Transform getTransform(GParameter p) {
        CompensationMatrix.MatrixID target = p.getSample().getCompensationMatrixID();
        // Names are normalized through Compensation.stripCompNaming, the same call setTransform
        // uses, so lookups and stores agree on keys.
        String param = Compensation.stripCompNaming(p.getName(), null);
        Transform result;
        // The map is fetched, and created if absent, under the lock on matrixTransforms.
        synchronized (matrixTransforms) {
            Map<String, Transform> map = getParameterTransformMap(target);
            // Both locks are taken in the order matrixTransforms then customTransforms; other code
            // that needs both must keep that order.
            synchronized (customTransforms) {
                Transform t = map.get(param);
                if (t == null) {
                    // First, see if we have a custom transform for this parameter
                    t = customTransforms.get(param);
                    if (t == null) {
                        // Second, look for a transform recorded for another matrix
                        t = findAlternateTransform(target, param);
                        if (t == null) {
                            // Third, use the default transform defined by the parameter type
                            t = p.createDefaultTransform();
                        }
                        // remember it for this matrix
                        setTransform(p, t, false, false);
                    }
                }
                result = t;
            }
        }
        return result;
    }

    /**
     * Returns the first transform for the parameter found under any matrix other than the one given.
     */
    protected Transform findAlternateTransform(CompensationMatrix.MatrixID ignore, String param) {
        // Iterates a HashMap, so when several other matrices hold the parameter, which transform
        // is returned depends on hash order. Callers must hold the matrixTransforms lock.
        Transform ret = null;
        for (Map.Entry<CompensationMatrix.MatrixID, Map<String, Transform>> entry : matrixTransforms.entrySet()) {
            // Skips the caller's own matrix, including the case where both keys are null.
            if (StringUtil.areEqual(ignore, entry.getKey()))
                continue;
            Transform transform = entry.getValue().get(param);
            if (transform != null) {
                ret = transform;
                break;
            }
        }
        return ret;
    }

    /**
     * Takes the sample and the unnormalized name from the parameter; normalization happens in the
     * final overload.
     */
    public boolean setTransform(GParameter p, Transform t, boolean update, boolean addEdit) {
        return setTransform(p.getSample(), p.getName(), t, update, addEdit);
    }

    /**
     * The sample supplies both the workspace and the compensation matrix id.
     */
    public boolean setTransform(Sample sample, String paramName, Transform t, boolean update, boolean addEdit) {
        return setTransform(sample.getWorkspace(), sample.getCompensationMatrixID(), paramName, t, update, addEdit);
    }

    /**
     * Stores newValue for the parameter under target, may record an undo edit, and may notify
     * every sample that shares this cytometer and matrix; returns false when the old and new
     * transforms present the same string.
     */
    public boolean setTransform(Workspace w, CompensationMatrix.MatrixID target, final String paramName, Transform newValue, boolean update, boolean addEdit) {
        Transform oldValue;
        synchronized (matrixTransforms) {
            Map<String, Transform> map = getParameterTransformMap(target);
            String param = Compensation.stripCompNaming(paramName, null);
            oldValue = map.get(param);

            // prevent unnecessary notification events
            if (oldValue != null && newValue != null && StringUtil.areEqual(oldValue.getPresentationString(), newValue.getPresentationString()))
                return false;

            // A null newValue is stored as well, and getTransform treats it as absent and resolves
            // again.
            map.put(param, newValue);
            // The undo edit keeps the raw paramName, while the map key is the normalized name.
            if (addEdit && w.getUndoMgr() != null) {
                // record edits to the cytometer
                w.getUndoMgr().addEdit(new CytometerTransformEdit(w, this, target, paramName, oldValue, newValue));
            }
        }
        // Notification runs after the lock is released, so listeners that call getTransform take
        // the lock fresh; w must be non-null when update is true.
        if (update) {
            for (Sample s : w.getSampleMgr().getTransformationEquivalentSamples(this, target)) {
                s.notifyTransformationChanged(Arrays.asList(paramName));
            }
        }
        return true;
    }

    /**
     * Add a transform to the custom transform store which applies to all samples in the same cytometer type.
     *
     * @param aWorkspace     Workspace
     * @param paramName      Parameter name
     * @param newValue       Transform
     * @param addUndoElement Not used
     * @return True if transform was actually set (false if no change is occurring)
     */
    public boolean setCustomTransform(Workspace aWorkspace, final String paramName, Transform newValue, boolean addUndoElement) {
        // aWorkspace is not read, and unlike setTransform no samples are notified; only the store
        // changes.
        Transform oldValue;
        synchronized (customTransforms) {
            String param = Compensation.stripCompNaming(paramName, null);
            oldValue = customTransforms.get(param);

            // prevent unnecessary notification events
            if (oldValue != null && newValue != null && StringUtil.areEqual(oldValue.getPresentationString(), newValue.getPresentationString()))
                return false;

            // Replaces any earlier custom transform for the normalized name; getTransform consults
            // this store only when the matrix map holds no entry for the parameter.
            customTransforms.put(param, newValue);
        }
        return true;
    }
}
