// Stands in for the missing LWUIT-like UI toolkit of MPod: a dialog drawn over the form it was shown from.
package unnamed;

/**
 * Placed by margins from the screen edges (top, bottom, left, right). A modal show blocks until
 * the dialog is disposed (or another form replaces it) and returns the last command fired.
 * Unless setAutoDispose(false) was called, firing a command disposes the dialog.
 */
public class ConfirmDialog extends DisplayManager {
    DisplayManager parentForm;
    volatile boolean disposed;
    private boolean autoDispose = true;
    private boolean includeTitle = true;
    private int top, bottom, left, right;
    private Command lastCommand;
    /** Set on the soft-key menu dialog: its list of commands and its "Select" command. */
    ItemList menu;
    Command menuSelect;

    public ConfirmDialog() {
        this("");
    }

    public ConfirmDialog(String title) {
        super("Dialog", title);
    }

    /** Modal message box; true when ok was chosen. */
    public static boolean show(String title, String text, String ok, String cancel) {
        ConfirmDialog d = new ConfirmDialog(title);
        d.setLayout(new DialogLayout());
        d.addComponent("Center", new TextBlock(text, 3, 20));
        Command okCommand = new Command(ok);
        d.addCommand(okCommand);
        if (cancel != null) d.addCommand(new Command(cancel));
        return d.showPacked(true) == okCommand;
    }

    /** Modal show at these margins; returns the command fired (null if none). */
    public Command show(int top, int bottom, int left, int right, boolean includeTitle) {
        return show(top, bottom, left, right, includeTitle, true);
    }

    public Command show(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.includeTitle = includeTitle;
        DisplayInfo d = DisplayInfo.getInstance();
        if (d.getCurrent() != this) parentForm = d.getCurrent();
        disposed = false;
        lastCommand = null;
        d.setCurrent(this);
        if (modal) d.waitWhileShown(this);
        return lastCommand;
    }

    /** Modal, centred, as tall as its content. */
    public void show() {
        showPacked(true);
    }

    Command showPacked(boolean modal) {
        int sw = getWidth(), sh = getHeight() - (commands.isEmpty() ? 0 : softStyle.font().getHeight() + 4);
        int h = Math.min(sh, (titleShown() ? title.getPreferredSize().getHeight() : 0) + prefHeight(sw - 16));
        return show((sh - h) / 2, getHeight() - (sh - h) / 2 - h, 8, 8, true, modal);
    }

    /** Closes the dialog and shows the form it was shown from. */
    public void dispose() {
        disposed = true;
        DisplayInfo d = DisplayInfo.getInstance();
        if (d.getCurrent() == this) d.setCurrent(under());
        else d.wake();
    }

    public Container getContentPane() { return this; }

    /** false keeps the dialog open when a command fires (until dispose()). */
    public void setAutoDispose(boolean autoDispose) { this.autoDispose = autoDispose; }

    void keyEvent(int keyCode) {
        if (menu != null && keyCode == -5) fireCommand(menuSelect);
        else super.keyEvent(keyCode);
    }

    void fireCommand(Command c) {
        if (menu != null) c = c == menuSelect ? (Command) menu.getSelectedItem() : null;
        lastCommand = c;
        if (autoDispose || menu != null) dispose();
        if (c != null && menu == null) super.fireCommand(c);
    }

    void frame(int screenW, int screenH) {
        fx = left;
        fy = top;
        fw = Math.max(0, screenW - left - right);
        fh = Math.max(0, screenH - top - bottom);
    }

    boolean titleShown() {
        return includeTitle && super.titleShown();
    }

    /** The form this dialog is drawn over (skipping disposed dialogs). */
    private DisplayManager under() {
        DisplayManager p = parentForm;
        while (p instanceof ConfirmDialog && ((ConfirmDialog) p).disposed) p = ((ConfirmDialog) p).parentForm;
        return p;
    }

    void paintScreen(javax.microedition.lcdui.Graphics lg, int screenW, int screenH) {
        DisplayManager p = under();
        if (p != null) p.paintScreen(lg, screenW, screenH);
        super.paintScreen(lg, screenW, screenH);
        lg.setColor(title.getUnselectedStyle().bg);
        lg.drawRect(fx, fy, fw - 1, fh - 1);
    }
}
