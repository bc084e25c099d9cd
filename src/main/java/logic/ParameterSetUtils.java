/*
 * Reads a gene-set CSV into a ParameterSet, builds ParameterSets and collections, and registers a
 * set with a workspace's parameter set manager. parseParameterSetFile reads rows with
 * FileUtils.readCSV, gathers a name and parameter names, then hands them to createParameterSet.
 * The PopNode and Sample overloads of addParameterSet pass that object's workspace to the
 * Workspace overload. Failures are printed and turned into a null or false result instead of being
 * thrown.
 */
package logic;

import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParameterSetUtils {

    /**
     * Rows are ignored until one whose first cell is "[GeneSet]"; after that a "$GeneSetName" row
     * gives the name from its second cell. A "[Genes]" row adds its third cell, and every later
     * row adds both its first and third cells. Example: rows [GeneSet] / $GeneSetName,S1 /
     * [Genes],x,A / B,x,C give name S1 and names [A, B, C]. A row with too few cells throws, and
     * the catch returns null.
     */
    public static ParameterSet parseParameterSetFile(String filePath) {
        File csvFile = new File(filePath);
        if (csvFile == null) {
            return null;
        }
        ParameterSet parameterSet = null;
        try {
            List<String[]> parsedRows = FileUtils.readCSV(csvFile);

            boolean hasGeneSetHeader = false;
            boolean foundGeneSetName = false;
            boolean foundGeneRow = false;
            String geneSetName = null;
            List<String> parameterNames = new ArrayList<String>();
            for (String[] row : parsedRows) {
                String firstValue = row[0];
                // A repeated "[GeneSet]" row only sets the flag again. Because the "$GeneSetName"
                // test comes first, such a row is read as the name even after "[Genes]".
                if (firstValue.equalsIgnoreCase("[GeneSet]") == false && hasGeneSetHeader) {
                    if (firstValue.equalsIgnoreCase("$GeneSetName") && hasGeneSetHeader) {
                        foundGeneSetName = true;
                        geneSetName = row[1];
                        System.out.println("what is the row of index 1?:  " + row[1]);
                    } else if (firstValue.equalsIgnoreCase("[Genes]") && hasGeneSetHeader) {
                        foundGeneRow = true;
                        parameterNames.add(row[2]);
                        System.out.println("What are the values in 'row[2]' for the third 'If' clause?:  " + row[2]);
                    } else if (hasGeneSetHeader && foundGeneRow) {
                        parameterNames.add(firstValue);
                        parameterNames.add(row[2]);
                        System.out.println("What are the values in 'row[2]' for the fourth 'If' clause?:  " + row[2]);

                    }
                } else {
                    hasGeneSetHeader = true;
                    System.out.println("what's the value of 'hasGeneSetHeader'?  :" + hasGeneSetHeader);

                }
            }
            // If no names were collected the result is null, even when a set name was found.
            if (parameterNames.isEmpty()) {// no parameter names are provided
                return parameterSet;
            }
            // Without a "$GeneSetName" row, the file's name is used after passing through
            // FileUtils.cleanExtensions.
            if (geneSetName == null) {
                geneSetName = FileUtils.cleanExtensions(csvFile.getName());
            }
            parameterSet = createParameterSet(geneSetName, parameterNames);

            // This may still be null if the ParameterSet constructor failed inside
            // createParameterSet.
            return (parameterSet != null) ? parameterSet : null;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return parameterSet;
        }
    }

    public boolean addParameterSet(PopNode popNode, String parameterSetName, List<String> parameterNameList) {
        return addParameterSet(popNode.getWorkspace(), parameterSetName, parameterNameList);
    }

    public boolean addParameterSet(Sample sample, String parameterSetName, List<String> parameterNameList) {
        return addParameterSet(sample.getWorkspace(), parameterSetName, parameterNameList);
    }

    /**
     * Returns true whenever no exception escapes. A null from createParameterSet is passed on to
     * the manager unchanged. Any exception, including one from a null workspace, is printed and
     * gives false.
     */
    public boolean addParameterSet(Workspace workspace, String parameterSetName, List<String> parameterNameList) {

        try {
            ParameterSet parameterSet = createParameterSet(parameterSetName, parameterNameList);
            ParameterSetMgrInterface parameterSetMgrInterface = workspace.getParameterSetMgr();
            parameterSetMgrInterface.addParameterSet(parameterSet);
            return true;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return false;
        }
    }

    /**
     * Returns null when the ParameterSet constructor throws, after printing the message.
     */
    public static ParameterSet createParameterSet(String parameterSetName, List<String> parameterNameList) {
        ParameterSet parameterSet = null;
        try {
            parameterSet = new ParameterSet(parameterSetName, parameterNameList);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return parameterSet;
    }

    /**
     * Only the map's values are added, in the map's iteration order, and null values are skipped.
     * An exception part-way through prints its message and returns the collection with the sets
     * added so far. A null map therefore yields an empty collection.
     */
    public static ParameterSetCollection createParameterSetCollection(String parameterSetCollectionName, Map<String, ParameterSet> parameterSetMap) {
        ParameterSetCollection parameterSetCollection = null;

        try {
            parameterSetCollection = new ParameterSetCollection(parameterSetCollectionName);
            if (parameterSetCollection == null) {
                return null;
            }
            for (Map.Entry<String, ParameterSet> entry : parameterSetMap.entrySet()) {
                String parameterSetName = entry.getKey();

                ParameterSet parameterSet = entry.getValue();
                if (parameterSet == null) {
                    continue;
                }
                parameterSetCollection.addParameterSet(parameterSet);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return parameterSetCollection;
    }

}
