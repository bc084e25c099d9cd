/*
 * Defines the workspace commands as enum constants, each tying a fixed command string to an icon
 * through the ActionCommand interface. The string is set at construction, getActionCommand returns
 * it, and match compares it against a caller's string by exact equality. getResizableIcon returns
 * the icon chosen when the constant was built, and every icon object is created once, while the
 * enum class initializes. Constants given only a string receive a fresh dove icon from the
 * one-argument constructor. Two nested enums follow the same string-and-match pattern: Help
 * implements ActionCommand but reports no icon, and SelectAlternating has only strings and match.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.document_new;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.printer;
import com.zaldaza.lib.gui.icons.CLUSTEREXPLORER;
import com.zaldaza.lib.gui.icons.EMBED;
import com.zaldaza.lib.gui.icons.MEM;
import com.zaldaza.lib.gui.icons.about;
import com.zaldaza.lib.gui.icons.annotate_icon;
import com.zaldaza.lib.gui.icons.bd_icon;
import com.zaldaza.lib.gui.icons.contact;
import com.zaldaza.lib.gui.icons.data_export;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.icons.edit_replace;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.fj_ribbon;
import com.zaldaza.lib.gui.icons.immport_org;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.launch_enterprise;
import com.zaldaza.lib.gui.icons.le_output_excel;
import com.zaldaza.lib.gui.icons.merge_gates_auto;
import com.zaldaza.lib.gui.icons.merge_gates_bisector;
import com.zaldaza.lib.gui.icons.merge_gates_curly;
import com.zaldaza.lib.gui.icons.merge_gates_range;
import com.zaldaza.lib.gui.icons.plugin;
import com.zaldaza.lib.gui.icons.plugin_enterprise;
import com.zaldaza.lib.gui.icons.refresh_workspace;
import com.zaldaza.lib.gui.icons.repo_biobook;
import com.zaldaza.lib.gui.icons.sample_quality_check;
import com.zaldaza.lib.gui.icons.save_acs_x;
import com.zaldaza.lib.gui.icons.save_wsp_x;
import com.zaldaza.lib.gui.icons.save_wspt_x;
import com.zaldaza.lib.gui.icons.show_hide_compensation;
import com.zaldaza.lib.gui.icons.show_hide_derived_parameters;
import com.zaldaza.lib.gui.icons.show_hide_platforms;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.icons.stat_cv;
import com.zaldaza.lib.gui.icons.stat_freq;
import com.zaldaza.lib.gui.icons.stat_median;
import com.zaldaza.lib.gui.icons.stat_new;
import com.zaldaza.lib.gui.icons.te_columnedit;
import com.zaldaza.lib.gui.icons.te_new;
import com.zaldaza.lib.gui.icons.ws_boolean_and;
import com.zaldaza.lib.gui.icons.ws_boolean_combination;
import com.zaldaza.lib.gui.icons.ws_boolean_identity;
import com.zaldaza.lib.gui.icons.ws_boolean_not;
import com.zaldaza.lib.gui.icons.ws_boolean_or;
import com.zaldaza.lib.gui.icons.ws_close;
import com.zaldaza.lib.gui.icons.ws_columnwidth;
import com.zaldaza.lib.gui.icons.ws_cytometer;
import com.zaldaza.lib.gui.icons.ws_diagnostics;
import com.zaldaza.lib.gui.icons.ws_doc_revert;
import com.zaldaza.lib.gui.icons.ws_expand_collapse_all;
import com.zaldaza.lib.gui.icons.ws_expand_collapse_selection;
import com.zaldaza.lib.gui.icons.ws_expand_expand_all;
import com.zaldaza.lib.gui.icons.ws_expand_expand_selection;
import com.zaldaza.lib.gui.icons.ws_extras;
import com.zaldaza.lib.gui.icons.ws_group_addkey;
import com.zaldaza.lib.gui.icons.ws_group_copygate;
import com.zaldaza.lib.gui.icons.ws_group_keyseries;
import com.zaldaza.lib.gui.icons.ws_group_new;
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
 * <p/>
 * Description:
 * All the commands available for workspace panes
 */
public enum WSCommand implements ActionCommand {
    /**
     * Each constant calls one of the two constructors below, and its icon argument is built when
     * the enum class initializes. Constants that use the same icon class, such as EXPORT and
     * EXPORT_POPULATIONS with data_export, still each get a separate instance. Declaration order
     * fixes ordinal() and the order of values(), so inserting or moving a constant changes both.
     */
    CLOSE("ws.close", new ws_close()),
    LAYOUTEDITOR("ws.nav.layouteditor", new ws_layout()),
    TABLEEDITOR("ws.nav.tableeditor", new te_new()),
    REPORTEDITOR("ws.nav.reporteditor", new document_new()),
    OPENGRAPH("ws.nav.opengraph", new ws_opengraph()),
    /**
     * With only a command string, WSTOFRONT goes through the one-argument constructor, so its
     * getResizableIcon returns a dove icon rather than null.
     */
    WSTOFRONT("ws.nav.wstofront"),
    ADDSTAT("ws.addstat", new stat_new()),
    ADDSAMPLES("ws.addsamples", new ws_sample_plus()),
    ADDSAMPLEFROMENVOY("ws.addsamples.envoy", new bd_icon()),
    BROWSESAMPLES("ws.browse.samples"),
    BROWSERSAMPLESFROMENVOY("ws.browse.envoy", new bd_icon()),
    FINDSAMPLEONDISK("ws.browse.sampleondisk"),
    NEWGROUP("ws.newgroup", new ws_group_new()),
    AUTOQUAD("ws.autoquad"),
    AUTOCC("ws.auto.cc"),
    ADDCOMP("ws.comp.add"),
    EDITCOMP("ws.comp.edit"),
    EDITMATRIX("ws.comp.editmatrix", new ws_matrixeditor()),
    APPLYMATRIX("ws.comp.applymatrix"),
    REAPPLYACQ("ws.comp.reapply.acq"),
    REAPPLYACQALL("ws.comp.reapply.acq.all"),
    SCRIPTEDITOR("ws.nav.scripteditor", new ws_script_editor()),
    STATMEDIANPOPUP("ws.stat.popup.median", new stat_median()),
    STATCVPOPUP("ws.stat.popup.cv", new stat_cv()),
    STATFREQOFPOPUP("ws.stat.popup.freqof", new stat_freq()),
    STAT_RAINDANCE("ws.stat.raindance.poisson", new stat_new()),
    STATMENUITEMTOTAL("ws.stat.menuitem.total"),
    STATMENUITEMPARENT("fj.string.parent"),
    STATMENUITEMGRANDPARENT("ws.stat.menuitem.grandparent"),
    RENAME("ws.sample.rename", new ws_sample_rename()),
    SAMPLEPROPERTIES("ws.sample.properties", new annotate_icon()),
    EXPORT("ws.dlog.export", new data_export()),
    EXPORT_POPULATIONS("ws.dlog.export.populations", new data_export()),
    EXPORT_GROUP("ws.dlog.export.group", new data_export()),
    EXPORT_DIVA("ws.dlog.export.diva", new data_export()),
    IMPORT_DIVA("ws.dlog.import.diva", new data_export()),
    INDEX_SORT("ws.sample.gate.indexsort", new bd_icon()),
    TREECOLLAPSEALL("ws.tree.collapseall", new ws_expand_collapse_all()),
    TREEEXPANDALL("ws.tree.expandall", new ws_expand_expand_all()),
    TREECOLLAPSELEVEL("ws.tree.collapselevel", new ws_expand_collapse_selection()),
    TREEEXPANDLEVEL("ws.tree.expandlevel", new ws_expand_expand_selection()),
    REVERT("ws.revert", new ws_doc_revert()),
    SAVEAS("ws.save.workspace", new save_wsp_x()),
    TEMPLATE("ws.save.template", new save_wspt_x()),
    EXCEL("ws.save.excel", new le_output_excel()),
    ACS("ws.save.acs", new save_acs_x()),
    IMPORT_CSV_CLR("ws.import.csv.clr"),
    CONSENSUS_DP("ws.gate.consensus"),
    CLUSTER_FREQ_DP("ws.gate.clusterFreq"),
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
    OPEN_ENVOY_WEB_PAGE("ws.envoy.openWebPage", new bd_icon()),
    /**
     * This key is the common prefix of every SelectAlternating key, but match compares whole
     * strings, so "ws.select.alternatingnodes.one" does not match this constant.
     */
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
    HELPABOUT("ws.help.about", new about()),
    HELP("ws.help.info", new fj_help()),
    CONTACT("ws.help.contact", new contact()),
    INSTRUMENTATION("ws.help.instrumentation", new ws_cytometer()),
    DEBUG_DIAGNOSTICS("test.debug.view", new ws_diagnostics()),
    DEBUG_NODES("test.debug.test", new ws_nodes()),
    DEBUGEXTRA("test.debug.extra", new ws_extras()),
    DEBUGDUMP("test.debug.dump", new printer()),
    PLUGINS("ws.plugins", new plugin()),
    ENTERPRISE_PLUGINS("ws.enterprise.plugins", new plugin_enterprise()),
    GROUPNEW("ws.group.new", new ws_group_new()),
    GROUPEDIT("ws.group.edit"),
    APPLY_TO_STUDY("server.apply.to.study"),
    GROUPADDKEY("ws.group.keywordadd", new ws_group_addkey()),
    ADDKEYTOGROUP("ws.group.add.key.to.group", new ws_group_addkey()),
    GROUPPASTEKEY("ws.group.pastekey", new ws_group_pastekey()),
    GROUPVALUESERIES("ws.group.keywordvalueseries", new ws_group_keyseries()),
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
     * Passing null explicitly skips the dove fallback. The two-argument constructor stores null as
     * given, so getResizableIcon returns null for GROUP_DLOG_KEYWORD, while string-only neighbours
     * such as GROUP_DLOG_CLOSE return a dove.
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
     * From here on, some command strings are plain phrases with spaces and capitals rather than
     * dotted keys. Because match is case- and space-sensitive, a caller must pass exactly "Cluster
     * Explorer", not "cluster explorer". Here new EMBED() names the imported icon class, not this
     * constant, because new expects a type; the same holds for new MEM() below.
     */
    EMBED("Embed", new EMBED()),
    CLUSTER_EXPLORER("Cluster Explorer", new CLUSTEREXPLORER()),
    CHOOSE_STAT_POPULATION("ws.stat.population.choose", new ws_populations()),
    CHOOSE_STAT_ANCESTOR("ws.stat.ancestor.choose", new stat()),
    MEM("MEM", new MEM()),
    CREATE_MEM("Create MEM Scores and Rename Nodes"),
    RENAME_MEM_NODES("Rename MEM Nodes"),
    MERGE_ON_MEM("Merge Nodes on MEM Scores"),
    CREATE_MERGED_QUAD_GATE("ws.createMergedQuad", new merge_gates_bisector()),
    CREATE_MERGED_CURLY_QUAD_GATE("ws.createMergedCurlyQuad", new merge_gates_curly()),
    CREATE_MERGED_RECT_GATE("ws.createMergedRectangle", new merge_gates_range()),
    CREATE_AUTO_MERGED_QUAD_GATE("ws.createAutoMergedQuad", new merge_gates_auto());


    /**
     * Every constant passes a string literal here, so match always calls equals on a non-null
     * value and never throws for a missing command.
     */
    private final String actionCommand;
    /**
     * This field is not final, but only the constructors shown assign it. It is null only when a
     * constant passes null explicitly, as GROUP_DLOG_KEYWORD does.
     */
    private ResizableIcon icon;

    // Commands without their own icon fall back to the default one
    WSCommand(String command) {
        this.actionCommand = command;
        // Each string-only constant gets its own dove instance rather than a shared one. For
        // example, WSTOFRONT and BROWSESAMPLES hold two distinct objects.
        icon = new dove();
    }

    /**
     * Stores the icon exactly as passed, null included, with no fallback to dove.
     */
    WSCommand(String command, ResizableIcon icon) {
        this.actionCommand = command;
        this.icon = icon;
    }

    /**
     * Returns the construction string unchanged, for example "ws.close" for CLOSE and "Cluster
     * Explorer" for CLUSTER_EXPLORER.
     */
    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Uses an exact String.equals comparison. "ws.close" matches CLOSE, but "WS.CLOSE" and
     * "ws.close " return false. A null argument also gives false rather than an exception, because
     * equals is called on the stored string.
     */
    public boolean match(String cmd) {
        return this.actionCommand.equals(cmd);
    }

    /**
     * Returns the stored icon object itself, so every call for a constant yields the same
     * instance. Any change a caller makes to it, such as resizing, is seen by later callers.
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }

    /**
     * Help-menu command strings, implementing ActionCommand like the outer enum but with no icon
     * field. Several strings equal outer keys: ABOUT matches HELPABOUT, CONTACT and
     * INSTRUMENTATION match the outer constants of those names, and ADDSAMPLESFROMENVOY matches
     * ADDSAMPLEFROMENVOY. A string such as "ws.help.about" therefore passes match on a constant of
     * both enums, so which one a caller acts on depends on which enum it tests first.
     */
    public enum Help implements ActionCommand {
        ABOUT("ws.help.about"),
        WORKSPACE("ws.help.workspace"),
        ADDSAMPLES("ws.help.addsamples"),
        ADDSAMPLESFROMENVOY("ws.addsamples.envoy"),
        ABOUTGROUPS("ws.help.aboutgroups"),
        HELPITEM("ws.help.helpitem"),
        ENVOYINTEGRATIONHELPITEM("ws.help.envoyintegration.helpitem"),
        DAILYDONGLE("ws.help.dailydongle"),
        TUTORIALS("ws.help.tutorials"),
        TECHNOTES("ws.help.technotes"),
        STATISTICS("ws.help.statistics"),
        LICENSE("ws.help.license"),
        INSTALLATION("ws.help.install"),
        INSTRUMENTATION("ws.help.instrumentation"),
        CONTACT("ws.help.contact");

        /**
         * Set once by the constructor. Every constant supplies a literal, so it is never null.
         */
        private final String actionCommand;

        Help(String command) {
            this.actionCommand = command;
        }

        public String getActionCommand() {
            return actionCommand;
        }

        /**
         * Same exact comparison as the outer match. For example, "ws.help.license" matches only
         * LICENSE, and null returns false.
         */
        public boolean match(String cmd) {
            return this.actionCommand.equals(cmd);
        }

        /**
         * Always returns null, so no Help constant has an icon. Unlike the outer one-argument
         * constructor, there is no dove fallback.
         */
        public ResizableIcon getResizableIcon() {
            return null;
        }
    }


    /**
     * Strings for the alternating-node selection choices, with ONE through TWELFTH at ordinals 0
     * to 11. This enum does not implement ActionCommand and has no getResizableIcon, so it cannot
     * be passed where that interface is required.
     */
    public enum SelectAlternating {
        /**
         * Each key adds a suffix to "ws.select.alternatingnodes". Keep the suffixes distinct, or
         * match would accept one string for two constants.
         */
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

        /**
         * Holds the full dotted key given at construction, which getActionCommand returns
         * unchanged.
         */
        private final String actionCommand;

        SelectAlternating(String command) {
            this.actionCommand = command;
        }

        public String getActionCommand() {
            return actionCommand;
        }

        /**
         * Uses whole-string equality, so the outer key "ws.select.alternatingnodes" matches none
         * of these twelve, and no two of them match the same string.
         */
        public boolean match(String cmd) {
            return this.actionCommand.equals(cmd);
        }

    }
}
