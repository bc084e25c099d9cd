/*
 * Turns a plain-text summary file into a Workspace element tree for the workspace loader. Each
 * sample is a URI line starting with "ftp" or "http" followed by one keyword line. Every other
 * line is skipped. Each sample becomes a Sample holding a DataSet and its Keywords, plus a
 * SampleRef inside the single all-samples group, and both share a running sampleID. An empty Prefs
 * element completes the tree.
 */
package com.zaldaza.fensaza.application.workspace.fjmac;

import com.zaldaza.fensaza.fjml.types.FJElement;
import com.zaldaza.lib.FJStringDefs;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JoDataFile implements FJStringDefs {

	/**
	 * Builds a workspace element from a summary file listing sample URIs and their keywords.
	 * If debug is set, the workspace is also saved next to the file.
	 */
	public static FJElement readFtpJoFile(File file, boolean debug) throws IOException {
        FJElement wsRoot = new FJElement("Workspace");

        // This is the same path that debug mode writes to, the input path with ".wsp" added.
        wsRoot.setString("nonAutoSaveName", file.getAbsolutePath() + ".wsp");
        
        FJElement groups = new FJElement("Groups");
        FJElement root = new FJElement("GroupNode");
        root.setString("name", AllSamples.lookup());
        FJElement group = new FJElement("Group");
        group.setString("Group", ColorUtil.colorToString(Color.BLACK));
        
        FJElement sampleRefs = new FJElement("SampleRefs");
        FJElement sampleList = new FJElement("SampleList");

        List<FJElement> sampleListChildElements = new ArrayList<FJElement>();
        
        SElement prefsElement = new SElement("Prefs");

        // set up some initial helper items
        int sampleID = 1;
        List<SElement> sampleRefList = new ArrayList<SElement>();
        String line = "";

        String uri = "";
        BufferedReader br = new BufferedReader (new InputStreamReader (new FileInputStream (file)));
        while ((line = br.readLine()) != null) {
            if (line.startsWith("ftp") || line.startsWith("http")) {
                uri = line;
            }
            else {
                continue;
            }
            // The line right after a URI is always taken as its keyword line, even if it starts
            // with "ftp" or "http".
            String keywordString = br.readLine();
            
            String sep = keywordString.substring(0, 1);
            // Pattern.quote makes a delimiter such as "|" or "." split literally. For example,
            // "|$FIL|a.fcs|$TOT|100" gives sep "|" and the keywords [$FIL, a.fcs, $TOT, 100].
            String[] keywords = keywordString.substring(1).split(Pattern.quote(sep)); // the first character on the line is the delimiter

            // make Sample entry (note - only one dataSetList item)
            sampleListChildElements.add(new FJElement("Sample"));
            FJElement dataSetList = new FJElement("DataSet");
            dataSetList.setString("uri", uri); 
            dataSetList.setInt("sampleID", sampleID);  
            sampleListChildElements.get(sampleID - 1).addContent(dataSetList);

            // make Keywords content for Sample
            FJElement keywordsElement = new FJElement("Keywords");
            List<SElement> kwList;

            // make SampleRef for Keywords - one per file
            sampleRefList.add(new SElement("SampleRef"));
            sampleRefList.get(sampleID-1).setInt("sampleID", sampleID);

            // make keywordList arrayList on the way to adding content to Keywords
            kwList = new ArrayList<SElement>(keywords.length / 2);  
            // Keywords are taken as name/value pairs. With an odd count the last entry has no
            // partner and is dropped; [$FIL, a.fcs, $TOT] gives one keyword.
            for (int i = 0; i < keywords.length - 1; i+=2) {
            	SElement kw = new SElement("Keyword");
            	kw.setString("name", keywords[i]);
            	kw.setString("value", keywords[i+1]);
            	kwList.add(kw);
            }
            keywordsElement.addContent(kwList);
            sampleListChildElements.get(sampleID - 1).addContent(keywordsElement);
            sampleID++;
        }
        br.close();
        // The tree is assembled only after the whole file has been read: SampleRefs inside Group,
        // inside GroupNode, inside Groups.
        sampleRefs.addContent(sampleRefList);
        group.addContent(sampleRefs);
        root.addContent(group);
        groups.addContent(root);
        sampleList.addContent(sampleListChildElements);

        
        wsRoot.addContent(groups);
        wsRoot.addContent(sampleList); 
        wsRoot.addContent(prefsElement);
        
        // When debug is set, the XML is written as UTF-8 next to the input, and any failure while
        // saving is ignored, so the element is still returned.
        if (debug) {
        	try {
        		String wspFilepath = file.getAbsolutePath() + ".wsp";
				final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(wspFilepath), "UTF-8"));
				writer.write(wsRoot.getXMLString());
				writer.close();
				System.out.println ("saved: " + wspFilepath);
			} catch (Exception e) {
			}
        }
        
        return wsRoot;
	}
}
