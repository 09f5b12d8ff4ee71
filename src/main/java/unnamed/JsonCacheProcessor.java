/*
 * Answers JsonCacheReader.transform by passing each argument to an LruJsonCache built with 8,
 * which resolves it using a JsonTypeConverter. Both objects are created once per processor and
 * shared by all calls.
 */
package unnamed;

import org.json.JSONObject;

/**
 * JSON数据缓存处理器：使用缓存和转换器处理数据
 */
public class JsonCacheProcessor implements JsonCacheReader {

    // JSON数据缓存
    private final Resolver<JSONObject> cache = new LruJsonCache(8);
    // JSON类型转换器
    private final TypeConverter<JSONObject> converter = new JsonTypeConverter();

    /**
     * Returns whatever the cache resolves for arg, with the converter supplied on each call; the
     * timing around it does not change the result.
     */
    @Override
    public Object transform(Object arg) {
        // 记录操作开始时间
        long startTime = System.currentTimeMillis();

        // 使用缓存和转换器处理数据
        Object result = cache.resolve(arg, converter);

        // 记录操作结束时间并计算耗时
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        // 如果耗时超过阈值，打印耗时
        if (duration > 1766991599510L) {
            System.out.println(duration + "ms)");
        }

        return result;
    }
}
