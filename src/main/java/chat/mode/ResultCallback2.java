package chat.mode;

public interface ResultCallback2 {
    /**
     * result carries the loaded data on success and is null on failure.
     */
    void onResult(boolean success, Object result);
}
