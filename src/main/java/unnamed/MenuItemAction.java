/*
 * Handles a command event for the owning PlayerController, chosen by the command id: id 1 resets
 * the start time and the playing and paused flags, then starts playback, and id 2 stops playback.
 */
package unnamed;

final class MenuItemAction extends Command {
    private final PlayerController owner;

    MenuItemAction(PlayerController owner, String text, int kind) {
        super(text, kind);
        this.owner = owner;
    }

    public final void actionPerformed(CommandEvent event) {
        // The event is consumed before the switch, so it is consumed for every id, including ids
        // that match no case.
        event.consume();

        switch (getId()) {
            case 1:
                // The start time is stamped and both flags are cleared before startPlayback, so
                // playback begins from a not-playing, not-paused state.
                PlayerController.setStartTime(owner, System.currentTimeMillis());
                PlayerController.setPlaying(owner, false);
                PlayerController.setPaused(owner, false);
                owner.startPlayback();
                break;
            case 2:
                event.consume();
                owner.stopPlayback();
                break;
        }
    }
}
