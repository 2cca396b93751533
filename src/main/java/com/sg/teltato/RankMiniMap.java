/*
 * Field-only holder; Record reads its name as a save slot's rank name.
 */
package com.sg.teltato;

public final class RankMiniMap {
	byte[] conDrop;

	String dis;

	byte[] equipDrop;

	byte[] goldDrop;

	byte[][] mapData;

	String name;

	short rankId;

	String target;
}
