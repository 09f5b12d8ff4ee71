package com.talratra.guang.base.net;

/** Base of the models an ApiClient response's data is parsed into. */
public class BaseModel {
}
