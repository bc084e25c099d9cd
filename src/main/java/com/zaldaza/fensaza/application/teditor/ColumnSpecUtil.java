/*
 * Substitutes quoted placeholder keys such as 'Statistic' in a column-name template with values
 * taken from a ColumnSpec, to build table column headers. Each key is paired with a display label
 * in a map that is filled on first use. The combo-box helper offers those labels, and getKey turns
 * a chosen label back into its key. The template overload falls back to the spec's own header when
 * no auto name is set, and the HTML helper wraps a finished name for display.
 */
package com.zaldaza.fensaza.application.teditor;

import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColumnSpecUtil {
    public static final String LAST_POP = "Last Population Name" ;
    public static final String LAST_POP_KEY = "'Last Population Name'"; 
    public static final String FULL_PATH = "Complete Gating Path" ;
    public static final String FULL_PATH_KEY = "'Complete Gating Path'" ;
    public static final String STAT = "Statistic" ;
    public static final String STAT_KEY = "'Statistic'" ;
    public static final String PARM_NAME = "Parameter Name" ;
    public static final String PARM_NAME_KEY = "'Parameter Name'" ;
    public static final String PARM_STAIN = "Parameter Stain" ;
    public static final String PARM_STAIN_KEY = "'Parameter Stain'" ;
    
    /**
     * Maps each quoted key to its label. It stays empty until getDescriptorMap first fills it, so
     * reads must go through that method.
     */
    private static final Map<String, String> descriptorMap = new HashMap<>();
    
    /**
     * Reverse lookup from a display label to its quoted key, e.g. "Statistic" gives "'Statistic'".
     * A null input or a label not in the map gives null. The loop header calls getDescriptorMap,
     * so the map is already filled when descriptorMap is read directly.
     */
    public static String getKey(String value) {
        if(value == null)
            return null;
        for(String key : getDescriptorMap().keySet()) {
            if(value.equals(descriptorMap.get(key)))
                return key;
        }
        return null ;
    }
    
    public static String getHeaderStrForColumn(TableTemplate template, ColumnSpec spec){
    	// A null or empty auto column name means there is no template, so the spec's own header is
    	// used. Otherwise the stored name is URI-decoded before keys are substituted.
    	if(template.getAutoColumnName() != null && !template.getAutoColumnName().isEmpty()){ 
			String txt = UriUtil.decode(template.getAutoColumnName());			
			return getHeaderStrForColumn(txt, spec);
    	}else{
    		return spec.getHeaderStr();
    	}
    	
    }
    
    /**
     * Every key found in txt is replaced, in the map's iteration order. newTxt is reset for each
     * key, so a key whose branch sets nothing (the stain key on a frequency, or an empty path)
     * is replaced with "".
     */
    public static String getHeaderStrForColumn(String txt, ColumnSpec spec) {
        String newTxt = "";
        for (String key : getDescriptorMap().keySet()) {
            if (txt.contains(key)) {
                newTxt = "";
                if (LAST_POP_KEY.equals(key)) {
                    String path = spec.getAnalysisPath();
                    List<String> pathArray = StringUtil.stringToPath(path);
                    // Uses the last element of the analysis path, e.g. a path ending in CD4 gives
                    // "CD4". A null or empty path replaces the key with "".
                    if (pathArray != null && !pathArray.isEmpty())
                        newTxt = pathArray.get(pathArray.size() - 1);
                } else if (FULL_PATH_KEY.equals(key))
                    newTxt = spec.getAnalysisPath();
                else if (STAT_KEY.equals(key)) {
                    newTxt = spec.getStatisticName().getPresentationString();
                    // A frequency with an ancestor appends the ancestor after the presentation
                    // name. A percentile instead puts the percentile value first, e.g. 95 and
                    // "Percentile" give "95 Percentile".
                    if (spec.isFrequency() && spec.getAncestor() != null && !spec.getAncestor().isEmpty())
                        newTxt = newTxt + " " + spec.getAncestor();
                    else if (spec.isPercentile())
                        newTxt = spec.getStatistic().getPercentile() + " " + newTxt;
                } else if (PARM_NAME_KEY.equals(key))
                    newTxt = spec.getParameterName();
                else if (PARM_STAIN_KEY.equals(key) && !spec.isFrequency()){
                    String stain = spec.getString("stain");
                    // With no stain, falls back to the text after the last " : " in the name, e.g.
                    // "FL1-A : CD3" gives "CD3". A separator at position 0, or none at all, keeps
                    // the whole name.
                    if(stain.isEmpty()) {
                        stain = spec.getString("name");
                        int index = stain.lastIndexOf(" : ");
                        if(index > 0)
                            stain = stain.substring(index + 3, stain.length());
                    }
                    newTxt = stain;
                }
                // Quoting makes the key match literally and keeps any $ or \ in the value from
                // being read as a group reference.
                txt = txt.replaceAll(Pattern.quote(key), Matcher.quoteReplacement(newTxt));
            }
        }
        
        return txt;
    }
    
    private static Map<String, String> getDescriptorMap() {
        if(descriptorMap.isEmpty()){
            descriptorMap.put(LAST_POP_KEY, LAST_POP);
            descriptorMap.put(FULL_PATH_KEY, FULL_PATH);
            descriptorMap.put(STAT_KEY, STAT);
            descriptorMap.put(PARM_NAME_KEY, PARM_NAME);
            descriptorMap.put(PARM_STAIN_KEY, PARM_STAIN);
        }
        return descriptorMap ;
    }
    
    /**
     * Adds the labels in the same order as the map is filled. The selected label maps back to its
     * key through getKey.
     */
    public static void populateFunctionComboBox(FJComboBox functionCoBox) {        
        functionCoBox.addItem(LAST_POP);
        functionCoBox.addItem(FULL_PATH);
        functionCoBox.addItem(STAT);
        functionCoBox.addItem(PARM_NAME);
        functionCoBox.addItem(PARM_STAIN);
    }
    
    public static String getColumnAutoNameAsHtml(String txt, String br){
    	String t1 = "<html><div align=\\\"right\\\"><i>",
    		    t2 = "</i></div></html>";

    	// Each newline becomes the caller's break string, so a multi-line name keeps its breaks
    	// inside the HTML. br is used as a regex replacement string.
    	txt = txt.replaceAll("\n", br) ;   
    	
    	return t1 + txt + t2;
    }
    
}
