package com.weldenex.control;

import com.weldenex.channel.BatV;
import com.weldenex.channel.Channel;
import com.weldenex.channel.Cyc7;
import com.weldenex.channel.Gain;
import com.weldenex.channel.Temperature;
import com.weldenex.channel.TimeAsDate;
import com.weldenex.channel.TimeAsUTCDate;
import com.weldenex.channel.TimeSeconds;
import com.weldenex.io.CatFile;
import com.weldenex.io.DatFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class Concatenator {
	
	String mydatpath, mycatpath, unitofmeasure;
	int dialogResponse;
	JProgressBar myprogressbar;
	
	public Concatenator(JProgressBar myprogressbar, String mycatpath, String mydatpath) {		
		this.mydatpath = mydatpath;
		this.mycatpath = mycatpath;
		this.myprogressbar = myprogressbar;
	}
	
    /**
     * Processes the sorted data files in name order, keeping only those whose sensor SN matches
     * the first non-empty file, and writes one CAT file; throws IOException when the folder cannot
     * be read, or no matching file names or no data exist.
     */
    public void Concatenate() throws IOException, NumberFormatException {
    	String sensorsn = null;
    	CatFile mycatf = null;
    	DatFile mydatf = null;
    	int i, j;
    	ArrayList<Channel> ChannelArray = new ArrayList<Channel>();
    	
    	// 0 percent
    	updateProgress(0);
    	
    	// Create all the channels, add to Channel list
    	// Channels must appear in order of concatination
    	Cyc7 mycycchan = new Cyc7();
    	// Column order here sets the CAT file column order; JFreeCatPlot reads columns 0, 3, 4, 5
    	// and 6 by position, so reordering breaks plotting.
    	ChannelArray.add(new TimeSeconds());
    	ChannelArray.add(new TimeAsUTCDate());
    	ChannelArray.add(new TimeAsDate());
    	ChannelArray.add(new BatV());
    	ChannelArray.add(new Temperature());
    	ChannelArray.add(mycycchan);
    	ChannelArray.add(new Gain());
    	    
	    // Get list of files in data directory
	    File myFileDirectory = new File(mydatpath);
	    // list() returns null if the path is not a readable directory
	    String[] allFilesDirs = myFileDirectory.list();
	    if (allFilesDirs == null) {
	    	throw new IOException("Cannot read DATA folder " + mydatpath);
	    }
	    // Files are opened by the names they have, matched by their uppercase names
	    String[] fileNames = allFilesDirs.clone();
	    
	    // Force all file names to uppercase
    	for(  i = 0; i < allFilesDirs.length; i++ )
    	{
    		allFilesDirs[i] = allFilesDirs[i].toUpperCase();
    	}
    	
	    // get number of TXT files 
    	j = 0;
    	for(  i = 0; i < allFilesDirs.length; i++ )
    	{
    		// Only 12-character names containing ".TXT" count, such as 8.3 style names; other
    		// files are ignored.
    		if ((allFilesDirs[i].length()==12) && allFilesDirs[i].contains(".TXT")) {
    			j++;
    		}
    	}
    	if (j==0){
    		throw new IOException("No Cyclops 7 .TXT files found");
    	}
    	
	    // create sorted list of TXT files
    	String[] rawFilesDirs = new String[j];
    	j = 0;
    	for(  i = 0; i < allFilesDirs.length; i++ )
    	{
    		if ((allFilesDirs[i].length()==12) && allFilesDirs[i].contains(".TXT")) {
    			rawFilesDirs[j] = fileNames[i];
    			j++;
    		}
    	}
    	allFilesDirs = null; // null allFilesDirs object
    	// Sorting orders files by uppercase name, which sets the time order of rows in the output.
    	Arrays.sort(rawFilesDirs, String.CASE_INSENSITIVE_ORDER);
    	
    	// for each file in dirs
    	for(  int fileindex = 0; fileindex < rawFilesDirs.length; fileindex++ )
    	{
            // Attempt to update the progress indicator
    		updateProgress((int)(100.0*fileindex / rawFilesDirs.length));
    		
    		if ((rawFilesDirs[fileindex].length()==12) && rawFilesDirs[fileindex].toUpperCase().contains(".TXT")) {
    			System.out.println("processing file: " + rawFilesDirs[fileindex]);
    			
    			// Open next DatFile (MUST do this FIRST to get proper sensor SN!
    			mydatf = new DatFile(mydatpath,rawFilesDirs[fileindex]);
    			
    			// Empty files are closed and skipped before the SN check so they cannot fix the
    			// sensor SN or unit.
    			if (mydatf.length==0){
    				// file has not data
       				mydatf.close();
       				continue; // skip file
    			}
    			
    			System.out.println("unit: " + mydatf.unitofmeasure + " of file: " + rawFilesDirs[fileindex]);
    			
    			// The first usable file fixes the SN and unit for the whole output; later files
    			// with another SN are closed and skipped.
    			if (sensorsn==null){
    				// assign the starting sensor sn as the
    				// serial number for concatinated file
    				sensorsn = mydatf.sensorSN;
    				mycycchan.setUnit(mydatf.unitofmeasure);
    				this.unitofmeasure = mydatf.unitofmeasure;
       			} else if (!sensorsn.contentEquals(mydatf.sensorSN)){
    				// throw away data if sensor sn does not match
    				// first file (cannot switch sensor sn during cat)
    				System.out.println("Incorrect sensor: " + sensorsn);
       				mydatf.close();
       				continue; // skip data file
    			}
        		
    			// assign the current datafile to the channels
    			for(   i = 0; i < ChannelArray.size(); i++ )
    	    	{		
    				ChannelArray.get(i).currentDatFile = mydatf;
    	    	}
    			
    			// Open the CatFile now (we know the sensor sn)
    			if (mycatf==null){
        			// The CAT file is created only once, after the first matching file, because
        			// its name depends on the sensor SN.
        			mycatf = new CatFile(mycatpath,mydatf.sensorSN);
    				mycatf.printHeader();
            		
    				// assign the current catfile to the channels
    				for(   i = 0; i < ChannelArray.size(); i++ )
    		    	{		
    					ChannelArray.get(i).currentCatFile = mycatf;
    		    	}
        			
        			// print the channel names across the row
    				for(   i = 0; i < ChannelArray.size(); i++ )
    		    	{		
    					ChannelArray.get(i).printChannelName();
    		    	}
    				mycatf.println("");
    		    	
    				// print the unit names across a row
    		    	for(   i = 0; i < ChannelArray.size(); i++ )
    		    	{		
    		    		ChannelArray.get(i).printChannelUnit();
    		    	}
    		    	mycatf.println("");
        		}
        		
    			// parse the datfile lines, print channel information
    			// to the concatenated file
    			
    			while (mydatf.readScan()!=-1)
        		{
    				// print channel information to output
        	    	for(   i = 0; i < ChannelArray.size(); i++ )
        	    	{		
        	    		// Locale.US keeps '.' as decimal separator, needed since columns are
        	    		// comma-separated and parsed back by JFreeCatPlot.
        	    		ChannelArray.get(i).printEU(Locale.US);
        	    	}
        	    	// Write end of line to the Cat file
            		mycatf.println("");
        		}

        		// Close current datafile, go to next one
        		mydatf.close();
    		}
    	}
    	
    	// close the catfile; none was opened when every data file was empty
    	if (mycatf == null) {
    		throw new IOException("No Cyclops 7 data found in the .TXT files");
    	}
    	mycatf.close();
    	
        // 0 percent
    	updateProgress(0);
    }
    
    /*
     * This low-level method schedules a task with the Swing event dispatch
     * thread to update GUI components from another thread
     */
    private void updateProgress(final int value) {
        // The progress bar must only be touched on the Swing event thread, so the update is posted
        // rather than set directly.
        Runnable doRun = new Runnable() {
			public void run() {
			    myprogressbar.setValue(value);
			}
		};
        
		try {
			SwingUtilities.invokeLater(doRun);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
