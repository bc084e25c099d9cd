/*
 * Shows figure presets in a one-column, headerless table whose model is loaded from the editor's
 * preferences. The public editor constructor adds a model listener, so each model change is
 * written back through sync2prefs, which stores the list and saves preferences; addOrReplace also
 * calls it directly. A list built from a reference list shares its model and selection model, so
 * both views show and select the same presets. The renderer dims presets unless setFocusFig has
 * set a fig they are recommended for.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.NameColumn;

import java.awt.Component;
import java.awt.Font;
import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

public class FigPresetList extends FJTable<FigPreset>
{
    private static final long serialVersionUID = 1L;
    private Fig focusFig = null;
    private CellRenderer renderer = new CellRenderer();
    private TableCellEditor editor;
    private JTextField editorTF;
    private LEditor le;

	protected FigPresetList(Model<FigPreset> model, LEditor leditor)
	{
		super(model);
		le = leditor;
		setTableHeader(null);
		setEditInitiationMode(EditInitiationMode.Secure);
		
		NameColumn<FigPreset> col = new NameColumn();
                // The editor uses the same text field that setFont updates, so text being edited
                // keeps the table's font.
                col.setCellEditor(new DefaultCellEditor(getEditorTextField()));
		col.setCellRenderer(renderer);
		addColumn(col);
        setFont(FontUtil.SansSerif10);
	}
	
	public FigPresetList(LEditor leditor)
	{
		this(null, leditor);
		getModel().setItems((Collection) leditor.getPrefs().get(FJPrefsFJML.Layouts.figPresets));
		getModel().addTableModelListener(new TableModelListener() {
			@Override
            public void tableChanged(TableModelEvent e) {
				sync2prefs();
			}
		});
	}

	public FigPresetList(FigPresetList referenceList)
	{
		this(referenceList.getModel(), referenceList.le);
		setSelectionModel(referenceList.getSelectionModel());
	}
	
    @Override
    public void setFont(Font f)
    {
    	super.setFont(f);
    	getEditorTextField().setFont(f);
    }
    
    /**
     * Created on first use, so setFont and the constructor share one field whichever of them
     * reaches it first.
     */
    public JTextField getEditorTextField()
    {
        if (editorTF == null)
            editorTF = new JTextField();

        return editorTF;
    }

    public void setFocusFig(Fig f)
    {
        focusFig = f;
        this.repaint();
    }

    public void deleteSelected()
    {
        int row = this.getSelectedRow();
        if (row == -1)
            return;
        // Editing is stopped before removal so a pending edit ends while its row still exists.
        if ( this.getCellEditor() != null)
			this.getCellEditor().stopCellEditing();
        getModel().remove(row);
    }
    
	public void addOrReplace(FigPreset template)
	{
		// Example: with presets A, B, C, a template named B replaces B at index 1, while a
		// template named D is inserted at index 0, ahead of A.
		int row = indexOf(template.getName());
		if (row >= 0)
			getModel().remove(row);
		else
			row = 0;
		getModel().add(row, template);
		sync2prefs();
	}
	
	public int indexOf(String presetName)
	{
		// Walks the model in order and returns the index of the first preset with a matching name,
		// or -1 if none matches.
		int index = 0;
		for (FigPreset fp : getModel())
		{
			if (StringUtil.areEqual(presetName, fp.getName()))
				return index;
			index++;
		}
		return -1;
	}

	public void sync2prefs()
	{
		le.getPrefs().set(FJPrefsFJML.Layouts.figPresets, getModel().getDataList());
                FJPrefs.getPrefs().savePrefs();
	}

    public class CellRenderer extends DefaultTableCellRenderer
    {

        @Override
        public Component getTableCellRendererComponent(JTable list, Object value, boolean isSelected, boolean cellHasFocus, int row, int col)
        {
            JLabel c = (JLabel) super.getTableCellRendererComponent(list, value, isSelected, cellHasFocus, row, col);
            if (value == null)
                return c;
            // Without a focus fig every row is drawn disabled; with one, only rows whose preset is
            // recommended for it look enabled.
            if (focusFig != null)
            {
                FigPreset ft = getModel().get(row);
                boolean recommended = ft.isRecommendedForFig(focusFig);
                c.setEnabled(recommended);
            }
            else
                c.setEnabled(false);
            return c;
        }
    }
	
}
