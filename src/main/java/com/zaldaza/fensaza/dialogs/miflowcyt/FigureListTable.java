/*
 * Defines the editable three-column table that lists figures, one FigureSpec per row. Each column
 * reads and writes a single attribute of its row through a value proxy, so an edit in a cell goes
 * straight into that figure's XML attributes.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.models.ValueProxy;

public class FigureListTable extends FJTable<FigureSpec> {
    private FJTableColumn<FigureSpec> fNameColumn;
    private FJTableColumn<FigureSpec> fTypeColumn;
    private FJTableColumn<FigureSpec> fDescriptionColumn;


    public static final DictKey FIGURELIST = new DictKey("ws.anno.figures");


    public FigureListTable() {
        fNameColumn = new FJTableColumn<FigureSpec>(new FigureNameProxy());
        fNameColumn.setPreferredWidth(30);
        fNameColumn.setResizable(false);
        fNameColumn.setHeaderValue("Figure");
        fNameColumn.setEditable(true);

        fDescriptionColumn = new FJTableColumn<FigureSpec>(new FigureDescriptionProxy());
        fDescriptionColumn.setHeaderValue("Description");
        fDescriptionColumn.setEditable(true);
        fDescriptionColumn.setResizable(true);
        fDescriptionColumn.setPreferredWidth(180);

        fTypeColumn = new FJTableColumn<FigureSpec>(new FigureTypeProxy());
        fTypeColumn.setPreferredWidth(80);
        fTypeColumn.setHeaderValue("Type");
        fTypeColumn.setEditable(true);
        fTypeColumn.setResizable(true);

        // Columns appear in the order name, type, description, whatever order they were built in
        // above.
        getFJColumnModel().setAll(
                new FJTableColumn[]{
                        fNameColumn,
                        fTypeColumn,
                        fDescriptionColumn


                });
        setShowGrid(true);
        setEditInitiationMode(EditInitiationMode.Secure);
    }

    /**
     * Binds the Description column to the "description" attribute; install ignores any edited
     * value that is not a String and leaves the attribute as it was.
     */
    protected class FigureDescriptionProxy implements ValueProxy<FigureSpec, Object> {
        public String extract(FigureSpec spec) {
            return spec.getString("description");
        }

        public void install(FigureSpec spec, Object value) {
            if (value instanceof String) {
                spec.setString("description", (String) value);
            }
        }
    }
    /**
     * Binds the Type column to the "mimetype" attribute, which FigureListPanel uses to pick the
     * preview. A typed value must start with "image" or "text" to get one.
     */
    protected class FigureTypeProxy implements ValueProxy<FigureSpec, Object> {
        public String extract(FigureSpec spec) {
            return spec.getString("mimetype");
        }

        public void install(FigureSpec spec, Object value) {
            if (value instanceof String) {
                spec.setString("mimetype", (String) value);
            }
        }
    }
    /**
     * Binds the Figure column to the "id" attribute. A new FigureSpec sets it from a running
     * counter, and an edit replaces it with any String.
     */
    protected class FigureNameProxy implements ValueProxy<FigureSpec, Object> {
        public String extract(FigureSpec spec) {
            return spec.getString("id");
        }

        public void install(FigureSpec spec, Object value) {
            if (value instanceof String) {
                spec.setString("id", (String) value);
            }
        }
    }
}
