/*
 * Editor pane with extra constructors that fill it from dictionary lookups: a DictKey, or a plain
 * key string wrapped in one, is looked up and the result becomes the text, with the font set first
 * when one is given.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Font;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

public class FJEditorPane extends JEditorPane {

  public FJEditorPane() {
  }

  public FJEditorPane(URL initialPage) throws IOException {
    super(initialPage);
  }

  public FJEditorPane(String url) throws IOException {
    super(url);
  }

  public FJEditorPane(String type, String text) {
    super(type, text);
  }

  /**
   * The looked-up text is shown under the given content type.
   */
  public FJEditorPane(String type, DictKey key) {
    this(type, key.lookup());
  }

  public FJEditorPane(Font font, String key) {
	this.setFont(font);
    this.setText((new DictKey(key)).lookup());
  }

  public FJEditorPane(Font font, DictKey key) {
    this.setFont(font);
    this.setText(key.lookup());
  }

  public void setRightJust() {
	  
  }
  
   public void setCentered() {
	  
  }

}
