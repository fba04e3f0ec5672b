// Stand-in for the app's servers (not a library): a refused request, answered with its code
// and message instead of data.
package backend;

/**
 * Thrown by a handler to refuse a request. For API routes the code goes out as "code" (the app
 * treats 400 and up as failure; 1002 means the session ended); for plain routes it goes out as
 * "result" (e.g. "02" failure, "10010" session ended).
 */
public class ApiException extends Exception {
    final String code;

    public ApiException(int code, String message) {
        this(String.valueOf(code), message);
    }

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }
}
