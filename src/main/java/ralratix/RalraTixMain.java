package ralratix;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class RalraTixMain {
	static public String version = "1.3";
	static public String getVersion(){
		return version;
	}
	private static void createAndShowGUI(final NewVersionChecker verChecker)
	{
		//Create and set up the window.
		JFrame frame = new JFrame("Text To FCS");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		//Create and set up the content pane.
		RalraTixPanel contentPane = new RalraTixPanel(verChecker);
		contentPane.setOpaque(true); 
		frame.setContentPane(contentPane);

		//Display the window.
		frame.setMinimumSize(new Dimension(600,500));
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args)
	{
		//Schedule a job for the event-dispatching thread:
		//creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{
				javaCheck();
				final NewVersionChecker verChecker = new NewVersionChecker(RalraTixMain.getVersion(), "ralratix");
				verChecker.execute();
				createAndShowGUI(verChecker);
			}
		});
	}
	public static void javaCheck(){
        String version = System.getProperty("java.runtime.version");
        if (version.charAt(2) < 6){
    		JOptionPane.showMessageDialog(null, "This version requires Java 1.6 or higher to run");
        	System.exit(0);
        }
	}
}
