/*
 * Handlers are installed only when setApplicationHandlers runs, and each one looks up the current
 * application through ApplicationInfo when its event arrives rather than holding a reference from
 * setup time.
 */
package com.zaldaza.lib.application;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.io.File;

/**Routes the desktop quit, about and open-file events to the application.*/
public class OSXAdapter
{
	public static void setApplicationHandlers()
	{
		Desktop.getDesktop().setQuitHandler(new QuitHandler(){
			@Override
			public void handleQuitRequestWith(QuitEvent e, QuitResponse response)
			{
				// The QuitResponse is not passed on, so osxQuit gets only the call itself.
				ApplicationInfo.getApplication().osxQuit();
			}
		});
		Desktop.getDesktop().setAboutHandler(new AboutHandler(){
			@Override
			public void handleAbout(AboutEvent e)
			{
				ApplicationInfo.getApplication().osxAbout();
			}
		});
		Desktop.getDesktop().setOpenFileHandler(new OpenFilesHandler(){

			@Override
			public void openFiles(OpenFilesEvent ev)
			{
				// A single open event with several files becomes one osxOpenFile call per file,
				// each given an absolute path, in the event's list order.
				for(File f: ev.getFiles()){
					ApplicationInfo.getApplication().osxOpenFile(f.getAbsolutePath());
				}
				
			}
		});
	}
}
