/*
 * Shows a dialog with a StatTableSettingsPanel for a StatTableModel above a standard footer, and
 * passes the footer's button presses to an EditDialogListener. The caller reads the edited model
 * back through extract. When a visible dialog is hidden, its bounds go into a static field, and
 * later instances open at those bounds.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.dialogs.EditDialogListener;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;

public class StatTableInfo extends FJDialog implements ActionListener {
  private static final long serialVersionUID = 1L;
  /**
   * Shared by all instances; it stays null until the first visible dialog is hidden.
   */
  static Rectangle boundsSaver = null;
  StatTableSettingsPanel uiSettingsPanel;
  EditDialogListener listener;

  public StatTableInfo(Component locationRoot, DictKey title,boolean modal,Workspace wsp, StatTableModel model,EditDialogListener inListener) {
    super(WindowManager.getFrame(locationRoot), title, modal);
    init(wsp, model, modal);
    pack();
    listener = inListener;
    // The first dialog is placed relative to the window of locationRoot; later ones reuse the
    // saved bounds.
    if (boundsSaver != null)
      setBounds(boundsSaver);
    else
      setLocationRelativeTo(WindowManager.findWindow(locationRoot));
  }

  private void init(Workspace wsp, StatTableModel model, boolean modal) {
    final Box editPanel = Box.createVerticalBox();
    uiSettingsPanel = makeSettingsPanel(wsp, model);
    editPanel.add(uiSettingsPanel);

    DialogFooter footer = GuiFactory.makeStd4Footer(this,new DictKey("OK"),"le.stattable.html");
    footer.setMaximumSize(new Dimension(3000, 30));
    footer.addActionListener(this);
    editPanel.add(footer);
    setContentPane(editPanel);
  }

  /**
   * Protected factory, so a subclass can supply a different settings panel.
   */
  protected StatTableSettingsPanel makeSettingsPanel(final Workspace wsp, final StatTableModel model) {
    return new StatTableSettingsPanel(wsp, model, false);
  }

  public void setPresetCreationHandler(StatTableSettingsPanel.PresetCreationHandler inPresetCreationHandler) {
    uiSettingsPanel.setPresetCreationHandler(inPresetCreationHandler);
  }

  public StatTableModel extract() {
    return uiSettingsPanel.extract();
  }

  @Override
  public void setVisible(boolean showit) {
    // Bounds are captured only when a dialog that is currently visible is being hidden.
    if (!showit && isVisible())
      boundsSaver = getBounds();
    super.setVisible(showit);
  }

  @Override
  public void actionPerformed(ActionEvent ev) {

    DictKey ok_key = new DictKey("string.ok");
    DictKey apply_key = new DictKey("fj.string.apply");
    DictKey cancel_key = new DictKey("string.cancel");
    DictKey help_key = new DictKey("string.help");

    String cmd = ev.getActionCommand();
    // The action command is compared with the looked-up text of each key. OK applies, closes and
    // hides; Apply only applies and leaves the dialog open; Cancel closes without applying; Help
    // opens the help topic.
    if (ok_key.lookup().equals(cmd)) {
      listener.apply(this);
      listener.close(this);
      setVisible(false);
    }
    else if (apply_key.lookup().equals(cmd)) {
      listener.apply(this);
    }
    else if (cancel_key.lookup().equals(cmd)) {
      listener.close(this);
      setVisible(false);
    }
    else if (help_key.lookup().equals(cmd))
      Help.help("le.stattable.html");
  }
}
