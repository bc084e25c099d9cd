/*
 * Saves the current layout of the layout editor as an image file. There is a generic button that
 * offers every supported export extension, and there are per-format instances that appear as items
 * in the generic button's popup. Running either goes through doLayoutSaveAs, which builds the
 * extension list, asks the workspace for a target file and records its directory as the recent
 * export directory. It then hands the file, with a format taken from the file's extension, to the
 * exporting overload. saveAs runs the same flow and can open the saved local file afterwards.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class LESaveImageAction extends LEAction {
  /**
   * Message key that SDialogs.notify shows when an export fails with NoClassDefFoundError.
   */
  private static final String MISSING_CLASS = "le.saveimage.missingclass";
  public static final FormatKey SAVINGFILE = new FormatKey("fj.file.saving", new Object[0]);

  /**
   * Null means the generic button; a save uses the type matching the chosen extension without
   * changing it.
   */
  private GraphicsFileType format = null;
  /**
   * Built lazily by getPopupMenu and then reused; it stays null for per-format instances.
   */
  private FJCommandPopupMenu popup = null;

  public LESaveImageAction(LEditor le) {
    super(LECommand.SAVEIMAGE, le);
  }

  /**
   * Per-format instance: the format supplies the name, removes the icon, limits the offered
   * extensions and is added to the loggable command.
   */
  public LESaveImageAction(LEditor le, GraphicsFileType format) {
    this(le);
    this.format = format;
  }

  public String getName() {
    if (format != null) {
      return format.getPresentationString();
    }
    return super.getName();
  }

  /**
   * Only the generic button has an icon; per-format popup items return null.
   */
  public ResizableIcon getResizableIcon() {
    if (format == null) {
      return super.getResizableIcon();
    }
    return null;
  }

  public void doAction(ActionEvent e) {
    doLayoutSaveAs();
  }

  /**
   * Per-format instances never build a popup and return null, while the generic one builds it on
   * the first call and reuses it after that.
   */
  public FJCommandPopupMenu getPopupMenu() {
    if (popup == null) {
      if (format == null) {
        this.popup = makePopup();
      }
    }
    return popup;
  }

  protected FJCommandPopupMenu makePopup() {
    FJCommandPopupMenu pop = new FJCommandPopupMenu();
    // Adds one menu button for each action in the action manager's image save list, in that list's
    // order.
    for (LESaveImageAction aa : fLEditor.getActionManager().getImageSaveActions()) {
      FJCommandMenuButton button = new FJCommandMenuButton(aa, pop);
      pop.addMenuButton(button);
    }
    return pop;
  }
  
  public boolean isActionPopupDefault() {
    return true;
  }
  
  /**
   * The callback defers to getPopupMenu, so the popup is created when it is first shown, not when
   * the action is constructed.
   */
  public PopupPanelCallback getPopupPanelCallback() {
    return new PopupPanelCallback() {
      @Override
      public JPopupPanel getPopupPanel(JCommandButton commandButton) {
        return getPopupMenu();
      }
    };
  }

  /**
   * Exceptions from the save and from opening the file are printed, not rethrown. Opening is tried
   * only for LocalFile results, through java.awt.Desktop.
   */
  public void saveAs(boolean openFileAfter) {
    try {
      FJFileRef saveFile = doLayoutSaveAs();
      if (saveFile != null && saveFile instanceof LocalFile) {
        if (openFileAfter) {
          try {
            Desktop.getDesktop().open(((LocalFile) saveFile).getLocalFile());
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null if the user cancels the chooser; otherwise it returns the chosen file once export
   * has been attempted, even if the export failed.
   */
  protected FJFileRef doLayoutSaveAs() {
    List<String> exts = new ArrayList<String>();
    if (format == null) {
      // not a popup item
      String preferredExt = fLEditor.getPrefs().get(FJPrefsFJML.Formats.leExtension)
          .getPrimaryExtension();
      // The preferred extension goes first, so it leads the list used for the default name and for
      // the chooser; it may appear again among the supported ones.
      exts.add(0, preferredExt);
      exts.addAll(GraphicsFileType.getAllExtenstions(GraphicsFileType.ALL_SUPPORTED_EXPORT));
    } else {
      exts.addAll(Arrays.asList(format.getExts()));
    }
    Layout curLayout = fLEditor.getCurLayout();
    Workspace ws = fLEditor.getWorkspace();
    String name = ws.getDoc().getName();
    String layoutName = curLayout.getName();
    // The default name is the document name passed through FileUtil.stripExt, a hyphen, and the
    // layout name.
    String fname = FileUtil.stripExt(name) + "-" + layoutName;
    fname = FileUtil.ensureValidExtension(fname, exts.toArray(new String[0]));
    FJCanvasPanel lePanel = fLEditor.getGEFPanel();

    final String[] extArray = exts.toArray(new String[exts.size()]);

    FJFileRef result = ws.askUserFindFile(FileChooserRequest.save(lePanel, StringDefs.SaveGraphicDlogTitle, fname,
        ws.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory), GraphicsFileType.IMAGE_FILES, extArray));
    if (result == null) {
      return null;
    }

    // file type follows the chosen extension, PNG if it is not recognized
    GraphicsFileType saveFormat = GraphicsFileType.fromString(result.getExt(), GraphicsFileType.PNG);
    // The recent directory is saved only after a file is chosen, so cancelling leaves it
    // unchanged.
    ws.getPrefs().saveRecentDirectory(PrefsFJML.lastExportDirectory, result);

    result = doLayoutSaveAs(saveFormat, result);
    return result;
  }

  /**
   * Exports the editor's current layout, not a layout passed in, to the file's local path, then
   * passes the file to DownloadManager upload with false. Any Throwable is caught and printed,
   * with a notification only for NoClassDefFoundError, and the given file is returned either way.
   */
  public FJFileRef doLayoutSaveAs(GraphicsFileType format, FJFileRef result) {
    Layout curLayout = fLEditor.getCurLayout();
    try {
      ImageExporter ie = new ImageExporter(fLEditor.getWorkspace(), result.getLocalFile());
      ie.saveLayoutToFile(curLayout, format);
      DownloadManager.getInstance().upload(false, result);
    } catch (Throwable ee) {
      if (ee instanceof NoClassDefFoundError) {
        SDialogs.notify(MISSING_CLASS);
      }
      ee.printStackTrace();
    }
    return result;
  }

  public String getLoggableCommand() {
    // Appends the format, which is "null" for the generic button.
    return super.getLoggableCommand() + "." + format;
  }

}
