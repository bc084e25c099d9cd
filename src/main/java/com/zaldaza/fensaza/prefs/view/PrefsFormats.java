/*
 * Builds the Formats preferences page, where the user picks export file types and a
 * copy-with-transparency option, and keeps those choices in FJPrefs. initUI builds the format box
 * and then calls adjust, which does nothing in this class. sync pairs the two graphics combos, the
 * document-type combo and the checkbox with keys under FJPrefsFJML.Formats. RepositoryPanel is an
 * inner panel that lays out a header, a label and a user name field next to a secret field, and
 * getServerPanel arranges six such panels two per row.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.TypedComboBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.Box;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PrefsFormats extends PrefsPanel
{
  private static final long serialVersionUID = 1L;

  private static final DictKey FORMATS = new DictKey("prefs.formats.formats");
  private static final DictKey GRAPHWIN = new DictKey(
      "prefs.formats.graphwindow");
  private static final DictKey LAYOUTED = new DictKey(
      "prefs.formats.layouteditor");
  private static final DictKey COPYTRANSPARENT = new DictKey(
      "Copy with transparency");
  private static final DictKey DATAEXPORT = new DictKey(
      "prefs.formats.dataexport");
  private static final DictKey OFFLINEDOCS = new DictKey(
      "prefs.formats.offlinedocs");
  private static final DictKey OFFLINEWARNING = new DictKey(
      "prefs.formats.offlinewarning");
  private static final DictKey userLabelText = new DictKey(
      "prefs.formats.userlabeltext");
  private static final DictKey labArchivesHeader = new DictKey(
      "prefs.formats.labarchives");
  private static final DictKey cytogenieHeader = new DictKey(
      "prefs.formats.cytogenie");
  private static final DictKey cytobankHeader = new DictKey(
      "prefs.formats.cytobank");
  private static final DictKey labkeyHeader = new DictKey(
      "prefs.formats.labkey");
  private static final DictKey immportHeader = new DictKey(
      "prefs.formats.immport");
  private static final DictKey biobookHeader = new DictKey(
      "prefs.formats.biobook");

  /**
   * The graph-window and layout-editor combos list GraphicsFileType.ALL_SUPPORTED_EXPORT; the
   * document combo lists every FJDocumentType value.
   */
  private TypedComboBox<GraphicsFileType> fCbGWExtension;
  private TypedComboBox<GraphicsFileType> fCbLEExtension;
  private TypedComboBox<FJDocumentType> fCbTEExtension;
  private FJCheckBox fCkCopyTransparent;
  private RepositoryPanel fLabKeyRepo;
  private RepositoryPanel fCytoBankRepo;
  private RepositoryPanel fCytoGenieRepo;
  private RepositoryPanel fImmportRepo;
  private RepositoryPanel fBioBookRepo;
  private RepositoryPanel fLabArchivesRepo;
  /**
   * Field initializers run after the PrefsPanel constructor returns, so this reads the action
   * manager once per instance at that point.
   */
  private PrefsActionManager mgr = getActionManager();

  /**
   * Returns null until initUI has run getFormatPanel, which creates the combo.
   */
  public TypedComboBox<FJDocumentType> getTEExtensionCB()
  {
    return fCbTEExtension;
  }

  public PrefsFormats(PrefsDialogmgr dialogmgr, int borderType)
  {
    super(dialogmgr, borderType);
  }

  public String getPrefsPath()
  {
    return "Formats/";
  }

  public String getPrefsName()
  {
    return "Formats";
  }

  /**
   * Order is super.initUI, then the content, then adjust, so an overriding adjust would see the
   * widgets already built.
   */
  @Override
  public void initUI()
  {
    super.initUI();
    add(init());
    adjust();
  }

  /**
   * Fixes the column to the inherited StdPanelSize and wraps the format box in an inner VBox.
   */
  private VBox init()
  {
    VBox vbox = new VBox();
    GuiFactory.setSizes(vbox, StdPanelSize);
    vbox.add(new VBox(getFormatPanel()));
    return vbox;
  }

  /**
   * Creates all four widgets that sync reads; the labels share the LINE100 width so the two combos
   * line up.
   */
  private VBox getFormatPanel()
  {
    VBox vbox = new VBox(FORMATS, false);

    fCbGWExtension = new TypedComboBox<GraphicsFileType>(BoxConstants.COMBO100,
        GraphicsFileType.ALL_SUPPORTED_EXPORT);
    fCbTEExtension = new TypedComboBox<FJDocumentType>(BoxConstants.COMBO100,
        FJDocumentType.values());
    fCbLEExtension = new TypedComboBox<GraphicsFileType>(BoxConstants.COMBO100,
        GraphicsFileType.ALL_SUPPORTED_EXPORT);
    fCkCopyTransparent = new FJCheckBox(COPYTRANSPARENT);

    HBox graphHBox = new HBox(new FJLabel(GRAPHWIN, BoxConstants.LINE100), fCbGWExtension);
    HBox layHBox = new HBox(new FJLabel(LAYOUTED, BoxConstants.LINE100), fCbLEExtension);
    HBox cbHBox = new HBox(fCkCopyTransparent);
    // A 10-unit gap separates the combo rows from the checkbox.
    VBox vbox2 = new VBox(graphHBox, layHBox, Box.createRigidArea(BoxConstants.SPACE10), cbHBox);
    vbox.add(new HBox(vbox2));

    return vbox;
  }

  /**
   * Three rows of two repository panels each; every getter below returns its field as it stands.
   */
  private VBox getServerPanel()
  {
    HBox hbox0 = new HBox(getLabArchivesPanel(), getCytoBankPanel());
    HBox hbox1 = new HBox(getLabKeyPanel(), getImmportPanel());
    HBox hbox2 = new HBox(getBioBookPanel(), getCytoGeniePanel());
    return new VBox(hbox0, hbox1, hbox2);
  }

  private RepositoryPanel getLabKeyPanel()
  {
    return fLabKeyRepo;
  }

  private RepositoryPanel getCytoBankPanel()
  {
    return fCytoBankRepo;
  }

  private RepositoryPanel getLabArchivesPanel()
  {
    return fLabArchivesRepo;
  }

  private RepositoryPanel getCytoGeniePanel()
  {
    return fCytoGenieRepo;
  }

  private RepositoryPanel getImmportPanel()
  {
    return fImmportRepo;
  }

  private RepositoryPanel getBioBookPanel()
  {
    return fBioBookRepo;
  }

  /**
   * The same store flag goes to every FJPrefs.sync call; the three combos and the checkbox each
   * map to one Formats key.
   */
  public void sync(FJPrefs prefs, boolean store)
  {
    prefs.sync(fCbGWExtension, FJPrefsFJML.Formats.gwExtension, store);
    prefs.sync(fCbLEExtension, FJPrefsFJML.Formats.leExtension, store);
    prefs.sync(fCbTEExtension, FJPrefsFJML.Formats.teExtension, store);
    prefs.sync(fCkCopyTransparent, FJPrefsFJML.Formats.copyTransparent, store);
  }

  /**
   * Empty here; initUI calls it after building the content.
   */
  @Override
  public void adjust()
  {
  }

  /**
   * Non-static inner class, so each instance belongs to a PrefsFormats; the encrypted flag picks
   * the secret field type.
   */
  class RepositoryPanel extends FJPanel
  {
    JTextField userField;
    JTextField secretField;

    RepositoryPanel(DictKey header, DictKey label, boolean encrypted)
    {
      VBox vbox = new VBox(header, false);
      add(vbox);
      userField = new FJTextField(BoxConstants.COMBO140);
      userField.addFocusListener(new FocusSelector(userField));
      // JPasswordField is Swing's masked text field, so an encrypted repository hides typed
      // characters.
      if (encrypted)
        secretField = new JPasswordField();
      else
        secretField = new FJTextField();

      // Both fields get a FocusSelector, but only the label and user field are placed in the
      // header box.
      secretField.addFocusListener(new FocusSelector(secretField));
      vbox.add(new HBox(new FJLabel(label, FontUtil.dlog10, false),
          userField));
    }

    /**
     * Both fields are assigned in the constructor, so this can be called any time after
     * construction.
     */
    void install(String user, String secret)
    {
      userField.setText(user);
      secretField.setText(secret);
    }
  }
}
