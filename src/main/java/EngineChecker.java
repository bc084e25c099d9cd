/*
 * Standalone check that the native engine library loads and answers one query. main reads the
 * optional forceWindows7 flag, then checkLoading initializes EngineManager without prefs, prints
 * platform details and loads the native library. Only when that load succeeds does
 * checkInitialQuery build an FCML document with a thumbdrive session and an Engine element, render
 * it through a new ConcurrentEngine and print both the XML and the result.
 */
import com.zaldaza.fensaza.engine.ConcurrentEngine;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.xml.SElement;

public class EngineChecker
{
	private boolean fForceWindows7 = false;
	
	public static void main(String[] args)
	{
		// Only an exact first argument of forceWindows7 sets the flag; any other argument, or
		// none, leaves it false.
		boolean force = args.length > 0 && "forceWindows7".equals(args[0]); 
		EngineChecker checker = new EngineChecker(force);
		if (checker.checkLoading())
			checker.checkInitialQuery();
	}
	
	private EngineChecker(boolean force)
	{
		fForceWindows7 = force;
	}
	
	private boolean checkLoading()
	{
		System.out.println("EngineChecker beginning...");
		EngineManager.initializeEngineManager(null, null);

        EngineManager mgr = EngineManager.getInstance();
        String s = System.getProperty("sun.arch.data.model", "?");
		System.out.println("sun.arch.data.model = " + s);
        System.out.println("EngineManager.getOS = " + EngineManager.getOS());
			
		try
		{
			String libName = "FensaZaEngine";
            // The suffix applies only to 64-bit systems other than Mac, so 64-bit Windows loads
            // FensaZaEngine64 while a 64-bit Mac keeps FensaZaEngine.
            if (mgr.is64Bit() && !EngineManager.isMac())
            	libName += "64";
			System.out.println("- - - - - - - - - - - -");
            System.out.println("System.loadLibrary(" + libName + ")");
			System.loadLibrary(libName);
			System.out.println(libName + " loaded");
			return true;
		} catch (Throwable ex)
		{
			// Throwable is caught because a missing or mismatched library raises
			// UnsatisfiedLinkError, an Error rather than an Exception.
			ex.printStackTrace();
			return false;
		}
	}
    
	private void checkInitialQuery()
	{
		SElement fcmlElement = new SElement("FCML");
		fcmlElement.setString("name", "Hello Engine");
		
		SElement sessionElement = new SElement("Session");
		sessionElement.setString("auth", "thumbdrive");
		fcmlElement.addContent(sessionElement);
		
		SElement engineElement = new SElement("Engine");
		engineElement.setBool("isWindowsVistaOr7", fForceWindows7);
		fcmlElement.addContent(engineElement);

		String s = fcmlElement.getXMLString();
		System.out.println("- - - - - - - - - - - -");
		System.out.println("executing... \n" + s);
		
		ConcurrentEngine engine = new ConcurrentEngine(null);
		String result = engine.renderVisualization(s);
		
		System.out.println("- - - - - - - - - - - -");
		System.out.println("result is\n" + result);
		System.out.println("- - - - - - - - - - - -");
	}
}
