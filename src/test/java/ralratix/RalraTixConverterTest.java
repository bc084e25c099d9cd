package ralratix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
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
import javax.swing.JTextField;

import org.junit.Test;

public class RalraTixConverterTest {

	private static String keyword(String text, String key) {
		Matcher m = Pattern.compile(Pattern.quote("|" + key + "|") + "([^|]*)\\|").matcher(text);
		assertTrue(key + " missing", m.find());
		return m.group(1);
	}

	/** The first event's values, read where $BEGINDATA says the data starts. */
	private static float[] firstEvent(byte[] fcs, int par) {
		String text = new String(fcs, StandardCharsets.ISO_8859_1);
		ByteBuffer b = ByteBuffer.wrap(fcs);
		b.position(Integer.parseInt(keyword(text, "$BEGINDATA").trim()));
		float[] event = new float[par];
		for (int i = 0; i < par; i++)
			event[i] = b.getFloat();
		return event;
	}

	private static File tempDir() throws Exception {
		return Files.createTempDirectory("ralratix").toFile();
	}

	@Test
	public void delimitedTextBecomesFcsInTheOutputFolder() throws Exception {
		File in = new File(tempDir(), "cells.csv");
		Files.writeString(in.toPath(), "FSC,SSC\n10,20\n30,40\n50,60\n");
		File out = tempDir();
		File fcs = new RalraTixConverter(in, out, ",").getResultFile();
		assertEquals(out, fcs.getParentFile());
		byte[] bytes = Files.readAllBytes(fcs.toPath());
		String text = new String(bytes, StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("FCS"));
		assertEquals("2", keyword(text, "$PAR"));
		assertEquals("3", keyword(text, "$TOT"));
		assertArrayEquals(new float[] { 10, 20 }, firstEvent(bytes, 2), 0f);
	}

	@Test
	public void imageBecomesFcsWithAnEventPerPixel() throws Exception {
		File dir = tempDir();
		File in = new File(dir, "spot.png");
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, 0xFF0000);
		ImageIO.write(img, "png", in);
		File fcs = new RalraTixConverter(in, tempDir()).getResultFile();
		byte[] bytes = Files.readAllBytes(fcs.toPath());
		String text = new String(bytes, StandardCharsets.ISO_8859_1);
		assertEquals("6", keyword(text, "$TOT"));
		int par = Integer.parseInt(keyword(text, "$PAR"));
		assertTrue(par >= 3);
		float[] first = firstEvent(bytes, par);
		boolean hasRed = false;
		for (float v : first)
			hasRed |= v == 255f;
		assertTrue("the red pixel's value is in the first event", hasRed);
	}

	private static void collect(Container c, List<Component> into) {
		for (Component child : c.getComponents()) {
			into.add(child);
			if (child instanceof Container)
				collect((Container) child, into);
		}
	}

	@Test
	public void panelRefusesToConvertWithoutABias() throws Exception {
		RalraTixPanel panel = new RalraTixPanel(new NewVersionChecker("1.0", "ralratix"));
		File in = new File(tempDir(), "cells.csv");
		Files.writeString(in.toPath(), "FSC,SSC\n10,20\n");
		panel.addFile(new Vector<File>(List.of(in)));
		List<Component> all = new ArrayList<Component>();
		collect(panel, all);
		JButton convert = null;
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component c : all) {
			if (c instanceof JButton && "Convert".equals(((JButton) c).getText()))
				convert = (JButton) c;
			if (c instanceof JTextField)
				fields.add((JTextField) c);
		}
		fields.get(0).setText("1024"); // $PnR
		fields.get(1).setText("x");    // bias accepts digits only
		panel.adjust();
		assertEquals("", fields.get(1).getText());
		assertFalse(convert.isEnabled());
	}
}
