/*
 * Opens a BaseSpace browser plugin and imports BaseSpace single-cell files into a workspace. The
 * browser class is found by name through the system class loader, built reflectively with a
 * Workspace-argument constructor, and cached in a static field so later calls reuse it. File
 * loading sorts the given files by name into sample files, derived-parameter files and geqzip
 * archives. It creates CSV samples from the first group, merges matching derived files into each
 * sample, then hands each archive to a zip loader.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.lib.application.engine.BasespaceBrowserInterface;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.i18n.ErrorKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class BaseSpaceEngineUtility extends BaseSpaceUtility
{
   private static final String BasespaceMgr = "com.fensaza.plugins.BasespaceMgr";
   /**
    * Set only after a reflective load whose result implements BasespaceBrowserInterface; while it
    * is null, every call retries the load.
    */
   private static BasespaceBrowserInterface gBasespaceBrowser = null;

   static public void browseAndLoadBasepaceFiles(SWorkspace ws)
   {
      if (gBasespaceBrowser != null)
      {
         gBasespaceBrowser.open(ws);
      }
      else
      {
         try
         {
            Class<?> clazz = Object.class;
            Object br = null;

            clazz = ClassLoader.getSystemClassLoader().loadClass(BasespaceMgr);
            try
            {
               // A missing constructor of this shape is swallowed here, so nothing opens and no
               // notice is shown; other failures, such as the class not being found, reach the
               // outer catch.
               Constructor<?> c = clazz.getConstructor(Workspace.class);

               br = c.newInstance(ws);
               if (br instanceof BasespaceBrowserInterface)
               {
                  System.out.println("Loaded Basespace browser: " + (br == null ? "<null>" : br
                        .getClass().getSimpleName()));
                  gBasespaceBrowser = (BasespaceBrowserInterface) br;
                  gBasespaceBrowser.open(ws);
               }
            }
            catch (NoSuchMethodException e)
            {
            }
         }
         catch (Throwable t)
         {
            System.out.println("Basespace browser not loaded: msg=" + t.getMessage());
            SDialogs.notify("Basespace browser not loaded.\nCheck BaseSpacePlugin and library jars are installed.");
         }
      }
   }

   public static void loadFiles(Workspace ws, List<File> files)
   {
      List<File> fcsFiles = new ArrayList<File>();
      List<File> baseSpaceDerivedParameterFiles = new ArrayList<File>();
      List<File> geqFiles = new ArrayList<File>();

      // The checks run in order, so a name matching the single-cell pattern is never tested as
      // derived or by extension; names matching nothing are ignored.
      for (File file : files)
      {
         if (isBaseSpaceSingleCellFile(file.getName()))
         {
            fcsFiles.add(file);
         }
         else if (isBaseSpaceSingleCellDerivedFile(file.getName()))
         {
            baseSpaceDerivedParameterFiles.add(file);
         }
         else if (file.getName().toLowerCase().endsWith(".csv"))
         {
            fcsFiles.add(file);
         }
         else if (file.getName().toLowerCase().endsWith(".geqzip"))
         {
            geqFiles.add(file);
         }
      }

      try
      {
         for (File fcsFile : fcsFiles)
         {
            LocalFile fjFile = new LocalFile(fcsFile);
            // An IOException skips only this file; the remaining files still load.
            try
            {
               CSVSample sample = CSVSample.create(fjFile, ws);
               if (sample != null)
               {
                  ws.getSampleMgr().addSample(sample);
                  sample.seqGeqGroupBehavior();

                  // Only the derived-parameter files named for this sample are merged into it.
                  for (File geq : baseSpaceDerivedParameterFiles)
                  {
                     // A derived file matching several samples is merged into each, and one
                     // matching none is never loaded.
                     if (getBaseSpaceSampleName(geq.getName()).equals(getBaseSpaceSampleName(fcsFile.getName())))
                     {
                        sample.mergeDataFile(FJFileRefFactory.make(geq.getAbsolutePath()), true, false);
                     }
                  }
               }
            }
            catch (IOException e1)
            {
               e1.printStackTrace();
            }
         }

         for (File geqFile : geqFiles)
         {
            new FensaZaZipFileLoader(ws, geqFile, ws.getWindow()).execute();
         }
      }
      catch (DemoModeException e)
      {
         SDialogs.notify(new ErrorKey("ws.sample.addingthread.err4"));
      }
   }

}
