/*
 * Saves and loads game progress in two slots in app-private files, plus a separate small file for
 * purchase state. Saving takes two calls: writeDB with index 2 snapshots the player position and
 * the slot summary (time, team, levels, rank name) into the save arrays, then index 4 writes that
 * summary followed by script variables, flags, bags and the temp role arrays filled by saveSprite.
 * readDB reads the same fields in the same order, stopping after the summary unless isLoad is set,
 * and creatSprite then pushes the temp arrays back onto a Sprite and the engine's bag and store.
 * Any change to field order must be made in both writeDB and readDB.
 */
package com.sg.teltato;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class Record {
	/**
	 * Number of save slots; the first dimension of every save array uses it, so slot ids run from
	 * 0 to RECORDMAX-1.
	 */
	static byte RECORDMAX;

	static {
		RECORDMAX = 2;
		saveTime = new byte[RECORDMAX][4];
		saveHeroIndex = new byte[RECORDMAX];
		saveTeam = new short[RECORDMAX][];
		saveLevel = new short[RECORDMAX][];
		saveFinishTime = new int[RECORDMAX][];
		saveRankName = new String[RECORDMAX];
		// The temp arrays hold one role (first dimension 1), so only role index 0 is valid;
		// tempProp's 9 ints are level, hp, mp, skillPoints, exp, exHp, exMp, exAtk and exDef in
		// that order.
		tempProp = new int[1][9];
		tempItem = new short[1][4][];
		tempSkill = new short[1][3][4];
		tempPassiveSkill = new short[1][2][8];
		tempAchIsGet = new boolean[29];

		// Sized from Engine.rankMax here, but readDB replaces it with whatever length the file
		// holds.
		tempRankOpen = new boolean[Engine.rankMax];
		tempBag = new short[1][][];
	}

	/**
	 * Fills the slot summary from live game state; Calendar.MONTH is zero-based, hence the +1, so
	 * a save in March stores 3. saveTeam keeps a reference to Engine.roleTeam rather than a copy,
	 * and every member gets the same totalFinishTime.
	 */
	static void setRecordInfo(int recordId) {
		Calendar cal = Calendar.getInstance();

		saveTime[recordId][0] = (byte) (cal.get(Calendar.MONTH) + 1);
		saveTime[recordId][1] = (byte) cal.get(Calendar.DAY_OF_MONTH);
		saveTime[recordId][2] = (byte) cal.get(Calendar.HOUR_OF_DAY);
		saveTime[recordId][3] = (byte) cal.get(Calendar.MINUTE);
		saveTeam[recordId] = Engine.roleTeam;
		saveLevel[recordId] = new short[Engine.roleTeam.length];
		saveFinishTime[recordId] = new int[Engine.roleTeam.length];

		for (int i = 0; i < Engine.roleTeam.length; i++) {
			saveLevel[recordId][i] = Engine.sprite[Engine.roleTeam[i]].level;
			saveFinishTime[recordId][i] = Engine.totalFinishTime;
		}
		saveRankName[recordId] = Engine.rmm[Engine.bigGameRank].name;
		saveHeroIndex[recordId] = UI.heroIndex;
	}

	public static void initDB() {
	}

	/**
	 * Reads the purchase file in the order writeSmsDB writes it: PPData bytes, the payMoney short,
	 * then the two doubling flags. Any failure, including a missing file, is ignored and leaves
	 * the fields not yet read at their current values.
	 */
	static void readSmsDB(String filename) {
		try {
			FileInputStream fis = GMIDlet.context.openFileInput(filename);
			DataInputStream dis = new DataInputStream(fis);

			dis.read(Message.PPData);

			GCanvas.payMoney = dis.readShort();
			
			GCanvas.doubleAtk=dis.readBoolean();
			
			GCanvas.doubleExp=dis.readBoolean();
			dis.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Overwrites the purchase file; errors are swallowed, so a failed write gives the caller no
	 * signal.
	 */
	public static void writeSmsDB(String filename) {
		try {
			FileOutputStream fos = GMIDlet.context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fos);

			dos.write(Message.PPData);
			dos.writeShort(GCanvas.payMoney);
			dos.writeBoolean(GCanvas.doubleAtk);
			dos.writeBoolean(GCanvas.doubleExp);
			dos.close();
			fos.close();
		} catch (Exception e) {

		}
	}

	/**
	 * writeIndex selects a step: 2 captures position and summary, 4 writes the file, 8 returns
	 * true, any other value returns false. Step 4 reads saveTeam and the other summary arrays for
	 * recordId, so step 2 must run first; otherwise saveTeam[recordId] is null, and the
	 * NullPointerException is caught and printed after a partial write.
	 */
	static boolean writeDB(String filename, int recordId, int writeIndex) {
		switch (writeIndex) {
		case 2:
			Engine.setPlayXY(Engine.sprite[Engine.spriteIndex].x,
					Engine.sprite[Engine.spriteIndex].y,
					Engine.sprite[Engine.spriteIndex].dir,
					Engine.sprite[Engine.spriteIndex].visible);
			setRecordInfo(recordId);
			return false;
		case 4:
			try {
				FileOutputStream fos = GMIDlet.context.openFileOutput(filename,Context.MODE_PRIVATE);
				DataOutputStream dos = new DataOutputStream(fos);

				// Summary section, also read when isLoad is false: 4 time bytes, the team length
				// as one byte, then that many team ids, levels and finish times with no separate
				// counts, since setRecordInfo sized all three to the team length.
				for (int i = 0; i < saveTime[recordId].length; i++) {
					dos.writeByte(saveTime[recordId][i]);
				}
				dos.writeByte(saveTeam[recordId].length);
				for (int i = 0; i < saveTeam[recordId].length; i++) {
					dos.writeShort(saveTeam[recordId][i]);
				}
				for (int i = 0; i < saveLevel[recordId].length; i++) {
					dos.writeShort(saveLevel[recordId][i]);
				}
				for (int i = 0; i < saveFinishTime[recordId].length; i++) {
					dos.writeInt(saveFinishTime[recordId][i]);
				}
				dos.writeUTF(saveRankName[recordId]);
				dos.writeByte(saveHeroIndex[recordId]);

				// Exactly 300 script variables, matching the fixed 300 that readDB allocates.
				for (int i = 0; i < 300; i++) {
					dos.writeByte(Variable.scriptVar[i]);
				}
				dos.writeBoolean(Engine.isVisible);
				dos.writeByte(Engine.spriteIndex);
				dos.writeInt(Engine.money);
				dos.writeBoolean(UI.haveChooseHero);
				dos.writeByte(UI.heroIndex);

				// getFlag's length is not stored; readDB reads as many bytes as its own getFlag
				// array holds, so the array must be the same size on both sides.
				for (int i = 0; i < GCanvas.getFlag.length; i++) {
					dos.writeByte(GCanvas.getFlag[i]);
				}

				dos.writeInt(Engine.totalKillCount);
				writeArray(dos, Engine.difficulty);
				writeArray(dos, Engine.difficultyScore);
					// save tempBag
					for (int i = 0; i < tempBag.length; i++) {
						writeArray(dos, tempBag[i]);
					}
					System.out.println("baoguo");
					writeArray(dos, tempStore);
					// Team ids are written again here as single bytes, keeping only the low 8 bits
					// of each short; readDB restores Engine.roleTeam from these, not from the
					// summary.
					dos.writeByte(Engine.roleTeam.length);
					for (int i = 0; i < Engine.roleTeam.length; i++) {
						dos.writeByte(Engine.roleTeam[i]);
					}
					// All 9 tempProp ints per role, followed by that role's equipment, active
					// skills and passive skills.
					for (int i = 0; i < tempProp.length; i++) {
						dos.writeInt(tempProp[i][0]);
						dos.writeInt(tempProp[i][1]);
						dos.writeInt(tempProp[i][2]);
						dos.writeInt(tempProp[i][3]);
						dos.writeInt(tempProp[i][4]);
						dos.writeInt(tempProp[i][5]);
						dos.writeInt(tempProp[i][6]);
						dos.writeInt(tempProp[i][7]);
						dos.writeInt(tempProp[i][8]);
						writeArray(dos, tempItem[i]);
						writeArray(dos, tempSkill[i]);
						writeArray(dos, tempPassiveSkill[i]);
					}
					// The three boolean arrays must stay in this order: rank open, achievements,
					// big rank open.
					writeBooleanArray(dos, tempRankOpen);

					writeBooleanArray(dos, tempAchIsGet);
					// save Engine.bigRankOpen
					writeBooleanArray(dos, Engine.bigRankOpen);
				fos.close();
				dos.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return false;
		case 8:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Slot 0 checks the first file name and any other id the second, under a fixed files path.
	 */
	public static boolean fileIsExists(int recordId) {
		String path = "/data/data/com.sg.teltato/files/";
		if (recordId == 0) {
			path += "songge_zhanshen.txt";
		} else {
			path += "songge2_zhanshen.txt";
		}
		File f = new File(path);
		return f.exists();
	}

	/**
	 * Creates an empty slot file only if it is absent, using the same name mapping as
	 * fileIsExists.
	 */
	public static void createFile(int recordId) {
		String path = "/data/data/com.sg.teltato/files/";
		if (recordId == 0) {
			path += "songge_zhanshen.txt";
		} else {
			path += "songge2_zhanshen.txt";
		}
		File f = new File(path);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only ids 0 and 1 add a file name to the path here.
	 */
	public static void deleteFile(int recordId) {
		String path = "/data/data/com.sg.teltato/files/";
		if (recordId == 0) {
			path += "songge_zhanshen.txt";
		} else if (recordId == 1) {
			path += "songge2_zhanshen.txt";
		}
		File f = new File(path);
		if (f.exists()) {
			f.delete();
		}
	}

	/**
	 * Writes a short row count, then each row as a short length followed by its values; a null
	 * array or null row is written as length 0. For example {{5,7},null} becomes 2, 2, 5, 7, 0.
	 */
	private static void writeArray(DataOutputStream dos, short[][] array) throws IOException {
		if (array == null) {
			dos.writeShort(0);
		} else {
			dos.writeShort(array.length);
			for (int i = 0; i < array.length; i++) {
				if (array[i] == null) {
					dos.writeShort(0);
				} else {
					dos.writeShort(array[i].length);
					for (int j = 0; j < array[i].length; j++) {
						dos.writeShort(array[i][j]);
					}
				}
			}
		}
	}

	private static void writeBooleanArray(DataOutputStream dos, boolean[] array)
			throws IOException {
		if (array == null) {
			dos.writeByte(0);
		} else {
			dos.writeByte(array.length);
			for (int i = 0; i < array.length; i++) {
				dos.writeBoolean(array[i]);
			}
		}
	}

	/**
	 * Inverse of writeArray, except that a zero count or row length comes back as null, so empty
	 * arrays and empty rows turn into null after a round trip. Reading 2, 2, 5, 7, 0 gives
	 * {{5,7},null}.
	 */
	private static short[][] readArray(DataInputStream dis) throws IOException {
		short[][] array = null;
		int len = dis.readShort();
		if (len != 0) {
			array = new short[len][];
			for (int i = 0; i < array.length; i++) {
				int rowLen = dis.readShort();
				if (rowLen != 0) {
					array[i] = new short[rowLen];
					for (int j = 0; j < array[i].length; j++) {
						array[i][j] = dis.readShort();
					}
				}
			}
		}
		return array;
	}

	/**
	 * Reads a byte count and then that many booleans; a count of 0 yields null rather than an
	 * empty array.
	 */
	private static boolean[] readBooleanArray(DataInputStream dis)
			throws IOException {
		boolean[] array = null;
		int len = dis.readByte();
		System.out.println("len:" + len);
		if (len != 0) {
			array = new boolean[len];
			for (int i = 0; i < array.length; i++) {
				array[i] = dis.readBoolean();
			}
		}
		return array;
	}

	/**
	 * Reads the slot summary into the save arrays; when isLoad is true it also restores live
	 * engine state and the temp role arrays, in exactly writeDB's order. Returns false on any
	 * exception, such as a missing file or a short read, and fields read before the failure stay
	 * replaced.
	 */
	static boolean readDB(String filename, int recordId, boolean isLoad) {
		try {
			FileInputStream fis = GMIDlet.context.openFileInput(filename);
			DataInputStream dis = new DataInputStream(fis);

			for (int i = 0; i < saveTime[recordId].length; i++) {
				saveTime[recordId][i] = dis.readByte();
			}
			byte teamLen = dis.readByte();
			saveTeam[recordId] = new short[teamLen];
			saveLevel[recordId] = new short[teamLen];
			saveFinishTime[recordId] = new int[teamLen];

			for (int i = 0; i < saveTeam[recordId].length; i++) {
				saveTeam[recordId][i] = dis.readShort();
			}
			for (int i = 0; i < saveLevel[recordId].length; i++) {
				saveLevel[recordId][i] = dis.readShort();
			}
			for (int i = 0; i < saveFinishTime[recordId].length; i++) {
				saveFinishTime[recordId][i] = dis.readInt();
			}
			saveRankName[recordId] = dis.readUTF();
			saveHeroIndex[recordId] = dis.readByte();
			// Without isLoad the rest of the file is skipped, which is enough to list slot
			// summaries.
			if (isLoad) {
				Variable.scriptVar = new byte[300];
				for (int i = 0; i < 300; i++) {
					Variable.scriptVar[i] = dis.readByte();
				}
				Engine.isVisible = dis.readBoolean();
				Engine.spriteIndex = dis.readByte();
				Engine.money = dis.readInt();
				UI.haveChooseHero = dis.readBoolean();
				UI.heroIndex = dis.readByte();

				for (int i = 0; i < GCanvas.getFlag.length; i++) {
					GCanvas.getFlag[i] = dis.readByte();
				}
				
				Engine.totalKillCount = dis.readInt();
				
				Engine.difficulty = readArray(dis);

				Engine.difficultyScore = readArray(dis);

			
					// tempBag has one row per role (1 here), each read as its own short matrix.
					for (int i = 0; i < tempBag.length; i++) {
						tempBag[i] = readArray(dis);
					}
					System.out.println("Rbaoguo");
					tempStore = readArray(dis);
					byte roleTeamLen = dis.readByte();
					Engine.roleTeam = new short[roleTeamLen];
					for (int i = 0; i < Engine.roleTeam.length; i++) {
						// Each id was stored as one signed byte, so only ids from 0 to 127 come
						// back unchanged.
						Engine.roleTeam[i] = dis.readByte();
					}

					// Reads 9 ints per role because the static block allocates tempProp rows with
					// length 9.
					for (int i = 0; i < tempProp.length; i++) {
						for (int j = 0; j < tempProp[i].length; j++) {
							tempProp[i][j] = dis.readInt();
						}
						tempItem[i] = readArray(dis);
						tempSkill[i] = readArray(dis);
						tempPassiveSkill[i] = readArray(dis);
					}
					// These replace the temp and engine arrays with new ones sized from the file;
					// an empty array in the file comes back as null.
					tempRankOpen = readBooleanArray(dis);

					tempAchIsGet = readBooleanArray(dis);

					Engine.bigRankOpen = readBooleanArray(dis);

				
			}

			fis.close();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Rebuilds role 0 from the temp arrays after a load. Equipment, skills, bag and store go in
	 * first, then skill points and bonus stats; exp, hp and mp are set only after getFighterVaule,
	 * so the saved values stand whatever that call does to them. achIsGet and rankOpen are shared
	 * with the temp arrays, not copied.
	 */
	static void creatSprite(Sprite s) {
		final int i = 0;
		s.level = (short) tempProp[i][0];

		tempToRole(s, i);

		s.skillPoints = (short) tempProp[i][3];
		s.exHp = (short) tempProp[i][5];
		s.exMp = (short) tempProp[i][6];
		s.exAtk = (short) tempProp[i][7];
		s.exDef = (short) tempProp[i][8];

		Engine.achIsGet = tempAchIsGet;
		Engine.rankOpen = tempRankOpen;

		s.getFighterVaule();

		s.exp = tempProp[i][4];
		s.hp = tempProp[i][1];
		s.mp = (short) tempProp[i][2];

	}

	/**
	 * Saved skill rows are copied into the sprite's existing passiveSkill and initiativeSkill
	 * arrays, so those must already be at least as large as the saved rows.
	 */
	static void tempToRole(Sprite s, int i) {
		if (tempItem != null && tempItem[i] != null) {
			for (int j = 0; j < tempItem[i].length; j++) {
				// An empty equipment slot clears its UI flag; a filled one gets a fresh copy, sets
				// the flag and records the engine id of the item's element 1 as the equipped
				// index.
				if (tempItem[i][j] == null) {
					UI.equFlag[j] = false;
				}

				if (tempItem[i][j] != null) {
					s.itemData[j] = new short[tempItem[i][j].length];
					UI.equFlag[j] = true;
					UI.finalEquipedIndex[j] = Engine
							.getID(tempItem[i][j][1]);
					for (int k = 0; k < tempItem[i][j].length; k++) {
						s.itemData[j][k] = tempItem[i][j][k];
					}
				}
			}
		}

		if (tempPassiveSkill != null && tempPassiveSkill[i] != null) {

			for (int j = 0; j < tempPassiveSkill[i].length; j++) {
				if (tempPassiveSkill[i][j] != null) {

					for (int k = 0; k < tempPassiveSkill[i][j].length; k++) {
						s.passiveSkill[j][k] = tempPassiveSkill[i][j][k];
					}
				}
			}
		}

		if (tempSkill != null && tempSkill[i] != null) {

			for (int j = 0; j < tempSkill[i].length; j++) {
				if (tempSkill[i][j] != null) {

					for (int k = 0; k < tempSkill[i][j].length; k++) {
						s.initiativeSkill[j][k] = tempSkill[i][j][k];
					}
				}
			}
		}

		// Bag and store are cleared first, then refilled with the saved rows themselves rather
		// than copies.
		Engine.bag.removeAllElements();
		if (tempBag[i] != null) {
			for (int j = 0; j < tempBag[i].length; j++) {
				Engine.bag.addElement(tempBag[i][j]);
			}
		}

		Engine.store.removeAllElements();
		if (tempStore != null) {
			for (int j = 0; j < tempStore.length; j++) {
				Engine.store.addElement(tempStore[j]);
			}
		}

	}

	/**
	 * Snapshots a sprite into temp slot roleIndex ahead of writeDB step 4; roleIndex must be 0
	 * because the temp arrays hold one role.
	 */
	static void saveSprite(Sprite s, byte roleIndex) {
		System.out.println("s.level:"+s.level+"roleIndex:"+roleIndex);
		tempProp[roleIndex][0] = s.level;
		tempProp[roleIndex][1] = s.hp;
		tempProp[roleIndex][2] = s.mp;
		tempProp[roleIndex][3] = s.skillPoints;
		tempProp[roleIndex][4] = s.exp;
		tempProp[roleIndex][5] = s.exHp;
		tempProp[roleIndex][6] = s.exMp;
		tempProp[roleIndex][7] = s.exAtk;
		tempProp[roleIndex][8] = s.exDef;

		roleToTemp(s, roleIndex);

		// Stored by reference, so later changes to the engine arrays show up in the next write.
		tempAchIsGet = Engine.achIsGet;
		tempRankOpen = Engine.rankOpen;

	}

	
	/**
	 * Copies equipment and both skill tables element by element into the temp arrays, then
	 * replaces tempBag and tempStore with new arrays sized to the current bag and store.
	 */
	static void roleToTemp(Sprite s, int roleIndex){
		if (s.itemData != null) {
			for (int i = 0; i < s.itemData.length; i++) {
				if (s.itemData[i] != null) {
					tempItem[roleIndex][i] = new short[s.itemData[i].length];
					for (int j = 0; j < s.itemData[i].length; j++) {
						tempItem[roleIndex][i][j] = s.itemData[i][j];
					}
				}
			}
		}

		if (s.passiveSkill != null) {
			for (int i = 0; i < s.passiveSkill.length; i++) {
				if (s.passiveSkill[i] != null) {
					for (int j = 0; j < s.passiveSkill[i].length; j++) {
						// The static block allocates passive skill rows of 8 and active skill rows
						// of 4, so until readDB replaces those arrays, sprite rows must fit within
						// those lengths.
						tempPassiveSkill[roleIndex][i][j] = s.passiveSkill[i][j];
					}
				}
			}
		}

		if (s.initiativeSkill != null) {
			for (int i = 0; i < s.initiativeSkill.length; i++) {
				if (s.initiativeSkill[i] != null) {
					for (int j = 0; j < s.initiativeSkill[i].length; j++) {
						tempSkill[roleIndex][i][j] = s.initiativeSkill[i][j];
					}
				}
			}
		}
		// copyInto fills the new array with the bag's elements, which must be short[] rows; the
		// rows are shared, not cloned.
		tempBag[roleIndex] = new short[Engine.bag.size()][];
		Engine.bag.copyInto(tempBag[roleIndex]);
		tempStore = new short[Engine.store.size()][];
		Engine.store.copyInto(tempStore);
	}
	
	/**
	 * Per-slot summary indexed by slot id: time as month, day, hour and minute; team ids with
	 * matching levels and finish times; rank name and hero index.
	 */
	static byte[][] saveTime;
	static byte[] saveHeroIndex;
	static short[][] saveTeam;
	static short[][] saveLevel;
	static int[][] saveFinishTime;
	static String[] saveRankName;

	/**
	 * Staging arrays between a Sprite and the file, indexed by role; writeDB and readDB move them
	 * to and from disk, while saveSprite and creatSprite connect them to the game.
	 */
	static int[][] tempProp;
	static short[][][] tempItem;
	static short[][][] tempSkill;
	static short[][][] tempPassiveSkill;
	static boolean[] tempAchIsGet;
	static boolean[] tempRankOpen;
	static short[][] tempStore;
	static short[][][] tempBag;

}
