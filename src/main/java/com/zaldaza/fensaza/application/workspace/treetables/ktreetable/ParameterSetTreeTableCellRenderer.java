/*
 * Provides a single component that is reused to paint every cell of the parameter-set tree table.
 * It is a horizontal box holding a rigid spacer, an expand/collapse triangle, an icon label and a
 * text label. For each cell, getTableCellRendererComponent sets up those labels from a
 * ParameterSetTreeRow (positions, triangle, icon, font, name) or from a plain value's toString,
 * then picks the background from selection and focus. Because the same instance serves every cell,
 * each call must reset what earlier cells changed, such as icon visibility and label text. The
 * font comes from the table's workspace, or from the workspace stylesheet in preferences when
 * there is no workspace.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.zaldaza.fensaza.application.workspace.treetables.ParameterSetTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.STreeTable;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class ParameterSetTreeTableCellRenderer extends DefaultTableCellRenderer
		implements TableCellRenderer, Runnable
{
    private static final long serialVersionUID = 1L;

    /**
     * Background for selected cells while the table really has focus.
     */
    private Color fFocusSelectBackground = new Color(150, 150, 150);
    /**
     * Lighter background for selected cells when the table lacks focus.
     */
    private final Color fNoFocusSelectBackground = new Color(222, 222, 222);


    private ParameterSetTreeTable fTreeTable = null;
    protected JLabel iconLabel;
    protected JLabel contentLabel;
    protected JLabel collapseLabel;

    private HBox component;

    private int fLeftOffset;

    public int getLeftOffset()
    {
        return fLeftOffset;
    }

    protected ParameterSetTreeTableModel treeTableModel;

    public final void setTreeTableModel(ParameterSetTreeTableModel model)
    {
        treeTableModel = model;
    }

    public final ParameterSetTreeTableModel getTreeTableModel()
    {
        return treeTableModel;
    }

    protected int getAdornmentSpace()
    {
        return fTreeTable.getAdornmentSpace(13);
    }

    /**
     * Row height used to size the labels; it is refreshed from the real height on each paint and
     * can be set through setHeight.
     */
    protected int fHeight = 20;
    private Color foreColor;
    private Color backColor;
    /**
     * Font cache; setupFont overwrites it for every tree-row cell, and plain-value cells reuse it.
     */
    private Font myFont;

    /**
     * fTreeTable must be assigned before initComponents runs, because initComponents calls
     * getAdornmentSpace, which reads it.
     */
    public ParameterSetTreeTableCellRenderer(ParameterSetTreeTable treeTable, ParameterSetTreeTableModel model)
    {
        super();
        setTreeTableModel(model);
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        fTreeTable = treeTable;
        initComponents();
    }

    public final void initComponents()
    {
        this.setOpaque(true);
        // The spacer's width is the table's adornment space, and it pushes the labels right of
        // that margin.
        this.add(Box.createRigidArea(new Dimension(getAdornmentSpace(), 3)));

        collapseLabel = new JLabel(IconUtil.collapsedIcon);
        collapseLabel.setOpaque(false);
        collapseLabel.setBounds(0, 0, fHeight, fHeight);
        // The triangle stays hidden until a collection row makes it visible.
        collapseLabel.setVisible(false);
        this.add(collapseLabel);

        iconLabel = new JLabel();
        iconLabel.setOpaque(false);
        this.add(iconLabel);

        contentLabel = new FJLabel();
        // The label gets a fixed width of 2000 and the row height; setHeight later changes only
        // the height.
        contentLabel.setSize(2000, fHeight);
        contentLabel.setOpaque(false);
        this.add(contentLabel);
    }

    /**
     * Unselected cells are always white. A selected cell is dark gray only when both the cell and
     * the table have focus. For example, a selected and focused cell in a table that has lost
     * focus gets the light gray.
     */
    protected Color getBackColor(JTable table, boolean hasFocus,
            boolean isSelected, boolean isDrawingUnderline)
    {
        Color retVal;

        Color fSelectedBackground = fFocusSelectBackground;
        Color fSelectedBackgroundNoFocus = fNoFocusSelectBackground;

        // The cell only counts as focused when the table itself has focus.
        boolean bReallyHasFocus = (hasFocus & table.hasFocus());

        if (isSelected)
        {
            if (bReallyHasFocus)
            {
                retVal = fSelectedBackground;
            }
            else
            {
                retVal = fSelectedBackgroundNoFocus;
            }
        }
        else
        {
            retVal = Color.white;

        }

        return retVal;

    }
    
    protected Color getTextColor(boolean isSelected){
    
        Color disabledText = SystemColor.black;
        
            return disabledText;
    }


    /**
     * The icon sits at x=16 for collections, or at the row's own indent otherwise. The text starts
     * at 26 for indented rows or 20 for the rest, plus the triangle width for collections or the
     * row's indent otherwise. For example, an indented set row with indent 10 puts its icon at 10
     * and its text at 36. If no model is set, nothing is changed. The renderer passes the table
     * row index in as depth.
     */
    public void setTreeRowAdornments(ParameterSetTreeRow treeRow, int depth)
    {
        if (treeTableModel == null)
        {
            return;
        }

        int indent = (treeRow.getParameterRow() instanceof ParameterSetCollection) ? 16 : treeRow.getIndent();

        iconLabel.setBounds(indent, 0, fHeight, fHeight);

        int contentIndent = (treeRow.getIndented())?26:20;

        if (treeRow.getParameterRow() instanceof ParameterSetCollection)
        {
            ImageIcon ii = treeRow.isExpanded() ? IconUtil.expandedIcon : IconUtil.collapsedIcon;
            collapseLabel.setIcon(ii);
            collapseLabel.setVisible(true);
            contentIndent += STreeTable.TRIANGLE_WIDTH;
        }
        else
        {
            collapseLabel.setVisible(false);
            contentIndent += treeRow.getIndent();
        }

        iconLabel.setIcon(treeRow.getRowIcon(depth));
        iconLabel.setVisible(true);

        contentLabel.setLocation(contentIndent, 0);

    }

    private void setupSTreeRenderer(ParameterSetTreeRow treeRow, int row, boolean isSelected)
    {
        setTreeRowAdornments(treeRow, row);

        setFont(setupFont());

    }

    /**
     * Setting the font can run during the superclass constructor, before contentLabel exists,
     * which is why the null check is there; otherwise the font goes to both the text label and
     * this component.
     */
    public final void setFont(Font font)
    {
        if (contentLabel != null)
        {
            contentLabel.setFont(font);
        }
        super.setFont(font);
    }

    /**
     * The workspace font is preferred. Without a workspace, the font is read from the preferences
     * stylesheet and an error is logged on every such call.
     */
    private Font setupFont()
    {
        if (fTreeTable.getWorkspace() != null){
            myFont = fTreeTable.getWorkspace().getFont();
        }
        else{
                myFont = ((TextTraits) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.workspace)).getFont();
                Log.error("TreeTableCellRenderer workspace is null");
        }
        return myFont;
    }

    /**
     * The icon label is shown only in column 0. Tree rows go through full adornment setup and show
     * their name. Other non-null values show their toString in the cached font, which is computed
     * once if it is still unset. The component returns itself, configured for this cell.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        foreColor = Color.black;
    
        contentLabel.setHorizontalAlignment(SwingConstants.LEFT);
        contentLabel.setVerticalAlignment(SwingConstants.CENTER);
        this.setVerticalAlignment(SwingConstants.CENTER);
        
        if (column == 0){
            iconLabel.setVisible(true);
        }
        else{
            iconLabel.setVisible(false);
        }
        
        if (value instanceof ParameterSetTreeRow)
        {
            ParameterSetTreeRow treeRow = ((ParameterSetTreeRow) value);
            setupSTreeRenderer(treeRow, row, isSelected);
            String displayString = treeRow.describe();
            contentLabel.setText((value == null) ? "" : displayString);
        }
        //HACKME: the renderer is auto-detecting the type of data to hold.
        else if (value != null)
        {
            if(myFont==null){
                myFont = setupFont();
            }
            String displayString = value.toString();
            contentLabel.setText(displayString);
            contentLabel.setFont(myFont);
        }

        setForeground(foreColor);

        backColor = getBackColor(table, hasFocus, isSelected, false);
        setBackground(backColor);

        return this;
    }

    /**
     * Records the height actually painted, so the next layout of the icon bounds uses the real row
     * height.
     */
    public final void paint(Graphics g)
    {
        super.paint(g);
        fHeight = this.getHeight();
    }

    public void run()
    {
    }

    /**
     * Changes only the text label's height and keeps its width.
     */
    public void setHeight(int height)
    {
        fHeight = height;
        Dimension d = contentLabel.getSize();
        contentLabel.setSize(d.width, fHeight);
    }
}
