/*
 * Shows license status messages, the machine's hardware address and an editable serial number, and
 * pushes serial edits into the application's licensor. A user edit goes through the text listener
 * to snChanged, which stores the trimmed serial in prefs, installs a new license config, notifies
 * the optional parent panel, and then queues adjust. adjust always re-reads the licensor and
 * rewrites the fields to match, so the licensor, not the text field, holds the current serial. The
 * fSilent flag lets setSerialNumber fill the field without starting that chain.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.PopupAdapter;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class FLS2SerialNumberPanel extends FJPanel {

  public static final DictKey PASTE_KEY = new DictKey("prefs.license.sn.paste");
  public static final DictKey SERIAL_NUMBER_KEY = new DictKey("dlog.license.sn");
  public static final DictKey HWADDR_KEY = new DictKey("dlog.license.hwaddr");

  /**
   * Added by adjust whenever the licensor's config has an empty serial number.
   */
  private FJMessage NO_SERIAL_MSG = FJMessage.error("dlog.license.sn.none");

  private FJLabel msgLbl;
  private FJLabel hwaLbl;
  private FJLabel snLbl;
  private FJCommandButton refreshBtn;

  private FJTextField hwaFld;
  private FJTextField snFld;

  public FLS2SerialNumberPanel() {
    initUI();
  }

  public void initUI() {
    msgLbl = new FJLabel(" ");
    msgLbl.setFont(FontUtil.dlog10);

    hwaFld = new FJTextField(FontUtil.dlog12);
    hwaFld.setEditable(false);
    hwaFld.addFocusListener(new FocusSelector(hwaFld));
    // The twelve-character sample fixes the field's preferred width before the field is cleared.
    hwaFld.setText("000000000000");
    hwaFld.setPreferredSize(hwaFld.getPreferredSize());
    hwaFld.setText("");

    snFld = new FJTextField(FontUtil.dlogBI12);
    snFld.setCaretColor(Color.blue);
    snFld.setEditable(true);
    // Sixteen wide glyphs size the serial field in the same way.
    snFld.setText("WWWWWWWWWWWWWWWW");
    snFld.setPreferredSize(snFld.getPreferredSize());
    snFld.setText("");

    hwaLbl = new FJLabel(HWADDR_KEY);
    hwaLbl.setOpaque(false);

    snLbl = new FJLabel("");
    snLbl.setOpaque(false);

    refreshBtn = new FJCommandButton(new FJAction(PrefsCommand.REFRESH_LICENSE_STATE), CommandButtonDisplayState.SMALL);
    refreshBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Only restarts the licensor; the labels and fields here change only when adjust next
        // runs.
        FJApplication.getInstance().getLicensor().restart();
      }
    });

    FJPanel header = new FJPanel(new BorderLayout());

    header.add(msgLbl, BorderLayout.CENTER);

    header.add(refreshBtn, BorderLayout.EAST);

    add(header);

    add(SwingUtil.hbox(new Component[]{
            new FJLabel(HWADDR_KEY, FontUtil.dlog10),
            hwaFld,
            Box.createHorizontalStrut(6),
            new FJLabel(SERIAL_NUMBER_KEY, FontUtil.dlog10),
            snFld,
    }));

    addListeners();

    SwingUtil.focus(snFld, true);

    // Fills the fields and message label from the licensor's current state once the listeners are
    // in place.
    adjust();
  }

  /**
   * The finally block clears fSilent even if setText throws, so later user edits are still
   * handled.
   */
  public void setSerialNumber(String sn) {
    fSilent = true;
    try {
      snFld.setText(sn);
    } finally {
      fSilent = false;
    }
  }

  /**
   * Reads the serial from the licensor's config, not from the field, so it can differ from unsaved
   * text.
   */
  public String getSerialNumber() {
    return ((FJLicenseConfig) FJApplication.getInstance().getLicensor().getLicenseConfig()).getSerialNumber();
  }

  private void snChanged() {
    String sn = snFld.getText().trim();
    trySerialNumber(sn);
    // Deferred so that adjust's own setText on the field runs after the current change
    // notification has finished.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        adjust();
      }
    });
  }

  /**
   * An empty serial is stored and applied too; adjust then shows the no-serial message.
   */
  protected void trySerialNumber(String serialNumber) {
    FJApplication app = FJApplication.getInstance();
    FJPrefs prefs = app.getPrefs();
    prefs.setSerialNumber(serialNumber);
    app.getLicensor().setLicenseConfig(new FJLicenseConfig(serialNumber, null));

    if (fParentPanel != null) {
      fParentPanel.stateChanged(new ChangeEvent(this));
    }
  }

  public void adjust() {
    FJMultiEngineLicenseState state = (FJMultiEngineLicenseState) FJApplication.getInstance().getLicensor().getLicenseState();
    FJLicenseConfig config = (FJLicenseConfig) FJApplication.getInstance().getLicensor().getLicenseConfig();

    // Rewriting is not silent and starts snChanged again; typing " AB " stores "AB", the field is
    // reset to "AB", and the second pass finds them equal and stops.
    if (!StringUtil.areEqual(snFld.getText(), config.getSerialNumber())) {
      snFld.setText(config.getSerialNumber());
    }

    // Copied so that adding the no-serial message leaves the state's own list unchanged.
    List<FJMessage> messages = new ArrayList(state.getMessages());
    if (StringUtil.isEmpty(config.getSerialNumber())) {
      messages.add(NO_SERIAL_MSG);
    }

    String msgText = FJHTML.html(FJMessage.joinAsHTML(messages));
    msgLbl.setAllText(msgText);

    String hwa = EngineManager.getInstance().getLocalHWAs().getPrimary();
    String authedHwa = null;
    if (state.getSiteInfo() != null) {
      authedHwa = state.getSiteInfo().getAuthorizedHWA();
    }
    // The site's authorized address replaces the primary local one when it is non-empty and
    // differs from it.
    if (authedHwa != null && !authedHwa.isEmpty() && !authedHwa.equals(hwa)) {
      hwa = authedHwa;
    }

    if (!StringUtil.isEmpty(hwa)) {
      // Dashes are stripped, so "00-1A-2B-3C-4D-5E" shows as "001A2B3C4D5E"; an empty address
      // leaves the old text in place.
      hwaFld.setText(hwa.replaceAll("-", ""));
    }
  }

  /**
   * True only while setSerialNumber writes the field.
   */
  private boolean fSilent = false;

  public void addListeners() {
    snFld.addMouseListener(new PopupAdapter() {
      protected void configurePopup(FJPopupMenu menu) {
        FJMenuItem item = new FJMenuItem(PASTE_KEY);
        item.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            snFld.paste();
          }
        });
        menu.add(item);
      }
    });

    snFld.addFocusListener(new FocusSelector(snFld));
    TextChangeAdapter.add(snFld, new TextChangeListener() {
      @Override
      public void textChanged(Object src) {
        // While cloud auth is in use and authorized, edits to the field are ignored and the
        // licensor keeps its config.
        boolean isCloudAuthed = EngineManager.getInstance().isUsingCloudAuth()
                && FJApplication.getInstance().getLicensor().getAuthInfo().isAuthorized();
        if (!fSilent && !isCloudAuthed) {
          snChanged();
        }
      }
    });
  }

  /**
   * Null means edits notify no parent.
   */
  private FJPanel fParentPanel = null;

  public void setParentPanel(FJPanel panel) {
    fParentPanel = panel;
  }

}
