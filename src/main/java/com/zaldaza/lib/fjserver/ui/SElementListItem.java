/*
 * Holds an element for a list or combo box, with toString giving the text shown. Population
 * entries show their name attribute, and Exports entries show only the last path segment of
 * fileName.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.lib.xml.SElement;

/**
 * 
 * Class that encapsulates an SElement for rendering in a list or combobox.
 *
 */
public class SElementListItem {
public SElement getElement() {
	return fElement;
}
protected SElement fElement; 

public SElementListItem (SElement element) {
    fElement = element;
}

public String toString () {
	if (fElement.getName().equals("Population")) {
		return fElement.getString("name");
	} else
    if (fElement.getName().equals("Exports")) {
        String name = fElement.getString ("fileName");
        // Example: "exports/run1.csv" shows as "run1.csv", while a slash at index 0 leaves the
        // name unchanged.
        int lastSlashPos = name.lastIndexOf ("/");
        if (lastSlashPos > 0) {
            name = name.substring(lastSlashPos+1);
        }
        return name;
    }
    return fElement.toString(); }
}
