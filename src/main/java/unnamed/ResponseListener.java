package unnamed;

/**
 * Receives the reply of an AppState request: the body and a positive code, or
 * "-1:;:" plus a message and -1 when the request failed.
 */
public interface ResponseListener extends ActionListener {
    /**
     * Called on the request's thread, and only for the latest request that isn't cancelled.
     */
    void handleResponse(String s, int i);
}
