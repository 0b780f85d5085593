/*
 * Stand-in for the phone's SMS network, which this machine lacks. MicroEmulator opens the
 * "sms" protocol through org.microemu.cldc.<protocol>.Connection, and this class comes before
 * microemu-jsr-120's (whose connection opens to null) on the class path. It takes each text
 * message and prints "SMS to <number>: <text>" on standard output; like a network, it refuses an
 * address with no digits.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	private String address = null;

	public javax.microedition.io.Connection open(String name) throws IOException {
		Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		Text message = new Text();
		message.setAddress(address);
		return message;
	}

	public void send(Message message) throws IOException {
		String number = message.getAddress().substring(message.getAddress().indexOf("//") + 2);
		boolean digits = false;
		for (int i = 0; i < number.length(); i++) {
			digits |= Character.isDigit(number.charAt(i));
		}
		if (!digits) {
			throw new IOException("No such number: " + number);
		}
		System.out.println("SMS to " + number + ": " + ((TextMessage) message).getPayloadText());
	}

	public int numberOfSegments(Message message) {
		return 1;
	}

	public Message receive() throws IOException {
		throw new IOException("Receiving is not supported");
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}

	private static final class Text implements TextMessage {

		private String address = null;
		private String text = null;
		private final Date timestamp = new Date();

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return timestamp;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
