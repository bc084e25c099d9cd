package com.zaldaza.test;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.main.Startup;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.misc.CommandLineArgProcessor;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: runs EngineTester, ServerTester or ServerMonitor in a child JVM, started as their
 * main() does but behind the licence check: FJApplication.init()'s calls in their order, but for
 * waitForAuthorization() and doCheck() (its version check reaches hosts off this machine).
 */
public class BehindLicenceCheck
{
	public static void main(String[] args) throws Throwable
	{
		String[] programArgs = Arrays.copyOfRange(args, 1, args.length);
		boolean engineTester = "EngineTester".equals(args[0]);
		FJApplication app = engineTester ? new FJApplication(StartupCommands.getInstance(programArgs)) : new FJApplication(programArgs);
		ApplicationInfo.setApplication(app);

		MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(FJApplication.class, MethodHandles.lookup());
		MethodType noArgs = MethodType.methodType(void.class);
		lookup.findSpecial(SApplication.class, "init", noArgs, FJApplication.class).invoke(app);
		ActionLogger.turnLoggingOff();
		lookup.findVirtual(FJApplication.class, "openEngineWindow", noArgs).invoke(app);
		app.initActionLog();
		lookup.findVirtual(SApplication.class, "splash", MethodType.methodType(com.zaldaza.lib.gui.splash.SplashScreen.class)).invoke(app);
		Startup.prepareSessionManagement();
		Startup.registerFileRefFactories();
		Startup.initProxyInfo();

		CommandLineArgProcessor program = engineTester ? new EngineTester()
				: "ServerTester".equals(args[0]) ? new ServerTester() : new ServerMonitor();
		Method getCommands = CommandLineArgProcessor.class.getDeclaredMethod("getCommands", String[].class);
		getCommands.setAccessible(true);
		getCommands.invoke(program, (Object) programArgs);
		if (engineTester)
			((EngineTester) program).doCommands();
		else
			((ServerTester) program).doCommands();
		System.exit(0);
	}

	/**
	 * Runs main() above in a child JVM in dir (with the engine stand-in and its release.properties,
	 * user.home in dir, its cloud and network test addresses on this machine) and waits for its end.
	 */
	static void run(File dir, List<String> jvmOptions, String... args) throws Exception
	{
		File prefs = new File(dir, "home/.fensaza/SeqGeq.prefs");
		prefs.getParentFile().mkdirs();
		Files.write(prefs.toPath(), ("<Preferences version=\"20.0\"><License cloudServer=\"http://127.0.0.1:9\""
				+ " networkTestHosts=\"127.0.0.1:9\"/></Preferences>").getBytes());
		Files.copy(Paths.get("stubs/native/release.properties"), dir.toPath().resolve("release.properties"), StandardCopyOption.REPLACE_EXISTING);
		List<String> cmd = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("engine.lib"),
				"-Djava.awt.headless=true", "-Duser.home=" + new File(dir, "home").getAbsolutePath()));
		cmd.addAll(jvmOptions);
		cmd.add(BehindLicenceCheck.class.getName());
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "child.log")).start();
		assertTrue("child JVM ended", p.waitFor(120, TimeUnit.SECONDS));
	}
}
