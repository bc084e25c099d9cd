package com.zaldaza.fensaza.core.intltest.dialog;

import com.zaldaza.lib.FensaZaEmailer;

/**
 * Adds nothing to FensaZaEmailer; it gives this window's mailing its own type.
 */
public class IntlTestWinMailer extends FensaZaEmailer {
}
