/*
 * Holds a square matrix of values between named parameters as a map from row name to column name
 * to value, and turns it into an ordered double[][] and into an XML element and back. Parameters
 * come either from a controller's entry list or from a stored element, and their array order sets
 * the order of matrix rows and columns. set and get work on the map by parameter name, while
 * getMatrix and getElement walk the parameter array. updateParameters renames parameters in place
 * after entries are edited, and subclasses change the element name and may replace setElement.
 */
package com.zaldaza.fensaza.application.comp;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.view.MatrixEntryPanel;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EngineSSM {

    /**
     * Row name to column name to value. LinkedHashMap keeps insertion order, which setElement
     * relies on when it copies indexed coefficients into the rows. The map stays null until set or
     * setElement creates it.
     */
    protected Map<String, Map<String, Double>> fSSMMap = null;
    /**
     * In this class, only setElement sets this true, and only once parameters and every
     * coefficient were read.
     */
    protected boolean fCalculated = false;
    /**
     * Array order fixes row and column order for getMatrix, getElement and get(int, int); the
     * array is null until populated or read.
     */
    protected ParameterID[] fParameters = null;
    /**
     * Holds the same list that was passed in, not a copy; updateParameters reads it to rename
     * parameters.
     */
    protected List<ParameterEntry> fParameterEntries = null;

    /**
     * Removes the children named SSM, DSSM and CSM (the names returned by getElementName here, in
     * EngineDSSM and in CosineSimilarityMatrix) from every direct child named
     * transforms:spilloverMatrix. Other children and a null argument are left alone.
     */
    public static void RemoveSSMFromDataSetElem(SElement dataSetElem) {
        if (dataSetElem == null) {
            return;
        }

        for (SElement childEl : dataSetElem.getChildren()) {
            if ("transforms:spilloverMatrix".equals(childEl.getName())) {
                // For each of the three names, only the child that getChild returns is removed.
                SElement ssmEl = childEl.getChild("SSM");
                if (ssmEl != null) {
                    childEl.remove(ssmEl);
                }

                SElement dssmEl = childEl.getChild("DSSM");
                if (dssmEl != null) {
                    childEl.remove(dssmEl);
                }

                SElement csmEl = childEl.getChild("CSM");
                if (csmEl != null) {
                    childEl.remove(csmEl);
                }
            }
        }
    }

    /**
     * Names come from getName in array order, so index k of the list matches row and column k of
     * getMatrix. fParameters must be set, because the loop dereferences it.
     */
    public List<String> getParametersList() {
        List<String> channels = new ArrayList<>();
        for (ParameterID p : getParameters())
            channels.add(p.getName());
        return channels;
    }

    public ParameterID[] getParameters() {
        return fParameters;
    }

    public List<ParameterEntry> getParameterEntries() {
        return fParameterEntries;
    }

    public void setParameterEntries(List<ParameterEntry> paramEntries) {
        fParameterEntries = paramEntries;
    }

    /**
     * Returns the first parameter whose getName equals name, or null if none does; fParameters
     * must not be null.
     */
    public ParameterID findParameterID(String name) {
        for (ParameterID param : fParameters) {
            if (param.getName().equals(name))
                return param;
        }
        return null;
    }


    /**
     * With a null controller no parameters are set and fParameters stays null, so getMatrix
     * returns null and getElement writes a bare element.
     */
    public EngineSSM(CompController compController) {
        if (compController != null) {
            populateParameters(compController.getParameterEntries().getEntryList());
        }
    }

    /**
     * Populate parameters from parameter entries list
     *
     * @param parameterEntries The list with all compensation parameters
     */
    public void populateParameters(List<ParameterEntry> parameterEntries) {
        // Replaces fParameters entirely and leaves the values map untouched; an empty list gives a
        // zero-length array rather than null.
        fParameterEntries = parameterEntries;

        List<ParameterID> pList = new ArrayList<>();
        for (ParameterEntry pEntry : parameterEntries) {
            // The unedited name becomes the parameter name and the edited name its comp name,
            // which is the second key getMatrix tries.
            ParameterID paramID = new ParameterID(pEntry.getParameterName());
            paramID.setCompName(pEntry.getParameterEditedName());
            pList.add(paramID);
        }

        fParameters = pList.toArray(new ParameterID[pList.size()]);
    }

    /**
     * this() resets the fields, then setElement runs by dynamic dispatch, so a subclass's override
     * decides how the element is read.
     */
    public EngineSSM(SElement sElement) {
        this();
        setElement(sElement);
    }

    public EngineSSM() {
        fParameterEntries = null;
        fCalculated = false;
    }

    /**
     * Writes the flag and an n by n grid of coeff children in row-major order only when parameters
     * exist; for 2 parameters that gives cells (0,0), (0,1), (1,0) and (1,1). Because getMatrix is
     * non-null whenever fParameters is, cells missing from the map are written as 0 and the flag
     * is still true.
     */
    public SElement getElement() {
        SElement e = new SElement(getElementName());

        double[][] fData = getMatrix();

        if (fData != null && fParameters != null) {
            e.setBool("isCalculated", true);

            SElement pe = new SElement("Parameters");
            for (int i = 0; i < fParameters.length; i++) {
                pe.addContent(fParameters[i].getElement());
            }
            e.addContent(pe);

            SElement c = new SElement("Coefficients");
            for (int i = 0; i < fParameters.length; i++) {
                for (int j = 0; j < fParameters.length; j++) {
                    SElement coeff = new SElement("coeff");
                    coeff.setInt("row", i);
                    coeff.setInt("col", j);
                    coeff.setDouble("value", fData[i][j]);
                    c.addContent(coeff);
                }
            }
            e.addContent(c);
        }

        return e;
    }

    /**
     * Builds a fresh zero-filled n by n array in fParameters order. Each row and each column is
     * looked up in the map by toString, then by getCompName, then by "Comp-" plus toString, and
     * the first key that is present wins.
     */
    public double[][] getMatrix() {
        if (fParameters == null)
            return null;

        double[][] ssmMatrix = new double[fParameters.length][fParameters.length];

        if (fSSMMap != null) {
            int i = 0;
            for (ParameterID param : fParameters) {
                Map<String, Double> secondaryParamsMap = fSSMMap.get(param.toString()) == null ? fSSMMap.get(param.getCompName()) == null ? fSSMMap.get("Comp-" + param.toString()) : fSSMMap.get(param.getCompName()) : fSSMMap.get(param.toString());
                // A row with no matching key stays all zeros, and i still advances below so later
                // rows keep their positions.
                if (secondaryParamsMap != null) {
                    int j = 0;
                    for (ParameterID secondParam : fParameters) {
                        Double secondaryParamValue = secondaryParamsMap.get(secondParam.toString()) == null ? secondaryParamsMap.get(secondParam.getCompName()) == null ? secondaryParamsMap.get("Comp-" + secondParam.toString()) : secondaryParamsMap.get(secondParam.getCompName()) : secondaryParamsMap.get(secondParam.toString());
                        // A column found under none of the three keys gives null here, and
                        // its cell stays 0.
                        if (secondaryParamValue != null)
                            ssmMatrix[i][j] = secondaryParamValue;
                        j++;
                    }
                }
                i++;
            }
        }
        return ssmMatrix;
    }

    /**
     * Keys the cell by getName, not by the comp name, so values stored here are found by
     * get(ParameterID, ParameterID).
     */
    public void set(ParameterID rowParam, ParameterID columnParam, double value) {
        set(rowParam.getName(), columnParam.getName(), value);
    }

    /**
     * Creates the map and the row map on first use; a later call with the same pair overwrites the
     * earlier value.
     */
    public void set(String rowParam, String columnParam, double value) {
        if (fSSMMap == null) {
            fSSMMap = new LinkedHashMap<>();
        }

        Map<String, Double> computeIfAbsent = fSSMMap.computeIfAbsent(rowParam, k -> new LinkedHashMap<>());
        computeIfAbsent.put(columnParam, value);
    }

    public double get(ParameterID rowParam, ParameterID columnParam) {
        return get(rowParam.getName(), columnParam.getName());
    }

    /**
     * Indexes the name list rebuilt from fParameters on each call, so x and y follow array order;
     * an index outside 0..n-1 throws from List.get.
     */
    public double get(int x, int y)   {
        return get(getParametersList().get(x), getParametersList().get(y));
    }

    /**
     * Matches names exactly, with no fallback keys, and gives NaN when there is no map, no row or
     * no column for them, so a missing cell differs from a stored 0.
     */
    public double get(String rowParam, String columnParam) {
        if (fSSMMap == null) {
            // SSM is not available.
            return Double.NaN;
        }

        Map<String, Double> map = fSSMMap.get(rowParam);
        if (map == null) {
            return Double.NaN;
        }

        if (map.containsKey(columnParam)) {
            return map.get(columnParam);
        } else {
            return Double.NaN;
        }
    }

    /**
     * getElement uses this as the element's tag, and subclasses return their own name.
     */
    public String getElementName() {
        return "SSM";
    }

    /**
     * Reading runs in a set order: parameters, then a zero-filled map in stored order, then
     * sorting of fParameters by long name, then coefficients. Because the map keys are fixed
     * before the sort, stored row and col indices still address the stored order, while getMatrix
     * later walks the sorted array and finds each row by name.
     */
    protected void setElement(SElement e) {
        fParameters = null;
        double[][] fData = null;
        fCalculated = false;
        // A fresh map discards any values set before reading.
        fSSMMap = new LinkedHashMap<>();

        if (e.getBool("isCalculated")) {

            // Set the parameters
            SElement parameters = e.getChild("Parameters");
            if (parameters != null) {
                List<SElement> parList = parameters.getChildren("Parameter");
                if (parList != null && parList.size() > 0) {
                    int nPars = parList.size();
                    fParameters = new ParameterID[nPars];

                    int i = 0;
                    for (SElement pe : parList) {
                        fParameters[i] = new ParameterID(pe);
                        i++;
                    }
                }
            }

            // Every cell is pre-filled with 0.0, so each row map holds all column names in stored
            // order, which is the order the copy step below walks.
            if (fParameters != null) {
                // Set the coefficients for fSSMMap;
                for (ParameterID rowParam : fParameters) {
                    Map<String, Double> rowMap = new LinkedHashMap<>();
                    for (ParameterID colParam : fParameters) {
                        rowMap.put(colParam.getName(), 0.0D);
                    }
                    fSSMMap.put(rowParam.getName(), rowMap);
                }

                // Orders by getLongName. The null checks never trigger here, because every slot
                // was filled with a new ParameterID above.
                Comparator<ParameterID> comparator =
                        new Comparator<ParameterID>() {
                            @Override
                            public int compare(ParameterID p1, ParameterID p2) {
                                if (p1 == null) {
                                    return -1;
                                }
                                if (p2 == null) {
                                    return 1;
                                }
                                return (p1.getLongName().compareTo(p2.getLongName()));
                            }
                        };

                Arrays.sort(fParameters, comparator);
            }

            // Set the coefficients
            SElement coefficients = e.getChild("Coefficients");
            if (coefficients != null && fParameters != null && fParameters.length > 0) {
                // Cells start as NaN to mark them unset. Any cell still NaN after reading,
                // including one whose stored value is NaN, discards the whole grid.
                fData = new double[fParameters.length][fParameters.length];

                for (int i = 0; i < fParameters.length; i++) {
                    for (int j = 0; j < fParameters.length; j++) {
                        fData[i][j] = Double.NaN;
                    }
                }

                List<SElement> coeffs = coefficients.getChildren("coeff");
                if (coeffs != null && coeffs.size() > 0) {

                    for (SElement c : coeffs) {
                        int i = c.getInt("row");
                        int j = c.getInt("col");
                        double v = c.getDouble("value");
                        // Entries with indices outside 0..n-1 are skipped rather than throwing,
                        // and a repeated row and col pair keeps the last value.
                        if (i >= 0 && i < fParameters.length && j >= 0 && j < fParameters.length) {
                            fData[i][j] = v;
                        }
                    }
                }

                // Check for NaNs - if found, ignore the previous assignment of the data
                boolean allSet = true;
                for (int i = 0; i < fParameters.length; i++) {
                    for (int j = 0; j < fParameters.length; j++) {
                        if (Double.isNaN(fData[i][j])) {
                            allSet = false;
                        }
                    }
                }
                // Example: 3 parameters but only 8 coeff entries leave one cell NaN, so fData is
                // dropped, the map keeps its zeros and fCalculated stays false.
                if (!allSet) {
                    fData = null;
                }

                // Copy fData values to fSSM;
                if (fData != null && fData.length > 0) {
                    // Walks the map rows, and each row's columns, in insertion order, which is the
                    // stored parameter order, so fData[i][j] lands on the names at stored
                    // positions i and j.
                    Set<String> keys = fSSMMap.keySet();
                    int i = 0;
                    for (String key : keys) {
                        Map<String, Double> rowMap = fSSMMap.get(key);
                        Set<String> colKeys = rowMap.keySet();
                        int j = 0;
                        for (String colKey : colKeys) {
                            rowMap.put(colKey, fData[i][j]);
                            j++;
                        }
                        i++;
                    }
                }
            } // end if (coefficients ... )
            // Parameters without a complete coefficient grid leave an all-zero map and the flag
            // false.
            if (fParameters != null && fData != null) {
                fCalculated = true;
            }
        }
    }

    /**
     * Update existing fParameters based on the values of the new fParameters provided
     */
    public void updateParameters() {
        // Does nothing without entries or parameters. Map keys are not renamed, so a row stored
        // under an edited name is reached through getMatrix's fallback to getCompName.
        if (fParameterEntries == null || fParameterEntries.isEmpty() || fParameters == null || fParameters.length == 0)
            return;

        for (ParameterEntry entry : fParameterEntries) {
            // For each entry, the first parameter that matches by edited name, by unedited name,
            // or by stripComp of its name takes the unedited name and the edited comp name.
            // Entries with a null or empty edited name change nothing.
            for (ParameterID paramID : fParameters) {
                // Do the following check:
                // Given an edited name of a parameter from PE, check if SSM is relying on the edited name to be a name
                // OR the edited name is exactly the unedited name of a parameter used in an SSM (this can be edited later in PE)
                if (entry.getParameterEditedName() != null && !entry.getParameterEditedName().isEmpty() &&
                        (paramID.getName().equals(entry.getParameterEditedName()) ||
                                paramID.getName().equals(entry.getParameterName()) ||
                                MatrixEntryPanel.stripComp(paramID.getName()).equals(entry.getParameterName()))) {
                    paramID.setName(entry.getParameterName());
                    paramID.setCompName(entry.getParameterEditedName());
                    // break limits each entry to one parameter, and a parameter matched by several
                    // entries keeps the last entry's names.
                    break;
                }
            }
        }
    }
}
