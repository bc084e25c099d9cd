package com.fensaza.plugin;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.auth.AuthDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjserver.model.FJServerBrowserController;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.fjserver.model.FJServerGroup;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs a workspace as a template on a FensaZa Server and downloads the result.
 */
public class StanfordPlugin implements FensaZaServerInterface
{
  private static final String AnalysisPrefix = "Stanford-";
  private static final String needsDownload = "needsDownload";

  public String getServerUrl()
  {
    // The server URL is just the simple class name, the same key openWorkspace uses with
    // HttpUtil.findServerElement.
    return getMyName();
  }

  private String user;
  private String downloadWorkspace;
  /**
   * Sample URIs gathered from the workspace or its server element; getElement and
   * createSampleListFromUris write them back as a SampleList of URI entries.
   */
  private List<String> uris = new ArrayList<>();

  @Override
  public void endSession()
  {
  }

  public StanfordPlugin()
  {

  }

  @Override
  public void save(SElement parent)
  {
    // Nothing to do, as we got everything we need from the open workspace
  }


  private String getMyName()
  {
    String simpleName = getClass().getSimpleName();
    return simpleName;
  }

  @Override
  public SElement getElement()
  { // workspace being saved/written to disk
    // Only user, downloadWorkspace and the URI list are written. Password and needsDownload are
    // never added here, so they stay off disk.
    SElement element = new SElement(getMyName());
    element.setString("user", user);
    if(downloadWorkspace != null && !downloadWorkspace.isEmpty())
      element.setString("downloadWorkspace", downloadWorkspace);
    SElement sampleList = createSampleListFromUris();
    if (sampleList != null)
      element.addContent(sampleList);
    return element;
  }

  /**
   * Stage one: strips samples from the workspace, saves it to the server as a template named
   * "Stanford-" plus the user, runs it and swaps in the generated workspace. Returns false on any
   * cancel or missing reply.
   */
  private boolean uploadTemplateToServer(SElement wsXml, SElement serverElement)
  {
    // get sample list from workspace
    SElement sampleList = wsXml.getChild("SampleList");
    if (sampleList == null)
      return false;

    // get access to FensaZa Server
    FJServerBrowserInterface fjServer = getServerBrowser();
    if (fjServer == null)
      return false;

    // Let user supply group to execute template also
    List<String> groups = new ArrayList<String>();
    for (FJServerGroup g : fjServer.getGroups())
    {
      if (g.userCanRun())
        groups.add(g.getName());
    }
    String[] ss = groups.toArray(new String[groups.size()]);
    String group = "";
    // With exactly one runnable group the dialog is skipped. With none, the dialog offers an empty
    // list.
    if (ss.length == 1)
      group = ss[0];
    else
      group = (String)JOptionPane.showInputDialog(null, "Select a group", "FensaZa Server Groups", JOptionPane.QUESTION_MESSAGE, null, ss, "");
    // A null group means the user cancelled the dialog.
    if (group == null)
      return false;

    // Get user and password
    LoginAgentDialog loginAgentDialog = new LoginAgentDialog();
    loginAgentDialog.setVisible(true);
    if (!loginAgentDialog.isOk())
      return false;

    // collect the URIs, remove Keywords
    for (SElement e : sampleList.getChildren("Sample"))
    {
      // Keywords are removed before the template is built, so they are not uploaded with it.
      e.removeChild("Keywords");
      SElement dataSet = e.getChild("DataSet");
      if (dataSet == null)
        continue;
      String uri = dataSet.getString("uri");
      // Samples without a DataSet are skipped and add no URI.
      uris.add(uri);
    }

    user = loginAgentDialog.getUser();
    String password = loginAgentDialog.getPassword();
    serverElement.setString("user", user);
    // The password is set only so that downloadDataFiles can read it later in the same session.
    serverElement.setString("password", password);// do not persist
    // Marks the next openWorkspace call on this workspace for stage two, the data file download.
    serverElement.setBool(needsDownload, true);   // don't persist

    // Create a template
    String templateName = AnalysisPrefix + user;
    // Samples must be cleared before the template is saved, and their URIs moved to the server
    // element, so the template holds no sample list.
    sampleList.removeChildren("Sample");
    sampleList = createSampleListFromUris();
    if (sampleList != null)
      serverElement.addContent(sampleList);

    fjServer.saveTemplateToFensaZaServer(wsXml, templateName, false);

    // prevent pswd from being saved to disk because we no longer need it
    serverElement.removeAttribute("password");

    // run it
    SElement te = fjServer.runTemplate(templateName+".wspt", "", user, group);
    if (te == null)
    {
      SDialogs.notify("Server did not execute template to download data files.");
      return false;
    }
    SElement cres = te.getChild("CommandResult");
    if (cres == null)
    {
      SDialogs.notify("Server response when executing template had no result.");
      return false;
    }

    downloadWorkspace = cres.getString("download");
    String workspaceFile = cres.getString("workspaceFile");
    // Both values are needed: workspaceFile is the task to wait on and download is the source to
    // fetch.
    if (downloadWorkspace.isEmpty() || workspaceFile.isEmpty())
    {
      SDialogs.notify("Server response did not include generated workspace to download.");
      return false;
    }
    // wait for task to complete
    if (fjServer.waitForTask(workspaceFile))
    {// download XML
      SElement xml = fjServer.downloadWorkspaceXml(downloadWorkspace);
      if (xml != null)
      {// replace the welcome page xml with it
        // Attributes are cleared first so attributes of the old workspace do not survive the copy.
        wsXml.clearAttributes();
        wsXml.copy(xml);
      }
    }
    else
    {
      SDialogs.notify("Task did not complete in time.\nCould not automatically download\n"+downloadWorkspace);
    }
    // Returns true even after a timeout. The user is shown the download location instead.
    return true;
  }

  /**
   * Assume uris is loaded
   * @return a SampleList element of URI entries, or null if there are no uris
   */
  private SElement createSampleListFromUris()
  {
    if(!uris.isEmpty())
    {
      SElement sampleList = new SElement("SampleList");
      for (String s: uris)
      {
        SElement e = new SElement("URI");
        e.setString("uri", s);
        sampleList.addContent(e);
      }
      return sampleList;
    }
    return null;
  }

  /**
   * Put uris in the ApplicationInfo startup commands list
   * @param wsXml
   * @param sxml
   * @return false if there is no sample list or no startup command list
   */
  private boolean downloadDataFiles(SElement wsXml, SElement sxml)
  {
    // get sample list from server entry as we will have replaced everything of consequence
    sxml.removeAttribute(needsDownload);  // don't persist to disk
    SElement sampleList = sxml.getChild("SampleList");
    if (sampleList == null)
      return false;

    // Throw the URIs onto the startup command list and let the application load them
    CommandLineArgProcessor cmdProc = ApplicationInfo.getApplication().getStartupCommands();
    if (cmdProc == null)
      return false;
    List<String> files = cmdProc.getDataFilesToBeOpened();
    for (SElement e : sampleList.getChildren("URI"))
    {
      String s = e.getString("uri");
      // Adds to the list returned by the startup processor, assuming that list is the one the
      // application reads.
      files.add(s);
    }

    String password = sxml.getString("password");
    AuthDialog.getHeadlessAuther().setUser(user, password);
    // The password is removed right after it is handed over, so it is not saved with the
    // workspace.
    sxml.removeAttribute("password");

    return true;
  }


  /**
   * Load information from proxy element in workspace xml.
   * @param serverElement This element is unique to this server and can walk all over its attributes
   */
  private void installServer(SElement serverElement)
  {
    // Sets user and downloadWorkspace from the element. A missing SampleList leaves them set and
    // the URI list unchanged.
    user = serverElement.getString("user");
    downloadWorkspace = serverElement.getString("downloadWorkspace");
    SElement sampleList = serverElement.getChild("SampleList");
    if (sampleList == null)
      return;

    // Appends to uris, so the list also keeps any URIs from earlier calls on this instance.
    for (SElement e : sampleList.getChildren("URI"))
    {
      uris.add(e.getString("uri"));
    }
  }

  @Override
  public boolean openWorkspace(SElement wsXml)
  {
    SElement serverElement = HttpUtil.findServerElement(wsXml, getMyName());
    if (serverElement == null)
      return false;
    installServer(serverElement);

    // An empty user means no template has been uploaded yet.
    if (user.isEmpty())
    {// Upload, then download workspace it returns
      return uploadTemplateToServer(wsXml, serverElement);
    }

    if (serverElement.getBool(needsDownload))
    {// Download samples
      return downloadDataFiles(wsXml, serverElement);
    }

    // Verify files exist and we have permission to reference them
    return checkDataFileReferences(wsXml);
  }

  /**
   * Verify we have permission to reference files
   * @param wsXml
   * @return false if no server is available, otherwise true
   */
  private boolean checkDataFileReferences(SElement wsXml)
  {
    FJServerBrowserInterface fjs = getServerBrowser();
    if (fjs == null)
      return false;

    // A local list that shadows the uris field, holding only this workspace's DataSet URIs.
    List<String> uris = new ArrayList<String>();
    SElement sampleList = wsXml.getChild("SampleList");
    if(sampleList == null)
    {
      return true;  // nothing to check
    }

    for (SElement e: sampleList.getChildren())
    {
      SElement dataSet = e.getChild("DataSet");
      if (dataSet == null)
        continue;
      uris.add(dataSet.getString("uri"));
    }
    for (String uri : uris)
    {
      SElement dfr = fjs.getFileInfo(uri);
      // Assumes getFileInfo always returns an element; a null here would throw.
      SElement commandResult = dfr.getChild("CommandResult");
      if (commandResult == null)
        continue;

      System.out.println(commandResult);
    }
    return true;
  }

  private FJServerBrowserInterface getServerBrowser()
  {
    FJServerBrowserInterface fjServer = null;
    // Passes the "UploadServerProtocol" filter, so only servers listed for upload can be chosen.
    // Returns null if the user picks none.
    SElement serverElement = FJServerBrowserController.chooseFJServer(null, null, "UploadServerProtocol");  // only return servers that implement upload

    if (serverElement == null)
    {
      return null;
    }
    fjServer = HttpUtil.constructFensaZaServerController(null, serverElement, false);
    if (fjServer == null)
    {
      SDialogs.notify(new DictKey("server.not.installed").lookup());
      return null;
    }

    // Only an authorized connection is returned. Any other result gives null, and callers treat
    // that as failure.
    fjServer.connectAndAuthorize();
    if (fjServer.isAuthorized())
    {
      return fjServer;
    }
    else
    {
      return null;
    }
  }

  @Override
  public String getVersion()
  {
    return "1.0";
  }
}
