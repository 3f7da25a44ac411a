/*
 * Drives the real main window through Swing. start() runs Main.main and then, on the event thread,
 * picks the visible MainJFrame; find() walks the component tree depth first for a component of a
 * given class and text. One test checks the initial window. The other points the window at a
 * folder that already holds Cat.TXT, clicks Process and answers No to the deletion question. The
 * frame is disposed after each test.
 */
package com.weldenex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainJFrameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	MainJFrame frame;

	// the component of the given class showing the given text (any text when null)
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null
					|| text.equals(child instanceof JLabel ? ((JLabel) child).getText() : ((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	void start() throws Exception {
		Main.main(new String[0]);
		// The event queue runs tasks in order, so this runs after the task Main.main queued and
		// the frame is already visible.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Frame f : Frame.getFrames()) {
					if (f instanceof MainJFrame && f.isVisible()) frame = (MainJFrame) f;
				}
			}
		});
	}

	@After
	public void close() {
		if (frame != null) frame.dispose();
	}

	@Test
	public void mainOpensTheWindow() throws Exception {
		start();
		assertEquals("Cyclops 7 Plot Rev " + Main.Revision, frame.getTitle());
		// The logo is the label whose text is empty.
		JLabel logo = find(frame, JLabel.class, "");
		assertTrue(logo.getIcon().getIconWidth() > 0);
		assertNotNull(find(frame, AbstractButton.class, "Select DATA Folder"));
		assertNotNull(find(frame, JLabel.class, "(none selected)"));
		assertFalse(find(frame, AbstractButton.class, "Process").isEnabled());
		assertNotNull(find(frame, JProgressBar.class, null));
	}

	@Test
	public void processAsksBeforeDeletingCatFile() throws Exception {
		File folder = tmp.newFolder();
		new File(folder, "Cat.TXT").createNewFile();
		ProcessTest.write(folder, "7450-001.TXT", "7450-123456\n" + ProcessTest.CAPTION + "1400000000, 3.61, 12.50, 1.2345, 1\n");
		start();
		final JLabel folderLabel = find(frame, JLabel.class, "(none selected)");
		final AbstractButton process = find(frame, AbstractButton.class, "Process");
		folderLabel.setText(folder.getPath());
		process.setEnabled(true);
		// The click is queued on the event thread, which leaves this test thread free to poll for
		// the dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				process.doClick();
			}
		});
		JDialog question = null;
		// Polls up to 100 times at 50 ms intervals, about five seconds, for a visible dialog.
		for (int i = 0; i < 100 && question == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isVisible()) question = (JDialog) w;
			}
		}
		assertNotNull(find(question, JLabel.class, "Delete previous concatenated file?"));
		find(question, AbstractButton.class, "No").doClick();
		// The pause gives the event thread time to handle No before the button state is checked.
		Thread.sleep(200);
		assertTrue(process.isEnabled());
	}

}
