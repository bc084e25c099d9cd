/*
 * Hosts a HeatMapTable in a scroll pane beside a HeatMapLegend, and exports the table as CSV text
 * or as a picture. init hands one Transform to both the table and the legend, so cell colors and
 * the scale agree. Ctrl+C on the table and the public copy methods build text with getData, and
 * getImage renders the header and body off screen.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.matrix;

import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.panels.ImageSelection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HeatMapPanel extends JPanel {
    private HeatMapLegend legend;
    private HeatMapTable table;

    public HeatMapPanel() {
        super(new GridBagLayout());
        initialize();
    }

    private void initialize() {
        table = new HeatMapTable();
        legend = new HeatMapLegend();
        legend.setMinimumSize(new Dimension(70, 300));
        legend.setPreferredSize(new Dimension(70, 300));
        // Fill value 1 is GridBagConstraints.BOTH, so the table takes all spare width and height.
        // The legend column has zero x-weight, stretches only vertically, and starts 80 pixels
        // down.
        add(new JScrollPane(table), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(legend, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(80, 5, 0, 0), 0, 0));

        table.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Ctrl+C copies only the selected rows, or every row when nothing is selected.
                // Consuming the event stops Swing from also running JTable's own Ctrl+C key
                // binding.
                if (e.getKeyCode() == KeyEvent.VK_C && e.isControlDown()) {
                    copyContentToClipboard(true);
                    e.consume();
                }
            }
        });
    }

    public HeatMapTable getTable() {
        return table;
    }

    public void init(Transform t, EngineSSM similarity) {
        table.init(t, similarity);
        legend.setTransform(t);
    }

    public void setParameterLabel(int param, String name) {
        table.setParameterLabel(param, name);
    }

    public void copyContentToClipboard() {
        copyContentToClipboard(true);
    }

    public void copyContentToClipboard(boolean selectedRows) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(new StringSelection(getData(selectedRows)), null);
    }

    /**
     * Builds CSV text: a header line of quoted column names (the name column's empty name gives
     * ""), then one line per included row, where only the name cell is quoted and the formatted
     * values follow as they are. A row is included when selectedRows is false, when nothing is
     * selected, or when its index is in the selection. For example, with rows 1 and 3 of 4
     * selected, only those two lines follow the header.
     */
    public String getData(boolean selectedRows) {
        StringBuilder sb = new StringBuilder();
        int columnCount = table.getColumnCount();
        int rowCount = table.getRowCount();
        for (int i = 0; i < columnCount; i++) {
            sb.append("\"" + table.getColumnName(i) + "\"");
            if (i != columnCount - 1) {
                sb.append(",");
            }
        }
        sb.append("\n");
        int[] rows = table.getSelectedRows();
        // Arrays.binarySearch below gives correct results only on a sorted array, so the selection
        // indices are sorted first.
        Arrays.parallelSort(rows);

        for (int r = 0; r < rowCount; r++) {
            if (!selectedRows || rows.length <= 0 || Arrays.binarySearch(rows, r) >= 0) {
                for (int i = 0; i < columnCount; i++) {
                    Object valueAt = table.getValueAt(r, i);
                    sb.append(i == 0 ? "\"" + valueAt + "\"" : valueAt);
                    if (i != columnCount - 1) {
                        sb.append(",");
                    }
                }
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public void copyImageToClipboard() {
        BufferedImage mainImage = getImage();
        Clipboard clipboard = Objects.requireNonNull(Toolkit.getDefaultToolkit().getSystemClipboard());
        ImageSelection selection = new ImageSelection(mainImage);
        clipboard.setContents(selection, null);
    }

    /**
     * The image is sized to the table's preferred size plus the header height, so every row and
     * column is captured even when the scroll pane shows only part of the table. The header is
     * printed at the top and the body is shifted down by the header height. The white fill gives a
     * background wherever the components leave pixels unpainted.
     */
    public BufferedImage getImage() {
        Component columnHeader = table.getTableHeader();
        Component view = table;

        Dimension preferredSizeContent = view.getPreferredSize();
        Dimension preferredSizeHeader = columnHeader.getPreferredSize();

        int width = preferredSizeContent.width;
        int height = (preferredSizeHeader.height + preferredSizeContent.height);

        BufferedImage mainImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = mainImage.createGraphics();
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, width, height);

        Graphics2D colHeaderG = (Graphics2D) g2d.create();
        columnHeader.printAll(colHeaderG);
        colHeaderG.dispose();

        Graphics2D viewG = (Graphics2D) g2d.create();
        viewG.translate(0, preferredSizeHeader.height);
        view.printAll(viewG);
        viewG.dispose();

        g2d.dispose();
        return mainImage;
    }
}
