/*
 * Each instance is one well component of the plate layout, tied to the plate editor. Well labels
 * such as "B4" are padded to three characters and mapped to (column, row) grid points, which
 * marquee selection uses. All mouse, motion and key events are passed on to the plate, which
 * handles selection for every well. Painting picks the border from the keyword table's selected
 * row, shows label, keyword value or attribute count depending on the editor's filter, and draws
 * an oval when a sample is attached. Saving adds the sample's ID to the well's element, and
 * loading looks it up again.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingConstants;

/**
 * Each well in a plate layout.
 */
public class PlateWell extends Well
{
    /**
     * Determine if the given name is in plate designation format (A12) and is in range.
     * Currently: row A-g, column 1-48.
     *
     * @param inName The name, i.e. A12.
     * @return  true if in range, false otherwise.
     */
    static public boolean isWellDesignation(String inName)
    {
        // Only labels of at most three characters pass, such as "A1" or "A12", and the number
        // after the first character must be 1 to 48.
        if (inName.length() > 3) return false; // makes no sense

        char firstChar = inName.charAt(0);
        if (firstChar < 'A' || firstChar > 'g')
            return false;

        int i = ParseUtil.getInteger(inName.substring(1));
        if (i < 1 || i > 48)
            return false;

        return true;
    }

    /**
     * Convert a well designation (see isWellDesignation()) into a (col, row) Point.
     * @param inName The name, i.e. A12.
     * @return The Point, i.e. (12, 1).
     */
    static public Point nameToPoint(String inName)
    {
        if (inName.isEmpty() || inName.length() > 3) return null;

        char firstChar = inName.charAt(0);
        if (firstChar < 'A' || firstChar > 'g') return null;
        // Rows count from 'A' as 1: "C7" gives x 3 and y 7, and the Point comes back as (7, 3),
        // column first.
        int x = firstChar - 'A' + 1;

        int y = ParseUtil.getInteger(inName.substring(1));
        if (y < 1 || y > 48) return null;

        return new Point(y, x);
    }

    /**
     * Goes through the padded label, so a label of "A1" is parsed as "A01".
     */
    public Point getWellLocation()
    {
        return nameToPoint(getWellLabel());
    }

    private Sample fSample;

    public PlateWell(String s, PlateEditor inPlateEditor)
    {
        super(s, inPlateEditor);
        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);

        // Every event is handed on unchanged, so its source stays this well and its coordinates
        // stay relative to this well, not to the plate.
        this.addMouseListener(new MouseListener()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                getPlateEditor().getPlate().mouseClicked(e);
            }

            @Override
            public void mousePressed(MouseEvent e)
            {
                getPlateEditor().getPlate().mousePressed(e);
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                getPlateEditor().getPlate().mouseReleased(e);
            }

            @Override
            public void mouseEntered(MouseEvent e)
            {
                getPlateEditor().getPlate().mouseEntered(e);
            }

            @Override
            public void mouseExited(MouseEvent e)
            {
                getPlateEditor().getPlate().mouseExited(e);
            }
        });

        this.addMouseMotionListener(new MouseMotionListener()
        {
            @Override
            public void mouseDragged(MouseEvent e)
            {
                getPlateEditor().getPlate().mouseDragged(e);
            }

            @Override
            public void mouseMoved(MouseEvent e)
            {
                getPlateEditor().getPlate().mouseMoved(e);
            }
        });

        this.addKeyListener(new KeyListener()
        {
            @Override
            public void keyTyped(KeyEvent e)
            {
                getPlateEditor().getPlate().keyTyped(e);
            }

            @Override
            public void keyPressed(KeyEvent e)
            {
                getPlateEditor().getPlate().keyPressed(e);
            }

            @Override
            public void keyReleased(KeyEvent e)
            {
                getPlateEditor().getPlate().keyReleased(e);
            }

        });
    }



    // To build up the entry set
    public void buildEntrySet(KeywordList bigSet)
    {
        // Adds every attribute of this well to the shared list, so callers can gather entries
        // across many wells.
        for (Keyword entry : getAttributes())
            bigSet.add(entry);
    }

    // whether this well lies inside the marquee selection
    private boolean inMarquee()
    {
        // The marquee test works on grid position, not on pixel bounds.
        return getPlate().inMarquee(getWellLocation());
    }
    public Sample getSample() { return fSample; }
    public void setSample(Sample s) { fSample = s; }

    @Override
    public String getWellLabel()
    {
        String label = super.getWellLabel();
        // Two-character labels get a zero inserted, e.g. "B4" becomes "B04", so labels are three
        // characters whether the column has one digit or two.
        if(label.length() < 3) {
            label = label.charAt(0)+"0"+label.charAt(1);
        }
        return label;
    }

    public SElement getFilteredElement(String wellNotation, String key)
    {
        // An empty key yields the full well element; otherwise a single Keyword element carries
        // just that key and its value, or null comes back when the well has no value for the key.
        if (StringUtil.isEmpty(key)) return getElement(wellNotation);

        String value = getAttributeValue(key);
        if (value == null) return null;

        SElement keyword = new SElement("Keyword");
        keyword.setString("attribute", key);
        keyword.setString("value", value);

        return keyword;  // for this one keyword
    }

    @Override
    public String getFormatFJML()
    {
        return "platewell";
    }

    /**
     * Provide well info.
     *
     * @return The well label.
     */
    @Override
    public String toString()
    {
        return getWellLabel();
    }



    @Override
    protected boolean shouldPaintSelected()
    {
        // A well inside the current marquee paints as selected, just as selected or hilited wells
        // do.
        return isSelected() || isHilited() || inMarquee();
    }

    @Override
    protected String getWellDisplayText()
    {
        if (getAttributes() == null) return "";

        int nEntries = getAttributes().size();
        String filter = getPlateEditor().getKeywordFilter();

        // adjust text info depending on the size of the well
        Rectangle r = getBounds();

        // Checked in order: under 24 pixels wide nothing is shown; a null filter, one containing
        // "well" or one equal to "all" shows the label; any other non-empty filter shows that
        // keyword's value; an empty filter shows the attribute count. For example, the filter
        // "Dose" on a 40-pixel well shows its Dose value.
        boolean showKeyword = !StringUtil.isEmpty(filter);
        boolean showWell = filter == null || filter.toLowerCase().contains("well") || filter.toLowerCase().equals("all");
        String text;
        if (r.width < 24)
            text = "";
        else if (showWell)
            text = getWellLabel();
        else if (showKeyword)
            text = getAttributeValue(filter);
        else
            text = "" + nEntries;
        return text;

    }

    public void createStagingWell()
    {
        // The new staging well gets only this well's attributes; the sample is not carried over.
        StagingWell well = getPlateEditor().getStagingArea().addStagingWell();
        well.addAttributes(getAttributes());
    }


    /**
     * Overriden to draw an oval inside of the Well if there is a sample.
     * @param g
     */
    @Override
    public void paintComponent(Graphics g)
    {
        // The border is chosen before the superclass paints, so this paint already reflects the
        // keyword table's current selection.
        syncBordersForPaint();
        super.paintComponent(g);

        boolean drawOval = getSample() != null;

        if (drawOval)
        {
            Rectangle r = getBounds();
            int w = r.width;
            // Division happens before multiplication: for bounds 40 by 32, d is 32/4*3 = 24, m is
            // 5 and vm is (32-24)/2 = 4.
            int d = Math.min(w, r.height) / 4 * 3; // 3/4 of the smaller side
            int m = w / 8;  // 1/8 either side
            int vm = (r.height - d) / 2;
            g.setColor(Color.black);
            g.drawOval(m, vm, d, d);
        }
    }

    /**
     * Used to highlight selected keyword/value in the plate when the keyword table
     * has a row selected and enumerated shade mode is engaged.
     */
    private void syncBordersForPaint()
    {
        // Columns 0 and 1 of the keyword table hold keyword and value; a non-String cell counts as
        // nothing selected.
        int selectedRow = getPlateEditor().getKeywordTable().getSelectedRow();
        String keywordSelected = null;
        String valueSelected = null;
        if (selectedRow > -1)
        {
            Object keywordSelectedValue =
                    getPlateEditor().getKeywordTable().getValueAt(selectedRow,0);
            if(keywordSelectedValue instanceof String){
                keywordSelected = (String) keywordSelectedValue;
            }
            Object valueSelectedValue =
                    getPlateEditor().getKeywordTable().getValueAt(selectedRow,1);
            if(valueSelectedValue instanceof String){
                valueSelected = (String) valueSelectedValue;
            }
        }
        // The enumerated-shade setting gates every special border, and thick borders apply only
        // while it is on.
        boolean useColors = getPlateModel().getPEShowEnums();
        boolean thick= useColors && getPlateModel().getPEThickBorders();
        // A match on both keyword and value gives the value-selected border; a matching keyword
        // with a different or missing value gives the keyword border; anything else gives the
        // default border.
        if(useColors &&
                !StringUtil.isEmpty(keywordSelected) &&
                getAttributes().containsKeyword(keywordSelected))
        {
            if (!StringUtil.isEmpty(valueSelected) &&
                    valueSelected.equals(getAttributes().getKeywordValue(keywordSelected)))
            {
                if(thick){
                    setBorder(keywordValueSelectedBorderThick);
                }
                else{
                    setBorder(keywordValueSelectedBorder);
                }
            }
            else
            {
                if(thick){
                    setBorder(keywordSelectedBorderThick);
                }
                else{
                    setBorder(keywordSelectedBorder);
                }

            }
        }
        else
        {
            setBorder(defaultBorder);
        }
    }

    // saving and restoring

    @Override
    public boolean isEmptyElement()
    {
        // A well that holds only a sample still counts as non-empty, so it is saved.
        return super.isEmptyElement() && fSample == null;
    }

    @Override
    public SElement getElement(String name)
    {
        SElement wellElement = super.getElement(name);
        // The sample ID is added only when the superclass produced an element.
        if (wellElement != null && fSample != null)
            wellElement.setAttribute("sampleID", fSample.getSampleID());
        return wellElement;
    }

    @Override
    public void setElement(SElement elem)
    {
        super.setElement(elem);
        String sampleID = elem.getString("sampleID");
        // A missing or empty ID returns early and leaves any existing sample in place; otherwise
        // the sample is looked up by ID in the workspace's sample manager.
        if (StringUtil.isEmpty(sampleID)) return;

        fSample = getPlateEditor().getWorkspace().getSampleMgr().findSampleForID(sampleID);
    }
}
