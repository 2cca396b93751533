/*
 * Simulates items dropped on the map and records pickup notices. addMFData queues each drop as an
 * int array indexed by the MF_ constants. drawMF runs once per frame: on a drop's first call it
 * picks a random walkable landing point and a ballistic arc, then it moves, draws and ages the
 * drop, and removes it after its lifetime. pickMF moves landed drops that touch the player sprite
 * into the bag or the money total. Gold pickups also queue a notice into vIF through addIFData.
 */
package com.sg.teltato;

import java.util.Vector;

public class GetItem {
	public static final byte MFST_DOWN = 0;
	public static final byte MFST_STOP = 1;
	public static final byte MF_X = 0;
	public static final byte MF_Y = 1;
	public static final byte MF_T = 2;
	/**
	 * Fall state of the drop; pickMF only collects drops whose state is no longer MFST_DOWN.
	 */
	public static final byte MF_ST = 3;
	/**
	 * Does two jobs: 0 means the flight is not yet set up, it counts frames while falling, and it
	 * restarts at 1 on landing so the lifetime is counted from the landing.
	 */
	public static final byte MF_ID = 4;
	public static final byte MF_F = 5;
	public static final byte MF_MAXID = 6;
	public static final byte MF_AIMX = 7;
	public static final byte MF_AIMY = 8;
	public static final byte MF_SPEEDX = 9;
	/**
	 * Index of the item id, or of the gold amount for gold drops, as passed to addMFData.
	 */
	public static final byte MF_VAULE = 10;
	public static final byte MF_AREAY = 11;
	public static final byte MF_SX = 12;
	public static final byte MF_SY = 13;
	public static final byte MF_TYPE_CON = 0;
	public static final byte MF_TYPE_EQU = 1;
	public static final byte MF_TYPE_RAW = 2;
	public static final byte MF_TYPE_GEM = 3;
	public static final byte MF_TYPE_BOX = 4;
	public static final byte MF_TYPE_GOLD = 6;

	public static final byte IF_T = 0;
	public static final byte IF_VALUE = 1;
	public static final byte IF_TT = 2;

	public static final byte IF_ID = 3;

	public static final byte IF_UPSP = 4;

	public static final byte IF_FLAG = 5;

	public static final byte IF_UPDIS = 6;

	public static final byte MFP_RANGEX = 120;
	public static final byte MFP_RANGEY = 100;
	public static final byte MFP_AREAY = 50;
	public static final byte MFP_SIZE = 24;
	public static final byte MFP_SIZE2 = 40;
	/**
	 * Number of counted frames a drop lives before drawMF removes it; it blinks once the count
	 * passes 90 percent, that is 450.
	 */
	public static final short MFP_TIME = 500;

	/**
	 * Drops, each an int[14] indexed by the MF_ constants.
	 */
	public static Vector vMF = new Vector();

	/**
	 * Pickup notices, each an int[7] stored in the order of the IF_ constants.
	 */
	public static Vector vIF = new Vector();

	int x;
	int y;
	byte type;
	int vaule;
	byte icon;

	/**
	 * The new drop starts in state MFST_DOWN with MF_ID 0, so drawMF sets up its flight on its
	 * next call; nothing is queued while Event.isSkiping is set.
	 */
	public static void addMFData(int x, int y, int type, int vaule) {
		if (!Event.isSkiping)
			vMF.addElement(new int[] { x, y, type, 0, 0, 0, 0,  0, 0, 0, vaule, 0, 0, 0 });
	}

	public static void addIFData(int t, int value, int tt, int id, int upSp, int flag, int upDis) {
		vIF.addElement(new int[] { t, value, tt, id, upSp, flag, upDis });
	}

	public static void pickMF() {
		if (vMF.size() == 0) {
			return;
		}

		int a;
		for (a = 0; a < vMF.size(); a++) {
			int[] i = (int[]) vMF.elementAt(a);
			if (i[MF_ST] != MFST_DOWN) {
				// Compares the player's box, built from the sprite's centre x and its size, with a
				// MFP_SIZE square around the drop.
				if (Tools.hit(
						Engine.sprite[Engine.spriteIndex].x - Engine.sprite[Engine.spriteIndex].w / 2,
						Engine.sprite[Engine.spriteIndex].y + Engine.sprite[Engine.spriteIndex].h / 2,
						Engine.sprite[Engine.spriteIndex].w, Engine.sprite[Engine.spriteIndex].h,
						i[MF_X] - MFP_SIZE / 2, i[MF_Y] + MFP_SIZE / 2, MFP_SIZE, MFP_SIZE)) {
					// If adding to the bag or playing the sound throws, the error is only printed
					// and the drop is still removed below.
					try {
						switch (i[MF_T]) {
						case GetItem.MF_TYPE_CON:
							Engine.addToBag(Item.IT_CON, i[MF_VAULE], 1, true, false);
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTEQUIP);
							break;
						case GetItem.MF_TYPE_EQU:
							Engine.addToBag(Item.IT_EQUIP, i[MF_VAULE], 1, true, false);
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTEQUIP);
							break;
						case GetItem.MF_TYPE_BOX:
							Engine.addToBag(Item.IT_BOX, i[MF_VAULE], 1, true, false);
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTEQUIP);
							break;
						case GetItem.MF_TYPE_GEM:
							Engine.addToBag(Item.IT_GEM, i[MF_VAULE], 1, true, false);
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTEQUIP);
							break;
						case GetItem.MF_TYPE_RAW:
							Engine.addToBag(Item.IT_RAW, i[MF_VAULE], 1, true, false);
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTEQUIP);
							break;
						case GetItem.MF_TYPE_GOLD:
							// Gold is scaled by the sprite's percentage; for example, a value of
							// 100 with getMoneyPer 150 gives 150.
							final int m = i[MF_VAULE] * Engine.sprite[Engine.spriteIndex].getMoneyPer / 100;
							Engine.money += m;
							GetItem.addIFData(6, m, 5, 5, 0, 1, 0);
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTMONEY);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					Effect.addEffect(i[MF_X], i[MF_Y], 23, 0, 0, 10000);

					vMF.removeElementAt(a);
					// Stepping back keeps the element that shifted into slot a from being skipped.
					a--;
				}
			}
		}
	}

	public static void drawMF() {

		if (vMF.size() == 0) {
			return;
		}

		int a;
		for (a = 0; a < vMF.size(); a++) {
			boolean show = true;
			int[] i = (int[]) vMF.elementAt(a);
			if (i[MF_ID] == 0) {
				// pick a reachable landing point around the drop position
				short aimX, aimY;
				// Draws points in a 120 by 100 box around the drop until the map reports one as
				// walkable.
				while (true) {
					aimX = (short) Tools.nextInt(i[MF_X] - MFP_RANGEX / 2, i[MF_X] + MFP_RANGEX / 2);
					aimY = (short) Tools.nextInt(i[MF_Y] - MFP_RANGEY / 2, i[MF_Y] + MFP_RANGEY / 2);
					if (Engine.map.canRun(aimX, aimY)) {
						break;
					}
				}
				i[MF_AIMX] = aimX;
				i[MF_AIMY] = aimY;
				i[MF_SPEEDX] = Tools.nextInt(20, 32);
				// The flight length in frames depends on the horizontal distance and on this
				// drop's speed cap.
				i[MF_F] = initTime(i[MF_X], i[MF_AIMX], i[MF_SPEEDX], 20);
				i[MF_MAXID] = 0;
				i[MF_SX] = initSpeedX(i[MF_X], i[MF_AIMX], i[MF_F], i[MF_SPEEDX]);
				i[MF_SY] = initSpeedY(i[MF_Y], i[MF_AIMY], i[MF_F]);
			} else {
				switch (i[MF_ST]) {
				case MFST_DOWN:
					i[MF_MAXID]++;
					i[MF_X] += i[MF_SX];
					i[MF_Y] += i[MF_SY];
					// Vertical speed grows by one each frame, acting as gravity on the upward
					// start speed from initSpeedY.
					i[MF_SY]++;
					if (i[MF_MAXID] >= i[MF_F]) {
						i[MF_MAXID] = 0;
						i[MF_ST] = MFST_STOP;
						i[MF_ID] = 1;
					}
					break;
				}

				// blink shortly before the item disappears
				if (i[MF_ID] > MFP_TIME * 0.9f && GCanvas.gameTime % 2 == 1) {
					show = false;
				}

				if (show) {
					switch (i[MF_T]) {
					case GetItem.MF_TYPE_CON:
						Tools.addImage(11, 47, i[MF_X] - 20, i[MF_Y] + 20, Engine.consum[i[MF_VAULE]].icon
								* MFP_SIZE2, 0, MFP_SIZE2, MFP_SIZE2, Graphics.HCENTER, Graphics.LEFT, i[MF_Y]
								+ 1000);
						break;
					case GetItem.MF_TYPE_EQU:
						Tools.addImage(11, 48, i[MF_X] - 20, i[MF_Y] + 20, Engine.equip[i[MF_VAULE]].icon
								* MFP_SIZE2, 0, MFP_SIZE2, MFP_SIZE2, Graphics.HCENTER, Graphics.LEFT, i[MF_Y]
								+ 1000);
						break;
					case GetItem.MF_TYPE_BOX:
						Tools.addImage(11, 45, i[MF_X] - 20, i[MF_Y] + 20, MFP_SIZE2, 0, MFP_SIZE2, MFP_SIZE2,
								Graphics.HCENTER, Graphics.LEFT, i[MF_Y] + 1000);
						break;
					case GetItem.MF_TYPE_RAW:
						Tools.addImage(11, 49, i[MF_X] - 20, i[MF_Y] + 20, Engine.raw[i[MF_VAULE]].icon
								* MFP_SIZE2, 0, MFP_SIZE2, MFP_SIZE2, Graphics.HCENTER, Graphics.LEFT, i[MF_Y]
								+ 1000);
						break;
					case GetItem.MF_TYPE_GEM:
						Tools.addImage(11, 46, i[MF_X] - 20, i[MF_Y] + 20, Engine.gem[i[MF_VAULE]].icon
								* MFP_SIZE2, 0, MFP_SIZE2, MFP_SIZE2, Graphics.HCENTER, Graphics.LEFT, i[MF_Y]
								+ 1000);
						break;
					case GetItem.MF_TYPE_GOLD:
						Tools.addImage(11, 45, i[MF_X] - 20, i[MF_Y] + 20, 0, 0, MFP_SIZE2, MFP_SIZE2,
								Graphics.HCENTER, Graphics.LEFT, i[MF_Y] + 1000);
						break;
					}
				}
				// Animated overlay under the item that cycles through six 27-pixel frames with
				// gameTime.
				Tools.addImage(11, 35, i[MF_X] - 13, i[MF_Y] + MFP_SIZE / 2, GCanvas.gameTime % 6 * 27, 0, 27, 23,
						Graphics.HCENTER, Graphics.LEFT, i[MF_Y] + 1000);
			}

			// Aging only happens during play, so a drop whose MF_ID is still 0 gets a fresh
			// landing point on every call until play resumes.
			if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
				i[MF_ID]++;
				if (i[MF_ID] > MFP_TIME) {
					vMF.removeElementAt(a);
					a--;
				}
			}

		}

	}

	/**
	 * Per-frame x step that covers the gap in the given number of frames, clamped to plus or minus
	 * maxSpeedX; for example, 60 over 21 frames gives 2.
	 */
	public static int initSpeedX(int x1, int x2, int time, int maxSpeedX) {
		int speedx = ((x2 - x1) / time);
		if (speedx > maxSpeedX) {
			speedx = maxSpeedX;
		}
		if (speedx < -maxSpeedX) {
			speedx = -maxSpeedX;
		}
		return speedx;
	}

	public static int initSpeedY(int y1, int y2, int time) {
		// Gives a start speed that roughly covers y2-y1 in the given number of frames while drawMF
		// adds 1 per frame; for example, dy 20 and time 21 give (441-40)/42 = 9, returned as -9,
		// which moves 21 units.
		int speedy = ((time * time - (y2 - y1) * 2) / (time * 2));
		return -speedy;
	}

	public static int initTime(int x1, int x2, int maxSpeedX, int minFrame) {
		int time;
		// Short throws take minFrame+1 frames; for example, dx 60 with minFrame 20 gives 3, below
		// the cap, so 21. Long throws take |dx|/maxSpeedX+1 frames, so 1000 at a cap of 25 gives
		// 41.
		if (Math.abs((x2 - x1) / minFrame) < maxSpeedX) {
			time = minFrame + 1;
		} else {
			time = Math.abs(x2 - x1) / maxSpeedX + 1;
		}
		return time;
	}
}
