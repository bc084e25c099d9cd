/*
 * Renders a sequence of compensation-matrix tiles at different scales on a background worker and
 * writes them out as an HTML movie. doInBackground sets the displayed matrix's scaler step by
 * step, wraps the NxN panel editor's figures in a captioned group for each step, and collects the
 * groups in one FigList. It then restores the scaler to 1 and hands the list to finish, which
 * writes the movie into the last export directory and sets the progress value to -1.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.HtmlMovieCreator;
import com.zaldaza.lib.data.FCSTimeDateUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.IOException;

public class CompAnimationBatch extends FJWorker {

	private MatrixController fController;
	private Editor fEditor;
	/**
	 * The constructor overwrites these defaults; startScale must be above zero, because
	 * doInBackground divides by it.
	 */
	private double startScale = .001D;
	private double stopScale = 10;
	private int nTiles = 0;

	FJProgressMonitor fMonitor;

	static int ct = 1;

	public CompAnimationBatch(MatrixController controller, int nTiles, double startScale, double stopScale,
	                          FJProgressMonitor monitor) {
		super(FJWorkerCommand.COMP_ANIMATION, controller.getEditMatrixFrame(), nTiles);
		fController = controller;
		this.startScale = startScale;
		this.stopScale = stopScale;
		this.nTiles = nTiles;
		fMonitor = monitor;
	}

	@Override
	protected Object doInBackground() throws Exception {

		double startScale = this.startScale;
		double stopScale = this.stopScale;
		int numberOfTiles = nTiles;

		// The step factor for the first loop is log10 of (1/startScale)/nTiles: with startScale
		// 0.001 and 10 tiles, 1000/10 = 100 and log10 gives 2, so scales run 0.001, 0.002, 0.004
		// and so on.
		double base = 1 / startScale;
		double root = base / numberOfTiles;
		root = Math.log10(root);

		double scale;

		CompensationMatrix matrix = fController.getPerspective().getDisplayedMatrix();

		if (!checkMemory()) {
			return null;
		}

		// collected tiles for the movie
		FigList tiles = new FigList();

		try {

			fEditor = fController.getPerspective().getMatrixNxNPanel().getEditor();
			// Progress is bounded at nTiles + 2, while only the first loop reports steps, by
			// index.
			setEndProgressBoundary(nTiles + 2);

			Fig otherFigs;

			///gather the list of figs from the predefined std nxn layout
			FigList stdTempl = fEditor.getFigLayerContents();

			/* generate a variety of scales */
			scale = startScale;
			// Stops after nTiles steps or once the scale reaches 1, whichever comes first, so
			// these tiles stay below the second loop's starting scale.
			for (int i = 0; i < numberOfTiles && scale < 1; i++) {

				matrix.setScaler(scale);
				// The scaler is set before the tile is built so the captured figures reflect that
				// scale.
				Fig fig = generateTile(fEditor.getFigLayerContents(), scale);
				fig.eval(null);
				otherFigs = fig;
				tiles.add(otherFigs);

				scale = scale * root;

				setAbsoluteProgress(i);

			}

			/* generate a variety of scales */
			scale = 1;
			tiles.setLineColor(Color.blue);
			// Doubles from 1 while the scale is at most stopScale: with stopScale 10 this adds
			// tiles at 1, 2, 4 and 8; these steps do not advance the progress bar.
			while (scale <= stopScale) {

				matrix.setScaler(scale);
				Fig fig = generateTile(stdTempl, scale);
				fig.eval(null);
				otherFigs = fig;
				tiles.add(otherFigs);

				scale = scale * 2;
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try block, so the matrix returns to scale 1 even when tile generation
		// throws; the caught exception is only printed, and whatever tiles were gathered still go
		// to finish.
		matrix.setScaler(1d);

		FigList finalRes = tiles;
		finish(finalRes);
		return finalRes;
	}

	private void finish(FigList finalRes) {

		try {
		// Colons are stripped from the time so that it can be used in a file name.
		String filename = "testMovie " + FCSTimeDateUtil.getCurrentTime().replaceAll(":", "");
		String path = FileUtil.concat(FJPrefs.getPrefs().get(PrefsFJML.lastExportDirectory), filename);
		HtmlMovieCreator htmlCreator = new HtmlMovieCreator(finalRes);
			htmlCreator.output(path, filename);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Reached even if writing the movie fails, so the progress display always gets its final
		// value of -1.
		setAbsoluteProgress(-1.0);
	}

	private Fig generateTile(FigList figs, double scale) {

		FigGroup fig = new FigGroup(fEditor, figs, false, false);

		//add the text display
		Rectangle frameRect = new Rectangle(30, 245, 200, 30);
		// The caption box sits at fixed coordinates inside each tile and shows the scale as a
		// percentage with no outline.
		FigTextBox fTextBox = new FigTextBox(frameRect, fEditor);
		FJNumberFormatter formatter = fEditor.getWorkspace().getFormatter();
		fTextBox.setText("Scale: " + formatter.formattedPercentDouble(scale));
		fTextBox.setLineWeight(LineWeight.NOLINE);
		fig.addFig(fTextBox);

		return fig;
	}

	private boolean checkMemory() {

		System.gc();

		return true;
	}

}
