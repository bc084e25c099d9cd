/*
 * Base class for a desktop application's lifecycle, set up in two steps: the constructor builds
 * the command-line processor, then init() prepares icons, preferences, logging, the engine, a
 * version check and the licensor, and, unless headless, the look and feel, AWT listeners, ribbon
 * UI and Mac desktop handlers. It also keeps the open workspaces, the splash and launcher windows,
 * and the quitting and initialized flags. Adding a workspace closes the splash and hides the
 * launcher. Number formatting goes through a fixed proxy that rebuilds the real formatter lazily
 * after a locale or preference change clears it.
 */
package com.zaldaza.lib.application;

import com.obberex.swing.QDialog;
import com.zaldaza.Prefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.WorkspaceList;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.numberfields.FJFormatter;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.splash.SplashScreen;
import com.zaldaza.lib.gui.swing.FJPopupFactoryWrapper;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.license.Licensor;
import com.zaldaza.lib.listeners.LocaleChangeEvent;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.ribbon.ui.FJRibbonUI;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.PopupFactory;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Collect common application functions. If possible refer to this class instead of the Main<APP> class.
 */
public abstract class SApplication<T extends SWorkspace>
{
   /**
    * Assumed window width and height, in pixels, that getNextLocation uses to test whether a
    * cascade position still fits on the display.
    */
   private static final  int WINDOW_SIZE  = 500;

   public static DictKey    WSFiles          = new DictKey("fj.application.wsfiles");
   public static DictKey    WSOpen          = new DictKey("fj.application.openws");
   public static FormatKey  WSOpenNamed     = new FormatKey("fj.application.openwsnamed");
   public static ErrorKey   DownloadErr     = new ErrorKey("fj.application.wsdownloaderr");

   /**
    * Unchecked cast of whatever application ApplicationInfo holds; it fails at runtime if that
    * object is not an SApplication.
    */
   public static SApplication<? extends  SWorkspace> getInstance()
   {
      return (SApplication<? extends  SWorkspace>)ApplicationInfo.getApplication();
   }

   /**
    * closeSplashScreen nulls this after closing it, so repeated calls do nothing.
    */
   protected SplashScreen               fSplash;
   private boolean                  fInitialized   = false;
   /**
    * Set by quit and osxQuit, cleared only by unquit; nothing in this class acts on it apart from
    * isQuitting.
    */
   boolean                          fQuitting;
   protected  IconUtil              fIconUtil;
   private List <Image>             windowIconImages;
   protected CommandLineArgProcessor              fStartupCommands;
   private Licensor<?, ?>           fLicensor;

   /**
    * This runs inside the superclass constructor, so an override of makeStartupCommands sees the
    * subclass's own fields still at their defaults.
    */
   public SApplication(String[] args)
   {
      setStartupCommands(makeStartupCommands(args));
   } //SApplication

   public abstract List <Image> getCornerIconImages();


   /** Call this after the class constructor. **/
   public void init()
   {
      // The icon util and preferences are created first because getPrefs returns null until
      // makePrefs has run here, and later steps such as splash and makeFormatter read it.
      makeIconUtil();
      prefs = makePrefs();

      configureLog();

      // Subclass hook; it runs after logging is configured and before the version check.
      initEngine();

      // A version is valid when it is a plain integer or matches major.minor[.patch][suffix]; a
      // developer build with a bad version gets no notice.
      if (!new VersionInfo(getVersion()).isValid())
      {
         /*
          * This can be true for development builds.
          */
         if (!ApplicationInfo.isDeveloper())
            SDialogs.notify(String.format(new DictKey("fj.badversion").lookup(), getVersion()));
      }

      // The licensor starts before the headless check, so it runs even without a GUI.
      startLicensor();

      // A headless run skips all GUI setup below, including the Mac desktop handlers.
      if (ApplicationInfo.isHeadless())
         return;

      // The look and feel is set on the Swing event dispatch thread.
      SwingUtil.invokeOnEDT(new Runnable()
      {
         public void run()
         {
            setLookAndFeel();
         }
      }, true);

      installAquaMouseWheelScrollHack();
      makeHelpListener();
      addLocaleChangeListeners();

      setWindowIconImages(getCornerIconImages());
      setRibbonUI();

      initializeScreenSize();
      // Starts a background thread and does not wait for it.
      hardwareCheck();

      finishInstallation();

      // The desktop's about, quit and open-file events go to osxAbout, osxQuit and osxOpenFile;
      // an error installing the handlers is only printed.
      if(HomeEnv.isMac())
      {
         try
         {
            OSXAdapter.setApplicationHandlers();
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }
   } //init

   protected void initEngine()
   {
      //does nothing by default
   }

   public void setAppProperties(String key, String value, String macKey)
   {
   }


   /**
    * Override this to create the processor for the command line arguments.
    * @param args
    * @return
    */
   protected CommandLineArgProcessor makeStartupCommands(String[] args)
   {
      // With the default null, getStartupCommands returns null and hasCommandLineArgs is false.
      return null;
   }

   /** Override this to supply a splash screen. **/
   protected SplashScreen makeSplashScreen()
   {
      return null;
   }


   /** Frames for splash screen **/
   public Image [] loadSplashScreenFrames(boolean isLargeSize)
   {
      return null;
   }

   /**
    * Show the splash screen, unless we're invoked with command line args
    * @return
    */
   protected SplashScreen splash()
   {
      // Only shown when this instance is not headless and the skipSplash preference is off, so it
      // needs init to have set the preferences. Otherwise it returns null.
      if (!isHeadless() && !getPrefs().get(PrefsFJML.skipSplash))
      {
         //show splash screen
         Log.info("Begin loading intro");
         SplashScreen splash = makeSplashScreen();
         if (splash != null)
         {
            // A null argument centres the splash window on the screen.
            splash.setLocationRelativeTo(null);
            Debug.showTime("startup.setVisible");
            splash.setVisible(true);
            splash.play();
         }
         else
         {
            Debug.p("No splash screen created");
         }
         return splash;
      }
      return null;
   }


   public  void closeSplashScreen()
   {
      if (fSplash != null)
      {
         // The window is raised before being closed, and the field is cleared so a second call
         // does nothing.
         fSplash.toFront();
         fSplash.closeWhenReady();
         fSplash = null;
      }
   }

   public void setLauncherVisible(boolean visible)
   {
      // The launcher is created on first show only; hiding it before then does nothing, and with
      // the default null factory nothing is ever shown.
      if (visible && fLauncher == null)  //create
         fLauncher = makeLauncherDialog();
      if (fLauncher != null)
         fLauncher.setVisible(visible);
   }

   private Window fLauncher;

   public Window makeLauncherDialog()
   {
      return null;
   }


   public void setInitialized()
   {
      fInitialized = true;

   }

   public boolean isInitialized()
   {
      return fInitialized;
   }


   public void unquit()
   {
      fQuitting = false;
   }

   public void quit()
   {
      fQuitting = true;
   }

   public boolean isQuitting()
   {
      return fQuitting;
   }

   public boolean osxQuit()
   {
      // Only sets the quitting flag; the false result goes back to the desktop handler that called
      // it.
      quit();
      return false;
   }

   public void about()
   {

   }

   public void osxAbout()
   {
      about();
   }


   public void open(FJFileRef ref)
   {

   }

   public void osxOpenFile(String fileName)
   {
      // Null or empty names are ignored; the others become a LocalFile for open, which does
      // nothing unless overridden.
      if (!StringUtil.isEmpty(fileName))
      {
         open(new LocalFile(fileName));
      }
   } //osxOpenFile

   public abstract  String getCompany();

   protected void makeIconUtil()
   {
      // Called first in init; getIconUtil returns null before that.
      fIconUtil = new IconUtil();
   }


   public IconUtil getIconUtil()
   {
      return fIconUtil;
   }

   /**
    * @param windowIconImages the windowIconImages to set
    */
   public void setWindowIconImages(List<Image> windowIconImages)
   {
      this.windowIconImages = windowIconImages;
   }

   /**
    *
    * @return the windowIconImages
    */
   public List<Image> getWindowIconImages()
   {
      return windowIconImages;
   }

   public String getWebUserAgent()
   {
      // For an app named App at version 2.1 this gives "App 2.1".
      return getAppName() + " " + getVersion();
   }



   public CommandLineArgProcessor getStartupCommands()
   {
      return fStartupCommands;
   }

   public void setStartupCommands(CommandLineArgProcessor commands)
   {
      fStartupCommands = commands;
   }

   /** Customize things at runtime installations **/
   protected void finishInstallation()
   {
   }

   /**
    * Return a license manager for the application, or null if no license is used.
    * @return
    */
   protected Licensor<?, ?> makeLicensor()
   {
      //does nothing by default
      return null;
   }

   protected void startLicensor()
   {
      // A null licensor is allowed; it is simply not started, and getLicensor then returns null.
      fLicensor = makeLicensor();
      if (fLicensor != null)
         fLicensor.start();
   }

   public Licensor<?, ?> getLicensor()
   {
      return fLicensor;
   }

   /**
    * The Look and Feel.
    */
   protected  void setLookAndFeel()
   {
      // set to Mac OS X look and feel for Mac
      if (HomeEnv.isMac())
      {
         // These system properties are set before any look and feel is installed.
         System.setProperty(AppleMenuBar, "true");
         System.setProperty(AppleAppName, getAppName());
         try
         {
            //need to make sure quaqua jar inlucded
            Class quaquaManagerClass = Class.forName("ch.randelshofer.quaqua.QuaquaManager");
            //1. specify native ui for specific components
            Class args[] = new Class[1];
            args[0] = Set.class;
            Method selectUIs = quaquaManagerClass.getDeclaredMethod("setIncludedUIs", args);
            // Passes setIncludedUIs the set of UI names that Quaqua should supply.
            HashSet <String> laf = ArrayUtil.set(new String[]{"FileChooser", "Browser", "SplitPane"});
            selectUIs.invoke(null, laf);
            //2. Need to set the system look and feel for quaqua too
            UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");

            // Override the default values for text in check boxes.
            //Note that the "QuaquaUI or QUI" prefix is not necessary
            // for common components
            UIManager.put("CheckBoxMenuItem.selectionForeground", Color.BLACK);
            UIManager.put("MenuItem.selectionForeground", Color.BLACK);
         }
         catch (Throwable e)
         {
            Log.warn("Could enable Quaqua LAF: " + e);
         }
         //Overwrite the system default with out own implementation
         try
         {
            // Wraps whatever PopupFactory is currently shared rather than replacing it outright;
            // any error is only logged.
            PopupFactory.setSharedInstance(new FJPopupFactoryWrapper(PopupFactory.getSharedInstance()));
         }
         catch (Throwable e)
         {
            Log.warn("Error setting OSX PopupFactory");
         }
      } //mac
      else if (HomeEnv.isWindows())
      {
         // On Windows the platform look and feel is used, and a failure is silently ignored,
         // leaving the Swing default.
         String lafClass = UIManager.getSystemLookAndFeelClassName();
         try
         {
            UIManager.setLookAndFeel(lafClass);
         }
         catch (Exception ex)
         {
         }
      } //windows
      else
      {
         try
         {
            // Every system that is neither Mac nor Windows gets Metal, again ignoring failures.
            UIManager.setLookAndFeel(MetalLAF);
         }
         catch (Exception ex)
         {
         }
      } //linux
   } //setLookAndFeel

   private void setRibbonUI()
   {
      SwingUtil.invokeOnEDT(new Runnable()
      {

         public void run()
         {
            // Maps the "RibbonUI" UI key to FJRibbonUI in the UIManager defaults, on the event
            // dispatch thread.
            UIManager.put("RibbonUI", FJRibbonUI.class.getName());
         }
      }, true);
   } //setRibbonUI


   protected void configureLog()
   {
      // Developer builds log every level; all others log INFO and above.
      Log.Level logLevel = (ApplicationInfo.isDeveloper()) ? Log.Level.ALL : Log.Level.INFO;
      getLog().setLogLevel(logLevel);
   } //configureLog

   /* MULTI-WORKSPACE MANAGEMENT */

   private final WorkspaceList<T> fWorkspaces = new WorkspaceList<T>();

   public final WorkspaceList<T> getWorkspaces()
   {
      return fWorkspaces;
   }




   /**
    * System property keys for the Mac menu bar and application name, used only in setLookAndFeel.
    */
   private static String AppleMenuBar = "apple.laf.useScreenMenuBar";
   private static String AppleAppName = "com.apple.mrj.application.apple.menu.about.name";
   private static String MetalLAF = "javax.swing.plaf.metal.MetalLookAndFeel";



   public void bringToFront()
   {
      // Does nothing when there are no workspaces; otherwise it raises the window of the first
      // workspace in the list.
      if (fWorkspaces == null || fWorkspaces.isEmpty()) return;
      fWorkspaces.first().getViewMgr().getWindow().toFront();
   }

   public void removeWorkspace(T view)
   {
      fWorkspaces.remove(view);
   }

   public void addWorkspace(T view)
   {
      // Opening a workspace closes the splash screen and hides the launcher, in that order.
      getWorkspaces().add(view);
      closeSplashScreen();
      setLauncherVisible(false); // If this is the only way a workspace was opened, then close the dialog box
   }

   /**
    * Close all open workspaces.
    */
   public void closeAllWorkspaces()
   {
      getWorkspaces().closeAll();
   }

   /**
    * getNextLocation
    * @param fMaxPopUpXOffset int
    * @param fMaxPopUpYOffset int
    */
   protected Point getNextLocation(int fMaxPopUpXOffset, int fMaxPopUpYOffset)
   {
      // Cascade search: from the start offsets it steps diagonally by 30 while a 500-pixel window
      // still fits, and returns the first point where no workspace window sits at exactly that
      // position. For example, starting at (50,50) on an 800-pixel-high display, it tries y = 50,
      // 80 … 290. If all are taken it retries from (55,55), and so on; each retry moves 5 pixels
      // further, so the start eventually fails the fit test and (20,20) is returned.
      int xOffset = 30;
      int yOffset = 30;
      // With no workspaces open, the start offsets are used as they are.
      if (getWorkspaces().size() == 0) return new Point(fMaxPopUpXOffset, fMaxPopUpYOffset);
      Rectangle displayBounds = WindowManager.getDisplayBounds();
      if ((fMaxPopUpXOffset + WINDOW_SIZE > displayBounds.getWidth()) || (fMaxPopUpYOffset + WINDOW_SIZE > displayBounds.getHeight()))
      {
         return new Point(20, 20);
      }
      for (int j = fMaxPopUpYOffset, i = fMaxPopUpXOffset; i + WINDOW_SIZE < displayBounds.getWidth() && j + WINDOW_SIZE < displayBounds.getHeight(); i += xOffset, j += yOffset)
      {
         boolean collision = false;
         for (SWorkspace w : getWorkspaces())
         {
            Point p = w.getViewMgr().getWindow().getLocation();
            int x = p.x;
            int y = p.y;
            // Only an exact match of the top-left corner counts as a collision; overlapping
            // windows at other positions do not.
            if (i == x && j == y)
            {
               collision = true;
               break;
            }
         }
         if (!collision)
         {
            return new Point(i, j);
         }
      }

      return getNextLocation(fMaxPopUpXOffset + 5, fMaxPopUpYOffset + 5);

   } //getNextLocation


   private void initializeScreenSize()
   {
   } //initializeScreenSize


   private void hardwareCheck()
   {
      Runnable dispatchForHardwareThread = new Runnable()
      {

         public void run()
         {
            // The display bounds are fetched on the thread named "GetDisplayBounds"; the returned
            // rectangle is discarded.
            WindowManager.getDisplayBounds();
         }
      };

      Thread startHardwareCheck = new Thread(dispatchForHardwareThread, "GetDisplayBounds");
      startHardwareCheck.start();

   } //hardwareCheck

   private void installAquaMouseWheelScrollHack()
   {
      // The listener is global: the toolkit passes it every mouse-wheel event in the application.
      Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener()
      {
         // this fixes the bug with using the mouse wheel to scroll the scroll pane in the combo box popup
         // it tries to scroll even if there's nothing to scroll
         public void eventDispatched(AWTEvent event)
         {
            if (event instanceof MouseWheelEvent)
            {
               Object src = event.getSource();
               if (src instanceof JScrollPane)
               {
                  if (((JScrollPane)src).getParent().getClass().getName().equals("com.apple.laf.AquaComboBoxPopup"))
                  {
                     JViewport port = ((JScrollPane)src).getViewport();
                     // The event is consumed only when the whole view fits in the viewport height,
                     // so it cannot scroll.
                     if (port.getViewSize().height <= port.getHeight())
                     {
                        ((MouseWheelEvent)event).consume();
                     }
                  }
               }
            }
         }
      }, AWTEvent.MOUSE_WHEEL_EVENT_MASK);
   } //installAquaMouseWheelScrollHack

   private void makeHelpListener()
   {
      // QDialog.helpListener is a static field, so this one listener serves every QDialog. The
      // source must be a JComponent whose "helpData" client property is a String, or the casts
      // throw.
      QDialog.helpListener = new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            Help.help((String)((JComponent)e.getSource()).getClientProperty("helpData"));
         }
      };
   } //makeHelpListener

   protected void addLocaleChangeListeners()
   {
      // A locale change clears the cached formatter so the next format call rebuilds it for the
      // new locale.
      Intl.getInstance().getLocaleChangeDelegate().add(new FJEventListener<LocaleChangeEvent>()
         {
            public void fjEvent(LocaleChangeEvent evt)
            {
               resetFormatter();
            }

      });
   }

   public abstract String getAppName();
   public abstract String getEngineLibraryName();

   private static final long serialVersionUID = 1L;

   protected ResizableIcon appIcon  = null;

   public ResizableIcon getAppIcon()
   {
      return appIcon;
   }


   public String getUserName()
   {
      return null;
   }

   public String getPresentationString()
   {
      return getAppName() + " " + getVersion();
   }

   public abstract  void earlyExit(String errStr, int exitCode);

   private static DictKey PREFERENCES = new DictKey("gw.nav.prefs");
   private static DictKey LIBRARY     = new DictKey("fj.string.library");

   /**
    * Static, so it is computed once and shared by all instances; the first call to getAppDataPath
    * fills it.
    */
   private static String appDataPath = null;  // The application can set this path.

   public String getAppDataPath()
   {
      if(appDataPath == null)
         setAppDataPath();
      return appDataPath;
   }

   private void setAppDataPath()
   {
      // Windows uses the AppData environment variable, Mac uses ~/Library/Preferences, and Linux
      // uses ~/.name. On any other system the path stays empty, so the stored result is just the
      // separator.
      String applicationDataPath = "";
      // The user's home directory as seen by the file system view.
      String userHome = FileSystemView.getFileSystemView().getHomeDirectory().getPath();
      if(HomeEnv.isWindows())
      {
         applicationDataPath = System.getenv("AppData")+File.separator+getAppName()+File.separator;
      }
      else if(HomeEnv.isMac())
      {
         applicationDataPath = userHome+File.separator+"Library"+File.separator+"Preferences"+File.separator+getAppName();
      }
      else if(HomeEnv.isLinux())
      {
         applicationDataPath = userHome+File.separator+"."+getAppName();
      }
      
      // Create application data directory if it has not yet been created.
      File appDataDir = new File(applicationDataPath);
      // mkdirs also creates any missing parent directories. File normalises away a trailing
      // separator, so exactly one is appended afterwards; for a home of /home/u and the name App
      // this stores "/home/u/.App/".
      if (! appDataDir.exists())
    	  appDataDir.mkdirs();
      
      // Application data path always has a trailing FileSeparator.
      appDataPath = appDataDir.getPath()+java.io.File.separatorChar;
   } //setAppDataPath


   /**
    * Static and shared process-wide; the skip-list set keeps names sorted with no duplicates and
    * lets threads add names while another thread iterates.
    */
   private static ConcurrentSkipListSet<String> sessionCytometers = new ConcurrentSkipListSet<String>();

   /**
    * Used to keep track of cytometers that have had samples imported in this
    * particular session.
    */
   public static ConcurrentSkipListSet<String> getSessionCytometers()
   {
      return sessionCytometers;
   }

   public static String getSessionCytometersString()
   {
      // Joins names in sorted order with colons, e.g. {"A","B"} gives "A:B"; an empty set gives
      // "".
      String list = "";
      Iterator<String> iterator = sessionCytometers.iterator();
      while (iterator.hasNext()) {
          list += iterator.next();
          if (iterator.hasNext()) list += ":";
      }

      return list;
   } //getSessionCytometersString

   /**
    * newWorkspace
    *
    * @return the new workspace
    */
   public T newWorkspace()
   {
      // A null reference means a new, unsaved workspace; the cast selects the FJFileRef overload
      // instead of the File one.
      return openWorkspace((FJFileRef)null);
   } //newWorkspace

   public final T openWorkspace(File file)
   {
      // A null File passes a null reference on, so it behaves the same as newWorkspace.
      LocalFile lf = null;
      if(file != null)
         lf = new LocalFile(file);
      return openWorkspace(lf);
   } //openWorkspace

   public abstract T openWorkspace(FJFileRef fileRef);

   public abstract String getVersion();

   //common version string composer, which is reused in creating help center and workspace version info.
   public String versionStrComposer()
   {
     // Builds HTML lines joined by BR: the auth info in a font scaled to 0.9, then name and
     // version, OS name, Java runtime version and build number. With the default
     // subversionBuildStrComposer, the last line reads "Build number:  null".
     Properties props = System.getProperties();
     StringBuffer mess = new StringBuffer();
     mess.append(FJHTML.scaleFont(getAuthInfo(), 0.9)).append(BR);
     mess.append(getAppName() + " " + getVersion());
     mess.append(BR).append(OS.lookup()).append(" " + props.getProperty("os.name"));
     mess.append(BR).append(JAVA.lookup()).append(" " + props.getProperty("java.runtime.version"));
     mess.append(BR).append("Build number:  " + subversionBuildStrComposer());
     return FJHTML.html(mess.toString());
   } //versionStrComposer

   public String  getAuthInfo()
   {
      return "";
   }

   protected String subversionBuildStrComposer()
   {
      return null;
   }


   /* **PREFERENCES MANAGEMENT** */

   private Prefs prefs;

   public Prefs getPrefs()
   {
      return prefs;
   }

   public abstract void savePrefs();

   protected abstract Prefs makePrefs();

   /**
    * A preference change drops the cached formatter, just as a locale change does.
    */
   public void notifyPrefsChanged()
   {
      //reset formatter;
      resetFormatter();
   }

   /**
    * @return an empty list unless overridden
    */
   public List<String> getDictionaryPages()
   {
      return new ArrayList<String>();
   }


   /* **USERINFO MANAGEMENT** */

   private UserInfo fUserInfo;

   public UserInfo getUserInfo()
   {
      return fUserInfo;
   }

   public void setUserInfo(UserInfo userInfo)
   {
      fUserInfo = userInfo;
   }

   /* Logging **/
   private Log log;


   public  Log getLog()
   {
      // Created on first use; configureLog in init is normally the first caller.
      if (log == null)
         log  = new Log();
      return log;
   }

   /* **NUMBER FORMATTING** */

   private FJFormatter formatter = null;

   protected FJFormatter getInternalFormatter()
   {
      // The formatter is cached until resetFormatter clears it. If makeFormatter yields null, a
      // default IntlFormatter is built instead, so this never returns null.
      if (formatter == null)
      {
         formatter = makeFormatter();
         if (formatter == null)
         {
            //create default
            formatter = new  IntlFormatter(false, 0, 3, true);
         }
      }
      return formatter;
   } //getInternalFormatter

   /**
    * Return a formatter based on current prefrences.  Can return null.
    * @return
    */
   protected  FJFormatter makeFormatter()
   {
      // Reads the preferences, so it throws if called before init has run makePrefs.
      return getPrefs().getFormatter();
   }

   public void resetFormatter()
   {
      formatter = null;
   }

   /**
    * Callers may keep the object returned by getFormatter: each method looks up the current
    * internal formatter on every call, so it picks up rebuilds after a reset.
    */
   private final FJFormatter formatterProxy = new FJFormatter()
   {
      public String formattedDouble(Double aDouble)
      {
         return getInternalFormatter().formattedDouble(aDouble);
      }

      public String formattedPercentDouble(double aDouble)
      {
         return getInternalFormatter().formattedPercentDouble(aDouble);
      }

      public double parseDouble(String expression)
      {
         return getInternalFormatter().parseDouble(expression);
      }

      public String formattedShortDate(Date d)
      {
         return getInternalFormatter().formattedShortDate(d);
      }

      public String formattedLongDate(Date d)
      {
         return getInternalFormatter().formattedLongDate(d);
      }

      public String formattedTime(Date d)
      {
         return getInternalFormatter().formattedTime(d);
      }

   }; //formatterProxy

   public FJFormatter getFormatter()
   {
     return formatterProxy;
   }


   ///////UTILS

   /** Did we start up from the command line **/
   public boolean hasCommandLineArgs()
   {
      // Any command-line arguments make isHeadless true, which suppresses the splash screen.
      return fStartupCommands != null && fStartupCommands.hasArgs();
   }

   /**
    * boolean isBatch
    * Headless when running unattended OR running from command line
    * @return boolean
    */
   public boolean isHeadless()
   {
      // This differs from the ApplicationInfo.isHeadless check in init, so a command-line run
      // still gets GUI setup there while skipping the splash.
      return GraphicsEnvironment.isHeadless() || hasCommandLineArgs();
   }

   /**
    * Keep the contents of the cacherDir directory e.g. for debugging
    * NEVER ship with this set to true !
    */
   public  boolean keepCacheDir()
   {
      return false;
   }

   ////

   public static final int CANCELLED = 98765;
   public static final int CANCEL_PENDING = 98764;
   public static final int TASKS_DISABLED = 98763;

   /**
    * Static and global; setCancelled sets it, and nothing in this class ever clears it.
    */
   private static boolean gCancelled = false;


   public static boolean isCancelled()
   {
      return gCancelled;
   }

   public static void setCancelled()
   {
      gCancelled = true;
   }



   protected static final DictKey SERNUM   = new DictKey("dlog.about.window.sernum");
   protected static DictKey    SYSINFO   = new DictKey("dlog.about.window.sysinfo");
   /**
    * OS and JAVA label the system lines in versionStrComposer, and BR separates those lines.
    */
   static DictKey              OS        = new DictKey("dlog.about.os");
   static DictKey              JAVA      = new DictKey("dlog.about.java");
   protected static String BR        = "<br>";

}
