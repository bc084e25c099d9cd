/*
 * Drives the repository-server dialogs behind file-chooser requests. It picks a configured server
 * from preferences, connects and authorizes a browser for it, and then shows either the browsing
 * dialog or the save-template dialog. handleFileChooserRequest dispatches on the request title,
 * and open builds a controller and runs openBrowser. Afterwards getSelectedFiles or
 * getSelectedFolders read the dialog's selection. The dialog stays null when no server is chosen,
 * the browser cannot be built, authorization fails or an add-samples server has no groups, and the
 * selection getters then return null.
 */
package com.zaldaza.lib.fjserver.model;

import com.obberex.swing.QDialog;
import com.zaldaza.Prefs;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.fjserver.ui.FJServerDialog;
import com.zaldaza.lib.fjserver.ui.FJServerSaveTemplateDialog;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.util.List;

public class FJServerBrowserController {
  private FJServerBrowserInterface fBrowser;
  private FJServerDialog fDialog;
  private SWorkspace fWorkspace;

  /**
   * Titles are compared by reference with the SDocument and SApplication constants, so the request
   * must carry those exact objects. Save-template and save-workspace requests return null. Any
   * other title opens the browser, in workspace mode only for WSOpen.
   */
  public static List<FJFileRef> handleFileChooserRequest(FileChooserRequest request, SWorkspace workspace, List<FJFileRef> defaultFiles, SElement protocol) {

    boolean saveTemplate = request.getTitle() == SDocument.SAVETEMPLATE;
    boolean saveWs = request.getTitle() == SDocument.SAVEWS;
    boolean addSamples = request.getTitle() == SDocument.ADD_SAMPLES;
    FJServerBrowserController controller;
    if (saveTemplate) {
      controller = new FJServerBrowserController(workspace);
      controller.save();
      return null; // template does not return file refs
    } else if (saveWs) {
      // can't save
      SDialogs.notify(new DictKey("server.cannot.save").lookup());
      return null;
    } else {
      boolean allowWorkspace = request.getTitle() == SApplication.WSOpen;
      // if engine workspace, use server currently connected to engine
      if (addSamples && protocol == null) {
        FensaZaServerClientInterface srv = workspace.getFensaZaServerExecuter();
        if (srv != null && srv.fromProtocolOrTemplate()) {
          protocol = srv.getElement();
        }
      }
      controller = open(workspace, workspace == null ? null : workspace.getWindow(), allowWorkspace, protocol);
      List<FJFileRef> refs = request.directoriesOnly ? controller.getSelectedFolders() : controller.getSelectedFiles();
      // refs is non-null only when a dialog was shown, which requires a constructed and authorized
      // browser, so getFensaZaServer has a browser to ask.
      if (addSamples && refs != null && !refs.isEmpty() && workspace != null) {
        FensaZaServerInterface m = controller.getFensaZaServer();
        workspace.addFensaZaServer(m);
      }
      return refs;
    }
  }

  protected FensaZaServerInterface getFensaZaServer() {
    return fBrowser.getFensaZaServer();
  }

  public static FJServerBrowserController open(SWorkspace workspace, Component rel, boolean allowWorkspace, SElement serverElement) {
    FJServerBrowserController controller = new FJServerBrowserController(workspace);
    controller.openBrowser(allowWorkspace, rel, serverElement);
    return controller;
  }

  private FJServerBrowserController(SWorkspace workspace) {
    fWorkspace = workspace;
  }

  private SElement chooseFJServer(String action, Component rel) {
    return chooseFJServer(fWorkspace, rel, action);
  }

  /**
   * Returns null when preferences have no Server entries, or when no server supports the action,
   * after showing a notice. With one match it returns that element, or null with a notice if the
   * lookup fails. With several, the user picks one, defaulting to the current server, or to no
   * default when that name is not found.
   */
  public static SElement chooseFJServer(SWorkspace workspace, Component rel, String action) {
    Prefs prefs = Prefs.getPrefs();
    SElement servers = prefs == null ? null : prefs.getChild("Servers");
    if (servers == null || servers.getChildren("Server").isEmpty()) {
      return null;
    }
    SElement serverElement;
    List<String> serverNames = HttpUtil.getServersList(servers, action);
    if (serverNames.isEmpty()) {
      SDialogs.clearLastPrompt();
      SDialogs.notify(new DictKey("fj.repo.no.fjserver").lookup(), "http://docs.example");
      serverElement = null;
    } else if (serverNames.size() == 1) {
      serverElement = HttpUtil.findServerElement(prefs, serverNames.get(0));
      if (serverElement == null) {
        SDialogs.notify(new DictKey("fj.repo.no.fjserver").lookup(), "http://docs.example");
      }
    } else {
      String currentServer = prefs.getCurrentServer();
      if (HttpUtil.findServerElement(prefs, currentServer) == null) {
        currentServer = "";
      }
      Object result = SDialogs.askUserChoice(workspace == null ? null : rel, new DictKey("fj.file.fjrepository.choose"), new DictKey("fj.file.fjrepositories"), currentServer, serverNames.toArray());
      // A cancelled choice yields an element named "empty" rather than null, so the callers' null
      // checks do not treat it as no server.
      if (result == null) {
        serverElement = new SElement("empty");
      } else {
        String serverName = "" + result;
        serverElement = HttpUtil.findServerElement(prefs, serverName);
      }
    }
    return serverElement;
  }

  private void save() {
    SElement serverElement = chooseFJServer("Save", fWorkspace == null ? null : fWorkspace.getWindow());
    if (serverElement == null) {
      return;
    }
    serverElement = new SElement(serverElement);

    FJServerBrowserInterface m = HttpUtil.constructFensaZaServerController(fWorkspace, serverElement, false);
    if (m == null) {
      SDialogs.notify(new DictKey("server.not.installed").lookup());
      return;
    }

    // The save-template dialog opens only after authorization; an unauthorized connection returns
    // with no message from this method.
    m.connectAndAuthorize();
    if (m.isAuthorized()) {
      FJServerSaveTemplateDialog.open(m, fWorkspace);
    }
  }

  private void openBrowser(boolean allowWorkspace, Component rel, SElement serverElement) {
    // The action string both filters the server list in chooseFJServer and decides whether the
    // groups check below applies.
    String action = allowWorkspace ? "OpenServerWorkspace" : "AddServerSamples";

    if (serverElement == null) {
      serverElement = chooseFJServer(action, rel);
    }
    if (serverElement == null) {
      return;
    }
    serverElement = new SElement(serverElement);

    fBrowser = HttpUtil.constructFensaZaServerController(fWorkspace, serverElement, false);
    if (fBrowser == null) {
      SDialogs.notify(new DictKey("server.not.installed").lookup());
      return;
    }

    fBrowser.connectAndAuthorize();
    if (fBrowser.isAuthorized()) {
      // Adding samples needs at least one group on the server. Otherwise the user is told, and no
      // dialog is created, so the selection getters return null.
      if ("AddServerSamples".equals(action) && fBrowser.getGroups().isEmpty()) {
        SDialogs.notify(new DictKey("server.needsGroup").lookup());
        return;
      }
      fDialog = new FJServerDialog(fBrowser, rel, allowWorkspace);
      fDialog.setVisible(true);
      fDialog.toFront();
    } else {
      // The error message includes the element's serverURL, so the user can tell which configured
      // server failed.
      SDialogs.notifyForce(new DictKey("server.connection.fail").lookup() + "\n" + serverElement.getString("serverURL"), QDialog.ERROR_MESSAGE, null);
    }
  }


  public List<FJFileRef> getSelectedFiles() {
    if (fDialog == null) {
      return null;
    }
    return fDialog.getSelectedFiles();
  }

  public List<FJFileRef> getSelectedFolders() {
    if (fDialog == null) {
      return null;
    }
    return fDialog.getSelectedFolders();
  }
}
