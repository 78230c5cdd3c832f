// Stands in for the missing LWUIT-like UI toolkit of MPod: the action listener (commands, keys, buttons).
package unnamed;

public interface ActionListener {
    void actionPerformed(CommandEvent e);
}
