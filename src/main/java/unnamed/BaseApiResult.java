package unnamed;

/** Base of the fastjson result beans whose @JSONField fields JsonFieldFilter keeps. */
public class BaseApiResult {
}
