/*
 * Collects a host, user name and password in a modal dialog and checks them with a verification
 * callback on a SwingWorker, off the event thread. When OK is pressed a worker calls
 * verifier.verify, and done() shows the result message in the status label, in black for success
 * and red for failure; on success it restarts closeTimer. Starting a new check, or hiding the
 * dialog, cancels any unfinished worker. The factory gives the shared HeadlessAuther in headless
 * mode, which reads credentials from startup commands or setUser and calls the verifier directly;
 * otherwise it gives a new DialogAuther that shows this dialog and forwards status text to it.
 */
package com.zaldaza.lib.auth;

import com.oracle.java.swing.layout.SpringUtilities;
import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.misc.Factory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

public class AuthDialog extends FJDialog implements ActionListener
{
  private static final long serialVersionUID = 1L;
  private JTextField fHostField, fUserField;
  private JPasswordField fPassField;
  private JLabel fStatusField;
  private JButton fCancelBtn, fOkBtn;

  public static final ErrorKey VERIFY_FAILED = new ErrorKey(
      "ws.labarchives.verifyerror");

  private static Dimension fieldSize = new Dimension(300, 24);
  private static Color errorColor = Color.RED;
  private static Color infoColor = Color.BLACK;
  private SwingWorker<?, ?> currentBgWorker = null;
  private AuthCallback.AuthVerificationCallback verifier;

  private AuthRequest request;

  private Timer closeTimer;

  public AuthDialog(Window owner, AuthRequest request,
      AuthCallback.AuthVerificationCallback verifier)
  {
    super(owner);
    init(request, verifier);
  }

  protected void init(AuthRequest request,
      AuthCallback.AuthVerificationCallback verifier)
  {
    // Because the dialog is modal, setVisible(true) in DialogAuther.query blocks until the dialog
    // is hidden.
    setModal(true);
    this.request = request;
    this.verifier = verifier;
    initUI();
    pack();
    // The packed size becomes the minimum, so the window cannot shrink below its laid-out fields.
    setMinimumSize(getSize());
    setLocationRelativeTo(request.dialogParent);
    // Created after layout; setVisible stops this timer, so it must exist before the dialog is
    // first shown.
    closeTimer = SwingUtil.makeAutoHideTimer(500, this);
  }

  public void initUI()
  {
    fHostField = new JTextField();
    fHostField.setText(request.host);
    // A fixed host is read-only and gets no FocusSelector; editable fields do get one.
    if (request.fixedHost)
    {
      fHostField.setEditable(false);
    }
    else
    {
      fHostField.addFocusListener(new FocusSelector(fHostField));
    }
    fHostField.setPreferredSize(fieldSize);

    fUserField = new JTextField();
    fUserField.setText(request.username);
    if (request.fixedUser)
    {
      fUserField.setEditable(false);
    }
    else
    {
      fUserField.addFocusListener(new FocusSelector(fUserField));
    }
    fUserField.setPreferredSize(fieldSize);

    fPassField = new JPasswordField();
    fPassField.addFocusListener(new FocusSelector(fPassField));
    fPassField.setPreferredSize(fieldSize);

    JPanel params = new JPanel();
    params.setLayout(new SpringLayout());

    // Starts at 1 for the password row, which is always present. With both host and user displayed
    // there are 3 rows. A hidden field still supplies its preset text to getHost or getUser.
    int rows = 1;
    if (request.displayHost)
    {
      params.add(new FJLabel(request.hostLabel));
      params.add(fHostField);
      rows++;
    }
    if (request.displayUser)
    {
      params.add(new FJLabel(request.userLabel));
      params.add(fUserField);
      rows++;
    }

    params.add(new FJLabel(request.passLabel));
    params.add(fPassField);

    // Lays out the rows in 2 columns with 5-pixel margins and gaps. rows must equal the number of
    // label/field pairs added, or the grid comes out wrong.
    SpringUtilities.makeCompactGrid(params, rows, 2, 5, 5, 5, 5);

    // A single space rather than empty text keeps the label one line tall before any message
    // appears.
    fStatusField = new JLabel(" ");
    // The large maximum size lets BoxLayout stretch the label across the whole width.
    fStatusField.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

    fCancelBtn = new FJButton(StringDefs.Cancel);
    fOkBtn = new FJButton(StringDefs.OK);

    fCancelBtn.addActionListener(this);
    fOkBtn.addActionListener(this);

    Box buttons = Box.createHorizontalBox();
    buttons.add(Box.createHorizontalGlue());
    buttons.add(fCancelBtn);
    buttons.add(fOkBtn);

    JPanel main = new JPanel();
    main.setLayout(new BoxLayout(main, BoxLayout.PAGE_AXIS));
    main.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    main.add(params);
    main.add(fStatusField);
    main.add(buttons);

    getContentPane().add(main);

    // Pressing Enter triggers OK.
    getRootPane().setDefaultButton(fOkBtn);
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();
    if (source == fCancelBtn)
    {
      setVisible(false);
    }
    else if (source == fOkBtn)
    {
      runBackgroundTask(new SwingWorker<AuthCallback.AuthResult, Void>()
      {
        @Override
        protected AuthCallback.AuthResult doInBackground() throws Exception
        {
          return verifier.verify(getHost(), getUser(), getPassword());
        }

        @Override
        protected void done()
        {
          try
          {
            // get() in done() runs on the event thread after the worker has finished, so it
            // returns at once.
            AuthCallback.AuthResult res = get();
            if (res.isSuccess())
            {
              setInfoStatus(res.getMessage());
              closeTimer.restart();
            }
            else
            {
              setErrorStatus(res.getMessage());
            }
          }
          catch (InterruptedException e)
          {
          }
          catch (CancellationException e)
          {
          }
          catch (ExecutionException e)
          {
            // Shows the underlying failure's message through the VERIFY_FAILED format.
            setErrorStatus(VERIFY_FAILED.format(e.getCause()
                .getLocalizedMessage()));
          }
        }
      });
    }
  }

  private void setInfoStatus(String s)
  {
    fStatusField.setForeground(infoColor);
    fStatusField.setText(s);
  }

  private void setErrorStatus(String s)
  {
    fStatusField.setForeground(errorColor);
    fStatusField.setText(s);
  }

  private void runBackgroundTask(SwingWorker<?, ?> work)
  {
    // cancel(true) interrupts the previous check, so only the latest OK press updates the status.
    if (currentBgWorker != null && !currentBgWorker.isDone())
    {
      currentBgWorker.cancel(true);
    }
    currentBgWorker = work;
    currentBgWorker.execute();
  }

  @Override
  public void setVisible(boolean visible)
  {
    // Hiding the dialog abandons a check still in progress. The timer is stopped whether showing
    // or hiding, so a pending close cannot fire later.
    if (!visible && currentBgWorker != null && !currentBgWorker.isDone())
    {
      currentBgWorker.cancel(true);
    }
    closeTimer.stop();
    super.setVisible(visible);
  }

  /**
   * Callable from any thread; the label is updated later on the event thread.
   */
  public void statusUpdate(final String msg)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        setInfoStatus(msg);
      }
    });
  }

  public String getUser()
  {
    return fUserField.getText();
  }

  public String getPassword()
  {
    return new String(fPassField.getPassword());
  }

  public String getHost()
  {
    return fHostField.getText();
  }

  public static Factory<AuthCallback> makeAutherFactory()
  {
    return new Factory<AuthCallback>()
    {
      @Override
      public AuthCallback make()
      {
        // The headless case returns one shared instance, so credentials given to setUser persist
        // across make calls. Otherwise each call builds a new DialogAuther.
        return ApplicationInfo.isHeadless() ? gHeadlessAuther
            : new DialogAuther();
      }
    };
  }

  private static final HeadlessAuther gHeadlessAuther = new HeadlessAuther();

  public static HeadlessAuther getHeadlessAuther()
  {
    return gHeadlessAuther;
  }

  public static class DialogAuther implements AuthCallback
  {
    private AuthDialog dlg;

    @Override
    public void query(AuthRequest request,
        AuthCallback.AuthVerificationCallback verifier)
    {
      Window owner = WindowManager.getWindow(request.dialogParent);
      // statusUpdate uses the dialog created here, so it must not be called before query.
      dlg = new AuthDialog(owner, request, verifier);
      dlg.setVisible(true);
    }

    @Override
    public void statusUpdate(String status)
    {
      dlg.statusUpdate(status);
    }
  }

  public static class HeadlessAuther implements AuthCallback
  {
    private String fUser;
    private String fPassword;

    public void setUser(String user, String pass)
    {
      fUser = user;
      fPassword = pass;
    }

    @Override
    public void query(AuthRequest request,
        AuthCallback.AuthVerificationCallback verifier)
    {
      // credentials come from the command line, else from setUser
      CommandLineArgProcessor args = ApplicationInfo.getApplication()
          .getStartupCommands();
      String host = request.host;
      // Without startup commands both values start as "", and the setUser values are used then or
      // when the option lookup returns null.
      String user = (args == null ? "" : args
          .getStringArgValue(CommandLineArgProcessor.userOption));
      String pass = (args == null ? "" : args
          .getStringArgValue(CommandLineArgProcessor.passwordOption));
      // If startup commands give "alice", fUser is ignored. If the lookup gives null and fUser is
      // null or empty, user stays null and is passed to verify as is.
      if ((args == null || user == null) && fUser != null && !fUser.isEmpty())
      {
        user = fUser;
      }
      if ((args == null || pass == null) && fPassword != null && !fPassword.isEmpty())
      {
        pass = fPassword;
      }
      // The result of verify is not examined here, and nothing is retried.
      verifier.verify(host, user, pass);
    }

    @Override
    public void statusUpdate(String status)
    {
      // nothing to do
    }
  }
}
