package mn.slide.ubshop.model;

/**
 * Envelope of every server reply: {"error": String|null, "data": T|null}. A non-empty error is
 * turned into a SuperError by the callbacks; data is read only when it is not null.
 */
public class SuperModel<T> {
    private T data;
    private String error;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
