/*
 * Checked exception thrown by ExpressionsCreator when a type string matches no known operator.
 */
package cin.imp.synthesizer.exceptions;

public class TypeNotFoundException extends Exception {
    public TypeNotFoundException(String message) {
        super(message);
    }
}
