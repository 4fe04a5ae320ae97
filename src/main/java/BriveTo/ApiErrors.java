package BriveTo;

/** Makes the engine's ApiExceptions. */
public class ApiErrors {
    public static ApiException create(String code, String message) {
        return new ApiException(code, message);
    }
}
