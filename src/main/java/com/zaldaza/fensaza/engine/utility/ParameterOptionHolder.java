/*
 * Holds a named set of string options and an ordered list of parameter names, and converts them to
 * and from an SElement. getElement writes each option as its own "Option" child with one attribute
 * and each name as a "Parameter" child; setElement rebuilds both collections from those children.
 * promptForOptions builds that element and passes it to getPromptComponents, which fills a
 * multi-select list and preselects names. It then shows an OK/Cancel dialog and, on OK, calls
 * extractPromptOptions to read the selection back. fParameterNameList is shared state created by
 * the two-argument getPromptComponents, so it must run before the list is filled or read.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Base class for plugins using ParameterNames specified by the user
 */
public class ParameterOptionHolder {

    /**
     * Order follows the Parameter children or the list selection, and a List keeps any duplicate
     * names.
     */
    protected List<String> fParameterNames;
    /**
     * Keys are attribute names, so in setElement a later Option attribute with the same name
     * overwrites an earlier one.
     */
    protected Map<String, String> fOptions;
    /**
     * Used as the root element name in getElement, which also makes it the first part of the
     * dialog title.
     */
    protected String fName;

    public ParameterOptionHolder() {
        fOptions = new HashMap<String, String>();
        fParameterNames = new ArrayList<String>();
        fName = "ParameterOptionHolder";
        fParameterNameList = null;
    }

    public ParameterOptionHolder(String name) {
        fOptions = new HashMap<String, String>();
        fParameterNames = new ArrayList<String>();
        fName = name;
        fParameterNameList = null;
    }

    /**
     * When elem is null, fName is never assigned and stays null.
     */
    public ParameterOptionHolder(SElement elem) {
        fOptions = new HashMap<String, String>();
        fParameterNames = new ArrayList<String>();
        fParameterNameList = null;
        if (elem != null) {
            setElement(elem);
        }
    }

    /**
     * The options come from a HashMap, so the order of the Option children is not fixed; the
     * version attribute comes from the overridable getVersion.
     */
    public SElement getElement() {
        SElement elem = new SElement(fName);
        elem.setString("version", getVersion());
        for (String key : fOptions.keySet()) {
            SElement opt = new SElement("Option");
            elem.addContent(opt);
            opt.setString(key, fOptions.get(key));
        }
        for (String pName : fParameterNames) {
            SElement pElem = new SElement("Parameter");
            pElem.setString("name", pName);
            elem.addContent(pElem);
        }
        return elem;
    }

    /**
     * Replaces the existing state rather than merging into it. Every attribute of every Option
     * child becomes an entry, so one Option with two attributes yields two entries; the root's
     * version attribute is not read back.
     */
    public void setElement(SElement elem) {
        fName = elem.getName();
        fOptions = new HashMap<String, String>();
        fParameterNames = new ArrayList<String>();
        List<SElement> options = elem.getChildren("Option");
        for (SElement o : options) {
            List<AttributeValuePair> pairs = o.getAttributeList();
            for (AttributeValuePair pair : pairs) {
                fOptions.put(pair.getAttribute(), pair.getValue());
            }
        }
        List<SElement> parameters = elem.getChildren("Parameter");
        for (SElement p : parameters) {
            String pName = p.getString("name");
            fParameterNames.add(pName);
        }
    }

    /**
     * Stays null until the two-argument getPromptComponents creates it.
     */
    protected FJList fParameterNameList;

    /**
     * Returns false on Cancel or when the dialog is closed. The title joins the element name and
     * version, for example "ParameterOptionHolder (Unknown)" for the defaults.
     */
    public boolean promptForOptions(SElement sample, List<String> allParameterNames) {
        SElement elem = getElement();
        if (elem == null) {
            return false;
        }
        Component parent = null;
        List<Component> pComps = getPromptComponents(sample, elem, allParameterNames);
        String title = elem.getName() + " (" + elem.getString("version") + ")";
        int choice = JOptionPane.showConfirmDialog(parent, pComps.toArray(), title,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, getIcon());

        if (choice == JOptionPane.OK_OPTION) {
            extractPromptOptions();
            return true;
        }
        return false;
    }

    /**
     * useful for maintaining look of a particular plugin
     */
    public Icon getIcon() {
        return null;
    }

    /**
     * The two-argument overload must run first because it creates fParameterNameList. The stored
     * Parameter names decide the preselection; when there are none, ParameterUtil's filtered names
     * for the sample are used instead. A display name such as "FSC-A :: Forward" is cut at " :: "
     * and trimmed to "FSC-A" before the match.
     */
    protected List<Component> getPromptComponents(SElement sample, SElement optionElem, List<String> allParameterNames) {
        List<Component> pComps = getPromptComponents(optionElem, allParameterNames);
        List<String> parms = new ArrayList<String>();
        List<SElement> parmElems = optionElem.getChildren("Parameter");
        for (SElement pel : parmElems) {
            parms.add(pel.getString("name"));
        }
        if (parms.isEmpty()) {
            parms = ParameterUtil.getFilteredParameterNames(sample, allParameterNames);
        }

        // The cast relies on the DefaultListModel set up by the two-argument overload.
        DefaultListModel model = (DefaultListModel) fParameterNameList.getModel();
        List<Integer> selectedIndices = new ArrayList<Integer>();
        for (int i = 0; i < allParameterNames.size(); i++) {
            String pname = allParameterNames.get(i);
            model.addElement(pname);
            int col = pname.indexOf(" :: ");
            // col > 0 keeps a name that begins with " :: " whole.
            if (col > 0) {
                pname = pname.substring(0, col);
            }

            if (parms.contains(pname.trim())) {
                selectedIndices.add(i);
            }
        }
        // setSelectedIndices takes an int array, so the collected indices are copied into one.
        int[] ia = new int[selectedIndices.size()];
        for (int i = 0; i < selectedIndices.size(); i++) {
            ia[i] = selectedIndices.get(i);
        }
        fParameterNameList.setSelectedIndices(ia);

        return pComps;
    }

    protected List<Component> getPromptComponents(SElement optionElem, List<String> allParameterNames) {
        List<Component> pComps = new ArrayList<Component>();
        FJLabel moreHelp1 = new FJLabel("Select multiple parameters by pressing the shift key");
        FJLabel moreHelp2 = new FJLabel("or toggle items by holding the cmd/ctrl keys.");
        fParameterNameList = new FJList(new DefaultListModel());
        fParameterNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JScrollPane scroll = new JScrollPane(fParameterNameList);
        // Allows 20 pixels per name, capped at 200: 4 names give 80, and 15 names give 200.
        GuiFactory.setSizes(scroll, new Dimension(100, Math.min(200, allParameterNames.size() * 20)));

        pComps.add(moreHelp1);
        pComps.add(moreHelp2);
        pComps.add(scroll);
        return pComps;
    }

    /**
     * Clears fOptions as well, so any option a subclass wants to keep must be put back after
     * calling this.
     */
    protected void extractPromptOptions() {
        fOptions = new HashMap<String, String>();
        fParameterNames = new ArrayList<String>();

        Object[] values = fParameterNameList.getSelectedValues();
        for (Object val : values) {
            String pname = val + "";
            int col = pname.indexOf(" :: ");
            // Strips the same " :: " suffix as getPromptComponents, but without trimming.
            if (col > 0) {
                pname = pname.substring(0, col);
            }
            fParameterNames.add(pname);
        }
    }

    /**
     * override if you need version information for upgrades
     */
    public String getVersion() {
        // Written as the version attribute by getElement and shown in the dialog title.
        return "Unknown";
    }
}
