/*
 * Validates a parsed response: returns an exception to throw, or null to accept it.
 */
package app.net.convert;

import java.io.IOException;

public interface ResponseChecker {
   <T> IOException validate(T value);
}
