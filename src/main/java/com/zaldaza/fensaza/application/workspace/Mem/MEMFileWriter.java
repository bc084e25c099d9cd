/*
 * Exports the MEM scores of a list of population nodes as a delimited text table. A header row
 * takes each parameter's stain from the first node's sample. Each node then adds one row: its name
 * followed by its scaled integer scores. All rows are built in memory first, then written to the
 * file, each ending with a newline.
 */
package com.zaldaza.fensaza.application.workspace.Mem;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.file.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class MEMFileWriter {

    public MEMFileWriter() {

    }

    public void writeToFile(String folder, String filepath, MemExportDialog.OutputFormats selectedFormat, NodeList nodes, boolean isNodeNameWithMEMScoresSelected) throws IOException {
        // Only CSV uses commas; every other format uses tabs.
        String delimeter = (selectedFormat == MemExportDialog.OutputFormats.CSV) ? "," : "\t";
        filepath=folder + File.separator + filepath;
        filepath = FileUtil.ensureValidExtension(filepath, new String[]{selectedFormat.getExt()});
        File memFile = new File(filepath);
        // The list must be non-empty and hold PopNode instances, or these casts and get(0) throw.
        Sample firstSample = ((PopNode) nodes.get(0)).getSample();
        List<ParameterToMemVO> paramToScoreList = ((PopNode) nodes.get(0)).getParamToMemList();
        // The leading delimiter leaves the header cell above the node-name column empty.
        StringBuffer columHeader = new StringBuffer(delimeter);

        for (ParameterToMemVO paramToMemVO : paramToScoreList) {
            GParameter gParam = firstSample.getParameter(paramToMemVO.getParameterName());
            columHeader.append(gParam.getStain());
            columHeader.append(delimeter);
        }
        // Drops the trailing delimiter, which is one character, so ",A,B," becomes ",A,B". With no
        // parameters, it removes the leading one instead and leaves an empty header.
        columHeader.deleteCharAt(columHeader.lastIndexOf(delimeter));
        List<StringBuffer> rows = new ArrayList<StringBuffer>();
        rows.add(columHeader);
        for (AppNode node : nodes) {
            List<ParameterToMemVO> paramToMEMScoreList = ((PopNode) node).getParamToMemList();
            String nodeName = isNodeNameWithMEMScoresSelected ? ((PopNode) node).getName() : ((PopNode) node).getOriginalName();
            StringBuffer aRow = new StringBuffer(nodeName);
            aRow.append(delimeter);
            for (ParameterToMemVO paramToMemVO : paramToMEMScoreList) {
                aRow.append(paramToMemVO.getScaledIntegerMemScore());
                aRow.append(delimeter);
            }
            // The row always holds at least the name and a delimiter, so this trim always has a
            // delimiter to remove.
            aRow.deleteCharAt(aRow.lastIndexOf(delimeter));
            rows.add(aRow);
        }

        Writer output = null;
        output = new BufferedWriter(new FileWriter(memFile));
        for (StringBuffer outputLine : rows) {
            output.write(outputLine.toString());
            output.write("\n");
        }
        output.close();
    }
}
