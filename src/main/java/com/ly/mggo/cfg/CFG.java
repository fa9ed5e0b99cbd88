/*
 * Global mutable settings; J2C reads Client_Version and Channel to answer version queries.
 */
package com.ly.mggo.cfg;

public class CFG {	
	public static int   GameId = 0;
	public static String Client_Version ="";
	public static String Channel= "";
	public static String PakageName= "";
}
