// Stand-in for the image chooser library's exception (the library is not served).
package com.kbeanie.imagechooser.exceptions;

public class ChooserException extends Exception {
    public ChooserException(String message) {
        super(message);
    }

    public ChooserException(Throwable cause) {
        super(cause);
    }
}
