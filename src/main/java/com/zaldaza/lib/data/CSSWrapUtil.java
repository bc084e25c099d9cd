/*
 * Wraps text in an HTML paragraph styled with the Dialog font, a percentage font size and optional
 * extra inline CSS; the other two methods pass an empty or bold style through.
 */
package com.zaldaza.lib.data;

public class CSSWrapUtil {
    public static String wrapThatStringUp(String myVeryLongString, int fontsize, String style) {
        return "<html><p style=font-family:Dialog;font-size:" + fontsize + "%;" + style
                + ">" + myVeryLongString + "</html>";
                
                
    }
    

    public static String wrapThatStringUp(String myVeryLongString, int fontsize) {
        return  wrapThatStringUp(myVeryLongString, fontsize, "");
    }
    
    public static String boldify(String s, int fontsize) {
        return wrapThatStringUp(s, fontsize, "font-weight:bold;");
    }
}
