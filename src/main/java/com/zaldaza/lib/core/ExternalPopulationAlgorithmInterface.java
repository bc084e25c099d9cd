package com.zaldaza.lib.core;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;

import javax.swing.Icon;

public interface ExternalPopulationAlgorithmInterface
{
    public String getName();
    public SElement getElement();
    public void setElement(SElement element);

    /**
     * Method to invoke population algorithm
     * @param options SElement input parameters
     * @param inputData input data file
     * @param outputFolder folder for output files
     * @return results or error
     */
    public ExternalAlgorithmResults invokeAlgorithm(SElement options, File inputData, File outputFolder);


    public List<String> getParameters();

    public Icon getIcon();
    public boolean promptForOptions(SElement options, List<String> parameters);

    public ExportFileTypes useExportFileType();

    public String getVersion();
}
