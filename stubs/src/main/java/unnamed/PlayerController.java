// Stands in for the missing player class of MPod's LWUIT-like toolkit code (driven by MenuItemAction).
package unnamed;

public class PlayerController {
    private long startTime;
    private boolean playing;
    private boolean paused;

    public static void setStartTime(PlayerController p, long time) { p.startTime = time; }

    public static void setPlaying(PlayerController p, boolean playing) { p.playing = playing; }

    public static void setPaused(PlayerController p, boolean paused) { p.paused = paused; }

    public void startPlayback() {
        playing = true;
        paused = false;
    }

    public void stopPlayback() {
        playing = false;
    }
}
