package com.zaldaza.fensaza.core;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * A ParameterList
 */
public class ParameterList extends ArrayList<GParameter>
{
    private static final long serialVersionUID = 1L;
    static DictKey evNum = new DictKey("fj.string.eventnum");
    /**
     * Resolved once per instance when it is built, so every event-number lookup below uses the
     * name as it stood at construction, while hideEventParm and getParameterIDs look it up again
     * on each call.
     */
    String tmp = StringDefs.EventNum.lookup();

    public ParameterList()
    {
    }

    /**
     * A list holding the same parameters as the given one (a sample's, for example), to be sorted
     * or filtered without changing it.
     */
    public ParameterList ( List<GParameter> parameters )
    {
        super(parameters);
    }

    /**
     * Sorts the parameters by their names, in the order of the given name comparator.
     */
    public void sort ( com.zaldaza.fensaza.core.ParameterComparator byName )
    {
        sort(Comparator.comparing(GParameter::getName, byName));
    }

    /**********************************************************************************************
     * Special
     *********************************************************************************************/

    /**
     * Return the first fluorescence parameter
     */
    public GParameter getFirstFluorescentParameter()
    {
        List fluorNames = getFluorescentParameterNames();
        if ( fluorNames.isEmpty() )
            return null;
        // The names list follows list order, so this is the earliest fluorescence parameter; the
        // name is looked up again, so a duplicate name earlier in the list would be returned
        // instead.
        return getParameter ( (String) fluorNames.get ( 0 ) );
    }


    public boolean hasDerivedParameter()
    {
        for ( GParameter p : this )
        {
            if ( p.isDerived() )
                return true;
        }
        return false;
    }

    /**
     * Add a GParameter to the list. If an GParameter of the same name exists, it is replaced if it is
     * derived, else the new parm is not added.
     *
     * @param p
     * @return true if the parameter was added.
     */
    public boolean addParameter ( GParameter p )
    {
        if ( p == null )
            return false;
        // Matching is on the user name while getParameter compares against getName, so the two
        // must agree for replacement to take effect; otherwise a second parameter with the same
        // name can be added.
        GParameter existing = getParameter ( p.getUserName() );
        if ( existing != null )
        {
            // A collected (non-derived) parameter is never replaced; the caller gets false and the
            // list stays unchanged.
            if ( !existing.isDerived() )
                return false;
            // The replacement is appended at the end, so a replaced derived parameter moves from
            // its old position to the last index.
            remove ( existing );
        }
        add ( p );
        return true;
    }
    public void removeParameter ( GParameter p )
    {
        remove ( p );
    }

    /**
     * Removes the event number parameter if it is the last parameter in the list.
     */
    public void hideEventParm()
    {
        final String name = StringDefs.EventNum.lookup();
        int index = indexOfParameter ( name );
        // When the parameter is absent the index is -1, which only equals size() - 1 on an empty
        // list; getParameter then yields null and remove(null) leaves the list unchanged.
        if ( index == size() - 1 )
            removeParameter ( getParameter ( name ) );
    }

    /**
     * Return parameter at specified index.
     *
     * @param index parameter index
     * @return parameter GParameter if valid, null otherwise.
     */
    public final GParameter getParameter ( int index )
    {
        if ( index >= 0 && index < size() )
            return get ( index );
        else
            return null;
    }

    /**
     * Returns first parameter whose name contains the given string
     *
     * @return GParameter or null
     */
    public final GParameter findParameterContaining ( String s )
    {
        if ( s == null )
            return null;
        s = s.toUpperCase();
        // A search such as "PE/CY7" also matches a name written "PE_CY7", in upper case, since
        // names are upper-cased before comparison.
        String s2 = s.replace ( "/", "_" );
        for ( GParameter p : this )
        {
            String name = p.getName();
            if ( name == null )
                continue;
            name = name.toUpperCase();
            if ( name.contains ( s ) )
                return p;

            if ( name.contains ( s2 ) )
                return p;

            String stain = p.getStain();

            // Stains are checked only against the original string, not the slash-replaced form,
            // and blank stains are skipped.
            if ( stain == null || stain.trim().length() == 0 )
                continue;

            stain = stain.toUpperCase();
            if ( stain.contains ( s ) )
                return p;
        }
        return null;
    }

    /**
     * Return parameter with specified name or short name or null
     *
     * @param name name of parameter to find
     * @param shortName short name of parameter to find
     * @return parameter GParameter if parameter found, null otherwise.
     */
    public final GParameter getParameter ( String name, String shortName )
    {
        if ( name == null )
            return null;
        GParameter p = null;
        for ( GParameter p2 : this )
        {
            // shortName is compared against getName as well, so either argument may match;
            // shortName must not be null when name fails to match.
            if ( name.equals ( p2.getName() ) || shortName.equals ( p2.getName() ) )
            {
                p = p2;
                break;
            }
        }
        return p;
    }

    public GParameter getParameter ( ParameterID id )
    {
        if ( id == null )
            return null;
        final GParameter parm = getParameter ( id.getName() );
        if ( parm != null )
            return parm;
        // Falls back to the event parameter when the ID carries the event-number key, and
        // getEventParameter adds one to this list if none exists, so this lookup can change the
        // list.
        if ( evNum.match ( id.getName() ) )
            return getEventParameter();
        return null;
    }

    /**
     * Return parameter with specified name or null
     *
     * @param name name of parameter to find
     * @return parameter GParameter if parameter found, null otherwise.
     */
    public GParameter getParameter ( String name )
    {
        if ( name == null || name.length() == 0 )
            return null;
        // Only the argument is trimmed; stored names must already be exact for a match.
        name = name.trim();
        for ( GParameter p : this )
            if ( p != null && name.equals ( p.getName() ) )
                return p;
        return null;
    }

    /**
     * Returns the last GParameter whose name matches the given parameter
     * name exactly, or null.
     */
    public GParameter getParameterFromEnd ( String name )
    {
        if ( name == null || name.length() == 0 )
            return null;
        name = name.trim();
        for ( int i = size() - 1; i >= 0; i-- )
        {
            GParameter p = get ( i );
            if ( p != null && name.equals ( p.getName() ) )
                return p;
        }
        return null;
    }

    /**
     * Return list of synthetic parameters.
     * Iterates from the end, skipping analytic and derived parameters, and stops
     * at the first parameter that is neither.
     *
     * @return List of GParameters
     */
    public List<GParameter> getSyntheticParameters()
    {
        List<GParameter> parms = new ArrayList<GParameter>();
        // Walks backwards because synthetic parameters sit at the tail; analytic and derived ones
        // may be interleaved there, but the first plain parameter ends the scan. The result is in
        // reverse list order.
        for ( int i = size() - 1; i >= 0; i-- )
        {
            GParameter p = get ( i );
            // A null entry also ends the scan.
            if ( p == null )
                return parms;
            if ( p.isAnalytic() )
                continue;
            if ( p.isSynthetic() )
                parms.add ( p );
            else if ( p.isDerived() )
                continue;
            else
                return parms;
        }
        return parms;
    }

    /**
     * Return parameter data for all parameters with events filtered
     */
    public double[][] getParameterData ( PopNode event )
    {
        // Rows line up with list indices; a null parameter leaves its row null rather than
        // shrinking the array.
        double[][] data = new double[size()][];
        for ( int i = 0; i < size(); i++ )
        {
            if ( this.get ( i ) != null )
                data[i] = this.get ( i ).getParameterData ( event, false );
        }
        return data;
    }

    public final int getNParms()
    {
        return size();
    }

    public final GParameter getForwardScatter()
    {
        for ( GParameter parm : this )
        {
            if ( parm.isForwardScatter() )
                return parm;
        }
        // With no parameter flagged as forward scatter, the first parameter stands in, or null if
        // the list is empty.
        return size() > 0 ? this.get ( 0 ) : null;
    }

    public final GParameter getSideScatter()
    {
        for ( GParameter parm : this )
        {
            if ( parm.isSideScatter() )
                return parm;
        }
        int size = size();
        if ( size == 0 )
            return null;
        // Falls back to the second parameter, or the only one when the list has a single entry;
        // e.g. size 1 gives index min(1, 0) = 0.
        return this.get ( Math.min ( 1, size - 1 ) );
    }

    /**
     * Add the names of the fluorescence parameters to the given set.
     */
    public final void addFluors ( Set<String> fluorNames )
    {
        for ( GParameter p : this )
            if ( p.isFluorescenceParameter() )
                fluorNames.add ( p.getName() );
    }

    /**
     * Add the names of parameters that are not scatter, time, compensated or derived to the given set.
     */
    public final void addNonCompensatedFluors ( Set<String> fluorNames )
    {
        for ( GParameter p : this )
        {
            if ( !p.isForwardScatter() && !p.isSideScatter() && !p.isTime() && ! p.isCompensated() && ! p.isDerived() )
                fluorNames.add ( p.getName() );
        }
    }

    /**
     * Return a list of parameters
     * First dimension of selectedParameters should be same size as
     * parameter_list
     *
     * @param selectedCount
     * @param selectedParameters
     * @return String (from picklist) in stat selctor
     */
    public String[] getParameters ( int selectedCount, boolean[] selectedParameters )
    {
        String[] s = new String[selectedCount];
        int oc = 0;
        int jj = 0;
        // selectedParameters is indexed only for non-null parameters, so it must have at least as
        // many entries as those; the loop stops once selectedCount names are found, and unfilled
        // slots stay null.
        for ( int ii = 0; ii < getNParms() && oc < selectedCount; ii++ )
        {
            GParameter pmt = getParameter ( ii );
            if ( pmt != null && selectedParameters[jj++] )
            {
                s[oc++] = pmt.getName();
            }
        }
        return s;
    }

    public final ParameterID[] getParameterArray ( GraphNode g )
    {
        return getParameterArray ( g.getGraphSpec() );
    }

    public final ParameterID[] getParameterArray ( GraphSpec gs )
    {
        return getParameterArray ( gs.getShowUncomped(), gs.getEventParam() );
    }

    /**
     * Return array of special IDs objects
     *
     * @return parameters
     */
    public final ParameterID[] getParameterArray ( boolean includeCompensatedEquivalents, boolean includeEventParam )
    {
        List<ParameterID> list = getParameterIDs ( includeCompensatedEquivalents, includeEventParam );
        return list.toArray ( new ParameterID[list.size()] );
    }

    /**
     * Return parameters optionally including the compensated equivalents of compensated parms
     */
    public ParameterList getParameters ( boolean includeCompEquivalents )
    {
        // Time and event-number parameters are pulled out and appended last, event before time; if
        // several exist, only the last of each is kept.
        GParameter zTime = null;  // put Time and Event at end
        GParameter zEvent = null;
        ParameterList cc = new ParameterList();
        for ( GParameter p : this )
        {
            if ( p.isTime() )
            {
                zTime = p;
                continue;
            }
            if ( p.isEventNumber() )
            {
                zEvent = p;
                continue;
            }
            // A parameter with a compensated equivalent is dropped unless asked for, so only the
            // compensated form remains.
            if ( !includeCompEquivalents && p.getCompensatedEquivalent() != null )
                continue;
            cc.add ( p );
        }
        if ( zEvent != null )
            cc.add ( zEvent );
        if ( zTime != null )
            cc.add ( zTime );
        return cc;
    }

    public final int indexOfParameter ( String n )
    {
        if ( n == null || n.length() == 0 )
            return -1;
        for ( int i = 0; i < size(); i++ )
        {
            // Assumes no null entries, unlike getParameter(String), which skips them.
            if ( n.equals ( get ( i ).getName() ) )
                return i;
        }
        return -1;
    }

    public final boolean hasParms ( String n1, String n2 )
    {
        // A null second name means only the first has to be present.
        return hasParameter ( n1 ) && ( n2 == null || hasParameter ( n2 ) );
    }

    public final boolean hasParameter ( String n )
    {
        return indexOfParameter ( n ) >= 0;
    }

    public final boolean hasParameter ( ParameterID id )
    {
        return id == null ? false : hasParameter ( id.getName() );
    }

    public final boolean hasParameterOrStain ( final String n )
    {
        if ( n == null || n.length() == 0 )
            return false;
        // Searched from the end, and stain is tested before name for each parameter.
        for ( int i = size() - 1; i >= 0; i-- )
        {
            GParameter p = get ( i );
            if ( n.equals ( p.getStain() ) )
                return true;
            if ( n.equals ( p.getName() ) )
                return true;
        }
        return false;
    }

    /************************************************************************
     * Special compensation-related methods - combined with GParameter?
     * pulseAreaEquivalent and pulseHeightEquivalent
     * assume parameter name pattern
     ***********************************************************************/
    public GParameter pulseAreaEquivalent ( GParameter pmtA )
    {
        if ( !pmtA.isCollected() )
        {
            return null;
        }
        String pulseAreaName = pmtA.getName();

        // If parameter already is pulse area don't do anything
        if ( ParameterUtil.isPulseArea ( pulseAreaName ) )
            return pmtA;

        // Identify pulse area parameter.  Assume of form SSC-H and SSC2-H.
        int hPos = pulseAreaName.lastIndexOf ( "-" ); // find last dash
        if ( hPos > 0 )
            pulseAreaName = pulseAreaName.substring ( 0, hPos );
        GParameter pmtArea = getParameter ( pulseAreaName + "-A" );
        if ( pmtArea == null )
        {
            pmtArea = getParameter ( pulseAreaName + "-ALog" );
        }
        if ( pmtArea == null )
        {
            pmtArea = getParameter ( pulseAreaName + "-ALin" );
        }
        return pmtArea;
    }

    public GParameter pulseHeightEquivalent ( GParameter p1 )
    {
        if ( !p1.isCollected() )
        {
            return null;
        }
        String pulseAreaName = p1.getName();

        // Identify pulse height parameter.  Assume of form SSC-A and SSC2-A.
        int hPos = pulseAreaName.lastIndexOf ( "-" ); // find last dash
        if ( hPos > 0 )
        {
            pulseAreaName = pulseAreaName.substring ( 0, hPos );

            GParameter pmtHeight = getParameter ( pulseAreaName + "-H" );
            if ( pmtHeight == null )
            {
                pmtHeight = getParameter ( pulseAreaName + "-HLog" );
            }
            if ( pmtHeight == null )
            {
                pmtHeight = getParameter ( pulseAreaName + "-HLin" );
            }

            return pmtHeight;
        }
        return p1;
    }


    public TimeParameter getTimeParameter()
    {
        GParameter tz = getParameter ( "Time" );
        if ( tz == null )
            tz = getParameter ( "TIME" );
        // A parameter named Time that is not a TimeParameter counts as absent.
        return tz instanceof TimeParameter ? (TimeParameter) tz : null;
    }


    // Returns the time parameter, else the event parameter, creating it if missing
    public GParameter getTimeOrEventParameter()
    {
        GParameter tz = null;
        for ( String name : new String[]{"Time", "TIME", tmp} )
        {
            tz = getParameter ( name );
            if ( tz != null )
                break;
        }
        if ( tz == null )
        {
            // When neither time nor an event parameter exists, one is created; getEventParameter
            // already adds it, so the addParameter call here sees it as existing and returns
            // false.
            addParameter ( tz = getEventParameter() );
        }
        return tz;
    }

    public final void addEventParameter ( boolean on )
    {
        if ( on )
            addEventParameter();
        else
            hideEventParm();
    }

    public final GParameter addEventParameter()
    {
        // A parameter with the event name that is not an event-number parameter is not reused;
        // because it is not derived, addParameter then refuses the new one, and the returned
        // object is not in the list.
        if ( getParameter ( tmp ) != null && getParameter ( tmp ).isEventNumber() )
            return getParameter ( tmp );
        EventNumberParameter evParam = new EventNumberParameter ( tmp );
        addParameter ( evParam );
        return evParam;
    }

    protected long getCount()
    {
        return 0;
    }

    public GParameter getEventParameter()
    {
        if ( getParameter ( tmp ) != null )
        {
            return getParameter ( tmp );
        }
        return addEventParameter();
    }

    public void renameDerivedParameter ( DerivedParameter p, String name )
    {
        final String oldName = p.getName();
        p.setName ( name );
        // Only valid when this list is a Sample; any other ParameterList throws ClassCastException
        // here.
        Sample s = (Sample) this;
        final SampleNode sampleNode = s.getSampleNode();
        if ( sampleNode != null )
        {
            // The name as it stood before setName is passed first, then the new name.
            sampleNode.renameParameter ( oldName, name );
        }
    }

    public final List<DerivedParameter> getDerivedParameters()
    {
        List<DerivedParameter> list = new ArrayList<DerivedParameter>();
        for ( GParameter p : this )
        {
            if ( p.isDerived() )
                list.add ( (DerivedParameter) p );
        }
        return list;
    }

    protected SElement getDerivedParametersElement()
    {
        SElement e = new SElement ( "DerivedParameters" );
        for ( DerivedParameter p : getDerivedParameters() )
        {
            e.addContent ( p.getElement ( false ) );
        }
        return e;
    }

    protected SElement getTransformationsElement()
    {
        SElement e = new SElement ( "Transformations" );
        for ( GParameter p : this )
        {
            // Every parameter must have a transform, or this throws.
            e.addContent ( p.getTransform().getElement ( p.getName() ) );
        }
        return e;
    }

    public final ParameterList getAllParameters()
    {
        ParameterList all = new ParameterList();
        for ( GParameter p : this )
            all.add ( p );
        return all;
    }

    /**
     * Return this sample's fluorescence parameters as a list.
     */
    public final ParameterList getFluorescentParameters()
    {
        ParameterList prms = new ParameterList();
        for ( GParameter p : this )
        {
            if ( p.isFluorescenceParameter() )
                prms.add ( p );
        }
        return prms;
    }

    public final GParameter getProtoParameter()
    {
        if ( size() == 0 )
            return null;
        ParameterList fluors = getFluorescentParameters ( true );
        // With compensation selection on, this is the first fluorescence parameter, else the first
        // parameter overall.
        return fluors.size() > 0 ? fluors.get ( 0 ) : this.get ( 0 );
    }

    public final GParameter getLinProtoParameter()
    {
        return getProtoParameter ( false );
    }

    public final GParameter getLogProtoParameter()
    {
        return getProtoParameter ( true );
    }

    private final GParameter getProtoParameter ( boolean log )
    {
        // Fluorescence parameters are preferred; only if none has the wanted axis scale are all
        // parameters searched, time always excluded.
        for ( GParameter p : getFluorescentParameters() )
        {
            if ( p.getAxisLog() == log && ! p.isTime())
                return p;
        }

        for ( GParameter p : this )
        {
            if ( p.getAxisLog() == log && ! p.isTime())
                return p;
        }
        return null;
    }

    public ParameterList getExportParameters()
    {
        ParameterList nc = new ParameterList();
        for ( GParameter p : this )
        {
            if ( p.isScatterParameter() )
                nc.add ( p );
        }
        return nc;
    }


    /**
     * Return this sample's fluorescence parameters as a list.
     * The parameters retrieved depend on whether the parameter is compensated and the
     * cs flag.
     */
    public final ParameterList getFluorescentParameters ( boolean csOn )
    {
        ParameterList fluors = null;
        if ( csOn )
        {
            fluors = getFluorescentParameters();
        }
        else
        {
            fluors = new ParameterList();
            for ( GParameter p : this )
            {
                // Uncompensated parameters whose compensated form exists are hidden, so each
                // channel appears once.
                if ( p.isFluorescenceParameter() &&
                        ( p.isCompensated() || p.getCompensatedEquivalent() == null ) )
                {
                    // Add compensated parms, as well as parms without compensated equivalents
                    fluors.add ( p );
                }
            }
        }
        return fluors;
    }

    /**
     * Return uncompensated fluorescence parameters.
     *
     * @return ParameterList of fluors.
     */
    public final ParameterList getFluorescentParametersUncomped()
    {
        ParameterList fluors = new ParameterList();
        for ( GParameter p : this )
        {
            if ( p.isFluorescenceParameter() && !p.isCompensated() )
                fluors.add ( p );
        }
        return fluors;
    }

    public final List<String> getFluorescentParameterNames()
    {
        List<String> list = new ArrayList<String>();
        for ( GParameter p : this )
        {
            if ( p.isFluorescenceParameter() )
                list.add ( p.getName() );
        }
        return list;
    }

    public final String[] getParameterLongNamesArray ( boolean cs, boolean showHiddenCompensated )
    {
        if ( cs )
        {
            int size = size();
            // First list holds compensated parms and parms without compensated equivalents, second the rest
            List<String> list1 = new ArrayList<String>();
            List<String> list2 = new ArrayList<String>();
            for ( int j = 0; j < size; j++ )
            {
                GParameter p = get ( j );
                if ( p.isCompensated() )
                {
                    list1.add ( p.getLongName() );
                }
                else if ( p.getCompensatedEquivalent() == null )
                {
                    list1.add ( p.getLongName() );  // specially include parms without compensated equivalents
                }
                else if ( showHiddenCompensated )
                {
                    list2.add ( p.getLongName() );
                }
            }
            list1.addAll ( list2 );
            return list1.toArray ( new String[list1.size()] );
        }
        return getParameterLongNamesArray();
    }

    public final String[] getParameterLongNamesArray()
    {
        int size = size();
        String[] names = new String[size];
        for ( int ii = 0; ii < size; ii++ )
            names[ii] = get ( ii ).getLongName();
        return names;
    }

    /**
     * Returns the names of the parameters with the CS flag and showHidden Compensated parms.
     *
     * @param cs                    Boolean to determine compensation selection
     * @param showHiddenCompensated Boolean to determine whether names are retrieved from hidden parms
     * @return Array of String with names of parms.
     */
    public final String[] getParameterNames ( boolean cs, boolean showHiddenCompensated )
    {
        if ( cs )
        {
            int size = size();
            // First list holds compensated parms and parms without compensated equivalents, second the rest
            List<String> list1 = new ArrayList<String>();
            List<String> list2 = new ArrayList<String>();
            for ( int j = 0; j < size; j++ )
            {
                GParameter p = get ( j );
                if ( p.isCompensated() )
                {
                    list1.add ( p.getName() );
                }
                else if ( p.getCompensatedEquivalent() == null )
                {
                    // Unlike compensated parameters, these are labelled by stain first, then name.
                    list1.add ( p.getStainThenName ( true ) );  // specially include parms without compensated equivalents
                }
                else if ( showHiddenCompensated )
                {
                    list2.add ( p.getStainThenName ( true ) );
                }
            }
            list1.addAll ( list2 );
            return list1.toArray ( new String[list1.size()] );
        }
        else
        {
            return getParameterNames();
        }
    }

    public final List<String> getParameterNameList()
    {
        ArrayList<String> names = new ArrayList<String>();
        for ( GParameter p : this )
            names.add ( p.getName() );
        return names;
    }

    public List<String> getExportParameterNameList()
    {
        return getParameterNameList();
    }

    public GParameter chooseUnusedParameter ( List<String> selectedNames, boolean fluorOnly )
    {
        for ( GParameter p : this )
        {
            if ( selectedNames.contains ( p.getName() ) )
                continue;
            // Parameters that have a compensated equivalent are never chosen.
            if ( p.getCompensatedEquivalent() != null )
                continue;
            if ( fluorOnly && !p.isFluorescenceParameter() )
                continue;
            return p;
        }
        // If no unused fluorescence parameter is found, retried once over all parameters; returns
        // null when every parameter is selected or excluded.
        return fluorOnly ? chooseUnusedParameter ( selectedNames, false ) : null;
    }

    public final String[] getParameterNames()
    {
        int size = size();
        String[] names = new String[size];
        for ( int ii = 0; ii < size; ii++ )
        {
            GParameter p = get ( ii );
            names[ii] = p.getName();
        }
        return names;
    }

    public String getStainSet()
    {
        StringBuffer s = new StringBuffer();
        boolean first = true;
        for ( GParameter p : this )
        {
            if ( p != null && p.isCollected() && !p.isTime() && !p.isForwardScatter() && !p.isSideScatter() )
            {
                String stain = p.getStain();
                if ( stain == null )
                    stain = "";
                stain = stain.trim();
                if ( stain.length() != 0 )
                {
                    if ( !first )
                        s.append ( ", " );
                    s.append ( stain );
                    first = false;
                }
            }
        }
        // Interned so equal stain sets share one String instance.
        return s.toString().intern();
    }

    /*****************************************************************************
     * Get names for new Comp Matrix
     *
     * @return array of names
     ***************************************************************************/
    public final String[] getParameterNamesForNewCompensationMatrix()
    {
        ArrayList<String> names = new ArrayList<String>();
        for ( GParameter p : this )
        {
            if ( p.isScatterParameter() || p.isTime() || p.isCompensated() )
                continue;

            String name = p.getName();

            // name.substring(1, 4) needs at least four characters, but only runs when the name
            // starts with "*", which the earlier test already skips.
            if ( ParameterUtil.isInParmBlacklist ( name ) || name.startsWith ( "*" ) || ParameterUtil.isElectronicVolume ( name ) || name.endsWith ( "LogH" ) ||
                    ParameterUtil.isInParmBlacklist ( name ) || ( name.startsWith ( "*" ) && ParseUtil.isNumber ( name.substring ( 1, 4 ) ) ) )
                continue;

            names.add ( name );
        }
        return names.toArray ( new String[names.size()] );
    }


    /*********************************************************************************************
     * We need to be able to toggle parameter compensation status, but we only show compensated
     * parameters in popups, etc. This method allows us to find all the parameters that are compensated
     * whether they should be shown or not. (names only)
     *
     * @return List of Strings of all compensated parameter names
     ********************************************************************************************/
    public final List<String> getCompensatedParameterNames()
    {
        return getCompensatedParameterNames ( true );
    }

    /**
     * Returns the compensated parameter names, either the long names or the short names.
     */
    public final List<String> getCompensatedParameterNames ( boolean longName )
    {
        List<String> names = new ArrayList<String>();

        for ( GParameter p : this )
        {
            if ( p.isCompensated() )
            {
                String name = longName ? p.getLongName() : p.getName();
                names.add ( name );
            }
        }
        return names;
    }

    public ParameterList getCompensatedParameters()
    {
        ParameterList parms = new ParameterList();
        for ( GParameter p : this )
        {
            if ( p.isCompensated() )
                parms.add ( p );
        }
        return parms;
    }


    /*********************************************************************************************
     * Return special parameter identifiers
     *
     * @return list of ParameterIDs
     ********************************************************************************************/
    public List<ParameterID> getParameterIDs ( boolean includeEquivalents, boolean addEventParam )
    {
        boolean foundEvent = false;
        int size = size();
        List<ParameterID> ids = new ArrayList<ParameterID>();
        for ( int j = 0; j < size; j++ )
        {
            GParameter p = get ( j );
            if ( p != null )
            {
                if ( addEventParam )
                    foundEvent |= p.isEventNumber();
                if ( p.getCompensatedEquivalent() != null && !includeEquivalents )
                    continue;
                ParameterID id = p.getIdentifier();
                if ( !id.isValid() )
                    id.setName ( "derived" );
                ids.add ( id );
            }
        }
        final String evName = StringDefs.EventNum.lookup();
        // Adds a synthetic event ID only when requested and none was found.
        if ( addEventParam && !foundEvent )
            ids.add ( new ParameterID ( evName ) );
        return ids;
    }

    static public class ParameterComparator implements Comparator<ParameterID>
    {
        private ParameterList list;

        public ParameterComparator ( ParameterList list )
        {
            this.list = list;
        }

        @Override
        public int compare ( ParameterID id1, ParameterID id2 )
        {
            GParameter p1 = list.getParameter ( id1 );
            GParameter p2 = list.getParameter ( id2 );
            // A parameter not found sorts first; two missing ones compare as equal.
            if ( p1 == null && p2 == null )
                return 0;
            if ( p1 == null )
                return -1;
            if ( p2 == null )
                return 1;
            return MathUtil.compare ( p1.getParameterIndex(), p2.getParameterIndex() );
        }
    }
}
