package com.weldenex.control;

import java.awt.Color;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.ApplicationFrame;

public class JFreeCatPlot extends ApplicationFrame {

	long[] time;
	double[] BatV, T, Cyc7, LogGain;
	String sensorSN;
	JProgressBar mpb;

	/**
	 * Constructs the plot frame from the concatenated file.
	 *
	 * @param title  the frame title.
	 * @throws IOException 
	 */
	public JFreeCatPlot(JProgressBar mpb, String path, String title, String unitofmeasure) throws IOException {
		// Must run after the CAT file is fully written, since it reads the file and sizes arrays
		// from its line count.
		super(title);
		this.mpb = mpb;
		
        // indeterminate progress
		updateProgress(true);
		
		// Read the Cat.txt file from disk.
		readCatFile(path);
		
		// Create the chart panel, add to JPanel
		ChartPanel chartPanel = (ChartPanel)createDemoPanel(unitofmeasure);
		chartPanel.setPreferredSize(new Dimension(600, 400));
		chartPanel.setDomainZoomable(true);
		chartPanel.setRangeZoomable(true);
		this.setContentPane(chartPanel);
		
		// Graph created, stop progress bar
		updateProgress(false);
	}

	/**
	 * Reads the file twice: once to count lines, once to parse; it assumes exactly six header
	 * lines, with the sensor SN on the second.
	 */
	private void readCatFile(String path) throws IOException{
		// open the CatFile
		// computes number of samples in text file, parses lines into variables
    	int Nsamples=0;
    	BufferedReader DataFile;
    	String inputline=null;
		DataFile = new BufferedReader(new FileReader(path + File.separatorChar + "Cat.TXT"));
		while (DataFile.readLine()!=null){
			Nsamples++; // count rows of data
		}
		DataFile.close();
		
		// six header lines, decrement the sample counter accordingly
		Nsamples = Nsamples - 6;
		
		time = new long[Nsamples];
		BatV = new double[Nsamples];
		T = new double[Nsamples];
		Cyc7 = new double[Nsamples];
		LogGain = new double[Nsamples];
		
		DataFile = new BufferedReader(new FileReader(path + File.separatorChar + "Cat.TXT"));
		DataFile.readLine();
		// Read Sensor Serial Number
		sensorSN = DataFile.readLine();
		DataFile.readLine();
		DataFile.readLine();
		DataFile.readLine();
		DataFile.readLine();
		
		// read primary samples into list
		for(int i=0;i<Nsamples;i++)
		{
			inputline = DataFile.readLine();
			// Fields are split on commas by position: 0 time in seconds, 3 battery, 4 temperature,
			// 5 Cyclops 7, 6 gain.
			String [] lineElements = inputline.split(",");
			time[i] = Long.parseLong(lineElements[0].trim());
			BatV[i] = Double.parseDouble(lineElements[3]);
			T[i] = Double.parseDouble(lineElements[4]);
			Cyc7[i] = Double.parseDouble(lineElements[5]);
			// Gain is plotted as log10, e.g. gain 100 becomes 2.0; a gain of 0 gives negative
			// infinity.
			LogGain[i] = Math.log10(Integer.parseInt(lineElements[6].trim()));
		}
		DataFile.close();
	}
	
    /**
     * Creates a chart with multiple range axes
     *
     * @return The chart.
     */
    private JFreeChart createChart(String unitofmeasure) {
        
    	// Temperature axis and series
        XYDataset dataset1 = createDataset(T,"Temperature");  
        // The primary dataset is temperature on axis 0; the other series are added as extra axes
        // indexed 1 to 3.
        JFreeChart chart = ChartFactory.createTimeSeriesChart(
                "Cyclops 7 Logger Measurements", 
                "Local Time", 
                "Temperature (deg C)", 
                dataset1, 
                true, 
                true, 
                false
            );
        
        // Add sensor serial number as chart subtitle
        chart.addSubtitle(new TextTitle(sensorSN));
        
        // Get the plot object from the chart and
        // enable horizontal and vertical panning
        XYPlot plot = (XYPlot) chart.getPlot();        
        plot.setOrientation(PlotOrientation.VERTICAL);
        plot.setDomainPannable(true);
        plot.setRangePannable(true);
        
        // fix the vertical axis width
        plot.getRangeAxis().setFixedDimension(15);

        // Battery Voltage: add a second axis and dataset
        NumberAxis axis2 = new NumberAxis("Battery Voltage (Volt)");
        axis2.setFixedDimension(10);
        axis2.setAutoRangeIncludesZero(false);
        plot.setRangeAxis(1, axis2);
        plot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_LEFT);
        XYDataset dataset2 = createDataset(BatV, "Battery Voltage");
        plot.setDataset(1, dataset2);
        // Each dataset index must map to the same-index range axis, or the series would be scaled
        // against the temperature axis.
        plot.mapDatasetToRangeAxis(1, 1);
        XYItemRenderer renderer2 = new StandardXYItemRenderer();
        plot.setRenderer(1, renderer2);

        // Cyclops 7: add third axis and dataset
        NumberAxis axis3 = new NumberAxis("Cyclops 7 (" + unitofmeasure + ")");
        plot.setRangeAxis(2, axis3);
        XYDataset dataset3 = createDataset(Cyc7,"Cyclops 7");
        plot.setDataset(2, dataset3);
        plot.mapDatasetToRangeAxis(2, 2);
        XYItemRenderer renderer3 = new StandardXYItemRenderer();
        plot.setRenderer(2, renderer3);

        // Sensor Gain: add fourth axis and dataset (Log 10)
        NumberAxis axis4 = new NumberAxis("Log (Sensor Gain (V/V))");
        plot.setRangeAxis(3, axis4);
        XYDataset dataset4 = createDataset(LogGain,"Log (Sensor Gain)");
        plot.setDataset(3, dataset4);
        plot.mapDatasetToRangeAxis(3, 3);
        XYItemRenderer renderer4 = new StandardXYItemRenderer();
        plot.setRenderer(3, renderer4);
        
        // add the default theme to the chart
        ChartUtilities.applyCurrentTheme(chart);

        // use black colors first 
        plot.getRenderer().setSeriesPaint(0, Color.black);

        // Battery Voltage off-axis dataset in red
        renderer2.setSeriesPaint(0, Color.red);
        axis2.setLabelPaint(Color.red);
        axis2.setTickLabelPaint(Color.red);
       
        // Cyc7 in blue
        renderer3.setSeriesPaint(0, Color.blue);
        axis3.setLabelPaint(Color.blue);
        axis3.setTickLabelPaint(Color.blue);

        // Log 10 of Sensor Gain in red
        axis4.setLabelPaint(Color.red);
        axis4.setTickLabelPaint(Color.red);
        
        return chart;
    }
    
    private XYDataset createDataset(double ydata[],String name) {
    	
        TimeSeries series = new TimeSeries(name);
        
        // Time values are Unix seconds, multiplied by 1000 for Date; addOrUpdate keeps one value
        // per second, so duplicate timestamps keep the last value.
        for (int i=0; i<time.length; i++){
        	// unix time in seconds * 1000 for milliseconds
        	Second mysecond = new Second(new Date(time[i]*1000));
        	series.addOrUpdate(mysecond, ydata[i]);
        }

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(series);
        return dataset;
        
    }    

    /**
     * Creates a panel holding the chart.
     *
     * @return A panel.
     */
    public JPanel createDemoPanel(String unitofmeasure) {
        JFreeChart chart = createChart(unitofmeasure);
        ChartPanel panel = new ChartPanel(chart);

        // Enable mouse wheel zooming
        panel.setMouseWheelEnabled(true);
        
        return panel;
    }
    
    /*
     * This low-level method schedules a task with the Swing event dispatch
     * thread to update GUI components from another thread
     */
    private void updateProgress(final boolean value) {
        // Indeterminate mode is toggled on the Swing event thread since this runs from a worker
        // thread.
        Runnable doRun = new Runnable() {
			public void run() {
			    mpb.setIndeterminate(value);
			}
		};
        
		try {
			SwingUtilities.invokeLater(doRun);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
