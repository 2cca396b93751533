/*
 * Holds a file count with arrays of file names and offsets.
 */
package com.sg.teltato;

public class PackageHead
{
	int number;
	String[] fileNames;
	int[] fileOffsets;

}
