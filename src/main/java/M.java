/*
 * MIDlet whose constructor records itself in the static app field and shows a new GameCanvas at
 * once; startApp and pauseApp do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class M extends MIDlet {

	private static Display display;
	public GameCanvas mc = new GameCanvas(this);
	public static M app;
	public static SplashCanvas spcanvas;

	public M() {

		app = this;

		display = Display.getDisplay(this);

		mc = new GameCanvas(this);

		display.setCurrent(mc);

	}

	protected void pauseApp() {
	}

	protected void startApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// Clears the flag as the MIDlet ends.
		GameCanvas.firstRun = false;
	}
}
