/*
 * A label that works as an axis selector. A mouse press either runs the action a subclass maps to
 * that input or opens a popup of check-box items, one per choice. Picking an item reaches
 * actionPerformed, which stores the selection through setSelectedItem (this also refreshes the
 * comp badge) and reports the choice to the hosting panel with doAxisChanged. The choices come
 * from the panel's sample: parameter IDs filtered by the graph environment, recent gene-set and
 * gene parameters, grouped derived parameters or observations, population paths and display types.
 * Subclasses decide which axis the box controls and which inputs map to actions.
 */
package com.zaldaza.lib.gui.panels;

import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.CompBadgeRenderInfo;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.ColorMapParameterComboBox;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.ParameterFilterInterface;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JSeparator;
import javax.swing.border.EtchedBorder;

/**
 * Abstract base class to handle behavior and operation for the combo boxes in
 * open windows and in perspectives (used for header and toolbar combo boxes)
 */
public abstract class AxisComboBox extends FJLabel implements ActionListener, ParameterFilterInterface {

    /**
     * Region codes: popup 0, next parameter 1, previous parameter 2.
     */
    public static final int POPUP_REGION = 0;
    public static final int NEXT_PARAM_REGION = POPUP_REGION + 1;
    public static final int PREV_PARAM_REGION = NEXT_PARAM_REGION + 1;

    public static final int SCROLL_BUTTON_WIDTH = 12;
    public static final Color SCROLL_ARROW_COLOR = new Color(0x666666);

    /**
     * Badge state drawn by drawCompBadge. setSelectedItem hides it and reconfigures it only when
     * the new item is a ParameterID that the current sample knows.
     */
    private CompBadgeRenderInfo compBadge = new CompBadgeRenderInfo();

    protected FJMenuItem fCurrentMenu;
    protected final AxisComboBoxGraphContainerInterface fPanel;
    protected ArrayList<Object> fItems;

    protected Object fSelectedItem = null;
    /**
     * When true, buildPopup appends a separator followed by Histogram and CDF entries after the
     * parameters.
     */
    protected boolean add3more = false;

    public abstract boolean isXAxis();

    public void setShow1DOptions(boolean badd) {
        add3more = badd;
    }

    /**
     * The id is put into fItems but is not selected; fSelectedItem stays null until
     * setSelectedItem is called. The mouse handler is installed here, so every instance reacts to
     * presses.
     */
    public AxisComboBox(ParameterID id, Font font, AxisComboBoxGraphContainerInterface panel) {
        super("");
        fPanel = panel;
        setFont(font);
        setOpaque(true);
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        fItems = new ArrayList<Object>();
        if (id != null)
            fItems.add(id);
        setBackground(new Color(0x92d2c6));
        addMouseListener(new InputHandler());
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        doMenuChange(evt);
    }

    /**
     * Items from these popups are FJCheckBoxMenuItem objects that carry their choice in getData(),
     * and events from any other source are ignored. DisplayType and DerivedObservation choices go
     * straight to the panel (an observation by its name) without changing the selected item.
     */
    protected void doMenuChange(ActionEvent evt) {
        if (!(evt.getSource() instanceof FJCheckBoxMenuItem))
            return;
        Object o = ((FJCheckBoxMenuItem) evt.getSource()).getData();
        if (o instanceof DisplayType && fPanel != null) {
            fPanel.doAxisChanged(o, isXAxis());
            return;
        }
        if (o instanceof DerivedObservation) {
            fPanel.doAxisChanged(((DerivedObservation) o).getName(), isXAxis());
            return;
        }
        if (!(o instanceof String))
            return;
        // Section headers built in buildParameterSetPopup, such as "------ Genes (recent) ------",
        // begin with five dashes, so they return here before anything changes.
        String newCommand = (String) o;
        // header entries are not selectable
        if (newCommand.startsWith("-----"))
            return;

        // The "Gene Sets and Genes ..." entry leaves the current selection as it is, but it is
        // still forwarded to doAxisChanged below.
        if (!"Gene Sets and Genes ...".equals(newCommand)) {
            setSelectedItem(o);
            repaint();
        }

        if (fPanel != null) {
            fPanel.doAxisChanged(newCommand, isXAxis());
        }
    }

    public abstract FJAction getActionForInput(MouseEvent evt);

    /**
     * The checks run in this order, so a ParameterID is always rendered through
     * GParameter.getStainThenName. Null or any other type gives "".
     */
    public String getSelectedItemText() {
        Object o = getSelectedItem();
        if (o instanceof ParameterID)
            return GParameter.getStainThenName((ParameterID) o, true);
        if (o instanceof TextPresentable)
            return ((TextPresentable) o).getPresentationString();
        if (o instanceof String)
            return (String) o;
        return "";
    }

    public void drawCompBadge(Graphics g, int x, int y, int size) {
        compBadge.paint(g, x, y, size);
    }

    public Object getSelectedItem() {
        return fSelectedItem;
    }

    /**
     * Chooses the label: null shows StringDefs.None, a ParameterID shows its long name, a
     * TextPresentable shows its presentation string, and anything else shows its toString, so a
     * String shows as itself.
     */
    protected Component makeMenuItem(Object thing) {
        String text = "" + thing;
        if (thing == null) {
            text = StringDefs.None.lookup();
        } else if (thing instanceof ParameterID) {
            text = ((ParameterID) thing).getLongName();
        } else if (thing instanceof TextPresentable) {
            text = ((TextPresentable) thing).getPresentationString();
        }
        return makeMenuItem(thing, text);
    }

    /**
     * The item reports to this box's actionPerformed and keeps the original object, not the text,
     * as its data, which is what doMenuChange reads. It starts checked when StringUtil.areEqual
     * matches it to the current selection.
     */
    protected Component makeMenuItem(Object thing, String text) {
        FJCheckBoxMenuItem smi = new FJCheckBoxMenuItem(text, this);
        smi.setData(thing);
        if (StringUtil.areEqual(thing, getSelectedItem()))
            smi.setSelected(true);
        return smi;
    }

    /**
     * A disabled box shows nothing. Otherwise the popup opens at the press point, measured
     * relative to comp.
     */
    public void doPopup(Component comp, MouseEvent evt) {
        final Point pos = evt.getPoint();
        if (!isEnabled())
            return;
        FJPopupMenu jpopup = buildPopup(evt);
        jpopup.show(comp, pos.x, pos.y);
    }

    /** populate a popup menu with the parameters to choose from
     */
    public FJPopupMenu buildPopup(MouseEvent evt) {
        // Holding Alt during the press inverts the environment's show-uncomped setting, for this
        // popup only.
        boolean mouseRightButton = evt.isAltDown();
        FJPopupMenu popup = new FJPopupMenu();
        // support for scrolling if the list is too big to see the whole thing
        MenuScroller.setScrollerFor(popup, 10, 50, this);
        popup.setLightWeightPopupEnabled(true);
        popup.setInvoker(this);
        // what parameters do we display?
        List<ParameterID> paramIds = getDisplayParameters(mouseRightButton);
        // One check-box item per parameter ID, in the order getDisplayParameters returns them.
        for (ParameterID id : paramIds) {
            popup.add(makeMenuItem(id));
        }
        if (add3more) {
            popup.add(new JSeparator());
            popup.add(makeMenuItem(DisplayType.Histogram));
            popup.add(makeMenuItem(DisplayType.CDF));
        }
        return popup;
    }

    /**
     * Steps the selection through the same list that buildPopup shows without Alt. It returns
     * false and changes nothing when the selection is not a ParameterID, there is no sample, the
     * ID is not in the list, or the step would leave the list. With 5 parameters and the selection
     * at index 4, next gives index 5, which is out of range, so the selection does not wrap
     * around.
     */
    public boolean incSelectedItem(boolean next) {
        if (!(fSelectedItem instanceof ParameterID))
            return false;
        ParameterID id = (ParameterID) fSelectedItem;
        if (getSample() == null)
            return false;
        List<?> paramList = getDisplayParameters(false);
        int nParams = paramList.size();
        for (int idx = 0; idx < nParams; idx++) {
            if (id.equals(paramList.get(idx))) {
                int idxNext = idx + (next ? 1 : -1);
                if (idxNext < 0 || idxNext >= nParams)
                    return false;
                setSelectedItem(paramList.get(idxNext));
                // fPanel is non-null here because getSample() returned a sample, and that requires
                // a panel.
                fPanel.doAxisChanged(getSelectedItem(), isXAxis());
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        // Marks the layout as stale so that containers lay out again after the visibility change.
        invalidate();
    }

    public void setSelectedItem(Object item) {
        // The badge is hidden first so that a previous parameter's badge does not remain when the
        // new item is not a ParameterID or is missing from the sample.
        compBadge.setVisible(false);
        if (item instanceof ParameterID) {
            Sample samp = getSample();
            if (samp != null) {
                GParameter param = samp.getParameter((ParameterID) item);
                if (param != null)
                    param.configureCompBadge(compBadge);
            }
        }
        fSelectedItem = item;
    }

    /**
     * @return the sample's parameter IDs to offer for this axis
     */
    public List<ParameterID> getDisplayParameters(boolean reverseDisplayUncompMode) {
        // Without a sample the list is empty. Otherwise both filters come from the graph spec's
        // environment, and the argument inverts only the uncomped flag; the event-parameter flag
        // is used as it is.
        Sample samp = getSample();
        if (samp == null)
            return new ArrayList<ParameterID>();
        GraphEnvironment genv = fPanel.getGraphSpec().getEnvironment();
        boolean uncomped = genv.getShowUncomped();
        boolean showEventParams = genv.getEventParam();
        if (reverseDisplayUncompMode)
            uncomped = !uncomped;
        // actually get the list of parameter IDs
        return samp.getParameterIDs(uncomped, showEventParams);
    }

    /**
     * One item per entry of ParameterSetUtil.STATS_LIST, in that order, and without a scroller.
     */
    protected FJPopupMenu buildParameterSetStatPopup(MouseEvent evt) {
        FJPopupMenu popup = new FJPopupMenu();
        popup.setLightWeightPopupEnabled(true);
        popup.setInvoker(this);
        for (String statStr : ParameterSetUtil.STATS_LIST) {
            popup.add(makeMenuItem(statStr));
        }
        return popup;
    }

    /**
     * Builds the CSV parameter menu: recent gene-set parameters, recent genes, grouped derived
     * parameters, display-type choices and a final "Gene Sets and Genes ..." entry. A sample must
     * be present, and a non-CSV sample gets an empty popup.
     */
    public FJPopupMenu buildParameterSetPopup(MouseEvent evt, boolean continuousDisplay) {
        Sample samp = this.getSample();
        FJPopupMenu popup = new FJPopupMenu();
        popup.setLightWeightPopupEnabled(true);
        popup.setInvoker(this);
        // only csv samples get the special context popup
        if (!samp.isCSVSample())
            return popup;

        CSVSample csvSamp = (CSVSample) samp;
        List<String> recentSyntheticParams = csvSamp.getRecentSyntheticParameters();
        if (!recentSyntheticParams.isEmpty()) {
            // The header text starts with dashes so that doMenuChange ignores a click on it.
            popup.add(makeMenuItem("------ Gene Set Parameters (recent)"));
            for (String item : recentSyntheticParams) {
                popup.add(makeMenuItem(item));
            }
        }

        List<String> recentGeneParams = csvSamp.getRecentGeneParameters();
        if (!recentGeneParams.isEmpty()) {
            popup.add(makeMenuItem("------ Genes (recent) ------"));
            for (String item : recentGeneParams) {
                popup.add(makeMenuItem(item));
            }
        }
        Map<String, Integer> paramGroupToCount = new HashMap<String, Integer>();

        // xGrp and yGrp are the groups of the parameters currently on the X and Y axes, or "" when
        // an axis name is not a parameter of the sample; an empty group never matches below.
        String xGrp = getSample().getParameter(fPanel.getXAxisName()) != null ? getSample()
                .getParameter(fPanel.getXAxisName()).getPGroup() : "";
        String yGrp = getSample().getParameter(fPanel.getYAxisName()) != null ? getSample()
                .getParameter(fPanel.getYAxisName()).getPGroup() : "";
        // groups shown on an axis list their parameters (up to 25), other
        // groups collapse into a single entry; ungrouped parameters are skipped
        List<Component> paramsToAdd = new ArrayList<Component>();
        for (DerivedParameter dparam : getSample().getDerivedParameters()) {
            if (dparam.isTransient()) {
                continue;
            }

            if (dparam.getPGroup() == null || dparam.getPGroup().length() <= 0) {
                continue;
            }

            // && binds tighter than ||, so this reads as "matches the X group, or matches the Y
            // group".
            if (!xGrp.isEmpty() && xGrp.equals(dparam.getPGroup()) ||
                    !yGrp.isEmpty() && yGrp.equals(dparam.getPGroup())) {

                // count is the number of parameters already seen for the group, so items are made
                // for counts 0 to 24. The 26th and later parameters of an axis group are still
                // counted but left out.
                Integer count = paramGroupToCount.get(dparam.getPGroup());
                if (count == null)
                    count = 0;

                paramGroupToCount.put(dparam.getPGroup(), count + 1);
                if (count < 25) {
                    paramsToAdd.add(makeMenuItem(dparam.getName()));
                }
            } else {
                // In a collapsed group only the first parameter seen adds an item. It is labelled
                // "+ " plus the group description but carries that parameter's name as its data,
                // so picking it selects that parameter. A group of 3 parameters that is on no axis
                // gives exactly one "+" item. Putting 1 marks the group as already seen.
                if (!paramGroupToCount.containsKey(dparam.getPGroup())) {
                    paramsToAdd.add(makeMenuItem(dparam.getName(), "+ " + dparam.getPGroupDescription()));
                }

                paramGroupToCount.put(dparam.getPGroup(), 1);
            }
        }
        if (paramsToAdd.size() > 0) {
            popup.addSeparator();

            for (Component item : paramsToAdd) {
                popup.add(item);
            }
        }
        // A separator always comes before the display-type choices: Quantile and Rank for
        // continuous displays (except in colour-map boxes), and Histogram otherwise.
        popup.addSeparator();
        if (continuousDisplay) {
            // don't allow color maps to show rank or quantile
            if (!(this instanceof ColorMapParameterComboBox)) {
                popup.add(makeMenuItem(DisplayType.Quantile));
                popup.add(makeMenuItem(DisplayType.Rank));
            }
        } else {
            popup.add(makeMenuItem(DisplayType.Histogram));
        }
        popup.add(makeMenuItem("Gene Sets and Genes ..."));
        return popup;
    }

    /**
     * Builds the population menu: "All Cells", then every population path, then derived
     * observations, then display-type choices. Ungrouped observations go straight into the popup
     * and so come before the grouped ones. Grouped ones follow the same 25-item cap and collapse
     * rule as buildParameterSetPopup, with the observation object as item data, so doMenuChange
     * passes its name to the panel. A sample must be present.
     */
    protected FJPopupMenu buildPopulationPopup(MouseEvent evt, boolean continuousDisplay) {
        FJPopupMenu popup = new FJPopupMenu();
        // support for scrolling if the list is too big to see the whole thing
        MenuScroller.setScrollerFor(popup, 20, 50, null);
        popup.setLightWeightPopupEnabled(true);
        popup.setInvoker(this);
        {
            List<String> paramIds = new ArrayList<String>();
            paramIds.add("All Cells");
            // The paths are appended after "All Cells", so that entry stays first.
            getSample().getSampleNode().collectAllPopulationPaths(paramIds);
            for (String path : paramIds) {
                popup.add(makeMenuItem(path));
            }
            popup.addSeparator();
        }
        Map<String, Integer> obsGroupToCount = new HashMap<String, Integer>();

        // Observation groups of whatever is currently on the X and Y axes, or "" when an axis name
        // is not a derived observation.
        String xGrp = getSample().getDerivedObservation(fPanel.getXAxisName()) != null ? getSample()
                .getDerivedObservation(fPanel.getXAxisName()).getOGroup() : "";
        String yGrp = getSample().getDerivedObservation(fPanel.getYAxisName()) != null ? getSample()
                .getDerivedObservation(fPanel.getYAxisName()).getOGroup() : "";
        // we want to collapse the list of observations.. if no group
        // specified they will display as usual
        List<Component> obsToAdd = new ArrayList<Component>();
        for (DerivedObservation dobs : getSample().getDerivedObservations()) {
            if (dobs.isTransient()) {
                continue;
            }

            if (dobs.getOGroup() == null || dobs.getOGroup().length() <= 0) {
                popup.add(makeMenuItem(dobs));
                continue;
            }

            if (!xGrp.isEmpty() && xGrp.equals(dobs.getOGroup()) ||
                    !yGrp.isEmpty() && yGrp.equals(dobs.getOGroup())) {

                Integer count = obsGroupToCount.get(dobs.getOGroup());
                if (count == null)
                    count = 0;

                obsGroupToCount.put(dobs.getOGroup(), count + 1);
                if (count < 25) {
                    obsToAdd.add(makeMenuItem(dobs));
                }
            } else {
                if (!obsGroupToCount.containsKey(dobs.getOGroup())) {
                    obsToAdd.add(makeMenuItem(dobs, "+ " + dobs.getOGroupDescription()));
                }

                obsGroupToCount.put(dobs.getOGroup(), 1);
            }
        }
        if (obsToAdd.size() > 0) {
            popup.addSeparator();

            for (Component item : obsToAdd) {
                popup.add(item);
            }
        }
        // Unlike the parameter-set popup, a separator is added only when a display-type entry
        // follows, so a colour-map box in continuous mode ends without a trailing separator.
        if (continuousDisplay) {
            // don't allow color maps to show rank or quantile
            if (!(this instanceof ColorMapParameterComboBox)) {
                popup.addSeparator();
                popup.add(makeMenuItem(DisplayType.Quantile));
                popup.add(makeMenuItem(DisplayType.Rank));
            }
        } else {
            popup.addSeparator();
            popup.add(makeMenuItem(DisplayType.Histogram));
        }

        return popup;
    }

    protected Sample getSample() {
        // Every sample lookup in this class goes through the panel, so a box built with a null
        // panel never has a sample.
        return fPanel == null ? null : fPanel.getSample();
    }

    /**
     * Handles presses on the box: the subclass's getActionForInput decides whether a press runs an
     * action or opens the popup.
     */
    public class InputHandler extends MouseAdapter {

        @Override
        public void mousePressed(MouseEvent evt) {
            FJAction action = getActionForInput(evt);
            if (action != null) {
                // The event's source is this handler object, not the combo box, and its command is
                // the action's command string.
                action.doAction(new ActionEvent(this, evt.getID(), action.getActionCmd()));
            } else {
                // no action for this input, show the popup menu
                doPopup(getComponentAt(evt.getPoint()), evt);
            }
        }
    }
}
