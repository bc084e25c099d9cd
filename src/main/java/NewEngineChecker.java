/*
 * Command-line version of the engine check. main stops with a message when there are no arguments,
 * and otherwise parses them through the inherited getCommands using the options registered in
 * initializeArgs. doCommands then loads the native library through checkLoading, optionally prints
 * the network check, and runs a session query for -thumbdrive and for -serialNumber, each only
 * when loading succeeded. Each query is a versioned FCML document rendered by a new
 * ConcurrentEngine.
 */
import com.zaldaza.fensaza.engine.AbstractEngine;
import com.zaldaza.fensaza.engine.ConcurrentEngine;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.main.authenticate.Licensor;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewEngineChecker extends CommandLineArgProcessor
{
	private static final String thumbdriveOption = "-thumbdrive";
	private static final String checkNetworkOption = "-checkNetwork";
	private static final String forceWindows7Option = "-forceWindows7";

	public static void main(String[] args)
	{
		if (args.length == 0)
		{
			System.out.println("Must specify args");
			return;
		}
		
		NewEngineChecker util = new NewEngineChecker();
		util.getCommands(args);
		util.doCommands();
	}

	private void doCommands()
	{
		boolean loaded = checkLoading();
		
		// The network check runs even when the library failed to load.
		if (getBooleanArgValue(checkNetworkOption))
			System.out.println("Licensor.checkNetwork() = " + Licensor.checkNetwork());

		if (loaded && getBooleanArgValue(thumbdriveOption))
			System.out.println(sessionQuery("thumbdrive"));

		// Both -thumbdrive and -serialNumber can be given together, which prints two results,
		// thumbdrive first.
		String serialNumber = getStringArgValue("-serialNumber");
		if (loaded && serialNumber != null)
			System.out.println(sessionQuery(serialNumber));
	}

	private boolean checkLoading()
	{
		SElement prefsElem = null;
		File prefsFile = null;
		String prefs = getStringArgValue("-prefs");
		if (prefs != null)
		{
			prefsFile = new File(prefs);
			// A -prefs path that does not exist is dropped, so EngineManager is initialized with
			// nulls, the same as when -prefs is absent.
			if (prefsFile.exists())
			{
				prefsElem = new XMLUtil().fileToElement(prefsFile);
				System.out.println("Using prefs file" + prefsFile.getAbsolutePath());
			}
			else
				prefsFile = null;
		}
		EngineManager.initializeEngineManager(prefsElem, prefsFile);

		EngineManager mgr = EngineManager.getInstance();
		String s = System.getProperty("sun.arch.data.model", "?");
		System.out.println("sun.arch.data.model = " + s);
		System.out.println("EngineManager.getOS = " + EngineManager.getOS());

		try
		{
			String libName = "FensaZaEngine";
			if (mgr.is64Bit() && !EngineManager.isMac())
				libName += "64";
			System.loadLibrary(libName);
			System.out.println(libName + " loaded");
			return true;
		} catch (Throwable ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	private String sessionQuery(String auth)
	{
		SElement fcmlElement = new SElement("FCML");
		// The FCML version attribute comes from AbstractEngine, and the auth value is supplied by
		// the caller.
		fcmlElement.setDouble("version", AbstractEngine.getFcmlVersion());
		fcmlElement.setString("name", "Hello Engine");
		
		SElement sessionElement = new SElement("Session");
		sessionElement.setString("auth", auth);
		fcmlElement.addContent(sessionElement);
		
		SElement engineElement = new SElement("Engine");
		// The -forceWindows7 option is read for each query, so both queries carry the same
		// setting.
		engineElement.setBool("isWindowsVistaOr7", getBooleanArgValue(forceWindows7Option));
		fcmlElement.addContent(engineElement);

		String s = fcmlElement.getXMLString();
		
		ConcurrentEngine engine = new ConcurrentEngine(null);
		String result = engine.renderVisualization(s);
		return result;
	}
	
	@Override
	protected void initializeArgs()
	{
		// The base class's registrations run first, and these options are added to them.
		super.initializeArgs();
		
		List<String> args = new ArrayList<String>();
		args.add(thumbdriveOption);
		args.add(forceWindows7Option);
		args.add(checkNetworkOption);
		fBooleanArgs.addAll(args);
		// Each boolean option is given an explicit false starting value in the map.
		for (String s : args)
			fBooleanArgValues.put(s, false);

		fStringArgs.add("-serialNumber");
		fStringArgs.add("-prefs");
	}
}
