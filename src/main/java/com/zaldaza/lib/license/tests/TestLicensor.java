/*
 * Runs license checks against two editable key lists and shows the results in a small Swing
 * window. Each edit of the key field becomes a new config for the licensor. The checker calls
 * checkLicense, which gives level 2 if the key is in the second list, else level 1 if it is in the
 * first, else 0, after a random pause of under five seconds. Two listeners on the licensor update
 * the status and level labels from activity and state-change events, and the Start and Stop
 * buttons call start and stop on it.
 */
package com.zaldaza.lib.license.tests;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.license.LicenseChecker;
import com.zaldaza.lib.license.LicenseStateChangeEvent;
import com.zaldaza.lib.license.Licensor;
import com.zaldaza.lib.license.LicensorActivityEvent;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.misc.Filter;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Holds the two key filters used by checkLicense; both must be non-null before any check with a
 * config, since checkLicense calls them without a null test.
 */
public class TestLicensor extends Licensor<TestLicenseState, TestLicenseConfig>
{
	// remove from template
	private Filter<String> l1Validator;
	// remove from template
	private Filter<String> l2Validator;

	// -------------------------------------------------------------------------
	// Create a test licensor using the given key validators.
	// -------------------------------------------------------------------------

	public TestLicensor(Filter<String> l1Validator, Filter<String> l2Validator)
	{
		// remove from template
		this.l1Validator = l1Validator;
		this.l2Validator = l2Validator;
	}

	// -------------------------------------------------------------------------
	// Check the current license, returning the new state of the license.
	// -------------------------------------------------------------------------

	@Override
	protected LicenseChecker<TestLicenseState, TestLicenseConfig> makeLicenseChecker()
	{
		// Wraps checkLicense with no progress listener, so an InterruptedException from the pause
		// passes out through the checker's throws Exception.
		return new LicenseChecker<TestLicenseState, TestLicenseConfig>()
		{
			@Override
			public TestLicenseState checkLicense(TestLicenseConfig config, TestLicenseState previousState) throws Exception
			{
				return TestLicensor.this.checkLicense(config, previousState, null);
			}
		};
	}

	@Override
	protected TestLicenseConfig makeEmptyConfig()
	{
		// An empty config has a null key, which getInfoString shows as an empty string; a non-null
		// config with a null key is still passed to both filters.
		return new TestLicenseConfig(null);
	}

	protected TestLicenseState checkLicense(TestLicenseConfig currentConfig, TestLicenseState previousState,
												 ProgressListener progressListener) throws InterruptedException
	{
		// Stays 0 when the config is null, and that path returns at once without the pause.
		int level = 0;	// default

		if (currentConfig != null)
		{
			String key = currentConfig.getKey();

			// remove from template
			if (l2Validator.accept(key))
			{
				// The level 2 filter is tried first, so a key listed in both sets gets level 2.
				level = 2;
			}
			else if (l1Validator.accept(key))
			{
				level = 1;
			}
			// end remove from template

			// random virtual delay of up to 5 seconds for testing
			double delay = java.lang.Math.pow(java.lang.Math.random(), 1) * 5;

			// The pause computed above lies in [0, 5) seconds: a random value of 0.4 gives 2.0
			// seconds, logged rounded to two places, and then a sleep of 2000 ms.
			Log.debug("License check virtual delay: " + MathUtil.round(delay, 2) + " seconds");

			try
			{
				Thread.sleep((long) (delay * 1000));
			}
			catch (InterruptedException e)
			{
				Log.debug("***Virtual delay INTERRUPTED: " + MathUtil.round(delay, 2) + " seconds");
				// Rethrown, so an interrupted check returns no state instead of a level computed
				// before the pause.
				throw e;
			}

			Log.debug("***Virtual delay completed " + MathUtil.round(delay, 2) + " seconds");

		}

		// A new state object is built on every call, even when the level has not changed.
		return new TestLicenseState(level);
	}

	public static void main(String[] args)
	{
		FJFrame frame = new FJFrame("Licensor Test");
		frame.setLayout(new BorderLayout());
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		final FJTextField keyFld = new FJTextField();

		FJPanel panel = new FJPanel(new BorderLayout());
		panel.setBorder(Borders.blankMedium);

		FJButton startBtn = new FJButton("Start Licensor");
		FJButton stopBtn = new FJButton("Stop Licensor");

		Box startBox = SwingUtil.hbox(Box.createHorizontalGlue(), startBtn, stopBtn);

		Box keyBox = SwingUtil.hbox(new FJLabel("License Key:"), Box.createHorizontalStrut(10), keyFld);

		// A single space keeps the label's text height while it has nothing to show.
		final FJLabel statusLbl = new FJLabel(" ");
		statusLbl.setFont(FontUtil.dlogBI10);
		final FJLabel authLbl = new FJLabel(" ");
		authLbl.setFont(FontUtil.dlogBI10);

		// Lets both labels widen to fill the row instead of staying at their text width.
		SwingUtil.setMaximumWidth(Short.MAX_VALUE, statusLbl, authLbl);

		Box statusBox = SwingUtil.hbox(new FJLabel("Status: "), statusLbl, new FJLabel("Authorization Level: "), authLbl);

		Box mainBox = SwingUtil.vbox(startBox, keyBox, statusBox, Box.createVerticalStrut(15));

		final FJTextArea levelOneKeysFld = new FJTextArea();
		levelOneKeysFld.setText("One,Two,Third Key");
		final FJTextArea levelTwoKeysFld = new FJTextArea();
		levelTwoKeysFld.setText("Auth2xyz,Secret Key");

		FJPanel keysPanel = new FJPanel();
		keysPanel.setBorder(new TitledBorder("Authorized Keys"));
		SwingUtil.addAll(keysPanel,
						new FJLabel("Level 1 Keys"),
						levelOneKeysFld,
						Box.createVerticalStrut(20),
						new FJLabel("Level 2 Keys"),
						levelTwoKeysFld);

		panel.add(mainBox, BorderLayout.NORTH);
		panel.add(keysPanel, BorderLayout.CENTER);

		panel.setPreferredSize(new Dimension(760, 400));

		frame.setContentPane(panel);

		// remove from template
		Filter<String> l1Validator = new Filter<String>()
		{
			public boolean accept(String key)
			{
				// The list is read from the text area on each check, so edits apply to the next
				// check; split does not trim, so with "One,Two,Third Key" the key "Two" matches
				// but " Two" does not.
				return ArrayUtil.contains(levelOneKeysFld.getText().split(","), key);
			}
		};

		Filter<String> l2Validator = new Filter<String>()
		{
			public boolean accept(String key)
			{
				return ArrayUtil.contains(levelTwoKeysFld.getText().split(","), key);
			}
		};
		// end remove

		final TestLicensor licensor = new TestLicensor(l1Validator, l2Validator);
		// remove from template
		licensor.setDelay(6);	// 6 second delay

		licensor.getStateDelegate().add(new FJEventListener<LicenseStateChangeEvent<TestLicenseState, TestLicenseConfig>>()
		{
			public void fjEvent(LicenseStateChangeEvent<TestLicenseState, TestLicenseConfig> evt)
			{
				TestLicenseState newState = evt.getLicenseState();
				TestLicenseConfig config = evt.getConfig();
				String msg = "";

				// remove from template
				if (config == null)
				{
					// A null config is tested before the state, so an unset license shows as not
					// configured even when a state exists.
					msg = "License not configured";
				}
				else if (newState == null)
				{
					msg = "License state unknown (null)";
				}
				else
				{
					msg = newState.getAuthLevel() + " (License Key: " + config.getKey() + ") Last check time: " +
							newState.getTimeString();
				}
				// end remove from template
				Log.info("Auth Level Change: " + msg);

				authLbl.setText(msg);
			}
		});

		licensor.getActivityDelegate().add(new FJEventListener<LicensorActivityEvent>()
		{
			public void fjEvent(LicensorActivityEvent evt)
			{
				// Error events turn the status text red; any other event sets it back to black.
				statusLbl.setForeground(evt.isError() ? Color.red : Color.black);
				statusLbl.setText(evt.toString());

				// A separator line is logged when each check starts, so the debug lines of each
				// check are grouped together.
				if (evt.getActivityKey() == Licensor.LICENSE_CHECK_START)
				{
					Log.debug(" ---------------- ");
				}

				Log.info("Licensor Activity: " + evt);
			}
		});

		TextChangeAdapter.add(keyFld, new TextChangeListener()
		{
			public void textChanged(Object source)
			{
				String key = keyFld.getText();

				// Each edit replaces the config with a new one, so typing a key hands every
				// partial key to the licensor in turn.
				licensor.setLicenseConfig(new TestLicenseConfig(key));
			}
		});

		startBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				licensor.start();
			}
		});

		stopBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				licensor.stop();
			}
		});

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

}
