/*
 * Opens a tSNE window for each selected population node in the workspace view. Before doing so, it
 * makes sure an unsaved workspace is saved, because TSNEThread places its output folder beside the
 * workspace file.
 */
package com.fensaza.native_tsne;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

public class TSNECommandAction extends WSAction implements DiscoveryBandActionInterface {

  public TSNECommandAction(ActionCommand cmd, SWorkspace ws) {
    super(cmd, ws);
  }

  @Override
  public void executeAction(Workspace inWS) {
    NodeList selectedNodes = inWS.getView().getSelectedNodes(true);
    for(AppNode node : selectedNodes){
      if(node.isPopNode() == true) {
        FJFileRef wsRef = node.getWorkspace().getDoc().getFileRef();
        // The save prompt appears only when the workspace has no file yet and the sample's data
        // file is not remote. Remote samples go straight to the window.
        if(wsRef == null && node.getSample().getFileRef().isRemote() == false) {
          String msg = "This workspace must be saved before you can run tSNE\n(a new folder with the same name will be created).\n" +
              "Would you like to save the current workspace?";
          if(SDialogs.confirm(new DictKey(msg),node.getWorkspace().getFrame()) == true) {
            // Declining the prompt or a failed save ends the whole action, so populations later in
            // the selection get no window either.
            if(node.getWorkspace().getDoc().output(SDocument.OutputType.SAVE) == false) {
              return;
            }
          } else {
            return;
          }
        }
        // Show tsne window

        PopNode population = (PopNode)node;

        TSNE frame = new TSNE(inWS, population);
        frame.setVisible(true);
      }
    }
  }
}
