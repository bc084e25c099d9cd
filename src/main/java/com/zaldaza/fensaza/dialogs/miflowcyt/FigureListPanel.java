/*
 * Shows a table of figures beside a preview pane in a horizontal split. install fills the table's
 * model from a "figures" XML element and extract builds such an element back from the rows, so the
 * two work as a load and save pair. Each selection change calls valueChanged, which shows the
 * chosen FigureSpec's decoded image, or its HTML or table text, in the preview label.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel contains a table with the list of figures
 * and a preview area for the selected figure.
 */
@SuppressWarnings({"FieldCanBeLocal"})
public class FigureListPanel extends FJPanel implements ActionListener, ListSelectionListener {

    // Built in initUI; install, extract and valueChanged all read its model or selection, so they
    // depend on initUI having run first.
    private FigureListTable fTable;

    private MIFlowCytDialog fController;
    PreviewLabel previewLabel;

    // initUI replaces the FlowLayout set here with a vertical BoxLayout, so the BoxLayout is the
    // one the panel ends up with.
    public FigureListPanel(MIFlowCytDialog controller) {
        fController = controller;
        setLayout(new FlowLayout(FlowLayout.CENTER));
        initUI();
    }

    protected void initUI() {

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        fTable = new FigureListTable();
        fTable.requestFocus();
        JScrollPane tableScrollPane = new JScrollPane(fTable);
        tableScrollPane.setMinimumSize(new Dimension(250, 200));

        // Registering on the selection model makes every selection change, clearing included, call
        // valueChanged.
        fTable.getSelectionModel().addListSelectionListener(this);

        previewLabel = new PreviewLabel();
        previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
        previewLabel.setHorizontalTextPosition(SwingConstants.RIGHT);

        VBox previewComponent = new VBox(false, false, new Component[]{previewLabel});
        VBox tableComponent = new VBox(false, false, new Component[]{tableScrollPane});
        previewLabel.setBorder(Borders.etched);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tableComponent, previewComponent));
    }


    public void adjust() {
    }

    public FigureListTable getTable() {
        return fTable;
    }

    // Always empties the table first, so an element whose name is not "figures" leaves the table
    // empty. Each "figure" child becomes a FigureSpec row in document order, and its "FIGURE id"
    // string is written to the debug log.
    public void install(SElement ele) {
        FJTable.Model model = fTable.getModel();
        model.clear();
        if (ele.getName().equals("figures")) {
            for (Object o : ele.getChildren("figure")) {
                SElement element = (SElement) o;
                model.add(new FigureSpec(element));
                Debug.println(element.getString("FIGURE id"), new Object[0]);
            }
        }
    }

    // Returns a new "figures" element holding every row in table order, which is the shape install
    // accepts back; an empty table yields an element with no children.
    public SElement extract() {
        SElement ele = new SElement("figures");
        FJTable.Model model = fTable.getModel();
        for (Iterator iterator = model.iterator(); iterator.hasNext();) {
            FigureSpec element = (FigureSpec) iterator.next();
            ele.addContent(element);
        }
        return ele;
    }

    public void actionPerformed(ActionEvent e) {
    }

    // With nothing selected, both icon and text are cleared. Otherwise a MIME type starting with
    // "image" shows the decoded Image child, or no icon if that child is absent. One starting with
    // "text" shows the HTML child's text, else the Table child's, else an empty string. Any other
    // type leaves the previous preview in place.
    public void valueChanged(ListSelectionEvent e) {
        FigureSpec figureSpec = fTable.getSelectedItem();
        if (figureSpec == null) {
            previewLabel.setIcon(null);
            previewLabel.setText("");
            return;
        }
        String mimeType = figureSpec.getMimeType();
        if (mimeType.startsWith("image")) {
            BufferedImage img = figureSpec.getBufferedImage();
            previewLabel.setIcon(img == null ? null : new ImageIcon(img));
            previewLabel.setText("");
            if (img != null) {
                previewLabel.setSize(new Dimension(img.getWidth(), img.getHeight()));
            }
        } else if (mimeType.startsWith("text")) {
            previewLabel.setIcon(null);
            String text = "";
            SElement html = figureSpec.getChild("HTML");
            if (html != null) {
                text = html.getText();
            } else {
                SElement table = figureSpec.getChild("Table");
                if (table != null) {
                    text = table.getText();
                }
            }
            previewLabel.setText(text);
        }
        previewLabel.validate();
        previewLabel.repaint();
    }

    // Paints through a copy of the current transform and restores the original afterwards, so the
    // parent's later painting is unaffected.
    class PreviewLabel extends FJLabel {
        public void paint(Graphics g) {
            int left = 40;
            int top = 40;
            Graphics2D g2 = (Graphics2D) g;

            AffineTransform oldT = g2.getTransform();
            AffineTransform t = new AffineTransform(oldT);
            int x = left;
            int y = top;
            x += getParent().getX();
            y += getParent().getY();
            g2.setTransform(t);
            super.paint(g2);
            g2.setTransform(oldT);
        }
    }
}
