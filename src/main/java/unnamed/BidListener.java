/*
 * Callback for a bid price and for integer-coded events with a message.
 */
package unnamed;

/**
 * 竞价价格与事件回调
 */
public interface BidListener {

    void onPrice(double bidPrice);

    void onEvent(int event, String msg);
}
