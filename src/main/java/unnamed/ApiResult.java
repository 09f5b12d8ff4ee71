package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.BaseModel;

/** Outcome of an ApiClient request: the parsed model, or the error that ended it. */
public class ApiResult<T extends BaseModel> {
    public final T data;
    public final VolleyError error;

    public ApiResult(T data, VolleyError error) {
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
