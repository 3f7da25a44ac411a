/*
 * Prints the current measurement file's sensor value as a six-decimal column, widened to fit the
 * channel name.
 */
package com.weldenex.channel;

import java.io.IOException;
import java.util.Locale;

public class Sensor extends Channel {
	public Sensor() {
		super ("Sensor", "()");
	}
	
	@Override
	public void printEU(Locale l) throws IOException {
		String myformatstring = null;
		// A name longer than 12 characters sets the width, so 15 characters gives "%1$15.6f".
		if (ChannelName.length() > 12) {
			myformatstring = "%1$"+ChannelName.length()+"."+6+"f"; 
		} else {
			myformatstring = "%1$12.6f";
		}
		String myprintstring = String.format (l, myformatstring, currentMeasurementFile.Sensor);
		
		printColumn(myprintstring);
	}
}
