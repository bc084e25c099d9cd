/*
 * Holds an algorithm's name, its string options and its chosen parameter names, converts them to
 * and from an SElement, and lets the user pick parameters in a modal dialog. promptForOptions
 * builds an element from the current state and asks getPromptComponents for the dialog widgets. On
 * OK it calls extractPromptOptions, which reads the selection back from the list that
 * getPromptComponents stored in fParameterNameList. getElement and setElement mirror each other,
 * so an element written by one restores the same name, options and parameters through the other.
 * Subclasses extend both of them and the prompt hooks.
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

public class ParameterOptionHolder {
    protected String fName;                                                    // words and spaces to describe an algorithm
    protected Map<String, String> fOptions = new HashMap<String, String>();    // key and value e.g. <"cluster", "5">
    protected List<String> fParameterNames = new ArrayList<String>();          // parameter names e.g. FL1-A

    public ParameterOptionHolder() {
        fName = "ParameterOptionHolder";
    }

    /**
     * constructor invoked with custom name
     *
     * @param name
     */
    public ParameterOptionHolder(String name) {
        fName = name;
    }

    /**
     * constructor from SElement (could be null)
     *
     * @param algorithmElement
     */
    public ParameterOptionHolder(SElement algorithmElement) {
        if (algorithmElement != null) {
            setElement(algorithmElement);
        }
    }

    /**
     * get SElement representation. Override for custom option (keys and values)
     *
     * @return
     */
    public SElement getElement() {
        // Each option becomes its own Option child with a single attribute: the entry <"cluster",
        // "5"> gives an Option with cluster="5". The element is named after fName, so setElement
        // gets the name back from it.
        SElement element = new SElement(fName);
        element.setString("version", getVersion());
        for (String k : fOptions.keySet()) {
            SElement option = new SElement("Option");
            element.addContent(option);
            option.setString(k, fOptions.get(k));
        }
        for (String s : fParameterNames) {
            SElement pElem = new SElement("Parameter");
            pElem.setString("name", s);
            element.addContent(pElem);
        }
        return element;
    }

    /**
     * restore state from SElement representation. Override for custom options (keys and values)
     *
     * @param inElement
     */
    public void setElement(SElement inElement) {
        // Replaces all state instead of merging into it. Options and names are rebuilt from
        // scratch, and every attribute of every Option child becomes a map entry, so a later
        // duplicate key wins. The version attribute is not read back.
        fName = inElement.getName();
        fOptions = new HashMap<String, String>();
        fParameterNames = new ArrayList<String>();
        for (SElement child : inElement.getChildren("Option")) {
            for (AttributeValuePair attrib : child.getAttributeList()) {
                fOptions.put(attrib.getAttribute(), attrib.getValue());
            }
        }
        for (SElement child : inElement.getChildren("Parameter")) {
            fParameterNames.add(child.getString("name"));
        }
    }

    /**
     * Created anew by each getPromptComponents call and read by extractPromptOptions, so it only
     * holds a usable list after a prompt has been built.
     */
    protected FJList fParameterNameList = null;

    /**
     * prompt for algorithm options from fcmlElem (data), algorithmElement (algorithm options), parameterNames (sorted loca)
     *
     * @param fcmlElem
     * @param parameterNames
     * @return true if ok
     */
    public boolean promptForOptions(SElement fcmlElem, List<String> parameterNames) {
        SElement algorithmElement = getElement();
        if (algorithmElement == null)
            return false;

        Component frame = null;

        List<Component> components = getPromptComponents(fcmlElem, algorithmElement, parameterNames);

        // The title reads name and version, e.g. "ParameterOptionHolder (Unknown)" for the base
        // class.
        String windowTitle = algorithmElement.getName() + " (" + algorithmElement.getString("version") + ")";

        int option = JOptionPane.showConfirmDialog(frame, components.toArray(), windowTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, getIcon());
        // Cancelling or closing the dialog leaves the options and parameter names unchanged.
        if (option == JOptionPane.OK_OPTION) {
            extractPromptOptions();
            return true;
        }
        return false;
    }

    public Icon getIcon() {
        return null;
    }

    protected List<Component> getPromptComponents(SElement fcmlElem, SElement algorithmElement, List<String> parameterNames) {
        // The two-argument overload must run first, because it creates the fParameterNameList that
        // the model below comes from.
        List<Component> result = getPromptComponents(algorithmElement, parameterNames);

        List<String> pNames = new ArrayList<String>();
        for (SElement pElem : algorithmElement.getChildren("Parameter")) {
            pNames.add(pElem.getString("name"));
        }
        // Previously stored Parameter names decide the preselection; the filtered list from the
        // data element is used only when none are stored.
        if (pNames.isEmpty())
            pNames = ParameterUtil.getFilteredParameterNames(fcmlElem, parameterNames);

        DefaultListModel model = (DefaultListModel) fParameterNameList.getModel();

        List<Integer> selections = new ArrayList<Integer>();
        for (int i = 0; i < parameterNames.size(); i++) {
            String pName = parameterNames.get(i);
            model.addElement(pName);
            // Entries may carry a " :: " suffix, and only the text before it is matched, so "FL1-A
            // :: CD3" is preselected when "FL1-A" is stored. A separator at position 0 is not
            // stripped.
            int index = pName.indexOf(" :: ");
            if (index > 0) {
                pName = pName.substring(0, index);
            }
            if (pNames.contains(pName.trim()))
                selections.add((i));
        }

        int[] indices = new int[selections.size()];
        for (int i = 0; i < selections.size(); i++) {
            indices[i] = selections.get(i);
        }

        fParameterNameList.setSelectedIndices(indices);

        return result;
    }

    protected List<Component> getPromptComponents(SElement algorithmElement, List<String> parameterNames) {
        List<Component> result = new ArrayList<Component>();

        FJLabel paramListLabel1 = new FJLabel("Select multiple parameters by pressing the shift key");
        FJLabel paramListLabel2 = new FJLabel("or toggle items by holding the cmd/ctrl keys.");
        fParameterNameList = new FJList(new DefaultListModel());
        fParameterNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JScrollPane paramListScrollPane = new JScrollPane(fParameterNameList);
        // Height is 20 pixels per name, capped at 200: 4 names give 80 and 15 names give 200.
        GuiFactory.setSizes(paramListScrollPane, new Dimension(100, Math.min(200, parameterNames.size() * 20)));

        result.add(paramListLabel1);
        result.add(paramListLabel2);
        result.add(paramListScrollPane);

        return result;
    }

    protected void extractPromptOptions() {
        // Options are reset here too, so overriding methods must add their own options after
        // calling this one.
        fOptions = new HashMap<String, String>();
        fParameterNames = new ArrayList<String>();

        Object[] selectedValues = fParameterNameList.getSelectedValues();
        for (Object obj : selectedValues) {
            // Stored names have the " :: " suffix stripped the same way as during preselection.
            String pName = "" + obj;
            int index = pName.indexOf(" :: ");
            if (index > 0) {
                pName = pName.substring(0, index);
            }
            fParameterNames.add(pName);
        }
    }

    public String getVersion() {
        return "Unknown";
    }
}
