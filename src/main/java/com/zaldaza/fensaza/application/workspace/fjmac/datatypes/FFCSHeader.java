package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FFCSHeader {

    private final String[] names;
    private final String[] values;

    public FFCSHeader(BinReader br) throws IOException {
        byte[] h = null;

        if (br.getFileVersion() < 120) {
            h = br.readHandle("FFCSHeader");
        } else {
            // newer files store the header as a String instead of a Handle
            h = br.readSString("FFCSHeader").getBytes();
        }
        // now, replace the delimeter with a tab character to parse here; first read the delimeter
        byte separator = h[0];
        for (int i = 0; i < h.length; i++) {
            if (h[i] == separator) {
                h[i] = '\t';
            }
        }

        // convert the byte array to a String for parsing
        String keyValStr = new String(h);
        // now parse the string
        String[] keyValArr = keyValStr.split("\t", -1);
        int count = (keyValArr.length - 1) / 2;
        names = new String[count];
        values = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = keyValArr[i * 2 + 1];
            values[i] = keyValArr[i * 2 + 2];


            if (MacWorkspace.debugON) {
                System.out.println(names[i] + ": " + values[i]);
            }
        }
    }

    public String getKeywordValue(String keyword) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(keyword)) {
                return values[i];
            }
        }
        return null;
    }

    public SElement getXML() {
    	 SElement element = new SElement("Keywords");
         for (int i = 0; i < names.length; i++) {
             SElement keyword = new SElement("Keyword");
             keyword.setString("name", names[i]);
             keyword.setString("value", values[i]);
             element.addContent(0, keyword);
         }
         return element;
    }

}
