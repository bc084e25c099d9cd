/*
 * Writes an HTML index page that shows each figure as an exported image. The images are placed in
 * a subfolder beside the index file and linked by relative path. The constructor does all the
 * work: it creates the subfolder, writes the page start, calls toImage once per figure and writes
 * an optional footer. It may then open the result in the desktop's default application. Figures
 * and samples are paired by position.
 */
package com.zaldaza.lib;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

/**
 * Create a Web Page from the contents of a FigList and BatchSettings.
 */
public class WebPageCreator {
	private static final String gWebPrefix = "FensaZa_Web";
	private static final String gWebSubfolder = "FensaZa_Web_files";

	public WebPageCreator(FigList figList, SampleList sampleList, String title, File indexFile, BatchSettings batchSettings) {
		File webSubfolder = new File(FileUtil.concat(new String[]{indexFile.getParent(), gWebSubfolder}));
		// Failure to create the subfolder is only printed, and the page is still written.
		if (!FileUtil.ensureDirectoryExists(webSubfolder)) {
			System.out.println(new DictKey("dlog.webpagecreator.subfolder").lookup() + webSubfolder.getAbsolutePath());
		}
		//Prepare the web page writer.
		BufferedWriter bw = null;
		try {
			FileWriter fw = new FileWriter(indexFile);
			bw = new BufferedWriter(fw);
			bw.write("<html>\n");
			bw.write("<title>\n");
			bw.write(title);
			bw.write("</title>\n");
			
			if (batchSettings.header) {
				bw.write("<body><p>\n<h2>");
				bw.write(title);
				bw.write("</h2>\n");
				bw.write("<hr><p>\n");
			}
			// write the html and export html images
			for (int i = 0, n = figList.size(); i < n; i++) {
				// Joins title and sample name with a dot, and replaces slashes, backslashes and
				// colons with underscores. For example, title Run with sample A/B:1 becomes
				// Run.A_B_1. sampleList needs at least as many entries as figList.
				String name = title + "." + sampleList.get(i).getName();
				name = name
						.replaceAll(Matcher.quoteReplacement("/"), "_")
						.replaceAll(Matcher.quoteReplacement("\\"), "_")
						.replaceAll(":", "_");
				String htmlImagePath = toImage(figList.get(i), webSubfolder, name);
				if (htmlImagePath != null) {
					bw.write("<IMG src = \"");
					bw.write(htmlImagePath);
					bw.write("\" X-SAS-UseImageWidth X-SAS-UseImageHeight BORDER=0 ALIGN=bottom>\n");
				}
			}
			// The footer adds the application version and the current time in the pattern below.
			if (batchSettings.footer) {
				bw.write("<p></p>\n<P><TABLE BORDER=1>\n<TR>\n<TD WIDTH=\"110\" HEIGHT=\"92\">\n<P>");
				bw.write("<IMG SRC=\"http://www.vendor.example/images/footer.png\"\n" +
						"WIDTH=193 HEIGHT=92\n" +
						"ALIGN=bottom>\n");
				bw.write("</TD><TD WIDTH=293 HEIGHT=\"92\">\n");
				bw.write("<P>This page was created by FensaZa, version ");
				bw.write(FJApplicationInfo.getVersion());
				bw.write("<BR>");
				bw.write(new SimpleDateFormat("EEE, MMM dd, yyyy, hh:mm:ss a").format(new Date()));
				bw.write("</TD></TR>\n</TABLE></P>\n");
			}
			bw.write("</body>\n</html>");

		} catch (IOException e) {
			// A write error is only logged; the writer is still closed, and the page may be left
			// incomplete.
			Log.error("Batch.writeWebIndexFile write error: " + e.getMessage());
		} finally {
			try {
				if (bw != null) bw.close();
			} catch (IOException e1) {
				//ignore
			}
		}
		// Opening is skipped in headless mode, and a failure to open is ignored.
		if (!Main.isHeadless() && batchSettings.openApplication) {
			try {
				Desktop.getDesktop().open(indexFile);
			} catch (IOException e) {
				//ignore
			}
		}
	}


	/**
	 * Exports one figure through a one-figure Layout in the image format from preferences. It
	 * returns the subfolder name, a slash and the file name, a path relative to the index file.
	 */
	private String toImage(Fig fig, File dir, String name) {
		GraphicsFileType fileType = Prefs.getPrefs().get(FJPrefsFJML.Formats.leExtension);
		File imageFile = new File(dir.getAbsolutePath() + File.separator + name + "." + fileType.getPrimaryExtension());
		Layout layout = new Layout(fig.getWorkspace(), null);
		layout.set(new FigList(new Fig[]{fig}));
		ImageExporter imgExporter = new ImageExporter(fig.getWorkspace(), imageFile);
		imgExporter.saveLayoutToFile(layout, fileType);
		return dir.getName() + "/" + imageFile.getName();
	}
}
