// Part of the stand-in shop server (see Main): an error code sent in the reply's `error` field.
package shopserver;

final class ApiError extends RuntimeException {
    ApiError(String code) {
        super(code);
    }
}
