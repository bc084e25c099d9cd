/*
 * Gate-window action that makes movies. Triggering it only opens the movie dialog. generateMovie
 * asks for an output file, remembers its folder in the workspace prefs and clears any existing
 * file there. It then runs a MovieGenerator on a new thread and writes the resulting tiles out
 * through an HtmlMovieCreator, in the image format set in the prefs. Finally it opens the output
 * when asked.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.dialog.GateWinMakeMovieDlog;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.MovieGenerator;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.HtmlMovieCreator;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.animation.MovieCreator;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class MovieAction extends GWAction {
    public static final DictKey SaveMovieFile = new DictKey("gw.string.savemoviefile");

    private static final long serialVersionUID = 1L;

    private GateWinController fGateWinController;

    public MovieAction(GateWinController gwc) {
        super(GWCommand.MAKEMOVIE, gwc);
        fGateWinController = gwc;
    }

    @Override
    public void doAction(final ActionEvent ae) {
        new GateWinMakeMovieDlog(fGateWinController).setVisible(true);
    }

    public void generateMovie(final ParameterID controlAxis, final int nFrames, final boolean cumulative, final boolean eqChannels, final boolean showGates, final boolean showMovie) {
		final Sample sample = fGateWinController.getSample();
		if (sample == null) return;

		String shortname = sample.getShortFilename();
		// Drops a lowercase ".fcs" extension for the default name, so "run1.fcs" becomes "run1".
		// Other casings are kept.
		if (shortname.endsWith(".fcs")) shortname = shortname.substring(0, shortname.length() - 4);


		final FJPrefs prefs = fGateWinController.getWorkspace().getPrefs();
		File lastExportDirectory = (File) prefs.get((BaseDescriptor) PrefsFJML.lastExportDirectory);


		// The starting folder comes from the last export directory pref. A null result means the
		// user cancelled, and nothing further happens.
		final File chosen = SDialogs.askUserSaveFile(lastExportDirectory, FileUtil.uniqueName(shortname), "", SaveMovieFile, fGateWinController.getJFrame());
		if (chosen == null) return;

		// Stores the chosen folder so the next export starts there.
		prefs.set((BaseDescriptor) PrefsFJML.lastExportDirectory, chosen.getParentFile());
		final File moviePath = chosen;
		final File movieFile = chosen;

		// A SecurityException here is shown to the user, but the method goes on to start the movie
		// thread anyway.
		try {
			if (moviePath.exists()) {
				moviePath.delete();
			}
			FileUtil.ensureDirectoryExists(moviePath);
		} catch (final SecurityException e) {
			// Unable to write file
			SDialogs.notify(StringDefs.FILE_WRITE_ERROR.withArgs(moviePath.getAbsolutePath(), e.getLocalizedMessage()));
		}

		final MovieGenerator movieGenerator = new MovieGenerator(fGateWinController);
		// All slow work runs on a separate thread, so the caller returns right after start. Both
		// the rendering and the file output happen inside run.
		final Runnable doit = new Runnable() {
			@Override
			public void run() {
				movieGenerator.generateMovie(controlAxis, nFrames, cumulative, eqChannels, showGates, movieFile);
				List<BufferedImage> tiles = movieGenerator.getTiles();
				// Null tiles mean the generator produced no frames, for example when the control
				// parameter was missing. The user gets an error and nothing is written.
				if (tiles == null) {
					SDialogs.notify(new ErrorKey("gw.movieexport.creationerr", new Object[0]));
					return;
				}
				MovieCreator movieCreator = new HtmlMovieCreator(tiles);
				movieCreator.setImageOutputType(fGateWinController.getWorkspace().getPrefs().getGWFormat());
				try {
					File file = movieCreator.output(moviePath.getAbsolutePath(), moviePath.getName());
					// The file is handed to the desktop only if it was asked for and output
					// produced a regular file.
					if (showMovie && file != null && file.isFile()) {
						Desktop.getDesktop().open(file);
					}
				} catch (final IOException e1) {
					e1.printStackTrace();
					SDialogs.notify(new ErrorKey("gw.movieexport.ioerr", new Object[] { e1.getLocalizedMessage() }));
				} catch (Exception e) {
					Debug.p("Could not open exported movie file", e);
				}
			}

		};

		final Thread t = new Thread(doit);
		t.start();
	}

}
