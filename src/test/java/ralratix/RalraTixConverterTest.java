package ralratix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

public class RalraTixConverterTest {

	private static String keyword(String text, String key) {
		Matcher m = Pattern.compile(Pattern.quote("|" + key + "|") + "([^|]*)\\|").matcher(text);
		assertTrue(key + " missing", m.find());
		return m.group(1);
	}

	/**
	 * Checks the offsets of the FCS file (the header's and $BEGINDATA/$ENDDATA agree, the data ends
	 * on the file's last byte) and returns its events, read where $BEGINDATA says the data starts.
	 */
	private static float[][] events(File fcs) throws Exception {
		byte[] bytes = Files.readAllBytes(fcs.toPath());
		String text = new String(bytes, StandardCharsets.ISO_8859_1);
		int begin = Integer.parseInt(keyword(text, "$BEGINDATA")), end = Integer.parseInt(keyword(text, "$ENDDATA"));
		int tot = Integer.parseInt(keyword(text, "$TOT")), par = Integer.parseInt(keyword(text, "$PAR"));
		assertEquals(begin, Integer.parseInt(text.substring(26, 34).trim()));
		assertEquals(end, Integer.parseInt(text.substring(34, 42).trim()));
		assertEquals("$ENDDATA is the last data byte", begin + tot * par * 4 - 1, end);
		assertEquals(bytes.length - 1, end);
		ByteBuffer b = ByteBuffer.wrap(bytes);
		b.position(begin);
		float[][] events = new float[tot][par];
		for (float[] event : events)
			for (int i = 0; i < par; i++)
				event[i] = b.getFloat();
		return events;
	}

	private static File tempDir() throws Exception {
		return Files.createTempDirectory("ralratix").toFile();
	}

	private static void collect(Container c, List<Component> into) {
		for (Component child : c.getComponents()) {
			into.add(child);
			if (child instanceof Container)
				collect((Container) child, into);
		}
	}

	private static List<Component> components(Container c) {
		List<Component> all = new ArrayList<Component>();
		collect(c, all);
		return all;
	}

	private static JButton button(Container c, String text) {
		for (Component b : components(c))
			if (b instanceof JButton && text.equals(((JButton) b).getText()))
				return (JButton) b;
		throw new AssertionError(text);
	}

	/** The $PnR and Bias fields, in the window's order */
	private static List<JTextField> fields(Container c) {
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component f : components(c))
			if (f instanceof JTextField)
				fields.add((JTextField) f);
		return fields;
	}

	@Test
	public void panelConvertsWithTheTypedRangeBiasAndDelimiter() throws Exception {
		File in = tempDir(), out = tempDir();
		File text = new File(in, "cells.csv");
		Files.writeString(text.toPath(), "FSC;SSC;FL1\n10;20;30\n40;;60\n99.75;-5;1000.5\n");
		File png = new File(in, "spot.png");
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		img.setRGB(2, 0, 0xFF0000);
		ImageIO.write(img, "png", png);
		File empty = new File(in, "empty.csv");
		Files.writeString(empty.toPath(), "");

		RalraTixPanel panel = new RalraTixPanel(new NewVersionChecker("1.0", "ralratix"));
		panel.addFile(new Vector<File>(List.of(text, png, empty)));
		Field outputDir = RalraTixPanel.class.getDeclaredField("outputDir"); // as "Set Output Directory..." sets it
		outputDir.setAccessible(true);
		outputDir.set(panel, out);
		fields(panel).get(0).setText("1024");
		fields(panel).get(1).setText("7");
		for (Component c : components(panel))
			if (c instanceof JComboBox)
				((JComboBox<?>) c).setSelectedItem(";");
		panel.adjust();
		button(panel, "Convert").doClick();
		Field files = RalraTixPanel.class.getDeclaredField("fFileList");
		files.setAccessible(true);
		Vector<?> list = (Vector<?>) files.get(panel);
		long deadline = System.currentTimeMillis() + 30000;
		for (Object f : list)
			while (!((ProcessableFile) f).getProcessed() && System.currentTimeMillis() < deadline)
				Thread.sleep(50);

		assertTrue(((ProcessableFile) list.get(0)).getSuccessful());
		assertTrue(((ProcessableFile) list.get(1)).getSuccessful());
		assertFalse("an empty file is reported failed", ((ProcessableFile) list.get(2)).getSuccessful());

		File fcs = new File(out, "cells.fcs");
		String header = new String(Files.readAllBytes(fcs.toPath()), StandardCharsets.ISO_8859_1);
		assertEquals("3", keyword(header, "$PAR"));
		assertEquals("1024", keyword(header, "$P1R"));
		assertEquals("1024", keyword(header, "$P3R"));
		float[][] cells = events(fcs);
		assertArrayEquals(new float[] { 10, 20, 30 }, cells[0], 0f);
		assertArrayEquals("the blank cell holds the bias", new float[] { 40, 7, 60 }, cells[1], 0f);
		assertArrayEquals(new float[] { 99.75f, -5, 1000.5f }, cells[2], 0f);

		File image = new File(out, "spot.fcs");
		assertEquals("1024", keyword(new String(Files.readAllBytes(image.toPath()), StandardCharsets.ISO_8859_1), "$P1R"));
		float[][] pixels = events(image);
		assertEquals(6, pixels.length);
		for (int i = 0; i < pixels.length; i++) {
			assertEquals("x location is the column", i % 3, pixels[i][0], 0f);
			assertEquals("y location is the row", i / 3, pixels[i][1], 0f);
			assertEquals(i == 2 ? 255 : 0, pixels[i][2], 0f);
		}
		assertFalse(new File(out, "empty.fcs").exists());
	}

	@Test
	public void dropConverterFindsTheTabAndCoversAFractionalMaximum() throws Exception {
		// the converter as the workspace's drop calls it: "," handed in, no range typed in; the file's tab is found
		File in = new File(tempDir(), "cells.txt");
		Files.writeString(in.toPath(), "FSC\tSSC\n10\t20\n99.75\t40\n");
		File fcs = new RalraTixConverter(in, tempDir(), ",").getResultFile();
		String text = new String(Files.readAllBytes(fcs.toPath()), StandardCharsets.ISO_8859_1);
		assertEquals("one parameter per column", "2", keyword(text, "$PAR"));
		assertEquals("100", keyword(text, "$P1R"));
		assertEquals("40", keyword(text, "$P2R"));
		assertArrayEquals(new float[] { 99.75f, 40 }, events(fcs)[1], 0f);
	}

	@Test
	public void panelRefusesToConvertWithoutABias() throws Exception {
		RalraTixPanel panel = new RalraTixPanel(new NewVersionChecker("1.0", "ralratix"));
		File in = new File(tempDir(), "cells.csv");
		Files.writeString(in.toPath(), "FSC,SSC\n10,20\n");
		panel.addFile(new Vector<File>(List.of(in)));
		List<JTextField> fields = fields(panel);
		fields.get(0).setText("1024"); // $PnR
		fields.get(1).setText("x");    // bias accepts digits only
		panel.adjust();
		assertEquals("", fields.get(1).getText());
		assertFalse(button(panel, "Convert").isEnabled());
	}

	@Test
	public void fortyFiveColumnsKeepTheHeaderOffsetsInPlace() throws Exception {
		// 45 columns make the text segment end at 9999 and the data start at 10000
		StringBuilder csv = new StringBuilder();
		for (int row = 0; row < 3; row++) {
			for (int i = 1; i <= 45; i++)
				csv.append(i > 1 ? "," : "").append(row == 0 ? "P" + i : String.valueOf(i + 100 * row));
			csv.append("\n");
		}
		File in = new File(tempDir(), "wide.csv");
		Files.writeString(in.toPath(), csv);
		File fcs = new RalraTixConverter(in, tempDir(), ",").getResultFile();
		String text = new String(Files.readAllBytes(fcs.toPath()), StandardCharsets.ISO_8859_1);
		// each offset fills its own 8 bytes of the fixed header, and the text segment starts at byte 58
		assertEquals("    9999", text.substring(18, 26));
		assertEquals("   10000", text.substring(26, 34));
		assertEquals('|', text.charAt(58));
		float[][] cells = events(fcs);
		assertEquals(145, cells[0][44], 0f);
		assertEquals(201, cells[1][0], 0f);
	}

	@Test
	public void tabFileWithTrailingTabsTranslatesEachTextColumnThroughItsOwnLookup() throws Exception {
		// lines ending in a tab, as spreadsheets write them; Tube and Donor hold text, Tube only in its
		// first row. Each text column's values are numbered in its own lookup: Tube 2, 3, ctrl as
		// 0, 1, 2 and Donor A, B as 0, 1.
		File in = new File(tempDir(), "tubes.txt");
		Files.writeString(in.toPath(), "FSC\tTube\tDonor\t\n10\tctrl\tA\t\n20\t2\tB\t\n30\t3\tA\t\n");
		File fcs = new RalraTixConverter(in, tempDir(), ",").getResultFile();
		assertEquals("3", keyword(new String(Files.readAllBytes(fcs.toPath()), StandardCharsets.ISO_8859_1), "$PAR"));
		float[][] cells = events(fcs);
		assertArrayEquals(new float[] { 10, 2, 0 }, cells[0], 0f);
		assertArrayEquals(new float[] { 20, 2, 1 }, cells[1], 0f);
		assertArrayEquals(new float[] { 30, 3, 0 }, cells[2], 0f);
	}
}
