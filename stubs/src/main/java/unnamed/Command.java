// Stands in for the missing LWUIT-like UI toolkit of MPod: a soft-key/menu command.
package unnamed;

/**
 * Equality is identity here, not LWUIT's name-and-id comparison.
 */
public class Command implements ActionListener {
    private final String label;
    private final int id;

    public Command(String label) {
        this(label, 0);
    }

    public Command(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public String getCommandName() { return label; }

    public int getId() { return id; }

    /** Called before the form's listeners; consuming the event stops them. */
    public void actionPerformed(CommandEvent e) {
    }

    public String toString() { return label; }
}
