/*
 * Stand-in for the operator's SMS billing network, written for this project;
 * not the maker's code. MicroEmulator's Connector opens "sms://..." with the
 * class org.microemu.cldc.<scheme>.Connection. Every send is refused as
 * unpaid unless a test has set deliver; what is delivered is kept in
 * delivered as "number|text" strings for that test to read.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {

	public static boolean deliver;

	public static Vector delivered = new Vector();

	private String number;

	public javax.microedition.io.Connection openConnection(String name,
			int mode, boolean timeouts) throws IOException {
		number = name.substring("sms://".length());
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) throws IOException {
		if (!deliver) {
			throw new IOException("unpaid: the billing stand-in refuses the charge");
		}
		delivered.addElement(number + "|" + ((Text) message).text);
	}

	public void close() {
	}

	private static class Text implements TextMessage {

		String text;

		public void setPayloadText(String data) {
			text = data;
		}
	}
}
