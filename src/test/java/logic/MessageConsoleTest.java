package logic;

import static org.junit.Assert.assertEquals;

import java.io.PrintStream;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MessageConsoleTest {

    @Test
    public void redirectedOutputIsShownAndTrimmedToTheLineLimit() throws Exception {
        JTextArea area = new JTextArea();
        MessageConsole console = new MessageConsole(area);
        console.setMessageLines(3);
        PrintStream saved = System.out;
        try {
            console.redirectOut(null, null);
            for (int i = 1; i <= 5; i++) {
                System.out.println("line " + i);
            }
        } finally {
            System.setOut(saved);
        }
        SwingUtilities.invokeAndWait(() -> { });
        // The oldest lines go first; the empty line after the last break counts as one.
        assertEquals("line 4\nline 5\n", area.getText());
    }
}
