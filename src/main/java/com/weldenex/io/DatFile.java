/*
 * Reads a comma-separated data file line by line. The constructor consumes the first two lines,
 * taking the sensor serial and, from the caption line's fourth field, the unit. Each readScan call
 * parses the next line into the public fields, overwriting the previous scan, and returns -1 at
 * end of file, otherwise 0. Call close once reading ends.
 */
package com.weldenex.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DatFile{
    public String sensorSN;
    public String unitofmeasure;
    public long scanTime;
    public double BatV;
    public double T;
    public double Cyc7;
    public long length;
    public int Gain;
    
 	private BufferedReader DataFile = null;
 
 	
	
	public DatFile(String pathname, String filename) throws IOException, NumberFormatException {
		File justFile = new File(pathname + File.separatorChar + filename);
		DataFile = new BufferedReader(new FileReader(pathname + File.separatorChar + filename));
		
		sensorSN = DataFile.readLine();
		String captionline = DataFile.readLine();
		// This is the file size in bytes; when it is zero the caption parse is skipped and
		// unitofmeasure stays null.
		length = justFile.length();
		
		if(length!=0){
		    String[] mystring = captionline.split(",");
		    // For example " Sensor (mV)" trims to "Sensor (mV)", loses "Sensor (" and then ")" to
		    // leave "mV".
		    mystring[3] = mystring[3].trim();	
    		mystring[3] = mystring[3].replace("Sensor (", "");
    		mystring[3] = mystring[3].replace(")", "");
    		unitofmeasure = mystring[3];
		}
   }
   
   public int readScan() throws IOException {
       String myscan = DataFile.readLine();
       if (myscan == null) return -1;
 
       String[] lineElements = myscan.split(",");
       // The columns are positional: time, battery voltage, temperature, reading and gain; a bad
       // value throws with the earlier fields already updated.
       scanTime = Long.parseLong(lineElements[0]);
       BatV = Double.parseDouble(lineElements[1]);
       T = Double.parseDouble(lineElements[2]);
       Cyc7 = Double.parseDouble(lineElements[3]);
       Gain = Integer.parseInt(lineElements[4].trim());
       
       return 0;
   }
   
   public void close() throws IOException {
       DataFile.close();
   }
}
