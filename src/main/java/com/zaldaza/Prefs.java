/*
 * Holds the application's preferences as an XML element tree, read and written through typed
 * descriptor get and set calls. Subclasses supply the proxy settings, number formatter, backing
 * file and capability flags. The sync overloads copy one value between a Swing control and its
 * preference, and the boolean argument picks the direction. getElement walks a descriptor-holding
 * class by reflection to build a detached subtree. Server entries and the 'current' server live
 * under a Servers child, and saveServerURL ends by calling savePrefs.
 */
package com.zaldaza;

import com.obberex.print.PrintLayout;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.BooleanAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ColorAttributeDescriptor;
import com.zaldaza.lib.fjml.types.FJFileAttributeDescriptor;
import com.zaldaza.lib.fjml.types.IntegerAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ListElementDescriptor;
import com.zaldaza.lib.fjml.types.OverwritePolicyAttributeDescriptor;
import com.zaldaza.lib.fjml.types.StringAttributeDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.gui.TypedComboBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.xml.IterationTypeAttributeDescriptor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SimpleFindExpression;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.JToggleButton;

import org.w3c.dom.Element;

/**
 * The platform-specific set of settings or preferences.
 */
public abstract class Prefs extends SElement
{
  /**
   * The no-argument form names the root element "Prefs".
   */
  public Prefs()
  {
    this("Prefs");
  }

  public Prefs(SElement e)
  {
    super(e);
  }

  public Prefs(String name)
  {
    super(name);
  }

  /**
   * Returns the running application's instance, so ApplicationInfo must already have an
   * application registered.
   */
  public static Prefs getPrefs()
  {
    return ApplicationInfo.getApplication().getPrefs();
  }

  /**
   * Appends the id and stores the list back with set; calling it twice adds the id twice, which
   * isDialogDontAsk still treats as one hit.
   */
  public void setDialogDontAsk(String sID, int tag)
  {
    List<String> dontAsk = get(PrefsFJML.DialogsDontAsk.dontAsk);
    dontAsk.add(sID);
    set(PrefsFJML.DialogsDontAsk.dontAsk, dontAsk);
  }

  public boolean isDialogDontAsk(String sID)
  {
    List<String> dontAsk = get(PrefsFJML.DialogsDontAsk.dontAsk);
    if (dontAsk.contains(sID))
      return true;
    else
      return false;
  }

  public static final String LAST_WORKSPACE_DIR = "lastWorkspaceDirectory";
  public static final String LAST_SAMPLES_DIR = "lastSamplesDirectory";

  // Returns the Locale instance defined by user country
  public Locale getLocale()
  {
    // The language is fixed and only the country comes from preferences; Locale lowercases the
    // language, so a stored country of "GB" gives en_GB.
    return new Locale("En", get(PrefsFJML.Language.country));
  }

  /**
   * Leaves an element with no children and no attributes.
   */
  public void resetDefaults()
  {
    removeContent();
    clearAttributes();
  }

  // used to group together related properties in a category
  public void setString(String category, String attrName, String value)
  {
    // A null value is stored as an empty string, so the attribute is always written.
    if (value == null)
      value = "";

    Element root = getChild(category);

    if (root != null)
    {
      root.setAttribute(attrName, value);
    }
    else
    { // no category element, so set it on this element
      // Without the category child, attributes of every missing category share this root element,
      // so equal attribute names from different categories overwrite each other.
      setAttribute(attrName, value);
    }    
  }



  // Returns whether logs should be sent
  public boolean getLoggingShouldSend()
  {
    return get(PrefsFJML.Logging.sendLogs);
  }

  // Returns whether logs should be written
  public boolean getLoggingShouldWrite()
  {
    return get(PrefsFJML.Logging.writeLogs);
  }

  // Returns the log save duration
  public int getLoggingSaveDuration()
  {
    return get(PrefsFJML.Logging.saveDuration);
  }

  // Returns the log save count
  public int getLoggingSaveCount()
  {
    return get(PrefsFJML.Logging.saveCount);
  }

  // Returns the URL we post logs to
  public String getLoggingPostURL()
  {
    return get(PrefsFJML.Logging.postURL);
  }

  /**
   * Does nothing here; saveServerURL calls it after changing server settings.
   */
  public void savePrefs()
  {
  }

  public abstract ProxyConfig getProxy();

  public abstract void setProxyConfig(ProxyConfig proxy);

  public boolean isProxyConfigured()
  {
    ProxyConfig proxy = getProxy();
    // Both parts are required: a host with port 0 counts as not configured. getProxy must not
    // return null.
    return !StringUtil.isEmpty(proxy.getHost()) && proxy.getPortInt() > 0;
  }

  public static String getNAString()
  {
    return "n/a";

  }

  public static String getNoValueString()
  {
    return "-";
  }

  public abstract IntlFormatter getFormatter();

  // the number formatter also formats dates and times in the user's settings
  public IntlFormatter getNumberFormatter()
  {
    return getFormatter();
  }

  ////////////////////////////////////////////////////////////////////////////////////////

  /**
   * The actual external persistent storage of preferences.
   */
  public abstract File getPrefsFile();

  // ////////////////////////////////////////////////////////////////////////////////////////////////
  //
  // Preferences may provide access to certain capabilities.
  // The details vary by application.
  //
  public abstract boolean canEditRibbons();

  public abstract boolean canSetPrefs();

  public abstract boolean canAddReports();

  public abstract boolean getUseOfflineDocs();

  public abstract String getOfflineDocsPath();

  public PrintLayout getPrintLayout()
  {
    return null;
  }

  public void setPrintLayout(PrintLayout layout)
  {
  }

  /**
   * Returns a new, empty element with the given name.
   */
  public SElement getDefaultPageSection(boolean isLandscape, String name)
  {
    SElement section = new SElement(name);
    return section;
  }

  // Collects the descriptor fields of a prefs class and returns the element at its PATH
  public SElement getElement(Class<?> myPrefs)
  {
    // Values are copied into this scratch root so that the PATH expression can select the matching
    // subtree from it.
    SElement root = new SElement("Root");
    List<BaseDescriptor> descriptors = new LinkedList<BaseDescriptor>();
    SimpleFindExpression path = null;
    Field[] fields = myPrefs.getDeclaredFields();
    for (Field f : fields)
    {
      String name = f.getName();
      try
      {
        // The Class object is passed as the instance, which Java ignores for static fields; fields
        // it may not access throw IllegalAccessException and are skipped below.
        Object expressionTypes = f.get(myPrefs);  // static fields only
        if (expressionTypes instanceof BaseDescriptor)
          descriptors.add((BaseDescriptor)expressionTypes);
        else if (expressionTypes instanceof String && "PATH".equals(name))
        {
          try
          {
            // A String field named PATH becomes the find expression; if it fails to parse, the
            // stack trace is printed, path stays null and the method returns null.
            path = new SimpleFindExpression((String)expressionTypes);
          }
          catch (ParseException e)
          {
            e.printStackTrace();
          }
        }
      }
      catch (IllegalAccessException ignored)
      {
      }
    }

    for (BaseDescriptor bd : descriptors)
    {
      // Each collected descriptor's current value is read from these preferences and written into
      // the scratch root.
      Object o = get(bd);
      root.set(bd, o, true);
    }
    if (path != null)
      return path.find(root);
    // A class with no PATH field yields null even when it declares descriptors.
    return null;
  }

  public void saveRecentDirectory(FJFileAttributeDescriptor pref, FJFileRef fileRef)
  {
    saveRecentDirectory(pref, fileRef, true);
  }

  // Save the parent directory or file ref specified by a file ref;
  // only local files are saved
  public void saveRecentDirectory(FJFileAttributeDescriptor pref, FJFileRef fileRef, boolean parentDirectory)
  {
    if (fileRef == null)
      return;

    // Other file reference types are ignored and nothing is saved.
    if (fileRef instanceof LocalFile)
    {
      File f = fileRef.getLocalFile();
      // For /a/b/x.wsp with parentDirectory true this stores /a/b; with false, or for a file with
      // no parent, the file itself is stored.
      File dir = parentDirectory ? f.getParentFile() : null;
      dir = dir == null ? f : dir;

      set(pref, dir);
      Debug.println("Saving "+pref.getName()+" as "+(dir == null? f.getAbsolutePath() : dir.getAbsolutePath()));
    }
  }

  public FJFileRef getRecentDirectory(FJFileAttributeDescriptor pref)
  {
    File file = get(pref);
    LocalFile lf = new LocalFile(file);
    return lf;
  }

  public void saveRecentDirectory(BaseDescriptor<URI> pref, File file)
  {
    if (file == null)
      return;

    // A bare name such as new File("x.txt") has no parent, so nothing is stored.
    File dir = file.getParentFile();

    if (dir == null)
      return;

    set(pref, dir.toURI());
  }

  public void sync(FJComboBox combo, IterationTypeAttributeDescriptor tag, boolean toControl)
  {
    // True copies the preference into the control; false reads the control and stores it.
    if (toControl)
    {
      IterationType type = get(tag);
      combo.setSelectedItem(type);
    }
    else
    {
      set(tag, IterationType.fromString(combo.getString()));
    }
  }

  public void sync(FJTextField ctrl, ListElementDescriptor<String> tag, boolean toControl)
  {
    if (toControl)
    {
      String text = get(tag).toString();
      // List.toString gives "[a, b]"; dropping the first and last characters gives "a, b". The
      // loop also strips brackets that belong to the items, so "[[x]]" ends as "x".
      while (text.startsWith("["))
        text = text.substring(1, text.length() - 1);
      // Collapses runs of spaces, e.g. "a,   b" becomes "a, b".
      while (text.contains("  "))
        text = text.replaceAll("  ", " ");
      ctrl.setText(text);
    }
    else
    {
      List<String> list = ctrl.getTextAsList();
      set(tag, list);
    }
  }

  // check boxes and radio buttons
  public void sync(JToggleButton btn, BooleanAttributeDescriptor tag, boolean toControl)
  {
    if (toControl)
    {
      Boolean value = get(tag);
      // A missing value shows as unselected.
      btn.setSelected(value != null && value);
    }
    else
    {
      set(tag, btn.isSelected());
    }
  }

  public void sync(FJTextField ctrl, StringAttributeDescriptor tag, boolean toControl)
  {
    if (toControl)
    {
      String text = get(tag);
      // A missing value shows as an empty field.
      ctrl.setText(text == null ? "" : text);
    }
    else
    {
      set(tag, ctrl.getText());
    }
  }

  public void sync(RangedIntegerTextField ctrl, IntegerAttributeDescriptor tag, boolean toControl)
  {
    if (toControl)
    {
      Integer value = get(tag);
      // A missing value leaves the field's current number unchanged.
      if (value != null)
        ctrl.setInt(value);
    }
    else
    {
      // an empty or unparsable field stores the field's minimum
      set(tag, ctrl.getInt());
    }
  }

  public void sync(FJSpinner spinner, IntegerAttributeDescriptor tag, boolean toControl)
  {
    if (toControl)
    {
      Integer value = get(tag);
      if (value != null)
        spinner.setValue(value);
    }
    else
    {
      Object value = spinner.getValue();
      // Any non-numeric spinner value leaves the stored preference unchanged.
      if (value instanceof Number)
        set(tag, ((Number)value).intValue());
    }
  }

  public void sync(FJComboBox combo, OverwritePolicyAttributeDescriptor tag, boolean toControl)
  {
    if (toControl)
    {
      OverWritePolicy type = get(tag);
      combo.setSelectedItem(type);
    }
    else
    {
      set(tag, OverWritePolicy.fromString(combo.getString()));
    }
  }

  public void sync(FJComboBox combo, StringAttributeDescriptor tag, boolean toControl)
  {
    if (toControl)
    {
      combo.setSelectedItem(get(tag));
    }
    else
    {
      set(tag, combo.getString());
    }
  }

  public void sync(ColorMenuButton btn, ColorAttributeDescriptor tag, boolean toControl)
  {
    if (toControl)
    {
      Color color = get(tag);
      btn.setColor(color);
    }
    else
    {
      set(tag, btn.getColor());
    }
  }

  public <T extends TextPresentable> void sync(TypedComboBox<T> combo, AttributeDescriptor<T> tag, boolean toControl)
  {
    if (toControl)
    {
      T thing = get(tag);
      combo.setSelectedItem(thing);
    }
    else
    {
      T ss = combo.getSelectedItem();
      set(tag, ss);
    }
  }

  public String getCurrentServer()
  {
    SElement servers = getChild("Servers");
    // An empty string means no Servers child exists.
    return servers == null ? "" : servers.getString("current");
  }

  // Add a server element if one does not exist, and set the 'current' attribute
  public SElement saveServerURL(SElement inputSettings)
  {
    String serverURL = inputSettings.getString("serverURL");
    SElement part = HttpUtil.getOrCreateServerElement(this, serverURL);
    // Servers is looked up only after the server entry is obtained; if there is still no Servers
    // child, 'current' is not recorded.
    SElement servers = getChild("Servers");
    if (servers != null)
      servers.setString("current", serverURL);
    // Every attribute of inputSettings, serverURL included, is copied onto the server entry.
    part.copyAttributes(inputSettings);// copy the input attributes

    savePrefs();
    return part;
  }

  public static final String PREFS_EMAIL_EXCEPTIONS_TO_FENSAZA = "emailExceptionsToFensaZa";
}
