package unnamed;

public class FastPowMath {
    private static final float MANTISSA_SCALE = (float) (1 << 23); // 2^23
    private static final float EPSILON_SCALE = 1.0f / (float) (1 << 23); // 2^-23

    /**
     * 快速使用2为底的对数与指数近似计算幂运算，结果为近似值
     *
     * @param f 底数
     * @param i 指数
     * @return f为底i次方
     */
    public static final float fastPow(float f, float i) {
        // 通过转换浮点数为整数来计算
        float temp = Float.floatToRawIntBits(f) * EPSILON_SCALE - 127.0f; // approximate log2 of the float
        f = temp;
        temp = f - (f >= 0.0f ? (int) f : (int) f - 1); // get the fractional part
        i *= f + (temp - temp * temp) * 0.346607f; // calculate the power
        f = i - (i >= 0.0f ? (int) i : (int) i - 1); // get the fractional part
        // 位数还原为原数据格式
        return Float.intBitsToFloat((int) (MANTISSA_SCALE * (i + 127.0f - (f - f * f) * 0.33971f))); // convert the bits back to a float
    }
}
