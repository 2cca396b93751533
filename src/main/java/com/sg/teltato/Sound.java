/*
 * Plays short sound effects through a SoundPool and background music through one shared
 * MediaPlayer. Effects are found in R.raw by reflection, using the names in `fileNames`. The first
 * request for an effect loads it into the pool and plays it once through a throwaway MediaPlayer;
 * later requests play from the pool. For music, `playmusic` rebuilds `mp` only when the id differs
 * from `curMusic`, where -1 means nothing is playing. The stop, pause and resume methods act on
 * that same `mp`. The constructor must run before any effect is played, because it sets the
 * context and creates the pool.
 */
package com.sg.teltato;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound {
	static Sound me;
	public static Context context;
	public static MediaPlayer mp;
	/**
	 * Millisecond position saved by pauseCurMusic and used by playCurMusic.
	 */
	public static int pos = 0;

	// byte类型的左右箭头
	public final static byte MUSIC_ALLARROWS = 0;
	// byte类型的cancel提示音
	public final static byte MUSIC_CANCEL = 1;
	// byte类型的选关提示音
	public final static byte MUSIC_CHOOSERANK = 2;
	// byte类型的普通取消提示音
	public final static byte MUSIC_COMMONCANCLE = 3;
	// byte类型的普通确认提示音
	public final static byte MUSIC_COMMONCONFIRM = 4;
	// byte类型的获得装备提示音
	public final static byte MUSIC_GOTEQUIP = 5;
	// byte类型的获得金钱提示音
	public final static byte MUSIC_GOTMONEY = 6;
	// byte类型的重要确认提示音
	public final static byte MUSIC_IMPORTANTCONFIRM = 7;
	private static boolean curLoop = true;
	public static int curMusic = -1;// 当前播放的音乐 ，-1表示没有播放的音乐
	static boolean isProtected;
	/**
	 * Computed once at class load, e.g. currentVol 15 gives 100 and 7 gives 46 (700/15 with
	 * integer division).
	 */
	static int volume = (GCanvas.currentVol * 100) / 15;// 音量以百分比表示
	/**
	 * 音效
	 */
	static String fileNames[] = { "allarrows", "cancel", "chooserank",
			"commoncancle", "commonconfirm", "gotequip", "gotmoney",
			"importantconfirm", "attack1", "attack2", "attack3", "attack4",
			"man1", "man2", "man3", "man4", "man5", "lay", "attack5",
			"attack6", "attack7", "woman1", "woman2", "woman3" };
	/**
	 * 角色招式音效
	 */
	public static byte Music_attack1 = 8;
	public static byte Music_attack2 = 9;
	public static byte Music_attack3 = 10;
	public static byte Music_attack4 = 11;
	public static byte Music_man1 = 12;
	public static byte Music_man2 = 13;
	public static byte Music_man3 = 14;
	public static byte Music_man4 = 15;
	public static byte Music_man5 = 16;
	public static byte Music_lay = 17;
	public static byte Music_attack5 = 18;
	public static byte Music_attack6 = 19;
	public static byte Music_attack7 = 20;
	public static byte Music_woman1 = 21;
	public static byte Music_woman2 = 22;
	public static byte Music_woman3 = 23;
	// 音效库
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	/**
	 * SoundPool sample id per fileNames index; 0 means the sample has not been loaded yet.
	 */
	private int[] loadId;

	/**
	 * 构造方法，创建音效库。
	 */
	public Sound(Context con) throws IllegalArgumentException,
			SecurityException, IllegalAccessException, NoSuchFieldException {
		context = con;
		loadId = new int[fileNames.length];

		// At most 4 effect streams play at once.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
	}

	/**
	 * 在SoundPool中播放单一声音文件
	 * 
	 * @param i
	 *            ： 播放的声音文件
	 */
	public void playMusicFromSoundPool(int i)
			throws IllegalArgumentException, SecurityException,
			IllegalAccessException, NoSuchFieldException {
		// Plays at volume/100 on both channels (46 gives 0.46), priority 1, no loop, normal rate.
		if (loadId[i] != 0)
			soundPool.play(loadId[i], volume / 100f, volume / 100f,
					1, 0, 1);
		else {
			// Key 1 is overwritten on every first load, so the map only holds the most recent
			// load's id.
			soundPoolMap
					.put(1,
							soundPool.load(
									context,
									R.raw.class.getDeclaredField(fileNames[i])
											.getInt(fileNames[i]), 1));
			// SoundPool.load returns before the sample is decoded, so this first request is played
			// through a separate MediaPlayer instead.
			loadId[i] = soundPool.load(context, R.raw.class
					.getDeclaredField(fileNames[i]).getInt(fileNames[i]), 1);
			MediaPlayer media = MediaPlayer.create(context, R.raw.class
					.getDeclaredField(fileNames[i]).getInt(fileNames[i]));
			media.setLooping(false);
			media.setVolume(volume / 100f, volume / 100f);
			media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					// Each one-shot player releases itself when it finishes.
					player.release();
				}
			});
			media.start();
		}
	}

	private static void initMusic(int musicID, boolean loop) {
		// The player being replaced is released; playmusic has stopped it already.
		if (mp != null)
			mp.release();
		// MediaPlayer.create returns null on failure, in which case looping is not set.
		mp = MediaPlayer.create(context, musicID);
		if (mp != null) {
			mp.setLooping(loop);

		}

	}

	public static void setVolume(int vol) {
		mp.setVolume(vol / 100f, vol / 100f);// 设置音量，vol 为百分比
	}

	public static void playmusic(int currentPlay, boolean loop) {
		// Repeating the playing id or passing -1 does nothing, so calling this every frame does
		// not restart the track.
		if (currentPlay != -1 && currentPlay != curMusic) {
			if (curMusic != -1)
				stopMusic();
			curMusic = currentPlay;
			curLoop = loop;
			initMusic(currentPlay, loop);
			// Applies the current percentage volume to the new player.
			setVolume(volume);
			if (mp.isPlaying()) {
				mp.seekTo(0);
			}
			mp.start();// 开始播放音乐
		}
	}

	private static void stopMusic() {
		mp.stop();// 停止播放
	}

	public static void stopCurMusic() {
		if (curMusic != -1) {
			mp.stop();
			// After the reset, the same id passed to playmusic starts a fresh player.
			curMusic = -1;// 当前无音乐播放
		}
	}

	public static void pauseCurMusic() {
		if (curMusic != -1) {
			// Saves the position before pausing so playCurMusic can resume there.
			pos = mp.getCurrentPosition();
			mp.pause();
		}
	}

	public static void playCurMusic() {
		// Seeks to the saved pos even if no pause has happened since the player was created.
		mp.seekTo(pos);// 音乐接着上次的位置播放
		mp.start();
	}
}
