package unnamed;

import com.alibaba.fastjson.JSON;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

/** Turns the server's protobuf configs into the beans the ad layer keeps: field by field, by name, through JSON. */
public final class AdConfigConverter {
    private AdConfigConverter() {
    }

    public static PositionConfigBean convert(AdConfigProto.AdConfigResp response) {
        return JSON.parseObject(JsonFormat.printToString(response), PositionConfigBean.class);
    }

    public static AdConfig5 convert(GlobalConfigBeanPb.Resp response) {
        return JSON.parseObject(JsonFormat.printToString(response), AdConfig5.class);
    }
}
