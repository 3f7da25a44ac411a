package com.weldenex.channel;

import java.io.IOException;
import java.util.Locale;

public class Battery extends Channel {

	public Battery() {
		super("Battery","(Volt)");

	}

	@Override
	public void printEU(Locale l) throws IOException {
        String myformatstring=null;   
        // widen the column to the channel name when it is longer than the default width
        if(ChannelName.length()>12) {
        	// Width equals the name length with six decimals, so a 15-character name gives
        	// "%1$15.6f" and the column lines up with its header.
        	myformatstring="%1$"+ChannelName.length()+"."+6+"f";
        }else {
        	myformatstring="%1$12.6f";
        }
        // The locale picks the decimal separator.
        String myprintstring=String.format(l,myformatstring, currentMeasurementFile.Battery);
        printColumn(myprintstring);
	}
	
}
