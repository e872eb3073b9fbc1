/*
 * MIDlet that opens a StartScreen on start and shows a ChargeForm built from the fixed charge
 * fields, with a PaymentListener attached. The form appears either through the buy command or
 * through show, which calls commandAction directly and passes null as the Displayable.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class SMSPackDemoMIDlet extends MIDlet implements CommandListener {

	private Command buyCommand = new Command("购买道具", Command.OK, 1);


	private String cpId = "001";

	private String gameId = "001";

	private String actionId = "01";

	private String channelId = "101";

	/**
	 * Passed unchanged to ChargeForm together with the id fields.
	 */
	private int fee = 4;

	private String propName = "【道具名称或产品名称】";

	private String description = "*******************(这里由cp来填写道具或者激活说明)。*******************(这里由cp来填写道具或者激活说明)。*******************(这里由cp来填写道具或者激活说明)。*******************(这里由cp来填写道具或者激活说明)。*******************(这里由cp来填写道具或者激活说明)。*******************(这里由cp来填写道具或者激活说明)。*******************(这里由cp来填写道具或者激活说明)。*******************(这里由cp来填写道具或者激活说明)。";

	private String serviceNumber = "010-12345678";

	public void startApp() {
		new StartScreen(Display.getDisplay(this),this);
	}

	public void show() {
		new StringItem("", "");
		this.commandAction(buyCommand, null);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}


	/**
	 * destroyApp runs before notifyDestroyed ends the MIDlet.
	 */
	public void quitApp() {
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * The command argument is ignored; each call builds a fresh ChargeForm and makes it the
	 * current screen.
	 */
	public void commandAction(Command command, Displayable displayable) {
		ChargeForm form = new ChargeForm(this, displayable, cpId, gameId,
				actionId, channelId, fee, propName, description,
				serviceNumber);
		form.setPaymentListener(new PaymentListener());
		Display.getDisplay(this).setCurrent(form);
	}

}
