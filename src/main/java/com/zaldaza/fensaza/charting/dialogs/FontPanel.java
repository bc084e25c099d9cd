/*
 * Panel that edits four text-trait groups of the graph preferences: axis labels, axis numbers,
 * gates and legend. initComponents builds one TextTraitSubpanel per group and must run first.
 * install then copies each TextTraits element under Graph/GraphEnvironment into the subpanel that
 * matches its name attribute. extract writes each subpanel back into the element with that name,
 * creating the element when it is absent.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.gui.text.TextTraitSubpanel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class FontPanel extends JPanel
{

	/**
	 * Caption keys for the four subpanels, taken from preference command strings; GRAPH captions
	 * the subpanel that is stored as LayoutGates.
	 */
	public static DictKey LABELS = new DictKey( PrefsCommand.AXESLABELS.getActionCommand() );
	public static DictKey NUMBERS = new DictKey( PrefsCommand.AXESNUMS.getActionCommand() );
	public static DictKey GRAPH = new DictKey( PrefsCommand.TTGATES.getActionCommand() );
	public static DictKey LEGEND = new DictKey( PrefsCommand.GRAPHLEGEND.getActionCommand() );

	private static final long serialVersionUID = 1L;
	private TextTraitSubpanel fPanelTextTraits;

	private TextTraitSubpanel fNumberTextTraits;
	private TextTraitSubpanel fGateTextTraits;
	private TextTraitSubpanel fLegendTextTraits;
	/**
	 * Set by initComponents; until then install does nothing.
	 */
	private boolean sInitialized = false;

	public void initComponents()
	{
		setLayout( new BoxLayout( this, BoxLayout.PAGE_AXIS ) );

		Dimension hSep = new Dimension( 20, 8 );

		add( Box.createRigidArea( new Dimension( 20, 4 ) ) );

		add( fPanelTextTraits = new TextTraitSubpanel( LABELS ) );
		add( Box.createRigidArea( hSep ) );
		add( fNumberTextTraits = new TextTraitSubpanel( NUMBERS ) );
		add( Box.createRigidArea( hSep ) );
		add( fGateTextTraits = new TextTraitSubpanel( GRAPH ) );
		add( Box.createRigidArea( hSep ) );
		add( fLegendTextTraits = new TextTraitSubpanel( LEGEND ) );

		sInitialized = true;
	}

	public void install( SElement prefs )
	{
		if (!sInitialized)
		{
			return;
		}
		// Both install and extract expect the path Graph then GraphEnvironment to exist in prefs,
		// and they match its TextTraits children by their name attribute.
		SElement env = prefs.getChildDeep( "Graph", "GraphEnvironment" );

		List< SElement > tls = env.getChildren( "TextTraits" );
		// Names other than the four known ones are skipped, and when a name appears twice, the
		// later element's values end up in the subpanel.
		for (SElement tl : tls)
		{
			String tlName = tl.getAttributeValue( "name" );

			if ("LayoutGates".equals( tlName ))
				fGateTextTraits.install( tl );
			else if ("Labels".equals( tlName ))
				fPanelTextTraits.install( tl );
			else if ("Numbers".equals( tlName ))
				fNumberTextTraits.install( tl );
			else if ("Legend".equals( tlName ))
				fLegendTextTraits.install( tl );
		}

	}

	/**
	 * Uses the subpanels directly, so initComponents must have run; each getChildOrCreate finds
	 * the TextTraits child by its name pair, which matches the names install reads.
	 */
	public void extract( SElement prefs )
	{
		SElement tlParent = prefs.getChildDeep( "Graph", "GraphEnvironment" );

		SElement tl = tlParent.getChildOrCreate( "TextTraits", LABEL_CTX );
		fPanelTextTraits.extract( tl );

		tl = tlParent.getChildOrCreate( "TextTraits", NUMBER_CTX );
		fNumberTextTraits.extract( tl );

		tl = tlParent.getChildOrCreate( "TextTraits", LAYOUT_GATE_CTX );
		fGateTextTraits.extract( tl );
		
		tl = tlParent.getChildOrCreate( "TextTraits", LEGEND_CTX );
		fLegendTextTraits.extract( tl );

	}

	/**
	 * Name attributes that tie each TextTraits element to a subpanel; they must match the literals
	 * tested in install.
	 */
	private static final AttributeValuePair LABEL_CTX = new AttributeValuePair( "name", "Labels" );
	private static final AttributeValuePair NUMBER_CTX = new AttributeValuePair( "name", "Numbers" );
	private static final AttributeValuePair LAYOUT_GATE_CTX = new AttributeValuePair( "name", "LayoutGates" );
	private static final AttributeValuePair LEGEND_CTX = new AttributeValuePair( "name", "Legend" );

}
