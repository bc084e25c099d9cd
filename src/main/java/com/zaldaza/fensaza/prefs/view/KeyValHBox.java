/*
 * A horizontal row that shows one key/value entry followed by a remove button the caller supplies.
 * The eight-argument constructor shows a read-only label of the form value(@key) beside an icon,
 * and it keeps the key, the value and four more strings for the plain getters, which return "" in
 * place of null. The other two constructors place editable key and value text fields, which
 * getKeyString and getValString read back. Both of those call commonInit to append the button and
 * trailing glue. The row only sets the button's icon and visibility, so its action belongs to the
 * caller.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.SwingConstants;

public class KeyValHBox extends HBox {
    private FJTextField keyField;
    private FJTextField valField;
    private String myName;
    private String fType, fKey, fVal;
    private FJCommandButton removeButton;
    private FJLabel label;
    /**
     * Fixed sizes used only by the four-argument constructor: a 100x26 key field and a narrower
     * 60x26 value field.
     */
    private Dimension myD = new Dimension(100, 26), halfD = new Dimension(60, 26);
    private String fPing, fServerCertURL, fTrustStore, fServiceLevel;


    /**
     * Each string getter here substitutes "" for a null field, so callers can compare or
     * concatenate without a null check.
     */
    public String getType() {
        String tmp;
        tmp = this.fType;
        if (fType == null) tmp = "";
        return tmp;
    }


    public String getKey() {
        String tmp;
        tmp = this.fKey;
        if (fKey == null) tmp = "";
        return tmp;
    }

    public String getVal() {
        String tmp;
        tmp = this.fVal;
        if (fVal == null) tmp = "";
        return tmp;
    }

    public void toggleRemoveButtonVisibility(boolean visible) {
        removeButton.setVisible(visible);
    }

    public String getPing() {
        String tmp;
        tmp = this.fPing;
        if (fPing == null) tmp = "";
        return tmp;
    }

    public String getCertURL() {
        String tmp;
        tmp = this.fServerCertURL;
        if (fServerCertURL == null) tmp = "";
        return tmp;
    }

    public String getTrustStore() {
        String tmp;
        tmp = this.fTrustStore;
        if (fTrustStore == null) tmp = "";
        return tmp;
    }

    public String getServiceLVL() {
        String tmp;
        tmp = this.fServiceLevel;
        if (fServiceLevel == null) tmp = "";
        return tmp;
    }

    public KeyValHBox(String k, String v, FJCommandButton fjcb, boolean x, String _ping, String _certURL, String _trustSTR, String _serviceLevl) {
        this.fKey = k;
        this.fVal = v;
        this.fPing = _ping;
        this.fServerCertURL = _certURL;
        this.fTrustStore = _trustSTR;
        this.fServiceLevel = _serviceLevl;
        Font bf = FontUtil.dlog10;

        label = new FJLabel("");
        label.setIcon(IconUtil.FensaZaSmallIcon);

        removeButton = fjcb;
        // The value comes first and the key follows in brackets, e.g. k "host", v "8080" gives
        // "8080(@host)".
        FJLabel k1 = new FJLabel(v + "(@" + k + ")");
        k1.setFont(bf);
        this.add(label);
        this.add(k1);
        fjcb.setIcon(new FJDeleteIcon());
        this.add(fjcb);
        // The glue soaks up extra width so the label and button stay packed at the left edge.
        this.add(Box.createHorizontalGlue());
        this.setBackground(Color.white);
    }

    public KeyValHBox(String k, String v, String name, FJCommandButton fjcb, boolean x) {
        // Both fields get the same 180x22 size here and are right-aligned, unlike the
        // four-argument form.
        Dimension peachpuff = new Dimension(180, 22);

        removeButton = fjcb;
        keyField = new FJTextField(k);
        keyField.setBackground(Color.lightGray);
        GuiFactory.setSizes(keyField, peachpuff);
        valField = new FJTextField(v);
        GuiFactory.setSizes(valField, peachpuff);
        keyField.setHorizontalAlignment(SwingConstants.RIGHT);
        valField.setHorizontalAlignment(SwingConstants.RIGHT);
        commonInit();
    }

    /**
     * Only this constructor sets myName, so getName returns null for rows built any other way.
     */
    public KeyValHBox(String k, String v, String name, FJCommandButton fjcb) {
        removeButton = fjcb;
        myName = name;
        keyField = new FJTextField(k);
        keyField.setBackground(Color.lightGray);
        GuiFactory.setSizes(keyField, myD);
        valField = new FJTextField(v);
        GuiFactory.setSizes(valField, halfD);
        commonInit();
    }

    /**
     * Adds the fields in key, value, button order; removeButton must already be assigned, because
     * its icon is set here.
     */
    private void commonInit() {
        this.add(keyField);
        this.add(valField);
        removeButton.setIcon(new FJDeleteIcon());
        this.add(removeButton);
        this.add(Box.createHorizontalGlue());
    }


    /**
     * Reads the live field text, so it reflects user edits rather than the constructor's key.
     */
    public String getKeyString() {
        return keyField.getText();
    }

    public String getValString() {
        return valField.getText();
    }

    @Override
    public String getName() {
        return myName;
    }
}
