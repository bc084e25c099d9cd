/*
 * Shows a modal, non-resizable sheet that hosts a LicensePanel with an HTML explanation and an OK
 * button below it. OK applies the panel's choice through doDone() and closes the sheet. dispose()
 * also unregisters the panel's licensor listener, and activated links in the HTML open help.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJEditorPane;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public final class LicenseSheet extends FJDialog implements ActionListener,
    HyperlinkListener {

  private static final long serialVersionUID = 1L;
  static DictKey LICENSETYPES = new DictKey("dlog.license.info.licensetypes");

  private LicensePanel panel;

  /**
   * The panel is given this sheet as its parent, and since the sheet is an ActionListener, every
   * panel adjust() also calls actionPerformed here.
   */
  public LicenseSheet(FJFrame frame) {
    super(frame);
    setModal(true);

    setResizable(false);
    String _title = new DictKey("dlog.license.title").lookup();
    setTitle(_title);
    SDialogs.setSheet(frame, this);

    panel = new LicensePanel(this);

    add(panel);

    panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));


    FJAction action = new FJAction(FJCommand.OK);
    FJButton okButton = new FJButton(action);
    okButton.addActionListener(this);

    FJEditorPane ta = new FJEditorPane("text/html", LICENSETYPES.lookup());
    ta.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    ta.setFont(FontUtil.SansSerif12);
    ta.addHyperlinkListener(this);
    ta.setEditable(false);
    ta.setOpaque(false);

    panel.add(Box.createVerticalGlue());
    HBox add = new HBox(false, false, new Component[]{ta,
        Box.createHorizontalGlue(), okButton});
    panel.add(add);
    // Fixes the sheet at 640 by 330 before packing.
    SwingUtil.setSizes(new Dimension(640, 330), new Component[]{this});
    pack();

    // Runs once more after layout, because the panel's own constructor ran adjust() before the
    // explanation row and OK button were added.
    panel.adjust();
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      Help.help(e.getDescription());
    }
  }

  /**
   * Only an action whose command matches OK commits: it first applies the chosen licensing method,
   * then closes the sheet.
   */
  public void actionPerformed(ActionEvent e) {
    String matchStr = e.getActionCommand();
    if (FJCommand.OK.match(matchStr)) {
      panel.doDone();
      dispose();
    }
  }

  /**
   * Removes the panel's licensor listener after closing, so licensor events no longer refresh a
   * panel that is gone.
   */
  public void dispose() {
    super.dispose();
    panel.removeListeners();
  }

}
