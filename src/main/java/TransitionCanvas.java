/*
 * Base class for screen-change animations. create builds a SlideTransition for types 1 to 4.
 * startTicking calls tick every 60 ms on the static timer, which begin must create first.
 * endTransition cancels that timer, clears it and shows the next screen.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

public abstract class TransitionCanvas 
										extends Canvas
{
	public long durationMs = 500;
	public abstract void tick();

	public abstract void begin(
				Displayable nextDisplayable,
				Screen from, Screen to);

	/**
	 * Shared by all transitions, so a non-null value marks a transition in progress.
	 */
	public static Timer timer = null;

	public final void startTicking()
	{
		timer.schedule(new TimerTask(){
			public final void run()
			{
				TransitionCanvas.this.tick();
			}
		}, 60, 60);
	}

	public static
	TransitionCanvas create(int type)
	{
		switch(type)
		{
			case 1: case 2: case 3: case 4:
				return new SlideTransition(type);
		}
		throw new IllegalStateException(
								"Incorrect transition type");
	}

	public static void endTransition(
					Screen next, 
											Displayable nextDisplayable)
	{
		if (null != timer)
		{
			timer.cancel();
			timer = null;
		}
		AppContext.setCurrent(next,nextDisplayable);
	}
}
