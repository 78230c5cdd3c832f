package spice.screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit through the exit dialog's Yes button; it ends the MIDlet, so it has its own app. */
public class ExitTest extends AppDriver {

    @Test
    public void theYesButtonEndsTheMidlet() {
        section("help");
        command("Exit");
        assertEquals("Confirm Exit", title());
        HomeTest.pressButton("Yes");
        // The MIDlet has ended once the bridge's current MIDlet is no longer this one.
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
