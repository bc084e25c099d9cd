package com.zaldaza.lib.application;

import com.zaldaza.Prefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.fjml.FJML;
import com.zaldaza.lib.logging.Log;

import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.regex.Matcher;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Static access to the running application: the start registers it with setApplication before
 * anything else asks for it. Subclasses add the product's own details.
 */
public class ApplicationInfo
{
   private static SApplication<? extends SWorkspace> sApplication = null;
   private static Boolean sDeveloper = null;

   public static void setApplication(SApplication<? extends SWorkspace> application)
   {
      sApplication = application;
   }

   /**
    * @return the registered application, or null before the start has registered one
    */
   public static SApplication<? extends SWorkspace> getApplication()
   {
      return sApplication;
   }

   public static boolean hasApp()
   {
      return sApplication != null;
   }

   /**
    * @return the application's version, or "" while no application is registered
    */
   public static String getVersion()
   {
      String version = sApplication == null ? null : sApplication.getVersion();
      return version == null ? "" : version;
   }

   public static String getAppName()
   {
      String name = sApplication == null ? null : sApplication.getAppName();
      return name == null ? "" : name;
   }

   /**
    * Headless when the JVM has no display, or when the application runs from the command line.
    */
   public static boolean isHeadless()
   {
      if (sApplication == null)
         return GraphicsEnvironment.isHeadless();
      return sApplication.isHeadless();
   }

   /**
    * A developer runs the classes from a folder (file: URL) rather than from a packaged jar.
    */
   public static boolean isDeveloper()
   {
      if (sDeveloper == null)
      {
         URL url = ApplicationInfo.class.getResource("ApplicationInfo.class");
         sDeveloper = url != null && url.toString().startsWith("file");
      }
      return sDeveloper;
   }

   /**
    * An alpha or beta version, such as "10.0.7b3", is a pre-release; "10.0.7" and "10.0.7r1" are
    * not.
    */
   public static boolean isPrerelease()
   {
      Matcher m = VersionInfo.VERSION_MATCHER.matcher(getVersion().trim());
      if (!m.matches())
         return false;
      String type = m.group(7);
      return VersionInfo.BETA_RELEASE.equals(type) || VersionInfo.ALPHA_RELEASE.equals(type);
   }

   /**
    * Whoever runs a pre-release build is a beta user.
    */
   public static boolean isBetaUser()
   {
      return isPrerelease();
   }

   /**
    * Only one copy of the program runs unless the prefs set allowMultipleFensaZaPrograms.
    */
   public static boolean allowMultiplePrograms()
   {
      Prefs prefs = sApplication == null ? null : sApplication.getPrefs();
      return prefs != null && prefs.getBool(FJML.allowMultipleFensaZaPrograms, false);
   }

   /**
    * Shows a message in the status line of every open workspace window for the given number of
    * seconds; without a display the message goes to the log.
    */
   public static void setWorkspaceMessage(final String message, int seconds)
   {
      Log.info(message);
      if (sApplication == null || isHeadless())
         return;
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            for (SWorkspace ws : sApplication.getWorkspaces())
            {
               final FJRibbonFrame<?, ?, ?> frame = ws.getViewMgr() == null ? null : ws.getWindow();
               if (frame == null)
                  continue;
               frame.setStatus(message);
               Timer clear = new Timer(Math.max(seconds, 1) * 1000, e -> frame.setStatus(""));
               clear.setRepeats(false);
               clear.start();
            }
         }
      });
   }

   /**
    * Extra lines for the About window; none by default.
    */
   public String getExtraInfo()
   {
      return "";
   }
}
