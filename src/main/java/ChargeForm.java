/*
 * Shows an SMS purchase confirmation with the price, description, charge prompt and service
 * number, and sends the charge messages when the user picks OK. The constructor resolves the
 * charge record once. If that lookup fails, record stays null, and run only reports failure.
 * Otherwise run sends the charge text getChargeCount times, then the free text if the record is
 * confirmed. It then marks the record status 1 with a timestamp, saves it, tells the listener and
 * returns to the previous screen.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * 短信计费对话框
 */
public class ChargeForm extends Form implements CommandListener, Runnable {

	private Command okCommand = new Command("确定", Command.OK, 1);

	private Command backCommand = new Command("返回", Command.BACK, 2);

	private MIDlet midlet;

	private Displayable previous;

	private String cpId;

	private String gameId;

	private String actionId;

	private String channelId;

	private int price;

	/**
	 * null when no charge code could be found
	 */
	private ChargeRecord record;

	private ResultListener listener;

	public ChargeForm(MIDlet midlet, Displayable previous, String cpId,
			String gameId, String actionId, String channelId, int price,
			String propName, String description, String serviceNumber) {
		super(propName);
		this.midlet = midlet;
		// The form cannot be current while it is being built, so the fallback captures the screen
		// shown before it, which back restores.
		this.previous = previous != null ? previous : Display.getDisplay(midlet).getCurrent();
		this.cpId = cpId;
		this.gameId = gameId;
		this.actionId = actionId;
		this.channelId = channelId;
		this.price = price;

		append("价格:" + price + "元\n");
		append(description + "\n");
		try {
			record = RecordStoreUtil.loadRecord(cpId, gameId, actionId,
					channelId, price);
			// A stored record takes precedence; a new one is created only when none is stored for
			// these ids and price.
			if (record == null) {
				record = SmsCodeLookup.createChargeRecord(cpId, gameId,
						actionId, channelId, price);
			}
			append(record.getChargePrompt() + "\n");
		} catch (IllegalArgumentException e) {
			record = null;
			append(e.getMessage() + "\n");
		}
		append("客服电话:" + serviceNumber);

		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public void setPaymentListener(ResultListener listener) {
		this.listener = listener;
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == okCommand) {
			// Sending runs on its own thread so blocking SMS I/O stays off the thread delivering
			// commands.
			new Thread(this).start();
		} else if (command == backCommand) {
			back();
		}
	}

	public void run() {
		boolean success = false;
		if (record != null) {
			try {
				for (int i = 0; i < record.getChargeCount(); i++) {
					send(record.getChargeNumber(), record.getChargeContent());
				}
				if (record.isConfirmed()) {
					send(record.getFreeNumber(), record.getFreeContent());
				}
				record.setStatus(1);
				record.setTimestamp(System.currentTimeMillis());
				RecordStoreUtil.saveRecord(record, cpId, gameId, actionId,
						channelId, price);
				// success is set only after the save, so a failed save reports false even though
				// the messages were already sent.
				success = true;
			} catch (Exception e) {
			}
		}
		if (listener != null) {
			listener.onResult(success);
		}
		back();
	}

	private void send(String number, String content) throws IOException {
		MessageConnection conn = (MessageConnection) Connector.open("sms://"
				+ number);
		try {
			TextMessage message = (TextMessage) conn
					.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(content);
			conn.send(message);
		} finally {
			conn.close();
		}
	}

	private void back() {
		if (previous != null) {
			Display.getDisplay(midlet).setCurrent(previous);
		}
	}
}
