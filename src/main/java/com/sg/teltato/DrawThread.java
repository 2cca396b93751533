/*
 * Render loop that, while isViewOn stays true, paces frames to FPS, clears the surface canvas,
 * bumps GMIDlet.gameIndex and has GCanvas.paint draw under the holder's lock. An error in a frame
 * is printed and the loop goes on, and a locked canvas is posted in finally.
 */
package com.sg.teltato;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

public class DrawThread extends Thread{
	
	static public int FPS = 15, repaintTimes = 0;
	/**
	 * Computed once from FPS when the class loads: 1000 / 15 = 66 ms. Changing FPS later leaves it
	 * unchanged.
	 */
	static public int sleepTime = 1000 / FPS;
	SurfaceHolder surfaceHolder;
	GCanvas father;
	boolean flag,isViewOn;
	long lastTime;
	

	public DrawThread(GCanvas fatherCanvas,SurfaceHolder surfaceHolder){
		this.father = fatherCanvas;
		this.surfaceHolder = surfaceHolder;
		this.flag = true;
	}
	
	@Override
	public void run() {
		Canvas c = null;
		// The loop reads isViewOn, not flag, so isViewOn must be true before start or run exits at
		// once.
		while(isViewOn)
		{
			try
			{
				long curTime = System.currentTimeMillis();
				long afterRepaintTime = curTime - lastTime;
				lastTime = curTime;
				// Example: 20 ms since the last frame gives a 46 ms sleep, and lastTime moves
				// forward by the same 46 ms.
				if(afterRepaintTime < sleepTime)
				{
					Thread.sleep(sleepTime - afterRepaintTime);
					lastTime += (sleepTime - afterRepaintTime);
				}
				c = surfaceHolder.lockCanvas();
				c.drawColor(Color.BLACK);
				GMIDlet.gameIndex++;
				synchronized(surfaceHolder)//同步
				{
					father.paint(c);
					repaintTimes++;
				}
			}catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(c != null){
					surfaceHolder.unlockCanvasAndPost(c);
					c = null;
				}
			}
		}
	}
}
