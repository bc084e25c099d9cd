/*
 * Drives the browser dialog. The constructor obtains a token through login when none is held, then
 * loads the user's organizations into the shared FEBState singleton. open builds the FEB window,
 * makes default selections, places it, and registers it as a property change listener on that
 * state; the listener is removed when the window closes. The select methods pass the chosen object
 * on to the state. open relies on the constructor having loaded organizations and otherwise only
 * shows a notice.
 */
package com.fensaza.envoyintegration.browser;

import com.fensaza.envoyintegration.AbstractEnvoyObject;
import com.fensaza.envoyintegration.BDRCOrganization;
import com.fensaza.envoyintegration.EnvoyDialogStatesEnum;
import com.fensaza.envoyintegration.EnvoyGroup;
import com.fensaza.envoyintegration.EnvoyProject;
import com.fensaza.envoyintegration.EnvoyWorkflow;
import com.fensaza.envoyintegration.FEBControllerInterface;
import com.fensaza.envoyintegration.comms.EnvoyAPI;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.icons.bd_icon;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class FEBController implements FEBControllerInterface {
	
	/**
	 * Shared browser state from FEBState.getInstance; it stays null if the constructor's login
	 * fails.
	 */
	private FEBState mSelectionModel;
	/**
	 * Window built by the most recent open call; null until open succeeds.
	 */
	private FEB mFrame;
	private Workspace mWorkspace;
	@SuppressWarnings("unused")
	private EnvoyDialogStatesEnum envoyEnum;
	
	/**
	 * Pixel size used when rendering the frame's window icon.
	 */
	public final static int ICON_WIDTH = 16;
	public final static int ICON_HEIGHT = 16;
	
	public final static int DEFAULT_FEB_Dialog_Width = 900;
	public final static int DEFAULT_FEB_Dialog_Height = 700;
	public final static float WIDTH_WEIGHT = 0.48f;
	public final static float HEIGHT_WEIGHT = 0.49f;
	
	/**
	 * If login fails, mSelectionModel stays null, which makes open show its notice instead of a
	 * window.
	 */
	public FEBController(Workspace ws) {

		mWorkspace = ws;
		if (loginIfNeeded()) {
			mSelectionModel = FEBState.getInstance();
			mSelectionModel.fetchUserOrganizations();

			// An empty list also makes open refuse to show the dialog.
			if (mSelectionModel.getOrganizations().isEmpty()) {
				SDialogs.notify("Did not find any organizations for\n" + mSelectionModel.getUsername());
			}
	
		}
	}

	/**
	 * Returns true without any dialog when a token is already held; otherwise it returns the login
	 * dialog's result and logs a successful authentication.
	 */
	public boolean loginIfNeeded() {
		boolean lSuccess = true;
		if (!EnvoyAPI.hasBDRCToken()) {

			EnvoyAPI lEnvoyAPI = new EnvoyAPI();
			lSuccess = lEnvoyAPI.openLoginDialogIfNeeded();

			if (lSuccess) {
				ActionLoggerManager.getInstance()
						.logLoggable(new SimpleLoggable("envoyAuth", "true", ""));
			}
		}
		return lSuccess;
	}

	public FEBState getModel() {
		return mSelectionModel;
	}

	public void selectOrganization(BDRCOrganization org) {
		mSelectionModel.setSelectedOrganization(org);
	}

	public void selectGroup(EnvoyGroup group) {
		mSelectionModel.setSelectedGroup(group);
	}

	public void selectProject(EnvoyProject proj) {
		mSelectionModel.setSelectedProject(proj);
	}

	public void selectWorkflow(EnvoyWorkflow workflow) {
		mSelectionModel.setSelectedWorkflow(workflow);
	}

	public void selectFileOrFolder(AbstractEnvoyObject fFile) {
		mSelectionModel.setSelectedFileOrFolder(fFile);
	}
	
	public FEB getFrame() {
		return mFrame;
	}
	
	public Workspace getWorkspace() {
		return mWorkspace;
	}

	/**
	 * Acts on the frame from the latest open call.
	 */
	public void removePropertyChangeListener() {
		mSelectionModel.getPropertyChangeSupport().removePropertyChangeListener(mFrame);
	}
	
	// Opens the FEB dialog
	// If the credentials or dialogs states are invalid, open only notifies the user
	public void open(EnvoyDialogStatesEnum state) {

		// If we are in demo mode don't open the FEB dialog, just notify the error dialog and return
		CloudAuthInfo authInfo = CloudAuthInfo.getInstance();
		boolean isDemoMode = authInfo.isDemoMode();

		// If the FEB browser state is not properly initialized, open will do nothing
		if (isDemoMode || mSelectionModel == null || mSelectionModel.getOrganizations().isEmpty()) {
			SDialogs.notify("Could not open BD Research Cloud browser\n" + //
					"(Unable to authenticate or fetch user info)");
			return;
		}

		// Because initialSize ignores its weights, this is always 800 by 650.
		Dimension lDefaultDimensions = initialSize(WIDTH_WEIGHT, HEIGHT_WEIGHT);
		
		
		if (!isDemoMode) {
			mFrame = new FEB(this, state, lDefaultDimensions);
			mFrame.addWindowListener(new WindowAdapter() {

				@Override
				public void windowClosing(WindowEvent e) {
					// Removes the window that is closing, which need not be the current mFrame if
					// open ran more than once.
					mSelectionModel.getPropertyChangeSupport().removePropertyChangeListener((FEB) e.getWindow());
				}
			});

			if (mSelectionModel != null) {

				// Runs before the frame is registered as a listener below, so change events these
				// selections fire on the state do not reach it.
				mFrame.makeDefaultSelections();

				// Set the frame icon
				mFrame.setIconImage(IconUtil.resizableIconToImage(new bd_icon(), ICON_WIDTH, ICON_HEIGHT));

				// getAppropriateLocation reads mFrame's width, so it must come after the frame is
				// built.
				Point lPoint = getAppropriateLocation();
				mFrame.setLocation(lPoint);

				mSelectionModel.getPropertyChangeSupport().addPropertyChangeListener(mFrame);

				if (mFrame != null) {
					mFrame.setVisible(true);
				}
			}
		}
	}
	
	private Point getAppropriateLocation() {
		// An x of 0 is taken to mean there is no usable shoulder position, and the location is
		// then derived from the screen size.
		Point lPoint = WindowManager.getShoulderLocation(mWorkspace.getFrame());

		// Adjust x and y
		GraphicsEnvironment lLocalGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice lScreenDevice = lLocalGraphicsEnvironment.getDefaultScreenDevice();

		if (lPoint.x == 0) {
			// On a 1920 by 1080 display this gives (960, 135).
			lPoint.x = lScreenDevice.getDisplayMode().getWidth() / 2;
			lPoint.y = lScreenDevice.getDisplayMode().getHeight() / 8;
		} else {

			// The following identifies if the dialog is possibly off the screen
			// and adjusts location accordingly.

			int lWidth = mFrame.getWidth();

			int lXCoordinate = lPoint.x + lWidth;
			if (lXCoordinate >= lScreenDevice.getDisplayMode().getWidth()) {
				// f is how far the right edge passes 95% of the screen width. For example, with
				// screen 1920, x 1500 and frame 900, the edge is 2400, the limit 1824 and f is
				// 576, so x becomes 924. Only x is adjusted; y keeps the shoulder value.
				float f = (lXCoordinate - (lScreenDevice.getDisplayMode().getWidth() - (lScreenDevice.getDisplayMode().getWidth() * 0.05f)));
				lPoint.x = (int) (lPoint.x - f);
			}
		}
		
		return lPoint;
	}
	
	// Returns a fixed size; the weights are not applied
	public static Dimension initialSize(float widthWeight, float heightWeight) {

		GraphicsEnvironment lEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		lEnvironment.getDefaultScreenDevice();

		return new Dimension(800, 650);
	}
}
