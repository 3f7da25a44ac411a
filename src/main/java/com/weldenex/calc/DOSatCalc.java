package com.weldenex.calc;

public class DOSatCalc {
	
	public DOSatCalc() {
	}
	
	// DOConcMg returns the DO saturation concentration
	// from temperature "T" in deg C, pressure "P" in Pa and salinity "S" in ppt.
	// units of returned saturation number are mg/L.

	public static double DOConcMg(double T, double P, double S) {
		// P arrives in Pa and is rescaled to atm in place, so every later use of P, including pw/P
		// and A1*P, is in atmospheres; passing atm directly would give results about 101325 times
		// off.
		double Tk, pw, A1, A2, A3, O, num1, num2, den, C;
		
		P = P / 101325;   //Pa to atm conversion
		Tk = T + 273.15;  //deg C to Kelvin conversion
						  //vapor pressure of water @ T
		pw = Math.exp(11.8571 - 3840.7/Tk - 216961/Math.pow(Tk, 2.0));
		
		// uses temperature in deg C
		A1 = .000975 - 1.426e-05*T + 6.436e-08*Math.pow(T, 2.0);
		   
		// Constants used to calculate warmer saturation concentrations, eqtn(8)
		A2 = -139.34411 + 157570.1/Tk - 66423080/Math.pow(Tk, 2.0)+ 12438000000.0/Math.pow(Tk, 3.0) - 862194900000.0/Math.pow(Tk, 4.0);
		A3 = - S * (.017674 - 10.754/Tk + 2140.7/Math.pow(Tk, 2.0));
		
		// O is the saturation at exactly 1 atm; the factor P*num1*num2/den below rescales it, and
		// at P = 1 atm num1*num2 equals den so C equals O.
		O = Math.exp(A2 + A3);  //mg/L at 1 atm
		
		num1 = 1.0 - pw/P;
		num2 = 1.0 - A1*P;
		den = (1.0 - pw) * (1.0 - A1);
		
		C = O * P * (num1*num2/den); //mg/L
		
		return C;
	}
	
	public static double DOConcUmol(double T, double P, double S) {
		// Converts mg/L to umol/L using 31.9988 g/mol for O2, e.g. 8.0 mg/L gives
		// 8.0*1000/31.9988, about 250.0 umol/L.
		return DOConcMg(T, P, S) * 1000 / 31.9988;
	}
	
}
