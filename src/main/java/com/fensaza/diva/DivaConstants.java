/*
 * Shared string keys and fixed values for the DIVA export: element and attribute names, plot type
 * names, a colour palette, and the coordinate ranges used for gates on each scale type.
 */
package com.fensaza.diva;

public final class DivaConstants {

	/**
	 * Boolean settings are written as these literal strings rather than as Java booleans.
	 */
	public static final String FALSE_STR = "false";
	public static final String TRUE_STR = "true";

	public static final String GATE = "gate";
	public static final String NUM_EVENTS = "num_events";
	public static final String COLOR = "color";
	public static final String VISIBLE = "visible";
	public static final String DOT_SIZE = "dotsize";
	public static final String ENABLED = "enabled";
	public static final String PARENT = "parent";

	public static final String FULLNAME = "fullname";
	public static final String XPARM = "xparm";
	public static final String YPARM = "yparm";
	public static final String IS_X_PARM_SCALED = "is_x_parameter_scaled";
	public static final String IS_Y_PARM_SCALED = "is_y_parameter_scaled";
	public static final String IS_X_PARM_LOG = "is_x_parameter_log";
	public static final String IS_Y_PARM_LOG = "is_y_parameter_log";
	public static final String X_PARM_SCALE_VALUE = "x_parameter_scale_value";
	public static final String Y_PARM_SCALE_VALUE = "y_parameter_scale_value";
	public static final String POINTS = "points";
	public static final String  POINT = "point";
	public static final String TYPE = "type";
	public static final String X_STR = "x";
	public static final String Y_STR = "y";

	public static final String NAME = "name";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String BIN = "bin";

	public static final String GATEHIERARCHY = "GATE_HIERARCHY_VIEW";
	public static final String BIEXPDOTPLOT = "BIEXPDOTPLOT";
	public static final String BIEXPHISTOGRAM = "BIEXPHISTOGRAM";
	public static final String BIEXPCONTOUR = "BIEXPCONTOUR";

	/**
	 * Twelve hex RGB strings, kept in a fixed order.
	 */
	public static final String[] DIVA_COLORS = {
			"0xff0000",
			"0x00ff00",
			"0x0000ff",
			"0xcf00ff",
			"0x49ffff",
			"0x006600",
			"0x808080",
			"0xff9900",
			"0x660066",
			"0xc8c8c8",
			"0x669900",
			"0x993366",
	};

	public static final String PLOT_BACKGROUND_COLOR = "0xffffff";

	/**
	 * Label used where a population has no gate.
	 */
	public static final String NO_GATE_NAME = "All Events";
	public static final Double GATE_MIN_LINEAR = 0.;
	/**
	 * One below DivaBiexCalculator.TOP_OF_SCALE (262144), so linear gate coordinates stay inside
	 * the data range.
	 */
	public static final Double GATE_MAX_LINEAR = 262143.;
	public static final Double GATE_MIN_LOG = 0.;
	/**
	 * 4095 is the last index of the 4096-entry display scale in DivaBiexCalculator (RESOLUTION),
	 * so log and biex gates are expressed in scaled index units rather than in linear values.
	 */
	public static final Double GATE_MAX_LOG = 4095.;
	public static final Double GATE_MIN_BIEX = 0.;
	public static final Double GATE_MAX_BIEX = 4095.;
}
