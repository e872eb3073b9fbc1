/*
 * Start form that makes itself current when constructed; its buy command hands control to the
 * MIDlet's show and its exit command to quitApp.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class StartScreen extends Form implements CommandListener {

	private Command buyCommand = new Command("购买道具", Command.OK, 1);

	private Command exitCommand = new Command("退出", Command.EXIT, 2);

	private SMSPackDemoMIDlet midlet;

	/**
	 * The display passed in is used only to show this form; both commands are routed through the
	 * midlet reference.
	 */
	public StartScreen(Display display, SMSPackDemoMIDlet midlet) {
		super("短信计费演示");
		this.midlet = midlet;
		append("选择“购买道具”，通过短信购买道具。");
		addCommand(buyCommand);
		addCommand(exitCommand);
		setCommandListener(this);
		display.setCurrent(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == buyCommand) {
			midlet.show();
		} else if (command == exitCommand) {
			midlet.quitApp();
		}
	}
}
