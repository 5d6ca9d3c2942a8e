/*
 * Holds eight String values, each stored and returned unchanged through one public setter and
 * getter. No setter checks for null or empty input, and no getter converts or defaults anything.
 */
package com.fenretec.common.lottewebview.data;

public class IntroItem {

	private String MDMCD;


	private String IMGSIZE;


	private String IMGNM;


	private String IMGNO;


	private String OSCD;


	/**
	 * ENDDATE and STARTDATE are plain Strings, so any date range check depends on the caller
	 * parsing them in a matching format.
	 */
	private String ENDDATE;


	/**
	 * IMGPATH is kept apart from IMGNM, so callers join them themselves if they need one location.
	 */
	private String IMGPATH;


	private String STARTDATE;


	public void setMDMCD(String MDMCD) {
		this.MDMCD = MDMCD;
	}


	public void setIMGSIZE(String IMGSIZE) {
		this.IMGSIZE = IMGSIZE;
	}


	public void setIMGNM(String IMGNM) {
		this.IMGNM = IMGNM;
       
	}


	public void setIMGNO(String IMGNO) {
		this.IMGNO = IMGNO;
	}


	public void setOSCD(String OSCD) {
		this.OSCD = OSCD;
	}


	public void setENDDATE(String ENDDATE) {
		this.ENDDATE = ENDDATE;
	}


	public void setIMGPATH(String IMGPATH) {
		this.IMGPATH = IMGPATH;
	}


	public void setSTARTDATE(String STARTDATE) {
		this.STARTDATE = STARTDATE;
       
	}


	/**
	 * Every getter returns null until its setter has been called.
	 */
	public String getMDMCD() {
		return MDMCD;
	}


	public String getIMGSIZE() {
		return IMGSIZE;
	}


	public String getIMGNM() {
		return IMGNM;
        
	}


	public String getIMGNO() {
		return IMGNO;
	}


	public String getOSCD() {
		return OSCD;
	}


	public String getENDDATE() {
		return ENDDATE;
	}


	public String getIMGPATH() {
		return IMGPATH;
	}


	public String getSTARTDATE() {
		return STARTDATE;
        
	}




}
