/*
 * Models a workspace document: it tracks the backing file reference, a changed-data flag and the
 * last save time, and routes save requests to hooks that subclasses override. The open overloads
 * that take a file store it through setFileRef and then call the abstract open(boolean). save and
 * saveAs go through doOutput, which fills in a missing root pane from the workspace and calls
 * internalSave, forcing a name choice for Save As. Clearing the file reference keeps its name in
 * fRememberedFileName and drops the zip loader, so getName and askToSave can still offer the old
 * name.
 */
package com.zaldaza.lib.application.workspace.manager;

import com.obberex.swing.QDialog;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ZipFileLoader;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JRootPane;

public abstract class SDocument implements ActionListener
{
  public static DictKey SAVEWS = new DictKey("ws.doc.savews");
  public static DictKey SAVETEMPLATE = new DictKey("ws.doc.savetemplate");
  public static DictKey SAVEEXCEL = new DictKey("ws.doc.saveexcel");

  private static DictKey wannaSave = new DictKey("ws.doc.wannasave");
  public static FormatKey saveAs = new FormatKey("ws.doc.saveas");
  private static DictKey UntitledWorkspace = new DictKey("ws.doc.untitledws");
  public static DictKey DEFAULT_TEMPLATE = UntitledWorkspace;
  public static DictKey UNLICENSED = new DictKey("user.unlicensed");
  public static DictKey USE_DOC_PREFS = new DictKey("ws.doc.prefsconfirm");
  public static final DictKey ADD_SAMPLES = new DictKey("ws.samplemgr.add");
  public static final String TEMPLATE_ATTRIBUTE = "isTemplate";
  public static ErrorKey ACS_ERR = new ErrorKey("error.acs");

  static public enum OutputType
  {
    SAVE, SAVE_AS, ACS, EXCEL, TEMPLATE, ZIP
  }

  private final SWorkspace fWorkspace;
  protected double curWorkspaceVersion;
  /**
   * Stays 0 until setLastSaveTime is called, so before that getSecondsSinceSave measures from the
   * epoch.
   */
  private long fLastSaveTime = 0; // in milliseconds
  private boolean fDataChanged = false;
  /**
   * Empty means nothing is remembered. It is filled when the file reference is cleared and by
   * rename, and getFilename falls back to it when there is no reference.
   */
  private String fRememberedFileName = "";
  private FJFileRef fFileRef = null;
  protected ZipFileLoader fZipFileLoader;

  public ZipFileLoader getZipFileLoader()
  {
    return fZipFileLoader;
  }

  public abstract double getVersion();

  public SDocument(SWorkspace workspace)
  {
    fWorkspace = workspace;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
  }

  public abstract File getWorkspaceDirectory();

  public void open()
  {
    open(true);
  }

  public void open(File f)
  {
    open(f, true);
  }

  /**
   * A null f keeps the current reference and only reopens.
   */
  public void open(FJFileRef f, boolean inCurrentViewer) throws IOException
  {
    if (f != null)
      setFileRef(f);
    open(inCurrentViewer);
  }

  /**
   * 
   * @param f
   * @param inCurrentViewer
   *          - whether to open in current viewer
   */
  public void open(File f, boolean inCurrentViewer)
  {
    // The File is wrapped in a LocalFile; a null f keeps whatever reference is already set.
    if (f != null)
      setFileRef(new LocalFile(f));
    open(inCurrentViewer);
  }

  public abstract void open(boolean inCurrentViewer);

  public boolean close(JRootPane rp)
  {
    // In headless mode the document closes without a prompt, so unsaved changes are not offered
    // for saving.
    if (SDialogs.isHeadless())
      return true;
    else
      return askToSave(rp);
  }

  public void revert()
  {
  }

  public boolean isRevertable()
  {
    return hasFileRef() && getFileRef().isReadable();
  }

  public boolean isRemote()
  {
    return hasFileRef() && getFileRef().isRemote();
  }

  public boolean output(OutputType type)
  {
    return output(type, getWorkspace().getRootPane());
  }

  public abstract boolean output(OutputType type, JRootPane rp);

  public boolean save()
  {
    return save(null);
  }

  public boolean save(JRootPane rp)
  {
    return doOutput(OutputType.SAVE, rp);
  }

  public boolean saveAs()
  {
    return saveAs(null);
  }

  public boolean saveAs(JRootPane rp)
  {
    return doOutput(OutputType.SAVE_AS, rp);
  }

  public boolean doOutput(OutputType type, JRootPane rp)
  {
    // save() and saveAs() pass null, so the dialogs get the workspace root pane as their parent.
    if (rp == null)
      rp = getWorkspace().getRootPane();
    if (OutputType.SAVE == type)
      return internalSave(rp);
    else if (OutputType.SAVE_AS == type)
      return internalSaveAs(rp);
    // Every other type (ACS, EXCEL, TEMPLATE, ZIP) returns false here; those are handled by
    // output(type, rp).
    return false;
  }

  protected final boolean internalSave(JRootPane rp)
  {
    return internalSave(rp, false);
  }

  /**
   * The default reports success without writing anything. ForceSpecifyName is true only on the
   * Save As path.
   */
  protected boolean internalSave(JRootPane rp, boolean ForceSpecifyName)
  {
    return true;
  }

  protected boolean internalSaveAs(JRootPane rp)
  {
    return internalSave(rp, true);
  }

  protected void doSave()
  {
    doSave(true, true);
  }

  /**
   * Whether the document holds changes made since it was last marked unchanged.
   */
  public boolean isDataChanged()
  {
    return fDataChanged;
  }

  public void setDataChanged(boolean changed)
  {
    fDataChanged = changed;
  }

  public void setLastSaveTime(long save)
  {
    fLastSaveTime = save;
  }

  public long getLastSaveTime()
  {
    return fLastSaveTime;
  }

  public int getSecondsSinceSave()
  {
    // Integer division truncates, so 2999 ms gives 2 seconds.
    return (int) ((System.currentTimeMillis() - fLastSaveTime) / 1000);
  }

  public boolean askToSave(JRootPane rp)
  {
    boolean ok = false;

    // Normalizes the name to the .geqzip extension. For example, "plot.geq" and "plot" both become
    // "plot.geqzip", and "plot.geqzip" is left unchanged.
    String name = getName();
    // trim extension...may already be added
    if (name.endsWith(".geq"))
      name = name.substring(0, name.length() - ".geq".length());
    if (!name.endsWith(".geqzip"))
      name = name + ".geqzip";
    // Without a file reference the generic question is asked; otherwise the prompt is formatted
    // with the normalized name.
    int result = SDialogs
        .yesNoCancel(!hasFileRef() ? wannaSave.lookup() : saveAs.format(name),
            fWorkspace.getJFrame());
    // NO closes without saving, and YES returns whether the save worked. Cancel or any other
    // result leaves ok false, which keeps the document open.
    if (result == QDialog.NO_OPTION)
    {
      // don't save changes
      ok = true;
    }
    else if (result == QDialog.YES_OPTION)
    {
      ok = save(rp);
    }
    return ok;
  }

  public FJFileRef askUserSaveFile(JFrame parent, File start, String title,
      String ext, DictKey message)
  {
    if (parent == null)
      parent = fWorkspace.getJFrame();
    File f = SDialogs
        .askUserSaveFile(start, title, ext, message, parent);
    // When the dialog gives no file, null is passed on so callers can tell the user backed out.
    if (f == null)
    {
      return null;
    }

    return new LocalFile(f);
  }

  public FJFileRef askUserFindFile(JFrame parent, DictKey title,
      File startDir, DictKey message, String... fileExt)
  {
    if (parent == null)
      parent = fWorkspace.getJFrame();

    File f = SDialogs.askUserOpenFile(parent, title, startDir, message,
        fileExt);
    if (f == null)
    {
      return null;
    }

    return new LocalFile(f);
  }

  public void doSave(boolean saveActionSets, boolean prompt)
  {
    doSave(getFileRef(), saveActionSets, prompt);
  }

  public abstract void doSave(FJFileRef f, boolean saveActionSets,
      boolean prompt);

  public void rename(String newName)
  {
    // Needs a current file reference, because the new name is resolved as a sibling of it.
    setFileRef(getFileRef().getSibling(newName));
    fRememberedFileName = newName;
  }

  public void setFileRef(FJFileRef file)
  {
    // Only a switch from a set reference to null records the old name; replacing one reference
    // with another keeps the previous remembered name.
    if (fFileRef != null && file == null)
    {
      // remember filename in case we want to save again
      fRememberedFileName = fFileRef.getName();
    }
    // A null file also releases the zip loader, so getZipFileLoader returns null until a subclass
    // sets a new one.
    if (fZipFileLoader != null && file == null)
    {
      fZipFileLoader = null;
    }

    fFileRef = file;

  }

  public SWorkspace getWorkspace()
  {
    return fWorkspace;
  }

  public boolean hasFileRef()
  {
    return fFileRef != null;
  }

  /**
   * Gets document name or else generates one based on date
   */
  public String getName()
  {
    String work = getFilename();
    // Used when there is neither a reference nor a remembered name, for example before the first
    // save of a new workspace.
    if (StringUtil.isEmpty(work))
    {
      work = StringUtil.getDateFileName();
    }
    return work;
  }

  public String getFilename()
  {
    return hasFileRef() ? getFileRef().getName() : fRememberedFileName;
  }

  public FJFileRef getFileRef()
  {
    return fFileRef;
  }

  public String getFileRefString()
  {
    return hasFileRef() ? getFileRef().toString() : "";
  }

  public boolean isExt(String... exts)
  {
    return FileUtil.hasValidExtension(getName(), exts);
  }

  public File getLocalFileRef()
  {
    return hasFileRef() ? getFileRef().getLocalFile() : null;
  }

  public URI getFileURI()
  {
    return hasFileRef() ? getFileRef().toURI() : null;
  }

  @Override
  public final String toString()
  {
    return getName();
  }

  public void setWindowTitle()
  {
    fWorkspace.getViewMgr().setWindowTitle(getWindowTitle(true));
  }

  public String getWindowTitle(boolean includeWsText)
  {
    return getName();
  }

}
