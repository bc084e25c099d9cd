package com.zaldaza.fensaza.application.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.engine.QueryWindow;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudLoginDialog;
import com.zaldaza.fensaza.main.Installer;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.Startup;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.text.TabKeyListener;
import com.zaldaza.lib.gui.window.GlobalWindowKeySupport;
import com.zaldaza.lib.gui.window.WindowCloseKeyEventDispatcher;
import com.zaldaza.lib.gui.window.WorkspaceSaveKeyEventDispatcher;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

/**
 * The workspace window's own jobs, begun behind the licence check (the program's start waits for
 * a sign-in there): its three ribbons, adding a CSV sample up to the engine's answer, Save, Save As and
 * Open. The program reads release.properties from its working folder, so it runs in a child JVM
 * with a scratch working folder and home; host names resolve from a scratch hosts file, so
 * nothing leaves this machine.
 */
public class WorkspaceWindowTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void workspaceWindowAddSampleSaveOpen() throws Exception
    {
        File dir = tmp.getRoot();
        Files.copy(Paths.get("stubs/native/release.properties"), new File(dir, "release.properties").toPath());
        File hosts = new File(dir, "hosts");
        Files.write(hosts.toPath(), "127.0.0.1 localhost\n".getBytes(StandardCharsets.UTF_8));
        File log = new File(dir, "out.txt");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("engine.lib"),
                "-Duser.home=" + tmp.newFolder("home"), "-Djdk.net.hosts.file=" + hosts,
                WorkspaceWindowTest.class.getName(), dir.getPath())
                .directory(dir).redirectErrorStream(true).redirectOutput(log).start();
        boolean ended = p.waitFor(240, TimeUnit.SECONDS);
        if (!ended)
            p.destroyForcibly();
        String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(out, ended && p.exitValue() == 0);
        assertTrue(out, out.contains("JOBS DONE"));
    }

    /** The child JVM: each step throws when its job breaks. */
    public static void main(String[] args) throws Throwable
    {
        try
        {
            File dir = new File(args[0]);
            startBehindLicenceCheck();
            final Workspace ws = waitForWorkspace(null);

            // the three ribbons lay out, and are built anew when the workspace rebuilds them
            onEdt(() -> { ws.getLayoutEditor().show(); ws.getTableEditor().show(); return null; });
            List<FJRibbonFrame<?, ?, ?>> frames = new ArrayList<>();
            frames.add((FJRibbonFrame<?, ?, ?>) ws.getJFrame());
            frames.add(ws.getLayoutEditor().getRibbonFrame());
            frames.add(ws.getTableEditor().getRibbonFrame());
            List<RibbonTask> before = checkRibbons(frames);
            ws.rebuildRibbons(false);
            List<RibbonTask> after = checkRibbons(frames);
            assertEquals(before.size(), after.size());
            for (RibbonTask t : before)
                assertTrue("ribbon task kept after the rebuild: " + t.getTitle(), !after.contains(t));

            // adding a CSV sample goes up to the engine's request, which the stand-in refuses
            File csv = new File(dir, "cells.csv");
            Files.write(csv.toPath(), "Cell,CD3,CD4,CD8\nc1,1.5,2.5,0.1\nc2,3.5,0.5,4.0\nc3,2.0,1.0,1.0\n".getBytes(StandardCharsets.UTF_8));
            ws.getSampleMgr().addSamplesInBackground(Collections.singletonList(FJFileRefFactory.make(csv.getAbsolutePath())));
            String answer = waitForNotice();
            assertTrue(answer, answer.contains("engine.error.authorization.258"));

            // Save writes an archive that Open takes; opened again, the workspace comes back with
            // the content it was saved with (the open asks whether to revert the changed one)
            ws.getGroupMgr().createGroupFromSampleIDs("Saved Group", Collections.<String>emptyList());
            File saved = new File(dir, "saved.geqzip");
            SwingUtilities.invokeLater(() -> ws.getActionManager().get(FJCommand.SAVE).actionPerformed(new ActionEvent(ws, 0, "save")));
            choose(saved);
            String entries = waitForArchive(saved);
            assertTrue(entries, entries.contains("saved.1.geq"));
            ws.getGroupMgr().createGroupFromSampleIDs("Unsaved Group", Collections.<String>emptyList());
            SwingUtilities.invokeLater(() -> ws.getActionManager().get(FJCommand.OPEN).actionPerformed(new ActionEvent(ws, 0, "open")));
            choose(saved);
            JButton yes = find(waitForDialog(false), JButton.class, UIManager.getString("OptionPane.yesButtonText"));
            onEdt(() -> { yes.doClick(); return null; });
            Workspace reopened = waitForWorkspace(ws);
            List<String> groups = reopened.getGroupMgr().getGroupNames();
            assertTrue(groups.toString(), groups.contains("Saved Group") && !groups.contains("Unsaved Group"));

            // on a new workspace, Save As after a Save asks for a new name and leaves the first archive as it was
            Workspace fresh = onEdt(() -> FJApplication.getInstance().newWorkspace());
            File first = new File(dir, "first.geqzip"), copy = new File(dir, "copy.geqzip");
            SwingUtilities.invokeLater(() -> fresh.getActionManager().get(FJCommand.SAVE).actionPerformed(new ActionEvent(fresh, 0, "save")));
            choose(first);
            waitForArchive(first);
            for (int i = 0; i < 600 && !String.valueOf(fresh.getDoc().getFileRef()).endsWith(first.getName()); i++)
                Thread.sleep(100); // the Save has ended
            byte[] firstBytes = Files.readAllBytes(first.toPath());
            SwingUtilities.invokeLater(() -> fresh.getActionManager().getSaveAsWorkspaceAction().actionPerformed(new ActionEvent(fresh, 0, "saveas")));
            choose(copy);
            entries = waitForArchive(copy);
            assertTrue(entries, entries.contains("copy.1.geq"));
            assertTrue(Arrays.equals(firstBytes, Files.readAllBytes(first.toPath())));
            System.out.println("JOBS DONE");
        } catch (Throwable t)
        {
            t.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    /**
     * The calls of Main.main and FJApplication.init in their order, but for
     * waitForAuthorization() and the single-instance check, then Main.startup(null).
     */
    static void startBehindLicenceCheck() throws Throwable
    {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Thread.setDefaultUncaughtExceptionHandler(Main.fensaZaDefaultExceptionHandler);
        FJApplication application = new FJApplication(new String[0]);
        ApplicationInfo.setApplication(application);
        application.initPrefs();
        application.initLookAndFeel();
        // Main.initMain: FJApplication.init
        MethodHandles.privateLookupIn(FJApplication.class, MethodHandles.lookup())
                .findSpecial(SApplication.class, "init", MethodType.methodType(void.class), FJApplication.class)
                .invoke(application);
        ActionLogger.turnLoggingOff();
        call(FJApplication.class, application, "openEngineWindow");
        application.initActionLog();
        Field splash = SApplication.class.getDeclaredField("fSplash");
        splash.setAccessible(true);
        splash.set(application, call(SApplication.class, application, "splash"));
        Startup.prepareSessionManagement();
        Startup.registerFileRefFactories();
        Startup.initProxyInfo();
        QDialog.setWindowIconImage(IconUtil.resizableIconToImage(FJIconUtil.makeCircleLogo(), 16, 16));
        IconUtil.loadSecondaryIcons();
        TabKeyListener.Support.install();
        GlobalWindowKeySupport.install(new WindowCloseKeyEventDispatcher());
        GlobalWindowKeySupport.install(new WorkspaceSaveKeyEventDispatcher());
        call(FJApplication.class, application, "doCheck");
        // the rest of Main.initMain
        FontManager.setDefaultFontSize(12);
        HomeEnv.getInstance().initApp(FJPrefs.isRaindance() ? "raindance" : "fensaza");
        if (!Installer.isInstalled("env.var"))
            Installer.doInstall(HomeEnv.getInstance().getDefaultFensaZaHomeDirectory());
        assertTrue(!(Boolean) call(Main.class, null, "needsBoxDriveLink"));
        // the rest of Main.main
        if (QueryWindow.openEngineWindowAtStartup())
            QueryWindow.getInstance();
        PluginManager.getInstance().scanPluginsFolder();
        Method startup = Main.class.getDeclaredMethod("startup", StartupCommands.class);
        startup.setAccessible(true);
        startup.invoke(null, (StartupCommands) null);
    }

    static Object call(Class<?> owner, Object target, String name) throws Exception
    {
        Method m = owner.getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(target);
    }

    static <T> T onEdt(Callable<T> job) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                result.set(job.call());
            } catch (Exception e)
            {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }

    /** The first workspace window but the given one, once it shows. */
    static Workspace waitForWorkspace(Workspace other) throws Exception
    {
        for (int i = 0; i < 600; i++)
        {
            for (Object o : FJApplication.getInstance().getWorkspaces())
            {
                Workspace ws = (Workspace) o;
                if (ws != other && ws.getJFrame() != null && ws.getJFrame().isShowing())
                    return ws;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no workspace window opened");
    }

    /** Shows every task of each ribbon in turn; each band must be laid out. */
    static List<RibbonTask> checkRibbons(List<FJRibbonFrame<?, ?, ?>> frames) throws Exception
    {
        return onEdt(() -> {
            List<RibbonTask> tasks = new ArrayList<>();
            for (FJRibbonFrame<?, ?, ?> frame : frames)
            {
                JRibbon ribbon = frame.getRibbon();
                assertTrue(frame.getTitle(), frame.isShowing() && ribbon.getTaskCount() > 0);
                for (int i = 0; i < ribbon.getTaskCount(); i++)
                {
                    RibbonTask task = ribbon.getTask(i);
                    ribbon.setSelectedTask(task);
                    frame.validate();
                    for (AbstractRibbonBand<?> band : task.getBands())
                        assertTrue(band.getTitle(), band.isShowing() && band.getWidth() > 0);
                    tasks.add(task);
                }
            }
            return tasks;
        });
    }

    /** The next dialog of the kind but the licence check's sign-in window, which stays open behind. */
    static Dialog waitForDialog(boolean chooser) throws Exception
    {
        for (int i = 0; i < 600; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && !(w instanceof CloudLoginDialog) && w.isShowing() && (find(w, JFileChooser.class, null) != null) == chooser)
                    return (Dialog) w;
            Thread.sleep(100);
        }
        throw new AssertionError(chooser ? "no file chooser" : "no notice");
    }

    /** The text of the next notice shown to the user, which is then closed. */
    static String waitForNotice() throws Exception
    {
        Dialog d = waitForDialog(false);
        String text = onEdt(() -> texts(d));
        onEdt(() -> { d.dispose(); return null; });
        return text;
    }

    /** Picks the file in the next file chooser, as the user does. */
    static void choose(File file) throws Exception
    {
        JFileChooser chooser = find(waitForDialog(true), JFileChooser.class, null);
        onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
    }

    /** The entries of the archive once its save has ended. */
    static String waitForArchive(File file) throws Exception
    {
        for (int i = 0; i < 600; i++)
        {
            if (file.isFile())
                try (ZipFile zip = new ZipFile(file))
                {
                    StringBuilder names = new StringBuilder();
                    zip.stream().forEach(e -> names.append(e.getName()).append(' '));
                    return names.toString();
                } catch (java.io.IOException e)
                {
                    // still being written
                }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing saved at " + file);
    }

    /** The first component of the type (with the text, if given) in c. */
    static <T> T find(Component c, Class<T> type, String text)
    {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
            return type.cast(c);
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents())
            {
                T found = find(k, type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    static String texts(Component c)
    {
        StringBuilder sb = new StringBuilder();
        if (c instanceof JLabel)
            sb.append(((JLabel) c).getText()).append(' ');
        if (c instanceof JTextComponent)
            sb.append(((JTextComponent) c).getText()).append(' ');
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents())
                sb.append(texts(k));
        return sb.toString();
    }
}
