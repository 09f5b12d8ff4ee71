package unnamed;

/** Success side of the purchase service's token submission (FunctionInnerBuy.submitToken): the data it answered. */
public interface SuccessCallback {
    void onSuccess(Object data);
}
