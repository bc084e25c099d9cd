package com.zaldaza.lib.fjml.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class KeywordTest {

    /**
     * As a table column (an attribute-value pair) a keyword is written as the FJML Key command and
     * read back from it; as a keyword it is written as a Keyword element with its constraint flag,
     * and older elements naming it by "attribute" still read.
     */
    @Test
    public void elementFormsRoundTrip() {
        AttributeValuePair column = new Keyword("$DATE");
        SElement key = column.stateToElement();
        assertEquals("Key", key.getName());
        assertEquals("$DATE", key.getAttributeValue("name"));
        assertNull(key.getAttributeValue("value"));
        assertEquals(column, new Keyword(key));

        Keyword kw = new Keyword("$CYT", "FACS");
        kw.setConstraint(true);
        SElement e = kw.getElement();
        assertEquals("Keyword", e.getName());
        Keyword read = new Keyword(e);
        assertTrue(read.isConstraint());
        assertEquals(kw, read);

        SElement old = new SElement("Keyword");
        old.setString("attribute", "$FIL");
        old.setString("name", "ignored");
        old.setString("value", "a.fcs");
        assertEquals(new Keyword("$FIL", "a.fcs"), new Keyword(old));
    }
}
