/*
 * Holds one DivaParamSetting for each exported parameter, along with the index numbering the Diva
 * XML uses. The Sample constructor filters the sample's parameters, forces log scatter scales to
 * linear and numbers the raw, linear and log indexes. It then appends the time parameter last and
 * exchanges the -H and -W scatter positions. The Element constructor wraps existing parameter
 * nodes unchanged. Lookups compare normalized names and return list positions, which the
 * compensation helpers and both scaling sync methods use to pair sample parameters with settings.
 */
package com.fensaza.diva;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

// The DivaParamSettingList stores the Diva settings for each parameter, built either from
// a FensaZa sample's parameters or from the parameter nodes of the Diva XML.
public class DivaParamSettingList {

    /**
     * Order matters: positions here are what findMatchingParamInDivaParamSettingList returns and
     * what nodeParametersMatchList compares against the XML node order.
     */
    List<DivaParamSetting> theList;
    /**
     * Each entry is matched as a case-sensitive substring anywhere in the name, so a name such as
     * "Comp-FL1-A" is excluded too.
     */
    String[] excludeNamesArray = new String[] {"Event #", "tSNE", "Comp-", "Hyperfinder"};
    /**
     * Only the XML constructor changes this; lists built from a sample keep true and pass it on in
     * syncParameterScalingFromDivaToFJ.
     */
    private Boolean useAutoBiexScale = true;

    /**
     * Instantiates and populates the list from the FensaZa sample's parameters
     * @param aFJSampleNode
     */
    public DivaParamSettingList(Sample aFJSampleNode, DivaExporterErrorHandler aErrMsgs) {
        theList = new ArrayList<>();
        DivaParamSetting timeDivaParamInfo= null;
        boolean isFSClog = false;
        boolean isSSClog = false;
        int numParams = 0, numCompParams = 0;

        for (int idx = 0; idx < aFJSampleNode.getNParms(); idx++) {
            GParameter curFJParam = aFJSampleNode.getParameter(idx).clone();
            curFJParam.setParameterIndex(aFJSampleNode.getParameter(idx).getParameterIndex());  // always want the original index
            // A name containing "Time" is checked before the exclusion filter and kept aside
            // rather than added; if several names match, only the last one survives.
            if (curFJParam.getName().contains("Time")) {
                timeDivaParamInfo = new DivaParamSetting(curFJParam);
            } else {
                if (shouldExcludeParameter(curFJParam.getName())) {
                    continue;
                }
                DivaParamSetting curDivaParamInfo = new DivaParamSetting(curFJParam);

                // Scatter parameters shown on a log scale in FensaZa are forced to linear before
                // export, with a warning. The gates keep their coordinates; only the plot scaling
                // changes.
                if (curFJParam.getName().startsWith("FSC-") | curFJParam.getName().startsWith("SSC-")) {
                    if (curFJParam.getTransform().getPresentationString().contains("Logarithmic")) {
                        aErrMsgs.addMessage("Warning: " + curFJParam.getName() + " is being exported with linear scaling. This will not affect the gating results, although the plot may appear different. You may manually change the scaling back to log in Diva." );
                        curDivaParamInfo.setScaleType(DivaParamSetting.fjToDivaScaleTypeMap.get("Linear"));
                    }
                }

                // The compensated count decides where log indexes start, so it must be complete
                // before the numbering loop below.
                if (curDivaParamInfo.isCompensatedParamInDiva()) {
                    numCompParams++;
                }
                numParams++;
                theList.add(curDivaParamInfo);
            }
        }
        // Raw indexes take 1..numParams, linear indexes follow them, and log indexes start after
        // the linear block, which has one slot per compensated parameter. Example: with three
        // parameters of which only the second and third are compensated, numParams is 3 and
        // numCompParams is 2, so linearIdx starts at 4 and logIdx at 6.
        int linearIdx = numParams + 1;
        int logIdx = numParams + numCompParams + 1;

        // Each setting receives the counters' current values before they advance: linear after a
        // compensated parameter, log after any name not ending in "-W". Continuing the example,
        // the three settings get (1,4,6), (2,4,7) and (3,5,8).
        for (int paramCntr = 1; paramCntr <= theList.size(); paramCntr++) {
            DivaParamSetting curDivaParamInfo = theList.get(paramCntr-1);
            curDivaParamInfo.setIndexes(paramCntr, linearIdx, logIdx);
            if (curDivaParamInfo.isCompensatedParamInDiva()) {
                linearIdx++;
            }
            if (!curDivaParamInfo.getName().endsWith("-W")) {
                logIdx++;
            }
        }
        // Time is appended after numbering with all three indexes 0, so it takes no raw, linear or
        // log slot.
        if (timeDivaParamInfo != null) {
            timeDivaParamInfo.setIndexes(0,0,0);
            theList.add(timeDivaParamInfo);
        }
        // swap the index positions of the -H and -W scatter parameters
        DivaParamSetting curDivaParamInfoH = getParamInfoByName("FSC-H");
        DivaParamSetting curDivaParamInfoW = getParamInfoByName("FSC-W");
        correctHandWScatterParams(curDivaParamInfoH, curDivaParamInfoW);
        // The SSC pair is handled independently, so a missing FSC pair doesn't stop it.
        curDivaParamInfoH = getParamInfoByName("SSC-H");
        curDivaParamInfoW = getParamInfoByName("SSC-W");
        correctHandWScatterParams(curDivaParamInfoH, curDivaParamInfoW);
    }

    /**
     * Instantiate from the XML
     * @param paramInfoNodes
     */
    public DivaParamSettingList(List<Element> paramInfoNodes, boolean aUseAutoBiexScale) {
        useAutoBiexScale = aUseAutoBiexScale;
        theList = new ArrayList<>();
        for (int paramIdx = 0; paramIdx < paramInfoNodes.size(); paramIdx++) {
            // Nodes are wrapped in order, so list positions follow the XML node order.
            theList.add(new DivaParamSetting(paramInfoNodes.get(paramIdx), aUseAutoBiexScale));
        }
    }

    public List<Element> createXMLNodeList() {
        List<Element> result = new ArrayList<>();
        for (DivaParamSetting curParamSetting : theList) {
            // Cloning a JDOM element yields a detached copy, so the results can be attached to
            // another document while the originals stay with their settings.
            result.add(curParamSetting.getParamXMLNode().clone());
        }
        return result;
    }

    /**
     * Exchanges positions within an -H and -W pair: H takes W's raw index for raw and linear plus
     * W's log index, and W takes H's the same way. The XML nodes are then edited directly: H's
     * log_index text gets H's original log index, and each final_index is copied from that node's
     * log_index or linear_index text.
     */
    private void correctHandWScatterParams(DivaParamSetting pInfoH, DivaParamSetting pInfoW) {
        // Nothing changes unless both members of the pair exist in the list.
        if (pInfoH == null | pInfoW == null) {
            return;
        }
        // All four indexes are read before either setIndexes call, since the second call would
        // otherwise see values the first already overwrote.
        int hRawIdx = pInfoH.getRawIndex();
        int hLogIdx = pInfoH.getLogIndex();
        int wRawIdx = pInfoW.getRawIndex();
        int wLogIdx = pInfoW.getLogIndex();
        pInfoH.setIndexes(wRawIdx, wRawIdx, wLogIdx);
        pInfoW.setIndexes(hRawIdx, hRawIdx, hLogIdx);
        pInfoH.getParamXMLNode().getChild("log_index").setText(Integer.toString(hLogIdx));
        // Scale type 1 makes H's final index its log_index text; any other type uses linear_index.
        if (pInfoH.getScaleType() == 1) {
            pInfoH.getParamXMLNode().getChild("final_index").setText(pInfoH.getParamXMLNode().getChild("log_index").getText());
        } else {
            pInfoH.getParamXMLNode().getChild("final_index").setText(pInfoH.getParamXMLNode().getChild("linear_index").getText());
        }
        // W always ends with its linear index as final and scale type 0, whatever its previous
        // scale.
        pInfoW.getParamXMLNode().getChild("final_index").setText(pInfoW.getParamXMLNode().getChild("linear_index").getText());
        pInfoW.setScaleType(0);
    }

    // eliminate parameters we don't export - Event #, tSNE, Comp-, Hyperfinder
    private boolean shouldExcludeParameter(String aParamName) {
        for (String curString : excludeNamesArray) {
            if (aParamName.contains(curString)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both names pass through GParameter.normalizeName; the first matching list position is
     * returned, or -1 when none matches, including for an empty list.
     */
    public int findMatchingParamInDivaParamSettingList(String aParamName) {
        int result = -1;
        String divaParamName = GParameter.normalizeName(aParamName, true, null);
        for (int idx = 0; idx < theList.size(); idx++) {
            String fjParamName = GParameter.normalizeName(theList.get(idx).getName(), true, null);
            if (fjParamName.equals(divaParamName)) {
                result = idx; // what we want to return is just the list index
                break;
            }
        }
        return result;
    }

    /**
     * Get the parameter setting with the specified name
     * @param aParamName
     * @return
     */
    public DivaParamSetting getParamInfoByName(String aParamName) {
        int listIdx = findMatchingParamInDivaParamSettingList(aParamName);
        if (listIdx > -1) {
            return theList.get(listIdx);
        }
        return null;
    }

    public DivaParamSetting getParamInfoX(PopNode aCurGatePop) {
        // Any exception while reading the gate or its parameter name gives null, the same result
        // as a name not found.
        try {
            DivaParamSetting xParam = getParamInfoByName(aCurGatePop.getGate().getPrimaryParameterName());
            return xParam;
        } catch (Exception e) {
            return null;
        }
    }

    public DivaParamSetting getParamInfoY(PopNode aCurGatePop) {
        // Histogram gates have no Y parameter, so a default-constructed setting is returned
        // instead of null, which keeps this case apart from a failed lookup.
        if (FJtoDivaGateMapper.IsHistogram(aCurGatePop)) {
            DivaParamSetting result = new DivaParamSetting();
            return result;
        }
        try {
            DivaParamSetting yParam = getParamInfoByName(aCurGatePop.getGate().getSecondaryParameterName());
            return yParam;
        } catch (Exception e) {
            return null;
        }
    }

    // copies the scaling from the sample's parameters in the workspace to each of the
    // matching parameter settings in this list.
    public void syncParameterScalingFromFJ(Sample aFJSampleNode, DivaExporterErrorHandler aErrMessages) {
        // Sample parameters with a null name or no matching setting, such as excluded ones, are
        // skipped.
        int numParms = aFJSampleNode.getNParms();
        for (int idx = 0; idx < numParms; idx++) {
            GParameter curFJParam = aFJSampleNode.getParameter(idx);
            if (curFJParam.getName() != null) {
                DivaParamSetting curDivaParamInfo = getParamInfoByName(curFJParam.getName());
                if (curDivaParamInfo != null) {
                    curDivaParamInfo.updateScalingFromFJ(curFJParam.getTransform(), aErrMessages);
                    // Runs after updateScalingFromFJ so the forced linear scale overrides whatever
                    // that call copied.
                    if ((curFJParam.getName().startsWith("FSC-") | curFJParam.getName().startsWith("SSC-")) && curFJParam.getTransform().getPresentationString().contains("Logarithmic")) {
                        aErrMessages.addMessage("Warning: " + curFJParam.getName() + " is being exported with linear scaling. This will not affect the gating results, although the plot may appear different. You may manually change the scaling back to log in Diva." );
                        curDivaParamInfo.setScaleType(DivaParamSetting.fjToDivaScaleTypeMap.get("Linear"));
                    }
                }
            }
        }
    }

    /**
     * Opposite direction: each matching sample parameter takes its scaling from the setting, using
     * this list's useAutoBiexScale.
     */
    public void syncParameterScalingFromDivaToFJ(Sample aFJSampleNode, DivaExporterErrorHandler aErrMessages) {
        int numParms = aFJSampleNode.getNParms();
        for (int idx = 0; idx < numParms; idx++) {
            GParameter curFJParam = aFJSampleNode.getParameter(idx);
            if (curFJParam.getName() != null) {
                DivaParamSetting curDivaParamInfo = getParamInfoByName(curFJParam.getName());
                if (curDivaParamInfo != null) {
                    curDivaParamInfo.updateFJScalingFromThis(curFJParam, useAutoBiexScale, aErrMessages);
                }
            }
        }
    }


    // Checks that the parameter nodes under aParentNode match this list by name and order.
    public Boolean nodeParametersMatchList(Element aParentNode) {
        List<Element> paramNodes = aParentNode.getChildren("parameter");
        List<String> paramNames = new ArrayList<>();
        for (Element curNode : paramNodes) {
            paramNames.add(curNode.getAttributeValue("name"));
        }
        // Lengths are checked before names so the loop below never indexes past either list.
        if (paramNodes.size() != theList.size()) {
            return false;
        }
        for (int i=0; i < paramNodes.size(); i++) {
            Element curNode = paramNodes.get(i);
            // Names are compared exactly, without the normalization the lookups use, and position
            // by position, so the same names in another order fail.
            if (!curNode.getAttributeValue("name").equals(theList.get(i).getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns list positions of names ending "-A", except those starting with FSC, SSC or Time.
     */
    public List<Integer> getCompensatableParamIndexesArea() {
        List<Integer> result = new ArrayList<>();
        for (int paramCntr=0; paramCntr < theList.size(); paramCntr++) {
            String curParamName = theList.get(paramCntr).getName();
            if (curParamName.startsWith("FSC") | curParamName.startsWith("SSC") | curParamName.startsWith("Time")) {
                continue;
            }
            if (curParamName.endsWith("-A")) {
                result.add(paramCntr);
            }
        }
        return result;
    }

    /**
     * Like the area variant for "-H" names, but scatter names are dropped when FSC or SSC appears
     * anywhere in the name, and Time is not dropped here.
     */
    public List<Integer> getCompensatableParamIndexesHeight() {
        List<Integer> result = new ArrayList<>();
        for (int paramCntr=0; paramCntr < theList.size(); paramCntr++) {
            String curParamName = theList.get(paramCntr).getName();
            if (curParamName.contains("FSC") | curParamName.contains("SSC")) {
                continue;
            }
            if (curParamName.endsWith("-H")) {
                result.add(paramCntr);
            }
        }
        return result;
    }

    /**
     * Indexes are positions in this list, as returned by the two methods above; one out of range
     * throws.
     */
    public List<String> getParamNamesListByIndexes(List<Integer> aIndexes) {
        List<String> result = new ArrayList<>();
        for (int i=0; i < aIndexes.size(); i++) {
            result.add(theList.get(aIndexes.get(i)).getName());
        }
        return result;
    }


    public List<Pair<String, String>> getFLNamesAndLabels() {
        List<Pair<String, String>> result = new ArrayList<>();
        for (DivaParamSetting curParam : theList) {
            // Skips empty FL names and the scatter names FSC and SSC; getFLName must not return
            // null here.
            if (!curParam.getFLName().equals("") & !curParam.getFLName().equals("FSC") & !curParam.getFLName().equals("SSC")) {
                Pair<String, String> curPair = new Pair<>(curParam.getFLName(), curParam.getLabelStainName());
                // A pair already present by equals is dropped, so each name and label pair keeps
                // its first position in list order.
                if (!result.contains(curPair)) {
                    result.add(curPair);
                }
            }
        }
        return result;
    }
}
