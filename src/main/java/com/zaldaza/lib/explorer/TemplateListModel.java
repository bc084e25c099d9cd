/*
 * A table model of templates owned by an explorer. addElement builds templates from the children
 * named by the explorer's template tag, skips WindowPosition children, and gives each template a
 * name the explorer makes unique before adding it. getTemplateByName does a linear search for an
 * exact name match.
 */
package com.zaldaza.lib.explorer;

import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class TemplateListModel<T extends Template> extends FJTable.Model<T> {

	protected SExplorer<T> fExplorer;

	public TemplateListModel(SExplorer<T> exp) {
		super();
		fExplorer = exp;
	}

    public Template getElementAt(int row, int column) { return (Template) getValueAt(row, column); }

	public void addElement(SElement elem) {
		List<SElement> children = elem.getChildren(fExplorer.getTemplateFJML());
		for (SElement e : children) {
			if (e.getName().equals("WindowPosition")) //$NON-NLS-1$
				continue;
			Template t = fExplorer.makeTemplate(e);
			if (t != null) {
				// Renaming happens before add, so a loaded template never takes a name the
				// explorer already reports as used.
				t.setName(fExplorer.uniqueTemplateName(t.getName()));
				add((T) t);
			}
		}
	}

	/**
	 * Returns the first exact match, or null when the name is null or not found.
	 */
	public T getTemplateByName(String name) {
		if (name == null)
			return null;

		for (Template t : this) {
			if (t != null) {
				String newName = t.getName();

				if (name.equals(newName))
					return (T) t;
			}
		}

		return null;
	}

}
