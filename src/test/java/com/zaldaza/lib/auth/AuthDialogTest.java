package com.zaldaza.lib.auth;

import static org.junit.Assert.assertFalse;

import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AuthDialogTest
{
  @Test
  public void cancelWhileVerifyingHidesTheDialog() throws Exception
  {
    final CountDownLatch started = new CountDownLatch(1);
    final AuthCallback.AuthVerificationCallback verifier = new AuthCallback.AuthVerificationCallback()
    {
      @Override
      public AuthCallback.AuthResult verify(String host, String user, String passwd)
      {
        started.countDown();
        try
        {
          new CountDownLatch(1).await();
        }
        catch (InterruptedException e)
        {
        }
        return null;
      }
    };
    final AuthDialog[] dlg = new AuthDialog[1];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      @Override
      public void run()
      {
        dlg[0] = new AuthDialog(null, new AuthRequest(), verifier);
        dlg[0].getRootPane().getDefaultButton().doClick();
      }
    });
    started.await();
    // hiding cancels the running check; that must not throw out of setVisible
    SwingUtilities.invokeAndWait(new Runnable()
    {
      @Override
      public void run()
      {
        dlg[0].setVisible(false);
      }
    });
    assertFalse(dlg[0].isVisible());
  }
}
