/*
 * Defines named annotation keys and the element that carries one, as a key in the pair's attribute
 * with an optional value. Each shared constant has a key and a null value. Two arrays group the
 * constants for callers: one for population-level annotations and one for general ones. The key
 * feeds both the text shown to users, through a dictionary lookup, and an FJML command built under
 * the element name "Anno".
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.collections.MapUtil;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

public class Annotation extends AttributeValuePair implements TextPresentable {
  public static final String ELEMENT_NAME = "Anno";
  /**
   * Each shared constant is built with a null value, so its presentation string is just the
   * looked-up name.
   */
  public static final Annotation NAME = new Annotation("fj.anno.name");
  public static final Annotation POPNAME = new Annotation("fj.anno.popname");
  public static final Annotation INDENTEDPOPNAME = new Annotation("fj.anno.indentedpopname");
  public static final Annotation POPNAMEWITHPATH = new Annotation("fj.anno.popnamewithpath");
  public static final Annotation SAMPLENAME = new Annotation("fj.anno.samplename");
  public static final Annotation FULLGATEPATH = new Annotation("fj.anno.fullpath");
  public static final Annotation WSANNO = new Annotation("fj.anno.wsanno");
  public static final Annotation COMPMATNAME = new Annotation("fj.anno.compmatname");

  public static final Annotation TITLE = new Annotation("fj.anno.title");
  public static final Annotation PAGENUM = new Annotation("fj.anno.page");

  public static final Annotation VERSION = new Annotation("fj.anno.version");
  public static final Annotation TIME = new Annotation("fj.anno.time");
  public static final Annotation DATE = new Annotation("fj.anno.date");

  public Annotation(Annotation other) {
    super(other);
  }

  public Annotation(String key) {
    super(key, (String) null);
  }

  public Annotation(SElement e) {
    super(e);
  }

  @Override
  public String getElementName() {
    return ELEMENT_NAME;
  }

  public String getKey() {
    return getAttribute();
  }

  public FJMLTokenizer.FJMLCommand getFjmlCommand() {
    return new FJMLTokenizer.FJMLCommand(ELEMENT_NAME, MapUtil.map(new String[]{"name", getKey()}));
  }

  /**
   * Holds twelve of the thirteen constants; PAGENUM is not in it.
   */
  public static Annotation[] __ALL__ = new Annotation[]{
      NAME,
      POPNAME,
      INDENTEDPOPNAME,
      POPNAMEWITHPATH,
      SAMPLENAME,
      FULLGATEPATH,
      WSANNO,
      COMPMATNAME,
      TITLE,
      VERSION,
      TIME,
      DATE
  };

  /**
   * Leaves out COMPMATNAME, PAGENUM and the three entries of __GENERAL_ANNOS__.
   */
  public static Annotation[] __POP_ANNOS__ = new Annotation[]{
      NAME,
      POPNAME,
      INDENTEDPOPNAME,
      POPNAMEWITHPATH,
      SAMPLENAME,
      FULLGATEPATH,
      WSANNO,
      TITLE
  };

  public static Annotation[] __GENERAL_ANNOS__ = new Annotation[]{
      VERSION,
      TIME,
      DATE
  };

  /**
   * Translates the key through DictKey, then adds the value when one is set. For example, TITLE
   * with value "Run 3" gives the looked-up title text followed by " = Run 3".
   */
  @Override
  public String getPresentationString() {
    String name = DictKey.lookup(getAttribute());
    if (getValue() == null)
      return name;
    else
      return name + " = " + getValue();
  }
}
