package unnamed;

/** Failure side of the purchase service's token submission (FunctionInnerBuy.submitToken). */
public interface ErrorCallback {
    void onError(ErrorInfo errorInfo);
}
