package spice.screen;

final class ScreenActionListener
    implements unnamed.ActionListener
{
    final private HomeScreen screen;

    /**
     * Keeps the home screen so that each action can read its focused component.
     */
    ScreenActionListener(HomeScreen pScreen) {
        screen = pScreen;
    }

    /**
     * The focused component's name selects the section, whatever command or key fired the event.
     */
    public final void actionPerformed(unnamed.CommandEvent ce) {
        // Set the section that has been selected
        String s = screen.form.getFocused().getName();
        // Get the screen to open that section
        screen.openSection(s);
    } // End of actionPerformed
}
