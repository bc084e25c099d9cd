/*
 * Shows the application's about window, taking its version text from the application info. It
 * registers a listener with the licensor's activity delegate, and on each licensor activity event
 * the listener calls updateText to refresh the displayed text.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.dialogs.AboutWindow;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.license.LicensorActivityEvent;

import javax.swing.JFrame;

public class FJAboutWindow extends AboutWindow
{
    /**
     * The field is initialized before the constructor body runs, so the listener already exists
     * when it is registered below.
     */
    private AuthListener authListener = new AuthListener();

    public FJAboutWindow( JFrame parent )
    {
        super( parent );
        FJApplicationInfo.getApplication().getLicensor().getActivityDelegate().add( authListener, true );
    }

    public String versionStrComposer()
    {
        return FJApplicationInfo.getApplication().versionStrComposer();
    }

    class AuthListener implements FJEventListener<LicensorActivityEvent>
    {

        /**
         * Ignores the event's contents and refreshes the text on every event.
         */
        public void fjEvent( LicensorActivityEvent event )
        {
            updateText();
        }
    }
}
