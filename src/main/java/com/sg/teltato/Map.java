/*
 * Loads a tile map and its decorations from packed data files, draws them, and keeps the camera
 * offset that scrolls the view. init evaluates the map settings from script values. initMap then
 * frees the previous map, reads the tile layers and tile properties, reads the decoration
 * placements, loads their images, and pre-renders the static decorations into a bitmap the size of
 * the whole map. Each frame, setMap either blits that bitmap at the camera offset or queues a
 * scrolling background, and then queues the animated decorations. Offsets, tile sizes and layer
 * data are static and so shared by every instance; the movement methods clamp the offset to the
 * map bounds, and canRun tests tile property bits for walkability.
 */
package com.sg.teltato;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class Map
{

	static int screenWidth;
	static int screenHeight;
	/**
	 * Index 0 holds the map width in tiles (columns) and index 1 the height (rows); inMapData and
	 * setTile rely on this order.
	 */
	static int[] mapSize = new int[2];
	static byte tileWidth;// tile width
	static byte tileHight;// tile heigth
	static int mapW, mapH;// map pixel
	byte[] mapNameY = { -30, -24, -20, -16, -12, -8, -4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, -8, -12, -16, -20, -24, -30 };
	/**
	 * Each row is indexed by the ITEM_* constants below: object type, x, y, transform.
	 */
	static short[][] decData;// Map decoration data
	public static final byte ITEM_TYPE = 0;
	public static final byte ITEM_X = 1;
	public static final byte ITEM_Y = 2;
	public static final byte ITEM_TR = 3;

	/**
	 * Each row is indexed by the OBJ_* constants and found by its OBJ_ID through getObjIndex. It
	 * must be set before any decoration method runs, because getObjIndex reads its length.
	 */
	static short[][] objData;// Decorations data

	public static final byte OBJ_ID = 0;
	public static final byte OBJ_IMG = 1;
	public static final byte OBJ_DL = 2;
	public static final byte OBJ_ADDX = 3;
	public static final byte OBJ_ADDY = 4;
	public static final byte OBJ_W = 5;
	public static final byte OBJ_H = 6;

	/**
	 * Holds one byte per tile per layer, stored column by column (index = column * rows + row).
	 * The low 6 bits select an entry in that layer's mName/mProperties, and the top two bits are a
	 * transform (see getTrans).
	 */
	static byte[][] mData;// map data
	static String[][] mName;// map layer names
	static short[][] mProperties;// map properties data
	/**
	 * The most pixels the camera moves on each axis per moveSrceen call when the target is far
	 * away.
	 */
	public static int SCEEN_MOVE = 16;

	/**
	 * While set, moveSrceen calls finish once the camera reaches the resting position that
	 * adjustScreen would give.
	 */
	static boolean isMoveScreen = false;

	/**
	 * Camera top-left in map pixels. It is negative on an axis where the map is smaller than the
	 * screen, so that the map is centred.
	 */
	static int setOffX, setOffY;
	static int layer;
	Event event;
	short pathIndex;
	static Engine engine;
	static int curMusic;
	byte mapID;
	byte mapName;
	Bitmap mapBuffer;
	int bufferWidth;
	int bufferHeight;
	Canvas bufferG;
	byte mfLevel;
	short[] enemys;
	String[] enemyNames;
	short battleBg;
	String fileName;
	String decName;
	/**
	 * Screen point where the followed position is held; initMap sets it to the horizontal centre
	 * and 40 px below the vertical centre.
	 */
	int adjustX, adjustY;

	boolean showMapName;
	byte showIndex;
	/**
	 * Draw-level bases passed to Tools.addImage. Items on the role layer add their y to L_ROLE, so
	 * they order by row.
	 */
	static final short L_BG = 0;
	static final short L_ROLE = 1000;
	static final short L_EFECT = 2000;
	static final short L_MASK = 5000;
	static final short L_FG = 3000;
	static final short L_INTERFACE = 10000;
	static final short L_TALK = 11000;
	static final short L_HIT = 11500;
	static final short L_INFO = 12000;
	static final short L_MAX = 20000;

	/**
	 * Maps 0, 1 and 2 to L_BG, L_ROLE and L_EFECT; any other value gives L_MAX.
	 */
	static public short getLayer(int dl)
	{
		short lay = L_MAX;
		switch (dl)
		{
		case 0:
			lay = L_BG;
			break;
		case 1:
			lay = L_ROLE;
			break;
		case 2:
			lay = L_EFECT;
			break;
		}
		return lay;
	}

	public Map(Engine gameEngine, int screenwidth, int screenheight)
	{
		screenWidth = screenwidth;
		screenHeight = screenheight;
		setOff(0, 0);
		engine = gameEngine;
	}

	/**
	 * Each entry is a short[5] {img, x, y, trans, flag}; removeCG uses flag to drop entries as a
	 * group.
	 */
	static Vector cgV = new Vector();

	/**
	 * Clears the CG list and the tile data only; initMap clears decData separately.
	 */
	public void free()
	{
		cgV.removeAllElements();
		mData = null;
		mProperties = null;
		mName = null;
		System.gc();
	}

	/**
	 * Each element of dat is an expression index evaluated through Variable, in this order: map
	 * id, music number (parsed with Integer.parseInt, so a non-numeric value throws), map file,
	 * decoration set name, battle background, level, enemy array, and a comma-separated enemy name
	 * list or "null".
	 */
	public void init(short[] dat)
	{
		mapID = (byte) Variable.getInt(dat[0], Script.exp, Script.bInt);
		curMusic = Integer.parseInt(Variable.getString(dat[1], Script.exp));
		fileName = Variable.getString(dat[2], Script.exp);
		decName = Variable.getString(dat[3], Script.exp);
		battleBg = (short) Variable.getInt(dat[4], Script.exp, Script.bInt);
		mfLevel = (byte) Variable.getInt(dat[5], Script.exp, Script.bInt);
		enemys = Variable.getArray(dat[6], Script.array);
		if (Variable.getString(dat[7], Script.exp).equals("null"))
		{
			enemyNames = null;
		} else
		{
			enemyNames = Variable.splitString(Variable.getString(dat[7], Script.exp), ",");
		}

		enemys=new short[]
		{
				3
		};
		enemyNames=new String[]
		{
				"蛇"
		};
		
	}

	/**
	 * Order matters: createMapBuff sizes its bitmap from the mapW/mapH computed in loadMapDat, and
	 * paints the decData read in loadDecorationDat.
	 */
	public void initMap()
	{
		free();
		decData = null;
		adjustX = screenWidth / 2;
		adjustY = screenHeight / 2 + 40;
		loadMapDat();
		loadDecorationDat();
		initWeather();
		createMapBuff();
	}

	void loadDecorationDat()
	{
		decData = null;
		decData = Data.readArray("data/deck.pak", decName);
		loadDeckImg();
	}

	void loadMapDat()
	{
		System.out.println("mapDat  " + fileName);
		loadMap(fileName);
		// mapSize and the tile size are overwritten for each layer in loadMap, so the pixel size
		// comes from the last layer read.
		mapW = mapSize[0] * tileWidth;
		mapH = mapSize[1] * tileHight;
	}

	/**
	 * Pack entry layout: an unsigned layer count, then for each layer its unsigned width and
	 * height in tiles, tile width and height bytes, width*height tile bytes, a short entry count,
	 * and that many length-prefixed names each followed by a short property word. If the entry is
	 * missing, the arrays stay as they were (null after free); on an IOException only a message is
	 * printed.
	 */
	public void loadMap(String file)
	{
		DataInputStream dis = Tools.openFile("data/map.pak");
		int searchFile = Data.searchFile(dis, file);

		try
		{
			if (searchFile != -1)
			{
				layer = bToi(dis.readByte());
				mData = new byte[layer][];
				mProperties = new short[layer][];
				mName = new String[layer][];
				for (int i = 0; i < layer; i++)
				{
					mapSize[0] = bToi(dis.readByte());
					mapSize[1] = bToi(dis.readByte());
					tileWidth = dis.readByte();
					tileHight = dis.readByte();
					int size = mapSize[0] * mapSize[1];

					mData[i] = new byte[size];
					dis.read(mData[i]);

					int len = dis.readShort();
					mName[i] = new String[len];
					mProperties[i] = new short[len];
					for (int j = 0; j < len; j++)
					{
						int nameLen = dis.readByte();
						byte[] names = new byte[nameLen];

						dis.read(names);
						mName[i][j] = new String(names);
						mProperties[i][j] = dis.readShort();
					}
				}
				dis.close();

			} else
			{
				dis.close();
			}
		} catch (IOException e)
		{
			System.out.println("************* Read Map Error !!! ******************");
		}

	}

	/**
	 * Version 0 blits the pre-rendered map; version 1 instead queues the battle background at
	 * parallax speed 80 (80*10/1000, so 0.8 of the offset). Both versions then queue the per-frame
	 * decorations.
	 */
	public void setMap(Canvas canvas)
	{
		if (mData != null)
		{
			if (GCanvas.vertion == 0)
			{
				drawMap(canvas);
			} else if (GCanvas.vertion == 1)
			{
				drawMapBG((byte) battleBg, 0, 80, 0);
			}
			drawMapFG();
		}
	}

	static void addCG(int img, int x, int y, int trans, int flag)
	{
		cgV.addElement(new short[]
		{
				(short) img, (short) x, (short) y, (short) trans, (short) flag
		});
	}

	/**
	 * Scans from the end and removes every entry with this flag, remembering the image of the last
	 * one removed. The image is kept if an entry found after that removal uses the same image
	 * under another flag. Example: [A flag1, A flag2] with removeCG(2) removes the second entry,
	 * then sees A under flag1, so A is not released.
	 */
	static void removeCG(int flag)
	{
		int size = cgV.size();
		int cgImage = -1;
		boolean canRemove = true;
		for (int i = size - 1; i >= 0; i--)
		{
			short[] temp = (short[]) cgV.elementAt(i);
			if (temp[0] == cgImage && temp[4] != flag)
			{
				canRemove = false;
			}
			if (temp[4] == flag)
			{
				cgV.removeElementAt(i);
				cgImage = temp[0];
			}
		}
		if (canRemove)
		{
			Tools.removeImage(1, cgImage);
		}
	}

	/**
	 * Tiles image imgIndex across the screen: times = screenWidth / w + 2 copies, for example 480
	 * / 160 + 2 = 5. startPos is the parallax offset (setOffX * speed / 100), moved on by whole
	 * widths until it lies within one width of setOffX. For example, setOffX 1000 and speed 80
	 * give 800, then 960.
	 */
	public void drawMapBG(byte imgIndex, int y, int speed, int lev)
	{
		if (imgIndex == 5)
		{
			Engine.drawColorScreenBG(0, 0);
			return;
		}

		int w = 0;
		switch (imgIndex)
		{
		case 0:
			w = 190;
			break;
		case 1:
			w = 178;
			break;
		case 2:
		case 3:
			w = 160;
			break;
		case 4:
			w = 156;
			break;
		}
		int times = screenWidth / w + 2;

		int startPos = setOffX * speed * 10 / 1000;
		while (setOffX - startPos >= w)
		{
			startPos += w;
		}

		for (int i = 0; i < times; i++)
		{
			if (imgIndex == 0 || imgIndex == 1)
			{
				Tools.addImage(1, imgIndex, startPos + i * w, y, (byte) 6, (byte) 1, lev);
			}

			Tools.addImage(1, imgIndex, startPos + i * w, y, (byte) 0, (byte) 0, lev);
		}

	}

	void showMapName()
	{
		showMapName = true;
		showIndex = 0;
	}

	public void drawMapFG()
	{
		drawDecorations();
	}

	/**
	 * Linear search on OBJ_ID. With duplicate ids the first row wins; an unknown id returns -1.
	 */
	int getObjIndex(int id)
	{
		int index = -1;

		for (int i = 0; i < objData.length; i++)
		{
			if (objData[i][OBJ_ID] == id)
			{
				return i;
			}
		}
		return index;
	}

	public void drawDecorations()
	{
		if (decData != null)
		{

			for (int i = 0; i < decData.length; i++)
			{
				short type = decData[i][ITEM_TYPE];
				short x = decData[i][ITEM_X];
				short y = decData[i][ITEM_Y];
				byte trans = (byte) decData[i][ITEM_TR];
				int id = getObjIndex(type);

				if (id != -1)
				{
					short addx = objData[id][OBJ_ADDX];
					short addy = objData[id][OBJ_ADDY];
					short img = objData[id][OBJ_IMG];
					short dl = objData[id][OBJ_DL];

					// A dl outside -2..1 keeps the raw y as the draw level.
					short drawLevel = y;

					switch (dl)
					{
					case -2:
						drawLevel = L_BG;
						break;
					case -1:
						drawLevel = 2;
						break;
					case 0:
						drawLevel = (short) (L_BG + y);
						break;
					case 1:
						drawLevel = (short) (L_ROLE + y);
						break;
					}

					// Images 9, 62, 50, 51 and 42 are horizontal frame strips. The source x is
					// (gameTime % period) / 2 * frameWidth, so each frame lasts two ticks. For
					// example, image 9 at gameTime 7 gives 7 / 2 * 73 = 219, the fourth of five
					// frames.
					switch (img)
					{
					case 9:
					{
						Tools.addImage(2, img, x + addx, y + addy, (GCanvas.gameTime % 10) / 2 * 73, 0, 73, 133, (byte) 2, trans, drawLevel);
					}
						break;
					case 62:
					{
						Tools.addImage(2, img, x + addx, y + addy, (GCanvas.gameTime % 8) / 2 * 38, 0, 38, 78, (byte) 2, trans, drawLevel);
					}
						break;
					case 50:
					{
						Tools.addImage(2, img, x + addx, y + addy, (GCanvas.gameTime % 8) / 2 * 40, 0, 40, 50, (byte) 2, trans, drawLevel);
					}
						break;
					case 51:
					{
						Tools.addImage(2, img, x + addx, y + addy, (GCanvas.gameTime % 10) / 2 * 49, 0, 49, 38, (byte) 2, trans, drawLevel);
					}
						break;
					case 42:
					{
						Tools.addImage(2, img, x + addx, y + addy, (GCanvas.gameTime % 4) / 2 * 51, 0, 51, 59, (byte) 2, trans, drawLevel);
					}
						break;
					case 86:
					{
						// Spawns effect 54 70 px above the object whenever gameTime is divisible
						// by a period of 9 to 13 ticks taken from its x. For example, x+addx = 102
						// gives 102 % 5 + 9 = 11.
						if (GCanvas.gameTime % ((x + addx) % 5 + 9) == 0)
						{
							Effect.addEffect(x + addx, y + addy - 70, 54, 0, 0, drawLevel, 1, -1, 0, 0);
						}
					}
						break;
					default:
					{
						// In version 0 these static images are already painted into mapBuffer by
						// upDataBuffer, so they are queued only in version 1.
						if (GCanvas.vertion == 1)
						{
							Tools.addImage(2, img, x + addx, y + addy, (byte) 2, trans, drawLevel);
						}
					}
					}

				}

			}
		}
	}

	/**
	 * Collects the distinct OBJ_IMG values as strings; Vector.contains compares them with equals,
	 * so each image is loaded into group 2 once.
	 */
	void loadDeckImg()
	{
		if (decData != null)
		{
			Vector types = new Vector();
			for (int i = 0; i < decData.length; i++)
			{
				int index = getObjIndex(decData[i][0]);
				if (index >= 0)
				{
					String type = String.valueOf(objData[index][1]);
					if (!types.contains(type))
					{
						types.addElement(type);
					}
				}
			}

			String names[] = new String[types.size()];
			types.copyInto(names);
			Tools.loadImages(2, names);
		}

	}

	void initWeather()
	{
	}

	public static void setOff(int x, int y)
	{
		setOffX = x;
		setOffY = y;
	}

	/**
	 * Snaps the camera so that (x, y) sits at (adjustX, adjustY), clamped to the map. With a
	 * 480-wide screen, mapW 1000 and adjustX 240, x = 100 gives 0 and x = 900 gives min(660, 520)
	 * = 520. A 320-wide map gives (320 - 480) / 2 = -80, which centres it.
	 */
	public void adjustScreen(int x, int y)
	{
		setOffX = (short) (x - adjustX);
		setOffX = (short) Math.max(setOffX, 0);
		if (mapW >= screenWidth)
		{
			setOffX = (short) Math.min(setOffX, mapW - screenWidth);
		} else
		{
			setOffX = (mapW - screenWidth) / 2;
		}

		setOffY = (short) (y - adjustY);
		setOffY = (short) Math.max(setOffY, 0);
		if (mapH >= screenHeight)
		{
			setOffY = (short) Math.min(setOffY, mapH - screenHeight);
		} else
		{
			setOffY = (mapH - screenHeight) / 2;
		}

	}

	/**
	 * Like adjustScreen, but moves at most SCEEN_MOVE per call when the target is farther away.
	 * For example, offset 0, adjustX 240 and x = 300 give a gap of 60, so the offset becomes 16.
	 */
	public void moveSrceen(int x, int y)
	{
		if (Math.abs(x - setOffX - adjustX) > SCEEN_MOVE)
		{
			if (x - setOffX >= adjustX)
			{
				setOffX += SCEEN_MOVE;
			} else
			{
				setOffX -= SCEEN_MOVE;

			}
		} else
		{
			setOffX = (short) (x - adjustX);
		}
		setOffX = (short) Math.max(setOffX, 0);
		int w = mapSize[0] * tileWidth;
		if (w >= screenWidth)
		{
			setOffX = (short) Math.min(setOffX, w - screenWidth);
		} else
		{
			setOffX = (w - screenWidth) / 2;
		}
		if (Math.abs(y - setOffY - adjustY) > SCEEN_MOVE)
		{

			if (y - setOffY >= adjustY)
			{
				setOffY += SCEEN_MOVE;
			} else
			{
				setOffY -= SCEEN_MOVE;

			}
		} else
		{
			setOffY = (short) (y - adjustY);
		}
		setOffY = (short) Math.max(setOffY, 0);
		int h = mapSize[1] * tileHight;
		if (h >= screenHeight)
		{
			setOffY = (short) Math.min(setOffY, h - screenHeight);
		} else
		{
			setOffY = (h - screenHeight) / 2;
		}
		if (isMoveScreen)
		{
			if (checkMoveScreen(x, y))
			{
				isMoveScreen = false;
				finish();
			}
		}
	}

	/**
	 * Computes the offset that adjustScreen would set for (x, y) without changing it, and reports
	 * whether the camera is already there.
	 */
	public boolean checkMoveScreen(int x, int y)
	{
		int tempx = (short) (x - adjustX);
		tempx = (short) Math.max(tempx, 0);
		int w = mapSize[0] * tileWidth;
		if (w >= screenWidth)
		{
			tempx = (short) Math.min(tempx, w - screenWidth);
		} else
		{
			tempx = (short) (w - screenWidth) / 2;
		}
		int tempy = (short) (y - adjustY);
		tempy = (short) Math.max(tempy, 0);
		int h = mapSize[1] * tileHight;
		if (h > screenHeight)
		{
			tempy = (short) Math.min(tempy, mapSize[1] * tileHight - screenHeight);
		} else
		{
			tempy = (h - screenHeight) / 2;
		}
		return setOffX == tempx && setOffY == tempy;
	}

	/**
	 * Stores the event and path that finish notifies when a pending camera move completes.
	 */
	public void sender(Event event, short pathIndex)
	{
		this.event = event;
		this.pathIndex = pathIndex;
	}

	/**
	 * Clears event after notifying, so later calls do nothing until sender is called again.
	 */
	public void finish()
	{
		if (event != null)
		{
			event.setEnd(pathIndex);
			event = null;
		}
	}

	/**
	 * Every tile present under (x, y) must have property bit 15. A missing tile on layer 0 blocks
	 * movement; on higher layers it is skipped. A stored byte of 0xFF also reads as -1 here.
	 */
	public boolean canRun(int x, int y)
	{
		if (x < 0 || x >= tileWidth * mapSize[0] || y < 0 || y >= tileHight * mapSize[1])
		{
			return false;
		}

		for (int i = 0; i < layer; i++)
		{
			if (inMapData(x, y, i) == -1)
			{
				if (i == 0)
					return false;
				else
				{
					continue;
				}
			}
			if (!canRun(x, y, i))
			{
				return false;
			}
		}
		return true;
	}

	public boolean canRun(int x, int y, int lay)
	{
		byte temp = inMapData(x, y, lay);
		if (temp == -1)
		{
			return false;
		}
		// getLow strips the transform bits so the value indexes this layer's property table.
		return Tools.getProperties(mProperties[lay][getLow(temp)], (byte) 15);
	}

	/**
	 * Column-major lookup. With 20 rows of 32 px tiles, (70, 100) gives 2 * 20 + 3 = 43. Only the
	 * total length is checked, so callers must keep x and y inside the map (canRun does).
	 */
	public static byte inMapData(int x, int y, int index)
	{
		int n = x / tileWidth * mapSize[1] + y / tileHight;

		if (n < 0 || n >= mData[index].length)
			return -1;
		else
			return mData[index][n];
	}

	/**
	 * Returns bits 6-7 of a tile byte.
	 */
	public static int getTrans(int v)
	{
		return (v >> 6 & 0x03);
	}

	/**
	 * Returns bit 6 of v.
	 */
	public static int get2nd(int v)
	{
		return (v << 1) >> 7 & 1;
	}

	/**
	 * Returns bits 0-5, the tile's entry index.
	 */
	public static int getLow(int v)
	{
		return v & 0x3f;
	}

	/**
	 * Reads a byte as unsigned 0..255, so -1 becomes 255.
	 */
	static int bToi(byte value)
	{
		if (value >= 0)
		{
			return value;

		} else
		{
			return value + 256;

		}
	}

	/**
	 * Returns the decData row of the first decoration whose OBJ_W x OBJ_H box, placed at its raw
	 * x/y without addx/addy, contains the point. Objects with zero width or height are ignored.
	 */
	public int hitDecorations(int x, int y)
	{
		if (decData != null)
		{
			for (int i = 0; i < decData.length; i++)
			{
				short id = decData[i][0];
				int objIndex = getObjIndex(id);
				if (objIndex != -1)
				{
					short dw = objData[objIndex][OBJ_W];
					short dh = objData[objIndex][OBJ_H];

					if (dw == 0 || dh == 0)
					{
						continue;
					}

					if (Tools.hit(x, y, decData[i][1], decData[i][2], dw, dh))
					{
						return i;
					}

				}

			}
			return -1;
		} else
		{
			return -1;
		}
	}

	public static int getIndex(int v)
	{
		return (v & 0x3f);
	}

	public int getIndex(int x, int y, int index)
	{
		return getIndex(inMapData(x, y, index));
	}

	/**
	 * Returns -1 for no tile, 1 if property bit 14 is set, 2 if bit 13 is set (bit 14 is tested
	 * first), and 0 otherwise.
	 */
	private int repaint(int data, int layer)
	{
		if (data != -1)
		{
			if (Tools.getProperties(mProperties[layer][getLow(data)], (byte) 14)) // Shelter
			{
				return 1;
			}
			if (Tools.getProperties(mProperties[layer][getLow(data)], (byte) 13))
				return 2;
			return 0;
		}
		return -1;
	}

	/**
	 * Walks the visible tiles plus a two-tile margin, starting from the tile under the camera
	 * offset. For layers above 0 it queues only tiles where repaint gives 1 (drawn at L_FG) or 2
	 * (drawn at L_ROLE + y + 32, for example 1096 at y = 64); the default case continues the layer
	 * loop.
	 */
	public void setTile(Graphics graphics)
	{
		int n = setOffX / tileWidth * mapSize[1] + setOffY / tileHight;
		int nw = screenWidth / tileWidth + 2;
		int nh = screenHeight / tileHight + 2;
		for (int j = 0; j < nw; j++)
		{
			int s = n + mapSize[1] * j;

			for (int i = s; i < s + nh; i++)
			{
				if (i >= mData[0].length || i < 0)
					continue;
				int x = i / mapSize[1] * tileWidth;
				int y = i % mapSize[1] * tileHight;

				for (int k = 1; k < layer; k++)
				{
					int dataTemp = getLow(mData[k][i]);
					int lev = 0;
					switch (repaint(mData[k][i], k))
					{
					case 1:
						lev = L_FG;
						break;
					case 2:
						lev = L_ROLE + y + 32;
						break;
					default:
						continue;
					}
					Tools.addImage(Tools.mapGroup + k, dataTemp, x, y, 0, 0, tileWidth, tileHight, (byte) 0, (byte) getTrans(mData[k][i]), lev);
				}

			}

		}

	}

	/**
	 * The bitmap covers the whole map at 2 bytes per pixel (RGB_565), so a 1000x800 map takes
	 * about 1.6 MB.
	 */
	void createMapBuff()
	{
		bufferWidth = mapW;
		bufferHeight = mapH;

		mapBuffer = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.RGB_565);
		bufferG = new Canvas(mapBuffer);
		upDataBuffer(bufferG);
	}

	void drawMap(Canvas canvas)
	{
		// Drawing at the negated offset shows the part of the map under the camera.
		canvas.drawBitmap(mapBuffer, -setOffX, -setOffY, null);

	}

	void upDataBuffer(Canvas canvas)
	{
		if (decData != null)
		{

			for (int i = 0; i < decData.length; i++)
			{
				short type = decData[i][ITEM_TYPE];
				short x = decData[i][ITEM_X];
				short y = decData[i][ITEM_Y];
				byte trans = (byte) decData[i][ITEM_TR];
				int id = getObjIndex(type);

				if (id != -1)
				{
					short addx = objData[id][OBJ_ADDX];
					short addy = objData[id][OBJ_ADDY];
					short img = objData[id][OBJ_IMG];
					short dl = objData[id][OBJ_DL];

					// The images that drawDecorations animates or replaces with an effect are
					// left out; it draws them every frame.
					switch (img)
					{
					case 9:
					case 62:
					case 50:
					case 51:
					case 42:
					case 86:
					{
					}
						break;
					default:
					{
						// Draws the whole image, whose size is read from group 2, so loadDeckImg
						// must have loaded it first.
						Tools.drawClipImage(canvas, img + 2000, x + addx, y + addy, 0, 0, Tools.getImage(2, img).getWidth(), Tools.getImage(2, img).getHeight(), (byte) 2, trans, 0, 0.0f, 0.0f, null, null, null,
								-1, false);
					}

					}
				}

			}
		}
	}

	/**
	 * save must come before clipRect so that restoreClip's restore undoes the clip; the two calls
	 * must be paired.
	 */
	public static void setClip(Canvas canvas, int x, int y, int w, int h)
	{
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public static void restoreClip(Canvas canvas)
	{
		canvas.restore();
	}
}
