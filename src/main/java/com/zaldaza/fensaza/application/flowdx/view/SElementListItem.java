/*
 * Wraps an SElement so a Swing list or combo can display it, with toString choosing the label from
 * the element's name and attributes. Element names the code does not handle give an empty label.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.xml.SElement;

public class SElementListItem {
    private SElement fElement;

    public SElement getElement(){
        return fElement;
    }

    public SElementListItem(SElement el) {
        fElement = el;
    }

    @Override
    public String toString(){
        if(fElement.getName().equals("Analysis")) {
            // Analysis entries are shown as "algorithm : agent".
            return fElement.getString("algorithm") + " : " + fElement.getString("agent");
        }else if(fElement.getName().equals("Population")){
            return fElement.getString("name");
        }else if(fElement.getName().equals("Exports")){
            // Exports use the attribute "fileName" and keep only the text after the last slash, so
            // "dir/run1.csv" shows as "run1.csv". A slash at index 0 is left in place because
            // index must be above 0.
            String filename = fElement.getString("fileName");
            String name = filename;
            int index = name.lastIndexOf("/");
            if(index > 0){
                name = name.substring(index+1);
            }
            return name;
        }else if(fElement.getName().equals("Export")){
            // Export uses the lower-case attribute "filename" but trims it the same way.
            String filename = fElement.getString("filename");
            String name = filename;
            int index = name.lastIndexOf("/");
            if(index > 0){
                name = name.substring(index+1);
            }
            return name;
        }else if(fElement.getName().equals("ClrFile")){
            // exists defaults to true when the attribute is absent; a file marked as not existing
            // gets a "*" prefix. The agent is read from the parent element.
            Boolean exists = fElement.getBool("exists", true);
            String fname = exists?"": "*";

            return fname+fElement.getString("populationName") + " : " + FJServerUtility.stripToShortFilename(fElement.getString("fcsFilename")) + " : " + fElement.getParentSElement().getString("agent");
        }else if(fElement.getName().equals("FcsFile")){
            return FJServerUtility.stripToShortFilename(fElement.getString("filename"));
        }else if (fElement.getName().equals("WorkspaceFile") || fElement.getName().equals("Template")){
            String fix = "";
            String who = fElement.getString("who");
            String when = fElement.getString("when");
            String filename = fElement.getString("name");
            boolean isTemplate = false;
            // A ".wspt" name loses its suffix and gets a "*" when its library flag is set; a
            // ".wsp" name loses its suffix with no marker. For example, name "plate.wspt" with
            // library true, when "w1" and who "u1" gives "plate* [w1, u1]".
            if (filename.endsWith(".wspt")){
                String suffix = ".wspt";
                filename = filename.substring(0, filename.length() - suffix.length());
                isTemplate = fElement.getBool("library");
                if (isTemplate){
                    fix ="*";
                }
            }else if (filename.endsWith(".wsp")){
                String suffix = ".wsp";
                filename = filename.substring(0, filename.length() - suffix.length());               
            }
            StringBuilder name = new StringBuilder(filename + fix);
            // The bracket is added when either value is non-empty, so a missing one shows as
            // blank, as in "[, u1]".
            if (!who.isEmpty() || !when.isEmpty()){
                name.append(" [");
                name.append(when);
                name.append(", ");
                name.append(who);

                name.append("]");
            }
            return name.toString();

        }
        return "";
    }
}
