/*
 * Shows a compensation matrix read-only as a grid of percentage labels, with parameter names along
 * the top and down the left side. install clears the panel and rebuilds it from scratch on each
 * call, reading the raw matrix as a flat row-major array. The grid size comes from the
 * controller's parameter entries, not from the matrix itself.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.panels.FJLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class MatrixInspectionPanel extends JPanel {


  private static final long serialVersionUID = 1L;
  private CompensationMatrix fMatrix;

  Dimension CELLSIZE = new Dimension(70, 25);

  Font cellFont = FontUtil.Serif16;
  Font headerFont = FontUtil.BoldSerif12;
  Font colheaderFont = FontUtil.BoldSerif12;
  Border headerborder = BorderFactory.createEtchedBorder(Color.ORANGE, Color.BLUE);
  Border cellBorder = BorderFactory.createLineBorder(Color.DARK_GRAY);

  NumberFormat formatter = NumberFormat.getNumberInstance();
  Dimension margin = new Dimension(18, 18);
  private CompController fCompController;

  public MatrixInspectionPanel(CompController ctrl) {
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

    fCompController = ctrl;
  }

  private ParameterEntryList getParameterEntries() {
    return fCompController.getParameterEntries();
  }

  /**
   * Replaces all child components; the matrix must be non-null because createRawMatrix is called
   * on it at once.
   */
  public void install(CompensationMatrix matrix) {
    removeAll();
    fMatrix = matrix;
    double[] m = fMatrix.createRawMatrix();

    ParameterEntryList params = getParameterEntries();
    // The last parameter entry is left out. Example: 4 entries give N = 3 and a 4 by 4 grid, one
    // header row, one header column and 9 value cells.
    int N = params.size() - 1;
    JPanel grid = new JPanel(new GridLayout(N + 1, N + 1));

    // The empty corner label keeps GridLayout's left-to-right filling aligned, so each column
    // header sits above its values.
    grid.add(new JLabel(""));
    String pid;
    JLabel jl;
    for (int j = 0; j < N; j++) {
      pid = params.getEntryList().get(j).getParameterName();
      jl = new FJLabel(pid);
      jl.setFont(colheaderFont);
      jl.setHorizontalAlignment(SwingConstants.CENTER);
      grid.add(jl);
    }

    double value;
    for (int i = 0; i < N; i++) {
      pid = params.getEntryList().get(i).getParameterName();

      jl = new JLabel(pid);
      jl.setFont(headerFont);
      jl.setBorder(headerborder);
      grid.add(jl);
      for (int j = 0; j < N; j++) {
        // Row-major with stride N: with N = 3, row 1 column 2 reads m[5].
        value = m[i * N + j];
        value *= 100.;
        String s = formatter.format(value) + "%   ";
        jl = new JLabel(s);
        jl.setBorder(cellBorder);
        jl.setFont(cellFont);

        // The diagonal always reads 100.0%, whatever value the raw matrix holds there.
        if (i == j) {
          jl.setOpaque(true);
          jl.setBackground(Color.DARK_GRAY);
          jl.setForeground(Color.YELLOW);
          jl.setText("100.0%");
        }
        jl.setHorizontalTextPosition(SwingConstants.RIGHT);
        jl.setHorizontalAlignment(SwingConstants.TRAILING);
        grid.add(jl);
      }
    }
    // 3 rows:
    add(Box.createRigidArea(margin));
    add(new HBox(new Component[]{Box.createRigidArea(margin), grid, Box.createRigidArea(margin)}));
    add(Box.createRigidArea(new Dimension(100, 20)));
    add(Box.createVerticalGlue());
  }

} // end class
