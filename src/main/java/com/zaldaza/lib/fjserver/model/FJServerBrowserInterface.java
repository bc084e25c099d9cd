/*
 * Declares what the server browser UI needs from a repository-server connection. This covers
 * authorization, group selection, listing and downloading templates, protocols and workspaces,
 * uploads, running templates and looking up tasks. FJServerBrowserController calls
 * connectAndAuthorize before isAuthorized, and when adding samples it also checks getGroups.
 */
package com.zaldaza.lib.fjserver.model;

import com.zaldaza.lib.application.engine.FensaZaServerFileBrowserInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public interface FJServerBrowserInterface extends FensaZaServerFileBrowserInterface {
  /**
   * Interface fields are implicitly public static final, so these labels are constants shared by
   * every implementation.
   */
  DictKey gAllLabs = new DictKey("All Labs");
  DictKey gRootFolder = new DictKey("Root Folder");

  void connectAndAuthorize();

  boolean isAuthorized();

  void closing();

  List<FJServerGroup> getGroups();

  FJServerGroup getCurrentGroup();

  void setCurrentGroup(FJServerGroup group);

  List<SElement> getTemplates();

  List<SElement> getProtocols();

  List<SElement> getUserWorkspacesBuckets();

  List<SElement> getWorkspaces(FJServerGroup group, String path, String folder);

  void openWorkspace(String file, String quickBracket);

  void openWebPage();

  int getServiceLevel();

  SElement getFensaZaServerElement();

  FJFrame getFrame();

  FJFileRef downloadWorkspaceFile(String file, String protocol);

  SElement downloadWorkspaceXml(String file);

  void saveTemplateToFensaZaServer(SElement template, String fileName, boolean overwrite);

  SElement runTemplate(String templateId, String groupName, String project, String workspace);

  void uploadProtocol(String filePath);

  void uploadCompMatrix(String groupName, String filePath);

  SElement findTask(String taskId);

  SElement getFileInfo(String id);

  FensaZaServerInterface getFensaZaServer();

  boolean waitForTask(String taskId);
}
