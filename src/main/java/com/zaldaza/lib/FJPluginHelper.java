/*
 * Resolves plugin result XML back to samples, populations and folders in the open workspaces, and
 * loads files as new samples. A result names its sample through FcmlQuery/DataSet uri. That path
 * becomes a file URI and is searched across the open workspaces, with the first match winning. The
 * other helpers build on that lookup: scaling a channel value, finding the population above an
 * external population node, forming a per-algorithm output folder and starting a sample-loading
 * thread.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.application.workspace.SampleAddingThread;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.utility.EPluginHelper;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FJPluginHelper extends EPluginHelper
{
   public static Sample getSample(SElement result)
   {
      SElement query = result.getChild("FcmlQuery");
      if (query == null)
         return null;

      SElement dataset = query.getChild("DataSet");
      if (dataset == null)
         return null;

      return getSample(dataset.getString("uri"));
   }

   private static Sample getSample(String sampleUri)
   {
      // The string is treated as a file path, so a sample is found only if a manager holds it
      // under that path's file URI.
      URI uri = new File(sampleUri).toURI();

      Sample sample = null;
      for (Iterator<?> it = FJApplication.getInstance().getWorkspaces().iterator(); it.hasNext();)
      {
         Workspace workspace = (Workspace) it.next();
         WSSampleMgr sampleManager = workspace.getSampleMgr();
         sample = sampleManager.findSample(uri);
         if (sample != null)
            break;
      }

      return sample;
   }

   /**
    * Returns NaN when the sample, the named parameter or its transform is absent; range goes
    * straight to the transform.
    */
   public static double channelToScale(String sampleUri,
         String channel, double channelValue, double range)
   {
      Sample sample = getSample(sampleUri);
      if (sample == null)
         return Double.NaN;

      GParameter param = sample.getParameter(channel);
      if (param == null)
         return Double.NaN;
      Transform transform = param.getTransform();
      if (transform == null)
         return Double.NaN;
      return transform.channelToScale(channelValue, range);
   }

   public static PopNode getParentPopNode(SElement result)
   {
      Sample sample = getSample(result);
      if (sample == null)
         return null;

      SElement externalPopNodeElement = getExternalPopNodeElement(result);
      if (externalPopNodeElement == null)
         return null;

      String parentPath = externalPopNodeElement.getString("path");

      // Drops the last segment to get the parent, so "A/B/C" becomes "A/B"; a slash only at index
      // 0, or no slash, leaves the path unchanged.
      int index = parentPath.lastIndexOf('/');
      if (index > 0)
         parentPath = parentPath.substring(0, index);

      // An empty parent path means the external node hangs directly off the sample.
      if (parentPath.isEmpty())
         return sample.getSampleNode();

      AppNode node = sample.getSampleNode().findAnalysisNodeDeep(parentPath);
      if (node != null)
      {
         // If the found node is itself an external population node, its parent is used, and only a
         // population node is returned.
         if (node.isExternalPopNode())
            node = node.getParent();
         if (node.isPopNode())
            return (PopNode) node;
      }

      return null;
   }

   public static File getPluginOutputFolder(SElement result,
         ExternalPopulationAlgorithmInterface algorithm)
   {
      if (algorithm == null)
         return null;

      Sample sample = getSample(result);
      if (sample == null)
         return null;

      Workspace ws = sample.getWorkspace();
      String pluginFolder = ws.getPluginFolder();
      if (pluginFolder == null || pluginFolder.isEmpty())
         return null;

      return new File(pluginFolder + File.separator + algorithm.getName());
   }

   /**
    * @param result
    * @param files
    * @return the list of samples whose loading was initiated.
    */
   public static String[] loadSamplesIntoWorkspace(SElement result,
         String[] files)
   {
      try
      {
         Workspace workspace = null;

         // A null result, or one whose sample is not open, loads into a fresh workspace instead.
         if (result == null)
         {
            workspace = FJApplication.getInstance()
                  .newWorkspace();
         }
         else
         {
            Sample sample = getSample(result);
            if (sample == null)
            {
               workspace = FJApplication.getInstance()
                     .newWorkspace();
            }
            else
            {
               workspace = sample.getWorkspace();
            }
         }

         if (workspace == null)
            return new String[0];

         List<FJFileRef> refs = new ArrayList<FJFileRef>();
         List<String> fileSet = new ArrayList<String>();
         for (String file : files)
         {
            FJFileRef ref = null;
            // Blank names and names the factory cannot turn into a reference are skipped silently,
            // so the returned array holds only accepted names, in input order.
            if (!StringUtil.isEmpty(file))
            {
               try
               {
                  ref = FJFileRefFactory.make(file);
               }
               catch (IOException e)
               {
               }

               if (ref != null)
               {
                  refs.add(ref);
                  fileSet.add(file);
               }
            }
         }

         if (refs.isEmpty())
            return new String[0];

         SampleAddingThread thread = new SampleAddingThread(workspace, refs,
               workspace.getSampleMgr().new WSSamplesLoadedCallback());
         // The returned names mean loading was started on this thread, not that it finished.
         thread.execute();

         return fileSet.toArray(new String[fileSet.size()]);
      }
      catch (Exception e)
      {
         return new String[0];
      }
   }
}
