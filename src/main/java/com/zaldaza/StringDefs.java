/*
 * Gathers shared localization keys as constants; fields in an interface are implicitly public
 * static final, so each key is built once and shared by every class that names StringDefs.X or
 * implements the interface. Most entries are DictKey objects wrapping a dotted resource key; one
 * FormatKey and two ErrorKey entries use other key kinds, and one field is a plain String.
 */
package com.zaldaza;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;

/**
 * Holds no methods; a class implementing it can use these names without the StringDefs prefix.
 */
public interface StringDefs
{
  public FormatKey FJWindowTitle = new FormatKey("fj.windowtitle.fj");
  public DictKey Add = new DictKey("fj.action.add");
  public DictKey Create = new DictKey("string.create");
  public DictKey Duplicate = new DictKey("fj.action.duplicate");
  public DictKey Delete = new DictKey("fj.action.delete");
  public DictKey Close = new DictKey("fj.action.close");
  public DictKey Save = new DictKey("fj.action.save");
  public DictKey Paste = new DictKey("le.action.paste");
  public DictKey Copy = new DictKey("le.action.copy");
  public DictKey Clear = new DictKey("fj.action.clear");
  public DictKey Select = new DictKey("string.select");
  public DictKey SelectNone = new DictKey("string.selectnone");
  public DictKey Undo = new DictKey("fj.action.undo");
  public DictKey Redo = new DictKey("fj.action.redo");
  public DictKey Move = new DictKey("string.move");
  public DictKey Resize = new DictKey("string.resize");
  public DictKey Stagger = new DictKey("string.stagger");
  public DictKey SetProps = new DictKey("string.setprops");
  public DictKey Error = new DictKey("string.error");
  public DictKey Reset = new DictKey("string.reset");
  public DictKey Enabled = new DictKey("string.enabled");
  public DictKey Status = new DictKey("string.status");
  public DictKey Print = new DictKey("string.print");
  public DictKey Edit = new DictKey("string.edit");
  public DictKey FileItem = new DictKey("string.fileitem");
  public DictKey Go = new DictKey("string.go");
  public DictKey Output = new DictKey("prefs.panel.output");
  public DictKey Options = new DictKey("fj.string.options");
  public DictKey Untitled = new DictKey("string.untitled");
  public DictKey None = new DictKey("string.none");
  public DictKey OK = new DictKey("string.ok");
  public DictKey Open = new DictKey("string.open");
  public DictKey Cancel = new DictKey("string.cancel");
  public DictKey Done = new DictKey("string.done");
  public DictKey Apply = new DictKey("fj.string.apply");
  public DictKey HelpItem = new DictKey("string.help");
  /**
   * Holds the same key as HelpItem, but the two are separate objects, so code comparing them by
   * reference sees them as different.
   */
  public DictKey HELP = new DictKey("string.help");
  public DictKey Insert = new DictKey("string.insert");
  public DictKey Pixels = new DictKey("string.pixels");
  public DictKey Refresh = new DictKey("string.refresh");
  public DictKey ParentDirectory = new DictKey("string.parentdirectory");
  public DictKey Loading = new DictKey("string.loading");
  public DictKey AskEveryTime = new DictKey("string.askeverytime");
  public DictKey On = new DictKey("fj.string.on");
  /**
   * Some keys, such as "Off", "Panel", "Time" and "Adding Sample Files", are plain words instead
   * of the dotted form the other keys use.
   */
  public DictKey Off = new DictKey("Off");
  public DictKey ShortcutKey = new DictKey("string.shortcutkey");
  public DictKey Size = new DictKey("fj.string.size");
  public DictKey Population = new DictKey("fj.string.population");
  public DictKey Populations = new DictKey("fj.string.populations");
  public DictKey Parameters = new DictKey("fj.string.parameters");
  public DictKey XAxis = new DictKey("fj.string.axis.x");
  public DictKey YAxis = new DictKey("fj.string.axis.y");
  public DictKey ZAxis = new DictKey("fj.string.axis.z");
  public DictKey Working = new DictKey("string.working");
  public DictKey OpenDlogTitle = new DictKey("fj.action.open");
  public DictKey SaveAsDlogTitle = new DictKey("fj.action.saveas");
  public DictKey SaveGraphicDlogTitle = new DictKey("fj.string.savegraphic");
  /**
   * A plain String, not a key: the 26 uppercase letters followed by lowercase a through f, 32
   * characters in all.
   */
  public String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdef";
  public DictKey WorkspaceMenuStr = new DictKey("prefs.dialog.workspace");
  public DictKey Histogram = new DictKey("string.histogram");
  public DictKey FontStr = new DictKey("fj.string.font");
  /**
   * An ErrorKey, not a DictKey, like FILE_WRITE_ERROR at the end.
   */
  public ErrorKey CouldNotDelete = new ErrorKey("gw.string.couldnotdelete");
  public DictKey Keyword = new DictKey("fj.string.keyword");
  public DictKey Value = new DictKey("fj.string.value");
  public DictKey Panel = new DictKey("Panel");
  public DictKey AllSamples = new DictKey("fj.string.allsamples");
  public DictKey WorkspaceSelection = new DictKey("fj.string.workspaceselection");
  public DictKey AddingSampleFiles = new DictKey("Adding Sample Files");
  public DictKey Parameter = new DictKey("fj.string.parm");
  public DictKey reagent = new DictKey("ws.column.special.reagent");
  public DictKey EventNum = new DictKey("fj.string.eventnum");
  public DictKey CURGROUP = new DictKey("fj.string.curgroup");
  public DictKey UNGATED = new DictKey("fj.string.ungated");
  public DictKey NOCOMP = new DictKey("fj.string.nocomp");
  public DictKey Time = new DictKey("Time");
  public ErrorKey FILE_WRITE_ERROR = new ErrorKey("fj.file.writeerror");

}
