/*
 * Holds the failure texts AppState puts after "-1:;:": index 1 when the connection throws and
 * index 2 for a status other than OK.
 */
package unnamed;

public final class ErrorCodes {
    public static String[] codes = {
        "Request timed out. Please try again.",
        "Unable to connect to the server. Please check your connection and try again.",
        "Server error. Please try again later."
    };
}
