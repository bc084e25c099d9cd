package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ObTextBox extends ObDraw {

	int fRotation; // [Long] Rotation of string
	boolean fSizeToTextFlag; // [Boolean]
	String text; // StyledLine
	TextTraitsRecord textTraits;

	ObTextBox(BinReader br, MacWorkspace mw, int inType) throws IOException {
		super(br, mw, inType);

		textTraits = new TextTraitsRecord(br);
		int handle = br.readInt();
		text = br.readStreamString(handle);
		fRotation = br.readInt();
		if (br.getFileVersion() > 97) {
			fSizeToTextFlag = br.readBool();
		} else {
			fSizeToTextFlag = false;
		}
	}

	@Override
	public SElement getXML() {
		SElement elem = super.getXML();
		elem.setName("StyledText");
		elem.setInt("FRotation", fRotation);
		elem.setBool("autoFitContents", fSizeToTextFlag);
		SElement content = new SElement("Content");
		String[] lines = text.split("\r");
		StringBuffer withBreaks = new StringBuffer();
		for (String line : lines) {
			if (line.indexOf("<Statistic") >= 0) {
				line = process(line);
			}
			withBreaks.append(line).append("<br>\n");
		}
		content.addContent(withBreaks.toString());
		elem.addContent(content);
		elem.setString("text", withBreaks.toString());
		elem.addContent(textTraits.getXML());
		return elem;
	}

	/**
	 * This hacks a textbox with a statistic in it into something the current
	 * FJ can possibly use. We attempt to patch up the sample reference by
	 * taking the text after the last "." of the data reference and using it as
	 * the dataset name.
	 * 
	 * @param s
	 *            the statTag
	 * @return the patched statTag string
	 */
	private String process(String s) {
		// get rid of spurious end statistic tags
		boolean changed = true;
		int start = 0;
		StringBuffer buffer = new StringBuffer();
		while (changed) {
			int idx1 = s.indexOf('<', start);
			String str = s.substring(idx1 + 1);
			if (str.startsWith("Statistic")) {
				start = idx1 + 1;
				continue;
			}
			if (idx1 < 0) {
				// no more tags
				buffer.append(s);
				break;
			}
			int idx2 = s.indexOf('>', idx1);
			if (idx2 < 0) {
				// unterminated tag: keep the rest as is
				buffer.append(s);
				break;
			}
			if (s.charAt(idx2 - 1) != '/') {
				buffer.append(s.substring(0, idx1) + "Comp-" + s.substring(idx1 + 1, idx2));
				changed = true;
				s = s.substring(idx2 + 1);
			} else {
				// self-closing tag: skip past it
				start = idx2 + 1;
			}
		}
		s = buffer.toString();
		if (s.trim().endsWith(">>")) {
			s = s.trim();
			int len = s.length();
			s = s.substring(0, len - 2) + "/>";
		}
		buffer = new StringBuffer();
		int idx1 = s.indexOf("<Statistic") + 9;
		buffer.append(s.substring(0, idx1 + 2));
		int idx2 = s.indexOf("/", idx1);
		if (idx2 > 0) {
			String dataRef = s.substring(idx1, idx2);
			dataRef = dataRef.substring(dataRef.lastIndexOf(".") + 1);
			buffer.append("dataset=\"" + dataRef + "\" " + "originalDataset=\"" + dataRef + "\" ");
		}
		int idx3 = s.indexOf(":", idx2 + 1);
		if (idx2 > 0 && idx3 > 0) {
			String path = s.substring(idx2 + 1, idx3);
			buffer.append("path=\"" + path + "\" ");
		}
		idx2 = s.indexOf(":", idx3 + 1);
		if (idx2 > 0) {
			String statName = s.substring(idx3 + 1, idx2);
			statName = StatKey.find(statName).toString();
			buffer.append("name=\"" + statName + "\" ");
		}
		idx3 = s.indexOf("/>", idx2 + 1);
		if (idx3 > 0) {
			String parm = s.substring(idx2 + 1, idx3);
			parm = parm.replaceAll("/", "_");
			buffer.append("id=\"" + parm + "\"");
			buffer.append(s.substring(idx3));
		}
		s = buffer.toString();
		Debug.println(s);
		return s;
	}
}
