// Stands in for the missing LWUIT-like UI toolkit of MPod: the action event.
package unnamed;

public class CommandEvent {
    private final Command command;
    private final int keyCode;
    private boolean consumed;

    CommandEvent(Command command, int keyCode) {
        this.command = command;
        this.keyCode = keyCode;
    }

    /** The fired command, or null for a key event. */
    public Command getCommand() { return command; }

    public int getKeyCode() { return keyCode; }

    public void consume() { consumed = true; }

    boolean isConsumed() { return consumed; }
}
