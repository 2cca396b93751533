/*
 * Plays short sprite animations. Callers queue effect records, and drawEffect advances each one
 * and hands its current frame to Tools every tick. runEffectGroup replays scripted sequences that
 * spawn effects, shake the screen or flash it on set ticks. Effect records are int rows taken in
 * turn from the fixed tempEffect pool and kept in EffectV, while group records are new arrays kept
 * in EffectGroupV. Both lists are static, so all methods here share them.
 */
package com.sg.teltato;

import java.util.Vector;

public final class Effect {
	/**
	 * Column indices into each 11-int effect record; EFT_TIME is the last one, which is why
	 * tempEffect rows have 11 slots.
	 */
	public static final byte EFT_X = 0;
	public static final byte EFT_Y = 1;
	public static final byte EFT_INDEX = 2;
	public static final byte EFT_TYPE = 3;
	public static final byte EFT_TRANS = 4;
	public static final byte EFT_LEVEL = 5;
	public static final byte EFT_FRAME = 6;
	public static final byte EFT_COUNT = 7;
	public static final byte EFT_DELFLAG = 8;
	public static final byte EFT_DELAY = 9;
	public static final byte EFT_TIME = 10;

	public static Vector EffectV = new Vector();
	public static Vector EffectGroupV = new Vector();

	// 效果动画资源
	public static final byte EFFECT_MAGIC = 0;
	public static final byte EFFECT_CUT1 = 1;
	public static final byte EFFECT_BLOOD = 2;
	public static final byte EFFECT_PILLAR = 3;
	public static final byte EFFECT_BLUECORONA = 4;
	public static final byte EFFECT_LIGHT_BIG = 5;
	public static final byte EFFECT_CRUE = 6;
	public static final byte EFFECT_CUT2 = 7;
	public static final byte EFFECT_DUST = 8;
	public static final byte EFFECT_TYPHOON = 9;

	// 效果组合动画
	public static final byte EFTGROUP_PILLARFOUNTAIN = 0;
	public static final byte EFTGROUP_THUNDER = 1;
	public static final byte EFTGROUP_PILLARBOMB = 2;

	/**
	 * Pool rows are reused in order: curEffect wraps to 0 after the 400th add, so a row is written
	 * again 400 adds later.
	 */
	static final int EFFECTMAX = 400;
	static final short GROUP_MAX = 200;
	static int curEffect;
	static int tempEffect[][] = new int[EFFECTMAX][11];

	// 下列常量对应效果组脚本
	private static final byte EG_ADDCOMEFT = 0;
	private static final byte EG_ADDSPEEFT = 1;
	private static final byte EG_ADDGRAIN = 2;
	private static final byte EG_REMOVEEFT = 3;
	private static final byte EG_REMOVEGRAIN = 4;
	private static final byte EG_BLINK = 5;
	private static final byte EG_SHANKE = 6;
	private static final byte EG_END = 7;

	/**
	 * Advances every queued effect by one tick. A record with EFT_DELAY left only counts it down
	 * and is not drawn. Each branch that removes a record steps i back, so the record that shifts
	 * into that slot is not skipped.
	 */
	public static void drawEffect() {
		for (int i = 0; i < EffectV.size(); i++) {
			int[] temp = (int[]) EffectV.elementAt(i);
			if (temp[EFT_DELAY] > 0) {
				temp[EFT_DELAY]--;
				continue;
			}
			// EFT_TYPE holds type1 * GROUP_MAX + type2; for example, 605 splits into set 3 and
			// motion 5.
			final int type = temp[EFT_TYPE] / GROUP_MAX;
			final int index = temp[EFT_TYPE] % GROUP_MAX;
			final byte[][] motion = Data.effectMotionData[type][index];
			if (temp[EFT_INDEX] >= motion.length) {
				temp[EFT_INDEX]++;
				if (temp[EFT_INDEX] >= temp[EFT_TIME]) {
					i = endEffect(temp, i);
				}
				continue;
			}

			if (Tools.getImage(3, type) == null) {
				EffectV.removeElementAt(i);
				i--;
				continue;
			}

			// 绘制
			drawEffectModle(3, type, temp[EFT_INDEX], temp[EFT_TRANS],
					temp[EFT_X], temp[EFT_Y], temp[EFT_LEVEL],
					Data.effectClipData[type],
					Data.effectFrameData[type], motion);

			// 动画
			if (temp[EFT_FRAME] <= 0) {
				temp[EFT_FRAME] = Tools
						.getMotionValue(motion[temp[EFT_INDEX]],
								2);
			}
			// EFT_FRAME counts the ticks left on the current motion frame and is reloaded from
			// column 2 of its motion row once spent. A hold of 3 draws the frame on three ticks
			// before EFT_INDEX moves on.
			temp[EFT_FRAME]--;
			if (temp[EFT_FRAME] <= 0) {
				temp[EFT_INDEX]++;
				// A run ends at the later of the motion length and EFT_TIME. With 4 frames and
				// EFT_TIME 0 it ends after frame 3; with EFT_TIME 10 it first spends six undrawn
				// ticks in the branch above.
				if (temp[EFT_INDEX] >= Math.max(temp[EFT_TIME],
						motion.length)) {
					i = endEffect(temp, i);
				}
			}
		}
	}

	/**
	 * Queues a one-shot effect: count 1, delete flag -1, no delay and EFT_TIME 0.
	 */
	public static void addEffect(int x, int y, int type1, int type2,
			int transfer, int layerType) {
		addEffect(x, y, type1 * GROUP_MAX + type2, transfer, layerType, 1,
				-1, 0, 0);
	}
	
	public static void addEffect(int x, int y, int type1, int type2,
			int transfer, int layerType, int count, int deleteFlag,
			int delay, int liveTime) {
		addEffect(x, y, type1 * GROUP_MAX + type2, transfer, layerType,
				count, deleteFlag, delay, liveTime);
	}

	/**
	 * Copies the arguments into the next pool row and appends that row to EffectV, starting at
	 * frame 0 with no hold. Nothing is queued while Event.isSkiping is set.
	 */
	private static void addEffect(int x, int y, int type,
			int transfer, int layerLevel, int count, int delFlag,
			int delay, int time) {
		if (!Event.isSkiping) {
			tempEffect[curEffect][EFT_X] = x;
			tempEffect[curEffect][EFT_Y] = y;
			tempEffect[curEffect][EFT_INDEX] = 0;
			tempEffect[curEffect][EFT_TYPE] = type;
			tempEffect[curEffect][EFT_TRANS] = transfer;
			tempEffect[curEffect][EFT_LEVEL] = layerLevel;
			tempEffect[curEffect][EFT_FRAME] = 0;
			tempEffect[curEffect][EFT_COUNT] = count;
			tempEffect[curEffect][EFT_DELFLAG] = delFlag;
			tempEffect[curEffect][EFT_DELAY] = delay;
			tempEffect[curEffect][EFT_TIME] = time;

			EffectV.addElement(tempEffect[curEffect]);
			curEffect++;
			if (curEffect >= EFFECTMAX) {
				curEffect = 0;
			}
		}
	}
	
	/**
	 * Walks from the end, so removing a match does not shift records that are still unvisited.
	 */
	public static void removeEff(int type) {
		for (int i = EffectV.size() - 1; i >= 0; i--) {
			int[] temp = (int[]) EffectV.elementAt(i);
			if (temp[Effect.EFT_DELFLAG] == type) {
				EffectV.removeElementAt(i);
			}
		}
	}
	
	/**
	 * A count of -1 restarts the motion forever, and a count of 2 replays once more and is then
	 * removed. A starting count of 0 drops to -1 and loops from then on. The return value is the
	 * loop index, lowered after a removal.
	 */
	private static int endEffect(int[] temp, int i) {
		if (temp[EFT_COUNT] == -1) {
			temp[EFT_INDEX] = 0;
		} else {
			temp[EFT_COUNT]--;
			if (temp[EFT_COUNT] == 0) {
				EffectV.removeElementAt(i);
				i--;
			} else {
				temp[EFT_INDEX] = 0;
			}
		}
		return i;
	}

	//组合技能动画
	public static void addEffectGroup(int mX, int mY, int type, int isMirror,
			int mLevel) {
		// Slots 0 and 1 hold the origin, 2 the tick counter (starting at 0), 3 the script index, 4
		// the mirror flag (only 1 mirrors) and 5 the base layer.
		int[] temp = new int[6];
		temp[0] = mX;
		temp[1] = mY;
		temp[3] = type;
		temp[4] = isMirror;
		temp[5] = mLevel;
		EffectGroupV.addElement(temp);
	}

	public static void runEffectGroup() {
		for (int i = 0; i < EffectGroupV.size(); i++) {
			int[] temp = (int[]) EffectGroupV.elementAt(i);
			short[][] group = Data.effectGroupScript[temp[3]];
			boolean isMirror = temp[4] == 1;
			int mLevel = temp[5];
			for (int j = 0; j < group.length; j++) {
				int action = group[j][0];
				int actionTime = group[j][1];
				if (temp[2] == actionTime) {
					switch (action) {
					case EG_REMOVEEFT:
						removeEff(group[j][2]);
						break;
					case EG_REMOVEGRAIN:
						break;
					case EG_ADDCOMEFT:
						int eftType = group[j][2];
						// When the group is mirrored, x offsets are negated and the row's mirror
						// flag is flipped by XOR. A row with offset 20 and flag 1 therefore spawns
						// at x minus 20, unmirrored.
						int eftX = temp[0] + group[j][3]
								* (isMirror ? -1 : 1);
						int eftY = temp[1] + group[j][4];
						boolean eftMirror = (isMirror ^ (group[j][5] == 1));
						int eftLayer = mLevel + group[j][6];
						addEffect(eftX, eftY, eftType, 0, eftMirror ? 1 : 0,
								eftLayer);
						break;
					case EG_ADDSPEEFT:
						int eftSpeType = group[j][2];
						int eftSpeX = temp[0] + group[j][3]
								* (isMirror ? -1 : 1);
						int eftSpeY = temp[1] + group[j][4];
						boolean eftSpeMirror = (isMirror ^ (group[j][5] == 1));
						int eftSpeLayer = mLevel + group[j][6];
						int eftSpeCount = group[j][7];
						int eftSpeDelflag = group[j][8];
						int eftSpeDelay = group[j][9];
						int eftSpeTime = group[j][10];
						// Column 2 goes straight to the private overload, so it must already hold
						// the packed set * GROUP_MAX + motion value. Columns 7 to 10 give the
						// count, delete flag, delay and EFT_TIME.
						addEffect(eftSpeX, eftSpeY, eftSpeType,
								eftSpeMirror ? 1 : 0, eftSpeLayer, eftSpeCount,
								eftSpeDelflag, eftSpeDelay, eftSpeTime);
						break;
					case EG_SHANKE:
						Engine.shakeTime = group[j][2];
						Engine.shakeWave = group[j][3];
						break;
					case EG_BLINK:
						Engine.setScreenFlash(group[j][3], group[j][2]);
						break;
					case EG_END:
						EffectGroupV.removeElementAt(i);
						i--;
						break;
					}
				} 
			}
			temp[2]++;
		}
	}
	
	/**
	 * 绘制动画单元
	 */
	static void drawEffectModle(final int path, final int id, int frame,
			int tran, int mX, int mY, final int layer, 
			byte[][] clip, byte[][] frameData,
			final byte[][] motion) {
		// Wrapping by the motion length makes any frame count valid. Column 0 of the motion row
		// selects the clip, and columns 3 to 6 are negated before being added to the position.
		frame = frame % motion.length;
		int index = Tools.getMotionValue(motion[frame], 0);
		int transfer = Tools.getMotionValue(motion[frame],
				1);
		transfer = (byte) (transfer ^ tran);
		int adx = Tools.getMotionValue(motion[frame],
				3)
				* -1;
		int adxDGX = Tools.getMotionValue(motion[frame],
				4)
				* -1;
		int ady = Tools.getMotionValue(motion[frame],
				5)
				* -1;
		int adyAlt = Tools.getMotionValue(motion[frame],
				6)
				* -1;

		// Bit 0 of tran picks the second x offset, and a tran of 2 or more picks the second y
		// offset. Without clip data the whole image is drawn, without frame data one clip
		// rectangle, and otherwise a composite frame.
		if (clip == null) {
			int x = mX + (tran % 2 == 0 ? adx : adxDGX);
			int y = mY + (tran / 2 == 0 ? ady : adyAlt);
			Tools.addImage(path, id, x, y, (byte)2, (byte) transfer, layer);
		} else if (frameData == null) {
			int x = mX + (tran % 2 == 0 ? adx : adxDGX);
			int y = mY + (tran / 2 == 0 ? ady : adyAlt);
			Tools.addImage(path, id, x, y, clip[index], (byte) 2,
					(byte) transfer, layer);
		} else {
			Tools.addFrame(path, id, frameData, clip, mX + (tran % 2 == 0 ? adx : adxDGX), mY 
					+ (tran / 2 == 0 ? ady : adyAlt), index, (byte) transfer, (byte)2, layer);
		}
	}

	/**
	 * 效果动画帧
	 */
	public static void drawEffectFrame(int type1, int type2, int mX, int mY,
			int transfer, int layer) {
		// Picks the frame from GCanvas.gameTime modulo the motion length, so the effect loops with
		// the game clock and keeps no state.
		if (Tools.getImage(3, type1) == null) {
			return;
		}
		byte[][] motion = Data.effectMotionData[type1][type2];
		int index = GCanvas.gameTime % motion.length;
		
		drawEffectModle(3, type1, index, transfer, mX, mY, layer, 
				Data.effectClipData[type1], Data.effectFrameData[type1], motion);
	}

}
