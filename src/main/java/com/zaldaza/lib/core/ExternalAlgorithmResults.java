/*
 * Holds what an external algorithm run hands back: a CSV file, an image URL, a statistic, a
 * numeric table with headers, derived parameter names and formulas, workspace or Gating-ML text,
 * query elements and an error message. Values are stored as given, with no checks or derivation.
 * Most fields start as null, the statistic starts as NaN, and the query element list starts empty.
 */
package com.zaldaza.lib.core;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ExternalAlgorithmResults
{
    private File fCsvFile;
    private URL fImageURL;
    private List<String> fDerivedParameterFormulas;
    private List<String> fDerivedParameterNames;
    /**
     * NaN never equals itself, so callers must test this with Double.isNaN rather than ==.
     */
    private double fStatValue = Double.NaN;   //marker for no stat
    private double[][] fValuesTable;
    private String[] fTableHeaders;

    //WorkspaceImport parameters
    private String fWorkspaceString;
    private String fGatingML;

    private List<SElement> fSElements = new ArrayList<>();

    private String fErrorMessage;

    public String getErrorMessage()
    {
        return fErrorMessage;
    }
    public void setErrorMessage(String errorMessage)
    {
        fErrorMessage = errorMessage;
    }


    public File getCSVFile()
    {
        return fCsvFile;
    }
    public void setCSVFile(File csvFile)
    {
        fCsvFile = csvFile;
    }

    public URL getImageURL()
    {
        return fImageURL;
    }
    public void setImageURL(URL imageURL)
    {
        fImageURL = imageURL;
    }

    public double getStatValue()
    {
        return fStatValue;
    }
    public void setStatValue(double statValue)
    {
        fStatValue = statValue;
    }

    public String getWorkspaceString()
    {
        return fWorkspaceString;
    }
    public void setWorkspaceString(String workspaceString)
    {
        fWorkspaceString = workspaceString;
    }

    public String getGatingML()
    {
        return fGatingML;
    }
    public void setGatingML(String gatingML)
    {
        fGatingML = gatingML;
    }


    public double[][] getValuesTable()
    {
        return fValuesTable;
    }
    public void setValuesTable(double[][] valuesTable)
    {
        fValuesTable = valuesTable;
    }

    public String[] getTableHeaders()
    {
        return fTableHeaders;
    }
    public void setTableHeaders(String[] tableHeaders)
    {
        fTableHeaders = tableHeaders;
    }

    public List<String> getDerivedParameterFormulas()
    {
        return fDerivedParameterFormulas;
    }
    public List<String> getDerivedParameterNames()
    {
        return fDerivedParameterNames;
    }
    public void addDerivedParameterFormula(String name, String formula)
    {
        // Both lists are created together on the first add, so they keep the same length and the
        // name at index i pairs with the formula at index i. Before any add, both getters return
        // null rather than empty lists.
        if (fDerivedParameterNames == null)
        {
            fDerivedParameterNames = new ArrayList<>();
            fDerivedParameterFormulas = new ArrayList<>();
        }
        fDerivedParameterNames.add(name);
        fDerivedParameterFormulas.add(formula);
    }

    public List<SElement> getQueryElements()
    {
        // Returns the stored list itself, so anything a caller adds to it directly is seen by
        // every later reader.
        return fSElements;
    }
    public void addQueryElement(SElement se)
    {
        fSElements.add(se);
    }


}
