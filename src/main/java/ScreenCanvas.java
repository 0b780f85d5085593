/*
 * Full-screen canvas hosting one Screen: it turns device keys, pointer events and native commands
 * into the Screen's key and pointer calls, and paints the title bar, content and soft-key strip
 * around it. Key codes pass through mapKey, where -21 and -22 stand for the left and right soft
 * keys. Held keys repeat through a Timer until release or hide. On BlackBerry and intent platforms
 * the soft keys become native Commands, whose actions are fed back as -21/-22 presses, and
 * swapSides, set from the canvas shape, mirrors the soft-key sides.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class ScreenCanvas extends Canvas implements CommandListener {
	private static boolean isBlackBerry;
	private static boolean legacy, intent;
	private final Screen screen;
	private Timer timer=null;
	private boolean leftHeld, rightHeld;
	private Command leftCommand, rightCommand;
	private int lastKey=0;
	static {
		// intent is true when the platform name contains intent; BlackBerry is detected by whether
		// its UI class can be loaded, and legacy is fixed false here.
		String platform=AppContext.getPlatform().toLowerCase();
		try {
			Class.forName("net.rim.device.api.ui.UiApplication");
			isBlackBerry=true;
		} catch(Throwable error) {
			isBlackBerry=false;
		}
		legacy = false;
		intent = platform.indexOf("intent")>-1;
	}
	public ScreenCanvas(Screen screen) {
		this.screen = screen;
		this.setFullScreenMode(true);
		this.setCommandListener(this);
	}
	private synchronized void cancelTimer() {
		if(this.timer!=null) {
			this.timer.cancel();
			this.timer =null;
		}
	}
	public final void keyPressed(int keyCode) {
		final int key = mapKey(keyCode);
		screen.onKeyPressed(key);
		// A different key stops the old key's repeat; pressing the same key again keeps the
		// running timer.
		if(key!=lastKey) {
			this.lastKey=key;
			this.cancelTimer();
		}
		synchronized(this) {
			if(null==timer) {
				timer=new Timer();
				// Repeats start 300 ms after the press and recur every 150 ms, reaching the screen
				// only while it is current.
				timer.schedule(new TimerTask() {
					private int repeatKey=key;
					public final void run() {
						if(screen.isCurrent()) {
							try {
								screen.onKeyRepeated(repeatKey);
							} catch(Throwable oops) {
								// errors of a repeated key are ignored
							}
						}
					}
				},300,150);
			}
		}
	}
	public final void keyReleased(int keyCode) {
		this.cancelTimer();
		this.lastKey=0;
		int key = mapKey(keyCode);
		screen.onKeyReleased(key);
		if(this.screen.hasSoftKeys()) {
			if(key==-21) {
				this.leftHeld=false;
				this.repaintSoftKeys(false);
			} else if(key==-22) {
				this.rightHeld=false;
				this.repaintSoftKeys(false);
			}
		}
	}
	private int mapKey(int key) {
		// Key 13 on intent becomes -8, and other codes above 6 pass unchanged. Below that, with no
		// game action -6, -21, -1 map to -21 and -7, -22, -4 to -22, while a game action becomes
		// its negative, so UP (1) gives -1; if getGameAction throws, the raw code is kept.
		if(intent&&key==13) return -8;
		if(key>6) return key;
		int gameAction;
		try {
			gameAction=super.getGameAction(key);
		} catch(Exception any) {
			return key;
		}
		if(gameAction==0) {
			return (key==-6 || key==-21 || key==-1)?-21: (
			        key==-7 || key==-22 || key==-4)
			        ?-22: key;
		} else {
			return -1*gameAction;
		}
	}
	public final void pointerPressed(int x, int y) {
		boolean ok=false;
		MenuItemRenderer renderer=AppContext.getRenderer();
		if(this.screen.hasSoftKeys()) {
			// A tap on the bottom strip picks left or right by half; with swapSides only the right
			// half acts, and as the left key.
			if(y>super.getHeight()-renderer.getSoftKeysHeight()) {
				int width=super.getWidth();
				if(swapSides) {
					if(x>=(width>>1)) {
						screen.onLeftKey();
					}
				} else {
					if(x<(width>>1)) {
						screen.onLeftKey();
					} else {
						screen.onRightKey();
					}
				}
				ok=true;
			}
		}
		boolean title=this.screen.hasTitle();
		// In the title bar the right half acts as the right key when sides are swapped; the press
		// is then passed on to the screen.
		if(!ok && title && y<renderer.getTitleHeight()) {
			if(swapSides && x>=(super.getWidth()>>1)) {
				screen.onRightKey();
			}
			ok=true;
			screen.onPointerPressed(x,y);
		}
		if(!ok) {
			// Content taps are stored relative to the area below the title, as drag and release
			// also use.
			int contentY=y;
			if(title) contentY-=renderer.getTitleHeight();
			screen.setLastPointer(x,contentY);
		}
		super.pointerPressed(x,y);
	}
	public final void pointerDragged(int x, int y) {
		int contentY=y;
		if(this.screen.hasTitle()) contentY-=AppContext.getRenderer().getTitleHeight();
		this.screen.handleDrag(x,contentY);
		super.pointerDragged(x,y);
	}
	public final void pointerReleased(int x, int y) {
		int contentY=y;
		if(this.screen.hasTitle()) contentY-=AppContext.getRenderer().getTitleHeight();
		this.screen.handlePointer(x,contentY);
		super.pointerReleased(x,y);
	}
	public final void setTitle(String title) {
		if(drawsOwnTitle()) return;
		super.setTitle(title);
	}
	public final void setSoftKeyLabels(String left, String right) {
		// Native commands are used only when the screen draws no soft keys; old commands are
		// removed before new ones are added, and BlackBerry gets the priorities swapped.
		if(usesScreenSoftKeys()) return;
		if(this.leftCommand!=null) {
			super.removeCommand(this.leftCommand);
			this.leftCommand =null;
		}
		if(this.rightCommand!=null) {
			super.removeCommand(this.rightCommand);
			this.rightCommand =null;
		}
		if(left!=null) {
			this.leftCommand=new Command(left,Command.CANCEL,isBlackBerry?2:1);
			super.addCommand(this.leftCommand);
		}
		if(right!=null) {
			this.rightCommand=new Command(right,Command.OK,isBlackBerry?1:2);
			super.addCommand(this.rightCommand);
			// On legacy or intent platforms a right-only label still gets an empty left command.
			if((legacy||intent) && left==null) {
				this.leftCommand=new Command("",Command.CANCEL,1);
				super.addCommand(this.leftCommand);
			}
		}
	}
	public final void commandAction(Command command, Displayable d) {
		// Native commands are replayed as a press and release of the soft-key codes, so screens
		// handle them like keys.
		if(this.leftCommand!=null && command==this.leftCommand) {
			keyPressed(-21);
			keyReleased(-21);
		}
		if(this.rightCommand!=null && command==this.rightCommand) {
			keyPressed(-22);
			keyReleased(-22);
		}
	}
	public static boolean usesScreenSoftKeys() {
		return !(isBlackBerry||legacy||intent);
	}
	public static boolean drawsOwnTitle() {
		return !(legacy||intent);
	}
	public final void hideNotify() {
		this.cancelTimer();
		this.leftHeld=false;
		this.rightHeld=false;
		super.hideNotify();
	}
	/**
	 * Repaints only the soft-key strip, and with now true processes the repaint at once.
	 */
	private void repaintSoftKeys(boolean now) {
		MenuItemRenderer renderer=AppContext.getRenderer();
		int height=renderer.getSoftKeysHeight();
		super.repaint(0,super.getHeight()-height,super.getWidth(),height);
		if(now) super.serviceRepaints();
	}
	private static boolean swapSides;
	static {
		swapSides=false;
	}
	public final void paint(Graphics g) {try{
		MenuItemRenderer renderer=AppContext.getRenderer();
		int width=super.getWidth(), height=super.getHeight(), top=0, bottom=0;
		String title=null, left=null, right=null;
		int clipX=g.getClipX(), clipY=g.getClipY();
		int clipWidth=g.getClipWidth(), clipHeight=g.getClipHeight();
		// A disabled screen paints its content over the whole canvas with no title or soft keys.
		if(!screen.disabled) {
			title=screen.title;
			if(screen.hasTitle()) top=renderer.getTitleHeight();
			if(screen.hasSoftKeys()) {
				left=screen.leftLabel;
				right=screen.rightLabel;
				if(left==null) left="";
				if(right==null) right="";
				bottom=renderer.getSoftKeysHeight();
			}
			height=height-top-bottom;
			g.translate(0, top);
			g.clipRect(0,0,width,height);
		}
		if(Screen.intersectsClip(g,0,0,width,height)) {
			this.screen.paintChrome(g);
			g.setFont(renderer.getNormalTheme().font);
			g.setColor(renderer.getNormalTheme().textColor);
			this.screen.paintContent(g);
		}
		// Translation and clip are undone before each bar so the title and soft keys are drawn in
		// canvas coordinates, each clipped to its own area.
		g.translate(0, -top);
		g.setClip(clipX,clipY,clipWidth,clipHeight);
		if(top>0 && Screen.intersectsClip(g,0,0,width,top)) {
			g.clipRect(0,0,width,top);
			this.screen.drawSoftKeys(g,title,right,width,top,swapSides);
			g.setClip(clipX,clipY,clipWidth,clipHeight);
		}
		if(bottom>0) {
			int y1=this.getHeight()-bottom;
			if(Screen.intersectsClip(g,0,y1,width,bottom)) {
				g.translate(0,y1);
				g.clipRect(0,0,width,bottom);
				g.setColor(renderer.getSoftKeysTheme().backgroundColor);
				g.fillRect(0,0,width,bottom);
				Screen.drawLabelPair(g,left,this.leftHeld,right,this.rightHeld,width,bottom,swapSides);
				g.translate(0,-y1);
				g.setClip(clipX,clipY,clipWidth,clipHeight);
			}
		}
	}catch(Throwable oops){/* painting errors are ignored */}}
	public final void sizeChanged(int w, int h) {
		// Landscape sets swapSides and a rotated app inverts it: 320x240 gives true unless
		// rotated.
		swapSides = w>h;
		if(AppContext.isRotated()) swapSides=!swapSides;
	}
}
