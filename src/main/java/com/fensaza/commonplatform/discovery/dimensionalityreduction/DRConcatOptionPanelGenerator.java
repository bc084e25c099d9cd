/*
 * Builds and refreshes a task pane summarising the nodes chosen for concatenation: a population
 * label, the number of distinct files, the summed event count, and a text field for the
 * concatenated file's prefix. It also offers a dialog for picking keywords from the first node's
 * sample. The selected nodes and the dialog position are read from the model once, at
 * construction. Each build clears the pane and recreates its rows, but the prefix field and the
 * confirmed keyword list persist across builds and are read back through their getters.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.dialogs.export.ParameterSelectorModelInterface;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.tables.KeywordTable;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JScrollPane;

public class DRConcatOptionPanelGenerator {
	private FJXTaskPane concatenationOptionalTaskPane;
	/**
	 * Keywords last confirmed in the keyword dialog; starts empty and is used to preselect rows
	 * each time the dialog is reopened.
	 */
	private List<Keyword> selectedKeywords = new ArrayList<Keyword>();
	/**
	 * Created once in the constructor and reused by every rebuild, so text the user typed survives
	 * a refresh of the pane.
	 */
	private FJTextField concatFileStringPrefixField;
	private NodeList selectedNodes;
	private Point offset;
	private ParameterSelectorModelInterface inModel;

	/**
	 * The offset stays fixed from here on, while the node list can later be replaced with
	 * setSelectedNodes.
	 */
	public DRConcatOptionPanelGenerator(FJXTaskPane concatenationOptionalTaskPane, GeneralDRModel inModel) {
		concatFileStringPrefixField = new FJTextField("myConcat1");
		this.concatenationOptionalTaskPane = concatenationOptionalTaskPane;
		this.inModel = inModel;
		selectedNodes = inModel.getSelectedNodes();
		offset = inModel.getOffset();
	}


	/**
	 * The replaced list feeds the no-argument build and the keyword dialog; an already built pane
	 * keeps its old figures until rebuilt.
	 */
	public void setSelectedNodes(NodeList selectedNodes) {
		this.selectedNodes = selectedNodes;
	}

	public void setCollapsed(boolean inTrue) {
		concatenationOptionalTaskPane.setCollapsed(inTrue);
	}

	public void setVisible(boolean inTrue) {
		concatenationOptionalTaskPane.setVisible(inTrue);
	}

	public void setTotalEvents(int t){

	}
	/**
	 * Returns the pane as it currently stands, without rebuilding its contents.
	 */
	public FJXTaskPane buildConcantenationOptionalTaskPane() {
		return concatenationOptionalTaskPane;
	}

	public FJXTaskPane buildDRConcatenationOptionalPanel() {
		return buildDRConcatenationOptionalPanel(selectedNodes);
		}

	/**
	 * The event total is the sum of every node's count. The file count is the number of distinct
	 * samples. The population label is All Events only for a single sample node, the first node's
	 * name when more than one node is given, and empty otherwise, which includes an empty list and
	 * a single non-sample node.
	 */
	public FJXTaskPane buildDRConcatenationOptionalPanel(NodeList list) {
		
		int totalEvents = 0;
		String populationString = "";
		
		AppNode firstNode = null;
		
		// Guarded so that an empty list leaves firstNode null instead of failing on get(0).
		if(list.size() > 0) {
			firstNode = list.get(0);
		}
		
		Set<Sample> sampleSet = new HashSet<Sample>();
		
		for(AppNode n : (Iterable<AppNode>) list) {
			totalEvents += n.getCount();
			sampleSet.add(n.getSample());
		}
		
		// Example: three nodes drawn from samples A, A and B give a file count of 2, because the
		// set keeps each sample once.
		int fileCount = sampleSet.size();
		
		
		if(list.size() == 1 && firstNode instanceof SampleNode) {
			populationString = "All Events";
		}
		else {
			if(list.size() > 1) {
				populationString = list.get(0).getName();
			}
		}
		
		String adjustedPopulationString = adjustPopulationName(populationString);

		// Clearing first keeps rows from piling up on repeated builds. The negative row count with
		// one column makes GridLayout stack all rows in a single column.
		concatenationOptionalTaskPane.removeAll();
		concatenationOptionalTaskPane.setLayout(new GridLayout(-1, 1));

		FJLabel selectedPopulationLabel = new FJLabel("Selected Population:  ");
		FJLabel selectedPopulationValue = new FJLabel(adjustedPopulationString);
		FJLabel selectedFileCountpLabel = new FJLabel("File Count:  ");
		FJLabel fileCountValue = new FJLabel(Integer.toString(fileCount));
		FJLabel selectedTotalEventsLabel = new FJLabel("Events:  ");
		FJLabel selectedTotalEventsValue = new FJLabel(Integer.toString(totalEvents));
		FJLabel selectedPrefixLabel = new FJLabel("Concatenation File Prefix:  ");

		setLabelsHorizontalAlignment(FJLabel.RIGHT, selectedPopulationLabel, selectedFileCountpLabel, selectedTotalEventsLabel, selectedPrefixLabel);

		// The tooltip keeps the full population name, since the label may show the shortened form.
		selectedPopulationValue.setToolTipText(populationString);
		
		selectedPopulationValue.setAlignmentX(Component.CENTER_ALIGNMENT);
		fileCountValue.setAlignmentX(Component.CENTER_ALIGNMENT);
		selectedTotalEventsValue.setAlignmentX(Component.CENTER_ALIGNMENT);
		concatFileStringPrefixField.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		HBox selectedPopulationHBoxPanel = new HBox(selectedPopulationLabel, selectedPopulationValue);
		HBox fileCountHBoxPanel = new HBox(selectedFileCountpLabel, fileCountValue);
		HBox totalEventsHBoxPanel = new HBox(selectedTotalEventsLabel, selectedTotalEventsValue);
		HBox prefixHBoxPanel = new HBox(selectedPrefixLabel, concatFileStringPrefixField);
		
		concatenationOptionalTaskPane.add(selectedPopulationHBoxPanel);
		concatenationOptionalTaskPane.add(fileCountHBoxPanel);
		concatenationOptionalTaskPane.add(totalEventsHBoxPanel);
		concatenationOptionalTaskPane.add(prefixHBoxPanel);

		addActions();

		return concatenationOptionalTaskPane;

	}

	/**
	 * Names of up to 40 characters pass unchanged. Longer names keep their first 32 characters,
	 * then "...", then the tail starting four characters before the last '.'. Example: a
	 * 50-character name whose last '.' is at index 46 keeps indices 42 to 49, giving 32 + 3 + 8 =
	 * 43 characters. With no '.', or one before index 4, the start clamps to 0, so the whole name
	 * follows the ellipsis.
	 */
	private String adjustPopulationName(String populationString) {
		if (populationString.length() <= 40)
			return populationString;

		String ellipsis = "...";
		String firstString = populationString.substring(0,32);
		String lastString = populationString.substring(Math.max(populationString.lastIndexOf("."),4)-4, populationString.length());
		String adjustedPopulationString = firstString + ellipsis + lastString;
		return adjustedPopulationString;
	}

	private void addActions() {	
		concatFileStringPrefixField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Clears the field only while it still holds the default myConcat1, so a prefix
				// the user has already typed is kept.
				if(getConcatFileStringPrefix().equals("myConcat1")) {
					setConcatFileStringPrefix("");
				}
			}
		});

		concatFileStringPrefixField.addKeyListener(new TextValidator());
		concatFileStringPrefixField.addFocusListener(new TextValidator());
	}

	private void setLabelsHorizontalAlignment(int alignment, FJLabel... labels) {
		for(FJLabel label : labels) {
			label.setHorizontalAlignment(alignment);
		}
	}

	/**
	 * The label comes first. Each non-null component is preceded by a 10-unit rigid gap and
	 * followed by horizontal glue. Null entries add nothing to the box.
	 */
	private Box createCustomizedBox(FJLabel textLabel, Component... components) {

		Box hboxWithLabel = SwingUtil.hbox(textLabel);

		for(Component c : components) {
			if(!isNull(c)) {
				hboxWithLabel.add(Box.createRigidArea(BoxConstants.SPACE10));
				hboxWithLabel.add(c);
				hboxWithLabel.add(Box.createHorizontalGlue());
			}
		}

		return hboxWithLabel;
	}
	private boolean isNull(Object component) {
		if(component == null)
			return true;
		return false;
	}

	public String getConcatFileStringPrefix() {
		return concatFileStringPrefixField.getText();
	}

	public void setConcatFileStringPrefix(String string) {
		concatFileStringPrefixField.setText(string);

	}

	/**
	 * Requires selectedNodes to be non-empty, since the keywords come only from the first node's
	 * sample. Choose Keywords replaces the stored selection with the table's current selection and
	 * closes the dialog. Close disposes the dialog and leaves the stored selection unchanged.
	 */
	public void buildKeywordsDialog() {

		FJFrame dummyParentFrame = new FJFrame();
		final FJDialog keywordSelectorDialog = new FJDialog(dummyParentFrame, true);
		keywordSelectorDialog.setLocation(offset);

		final KeywordList list = new KeywordList(this.selectedNodes.get(0).getSample().getKeywordList());
		// Sorted so the table lists keywords in the list's own order rather than the sample's
		// order.
		list.sort();
		final FJTable keywordTable = new KeywordTable();
		keywordTable.getModel().setItems(list);
		keywordTable.setSelectedItems(selectedKeywords);

		FJLabel label = new FJLabel(new DictKey("export.additionalparameters.prompt"));
		JScrollPane scrollPane = new JScrollPane(keywordTable);
		scrollPane.setViewportView(keywordTable);

		FJButton keywordSelectorChooseKeywordsButton = new FJButton("Choose Keywords");
		keywordSelectorChooseKeywordsButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				List<Keyword> keywords = new ArrayList<Keyword>();
				for (Object obj : keywordTable.getSelectedItems()) {
					keywords.add((Keyword)obj);
				}
				setSelectedKeywords(keywords);
				keywordSelectorDialog.dispose();
			}
		});

		FJButton keywordSelectorCloseButton = new FJButton("Close");
		keywordSelectorCloseButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				keywordSelectorDialog.dispose();
				
			}
		});
		Box searchKeywordParametersHBox = SwingUtil.hbox(Box.createRigidArea(new Dimension(10, 1)),
				label, Box.createRigidArea(new Dimension(10, 1)));

		Box keywordSelectionScrollPaneBox = SwingUtil.hbox(Box.createRigidArea(new Dimension(10, 1)),
				scrollPane, Box.createRigidArea(new Dimension(10, 1)));

		Box closeAndChooseKeywordsBox = SwingUtil.hbox(Box.createHorizontalGlue(), keywordSelectorCloseButton,
				Box.createHorizontalGlue() , keywordSelectorChooseKeywordsButton,
				Box.createHorizontalGlue());

		keywordSelectorDialog.add(new VBox(
				Box.createRigidArea(new Dimension(1, 10)),
				searchKeywordParametersHBox,
				Box.createRigidArea(new Dimension(1, 10)),
				keywordSelectionScrollPaneBox,
				Box.createRigidArea(new Dimension(1, 10)),
				closeAndChooseKeywordsBox,
				Box.createRigidArea(new Dimension(1, 10))
				));

		keywordSelectorDialog.setResizable(true);
		keywordSelectorDialog.setTitle("Select Keywords to Use as Additional Parameters");
		keywordSelectorDialog.pack();
		keywordSelectorDialog.setVisible(true);
	}


	/**
	 * Only the reference is replaced; the keyword dialog preselects from this list the next time
	 * it opens.
	 */
	public void setSelectedKeywords(List<Keyword> selectedKeywords) {
		this.selectedKeywords = selectedKeywords;

	}	
}
