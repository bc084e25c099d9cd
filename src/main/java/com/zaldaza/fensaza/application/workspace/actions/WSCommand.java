/*
 * Defines the fixed set of workspace commands as enum constants, each pairing an action command
 * string with a ResizableIcon, so menus, ribbons and action handlers share one identity per
 * command. Handlers such as WSCompAction read the string from an ActionEvent and test it against
 * constants with match, which is an exact, case-sensitive String.equals. The string given to a UI
 * control must therefore equal the constant's key character for character. Constants built from a
 * string alone get a dove icon. The nested SelectAlternating enum carries strings only, and the
 * nested Help enum implements ActionCommand but returns no icon.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.document_new;
import com.zaldaza.lib.gui.icons.CLUSTEREXPLORER;
import com.zaldaza.lib.gui.icons.EMBED;
import com.zaldaza.lib.gui.icons.MEM;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.printer;
import com.zaldaza.lib.gui.icons.about;
import com.zaldaza.lib.gui.icons.add_basespace;
import com.zaldaza.lib.gui.icons.all_comparisons_gene_set;
import com.zaldaza.lib.gui.icons.annotate_icon;
import com.zaldaza.lib.gui.icons.bd_icon;
import com.zaldaza.lib.gui.icons.cloud_app;
import com.zaldaza.lib.gui.icons.compliments_gene_set;
import com.zaldaza.lib.gui.icons.contact;
import com.zaldaza.lib.gui.icons.data_export;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.icons.edit_replace;
import com.zaldaza.lib.gui.icons.envoy_app;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.fj_ribbon;
import com.zaldaza.lib.gui.icons.fensaZa_university_app;
import com.zaldaza.lib.gui.icons.immport_org;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.intersection_gene_set;
import com.zaldaza.lib.gui.icons.launch_enterprise;
import com.zaldaza.lib.gui.icons.le_output_excel;
import com.zaldaza.lib.gui.icons.plugin;
import com.zaldaza.lib.gui.icons.plugin_enterprise;
import com.zaldaza.lib.gui.icons.refresh_workspace;
import com.zaldaza.lib.gui.icons.rename_attribute;
import com.zaldaza.lib.gui.icons.repo_biobook;
import com.zaldaza.lib.gui.icons.sample_quality_check;
import com.zaldaza.lib.gui.icons.save_acs_x;
import com.zaldaza.lib.gui.icons.save_wsp_x;
import com.zaldaza.lib.gui.icons.save_wspt_x;
import com.zaldaza.lib.gui.icons.sg.duplicate_gene_set;
import com.zaldaza.lib.gui.icons.sg.edit_gene_set;
import com.zaldaza.lib.gui.icons.sg.export_gene_set;
import com.zaldaza.lib.gui.icons.sg.import_gene_set;
import com.zaldaza.lib.gui.icons.sg.inspect_gene_set;
import com.zaldaza.lib.gui.icons.sg.new_analytic_set;
import com.zaldaza.lib.gui.icons.sg.new_collection;
import com.zaldaza.lib.gui.icons.sg.new_static_set;
import com.zaldaza.lib.gui.icons.show_hide_compensation;
import com.zaldaza.lib.gui.icons.show_hide_derived_parameters;
import com.zaldaza.lib.gui.icons.show_hide_platforms;
import com.zaldaza.lib.gui.icons.spectral_plot;
import com.zaldaza.lib.gui.icons.spectral_populations;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.icons.stat_cv;
import com.zaldaza.lib.gui.icons.stat_freq;
import com.zaldaza.lib.gui.icons.stat_median;
import com.zaldaza.lib.gui.icons.stat_new;
import com.zaldaza.lib.gui.icons.te_columnedit;
import com.zaldaza.lib.gui.icons.te_new;
import com.zaldaza.lib.gui.icons.union_gene_set;
import com.zaldaza.lib.gui.icons.ws_boolean_and;
import com.zaldaza.lib.gui.icons.ws_boolean_combination;
import com.zaldaza.lib.gui.icons.ws_boolean_identity;
import com.zaldaza.lib.gui.icons.ws_boolean_not;
import com.zaldaza.lib.gui.icons.ws_boolean_or;
import com.zaldaza.lib.gui.icons.ws_close;
import com.zaldaza.lib.gui.icons.ws_columnwidth;
import com.zaldaza.lib.gui.icons.ws_diagnostics;
import com.zaldaza.lib.gui.icons.ws_doc_revert;
import com.zaldaza.lib.gui.icons.ws_expand_collapse_all;
import com.zaldaza.lib.gui.icons.ws_expand_collapse_selection;
import com.zaldaza.lib.gui.icons.ws_expand_expand_all;
import com.zaldaza.lib.gui.icons.ws_expand_expand_selection;
import com.zaldaza.lib.gui.icons.ws_group_addkey;
import com.zaldaza.lib.gui.icons.ws_group_copygate;
import com.zaldaza.lib.gui.icons.ws_group_pastekey;
import com.zaldaza.lib.gui.icons.ws_group_samples;
import com.zaldaza.lib.gui.icons.ws_group_valuetogroup;
import com.zaldaza.lib.gui.icons.ws_groupkeys;
import com.zaldaza.lib.gui.icons.ws_layout;
import com.zaldaza.lib.gui.icons.ws_matrixeditor;
import com.zaldaza.lib.gui.icons.ws_nodes;
import com.zaldaza.lib.gui.icons.ws_opengraph;
import com.zaldaza.lib.gui.icons.ws_populations;
import com.zaldaza.lib.gui.icons.ws_repo_cytobank;
import com.zaldaza.lib.gui.icons.ws_repo_labarchives;
import com.zaldaza.lib.gui.icons.ws_repo_labkey;
import com.zaldaza.lib.gui.icons.ws_repo_lamp;
import com.zaldaza.lib.gui.icons.ws_sample_plus;
import com.zaldaza.lib.gui.icons.ws_sample_rename;
import com.zaldaza.lib.gui.icons.ws_script_editor;
import com.zaldaza.lib.gui.icons.ws_select_all;
import com.zaldaza.lib.gui.icons.ws_select_alternating;
import com.zaldaza.lib.gui.icons.ws_select_equiv;
import com.zaldaza.lib.gui.icons.ws_settings;
import com.zaldaza.lib.gui.icons.ws_settings_showstats;
import com.zaldaza.lib.gui.icons.ws_sort_primary;
import com.zaldaza.lib.gui.icons.ws_sort_secondary;
import com.zaldaza.lib.gui.icons.ws_sort_tertiary;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Enum constants are created once when the class loads, so each icon below is a single instance
 * shared by every control that asks the same constant for it. Constants that reuse an icon class,
 * such as FIND and FINDNEXT, still each construct their own instance. Handlers tell commands apart
 * by the key strings, not by the icons.
 */
public enum WSCommand implements ActionCommand {
	CLOSE("ws.close", new ws_close()),

	LAYOUTEDITOR("ws.nav.layouteditor", new ws_layout()),
	TABLEEDITOR("ws.nav.tableeditor", new te_new()),
	REPORTEDITOR("ws.nav.reporteditor", new document_new()),
	OPENGRAPH("ws.nav.opengraph", new ws_opengraph()),
	/**
	 * WSTOFRONT, like every constant declared with a key alone, goes through the one-argument
	 * constructor and so reports a dove icon rather than null.
	 */
	WSTOFRONT("ws.nav.wstofront"),
	ADDSTAT("ws.addstat", new stat_new()),

	ADDSAMPLES("ws.addsamples", new ws_sample_plus()),
	ADDBASESPACESAMPLES("ws.addsamples.basespace", new add_basespace()),
	ADDSAMPLEFROMENVOY("ws.addsamples.envoy", new bd_icon()),
	/**
	 * ADDSAMPLEFROMENVOY and OPENFROMENVOY use the same icon class but have different keys, so
	 * handlers must branch on the key.
	 */
	OPENFROMENVOY("ws.open.envoy", new bd_icon()),
	BROWSESAMPLES("ws.browse.samples"),
	FINDSAMPLEONDISK("ws.browse.sampleondisk"),

	AUTOQUAD("ws.autoquad"),
	AUTOCC("ws.auto.cc"),

	/**
	 * In WSCompAction.doAction, ADDCOMP and EDITMATRIX both lead to the same matrix editor path,
	 * while EDITCOMP and APPLYMATRIX are not handled there.
	 */
	ADDCOMP("ws.comp.add"),
	EDITCOMP("ws.comp.edit"),
	EDITMATRIX("ws.comp.editmatrix", new ws_matrixeditor()),
	APPLYMATRIX("ws.comp.applymatrix"),
	/**
	 * In WSCompAction, REAPPLYACQ resets the selected sample nodes. REAPPLYACQALL resets every
	 * sample of the current group, or of the all-samples group when no group is current.
	 */
	REAPPLYACQ("ws.comp.reapply.acq"),
	REAPPLYACQALL("ws.comp.reapply.acq.all"),

	SCRIPTEDITOR("ws.nav.scripteditor", new ws_script_editor()),
	STATMEDIANPOPUP("ws.stat.popup.median", new stat_median()),
	STATCVPOPUP("ws.stat.popup.cv", new stat_cv()),
	STATFREQOFPOPUP("ws.stat.popup.freqof", new stat_freq()),
	STAT_RAINDANCE("ws.stat.raindance.poisson", new stat_new()),
	STATMENUITEMTOTAL("ws.stat.menuitem.total"),
	/**
	 * This key does not share the ws.stat prefix of its siblings; match compares the whole string,
	 * so a control for this item must be given exactly fj.string.parent.
	 */
	STATMENUITEMPARENT("fj.string.parent"),
	STATMENUITEMGRANDPARENT("ws.stat.menuitem.grandparent"),

	RENAME("ws.sample.rename", new ws_sample_rename()),
	SAMPLEPROPERTIES("ws.sample.properties", new annotate_icon()),
	EXPORT("ws.dlog.export", new data_export()),
	EXPORT_POPULATIONS("ws.dlog.export.populations", new data_export()),
	EXPORT_GROUP("ws.dlog.export.group", new data_export()),

	TREECOLLAPSEALL("ws.tree.collapseall", new ws_expand_collapse_all()),
	TREEEXPANDALL("ws.tree.expandall", new ws_expand_expand_all()),
	TREECOLLAPSELEVEL("ws.tree.collapselevel", new ws_expand_collapse_selection()),
	TREEEXPANDLEVEL("ws.tree.expandlevel", new ws_expand_expand_selection()),
	REVERT("ws.revert", new ws_doc_revert()),
	SAVEAS("ws.save.workspace", new save_wsp_x()),
	TEMPLATE("ws.save.template", new save_wspt_x()),
	EXCEL("ws.save.excel", new le_output_excel()),
	ACS("ws.save.acs", new save_acs_x()),
	/**
	 * GEQZIP uses the same icon class as ACS, with its own instance; only the key tells the two
	 * apart.
	 */
	GEQZIP("ws.save.geqzip", new save_acs_x()),
	CONSENSUS_DP("ws.gate.consensus"),
	CLUSTER_FREQ_DP("ws.gate.clusterFreq"),
	RENAMEATTRIBUTE("ws.attribute.rename", new rename_attribute()),
	INSPECTATTRIBUTE("ws.attribute.inspect"),

	FIND("ws.find", new edit_find()),
	FINDNEXT("ws.find.next", new edit_find()),
	REPLACE("ws.find.replace", new edit_replace()),
	REPLACE_ALL("ws.find.replaceall", new edit_replace()),
	REPLACE_PARTIAL("ws.find.replacepartial"),
	FIND_CASE_SENSITIVE("ws.find.casesensitive"),
	FIND_WHOLE_WORD("ws.find.wholeword"),

	CHECKSAMPLEQUALITY("plat.samplequality.check", new sample_quality_check()),
	RECALALLSTATS("ws.stats.recalc.all", new refresh_workspace()),

	OPEN_FJSERVER_WEB_PAGE("ws.fjserver.openWebPage", new launch_enterprise()),
	OPEN_CLOUD_WEB_PAGE("ws.cloud.openWebPage", new cloud_app()),
	OPEN_ENVOY_WEB_PAGE("ws.envoy.openWebPage", new envoy_app()),

	SELECTALTERNATINGNODES("ws.select.alternatingnodes", new ws_select_alternating()),
	SELECTEQUIVALENTNODES("ws.select.equivalentnodes", new ws_select_equiv()),
	SELECTALLNODES("ws.select.allnodes", new ws_select_all()),

	CYTOGENIE("ws.cytogenie", new ws_repo_lamp()),
	LABARCHIVES("ws.labarchives", new ws_repo_labarchives()),
	CYTOBANK("ws.cytobank", new ws_repo_cytobank()),
	LABKEY("ws.labkey", new ws_repo_labkey()),
	IMMPORT("ws.immport", new immport_org()),
	BIOBOOK("ws.biobook", new repo_biobook()),


	MIFlowCyt("test.debug.miflowcyt", new annotate_icon()),

	/**
	 * HELPABOUT, CONTACT and FJUNI use the same key strings as Help.ABOUT, Help.CONTACT and
	 * Help.FLOWJOUNIVERSITY, so one command string matches a constant in both enums. A dispatcher
	 * that checks both enums gets a match from whichever it tests first.
	 */
	HELPABOUT("ws.help.about", new about()),
	HELP("ws.help.info", new fj_help()),
	CONTACT("ws.help.contact", new contact()),
	FJUNI("ws.help.flowjouniversity", new fensaZa_university_app()),

	DEBUG_DIAGNOSTICS("test.debug.view", new ws_diagnostics()),
	DEBUG_NODES("test.debug.test", new ws_nodes()),
	DEBUGDUMP("test.debug.dump", new printer()),
	PLUGINS("ws.plugins", new plugin()),
	ENTERPRISE_PLUGINS("ws.enterprise.plugins", new plugin_enterprise()),


	GROUPEDIT("ws.group.edit"),
	APPLY_TO_STUDY("server.apply.to.study"),
	GROUPADDKEY("ws.group.keywordadd", new ws_group_addkey()),
	ADDKEYTOGROUP("ws.group.add.key.to.group", new ws_group_addkey()),
	GROUPPASTEKEY("ws.group.pastekey", new ws_group_pastekey()),
	KEYWORDCREATEFROMVALUE("ws.group.createfromvalue", new ws_groupkeys()),
	COPYGATETOGROUP("ws.group.copygate", new ws_group_copygate()),
	COPYTOGROUP("ws.group.copytogroup", new ws_group_valuetogroup()),
	GROUPFROMSELECTION("ws.group.createfromselection", new ws_group_samples()),
	REMOVEGROUPANALYSIS("ws.group.removeanalysis", new dove()),
	REMOVEGROUP("ws.group.remove", new dove()),

	GATECOMBINATION("ws.boolean.combo", new ws_boolean_combination()),
	GATEOR("ws.boolean.or", new ws_boolean_or()),
	GATEAND("ws.boolean.and", new ws_boolean_and()),
	GATENOT("ws.boolean.not", new ws_boolean_not()),
	GATEIS("ws.boolean.identity", new ws_boolean_identity()),
	BOOLEANCREATE("ws.boolean.create", new ws_boolean_and()),
	BOOLEANEDIT("ws.boolean.edit", new ws_boolean_and()),

	SORT1("ws.sort.primary", new ws_sort_primary()),
	SORT2("ws.sort.secondary", new ws_sort_secondary()),
	SORT3("ws.sort.tertiary", new ws_sort_tertiary()),
	TREESORT("ws.tree.sort"),
	TREESORTASCENDING("ws.tree.sortascending"),
	TREESORTDESCENDING("ws.tree.sortdescending"),
	TREEREMOVECOLUMN("ws.tree.sortremove"),


	EDITCOLUMNS("ws.settings.editcolumns", new te_columnedit()),
	COLUMNWIDTH("ws.settings.columnWidth", new ws_columnwidth()),
	PREFS("ws.settings.prefs", new ws_settings()),
	TOGGLESTATS("ws.settings.togglestats", new ws_settings_showstats()),
	TOGGLECOMP("ws.settings.toggle.comp", new show_hide_compensation()),
	TOGGLEPLATFORMS("ws.settings.toggle.platforms", new show_hide_platforms()),
	TOGGLEDERIVEDPARMS("ws.settings.toggle.derived", new show_hide_derived_parameters()),

	APPLY("ws.group.dlog.apply"),
	CREATE("ws.group.dlog.create"),
	MULTIPLE("ws.group.dlog.multiple"),
	MORECHOICES("ws.group.dlog.more"),
	FEWERCHOICES("ws.group.dlog.fewer"),
	ONLY("ws.group.dlog.onlyinclude"),
	ALSO("ws.group.dlog.alsoancludeall"),
	/**
	 * The explicit null selects the two-argument constructor, so getResizableIcon returns null for
	 * this constant, unlike the key-only constants that default to a dove; code drawing icons must
	 * allow for null here.
	 */
	GROUP_DLOG_KEYWORD("ws.group.dlog.keyword", null),
	GROUP_DLOG_CLOSE("ws.group.dlog.close"),

	GROUPHELP("ws.groupdialog.html"),
	MIFLOW("miflow.group.summary"),
	RIBBONSETDEFAULT("ws.ribbon.setdefaults"),

	RIBBONCONFIG("ws.ribbon.config", new fj_ribbon()),
	RIBBONCOMMITTOPREFS("ws.ribbon.committoprefs"),
	EXITSIMPLE("ws.ribbon.exit.simple", new increase_plus()),
	RAINDANCE0("ws.raindance.help0"),
	RAINDANCE1("ws.raindance.help1"),
	RAINDANCE2("ws.raindance.help2"),
	RAINDANCE3("ws.raindance.help3"),

	DUPLICATEPOP("ws.population.duplicate"),
	SYNCHPOP("ws.population.synch"),
	/**
	 * From here through EXPORT_MEM_SCORES the keys are plain phrases with spaces and capitals
	 * rather than dotted keys. Because match is exact, a command string must use the same spacing
	 * and case: Cluster Explorer matches, cluster explorer does not.
	 */
	EMBED("Embed", new EMBED()),
	CLUSTER_EXPLORER("Cluster Explorer", new CLUSTEREXPLORER()),
	MEM("MEM", new MEM()),
	CREATE_MEM("Create MEM Scores and Rename Nodes"),
	RENAME_MEM_NODES("Rename MEM Nodes"),
	MERGE_ON_MEM("Merge Nodes on MEM Scores"),
	EXPORT_MEM_SCORES("Export MEM Scores"),
	SPECTRALPLOT("ws.spectral.plot", new spectral_plot()),
	SPECTRALPOPULATIONS("ws.spectral.populations", new spectral_populations()),
	SPECTRAL_FX("ws.spectral.weights.fx"),
	SPECTRAL_OLS("ws.spectral.weights.ols"),
	CHOOSE_STAT_POPULATION("ws.stat.population.choose", new ws_populations()),
	CHOOSE_STAT_ANCESTOR("ws.stat.ancestor.choose", new stat()),

	NEWSTATICGENESET("ws.gene.staticset.new", new new_static_set()),
	NEWANALYTICGENESET("ws.gene.analytic.new", new new_analytic_set()),
	NEWGENECOLLECTION("ws.gene.collection.new", new new_collection()),
	INSPECTGENES("ws.gene.inspect", new inspect_gene_set()),
	EDITGENES("ws.gene.edit", new edit_gene_set()),
	DUPLICATEGENES("ws.gene.duplicate", new duplicate_gene_set()),
	IMPORTGENES("ws.gene.import", new import_gene_set()),
	EXPORTGENES("ws.gene.export", new export_gene_set()),
	UNIONGENES("ws.gene.union", new union_gene_set()),
	INTERSECTIONGENES("ws.gene.intersection", new intersection_gene_set()),
	COMPLEMENTSGENES("ws.gene.complements", new compliments_gene_set()),
	ALLCOMPARISONSGENES("ws.gene.allcomparisons", new all_comparisons_gene_set()),
	/**
	 * The semicolon ends the constant list, so new constants go before it. A new constant needs a
	 * unique key unless it is meant to match the same command string as an existing one.
	 */
	ENRICHMENTANALYSIS("ws.gene.set.enrichment", new dove());

	/**
	 * Key compared by match and returned by getActionCommand; final and set once per constant.
	 */
	private final String actionCommand;
	/**
	 * Chosen at construction: a dove for key-only constants, otherwise whatever was passed, which
	 * may be null as for GROUP_DLOG_KEYWORD.
	 */
	private ResizableIcon icon;

	/**
	 * Builds a fresh dove for each constant declared this way, so each of them owns a separate
	 * dove instance.
	 */
	WSCommand(String actionCommand) {
		this.actionCommand = actionCommand;
		icon = new dove();
	}

	/**
	 * Stores the icon as given, with no null check.
	 */
	WSCommand(String actionCommand, ResizableIcon icon) {
		this.actionCommand = actionCommand;
		this.icon = icon;
	}

	/**
	 * Returns the same key string that match compares against.
	 */
	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	/**
	 * A null command yields false because String.equals(null) is false; actionCommand itself is
	 * non-null for every constant declared here.
	 */
	@Override
	public boolean match(String command) {
		return actionCommand.equals(command);
	}

	/**
	 * Returns the stored instance itself on every call, so every control using this constant
	 * shares one icon object.
	 */
	public ResizableIcon getResizableIcon() {
		return icon;
	}

	/**
	 * Twelve keys, ONE through TWELFTH, that extend the SELECTALTERNATINGNODES key with a suffix.
	 * This enum does not implement ActionCommand and has no icon, so it cannot be passed where an
	 * ActionCommand is required.
	 */
	public enum SelectAlternating {
		ONE("ws.select.alternatingnodes.one"),
		SECOND("ws.select.alternatingnodes.second"),
		THIRD("ws.select.alternatingnodes.third"),
		FOURTH("ws.select.alternatingnodes.fourth"),
		FIFTH("ws.select.alternatingnodes.fifth"),
		SIXTH("ws.select.alternatingnodes.sixth"),
		SEVENTH("ws.select.alternatingnodes.seventh"),
		EIGHTH("ws.select.alternatingnodes.eighth"),
		NINTH("ws.select.alternatingnodes.ninth"),
		TENTH("ws.select.alternatingnodes.tenth"),
		ELEVENTH("ws.select.alternatingnodes.eleventh"),
		TWELFTH("ws.select.alternatingnodes.twelfth");

		private final String actionCommand;

		SelectAlternating(String actionCommand) {
			this.actionCommand=actionCommand;
		}

		public String getActionCommand() {
			return actionCommand;
		}

		/**
		 * Uses the same exact, case-sensitive test as WSCommand.match.
		 */
		public boolean match(String command) {
			return actionCommand.equals(command);
		}
	}

	/**
	 * Help topic commands that implement ActionCommand like WSCommand; their getResizableIcon
	 * always returns null, so callers get no icon from any Help constant.
	 */
	public enum Help implements ActionCommand {
		ABOUT("ws.help.about"),
		WORKSPACE("ws.help.workspace"),
		ADDSAMPLES("ws.help.addsamples"),
		ABOUTGROUPS("ws.help.aboutgroups"),
		HELPITEM("ws.help.helpitem"),
		ENTERPRISEHELPITEM("ws.help.enterprise.helpitem"),
		DAILYDONGLE("ws.help.dailydongle"),
		TUTORIALS("ws.help.tutorials"),
		TECHNOTES("ws.help.technotes"),
		STATISTICS("ws.help.statistics"),
		LICENSE("ws.help.license"),
		INSTALLATION("ws.help.install"),

		FLOWJOUNIVERSITY("ws.help.flowjouniversity"),
		CONTACT("ws.help.contact");

		private final String actionCommand;

		Help(String actionCommand) {
			this.actionCommand = actionCommand;
		}

		@Override
		public String getActionCommand() {
			return actionCommand;
		}

		@Override
		public boolean match(String command) {
			// Compares the whole string, so ABOUT also matches the ws.help.about command used by
			// WSCommand.HELPABOUT.
			return this.actionCommand.equals(command);
		}

		public ResizableIcon getResizableIcon() {
			return null;
		}
	}
}
