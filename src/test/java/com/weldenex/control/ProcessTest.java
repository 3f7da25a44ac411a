/*
 * Tests Concatenator, which merges a folder's data files into Cat.TXT, and JFreeCatPlot, which
 * reads Cat.TXT back into arrays and a chart. dataFolder() builds four files: two of serial
 * 7450-123456 (the second named in lower case), one of another serial, and one that is empty.
 * write() and CAPTION are also used by the other control tests. The tests check the header and
 * rows of Cat.TXT, the plot's arrays and chart, and the exceptions for a folder without data and
 * for a row that is not numbers.
 */
package com.weldenex.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JProgressBar;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final String CAPTION = "Time (sec), Bat (Volts), T (deg C), Sensor (ppb), Gain\n";

	static void write(File folder, String name, String text) throws IOException {
		FileWriter w = new FileWriter(new File(folder, name));
		w.write(text);
		w.close();
	}

	// two files of one sensor, one of another sensor and an empty one; the last named in lower case
	File dataFolder() throws IOException {
		File folder = tmp.newFolder();
		write(folder, "7450-001.TXT", "7450-123456\n" + CAPTION
				+ "1400000000, 3.61, 12.50, 1.2345, 1\n1400000600, 3.60, 12.60, 1.3345, 10\n");
		write(folder, "7450-002.TXT", "");
		write(folder, "7450-003.TXT", "7450-999999\n" + CAPTION + "1400001200, 3.00, 10.00, 9.0000, 1\n");
		write(folder, "7450-004.txt", "7450-123456\n" + CAPTION + "1400001800, 3.59, 12.70, 1.4345, 100\n");
		return folder;
	}

	Concatenator concatenate(File folder) throws IOException {
		Concatenator myc = new Concatenator(new JProgressBar(), folder.getPath(), folder.getPath());
		myc.Concatenate();
		return myc;
	}

	@Test
	public void concatenatorWritesTheScansOfTheFirstSensor() throws IOException {
		File folder = dataFolder();
		assertEquals("ppb", concatenate(folder).unitofmeasure);

		List<String> lines = Files.readAllLines(new File(folder, "Cat.TXT").toPath());
		// Nine lines: four header lines, then the rows of column names and units, then one row for
		// each of scans 1400000000, 1400000600 and 1400001800. The other serial and the empty file
		// add nothing.
		assertEquals(9, lines.size());
		assertEquals("Cyclops 7 Logger Concatenated Data File", lines.get(0));
		assertEquals("7450-123456", lines.get(1));
		assertTrue(lines.get(2).startsWith("Concatenation Date: "));
		assertEquals("", lines.get(3));
		assertEquals("Time", lines.get(4).split(",")[0].trim());
		assertEquals("(ppb)", lines.get(5).split(",")[5].trim());
		String[] row = lines.get(6).split(",");
		assertEquals(7, row.length);
		assertEquals("1400000000", row[0].trim());
		// 1400000000 s after the epoch is 16203 days plus 60800 s, which is 2014-05-13 16:53:20 in
		// UTC.
		assertEquals("2014-05-13 16:53:20", row[1].trim());
		assertEquals(3.61, Double.parseDouble(row[3]), 1e-9);
		assertEquals(12.5, Double.parseDouble(row[4]), 1e-9);
		assertEquals(1.2345, Double.parseDouble(row[5]), 1e-9);
		assertEquals("1", row[6].trim());
		assertEquals("1400001800", lines.get(8).split(",")[0].trim());
	}

	@Test
	public void plotHoldsTheScansOfCatFile() throws IOException {
		File folder = dataFolder();
		concatenate(folder);
		JFreeCatPlot plot = new JFreeCatPlot(new JProgressBar(), folder.getPath(), "Plot", "ppb");
		assertArrayEquals(new long[] {1400000000L, 1400000600L, 1400001800L}, plot.time);
		assertArrayEquals(new double[] {12.5, 12.6, 12.7}, plot.T, 1e-9);
		assertArrayEquals(new double[] {3.61, 3.60, 3.59}, plot.BatV, 1e-9);
		// The gains 1, 10 and 100 give LogGain values 0, 1 and 2, their base-10 logarithms.
		assertArrayEquals(new double[] {0, 1, 2}, plot.LogGain, 1e-9);
		JFreeChart chart = ((ChartPanel) plot.getContentPane()).getChart();
		// In dataset 2, series 0, item 2 is the third kept scan: 1.4345, taken from 7450-004.txt.
		assertEquals(1.4345, chart.getXYPlot().getDataset(2).getYValue(0, 2), 1e-9);
		assertEquals("Cyclops 7 (ppb)", chart.getXYPlot().getRangeAxis(2).getLabel());
		assertEquals("7450-123456", ((TextTitle) chart.getSubtitle(1)).getText());
		plot.dispose();
	}

	@Test
	public void concatenatorRejectsAFolderWithoutDataAndARowThatIsNoNumber() throws IOException {
		File folder = tmp.newFolder();
		write(folder, "notes.txt", "no data here\n");
		try {
			concatenate(folder);
			fail("no data file");
		} catch (IOException expected) {
		}
		// The same folder now holds a data file whose time field is the word "time". Parsing it
		// raises NumberFormatException instead of IOException.
		write(folder, "7450-001.TXT", "7450-123456\n" + CAPTION + "time, 3.61, 12.50, 1.2345, 1\n");
		try {
			concatenate(folder);
			fail("a row that is not numbers");
		} catch (NumberFormatException expected) {
		}
	}

}
