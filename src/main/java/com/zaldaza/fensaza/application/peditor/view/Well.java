package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Base class for all variations of PEditor wells on either the staging area or the plate area.
 * Each well holds a list of keywords.
 */
public abstract class Well extends JLabel {

    private static DictKey WELL_KEY_CONFLICT = new DictKey("dlog.plateeditor.wellconflict");

    /**
     * addAttribute keeps at most one entry per keyword name: it skips exact duplicates and asks
     * before replacing a different value.
     */
    private KeywordList fAttributes = new KeywordList();
    private String fWellLabel;
    private PlateEditor plateEditor;

    private static final Color blueGray = new Color(0x9999ff);
    private static final Color darkGreen = new Color(44, 120, 39);
    private static final Color highlightGreen = new Color(22, 181, 10);

    public static final Border defaultBorder = BorderFactory.createLineBorder(Color.DARK_GRAY, 1);

    public static final Border keywordValueSelectedBorder = BorderFactory.createLineBorder(highlightGreen, 2);
    public static final Border keywordValueSelectedBorderThick = BorderFactory.createLineBorder(highlightGreen, 3);
    public static final Border keywordSelectedBorder = BorderFactory.createLineBorder(darkGreen, 2);
    public static final Border keywordSelectedBorderThick = BorderFactory.createLineBorder(darkGreen, 3);

    private Font sansSerif = FontUtil.SansSerif10;

    // miscellaneous flags
    private boolean selected = false;
    private boolean hilited = false;

    /**
     * Constructor.
     *
     * @param wellLabel  name of the well as it's displayed on the plate
     * @param pe         plate editor to which this well belongs
     */
    public Well(String wellLabel, PlateEditor pe) {
        // Text and label start out equal. What is shown later comes from getText, which this class
        // overrides.
        super(wellLabel);
        plateEditor = pe;
        setBorder(defaultBorder);

        fWellLabel = wellLabel;

        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);
    }

    /**
     * Look up and return the plate on which this well resides.
     *
     * @return the plate on which this well resides
     */
    public Plate getPlate() {
        return plateEditor.getPlate();
    }

    /**
     * Look up and return the plate editor in which this well resides.
     *
     * @return the plate editor in which this well resides
     */
    public PlateEditor getPlateEditor() {
        return plateEditor;
    }

    /**
     * Get the model of the plate on which this well resides.
     *
     * @return the model for the plate
     */
    public PlateModel getPlateModel() {
        return getPlate().getModel();
    }

    /**
     * Get the label of the well, most often row+col, such as "A10" (aka the well location).
     *
     * @return the well label, such as "A10".
     */
    public String getWellLabel() {
        return fWellLabel;
    }

    /**
     * Set the label of the well, most often row+col, such as "A10" (aka the well location).
     * This is NOT necessarily what will be displayed; see getText() for what will be displayed.
     *
     * @param wellLabel   the label of the well (aka well location)
     */
    public void setWellLabel(String wellLabel) {
        fWellLabel = wellLabel;
    }

    /**
     * All the keywords associated with this well.
     *
     * @return all the keywords associated with this well
     */
    public KeywordList getAttributes() {
        return fAttributes;
    }

    /**
     * The number of keywords associated with this well.
     *
     * @return the number of keywords associated with this well
     */
    public int getAttributesSize() {
        return fAttributes.size();
    }

    /**
     * Get a specific keyword known by name.
     *
     * @param attributeName    the name of the keyword of interest
     * @return the keyword if it's associated with this well, otherwise null.
     */
    public Keyword getKeyword(String attributeName) {
        return fAttributes.getKeyword(attributeName);
    }

    /**
     * Get a specific keyword value known by name.
     *
     * @param attributeName    the name of the keyword of interest
     * @return the value of that keyword in this well if it's associated with this well, otherwise null.
     */
    public String getAttributeValue(String attributeName) {
        return fAttributes.getKeywordValue(attributeName);
    }

    /**
     * Removes a single keyword from the keywords set on this well.
     *
     * @param key keyword to be removed
     */
    public void removeAttribute(String key) {
        fAttributes.removeKeyword(key);
        updateWellDisplayTable();
    }

    /**
     * Complete removal of keywords and re-painting of well.
     */
    public void clear() {
        fAttributes.clear();
        updateWellDisplayTable();
        repaint();
    }


    /**
     * Removes the named keyword; removes all keywords if the name is empty.
     *
     * @param key keyword
     */
    public void clear(String key) {
        // A null or empty name clears every keyword.
        if (StringUtil.isEmpty(key)) {
            clear();
        }
        removeAttribute(key);
    }

    /**
     * Adds a single keyword to the set in this well. If the well already has a different value
     * for the keyword, the user is asked whether to overwrite it. Updates the "Well Keywords" table
     * if the well is selected.
     *
     * @param attribute single keyword
     */
    void addAttribute(Keyword attribute) {
        Keyword clone = new Keyword(attribute);
        // An identical keyword already present is a no-op: no dialog, no table event, and the
        // overwrite flag is untouched.
        if (fAttributes.match(clone)) {
            // It's the same, no need to report a conflict
            return;
        }
        boolean oldOverwrite = plateEditor.getOverwrite();
        // detect a conflict, if any
        Keyword toRemove = fAttributes.getKeyword(clone.getAttribute());
        // Same name with a different value: the user confirms, and declining keeps the old value.
        // The answer is stored as the editor's overwrite flag. When there is no clash, the flag is
        // written back unchanged.
        if (toRemove != null) {
            // If the value has changed, ask what to do
            oldOverwrite = SDialogs.confirm(WELL_KEY_CONFLICT, true, plateEditor.getRibbonFrame());
            if (oldOverwrite) {
                fAttributes.remove(toRemove);
                fAttributes.add(clone);
            }
        } else {
            fAttributes.add(clone);
        }
        updateWellDisplayTable();
        // cache current value
        plateEditor.setOverwrite(oldOverwrite);
    }

    /**
     * Adds a single keyword given by name and value.
     *
     * @param key keyword name
     * @param value keyword value
     */
    public void addAttribute(String key, String value) {
        addAttribute(new Keyword(key, value));
    }

    /**
     * Adds a group of keywords to the set on this well.
     *
     * @param keys set of single keywords
     */
    public void addAttribute(KeywordList keys) {
        for (Keyword key : keys) {
            addAttribute(key);
        }
    }

    /**
    * Adds a group of keywords to the set on this well.
    *
    * @param keys set of single keywords
    */
    public void addAttributes(KeywordList keys) {
        for (Keyword key : keys) {
            addAttribute(key);
        }
    }

    /**
     * Add a single keyword or list of keywords from a keyword element from an fjml file.
     *
     * @param el   the keyword element (that is, an fjml file element)
     */
    public void addKeywordElement(SElement el) {
        if (el == null) {
            return;
        }
        // A "Keywords" wrapper is unwrapped to its Keyword children, and each child comes back
        // through this method.
        if (el.getName().equals("Keywords")) {
            addKeywordList(el.getChildren("Keyword"));
        }
        if (el != null && el.getName().equals("Keyword")) {
            addAttribute(new Keyword(el));
            return;
        }
    }

    /**
     * Add a list of keywords from a list of elements.
     *
     * @param kids    list of elements
     */
    public void addKeywordList(List<SElement> kids) {
        for (SElement child : kids) {
            addKeywordElement(child);
        }
    }

    /**
     * Notifies the plate editor perspective that the well table changed, if this well is selected.
     */
    public void updateWellDisplayTable() {
        // Only a selected well's keywords are shown in the table, so unselected wells send no
        // event.
        if (isSelected()) {
            getPlateEditor().getPerspective().fireWellTableChanged();
        }
    }

    /**
     * Select or de-select the well; notifies the well table only on a change.
     *
     * @param b True to select otherwise false.
     */
    void setSelected(boolean b) {
        // Fires only on an actual change, so repeated deselects of the same well send no extra
        // events.
        boolean tableUpdateNeeded = b != selected;
        selected = b;
        if (tableUpdateNeeded) {
            getPlateEditor().getPerspective().fireWellTableChanged();
        }
    }

    /**
     * Toggle between selected and not selected.
     */
    public void toggle() {
        setSelected(!selected);
    }

    /**
     * Is the well selected?
     *
     * @return true if selected, otherwise false
     */
    boolean isSelected() {
        return selected;
    }

    /**
     * Hook for subclasses to update formatting when the highlight changes.
     */
    protected void setFormatting() {
    }

    /**
     * Highlight or un-highlight the well.
     *
     * @param hilite  highlighted if true otherwise not
     */
    void setHilite(boolean hilite) {
        // Calls the subclass formatting hook but does not repaint. Callers repaint.
        hilited = hilite;
        setFormatting();
    }

    /**
     * Is the well highlighted?
     *
     * @return  true if highlighted, otherwise false
     */
    boolean isHilited() {
        return hilited;
    }

    /**
     * Draws the number of entries in the lower right corner of the well.
     *
     * @param g graphics
     * @param foreground color for the numbers
     * @param text      number to be drawn
     */
    private void drawNEntries(Graphics g, Color foreground, String text) {
        int margin = 2;
        // Thick borders need a larger inset so the count does not overlap them.
        if (getPlateModel().getPEThickBorders()) {
            margin = 4;
        }
        g.setFont(sansSerif);
        g.setColor(foreground);
        // Right-aligned: x is the width minus the text width minus the margin, and the baseline
        // sits margin pixels above the bottom.
        g.drawString(text, getWidth() - g.getFontMetrics().stringWidth(text) - margin, getHeight() - margin);
    }

    /*
     * Overrides JLabel to return a dynamic text representation of the well text.
     */
    @Override
    public String getText() {
        // JLabel paints whatever getText returns, so the displayed text always comes from
        // getWellDisplayText, whatever setText stored.
        return getWellDisplayText();
    }

    /**
     * Override method to show the label or anything else in the well.
     *
     * @return the text to be displayed in the well.
     */
    protected abstract String getWellDisplayText();

    /**
     * Override method to return whether or not the well is selected, highlighted, etc. and should be painted as such.
     *
     * @return true if the well is selected otherwise false.
     */
    protected abstract boolean shouldPaintSelected();

    /**
     * Paints the well background, colored by heat map value or selection, and the number of entries.
     * @param g graphics
     */
    @Override
    public void paintComponent(Graphics g) {
        int attributes = fAttributes.size();

        Rectangle bounds = getBounds();
        // Set the background to represent the keyword value.

        // Default color is gray.
        Color wellColor = Color.lightGray;
        String keywordName = plateEditor.getKeywordFilter();

        String keywordValue = getAttributeValue(keywordName);
        PlateModel pm = getPlateModel();
        boolean peHeatMap = pm.getPEHeatMap();
        if (peHeatMap && keywordValue != null) {
            // Keeps only digits and the locale's decimal separator. With "." as the separator,
            // "12.5 ug" becomes "12.5".
            String regex = "[^\\d" + Intl.getInstanceDecimalFormatSymbols().getDecimalSeparator() + "]";
            String keywordValueInput = keywordValue.replaceAll(regex, "");
            // attempt to translate to double
            if (ParseUtil.isNumber(keywordValueInput)) {
                // Value range of the filtered keyword across every well of the current plate.
                // Because it starts at 0..0, zero is always inside it; values 5 and 10 give 0..10.
                Range range = new Range(0.0, 0.0);
                PlateWell[][] pw = plateEditor.getCurPlate().getWells();
                for (PlateWell[] row : pw) {
                    for (PlateWell aRow : row) {
                        String testKeywordValue = aRow.getAttributeValue(keywordName);
                        if (testKeywordValue != null) {
                            String input = testKeywordValue.replaceAll(regex, "");
                            if (ParseUtil.isNumber(input)) {
                                double value = ParseUtil.getDouble(input);
                                if (value < range.getMin()) {
                                    range.setMin(value);
                                } else if (value > range.getMax()) {
                                    range.setMax(value);
                                }
                            }
                        }
                    }
                }
                // Colors this well by where its own value falls in that plate-wide range.
                wellColor = plateEditor.getHeatMapColor(ParseUtil.getDouble(keywordValueInput), range);
            }
        }

        // Here the code overrides the previous color determination so that selected wells are ALWAYS YELLOW.
        if (shouldPaintSelected()) {
            // Selection or highlight replaces any heat-map color.
            wellColor = new Color(255, 255, 216);
        }

        g.setColor(wellColor);
        // The 1 px inset leaves the 1 px line border visible.
        g.fillRect(1, 1, bounds.width - 2, bounds.height - 2);

        // Text contrasts with the heat-map fill; without the heat map it is black.
        Color contrastingColor = peHeatMap ? CalculatedTable.getContrastingHeatmapColor(wellColor) : Color.black;
        Color textColor = isHilited() || isSelected() ? Color.blue : contrastingColor;
        setForeground(textColor);

        if (attributes > 0 && pm.getShowNEntries()) {
            drawNEntries(g, textColor, "" + getAttributesSize());
        }
        // Drawn last, so the label text sits on top of the fill and the count.
        super.paintComponent(g);
    }

    /**
     * Override to provide a string to represent the type of well.
     *
     * @return string to represent the type of well
     */
    public abstract String getFormatFJML();

    /**
     * Are the attributes assigned to this well empty? Put another way, is it an empty element?
     *
     * @return true if empty otherwise false
     */
    public boolean isEmptyElement() {
        KeywordList key = getAttributes();
        return key == null || key.isEmpty();
    }

    /**
     * Return an FJML element that represents the state of the object.
     *
     * @param name     the name attribute of the element
     * @return SElement, or null if the well has no keywords
     */
    public SElement getElement(String name) {
        // Returns null for a well with no keywords, so callers must handle null.
        KeywordList attributes = getAttributes();
        if (isEmptyElement()) {
            return null;
        } else {
            SElement el = new SElement("Protocol");
            el.setAttribute("name", name);
            el.setAttribute("format", getFormatFJML());
            for (Keyword key : attributes) {
                SElement kel = new SElement("Keyword");
                kel.setString("attribute", key.getAttribute());
                kel.setAttribute("value", key.getValue());
                el.addContent(kel);
            }
            return el;
        }
    }

    /**
     * Changes the well to the state saved by the element, including the well label.
     *
     * @param el   the element, and its children/descendants, that represent the current state of the well.
     */
    public void setElement(SElement el) {
        // Ignores anything but a Protocol element. Existing keywords are not cleared, so loaded
        // keywords merge and may prompt on a clash. Nested Protocol children are applied in turn,
        // and the last one's name becomes the label.
        if (!"Protocol".equals(el.getName())) {
            return;
        }
        fWellLabel = el.getString("name");
        List children = el.getChildren("Keyword");
        for (int i = 0; i < children.size(); ++i) {
            SElement child = (SElement) children.get(i);
            addKeywordElement(child);
        }

        List protocolList = el.getChildren("Protocol");
        for (int i = 0; i < protocolList.size(); ++i) {
            SElement child = (SElement) protocolList.get(i);
            setElement(child);
        }
    }
}
