/*
 * Script-facing movie builder. Each append renders a chart's layout to an image and keeps it in
 * order. export passes all collected frames, the frame delay and the autoplay flag to an HTML
 * movie creator. The written file comes back as a user resource that opens with the desktop's
 * default handler. Frames are only ever added, so one movie object collects every chart appended
 * to it.
 */
package com.zaldaza.fensaza.api.visualization;

import com.zaldaza.fensaza.api.priv.UserResourceAPI;
import com.zaldaza.fensaza.api.scripting.ScriptException;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.HtmlMovieCreator;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.graphics.MediaExporter;
import com.zaldaza.lib.logging.Log;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ScriptType(name = "Movie",
		docroot = "fj.apidocs.movie")
public class MovieAPI extends BaseAPI {
	
	/**
	 * Pixel value passed for both padding arguments when each frame is rendered.
	 */
	private static final int FRAME_PADDING = 10;
	
	@ScriptType(name = "HtmlMovieResource",
			docroot = "fj.apidocs.resource.htmlmovie")
	public class HTMLMovieResourceAPI extends UserResourceAPI{
		private final File openableFile;
		public HTMLMovieResourceAPI(String pkgFileRef, File openableFile) {
			super("HTML Movie", pkgFileRef);
			this.openableFile = openableFile;
		}
		@Override
		@ScriptMethod
		public boolean show() {
			// Returns false instead of throwing when the desktop cannot open the file, and logs
			// the cause.
			try{
				Desktop.getDesktop().open(openableFile);
				return true;
			}catch (Throwable t){
				Log.warn("Cannot display user resource "+openableFile+" :: "+Log.stackTrace(t));
				return false;
			}
		}
	}
	
	private List<BufferedImage> frames = new ArrayList<BufferedImage>();
	/**
	 * Delay between frames in milliseconds, 500 by default; like autoPlay it is read only when
	 * export runs.
	 */
	private int frameDelay = 500;
	
	private boolean autoPlay = true;
	
	@ScriptMethod(args="chart")
	public void append(ChartAPI chart){
		// A new offscreen layout is built and rendered to an image here, so later changes to the
		// chart affect only frames appended after them.
		Layout layout = chart._toLayout();
		
		FigList figs = layout.getFigList();
				
		BufferedImage frame = MediaExporter.render(figs, FRAME_PADDING, FRAME_PADDING);
			
		frames.add(frame);
	}
	
	@ScriptMethod(args="export")
	public HTMLMovieResourceAPI export(String filePath) {
		HtmlMovieCreator creator = new HtmlMovieCreator(frames);
		creator.setFrameDelay(frameDelay);
		creator.setAutoPlay(autoPlay);
		try {
			File htmlFile = creator.output(new File(filePath));
			return new HTMLMovieResourceAPI(filePath, htmlFile);
		} catch (IOException e) {
			throw new ScriptException("Error exporting movie",e);
		}
	}

	@Override
	public String getName() {
		return ""+frames.size()+" frames";
	}

	@Override
	protected String getTypeName() {
		return "Movie";
	}
	
	@ScriptMethod
	public void setFrameDelay(int millis){
		this.frameDelay = millis;
	}

	@ScriptMethod
	public int getFrameDelay(){
		return this.frameDelay;
	}
	
	@ScriptMethod
	public void setAutoPlay(boolean b){
		this.autoPlay = b;
	}
	
	@ScriptMethod
	public boolean isAutoPlay(){
		return autoPlay;
	}

}
