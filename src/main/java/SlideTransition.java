/*
 * Animates a screen change by drawing snapshots of the outgoing and incoming screens side by side.
 * Both are shifted by an offset that grows with elapsed time. begin starts the shared timer, tick
 * moves the offset on each period, and release drops the snapshots and shows the next screen
 * through endTransition. A key press or pointer press ends the animation at once.
 */
import java.util.Timer;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideTransition
										extends TransitionCanvas
{
	private int screenWidth, screenHeight,
			transitionType;
	private Image fromImage = null;
	private Image toImage = null;
	private int fromX, fromY, toX, toY;
	private int deltaX,deltaY;
	private long offsetX = 0, offsetY = 0;
	private Screen nextScreen;
	private Displayable nextDisplayable = null;
	private long startTime = 0;

	public SlideTransition(int type)
	{
		transitionType = type;
		setFullScreenMode(true);
	}

	/**
	 * The delta is the distance the pair travels. For type 1, the incoming image starts at
	 * x=screenWidth, so deltaX is -screenWidth and both images slide left until the new one fills
	 * the screen.
	 */
	private void setOffsets(int fx,int fy,
												int tx,int ty,
					int offx,int offy)
	{
		fromX = fx;
		fromY = fy;
		toX = tx;
		toY = ty;
		offsetX = offx;
		offsetY = offy;
		deltaX = fromX-toX;
		deltaY = fromY-toY;
	}

    public final void keyPressed(int keyCode) 
    {
    	release();
    }

    public final void pointerPressed(int x, int y) {
    	release();
    }
    
	public final void paint(Graphics g)
	{
		// With no outgoing snapshot, nothing is painted.
		if (null != fromImage)
		{
			g.translate((int)offsetX, 
						(int)offsetY);
			g.drawImage(
					fromImage,fromX,fromY,
						Graphics.LEFT|Graphics.TOP);
			g.drawImage(
					toImage,toX,toY,
						Graphics.LEFT|Graphics.TOP);
		}
	}

	public final void begin(
				Displayable nextDisplayable,
					Screen from, Screen to)
	{
		try
		{
		if (null != from)
			fromImage = from.createSnapshot();
		if (null != to)
			toImage = to.createSnapshot();

		// A non-null static timer means another transition is running. In that case this one skips
		// animating and hands over straight away through release.
		if (null == timer)
		{
			timer = new Timer();
			//set to screen
			nextScreen = to;
			this.nextDisplayable = nextDisplayable;
			AppContext.setCurrent(to,this);
			screenHeight = getHeight();
			screenWidth = getWidth();
			// Any other transition type leaves the offsets unset, so both snapshots are drawn at
			// their earlier positions.
			switch(transitionType)
			{
			case 1://right
				setOffsets(0,0,screenWidth,0,0,0);
				break;
			case 2://left
				setOffsets(0,0,-1*screenWidth,0,0,0);
				break;
			case 3://up
				setOffsets(0,0,0,screenHeight,0,0);
				break;
			case 4://down
				setOffsets(0,0,0,
					-1*screenHeight,0,0);
				break;
			}
			startTime =
				System.currentTimeMillis();
			startTicking();
		}
		else
		{
			release();
		}
		} catch(Throwable t)
		{
			t.printStackTrace();
			release();
		}
	}

	private void release()
	{
		fromImage = null;
		toImage = null;
		System.gc();
		System.gc();
		endTransition(nextScreen, 
				nextDisplayable);
	}

	/**
	 * Runs on the timer thread, and synchronized keeps successive ticks on this object from
	 * overlapping.
	 */
	public final synchronized void tick()
	{
		long deltaTime = 
				System.currentTimeMillis() 
								- startTime;
		// Once the elapsed time reaches durationMs, the animation ends instead of overshooting.
		if (durationMs-deltaTime > 0)
		{
			// With durationMs 500, 250 ms elapsed and deltaX -176, offsetX is -88, so the images
			// have moved halfway.
			offsetX = (deltaX*deltaTime)/
				durationMs;
			offsetY = (deltaY*deltaTime)/
				durationMs;
			this.repaint();
		}
		else
		{
			release();
		}
	}
}
