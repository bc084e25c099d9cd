package com.zaldaza.lib.file;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * namespaceURI := <NAME OF STANDARD>/<VERSION NUMBER>/<TYPE>/
 * For example, <NAMESPACE_ACS> for ACS namespace would be:
 * "http://www.isac-net.org/std/ACS/1.0/toc/"
 */

public class ACSTOCGenerator {

    // XML Namespaces
    public static final String tocTOC = "toc:TOC";

    private static final String[] nameSpaceTOC = {"xmlns:toc", "http://www.isac-net.org/std/ACS/1.0/toc/"};
    private static final String[] nameSpaceXSI = {"xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"};
    private static final String[] nameSpaceSig = {"xmlns:sig", "http://www.w3.org/2000/09/xmldsig#"};
    private static final String[] schemaLocation = {"xsi:schemaLocation", "http://www.isac-net.org/std/ACS/1.0/toc/ http://flowcyt.sf.net/acs/toc/TOC.v1.0.xsd"};

    /**
     * Pairs of attribute name and value, set in this order on every root built by
     * createRootElement.
     */
    private static final String[][] namespaces = {nameSpaceTOC, nameSpaceXSI, nameSpaceSig, schemaLocation};

    // File elements
    public static final String tocFile = "toc:file";

    // File attributes
    public static final String tocURI = "toc:URI";
    public static final String tocMimeType = "toc:mimeType";
    public static final String applicationFCS = "application/vnd.isac.fcs";

    // Association elements
    public static final String tocAssociated = "toc:associated";

    // Association attributes
    public static final String tocWith = "toc:with";
    public static final String tocAssociationType = "toc:associationType";
    public static final String filePrefix = "file:///";

    // Association Types
    private static final String gatingDescription = "gating description";
    private static final String clrFileType = "clr file";
    private static final String projectWorkspace = "project/workspace";

    // other types
    public static final String applicationParameterSetXML = "application/parameter-set+xml";
    public static final String applicationSeqGeqWSPXML = "application/fensaZa-geq+xml";
    public static final String drpVectorXML = "application/drp-vector+xml";

    /**
     * Entries go in a fixed order: one per parameter document, then a new element built from each
     * ".geq" entry of fcmlQuery (none when it is null), then the geqFile entry. fixPathsArrays
     * rewrites and sorts allFCSFilesNew in place, so the caller's array changes.
     */
    public static SElement createTOCDoc(String[] allFCSFilesNew, List<String> parameterDocs,
                                        String geqFile, SElement fcmlQuery) {

        fixPathsArrays(allFCSFilesNew);
        SElement rootElement = createRootElement();

        // add param files
        for (String paramFile : parameterDocs)
            rootElement.addContent(createFileEntry(paramFile, applicationParameterSetXML));

        // add workspace files
        for (SElement wsp : getWspFileElements(fcmlQuery))
            rootElement.addContent(new SElement(wsp));

        rootElement.addContent(createFileEntry(geqFile, applicationSeqGeqWSPXML));

        return rootElement;
    }

    private static void fixPathsArrays(String[] fcsFiles) {
        for (int i = 0; i < fcsFiles.length; i++) {
            String fn = fcsFiles[i];
            if (null != fn) {
                // lastIndexOf returns -1 when there is no slash, so the +1 keeps the whole name;
                // "data/a.fcs" becomes "a.fcs".
                fcsFiles[i] = fn.substring(fn.lastIndexOf("/") + 1);
            }
        }
        // The loop skips null entries, but the sort throws NullPointerException when it has to
        // compare one.
        Arrays.sort(fcsFiles);
    }

    public static SElement createRootElement() {
        SElement rootElement = new SElement(tocTOC);
        for (String[] value : namespaces)
            rootElement.setAttribute(value[0], value[1]);
        return rootElement;
    }

    /**
     * param fcsFile file path & name
     */
    public static SElement createFCSEntry(String fcsFile, String gatingFile, String wspFile, List<String> clrFiles) {
        // Child order is the gating association, then each CLR association, with the workspace
        // association last.
        SElement file = createFCSEntry(fcsFile, gatingFile, clrFiles);
        file.addContent(createWSPAssociationElement(wspFile));
        return file;
    }

    /**
     * param fcsFile file path & name
     */
    public static SElement createFCSEntry(String fcsFile, String gatingFile, List<String> clrFiles) {
        SElement file = createFCSEntry(fcsFile);
        file.addContent(createGatingMLAssociationElement(gatingFile));
        // clrFiles must not be null; an empty list adds no CLR links.
        for (String clrFile : clrFiles)
            file.addContent(createCLRAssociationElement(clrFile));
        return file;
    }

    /**
     * param fcsFile file path & name
     */
    public static SElement createFCSEntry(String fcsFile) {
        return createFileEntry(fcsFile, applicationFCS);
    }

    /**
     * param fileName file path & name
     */
    public static SElement createFileEntry(String fileName, String mimeType) {
        SElement file = new SElement(tocFile);
        if (!fileName.startsWith(filePrefix))
            fileName = filePrefix + fileName;
        file.setAttribute(tocURI, fileName);
        file.setAttribute(tocMimeType, mimeType);
        return file;
    }

    public static SElement createGatingMLAssociationElement(String gmlFile) {
        return createAssociationElement(gmlFile, gatingDescription);
    }

    public static SElement createCLRAssociationElement(String clrFile) {
        return createAssociationElement(clrFile, clrFileType);
    }

    public static SElement createWSPAssociationElement(String wspFile) {
        return createAssociationElement(wspFile, projectWorkspace);
    }

    /**
     * param relativeFilePath file path & name
     */
    private static SElement createAssociationElement(String relativeFilePath, String associationType) {
        SElement ra = new SElement(tocAssociated);
        // The prefix is added unconditionally, unlike in createFileEntry, so relativeFilePath is
        // expected without it.
        ra.setAttribute(tocWith, filePrefix + relativeFilePath);
        ra.setAttribute(tocAssociationType, associationType);
        return ra;
    }

    public static List<SElement> getWspFileElements(SElement rootElement) {
        List<SElement> wspFileElements = new ArrayList<>();
        if (rootElement == null)
            return wspFileElements;
        for (SElement element : rootElement.getChildren(tocFile)) {
            String fileName = element.getString(tocURI);
            // Selection uses only the URI suffix and is case-sensitive, so a URI ending in ".GEQ"
            // is not returned.
            if (fileName.endsWith(".geq"))
                wspFileElements.add(element);
        }
        return wspFileElements;
    }

    public static List<File> getUnzippedWorkspaceFiles(File unzipDir, SElement tocDocRoot) {
        List<File> wspFiles = new ArrayList<>();
        for (SElement element : getWspFileElements(tocDocRoot)) {
            String fileName = element.getString(tocURI);
            int lastSlash = fileName.lastIndexOf("/");
            if (lastSlash > 0) {
                fileName = fileName.substring(lastSlash + 1, fileName.length());
            }
            File wspFile = (unzipDir == null) ? new File(fileName) : new File(unzipDir, fileName);
            if (wspFile.exists()) {
                wspFiles.add(wspFile);
            }
        }
        return wspFiles;
    }

    /**
     * Returns the existing workspace file in the given directory with the highest version number listed in the given
     * TOC document, or null if there is none.
     */
    public static File getLatestUnzippedWorkspaceFile(File unzipDir, SElement fcmlQuery) {
        if (fcmlQuery == null) {
            return null;
        }
        int latestVersion = -1;
        File latestWspFile = null;
        for (SElement element : getWspFileElements(fcmlQuery)) {
            String fileName = element.getString(tocURI);

            int lastSlash = fileName.lastIndexOf("/");
            if (lastSlash > 0) {
                fileName = fileName.substring(lastSlash + 1, fileName.length());
            }

            // ".wsp" and ".geq" have the same length, so cutting ".wsp".length() characters
            // removes the ".geq" extension of every selected entry.
            final int extLength = ".wsp".length();
            String name = fileName.substring(0, fileName.length() - extLength);
            // Example: "run.3.geq" becomes "run.3", then "3", giving version 3. "run.geq" leaves
            // "run", which fails to parse and is skipped by the catch.
            int dot = name.lastIndexOf(".");
            if (dot > 0) {
                name = name.substring(dot + 1, name.length());
            }
            try {
                int version = Integer.parseInt(name);
                // A higher version wins only if its file exists, so a missing newest file falls
                // back to the highest existing one. On equal versions the first entry is kept, and
                // starting at -1 lets version 0 qualify.
                if (version > latestVersion) {
                    File wspFile = new File(unzipDir, File.separator + fileName);
                    if (wspFile.exists()) {
                        latestVersion = version;
                        latestWspFile = wspFile;
                    }
                }
            } catch (NumberFormatException nfe) {
                // unexpected WSP name
            }
        }

        return latestWspFile;
    }

    private static List<String> getWorkspaceNameList(SElement tocDocRoot) {
        List<String> wspNames = new ArrayList<>();
        for (SElement element : getWspFileElements(tocDocRoot)) {
            String fileName = element.getString(tocURI);
            final int extLength = ".wsp".length();
            String name = fileName.substring(0, fileName.length() - extLength);
            int lastSlash = name.lastIndexOf("/");
            if (lastSlash > 0) {
                name = name.substring(lastSlash + 1, name.length());
            }
            wspNames.add(name);
        }
        return wspNames;
    }

    /**
     * Returns the greatest version number found in the given TOC document's list of workspace files, plus one.
     */
    public static int getNextWorkspaceVersion(SElement tocDocRoot) {
        if (tocDocRoot == null) {
            return 1;
        }
        List<Integer> wspVersions = new ArrayList<>();
        for (String name : getWorkspaceNameList(tocDocRoot)) {
            // Example: names "run.1", "run.3" and "run.2" give 4. When no name has a parseable
            // version, the result is 1, as for a null root.
            int dot = name.lastIndexOf(".");
            if (dot > 0) {
                name = name.substring(dot + 1, name.length());
            }
            try {
                int version = Integer.parseInt(name);
                wspVersions.add(version);
            } catch (NumberFormatException nfe) {
                // unexpected name
            }
        }
        if (wspVersions.isEmpty()) {
            return 1;
        }
        Integer[] versions = new Integer[wspVersions.size()];
        wspVersions.toArray(versions);
        Arrays.sort(versions);
        // The ascending sort puts the maximum last. A version of Integer.MAX_VALUE makes the sum
        // wrap to Integer.MIN_VALUE.
        return versions[versions.length - 1] + 1;
    }

}
