package com.weldenex.control;

import javax.swing.SwingUtilities;

public class Main {

	// Revision shown in the titles of the main window and the plot
	public static final String Revision = "1.0";

	public static void main(String[] args) {
		// create and show the main window on the Swing event thread
		Runnable doRun = new Runnable() {
			public void run() {
				new MainJFrame().setVisible(true);
			}
		};
		// Swing components are built on the event thread. main returns before the window exists.
		SwingUtilities.invokeLater(doRun);
	}

}
