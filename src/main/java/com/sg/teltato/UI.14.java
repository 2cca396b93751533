package com.sg.teltato;

public class UI {
	static boolean roleInjure = false;
	static byte injureCount = 0;
	static int[] injureColor;
	static int RockerX, RockerY;
	static float SmallRockerCircleX, SmallRockerCircleY;
	static int[] distance;
	private static final int[][] rankOpenPos;

	/**
	 * Builds the whole in-level HUD for one frame: minimap, joystick, skill buttons, potion
	 * counts, damage flash, hero panel and target hp bar.
	 */
	static void drawRankUi(){
		Sprite m = Engine.sprite[0]; // 我方精灵
		int[][] myHpBar = {
				{0, 0, 48, m.hp * 48 / m.hp_max},
				{48, 0, 48, m.hp * 48 / m.hp_max},
				{0, 48, 48, m.hp * 48 / m.hp_max},
				{48, 48, 48, m.hp * 48 / m.hp_max}};
		int[][] myMpBar = {
			{0, 0, 48, m.mp * 48 / m.mp_max},
			{48, 0, 48, m.mp * 48 / m.mp_max},
			{0, 48, 48, m.mp * 48 / m.mp_max},
			{48, 48, 48, m.mp * 48 / m.mp_max}};
		int[][] skillSt = {{1, 453, 212}, {2, 404, 205}, {3, 368, 238}, {4, 369, 292}};
		int offX = Map.setOffX, offY = Map.setOffY, smallMapW = 58, smallMapH = 30;
		int smallMapX = offX + Map.screenWidth - smallMapW - 12;
		Tools.addImage(11, 26, smallMapX + 5, offY + 5, (byte) 0, (byte) 0, 10000);

		// 显示小地图精灵
		int smallSpriteLen = 6;
		for (int i = 0; i < Engine.sprite.length; i++)
			if (Engine.sprite[i].hp > 0 && Engine.sprite[i].visible){
				int index;
				if (i == 0)
					index = 0;
				else if (Engine.sprite[i].isArrow())
					index = -1;
				else if (Engine.sprite[i].isBox())
					index = 2;
				else if (Engine.sprite[i].isBoss)
					index = 3;
				else
					index = 1;
				// Scale the map position to the 58x30 minimap. For example, x = 480 on a 960-wide
				// map gives 29.
				int x = Engine.sprite[i].x * smallMapW / Map.mapW;
				int y = (Engine.sprite[i].y - Engine.sprite[i].h / 2) * smallMapH / Map.mapH;
				// Clamp x to 4..54 so the 6-pixel marker stays inside the minimap frame. y is not
				// clamped.
				x = Math.max(smallSpriteLen / 2 + 1, x);
				x = Math.min(smallMapW - smallSpriteLen / 2 - 1, x);

				if (index == -1)
					Tools.addImage(11, 33, smallMapX + x + 6, offY + y + 6, 0 + GCanvas.gameTime % 2 * 6, 0, 6,	6, (byte) 4, (byte) 0, 10000);
				else
					Tools.addImage(11, 27, smallMapX + x + 3, offY + y + 3, index * smallSpriteLen, 0, smallSpriteLen, smallSpriteLen, (byte) 0, (byte) 0, 10000);
			}

		Tools.addImage(14, 6, RockerX + offX, RockerY + offY, (byte) 4, (byte) 0, 10000);

		if (!GCanvas.Actionis)
			Tools.addImage(14, 5, RockerX + offX, RockerY + offY, 0, 0, 69, 69, 1845493760, (byte) 4, (byte) 0, 10000);
		else{
			Tools.addImage(14, 5, (int) SmallRockerCircleX + offX, (int) SmallRockerCircleY + offY, 0, 0, 69, 69, (byte) 4, (byte) 0, 10000);
			int index = 0, xp = 0, yp = 0;
			byte rot = 0;
			double rad = GCanvas.me.getRad(RockerX + offX, RockerY + offY,
					(int) SmallRockerCircleX + offX, (int) SmallRockerCircleY + offY);
            // Eight angle bands with edges at 0.4, 1.1, 1.9 and 2.6 rad. Negative angles point up,
            // as the direction notes show. The left band wraps across plus and minus pi, so it
            // needs "||".
            if (rad <= 0.4 && rad > -0.4){ //右
                index = 32;
                xp = 48;
                yp = -1;
                rot = 1;
            } else if (rad <= -0.4 && rad > -1.1){ //右上
                index = 33;
                xp = 31;
                yp = -31 - 2;
                rot = 1;
            } else if (rad <= -1.1 && rad > -1.9){ //上
                index = 31;
                xp = 0;
                yp = -50;
            } else if (rad <= -1.9 && rad > -2.6){ //左上
                index = 33;
                xp = -31;
                yp = -31 - 2;
            } else if (rad <= -2.6 || rad > 2.6){ //左
                index = 32;
                xp = -49;
                yp = -1;
            }else if (rad <= 2.6 && rad > 1.9){ //左下
				index = 33;
				xp = -31;
				yp = 31 - 1;
				rot = 2;
			} else if (rad <= 1.9 && rad > 1.1){ //下
				index = 31;
				xp = 0;
				yp = 46;
				rot = 2;
			} else if (rad <= 1.1 && rad > 0.4){ //右下
				index = 33;
				xp = 31;
				yp = 31 - 2;
				rot = 3;
			}
			// index stays 0 only when no band matched, and then no arrow is drawn.
			if(index > 0){
				Tools.addImage(14, index, xp + RockerX + offX, yp + RockerY + offY, (byte) 4, rot, 10000);
			}
		}
		if (Engine.attackFlag[0])
			Tools.addImage(14, 0, 436 + offX, 277 + offY, 0.9f, (byte) 4, (byte) 0, 10000);
		else
			Tools.addImage(14, 0, 436 + offX, 277 + offY, 1845493760, (byte) 4, (byte) 0, 10000);

		if (Message.PPData[0] == 0 && Engine.bigGameRank != 0){
			if (Engine.attackFlag[5])
				Tools.addImage(14, 15, 240 + offX - 13, 320 + offY - 5 + 27, 134,	0, 134,
						127,	(byte) 5, (byte) 0, 10000);
			else
				Tools.addImage(14, 15, 240 + offX - 13, 320 + offY - 5 + 27, 0, 0, 134,
						127,	(byte) 5, (byte) 0, 10000);
		}

		if(Engine.sprite[Engine.spriteIndex].initiativeSkill != null)
		for(int i = 0; i < skillSt.length; i++){
			//技能是否学习
			if(Engine.sprite[Engine.spriteIndex].initiativeSkill[1][i] > 0){
				if(Engine.attackFlag[i + 1]){
					Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY, (byte) 4, (byte) 0, 10000);
				}else{
					Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY, 1845493760, (byte) 4, (byte) 0, 10000);
				}
			}else{
				Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY, true, (byte) 4, (byte) 0, 10000);
			}
			if(Engine.sprite[Engine.spriteIndex].initiativeSkill[2][i] > 0){
				// The clip offset shrinks as the cooldown runs out. For example, 30 of 60 ticks
				// left gives 43 - 21 = 22.
				Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY + 21, 0, 43 -
						43 * Engine.sprite[Engine.spriteIndex].initiativeSkill[2][i] / Engine.is[i].cdTime,
						43, 43, true, 0, (byte) 5, (byte) 0, 10000);
				Tools.addImage(14, 14, skillSt[i][1] + offX + 2, skillSt[i][2] + offY - 1 + 15, 0, 30 -
						30 * Engine.sprite[Engine.spriteIndex].initiativeSkill[2][i] / Engine.is[i].cdTime,
						30, 30, (byte) 5, (byte) 0, 10000);
			}
		}

		if (Engine.checkAddHpCon()){
			Tools.addImage(11, 47, offX + 170, offY - 5, 120, 0, 40, 40, (byte) 0,
					(byte) 0, 10000);
			Tools.addString(Engine.checkAddHpConNum() + "", offX + 200, offY + 35, (byte) 2, -1, 10000, 15);
		} else{
			// gameTime % 10 / 8 is 0 for 0..7, so the warning shows 8 of every 10 frames and
			// blinks.
			if(Engine.bigGameRank != 0 && GCanvas.gameTime % 10 / 8 == 0)
				Tools.addString("没有红瓶", offX + 170, offY + 35, (byte) 2, -1, 10000, 15);
		}
		if (Engine.checkAddMpCon()){
			Tools.addImage(11, 47, offX + 170, offY + 20, 280, 0, 40, 40, (byte) 0,
					(byte) 0, 10000);
			Tools.addString(new StringBuilder().append(Engine.checkAddMpConNum()).toString(), offX + 200,
					offY + 60, (byte) 2, -1, 10000, 15);
		} else {
			if(Engine.bigGameRank != 0 && GCanvas.gameTime % 10 / 8 == 0)
				Tools.addString("没有蓝瓶", offX + 170, offY + 60, (byte) 2, -1, 10000, 15);
		}

		getInfo();

		if (roleInjure) { // 精灵受伤后的背景闪烁
			// Incremented before use, so only entries 1..4 of injureColor are read. The array
			// needs at least 5 entries.
			injureCount++;
			Tools.addRect(offX, offY, Map.screenWidth - 1, Map.screenHeight - 1,
					false, (byte) 0, injureColor[injureCount], 10000);
			Tools.addRect(offX + 1, offY + 1, Map.screenWidth - 2,
					Map.screenHeight - 2, false, (byte) 0,
					injureColor[injureCount], 10000);
			Tools.addRect(offX + 2, offY + 2, Map.screenWidth - 3,
					Map.screenHeight - 3, false, (byte) 0,
					injureColor[injureCount], 10000);
			Tools.addRect(offX + 3, offY + 3, Map.screenWidth - 4,
					Map.screenHeight - 4, false, (byte) 0,
					injureColor[injureCount], 10000);
			// The flash lasts four frames, then stops and resets for the next hit.
			if (injureCount > 4 - 1) {
				roleInjure = false;
				injureCount = 0;
			}
		}
		drawHeroHead(offX, offY, 10000, m);
		drawShowEnemyHpBar(10000);
	}

	static void drawHeroHead(int offX, int offY, int Lev, Sprite m) {
		Tools.addImage(14, 10, offX, offY, (byte) 0, (byte) 0,
				Lev); // 人物头像框
		Tools.addImage(14, 23 + m.modle, offX + 28 + (m.modle==0?0:-3), offY + 23 + (m.modle==0?0:-1), (byte) 4, (byte) 0, Lev); // 人物头像

		Tools.addNum(m.level, 14, 7,
				offX + 46, offY + 49, 10, 0, (byte) 4, Lev); // 等级

		// 经验条
		Tools.addImage(14, 8, offX + 60, offY + 45, 0,
				0, m.exp > m.exp_max ? 89 : (m.exp * 89 / m.exp_max), 4, (byte) 2, (byte) 0, Lev); // 经验
		if (GCanvas.vertion == 1) {
			Tools.addNum(m.exp * 100 / m.exp_max, 14, 27, offX
					+ 107, offY + 47, 11, 1, (byte) 8, Lev);
			Tools.addImage(14, 27, offX + 108, offY + 47, 60, 0,
					7, 7, (byte) 2, (byte) 0, Lev);
		}
		// 血条
		Tools.addImage(14, 11, offX + 59, offY + 23, 0, 0,
				(m.hp * 91 / m.hp_max), 7, (byte) 2, (byte) 0, Lev);
		if (GCanvas.vertion == 1) {
			Tools.addNum(m.hp, 14, 25, offX + 99, offY + 21,
					11, 1, (byte) 8, Lev);
			Tools.addImage(14, 25, offX + 100, offY + 21, 50,
					0, 5, 6, (byte) 2, (byte) 0, Lev);
			Tools.addNum(m.hp_max, 14, 25, offX + 106, offY
					+ 21, 11, 1, (byte) 2, Lev);
		}

		// 魔法值条
		Tools.addImage(14, 9, offX + 53, offY + 34, 0, 0,
				m.mp * 91 / m.mp_max, 7, (byte) 2, (byte) 0, Lev);
		if (GCanvas.vertion == 1) {
			Tools.addNum(m.mp, 14, 26, offX + 99, offY + 34,
					11, 1, (byte) 8, Lev);
			Tools.addImage(14, 26, offX + 100, offY + 34, 50,
					0, 5, 6, (byte) 2, (byte) 0, Lev);
			Tools.addNum(m.mp_max, 14, 26, offX + 106, offY
					+ 34, 11, 1, (byte) 2, Lev);
		}
	}

	static void drawShowEnemyHpBar(int Lev){ //显示选中的敌人Hp条
		byte si = -1;
		// Starts at 1 to skip the player. Only the first non-box sprite with a shown bar is drawn.
		for (int i = 1; i < Engine.sprite.length; i++)
			if (!Engine.sprite[i].isBox() && Engine.sprite[i].showHpBarIndex > 0){
				si = (byte)i;
				break;
			}
		if (si != -1) {
			Engine.sprite[si].drawHpBar(Map.setOffX + 240, Map.setOffY + 2, Lev);
		}
	}

	/**
	 * Draws rising pickup and warning texts. info[5] nonzero marks an active entry and info[4] is
	 * its frame count, used as the rise height index into distance.
	 */
	static void getInfo(){ // 获取信息
		for (int i = 0; i < GetItem.vIF.size(); i++) {
			int[] info = (int[]) GetItem.vIF.elementAt(i);
			if (info[5] != 0) {
				switch (info[0]) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						info[4]++;
						// info[6] selects the message: 0 got item, 1 used item, 2 rage too low, 3
						// skill cooling down, 4 skill not learned.
						if(info[6] == 0){
							Tools.addColorString("获得" + Engine.getItemObj(info[2], info[3]).name,
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 1){
							Tools.addColorString("使用了" + Engine.getItemObj(info[2], info[3]).name,
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 2){
							Tools.addColorString("怒气值不足！",
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 3){
							Tools.addColorString("技能冷却中！",
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 4){
							Tools.addColorString("尚未学习该技能！",
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
						}
						break;
					case 6:
						info[4]++;
						// The amount is scaled by a percent. For example, 200 with getMoneyPer 150
						// shows 300.
						Tools.addColorString("获得金钱" + info[1] * Engine.sprite[Engine.spriteIndex].getMoneyPer / 100,
								Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
								-13312, 12000);
						break;
				}
				// The entry is dropped after frame 9, so distance needs at least 10 entries.
				if (info[4] == 9){
					info[5] = 0;
					GetItem.vIF.removeElementAt(i);
				}
			}
		}
	}

	static Sprite role1, role2;

	static void initRoleModle(boolean init1, boolean init2){
		if(init1){
			role1 = new Sprite(Engine.me, 0);
			role1.name = roleName[0];
			initRole(role1, 0);
		}
		if(init2){
			role2 = new Sprite(Engine.me, 1);
			role2.name = roleName[1];
			initRole(role2, 1);
		}

		//load sprite img & data
		Tools.loadSpriteImg(new String[]{"0", "1"});
		Data.loadSpriteData(new String[]{"0", "1"});
	}

	static void initRole(Sprite role, int modle){
		role.visible = false;
		role.isDrawShandow = true;
		role.modle = (byte) modle;
		role.x = 0;
		role.y = 0;
		if(modle == 0){
			role.nextDir = 1;
			role.dir = 1;
			role.faceDir = 1;
			role.nextFaceDir = 1;
		}else{
			role.nextDir = 3;
			role.dir = 3;
			role.faceDir = 3;
			role.nextFaceDir = 3;
		}
		// hp is kept nonzero so the model counts as alive.
		role.hp_max = 1;
		role.hp = 1;
		role.curStates = 0;
		role.nextStates = 0;
		role.index = 0;
		role.frameTimes = 0;
		role.nextSpeed = 1;
		role.speed = 1;
	}

	static String[] roleName;

	/**
	 * Repositions the preview each call, then advances its animation before painting.
	 */
	static void drawRoleModle(int offsetX, int offsetY, Sprite role){
		role.x = offsetX;
		role.y = offsetY;
		role.visible = true;
		role.move();
		role.pressed = true;
		role.paint(0);
	}

	/**
	 * downPt is {left, top, right, bottom}. The bounds are strict, so a point on an edge does not
	 * count.
	 */
	public static boolean comparePosition(int[] downPt,int[] myPt){
		boolean isPressed = myPt[0] > downPt[0] && myPt[0] < downPt[2] && myPt[1] > downPt[1] && myPt[1] < downPt[3];
		return isPressed;
	}
	public static void rankOpenDraw(int lev){
		int offx = Map.setOffX;
		int offy = Map.setOffY;
		Tools.addImage(26, 0, offx, offy, (byte) 0, (byte) 0, lev);
		Tools.addImage(26, 1, offx+252+56, offy+46, Graphics.alfArray[0], GCanvas.gameTime % 10 / 5 == 0 ? 1.0f : 1.1f, (byte) 4,(byte) 0,lev);
		Tools.addImage(26, 2, offx+290, offy+163, 0, GCanvas.gameTime % 6 * 60, 179,60, (byte) 0, (byte) 0, lev);
	}
	public static void rankOpenPressed(int[] startPos){
		// The state change is sent before the sound. A sound failure is caught and does not undo
		// it.
		if(comparePosition(rankOpenPos[0],startPos)){
			GCanvas.me.msg.toSendState(0);
			try {
				GCanvas.sound.playMusicFromSoundPool(4);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
