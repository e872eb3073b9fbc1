/*
 * Stand-in for the operator's SMS network (WMA, JSR-120), written for this
 * project; not the maker's code. Only what ChargeForm calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
