/*
 * Builds the Swing panel for choosing cell markers and turning them into a phenotype query name,
 * and converts that name to and from an XML element. init must run before the other methods: it
 * creates the name label, the two marker lists and the footer, then applies the controller's
 * phenotype to the parent-marker list. Each ClickableSelectionPanel holds a used flag and a
 * positive or negative state. determineQueryName reads those states into a sorted string such as
 * "A-B+", and setQueryName parses such a string back into panel states. Buttons take their actions
 * from the controller.
 */
package com.zaldaza.fensaza.application.graphwindow.cellontology.view;

import com.zaldaza.fensaza.application.graphwindow.cellontology.CellOntologyController;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.ClickableSelectionPanel;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ParameterScrollPane;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

public class CellOntologyPerspective extends FJPerspective {
    private Box mNamePanel;
    private Box mMarkersPanel;
    private Box mFooter;

    private FJLabel mNameLbl;
    private FJLabel mErrorLbl;
    /**
     * Last name computed by populateQueryName; getQueryName and getElement return it, so it
     * reflects panel changes only after populateQueryName runs again.
     */
    private String mQueryName;

    private FJCommandButton mSelectAdditionalParametersBtn;
    /**
     * Markers in the Additional Markers box, built from the controller's images for all parameters
     * given the parent set.
     */
    private ParameterScrollPane mUnusedParameters;
    /**
     * Markers in the Parent Markers box, taken from the controller's used parameters.
     */
    private ParameterScrollPane mUsedParameters;
    private Box mAdditionalMarkersPane;

    private FJCommandButton mHelpBtn;
    private FJCommandButton mOptionsBtn;
    private FJCommandButton mCloseBtn;
    private FJCommandButton mNameItBtn;

    private static int PADDING8 = 8;
    private static final String PARENTMARKERS = "Parent Markers";
    private static final String ADDITIONALMARKERS = "Additional Markers";
    private static final String QUERYNAMELABEL = "Query name:  ";

    public static final String QUERYNAME = "QueryName";
    public static final String CELLONTOLOGY = "CellOntology";

    public CellOntologyPerspective(CellOntologyController controller) {
        super(controller);
    }

    /**
     * Order matters: setDefaults reads mUsedParameters and writes mNameLbl, so both panels must
     * exist before it runs.
     */
    public void init() {
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
        makeNamePanel();
        makeMarkersPanel();
        makeFooter();

        addPanels();
        setDefaults();
    }

    /**
     * Saves only the query name, under the same CellOntology and QueryName keys the node uses for
     * its own child element.
     */
    public SElement getElement() {
        SElement e = new SElement( CELLONTOLOGY );
        String name = getQueryName();
        e.setString( QUERYNAME, name );
        return e;
    }

    public void setElement( SElement e ){
        setQueryName(e.getString(QUERYNAME));
    }

    public void setDefaults() {
        // Each phenotype entry carries a name and a state. Every parent-marker panel whose name
        // contains that name is set positive when state is 1 and negative for any other value.
        // Additional markers are left untouched.
        List<SElement> parameters = getController().determinePhenotype();
        List<ClickableSelectionPanel> usedCSPs = mUsedParameters.getModel();
        for (SElement param : parameters) {
            for (ClickableSelectionPanel csp : usedCSPs) {
                if (csp.getName().contains(param.getString("name"))) {
                    if (param.getInt("state") == 1)
                        csp.setPositive();
                    else
                        csp.setNegative();
                }
            }
        }
        populateQueryName();
    }

    public void populateQueryName() {
        mQueryName = determineQueryName();
        mNameLbl.setText(QUERYNAMELABEL + mQueryName);
    }

    /**
     * Joins every used marker from both lists, each suffixed "+" or "-" by its state, after
     * sorting the pieces as strings. For example, used panels B (positive) and A (negative) give
     * ["B+", "A-"], which sorts to ["A-", "B+"] and yields "A-B+". With no used panels the result
     * is "".
     */
    public String determineQueryName() {
        String name = "";
        ArrayList<String> listNames = new ArrayList<String>();
        for (ClickableSelectionPanel csp : mUsedParameters.getModel()) {
            if (csp.isUsed()) {
                String n = csp.getName();
                // A name containing ")Dd" is cut to the text before its first "(", so "X(Y)Dd"
                // becomes "X".
                if (n.contains(")Dd")) {
                    String[] parsedName = n.split("\\(");
                    n = parsedName[0];
                }
                if (csp.isPositive())
                    n = n + "+";
                else
                    n = n + "-";
                listNames.add(n);
            }
        }
        // Same rule for the additional list; a marker used in both lists appears twice in the
        // name.
        for (ClickableSelectionPanel csp : mUnusedParameters.getModel()) {
            if (csp.isUsed()) {
                String n = csp.getName();
                if (n.contains(")Dd")) {
                    String[] parsedName = n.split("\\(");
                    n = parsedName[0];
                }
                if (csp.isPositive())
                    n = n + "+";
                else
                    n = n + "-";
                listNames.add(n);
            }
        }
        // Sorting makes the name independent of list order and of which box a marker sits in.
        Collections.sort(listNames);
        for (String n : listNames) {
            name += n;
        }

        return name;
    }

    public void addPanels(){
        SwingUtil.setAlignmentXLeft(new JComponent[]{mNamePanel, mMarkersPanel, mFooter});
        // Bottom padding of 8 separates the name row and marker row from what follows; the whole
        // perspective then gets 8 on every side.
        SwingUtil.pad(mNamePanel, 0, 0, PADDING8, 0);
        SwingUtil.pad(mMarkersPanel, 0, 0, PADDING8, 0);
        add(SwingUtil.vbox(new Component[]{mNamePanel, mMarkersPanel, mFooter}));
        SwingUtil.pad(this, PADDING8);
    }
    @Override
    public CellOntologyController getController() {
        return (CellOntologyController) super.getController();
    }

    private void makeNamePanel(){
        mQueryName = "";
        mNameLbl = new FJLabel(QUERYNAMELABEL + mQueryName);
        // Caps the label at 300 by 55, so a long query name cannot stretch it beyond that.
        mNameLbl.setMaximumSize(new Dimension(300, 55));
        mErrorLbl = new FJLabel("");
        mErrorLbl.setForeground(Color.red);
        mSelectAdditionalParametersBtn = GuiFactory.makeCommandButton(getController().getSelectParametersAction());
        mSelectAdditionalParametersBtn.setFlat(false);
        // Name and error labels are stacked on the left, and the glue pushes the parameter button
        // to the right edge.
        mNamePanel = SwingUtil.hbox(new Component[]{SwingUtil.vbox(new Component[]{mNameLbl, mErrorLbl}),
                Box.createHorizontalGlue(),
                mSelectAdditionalParametersBtn});
    }

    private void makeMarkersPanel() {
        Map<String, BufferedImage> parentParameters = getController().getUsedParameters();
        mUsedParameters = new ParameterScrollPane( parentParameters, getController());
        Map<String, BufferedImage> additionalParameters = getController().getAllParameterImages(parentParameters);
        mUnusedParameters = new ParameterScrollPane( additionalParameters, getController());
        // Each list is framed by 8-pixel struts at the sides and bottom, and a 290-pixel-wide
        // strut holds the column at least that wide.
        Box usedParamPane =
                SwingUtil.hbox(new Component[]{Box.createRigidArea(new Dimension(PADDING8, 1)),
                        SwingUtil.vbox(new Component[]{Box.createRigidArea(new Dimension(290, 1)),
                                mUsedParameters,
                                Box.createRigidArea(new Dimension(1, PADDING8))}),
                        Box.createRigidArea(new Dimension(PADDING8, 1))});
        usedParamPane.setBorder(new TitledBorder(PARENTMARKERS));
        usedParamPane.setAlignmentY(Component.TOP_ALIGNMENT);
        mAdditionalMarkersPane =
                SwingUtil.hbox(new Component[]{Box.createRigidArea(new Dimension(PADDING8, 1)),
                        SwingUtil.vbox(new Component[]{Box.createRigidArea(new Dimension(290, 1)),
                                mUnusedParameters,
                                Box.createRigidArea(new Dimension(1, PADDING8))}),
                        Box.createRigidArea(new Dimension(PADDING8, 1))});
        mAdditionalMarkersPane.setBorder(new TitledBorder(ADDITIONALMARKERS));

        mAdditionalMarkersPane.setAlignmentY(Component.TOP_ALIGNMENT);

        // Limits both lists to 290 wide and 1000 high inside their boxes.
        mUsedParameters.setMaximumSize(new Dimension(290, 1000));
        mUnusedParameters.setMaximumSize(new Dimension(290, 1000));

        // The glue keeps parent markers on the left and additional markers on the right.
        mMarkersPanel = SwingUtil.hbox(new Component[]{usedParamPane, Box.createHorizontalGlue(), mAdditionalMarkersPane});
    }

    private void makeFooter(){
        mHelpBtn = GuiFactory.makeIconButton(getController().getHelpAction());
        mHelpBtn.setFlat(false);
        mCloseBtn = GuiFactory.makeCommandButton(getController().getCloseAction());
        mCloseBtn.setFlat(false);
        mOptionsBtn = GuiFactory.makeIconButton(getController().getOptionsAction());
        mOptionsBtn.setFlat(false);
        mNameItBtn = GuiFactory.makeCommandButton(getController().getNameItAction());
        mNameItBtn.setFlat(false);
        // Help and options sit at the left; close and name-it are pushed right and given equal
        // size, the largest of their preferred sizes.
        mFooter = SwingUtil.hbox( new Component[]{mHelpBtn, mOptionsBtn, Box.createHorizontalGlue(), mCloseBtn, mNameItBtn});
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{mCloseBtn,mNameItBtn});
    }


    public void setError(String error) {
        mErrorLbl.setText(error);
    }

    /**
     * Expects a non-null name. Markers that match no panel are ignored, and panels not named keep
     * their current state. populateQueryName then rebuilds the name from panel states, so the
     * stored name can differ from the input.
     */
    public void setQueryName(String stateQueryName) {
        if (stateQueryName.length() > 0) {
            // split the query into markers, each ending in '+' or '-'
            String queryName = stateQueryName.replaceAll("\\+", "\\+,");
            queryName = queryName.replaceAll("\\-", "\\-,");
            // Trace: "A+B-" becomes "A+,B-," and splits to ["A+", "B-"]; limit 0 drops the
            // trailing empty piece.
            String[] markerArray = queryName.split("\\,", 0);
            for (String marker : markerArray) {
                String stripMarker = "";
                boolean state = false;
                if (marker.contains("+")) {
                    stripMarker = StringUtil.stripChars(marker, "+");
                    state = true;
                } else if (marker.contains("-")) {
                    stripMarker = StringUtil.stripChars(marker, "-");
                    state = false;
                } else {
                    // A piece with neither sign, such as one produced by a comma in the input, is
                    // skipped.
                    continue;
                }
                // Matching is by substring, so one marker sets every panel in either list whose
                // name contains it.
                for (ClickableSelectionPanel csp : mUnusedParameters.getModel()) {
                    if (csp.getName().contains(stripMarker)) {
                        if (state)
                            csp.setPositive();
                        else
                            csp.setNegative();
                    }
                }
                for (ClickableSelectionPanel csp : mUsedParameters.getModel()) {
                    if (csp.getName().contains(stripMarker)) {
                        if (state)
                            csp.setPositive();
                        else
                            csp.setNegative();
                    }
                }
            }
        }
        populateQueryName();
    }

    public String getError() {
        return mErrorLbl.getText();
    }

    public void toggleShowingAdditionalParameters() {
        // Affects only the additional-markers list; the parent list is unchanged.
        mUnusedParameters.toggleShowHistograms();
        mUnusedParameters.refreshMenu();
    }

    public String getQueryName() {
        return mQueryName;
    }
}
