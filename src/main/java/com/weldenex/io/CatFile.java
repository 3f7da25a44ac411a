/*
 * Writes a text file named Cat.TXT in the given directory through one buffered writer opened by
 * the constructor. The expected order is printHeader, then print or println for the data, then
 * close, which flushes the buffered text to disk before releasing the file.
 */
package com.weldenex.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CatFile {
      //Variables
        //A private variable to hold the writer for the concatenated text file
        
	    String SN;
		private BufferedWriter catFileWriter = null;
		
	//Constructor
	
		public CatFile(String path, String SN) throws IOException
		{
		    this.SN = SN;
			// FileWriter opened without append mode replaces any existing Cat.TXT in that
			// directory.
			catFileWriter = new BufferedWriter(new FileWriter(path + File.separatorChar + "Cat.TXT"));
		}

	
	/**
	* Prints the header for the text file.
    */
    
public void printHeader() throws IOException {
    Calendar c = Calendar.getInstance();
    // Day and month run together with no separator, followed by 24-hour time and the zone name.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMdd HH:mm:ss zzz");
    
    println("Cyclops 7 Logger Concatenated Data File");
    println(SN);
    println("Concatenation Date: " + formatter.format(c.getTime()));       
    println("");
}


    public void print(String StringtoPrint)throws IOException {
          catFileWriter.write(StringtoPrint);
    }

    public void println(String StringtoPrint) throws IOException {
           print(StringtoPrint);
           // newLine writes the platform line separator rather than a fixed character.
           catFileWriter.newLine();
    }

	public void close() throws IOException {
	    catFileWriter.flush();
        catFileWriter.close();
	}
}
