/*
 * A checked exception thrown by connector code that carries either a message or a wrapped cause.
 */
package com.brabelia.data.exception;

/** A failure of a connector. */
public class ConnectorException extends Exception {

	public ConnectorException(String message) {
		super(message);
	}

	public ConnectorException(Throwable cause) {
		super(cause);
	}
}
